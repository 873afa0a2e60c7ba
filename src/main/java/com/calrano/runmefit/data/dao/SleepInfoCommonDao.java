/*
 * Maps SleepInfoCommon objects to the SLEEP_INFO_COMMON SQLite table for greenDAO's AbstractDao,
 * keyed by the Long _id. Its thirteen columns run _id, TYPE, DURATION, then five START_ and five
 * END_ date parts, and that order is repeated in the Properties ordinals, the CREATE TABLE text,
 * both bindValues overloads and both readEntity methods. An insert binds every field and leaves a
 * null _id for SQLite to fill, and updateKeyAfterInsert copies the new row id back into the
 * entity. Queries turn each cursor row back into an entity, starting at a given column offset.
 */
package com.calrano.runmefit.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SLEEP_INFO_COMMON".
*/
public class SleepInfoCommonDao extends AbstractDao<SleepInfoCommon, Long> {

    public static final String TABLENAME = "SLEEP_INFO_COMMON";

    /**
     * Properties of entity SleepInfoCommon.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property ordinals 0 to 12 are the column positions after the read offset; each is one
         * less than its bind index.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Type = new Property(1, int.class, "type", false, "TYPE");
        public final static Property Duration = new Property(2, int.class, "duration", false, "DURATION");
        /**
         * The Java names are camel case while the columns use underscores, so queries built from
         * these Properties use START_YEAR and the like, not startYear.
         */
        public final static Property StartYear = new Property(3, int.class, "startYear", false, "START_YEAR");
        public final static Property StartMonth = new Property(4, int.class, "startMonth", false, "START_MONTH");
        public final static Property StartDay = new Property(5, int.class, "startDay", false, "START_DAY");
        public final static Property StartHour = new Property(6, int.class, "startHour", false, "START_HOUR");
        public final static Property StartMinute = new Property(7, int.class, "startMinute", false, "START_MINUTE");
        public final static Property EndYear = new Property(8, int.class, "endYear", false, "END_YEAR");
        public final static Property EndMonth = new Property(9, int.class, "endMonth", false, "END_MONTH");
        public final static Property EndDay = new Property(10, int.class, "endDay", false, "END_DAY");
        public final static Property EndHour = new Property(11, int.class, "endHour", false, "END_HOUR");
        public final static Property EndMinute = new Property(12, int.class, "endMinute", false, "END_MINUTE");
    }

    public SleepInfoCommonDao(DaoConfig config) {
        super(config);
    }
    
    public SleepInfoCommonDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty constraint makes CREATE TABLE fail if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id may be NULL; the twelve NOT NULL columns come from primitive ints, which always
        // have a value to bind.
        db.execSQL("CREATE TABLE " + constraint + "\"SLEEP_INFO_COMMON\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: _id
                "\"TYPE\" INTEGER NOT NULL ," + // 1: type
                "\"DURATION\" INTEGER NOT NULL ," + // 2: duration
                "\"START_YEAR\" INTEGER NOT NULL ," + // 3: startYear
                "\"START_MONTH\" INTEGER NOT NULL ," + // 4: startMonth
                "\"START_DAY\" INTEGER NOT NULL ," + // 5: startDay
                "\"START_HOUR\" INTEGER NOT NULL ," + // 6: startHour
                "\"START_MINUTE\" INTEGER NOT NULL ," + // 7: startMinute
                "\"END_YEAR\" INTEGER NOT NULL ," + // 8: endYear
                "\"END_MONTH\" INTEGER NOT NULL ," + // 9: endMonth
                "\"END_DAY\" INTEGER NOT NULL ," + // 10: endDay
                "\"END_HOUR\" INTEGER NOT NULL ," + // 11: endHour
                "\"END_MINUTE\" INTEGER NOT NULL);"); // 12: endMinute
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping an absent table fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SLEEP_INFO_COMMON\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SleepInfoCommon entity) {
        // Clearing returns all thirteen parameters to NULL first, so an entity with a null _id is
        // inserted with a NULL key and SQLite assigns the row id.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getType());
        stmt.bindLong(3, entity.getDuration());
        // Bind index is ordinal plus one: startYear, ordinal 3, binds at 4, and endMinute, ordinal
        // 12, binds at 13.
        stmt.bindLong(4, entity.getStartYear());
        stmt.bindLong(5, entity.getStartMonth());
        stmt.bindLong(6, entity.getStartDay());
        stmt.bindLong(7, entity.getStartHour());
        stmt.bindLong(8, entity.getStartMinute());
        // End fields follow the start fields at indexes 9 to 13, matching END_YEAR to END_MINUTE
        // in the table.
        stmt.bindLong(9, entity.getEndYear());
        stmt.bindLong(10, entity.getEndMonth());
        stmt.bindLong(11, entity.getEndDay());
        stmt.bindLong(12, entity.getEndHour());
        stmt.bindLong(13, entity.getEndMinute());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SleepInfoCommon entity) {
        // Identical bindings for a raw Android statement; a change to one overload needs the same
        // change in the other.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getType());
        stmt.bindLong(3, entity.getDuration());
        stmt.bindLong(4, entity.getStartYear());
        stmt.bindLong(5, entity.getStartMonth());
        stmt.bindLong(6, entity.getStartDay());
        stmt.bindLong(7, entity.getStartHour());
        stmt.bindLong(8, entity.getStartMinute());
        stmt.bindLong(9, entity.getEndYear());
        stmt.bindLong(10, entity.getEndMonth());
        stmt.bindLong(11, entity.getEndDay());
        stmt.bindLong(12, entity.getEndHour());
        stmt.bindLong(13, entity.getEndMinute());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, and returns null for a SQL NULL key instead of
        // calling getLong on it.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SleepInfoCommon readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, each read at offset plus its
        // ordinal: with offset 5, type is column 6 and endMinute is column 17.
        SleepInfoCommon entity = new SleepInfoCommon( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getInt(offset + 1), // type
            cursor.getInt(offset + 2), // duration
            cursor.getInt(offset + 3), // startYear
            cursor.getInt(offset + 4), // startMonth
            cursor.getInt(offset + 5), // startDay
            cursor.getInt(offset + 6), // startHour
            cursor.getInt(offset + 7), // startMinute
            cursor.getInt(offset + 8), // endYear
            cursor.getInt(offset + 9), // endMonth
            cursor.getInt(offset + 10), // endDay
            cursor.getInt(offset + 11), // endHour
            cursor.getInt(offset + 12) // endMinute
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SleepInfoCommon entity, int offset) {
        // Refreshes an existing object in place, field by field, instead of creating a new one.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.getInt(offset + 1));
        entity.setDuration(cursor.getInt(offset + 2));
        entity.setStartYear(cursor.getInt(offset + 3));
        entity.setStartMonth(cursor.getInt(offset + 4));
        entity.setStartDay(cursor.getInt(offset + 5));
        entity.setStartHour(cursor.getInt(offset + 6));
        entity.setStartMinute(cursor.getInt(offset + 7));
        entity.setEndYear(cursor.getInt(offset + 8));
        entity.setEndMonth(cursor.getInt(offset + 9));
        entity.setEndDay(cursor.getInt(offset + 10));
        entity.setEndHour(cursor.getInt(offset + 11));
        entity.setEndMinute(cursor.getInt(offset + 12));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SleepInfoCommon entity, long rowId) {
        // After an insert, the SQLite row id is stored in the entity and returned: an entity
        // inserted with _id null that receives row 12 ends with _id 12.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SleepInfoCommon entity) {
        // A null entity gives a null key here, the same as an entity not yet inserted.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SleepInfoCommon entity) {
        // Dereferences entity, so it needs a non-null argument.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}

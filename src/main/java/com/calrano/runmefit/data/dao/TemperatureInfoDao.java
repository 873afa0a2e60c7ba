/*
 * Maps TemperatureInfo objects to the TEMPERATURE_INFO table for greenDAO's AbstractDao, keyed by
 * a nullable Long _id. createTable and dropTable manage the schema. bindValues copies an entity
 * into a write statement, and the readEntity methods copy a cursor row back. Besides _id, remark
 * is the only column that can be NULL, so it is the only other value bound conditionally and
 * null-checked on read. The Properties ordinals, column order, bind indices and cursor offsets
 * must all line up.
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
 * DAO for table "TEMPERATURE_INFO".
*/
public class TemperatureInfoDao extends AbstractDao<TemperatureInfo, Long> {

    /**
     * The CREATE and DROP strings below repeat this name, so all three need changing together.
     */
    public static final String TABLENAME = "TEMPERATURE_INFO";

    /**
     * Properties of entity TemperatureInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal is the cursor offset and one less than the bind index. Remark, for example, has
         * ordinal 9, is read at offset + 9 and is bound at index 10.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Year = new Property(1, int.class, "year", false, "YEAR");
        public final static Property Month = new Property(2, int.class, "month", false, "MONTH");
        public final static Property Day = new Property(3, int.class, "day", false, "DAY");
        public final static Property Hour = new Property(4, int.class, "hour", false, "HOUR");
        public final static Property Minute = new Property(5, int.class, "minute", false, "MINUTE");
        public final static Property TmpHandler = new Property(6, int.class, "tmpHandler", false, "TMP_HANDLER");
        /**
         * Date sits in the middle of the column list as a long, so its offset is 7 rather than
         * last as in StepInfoDao.
         */
        public final static Property Date = new Property(7, long.class, "date", false, "DATE");
        public final static Property OffTime = new Property(8, int.class, "offTime", false, "OFF_TIME");
        public final static Property Remark = new Property(9, String.class, "remark", false, "REMARK");
        public final static Property TmpForehead = new Property(10, int.class, "tmpForehead", false, "TMP_FOREHEAD");
    }

    /**
     * Both constructors pass the configuration to AbstractDao; this one omits the DaoSession.
     */
    public TemperatureInfoDao(DaoConfig config) {
        super(config);
    }
    
    public TemperatureInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true produces CREATE TABLE IF NOT EXISTS "TEMPERATURE_INFO" (...), leaving
        // an existing table untouched.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is SQLite's row id, assigned on insert when NULL. REMARK is the only TEXT column and
        // the only one without NOT NULL, which matches the null check readEntity applies to it.
        db.execSQL("CREATE TABLE " + constraint + "\"TEMPERATURE_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: _id
                "\"YEAR\" INTEGER NOT NULL ," + // 1: year
                "\"MONTH\" INTEGER NOT NULL ," + // 2: month
                "\"DAY\" INTEGER NOT NULL ," + // 3: day
                "\"HOUR\" INTEGER NOT NULL ," + // 4: hour
                "\"MINUTE\" INTEGER NOT NULL ," + // 5: minute
                "\"TMP_HANDLER\" INTEGER NOT NULL ," + // 6: tmpHandler
                "\"DATE\" INTEGER NOT NULL ," + // 7: date
                "\"OFF_TIME\" INTEGER NOT NULL ," + // 8: offTime
                "\"REMARK\" TEXT ," + // 9: remark
                "\"TMP_FOREHEAD\" INTEGER NOT NULL);"); // 10: tmpForehead
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists decides whether a missing table is ignored (true) or raises an SQL error
        // (false).
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEMPERATURE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TemperatureInfo entity) {
        // Clears values from an earlier entity; without it, a null remark or null _id would be
        // written with the previous entity's value.
        stmt.clearBindings();
 
        // A null _id stays unbound and is stored as NULL, letting SQLite choose the row id.
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        // Ints are widened to long and bound at ordinal plus one; date at index 8 is already a
        // long.
        stmt.bindLong(2, entity.getYear());
        stmt.bindLong(3, entity.getMonth());
        stmt.bindLong(4, entity.getDay());
        stmt.bindLong(5, entity.getHour());
        stmt.bindLong(6, entity.getMinute());
        stmt.bindLong(7, entity.getTmpHandler());
        stmt.bindLong(8, entity.getDate());
        stmt.bindLong(9, entity.getOffTime());

        // A null remark leaves index 10 unbound, so after clearBindings the column is written as
        // NULL, not as an empty string.
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(10, remark);
        }
        // tmpForehead is bound after remark at index 11, so it must stay last here and at offset
        // 10 in readEntity.
        stmt.bindLong(11, entity.getTmpForehead());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TemperatureInfo entity) {
        // Identical bindings through Android's SQLiteStatement; both overloads must change
        // together or the two write paths will diverge.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getYear());
        stmt.bindLong(3, entity.getMonth());
        stmt.bindLong(4, entity.getDay());
        stmt.bindLong(5, entity.getHour());
        stmt.bindLong(6, entity.getMinute());
        stmt.bindLong(7, entity.getTmpHandler());
        stmt.bindLong(8, entity.getDate());
        stmt.bindLong(9, entity.getOffTime());

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(10, remark);
        }
        stmt.bindLong(11, entity.getTmpForehead());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key comes from the first column of this entity's block; NULL gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TemperatureInfo readEntity(Cursor cursor, int offset) {
        // Each value is read at offset + ordinal and passed by position. The long date uses
        // getLong at offset + 7, and remark at offset + 9 is null-checked, while the other columns
        // are NOT NULL ints.
        TemperatureInfo entity = new TemperatureInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getInt(offset + 1), // year
            cursor.getInt(offset + 2), // month
            cursor.getInt(offset + 3), // day
            cursor.getInt(offset + 4), // hour
            cursor.getInt(offset + 5), // minute
            cursor.getInt(offset + 6), // tmpHandler
            cursor.getLong(offset + 7), // date
            cursor.getInt(offset + 8), // offTime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // remark
            cursor.getInt(offset + 10) // tmpForehead
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TemperatureInfo entity, int offset) {
        // Refreshes an existing object with the same offsets and null handling as the constructor
        // call above, so both read paths agree.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setYear(cursor.getInt(offset + 1));
        entity.setMonth(cursor.getInt(offset + 2));
        entity.setDay(cursor.getInt(offset + 3));
        entity.setHour(cursor.getInt(offset + 4));
        entity.setMinute(cursor.getInt(offset + 5));
        entity.setTmpHandler(cursor.getInt(offset + 6));
        entity.setDate(cursor.getLong(offset + 7));
        entity.setOffTime(cursor.getInt(offset + 8));
        entity.setRemark(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTmpForehead(cursor.getInt(offset + 10));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TemperatureInfo entity, long rowId) {
        // Stores the id SQLite assigned, so the object is known to have a row and later updates or
        // deletes target it.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TemperatureInfo entity) {
        // A null entity yields null rather than an exception, as does an entity not yet inserted.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TemperatureInfo entity) {
        // Dereferences entity directly, so callers must not pass null; the result is true once an
        // id is set.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true allows AbstractDao to modify existing TemperatureInfo objects, such as setting the
        // key in updateKeyAfterInsert.
        return true;
    }
    
}

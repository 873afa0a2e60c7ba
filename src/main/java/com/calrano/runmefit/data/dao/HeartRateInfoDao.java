/*
 * greenDAO mapping between HeartRateInfo and the HEART_RATE_INFO table. A column's Property
 * ordinal, its position in CREATE TABLE, its cursor offset and its binding index minus one are all
 * the same number, so the four lists must change together. bindValues fills insert and update
 * statements, readEntity builds or refreshes objects from query rows, and updateKeyAfterInsert
 * writes the new row id back into the entity.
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
 * DAO for table "HEART_RATE_INFO".
*/
public class HeartRateInfoDao extends AbstractDao<HeartRateInfo, Long> {

    public static final String TABLENAME = "HEART_RATE_INFO";

    /**
     * Properties of entity HeartRateInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only _id is the primary key; the ordinals 0 to 11 fix each column's position used by the
         * statements and readers below.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Year = new Property(1, int.class, "year", false, "YEAR");
        public final static Property Month = new Property(2, int.class, "month", false, "MONTH");
        public final static Property Day = new Property(3, int.class, "day", false, "DAY");
        public final static Property OffsetMinute = new Property(4, int.class, "offsetMinute", false, "OFFSET_MINUTE");
        public final static Property Ss = new Property(5, int.class, "ss", false, "SS");
        public final static Property Fz = new Property(6, int.class, "fz", false, "FZ");
        public final static Property Oxygen = new Property(7, int.class, "oxygen", false, "OXYGEN");
        /**
         * The property name starts with an upper-case letter, unlike the others, and the column is
         * HEART_RAVE_VALUE.
         */
        public final static Property HeartRaveValue = new Property(8, int.class, "HeartRaveValue", false, "HEART_RAVE_VALUE");
        /**
         * The only long column; it is read with getLong and bound as a long.
         */
        public final static Property Date = new Property(9, long.class, "date", false, "DATE");
        public final static Property Hour = new Property(10, int.class, "hour", false, "HOUR");
        public final static Property Minuter = new Property(11, int.class, "minuter", false, "MINUTER");
    }

    /**
     * Without a session; the second constructor also links the DAO to its DaoSession.
     */
    public HeartRateInfoDao(DaoConfig config) {
        super(config);
    }
    
    public HeartRateInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists is not an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id INTEGER PRIMARY KEY" makes it the SQLite rowid, so a row inserted with a NULL _id
        // gets a new id. Every other column is NOT NULL, matching the entity's primitive fields.
        db.execSQL("CREATE TABLE " + constraint + "\"HEART_RATE_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: _id
                "\"YEAR\" INTEGER NOT NULL ," + // 1: year
                "\"MONTH\" INTEGER NOT NULL ," + // 2: month
                "\"DAY\" INTEGER NOT NULL ," + // 3: day
                "\"OFFSET_MINUTE\" INTEGER NOT NULL ," + // 4: offsetMinute
                "\"SS\" INTEGER NOT NULL ," + // 5: ss
                "\"FZ\" INTEGER NOT NULL ," + // 6: fz
                "\"OXYGEN\" INTEGER NOT NULL ," + // 7: oxygen
                "\"HEART_RAVE_VALUE\" INTEGER NOT NULL ," + // 8: HeartRaveValue
                "\"DATE\" INTEGER NOT NULL ," + // 9: date
                "\"HOUR\" INTEGER NOT NULL ," + // 10: hour
                "\"MINUTER\" INTEGER NOT NULL);"); // 11: minuter
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEART_RATE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HeartRateInfo entity) {
        // The statement is reused, and _id is bound only when non-null; clearing first resets it
        // to NULL so a previous entity's id cannot carry over into this insert.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            // Parameters are 1-based, so column 0 binds at 1. A null _id stays NULL and SQLite
            // assigns the rowid.
            stmt.bindLong(1, _id);
        }
        // Each int field widens to long for bindLong.
        stmt.bindLong(2, entity.getYear());
        stmt.bindLong(3, entity.getMonth());
        stmt.bindLong(4, entity.getDay());
        stmt.bindLong(5, entity.getOffsetMinute());
        stmt.bindLong(6, entity.getSs());
        stmt.bindLong(7, entity.getFz());
        stmt.bindLong(8, entity.getOxygen());
        stmt.bindLong(9, entity.getHeartRaveValue());
        stmt.bindLong(10, entity.getDate());
        stmt.bindLong(11, entity.getHour());
        stmt.bindLong(12, entity.getMinuter());
    }

    /**
     * Same binding for the plain SQLiteStatement path; both overloads must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HeartRateInfo entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getYear());
        stmt.bindLong(3, entity.getMonth());
        stmt.bindLong(4, entity.getDay());
        stmt.bindLong(5, entity.getOffsetMinute());
        stmt.bindLong(6, entity.getSs());
        stmt.bindLong(7, entity.getFz());
        stmt.bindLong(8, entity.getOxygen());
        stmt.bindLong(9, entity.getHeartRaveValue());
        stmt.bindLong(10, entity.getDate());
        stmt.bindLong(11, entity.getHour());
        stmt.bindLong(12, entity.getMinuter());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the first column of this entity in the cursor: 0 for a plain query, and
        // further right when it follows other columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public HeartRateInfo readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which matches the column order.
        HeartRateInfo entity = new HeartRateInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getInt(offset + 1), // year
            cursor.getInt(offset + 2), // month
            cursor.getInt(offset + 3), // day
            cursor.getInt(offset + 4), // offsetMinute
            cursor.getInt(offset + 5), // ss
            cursor.getInt(offset + 6), // fz
            cursor.getInt(offset + 7), // oxygen
            cursor.getInt(offset + 8), // HeartRaveValue
            cursor.getLong(offset + 9), // date
            cursor.getInt(offset + 10), // hour
            cursor.getInt(offset + 11) // minuter
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HeartRateInfo entity, int offset) {
        // Refreshes an existing instance in place with the same column offsets.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setYear(cursor.getInt(offset + 1));
        entity.setMonth(cursor.getInt(offset + 2));
        entity.setDay(cursor.getInt(offset + 3));
        entity.setOffsetMinute(cursor.getInt(offset + 4));
        entity.setSs(cursor.getInt(offset + 5));
        entity.setFz(cursor.getInt(offset + 6));
        entity.setOxygen(cursor.getInt(offset + 7));
        entity.setHeartRaveValue(cursor.getInt(offset + 8));
        entity.setDate(cursor.getLong(offset + 9));
        entity.setHour(cursor.getInt(offset + 10));
        entity.setMinuter(cursor.getInt(offset + 11));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(HeartRateInfo entity, long rowId) {
        // The rowid SQLite chose becomes the entity's _id and is returned as its key.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(HeartRateInfo entity) {
        // A null entity yields a null key instead of failing.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HeartRateInfo entity) {
        // No null check here, unlike getKey; a null _id marks an entity that has not been
        // inserted.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true permits update and refresh on existing rows.
        return true;
    }
    
}

/*
 * Maps StepInfo objects to the STEP_INFO table for greenDAO's AbstractDao, with a nullable Long
 * _id key and nine NOT NULL numeric columns. createTable and dropTable manage the schema.
 * bindValues writes an entity into a statement, readEntity reads a row back, and
 * updateKeyAfterInsert records the id SQLite assigns. The only value that can be NULL is _id, so
 * it is the only one bound conditionally or null-checked.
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
 * DAO for table "STEP_INFO".
*/
public class StepInfoDao extends AbstractDao<StepInfo, Long> {

    /**
     * createTable and dropTable write the table name out themselves, so they must change along
     * with this constant.
     */
    public static final String TABLENAME = "STEP_INFO";

    /**
     * Properties of entity StepInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals run from 0 for _id to 9 for Date and are used as cursor offsets; bind indices
         * are each ordinal plus one, for example StepCount at ordinal 6 binds to index 7.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Year = new Property(1, int.class, "year", false, "YEAR");
        public final static Property Month = new Property(2, int.class, "month", false, "MONTH");
        public final static Property Day = new Property(3, int.class, "day", false, "DAY");
        public final static Property Hour = new Property(4, int.class, "hour", false, "HOUR");
        public final static Property Minuter = new Property(5, int.class, "minuter", false, "MINUTER");
        public final static Property StepCount = new Property(6, int.class, "stepCount", false, "STEP_COUNT");
        public final static Property Distance = new Property(7, int.class, "distance", false, "DISTANCE");
        public final static Property Calory = new Property(8, int.class, "calory", false, "CALORY");
        public final static Property Date = new Property(9, long.class, "date", false, "DATE");
    }

    /**
     * Both constructors forward the table configuration to AbstractDao; only the second also
     * passes a DaoSession.
     */
    public StepInfoDao(DaoConfig config) {
        super(config);
    }
    
    public StepInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true gives CREATE TABLE IF NOT EXISTS "STEP_INFO" (...), so an existing
        // table is kept instead of causing an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id INTEGER PRIMARY KEY is the SQLite row id and is assigned on insert when NULL. The
        // remaining columns are NOT NULL, so readEntity reads them without null checks.
        db.execSQL("CREATE TABLE " + constraint + "\"STEP_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: _id
                "\"YEAR\" INTEGER NOT NULL ," + // 1: year
                "\"MONTH\" INTEGER NOT NULL ," + // 2: month
                "\"DAY\" INTEGER NOT NULL ," + // 3: day
                "\"HOUR\" INTEGER NOT NULL ," + // 4: hour
                "\"MINUTER\" INTEGER NOT NULL ," + // 5: minuter
                "\"STEP_COUNT\" INTEGER NOT NULL ," + // 6: stepCount
                "\"DISTANCE\" INTEGER NOT NULL ," + // 7: distance
                "\"CALORY\" INTEGER NOT NULL ," + // 8: calory
                "\"DATE\" INTEGER NOT NULL);"); // 9: date
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, a missing table is ignored; with false, the DROP raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STEP_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StepInfo entity) {
        // Removes bindings left by a previous entity; otherwise an entity with a null _id would
        // reuse the last bound id.
        stmt.clearBindings();
 
        // Leaving _id unbound makes it NULL, so SQLite assigns the next row id on insert.
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        // Each field is bound at its ordinal plus one, ints widened to long; date, the only long
        // field, is last at index 10.
        stmt.bindLong(2, entity.getYear());
        stmt.bindLong(3, entity.getMonth());
        stmt.bindLong(4, entity.getDay());
        stmt.bindLong(5, entity.getHour());
        stmt.bindLong(6, entity.getMinuter());
        stmt.bindLong(7, entity.getStepCount());
        stmt.bindLong(8, entity.getDistance());
        stmt.bindLong(9, entity.getCalory());
        stmt.bindLong(10, entity.getDate());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, StepInfo entity) {
        // Same bindings through Android's SQLiteStatement; keep both overloads in step or the two
        // write paths will store different values.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getYear());
        stmt.bindLong(3, entity.getMonth());
        stmt.bindLong(4, entity.getDay());
        stmt.bindLong(5, entity.getHour());
        stmt.bindLong(6, entity.getMinuter());
        stmt.bindLong(7, entity.getStepCount());
        stmt.bindLong(8, entity.getDistance());
        stmt.bindLong(9, entity.getCalory());
        stmt.bindLong(10, entity.getDate());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads _id from the first column of this entity's block, turning NULL into null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public StepInfo readEntity(Cursor cursor, int offset) {
        // Values are read at offset + ordinal and passed to the constructor by position; date at
        // offset + 9 is read with getLong while the other numeric columns use getInt.
        StepInfo entity = new StepInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getInt(offset + 1), // year
            cursor.getInt(offset + 2), // month
            cursor.getInt(offset + 3), // day
            cursor.getInt(offset + 4), // hour
            cursor.getInt(offset + 5), // minuter
            cursor.getInt(offset + 6), // stepCount
            cursor.getInt(offset + 7), // distance
            cursor.getInt(offset + 8), // calory
            cursor.getLong(offset + 9) // date
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, StepInfo entity, int offset) {
        // Refreshes every field of an existing object with the same offsets as the constructor
        // call above.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setYear(cursor.getInt(offset + 1));
        entity.setMonth(cursor.getInt(offset + 2));
        entity.setDay(cursor.getInt(offset + 3));
        entity.setHour(cursor.getInt(offset + 4));
        entity.setMinuter(cursor.getInt(offset + 5));
        entity.setStepCount(cursor.getInt(offset + 6));
        entity.setDistance(cursor.getInt(offset + 7));
        entity.setCalory(cursor.getInt(offset + 8));
        entity.setDate(cursor.getLong(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(StepInfo entity, long rowId) {
        // Sets the database-assigned id on the entity, so hasKey becomes true and later updates
        // find the row.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(StepInfo entity) {
        // Returns null for a null entity as well as for an unsaved one.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(StepInfo entity) {
        // Reads _id directly, so the entity passed in must not be null.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets AbstractDao write back into existing StepInfo objects, as updateKeyAfterInsert
        // does.
        return true;
    }
    
}

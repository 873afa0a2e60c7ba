/*
 * Maps PressureInfo objects to the PRESSURE_INFO SQLite table for greenDAO's AbstractDao, keyed by
 * the Long _id. Writing goes through the two bindValues overloads and reading through readKey and
 * the two readEntity methods; after an insert, updateKeyAfterInsert stores the new row id in the
 * entity. The column order _id, YEAR, MONTH, DAY, HOUR, MINUTER, PRESSURE, DATE is shared by the
 * Properties ordinals, the CREATE TABLE text, the bind indexes and the cursor offsets, so a column
 * that is added or moved must change all four.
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
 * DAO for table "PRESSURE_INFO".
*/
public class PressureInfoDao extends AbstractDao<PressureInfo, Long> {

    public static final String TABLENAME = "PRESSURE_INFO";

    /**
     * Properties of entity PressureInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Year = new Property(1, int.class, "year", false, "YEAR");
        public final static Property Month = new Property(2, int.class, "month", false, "MONTH");
        public final static Property Day = new Property(3, int.class, "day", false, "DAY");
        public final static Property Hour = new Property(4, int.class, "hour", false, "HOUR");
        public final static Property Minuter = new Property(5, int.class, "minuter", false, "MINUTER");
        public final static Property Pressure = new Property(6, int.class, "pressure", false, "PRESSURE");
        /**
         * DATE is the only long property; the others after _id are ints.
         */
        public final static Property Date = new Property(7, long.class, "date", false, "DATE");
    }

    public PressureInfoDao(DaoConfig config) {
        super(config);
    }
    
    public PressureInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, the CREATE fails when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PRESSURE_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: _id
                "\"YEAR\" INTEGER NOT NULL ," + // 1: year
                "\"MONTH\" INTEGER NOT NULL ," + // 2: month
                "\"DAY\" INTEGER NOT NULL ," + // 3: day
                "\"HOUR\" INTEGER NOT NULL ," + // 4: hour
                "\"MINUTER\" INTEGER NOT NULL ," + // 5: minuter
                "\"PRESSURE\" INTEGER NOT NULL ," + // 6: pressure
                "\"DATE\" INTEGER NOT NULL);"); // 7: date
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, the DROP fails when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRESSURE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PressureInfo entity) {
        // Every parameter goes back to NULL, so an entity with a null _id leaves index 1 NULL and
        // SQLite assigns the key.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        // Indexes are ordinal plus one: hour, ordinal 4, binds at 5, and date, ordinal 7, binds at
        // 8.
        stmt.bindLong(2, entity.getYear());
        stmt.bindLong(3, entity.getMonth());
        stmt.bindLong(4, entity.getDay());
        stmt.bindLong(5, entity.getHour());
        stmt.bindLong(6, entity.getMinuter());
        stmt.bindLong(7, entity.getPressure());
        // bindLong keeps the full long date; the int fields above are widened to long, which the
        // INTEGER columns store unchanged.
        stmt.bindLong(8, entity.getDate());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PressureInfo entity) {
        // Must bind the same indexes as the Database overload above; the two differ only in the
        // statement type.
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
        stmt.bindLong(7, entity.getPressure());
        stmt.bindLong(8, entity.getDate());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PressureInfo readEntity(Cursor cursor, int offset) {
        // Columns are read relative to offset: with offset 0, date comes from column 7; with
        // offset 8, it comes from column 15.
        PressureInfo entity = new PressureInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getInt(offset + 1), // year
            cursor.getInt(offset + 2), // month
            cursor.getInt(offset + 3), // day
            cursor.getInt(offset + 4), // hour
            cursor.getInt(offset + 5), // minuter
            cursor.getInt(offset + 6), // pressure
            cursor.getLong(offset + 7) // date
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PressureInfo entity, int offset) {
        // Overwrites every field of an existing entity in place, including _id, so an object
        // callers already hold takes the row's current values.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setYear(cursor.getInt(offset + 1));
        entity.setMonth(cursor.getInt(offset + 2));
        entity.setDay(cursor.getInt(offset + 3));
        entity.setHour(cursor.getInt(offset + 4));
        entity.setMinuter(cursor.getInt(offset + 5));
        entity.setPressure(cursor.getInt(offset + 6));
        entity.setDate(cursor.getLong(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PressureInfo entity, long rowId) {
        // Invoked after an insert with SQLite's row id, which becomes both the entity's _id and
        // the returned key.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PressureInfo entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PressureInfo entity) {
        // Needs a non-null entity, unlike getKey, which returns null for one.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}

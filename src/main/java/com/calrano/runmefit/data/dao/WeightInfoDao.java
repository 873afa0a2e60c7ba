/*
 * Maps WeightInfo to the five-column WEIGHT_INFO table for greenDAO's AbstractDao. Property
 * ordinal n is cursor column offset+n when reading and statement parameter n+1 when writing, so
 * year is column offset+1 and parameter 2, and weight is column offset+4 and parameter 5. A change
 * to the fields must be made in Properties, createTable, both bindValues overloads and both
 * readEntity overloads at once.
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
 * DAO for table "WEIGHT_INFO".
*/
public class WeightInfoDao extends AbstractDao<WeightInfo, Long> {

    public static final String TABLENAME = "WEIGHT_INFO";

    /**
     * Properties of entity WeightInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Year = new Property(1, int.class, "year", false, "YEAR");
        public final static Property Moth = new Property(2, int.class, "moth", false, "MOTH");
        public final static Property Day = new Property(3, int.class, "day", false, "DAY");
        public final static Property Weight = new Property(4, String.class, "weight", false, "WEIGHT");
    }

    public WeightInfoDao(DaoConfig config) {
        super(config);
    }
    
    public WeightInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // YEAR, MOTH and DAY are NOT NULL because bindValues always binds them; WEIGHT is plain
        // TEXT because a null weight is left unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"WEIGHT_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: _id
                "\"YEAR\" INTEGER NOT NULL ," + // 1: year
                "\"MOTH\" INTEGER NOT NULL ," + // 2: moth
                "\"DAY\" INTEGER NOT NULL ," + // 3: day
                "\"WEIGHT\" TEXT);"); // 4: weight
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WEIGHT_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WeightInfo entity) {
        // Reset to NULL first so a reused statement cannot keep the key or weight of the entity
        // bound before this one.
        stmt.clearBindings();
 
        // Leaving a null key unbound lets SQLite assign the row id for the INTEGER PRIMARY KEY
        // column.
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getYear());
        stmt.bindLong(3, entity.getMoth());
        stmt.bindLong(4, entity.getDay());

        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(5, weight);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WeightInfo entity) {
        // Same steps as the DatabaseStatement overload; the two must be kept in step.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getYear());
        stmt.bindLong(3, entity.getMoth());
        stmt.bindLong(4, entity.getDay());

        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(5, weight);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public WeightInfo readEntity(Cursor cursor, int offset) {
        // Only the key and weight columns are null-checked, since the three date columns are NOT
        // NULL; with offset 2, columns 2 to 6 supply _id, year, moth, day and weight in that
        // order.
        WeightInfo entity = new WeightInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getInt(offset + 1), // year
            cursor.getInt(offset + 2), // moth
            cursor.getInt(offset + 3), // day
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // weight
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, WeightInfo entity, int offset) {
        // Overwrites all five fields of an existing object, nulling key and weight where their
        // columns are NULL.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setYear(cursor.getInt(offset + 1));
        entity.setMoth(cursor.getInt(offset + 2));
        entity.setDay(cursor.getInt(offset + 3));
        entity.setWeight(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /**
     * rowId equals the new row's _id because _id is the INTEGER PRIMARY KEY, so it is written into
     * the entity and returned as its key.
     */
    @Override
    protected final Long updateKeyAfterInsert(WeightInfo entity, long rowId) {
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(WeightInfo entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /**
     * Requires a non-null entity, unlike getKey, which returns null for one.
     */
    @Override
    public boolean hasKey(WeightInfo entity) {
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}

/*
 * Maps MetsInfo objects to the METS_INFO SQLite table for greenDAO's AbstractDao, keyed by the
 * Long _id. createTable and dropTable manage the schema, the bindValues overloads write an entity
 * into a statement, and readKey and readEntity read it back from a cursor row. Both directions
 * depend on one column order, _id, YEAR, MONTH, DAY, METS, which the Properties ordinals, the
 * CREATE TABLE text, the bind indexes and the cursor offsets must keep in step.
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
 * DAO for table "METS_INFO".
*/
public class MetsInfoDao extends AbstractDao<MetsInfo, Long> {

    public static final String TABLENAME = "METS_INFO";

    /**
     * Properties of entity MetsInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key; each ordinal is the column's position after the read
         * offset and one less than its bind index.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Year = new Property(1, int.class, "year", false, "YEAR");
        public final static Property Month = new Property(2, int.class, "month", false, "MONTH");
        public final static Property Day = new Property(3, int.class, "day", false, "DAY");
        public final static Property Mets = new Property(4, int.class, "mets", false, "METS");
    }

    public MetsInfoDao(DaoConfig config) {
        super(config);
    }
    
    public MetsInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Without IF NOT EXISTS the statement fails when the table is already present.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is an INTEGER PRIMARY KEY, so SQLite fills it from the row id when it is inserted as
        // NULL; the other columns are NOT NULL because they come from primitive ints.
        db.execSQL("CREATE TABLE " + constraint + "\"METS_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: _id
                "\"YEAR\" INTEGER NOT NULL ," + // 1: year
                "\"MONTH\" INTEGER NOT NULL ," + // 2: month
                "\"DAY\" INTEGER NOT NULL ," + // 3: day
                "\"METS\" INTEGER NOT NULL);"); // 4: mets
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"METS_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MetsInfo entity) {
        // Resets every parameter to NULL, so a null _id stays unbound and SQLite assigns the key,
        // instead of reusing a value left from an earlier entity.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        // Bind indexes are 1-based, Properties ordinal plus one: year, ordinal 1, goes to index 2.
        stmt.bindLong(2, entity.getYear());
        stmt.bindLong(3, entity.getMonth());
        stmt.bindLong(4, entity.getDay());
        stmt.bindLong(5, entity.getMets());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MetsInfo entity) {
        // Same bindings as the Database overload, for a raw Android statement; keep both in the
        // same order.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getYear());
        stmt.bindLong(3, entity.getMonth());
        stmt.bindLong(4, entity.getDay());
        stmt.bindLong(5, entity.getMets());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MetsInfo readEntity(Cursor cursor, int offset) {
        // Each value is read at offset plus its ordinal: with offset 3, _id comes from column 3
        // and mets from column 7.
        MetsInfo entity = new MetsInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getInt(offset + 1), // year
            cursor.getInt(offset + 2), // month
            cursor.getInt(offset + 3), // day
            cursor.getInt(offset + 4) // mets
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MetsInfo entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setYear(cursor.getInt(offset + 1));
        entity.setMonth(cursor.getInt(offset + 2));
        entity.setDay(cursor.getInt(offset + 3));
        entity.setMets(cursor.getInt(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MetsInfo entity, long rowId) {
        // Called after an insert with the new row id: an entity inserted with _id null that is
        // given row 7 ends with _id 7, and 7 is returned as its key.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MetsInfo entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MetsInfo entity) {
        // Unlike getKey, this needs a non-null entity; it is true once _id is set, by the caller
        // or after an insert.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}

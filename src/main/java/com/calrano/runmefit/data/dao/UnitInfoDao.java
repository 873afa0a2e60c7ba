/*
 * Maps UnitInfo objects to a one-column SQLite table through greenDAO's AbstractDao base class,
 * which calls these overrides when it writes and reads rows. Writes go through bindValues, which
 * puts the entity's key into statement parameter 1. Reads go through readKey and readEntity, which
 * both take column offset+0. After an insert, updateKeyAfterInsert copies SQLite's new row id back
 * into the entity. createTable and dropTable are static and need no DAO instance.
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
 * DAO for table "UNIT_INFO".
*/
public class UnitInfoDao extends AbstractDao<UnitInfo, Long> {

    public static final String TABLENAME = "UNIT_INFO";

    /**
     * Properties of entity UnitInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
    }

    public UnitInfoDao(DaoConfig config) {
        super(config);
    }
    
    public UnitInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "UNIT_INFO" ("_id"
        // INTEGER PRIMARY KEY); the trailing space in the prefix keeps the words apart.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"UNIT_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY);"); // 0: _id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UNIT_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UnitInfo entity) {
        // Clearing first resets every parameter to NULL, so a statement reused from an earlier
        // entity cannot carry over its old key when this one's key is null.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        // A null key is left unbound, so SQLite receives NULL for the INTEGER PRIMARY KEY column
        // and picks a fresh row id itself.
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UnitInfo entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UnitInfo readEntity(Cursor cursor, int offset) {
        UnitInfo entity = new UnitInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // _id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UnitInfo entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(UnitInfo entity, long rowId) {
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UnitInfo entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UnitInfo entity) {
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}

/*
 * Maps PaceDetailInfo objects to the single-column PACE_DETAIL_INFO table for greenDAO's
 * AbstractDao. The only column is the _id key, so an insert binds it at index 1 or leaves it NULL.
 * Cursor reads start at a given column offset, and after an insert the new row id is written back
 * into the entity.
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
 * DAO for table "PACE_DETAIL_INFO".
*/
public class PaceDetailInfoDao extends AbstractDao<PaceDetailInfo, Long> {

    public static final String TABLENAME = "PACE_DETAIL_INFO";

    /**
     * Properties of entity PaceDetailInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
    }

    public PaceDetailInfoDao(DaoConfig config) {
        super(config);
    }
    
    public PaceDetailInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // As the only column is an INTEGER PRIMARY KEY, a row inserted with a NULL _id gets the
        // next row id from SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"PACE_DETAIL_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY);"); // 0: _id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PACE_DETAIL_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PaceDetailInfo entity) {
        // Clearing first keeps an _id bound for an earlier entity from carrying over when this
        // entity's _id is null.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PaceDetailInfo entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a SQL NULL key instead of calling getLong on it.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PaceDetailInfo readEntity(Cursor cursor, int offset) {
        // With offset 2, the _id is read from column 2 of the row, so this entity's column can
        // follow other columns in one cursor.
        PaceDetailInfo entity = new PaceDetailInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // _id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PaceDetailInfo entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PaceDetailInfo entity, long rowId) {
        // Copies the row id SQLite assigned into the entity so later updates and deletes find the
        // row.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PaceDetailInfo entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PaceDetailInfo entity) {
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}

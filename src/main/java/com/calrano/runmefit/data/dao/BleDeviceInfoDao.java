/*
 * Maps BleDeviceInfo entities to rows of the BLE_DEVICE_INFO SQLite table for greenDAO's
 * AbstractDao, keyed by the MAC text rather than by a row id. The base class calls bindValues to
 * fill insert and update statements. It calls readKey and readEntity to build or refill entities
 * from a cursor at a given column offset, and it calls updateKeyAfterInsert after each insert.
 * Columns 0 to 3 must keep the same order in Properties, createTable, both bindValues overloads
 * and both readEntity methods.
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
 * DAO for table "BLE_DEVICE_INFO".
*/
public class BleDeviceInfoDao extends AbstractDao<BleDeviceInfo, String> {

    public static final String TABLENAME = "BLE_DEVICE_INFO";

    /**
     * Properties of entity BleDeviceInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Mac is the primary key; each ordinal gives the column's cursor position relative to the
         * entity offset and is one less than its bind index.
         */
        public final static Property Mac = new Property(0, String.class, "mac", true, "MAC");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property DeviceType = new Property(2, int.class, "deviceType", false, "DEVICE_TYPE");
        public final static Property DeviceState = new Property(3, int.class, "deviceState", false, "DEVICE_STATE");
    }


    public BleDeviceInfoDao(DaoConfig config) {
        super(config);
    }
    
    public BleDeviceInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // MAC is TEXT PRIMARY KEY NOT NULL, so the caller must supply the key and SQLite rejects a
        // row without one. DEVICE_TYPE and DEVICE_STATE are NOT NULL to match their int fields.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BLE_DEVICE_INFO\" (" + //
                "\"MAC\" TEXT PRIMARY KEY NOT NULL ," + // 0: mac
                "\"NAME\" TEXT," + // 1: name
                "\"DEVICE_TYPE\" INTEGER NOT NULL ," + // 2: deviceType
                "\"DEVICE_STATE\" INTEGER NOT NULL );"); // 3: deviceState
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BLE_DEVICE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BleDeviceInfo entity) {
        // A null mac or name is left unbound, so without this clear a value from the previous
        // entity on this reused statement would stay in place.
        stmt.clearBindings();
 
        String mac = entity.getMac();
        // A null mac leaves parameter 1 NULL, and the NOT NULL primary key then makes the insert
        // fail.
        if (mac != null) {
            stmt.bindString(1, mac);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        // The int fields are always bound, so 0 is stored as 0, never as NULL.
        stmt.bindLong(3, entity.getDeviceType());
        stmt.bindLong(4, entity.getDeviceState());
    }

    /**
     * Binds exactly as the DatabaseStatement overload does, but on the raw Android statement; keep
     * both overloads in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BleDeviceInfo entity) {
        stmt.clearBindings();
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(1, mac);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getDeviceType());
        stmt.bindLong(4, entity.getDeviceState());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the MAC column as the key; a NULL column returns null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BleDeviceInfo readEntity(Cursor cursor, int offset) {
        // Builds a new entity in column order; a NULL MAC or NAME becomes null, and the int
        // columns are read as stored.
        BleDeviceInfo entity = new BleDeviceInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // mac
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.getInt(offset + 2), // deviceType
            cursor.getInt(offset + 3) // deviceState
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BleDeviceInfo entity, int offset) {
        // Refills an existing instance in place, using the same mapping as the overload that
        // builds a new entity.
        entity.setMac(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDeviceType(cursor.getInt(offset + 2));
        entity.setDeviceState(cursor.getInt(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(BleDeviceInfo entity, long rowId) {
        // The SQLite row id is ignored because the key is the MAC the caller supplied, so the
        // entity keeps its key unchanged.
        return entity.getMac();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(BleDeviceInfo entity) {
        if(entity != null) {
            return entity.getMac();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(BleDeviceInfo entity) {
        // An entity without a MAC is treated as having no key.
        return entity.getMac() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true marks entity instances as changeable by the base class, which the
        // in-place readEntity depends on.
        return true;
    }
    
}

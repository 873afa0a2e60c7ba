/*
 * Sets up and opens the app's SQLite schema through greenDAO, using one fixed list of fifteen
 * entity DAOs to create tables, drop tables and register the DAO classes. Opening goes through an
 * OpenHelper, which passes SCHEMA_VERSION to the platform helper, and on a fresh database onCreate
 * builds every table. A DaoMaster wraps one open database and hands out DaoSession objects that
 * copy its DAO configurations. The class lists in createAllTables, dropAllTables and the
 * constructor, and the ones in DaoSession, must name the same classes, or a table or a session
 * lookup will be missing.
 */
package com.calrano.runmefit.data.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 6): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Handed to the open helper as the expected version, so raising it makes the platform call
     * onUpgrade on any database stored at a lower version; a stored 5 against this 6 leads to
     * onUpgrade(db, 5, 6).
     */
    public static final int SCHEMA_VERSION = 6;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists false each CREATE TABLE throws if that table already exists, while true
        // adds IF NOT EXISTS so only the missing tables are built.
        AlarmInfoDao.createTable(db, ifNotExists);
        BleDeviceInfoDao.createTable(db, ifNotExists);
        FemaleHealthInfoDao.createTable(db, ifNotExists);
        HeartRateInfoDao.createTable(db, ifNotExists);
        MetsInfoDao.createTable(db, ifNotExists);
        PaceDetailInfoDao.createTable(db, ifNotExists);
        PressureInfoDao.createTable(db, ifNotExists);
        SleepInfoDao.createTable(db, ifNotExists);
        SleepInfoCommonDao.createTable(db, ifNotExists);
        SportInfoDao.createTable(db, ifNotExists);
        StepInfoDao.createTable(db, ifNotExists);
        TemperatureInfoDao.createTable(db, ifNotExists);
        UnitInfoDao.createTable(db, ifNotExists);
        UserInfoDao.createTable(db, ifNotExists);
        WeightInfoDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // ifExists true adds IF EXISTS so dropping a table that was never created does not throw;
        // DevOpenHelper always passes true.
        AlarmInfoDao.dropTable(db, ifExists);
        BleDeviceInfoDao.dropTable(db, ifExists);
        FemaleHealthInfoDao.dropTable(db, ifExists);
        HeartRateInfoDao.dropTable(db, ifExists);
        MetsInfoDao.dropTable(db, ifExists);
        PaceDetailInfoDao.dropTable(db, ifExists);
        PressureInfoDao.dropTable(db, ifExists);
        SleepInfoDao.dropTable(db, ifExists);
        SleepInfoCommonDao.dropTable(db, ifExists);
        SportInfoDao.dropTable(db, ifExists);
        StepInfoDao.dropTable(db, ifExists);
        TemperatureInfoDao.dropTable(db, ifExists);
        UnitInfoDao.dropTable(db, ifExists);
        UserInfoDao.dropTable(db, ifExists);
        WeightInfoDao.dropTable(db, ifExists);
    }
    
    /**
     * Opens the database called name at SCHEMA_VERSION and builds every table when it is first
     * created; upgrade handling is left to subclasses.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false is enough here because onCreate runs only for a database that has no schema
            // yet.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Any stored version below SCHEMA_VERSION, such as 5 going to 6, is handled by
            // dropping every table and rebuilding through onCreate, so previously stored rows are
            // discarded, not migrated.
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            // Must come after the drop, since onCreate passes ifNotExists false and any table
            // still in place would make its CREATE TABLE fail.
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the platform database in greenDAO's Database interface so both constructors
        // register the DAOs the same way.
        this(new StandardDatabase(db));
    }
    
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registerDaoClass builds a DaoConfig from the DAO class and stores it in
        // daoConfigMap, which every new session later clones.
        registerDaoClass(AlarmInfoDao.class);
        registerDaoClass(BleDeviceInfoDao.class);
        registerDaoClass(FemaleHealthInfoDao.class);
        registerDaoClass(HeartRateInfoDao.class);
        registerDaoClass(MetsInfoDao.class);
        registerDaoClass(PaceDetailInfoDao.class);
        registerDaoClass(PressureInfoDao.class);
        registerDaoClass(SleepInfoDao.class);
        registerDaoClass(SleepInfoCommonDao.class);
        registerDaoClass(SportInfoDao.class);
        registerDaoClass(StepInfoDao.class);
        registerDaoClass(TemperatureInfoDao.class);
        registerDaoClass(UnitInfoDao.class);
        registerDaoClass(UserInfoDao.class);
        registerDaoClass(WeightInfoDao.class);
    }
    
    public DaoSession newSession() {
        // Session scope gives the session an identity cache, so loading the same key twice through
        // it returns the same object until clear() is called.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
    public static DaoSession newDevSession(final Context context, final String name) {
        // Uses DevOpenHelper, so opening a database stored at an older version wipes its data;
        // each call creates a new helper, DaoMaster and session.
        final Database db = new DaoMaster.DevOpenHelper(context, name).getWritableDb();
        final DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
}

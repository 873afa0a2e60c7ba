/*
 * Maps SportInfo objects to the SPORT_INFO table for greenDAO's AbstractDao, with 18 columns keyed
 * by a nullable Long _id. createTable and dropTable manage the schema. The bindValues overloads
 * write an entity into a statement, and the readEntity methods rebuild or refresh an entity from a
 * cursor row. Six TEXT columns are nullable, and every one is handled the same way on both paths:
 * left unbound when null on write, and null-checked on read. Column position ties Properties, the
 * CREATE statement, the bind indices and the cursor offsets together, so all of them change
 * together.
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
 * DAO for table "SPORT_INFO".
*/
public class SportInfoDao extends AbstractDao<SportInfo, Long> {

    /**
     * The CREATE and DROP statements below repeat this name as a literal, so a rename has to
     * change those strings too.
     */
    public static final String TABLENAME = "SPORT_INFO";

    /**
     * Properties of entity SportInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal equals the cursor offset used in readEntity and is one less than the bind
         * index. For example, Distance has ordinal 7, is read at offset + 7 and is bound at index
         * 8.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Sport_type = new Property(1, int.class, "sport_type", false, "SPORT_TYPE");
        public final static Property Data_type = new Property(2, int.class, "data_type", false, "DATA_TYPE");
        public final static Property Year = new Property(3, int.class, "year", false, "YEAR");
        public final static Property Month = new Property(4, int.class, "month", false, "MONTH");
        public final static Property Day = new Property(5, int.class, "day", false, "DAY");
        public final static Property Calory = new Property(6, int.class, "calory", false, "CALORY");
        /**
         * String properties map to TEXT columns without NOT NULL, so they can hold NULL. The int
         * properties map to NOT NULL INTEGER columns.
         */
        public final static Property Distance = new Property(7, String.class, "distance", false, "DISTANCE");
        public final static Property Pace_time = new Property(8, String.class, "pace_time", false, "PACE_TIME");
        public final static Property Steps = new Property(9, int.class, "steps", false, "STEPS");
        public final static Property Sport_miss = new Property(10, int.class, "sport_miss", false, "SPORT_MISS");
        public final static Property Step_frequency = new Property(11, int.class, "step_frequency", false, "STEP_FREQUENCY");
        public final static Property Stride = new Property(12, int.class, "stride", false, "STRIDE");
        public final static Property Heart_rate = new Property(13, int.class, "heart_rate", false, "HEART_RATE");
        public final static Property Route = new Property(14, String.class, "route", false, "ROUTE");
        public final static Property Pace_distance = new Property(15, String.class, "pace_distance", false, "PACE_DISTANCE");
        public final static Property Uphill = new Property(16, String.class, "uphill", false, "UPHILL");
        public final static Property Downhill = new Property(17, String.class, "downhill", false, "DOWNHILL");
    }

    /**
     * Both constructors pass the table configuration to AbstractDao; this one supplies no
     * DaoSession.
     */
    public SportInfoDao(DaoConfig config) {
        super(config);
    }
    
    public SportInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true yields CREATE TABLE IF NOT EXISTS "SPORT_INFO" (...), which leaves an
        // existing table and its rows untouched instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id as INTEGER PRIMARY KEY is SQLite's row id and gets a value assigned when inserted as
        // NULL. The int columns are NOT NULL and the String columns are plain TEXT, matching which
        // fields readEntity null-checks.
        db.execSQL("CREATE TABLE " + constraint + "\"SPORT_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: _id
                "\"SPORT_TYPE\" INTEGER NOT NULL ," + // 1: sport_type
                "\"DATA_TYPE\" INTEGER NOT NULL ," + // 2: data_type
                "\"YEAR\" INTEGER NOT NULL ," + // 3: year
                "\"MONTH\" INTEGER NOT NULL ," + // 4: month
                "\"DAY\" INTEGER NOT NULL ," + // 5: day
                "\"CALORY\" INTEGER NOT NULL ," + // 6: calory
                "\"DISTANCE\" TEXT ," + // 7: distance
                "\"PACE_TIME\" TEXT ," + // 8: pace_time
                "\"STEPS\" INTEGER NOT NULL ," + // 9: steps
                "\"SPORT_MISS\" INTEGER NOT NULL ," + // 10: sport_miss
                "\"STEP_FREQUENCY\" INTEGER NOT NULL ," + // 11: step_frequency
                "\"STRIDE\" INTEGER NOT NULL ," + // 12: stride
                "\"HEART_RATE\" INTEGER NOT NULL ," + // 13: heart_rate
                "\"ROUTE\" TEXT ," + // 14: route
                "\"PACE_DISTANCE\" TEXT ," + // 15: pace_distance
                "\"UPHILL\" TEXT ," + // 16: uphill
                "\"DOWNHILL\" TEXT);"); // 17: downhill
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists false makes the DROP fail when the table is missing; true makes it a no-op in
        // that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SPORT_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SportInfo entity) {
        // Clearing matters here because six parameters are bound only when non-null. If one entity
        // has a route and the next has none, a reused statement without this call would write the
        // first route into the second row.
        stmt.clearBindings();
 
        // A null _id stays unbound and is stored as NULL, so SQLite picks the row id on insert.
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        // Int fields are widened to long and bound at their ordinal plus one, for example
        // sport_type (ordinal 1) at index 2.
        stmt.bindLong(2, entity.getSport_type());
        stmt.bindLong(3, entity.getData_type());
        stmt.bindLong(4, entity.getYear());
        stmt.bindLong(5, entity.getMonth());
        stmt.bindLong(6, entity.getDay());
        stmt.bindLong(7, entity.getCalory());

        // A null distance leaves index 8 unbound, which after clearBindings means the column is
        // written as NULL rather than as an empty string.
        String distance = entity.getDistance();
        if (distance != null) {
            stmt.bindString(8, distance);
        }

        String pace_time = entity.getPace_time();
        if (pace_time != null) {
            stmt.bindString(9, pace_time);
        }
        // Indices 10 to 14 follow pace_time at 9; inserting a column between them would shift
        // every later index here and in readEntity.
        stmt.bindLong(10, entity.getSteps());
        stmt.bindLong(11, entity.getSport_miss());
        stmt.bindLong(12, entity.getStep_frequency());
        stmt.bindLong(13, entity.getStride());
        stmt.bindLong(14, entity.getHeart_rate());

        // The four trailing Strings follow the same rule as distance: route at 15 through downhill
        // at 18, each left NULL when the field is null.
        String route = entity.getRoute();
        if (route != null) {
            stmt.bindString(15, route);
        }

        String pace_distance = entity.getPace_distance();
        if (pace_distance != null) {
            stmt.bindString(16, pace_distance);
        }

        String uphill = entity.getUphill();
        if (uphill != null) {
            stmt.bindString(17, uphill);
        }

        String downhill = entity.getDownhill();
        if (downhill != null) {
            stmt.bindString(18, downhill);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SportInfo entity) {
        // Mirrors the DatabaseStatement overload exactly, but against Android's SQLiteStatement.
        // Both must be edited together so both write paths store the same values.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getSport_type());
        stmt.bindLong(3, entity.getData_type());
        stmt.bindLong(4, entity.getYear());
        stmt.bindLong(5, entity.getMonth());
        stmt.bindLong(6, entity.getDay());
        stmt.bindLong(7, entity.getCalory());

        // Same nullable handling as above: a null String leaves its index unbound.
        String distance = entity.getDistance();
        if (distance != null) {
            stmt.bindString(8, distance);
        }

        String pace_time = entity.getPace_time();
        if (pace_time != null) {
            stmt.bindString(9, pace_time);
        }
        stmt.bindLong(10, entity.getSteps());
        stmt.bindLong(11, entity.getSport_miss());
        stmt.bindLong(12, entity.getStep_frequency());
        stmt.bindLong(13, entity.getStride());
        stmt.bindLong(14, entity.getHeart_rate());

        String route = entity.getRoute();
        if (route != null) {
            stmt.bindString(15, route);
        }

        String pace_distance = entity.getPace_distance();
        if (pace_distance != null) {
            stmt.bindString(16, pace_distance);
        }

        String uphill = entity.getUphill();
        if (uphill != null) {
            stmt.bindString(17, uphill);
        }

        String downhill = entity.getDownhill();
        if (downhill != null) {
            stmt.bindString(18, downhill);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block; NULL maps to null, not to a numeric
        // id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SportInfo readEntity(Cursor cursor, int offset) {
        // Each value comes from offset + ordinal and is passed to the constructor by position. The
        // String columns at offsets 7, 8 and 14 to 17 are null-checked so NULL becomes null; the
        // int columns are read directly because they are NOT NULL.
        SportInfo entity = new SportInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getInt(offset + 1), // sport_type
            cursor.getInt(offset + 2), // data_type
            cursor.getInt(offset + 3), // year
            cursor.getInt(offset + 4), // month
            cursor.getInt(offset + 5), // day
            cursor.getInt(offset + 6), // calory
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // distance
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // pace_time
            cursor.getInt(offset + 9), // steps
            cursor.getInt(offset + 10), // sport_miss
            cursor.getInt(offset + 11), // step_frequency
            cursor.getInt(offset + 12), // stride
            cursor.getInt(offset + 13), // heart_rate
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // route
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // pace_distance
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // uphill
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17) // downhill
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SportInfo entity, int offset) {
        // Refreshes an existing object field by field, with the same offsets and null checks as
        // the constructor call above, so both read paths agree.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSport_type(cursor.getInt(offset + 1));
        entity.setData_type(cursor.getInt(offset + 2));
        entity.setYear(cursor.getInt(offset + 3));
        entity.setMonth(cursor.getInt(offset + 4));
        entity.setDay(cursor.getInt(offset + 5));
        entity.setCalory(cursor.getInt(offset + 6));
        entity.setDistance(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPace_time(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSteps(cursor.getInt(offset + 9));
        entity.setSport_miss(cursor.getInt(offset + 10));
        entity.setStep_frequency(cursor.getInt(offset + 11));
        entity.setStride(cursor.getInt(offset + 12));
        entity.setHeart_rate(cursor.getInt(offset + 13));
        entity.setRoute(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setPace_distance(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setUphill(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setDownhill(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SportInfo entity, long rowId) {
        // Stores the database-assigned id on the entity and returns it as the key AbstractDao
        // tracks for this object.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SportInfo entity) {
        // A null entity yields null instead of an exception; an unsaved entity also yields null.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SportInfo entity) {
        // True when _id is set. The entity is dereferenced directly, so it must not be null.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true allows AbstractDao to write into existing SportInfo objects, such as the key set in
        // updateKeyAfterInsert.
        return true;
    }
    
}

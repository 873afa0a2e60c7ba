/*
 * Maps FemaleHealthInfo objects to rows of the FEMALE_HEALTH_INFO table and back for greenDAO.
 * Column positions are shared by three places that must agree: the Properties ordinals, the
 * 1-based bind indexes used when writing, and the cursor offsets used when reading, so MOOD with
 * ordinal 8 is bound at index 9 and read at offset + 8. The symptom list is stored as one TEXT
 * column through the entity's StringConverter in both directions, and the _id column doubles as
 * the SQLite row id, which is copied back into the entity after an insert.
 */
package com.calrano.runmefit.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "FEMALE_HEALTH_INFO".
 */
public class FemaleHealthInfoDao extends AbstractDao<FemaleHealthInfo, Long> {

    public static final String TABLENAME = "FEMALE_HEALTH_INFO";

    /**
     * Properties of entity FemaleHealthInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name; the
         * ordinal is the column's position in reads and, plus one, its bind index in writes.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Year = new Property(1, int.class, "year", false, "YEAR");
        public final static Property Moth = new Property(2, int.class, "moth", false, "MOTH");
        public final static Property Day = new Property(3, int.class, "day", false, "DAY");
        public final static Property DateType = new Property(4, int.class, "dateType", false, "DATE_TYPE");
        public final static Property IsPeriod = new Property(5, int.class, "isPeriod", false, "IS_PERIOD");
        public final static Property Menalgia = new Property(6, int.class, "menalgia", false, "MENALGIA");
        public final static Property Flow = new Property(7, int.class, "flow", false, "FLOW");
        public final static Property Mood = new Property(8, int.class, "mood", false, "MOOD");
        public final static Property Symptom = new Property(9, String.class, "symptom", false, "SYMPTOM");
        public final static Property Sexual = new Property(10, int.class, "sexual", false, "SEXUAL");
    }

    /**
     * One converter instance serves both binding and reading, so symptom is written and read back
     * by the same conversion.
     */
    private final FemaleHealthInfo.StringConverter symptomConverter = new FemaleHealthInfo.StringConverter();

    public FemaleHealthInfoDao(DaoConfig config) {
        super(config);
    }
    
    public FemaleHealthInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left alone instead of raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id as INTEGER PRIMARY KEY makes it the row id, so a row inserted with _id NULL gets a
        // fresh id from SQLite; every int column is NOT NULL and only SYMPTOM may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"FEMALE_HEALTH_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: _id
                "\"YEAR\" INTEGER NOT NULL ," + // 1: year
                "\"MOTH\" INTEGER NOT NULL ," + // 2: moth
                "\"DAY\" INTEGER NOT NULL ," + // 3: day
                "\"DATE_TYPE\" INTEGER NOT NULL ," + // 4: dateType
                "\"IS_PERIOD\" INTEGER NOT NULL ," + // 5: isPeriod
                "\"MENALGIA\" INTEGER NOT NULL ," + // 6: menalgia
                "\"FLOW\" INTEGER NOT NULL ," + // 7: flow
                "\"MOOD\" INTEGER NOT NULL ," + // 8: mood
                "\"SYMPTOM\" TEXT," + // 9: symptom
                "\"SEXUAL\" INTEGER NOT NULL );"); // 10: sexual
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FEMALE_HEALTH_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FemaleHealthInfo entity) {
        // Clearing first resets every parameter to NULL, so an _id or symptom left unbound is
        // written as NULL, not a value left from the previous entity bound to this reused
        // statement.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            // A null _id is left unbound so SQLite assigns the key, which updateKeyAfterInsert
            // then copies into the entity.
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getYear());
        stmt.bindLong(3, entity.getMoth());
        stmt.bindLong(4, entity.getDay());
        stmt.bindLong(5, entity.getDateType());
        stmt.bindLong(6, entity.getIsPeriod());
        stmt.bindLong(7, entity.getMenalgia());
        stmt.bindLong(8, entity.getFlow());
        stmt.bindLong(9, entity.getMood());
 
        List<String> symptom = entity.getSymptom();
        if (symptom != null) {
            // Index 10 is SYMPTOM, the tenth column; a null list stays NULL instead of being
            // passed to the converter.
            stmt.bindString(10, symptomConverter.convertToDatabaseValue(symptom));
        }
        stmt.bindLong(11, entity.getSexual());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FemaleHealthInfo entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getYear());
        stmt.bindLong(3, entity.getMoth());
        stmt.bindLong(4, entity.getDay());
        stmt.bindLong(5, entity.getDateType());
        stmt.bindLong(6, entity.getIsPeriod());
        stmt.bindLong(7, entity.getMenalgia());
        stmt.bindLong(8, entity.getFlow());
        stmt.bindLong(9, entity.getMood());
 
        List<String> symptom = entity.getSymptom();
        if (symptom != null) {
            stmt.bindString(10, symptomConverter.convertToDatabaseValue(symptom));
        }
        stmt.bindLong(11, entity.getSexual());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, 0 for a plain query; a NULL
        // key gives null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public FemaleHealthInfo readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which must match the column order;
        // the getInt columns are NOT NULL, so none of them reads a NULL.
        FemaleHealthInfo entity = new FemaleHealthInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getInt(offset + 1), // year
            cursor.getInt(offset + 2), // moth
            cursor.getInt(offset + 3), // day
            cursor.getInt(offset + 4), // dateType
            cursor.getInt(offset + 5), // isPeriod
            cursor.getInt(offset + 6), // menalgia
            cursor.getInt(offset + 7), // flow
            cursor.getInt(offset + 8), // mood
            cursor.isNull(offset + 9) ? null : symptomConverter.convertToEntityProperty(cursor.getString(offset + 9)), // symptom
            cursor.getInt(offset + 10) // sexual
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, FemaleHealthInfo entity, int offset) {
        // Refills an existing entity in place, as when refreshing a cached object, using the same
        // offsets as the constructor-based readEntity.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setYear(cursor.getInt(offset + 1));
        entity.setMoth(cursor.getInt(offset + 2));
        entity.setDay(cursor.getInt(offset + 3));
        entity.setDateType(cursor.getInt(offset + 4));
        entity.setIsPeriod(cursor.getInt(offset + 5));
        entity.setMenalgia(cursor.getInt(offset + 6));
        entity.setFlow(cursor.getInt(offset + 7));
        entity.setMood(cursor.getInt(offset + 8));
        entity.setSymptom(cursor.isNull(offset + 9) ? null : symptomConverter.convertToEntityProperty(cursor.getString(offset + 9)));
        entity.setSexual(cursor.getInt(offset + 10));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(FemaleHealthInfo entity, long rowId) {
        // Called after an insert with the row id SQLite used, so the entity now carries its key;
        // inserting with _id null into an empty table gives rowId 1.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(FemaleHealthInfo entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FemaleHealthInfo entity) {
        // Unlike getKey, entity must not be null here; a null _id means the row has no key yet.
        return entity.get_id() != null;
    }

    /**
     * true lets greenDAO's update and refresh operations be used for this entity.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}

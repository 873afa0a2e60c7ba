/*
 * Maps AlarmInfo entities to rows of the ALARM_INFO SQLite table for greenDAO, whose AbstractDao
 * base drives every method here. On insert or update the base calls bindValues to fill a prepared
 * statement. After an insert it passes the new row id to updateKeyAfterInsert. On a query it calls
 * readKey and readEntity with the cursor position where this entity's columns start. The column
 * order, indexes 0 to 5, must match in Properties, createTable, both bindValues overloads and both
 * readEntity methods.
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
 * DAO for table "ALARM_INFO".
*/
public class AlarmInfoDao extends AbstractDao<AlarmInfo, Long> {

    public static final String TABLENAME = "ALARM_INFO";

    /**
     * Properties of entity AlarmInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's cursor position relative to the entity offset and is one
         * less than its statement bind index; the true flag marks _id as the primary key.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property AlarmOnOFF = new Property(1, boolean.class, "alarmOnOFF", false, "ALARM_ON_OFF");
        public final static Property AlarmHour = new Property(2, int.class, "alarmHour", false, "ALARM_HOUR");
        public final static Property AlarmMin = new Property(3, int.class, "alarmMin", false, "ALARM_MIN");
        public final static Property Cycle = new Property(4, String.class, "cycle", false, "CYCLE");
        public final static Property Title = new Property(5, String.class, "title", false, "TITLE");
    }

    /**
     * Turns the cycle list into the single TEXT value stored in CYCLE, and turns that text back
     * into a list; one instance serves every row this DAO handles.
     */
    private final AlarmInfo.StringConverter cycleConverter = new AlarmInfo.StringConverter();

    public AlarmInfoDao(DaoConfig config) {
        super(config);
    }
    
    public AlarmInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists, so it
        // can run on every schema setup. Declaring _id as INTEGER PRIMARY KEY makes it the SQLite
        // row id, so a row inserted without an _id gets a new one.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ALARM_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: _id
                "\"ALARM_ON_OFF\" INTEGER NOT NULL ," + // 1: alarmOnOFF
                "\"ALARM_HOUR\" INTEGER NOT NULL ," + // 2: alarmHour
                "\"ALARM_MIN\" INTEGER NOT NULL ," + // 3: alarmMin
                "\"CYCLE\" TEXT," + // 4: cycle
                "\"TITLE\" TEXT);"); // 5: title
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ALARM_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AlarmInfo entity) {
        // The statement is reused across entities and null fields are skipped rather than bound,
        // so without this clear a value from the previous entity would be written into this row.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        // A null _id leaves parameter 1 NULL, so SQLite assigns the row id, which
        // updateKeyAfterInsert then copies back into the entity.
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        // The boolean is stored as 1 or 0; for example, an enabled alarm at 07:30 binds 1, 7 and
        // 30 to parameters 2, 3 and 4.
        stmt.bindLong(2, entity.getAlarmOnOFF() ? 1L: 0L);
        stmt.bindLong(3, entity.getAlarmHour());
        stmt.bindLong(4, entity.getAlarmMin());
 
        List<String> cycle = entity.getCycle();
        if (cycle != null) {
            stmt.bindString(5, cycleConverter.convertToDatabaseValue(cycle));
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(6, title);
        }
    }

    /**
     * Binds exactly as the DatabaseStatement overload does, but on the raw Android statement, so
     * any change to one overload must also be made in the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AlarmInfo entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getAlarmOnOFF() ? 1L: 0L);
        stmt.bindLong(3, entity.getAlarmHour());
        stmt.bindLong(4, entity.getAlarmMin());
 
        List<String> cycle = entity.getCycle();
        if (cycle != null) {
            stmt.bindString(5, cycleConverter.convertToDatabaseValue(cycle));
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(6, title);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets this entity's columns sit anywhere in a wider cursor, such as one from a
        // join; a NULL key column returns null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AlarmInfo readEntity(Cursor cursor, int offset) {
        // Builds a new entity in column order. ALARM_ON_OFF reads as true for any nonzero value,
        // and a NULL CYCLE or TITLE stays null instead of going through the converter.
        AlarmInfo entity = new AlarmInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getShort(offset + 1) != 0, // alarmOnOFF
            cursor.getInt(offset + 2), // alarmHour
            cursor.getInt(offset + 3), // alarmMin
            cursor.isNull(offset + 4) ? null : cycleConverter.convertToEntityProperty(cursor.getString(offset + 4)), // cycle
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // title
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AlarmInfo entity, int offset) {
        // Refills an existing instance in place, using the same column mapping as the overload
        // that builds a new entity.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAlarmOnOFF(cursor.getShort(offset + 1) != 0);
        entity.setAlarmHour(cursor.getInt(offset + 2));
        entity.setAlarmMin(cursor.getInt(offset + 3));
        entity.setCycle(cursor.isNull(offset + 4) ? null : cycleConverter.convertToEntityProperty(cursor.getString(offset + 4)));
        entity.setTitle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(AlarmInfo entity, long rowId) {
        // Copies the id that SQLite assigned into the entity, so later updates and deletes can
        // find its row.
        entity.set_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AlarmInfo entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(AlarmInfo entity) {
        // An entity without an id is treated as not yet stored.
        return entity.get_id() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true marks entity instances as changeable by the base class, which the key
        // write-back and the in-place readEntity depend on.
        return true;
    }
    
}

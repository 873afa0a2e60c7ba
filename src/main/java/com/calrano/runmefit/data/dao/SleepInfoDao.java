/*
 * Maps SleepInfo objects to rows of the SLEEP_INFO table for greenDAO's AbstractDao, keyed by a
 * nullable Long _id. createTable and dropTable manage the schema. The two bindValues overloads
 * copy an entity into a write statement, and the readEntity methods copy a cursor row back. Column
 * position is the contract they share: the Properties ordinal, the column order in the CREATE
 * statement, the cursor offset and the bind index minus one must all agree. After an insert,
 * updateKeyAfterInsert stores the new row id on the entity.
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
 * DAO for table "SLEEP_INFO".
*/
public class SleepInfoDao extends AbstractDao<SleepInfo, Long> {

    /**
     * createTable and dropTable spell the table name out in their own SQL strings, so renaming the
     * table means changing those literals as well as this one.
     */
    public static final String TABLENAME = "SLEEP_INFO";

    /**
     * Properties of entity SleepInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the ordinal, which is also the cursor offset used in
         * readEntity and one less than the bind index; for example, Date has ordinal 1, is read at
         * offset + 1 and is bound at index 2. Only _id is flagged as the primary key.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Date = new Property(1, long.class, "date", false, "DATE");
        public final static Property Year = new Property(2, int.class, "year", false, "YEAR");
        public final static Property Month = new Property(3, int.class, "month", false, "MONTH");
        public final static Property Day = new Property(4, int.class, "day", false, "DAY");
        public final static Property Hour = new Property(5, int.class, "hour", false, "HOUR");
        public final static Property Minuter = new Property(6, int.class, "minuter", false, "MINUTER");
        /**
         * INDEX is an SQL keyword, which is one reason the CREATE statement below wraps every
         * column name in double quotes.
         */
        public final static Property Index = new Property(7, int.class, "index", false, "INDEX");
        public final static Property OffsetMinute = new Property(8, int.class, "offsetMinute", false, "OFFSET_MINUTE");
        public final static Property SleepStatus = new Property(9, int.class, "sleepStatus", false, "SLEEP_STATUS");
    }

    /**
     * Both constructors hand the table configuration to AbstractDao; this one passes no
     * DaoSession.
     */
    public SleepInfoDao(DaoConfig config) {
        super(config);
    }
    
    public SleepInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS "SLEEP_INFO" (...), so
        // running it against a database that already has the table does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes _id SQLite's row id, so an insert that leaves it unbound gets
        // the next id assigned. The other columns are NOT NULL, which matches the primitive fields
        // that readEntity reads without null checks.
        db.execSQL("CREATE TABLE " + constraint + "\"SLEEP_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: _id
                "\"DATE\" INTEGER NOT NULL ," + // 1: date
                "\"YEAR\" INTEGER NOT NULL ," + // 2: year
                "\"MONTH\" INTEGER NOT NULL ," + // 3: month
                "\"DAY\" INTEGER NOT NULL ," + // 4: day
                "\"HOUR\" INTEGER NOT NULL ," + // 5: hour
                "\"MINUTER\" INTEGER NOT NULL ," + // 6: minuter
                "\"INDEX\" INTEGER NOT NULL ," + // 7: index
                "\"OFFSET_MINUTE\" INTEGER NOT NULL ," + // 8: offsetMinute
                "\"SLEEP_STATUS\" INTEGER NOT NULL);"); // 9: sleepStatus
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error; with true
        // it is silent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SLEEP_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SleepInfo entity) {
        // A statement that is reused keeps earlier bindings until they are cleared. Without this
        // call, an entity with a null _id would be written with the previous entity's id.
        stmt.clearBindings();
 
        // A null _id is left unbound, which SQLite treats as NULL, so an insert lets the database
        // pick the row id; a set _id is written as given.
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        // Bind indices are 1-based, so each field goes to its Property ordinal plus one. Int
        // fields widen to long for bindLong.
        stmt.bindLong(2, entity.getDate());
        stmt.bindLong(3, entity.getYear());
        stmt.bindLong(4, entity.getMonth());
        stmt.bindLong(5, entity.getDay());
        stmt.bindLong(6, entity.getHour());
        stmt.bindLong(7, entity.getMinuter());
        stmt.bindLong(8, entity.getIndex());
        stmt.bindLong(9, entity.getOffsetMinute());
        stmt.bindLong(10, entity.getSleepStatus());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SleepInfo entity) {
        // Same bindings as the DatabaseStatement overload, but against Android's SQLiteStatement.
        // The two must stay identical, or rows written through one path would differ from rows
        // written through the other.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getDate());
        stmt.bindLong(3, entity.getYear());
        stmt.bindLong(4, entity.getMonth());
        stmt.bindLong(5, entity.getDay());
        stmt.bindLong(6, entity.getHour());
        stmt.bindLong(7, entity.getMinuter());
        stmt.bindLong(8, entity.getIndex());
        stmt.bindLong(9, entity.getOffsetMinute());
        stmt.bindLong(10, entity.getSleepStatus());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id yields null here rather than the number getLong would return for it.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SleepInfo readEntity(Cursor cursor, int offset) {
        // Columns are read at offset + ordinal, so this also works when the entity's columns start
        // partway through a joined row; with offset 10, for example, date comes from column 11.
        // Only _id is null-checked.
        SleepInfo entity = new SleepInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getLong(offset + 1), // date
            cursor.getInt(offset + 2), // year
            cursor.getInt(offset + 3), // month
            cursor.getInt(offset + 4), // day
            cursor.getInt(offset + 5), // hour
            cursor.getInt(offset + 6), // minuter
            cursor.getInt(offset + 7), // index
            cursor.getInt(offset + 8), // offsetMinute
            cursor.getInt(offset + 9) // sleepStatus
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SleepInfo entity, int offset) {
        // Overwrites every field of an existing object in the same column order as the constructor
        // call above, so refreshing in place gives the same result as building a new object.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDate(cursor.getLong(offset + 1));
        entity.setYear(cursor.getInt(offset + 2));
        entity.setMonth(cursor.getInt(offset + 3));
        entity.setDay(cursor.getInt(offset + 4));
        entity.setHour(cursor.getInt(offset + 5));
        entity.setMinuter(cursor.getInt(offset + 6));
        entity.setIndex(cursor.getInt(offset + 7));
        entity.setOffsetMinute(cursor.getInt(offset + 8));
        entity.setSleepStatus(cursor.getInt(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SleepInfo entity, long rowId) {
        // Copies the id SQLite assigned onto the entity, so hasKey becomes true and later updates
        // or deletes target this row.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SleepInfo entity) {
        // Returns null both for a null entity and for an entity not yet inserted.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SleepInfo entity) {
        // Unlike getKey, this reads the entity without a null check, so callers must pass a
        // non-null entity.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao write into existing entity objects, such as setting the
        // key after insert through updateKeyAfterInsert.
        return true;
    }
    
}

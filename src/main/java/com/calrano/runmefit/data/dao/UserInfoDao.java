/*
 * Maps UserInfo to the sixteen-column USER_INFO table for greenDAO's AbstractDao, which calls
 * these overrides when it inserts, updates and loads rows. One positional layout ties the pieces
 * together: property ordinal n is cursor column offset+n in the read methods, statement parameter
 * n+1 in bindValues, and the n-th column in createTable. Adding or moving a field therefore means
 * changing Properties, createTable, both bindValues overloads, both readEntity overloads and the
 * UserInfo constructor together.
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
 * DAO for table "USER_INFO".
*/
public class UserInfoDao extends AbstractDao<UserInfo, Long> {

    public static final String TABLENAME = "USER_INFO";

    /**
     * Properties of entity UserInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, field name, primary-key flag and column name;
         * only _id is flagged as the key, and its column keeps the lower-case name _id while the
         * others are upper-case snake case.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Sex = new Property(1, int.class, "sex", false, "SEX");
        public final static Property Age = new Property(2, int.class, "age", false, "AGE");
        public final static Property Height = new Property(3, int.class, "height", false, "HEIGHT");
        public final static Property Stride = new Property(4, int.class, "stride", false, "STRIDE");
        public final static Property TargetStep = new Property(5, int.class, "targetStep", false, "TARGET_STEP");
        public final static Property TargetMileage = new Property(6, int.class, "targetMileage", false, "TARGET_MILEAGE");
        public final static Property TargetCalorie = new Property(7, int.class, "targetCalorie", false, "TARGET_CALORIE");
        public final static Property Birthday_y = new Property(8, int.class, "birthday_y", false, "BIRTHDAY_Y");
        public final static Property Birthday_m = new Property(9, int.class, "birthday_m", false, "BIRTHDAY_M");
        public final static Property Birthday_d = new Property(10, int.class, "birthday_d", false, "BIRTHDAY_D");
        public final static Property Weight = new Property(11, String.class, "weight", false, "WEIGHT");
        public final static Property NickName = new Property(12, String.class, "nickName", false, "NICK_NAME");
        public final static Property Motto = new Property(13, String.class, "motto", false, "MOTTO");
        public final static Property HeadPath = new Property(14, String.class, "headPath", false, "HEAD_PATH");
        public final static Property BgPath = new Property(15, String.class, "bgPath", false, "BG_PATH");
    }

    public UserInfoDao(DaoConfig config) {
        super(config);
    }
    
    public UserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Ints become INTEGER NOT NULL and Strings become TEXT with no constraint, matching which
        // fields bindValues always binds and which it may leave NULL; passing true for ifNotExists
        // turns a repeat call into a no-op instead of an error.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: _id
                "\"SEX\" INTEGER NOT NULL ," + // 1: sex
                "\"AGE\" INTEGER NOT NULL ," + // 2: age
                "\"HEIGHT\" INTEGER NOT NULL ," + // 3: height
                "\"STRIDE\" INTEGER NOT NULL ," + // 4: stride
                "\"TARGET_STEP\" INTEGER NOT NULL ," + // 5: targetStep
                "\"TARGET_MILEAGE\" INTEGER NOT NULL ," + // 6: targetMileage
                "\"TARGET_CALORIE\" INTEGER NOT NULL ," + // 7: targetCalorie
                "\"BIRTHDAY_Y\" INTEGER NOT NULL ," + // 8: birthday_y
                "\"BIRTHDAY_M\" INTEGER NOT NULL ," + // 9: birthday_m
                "\"BIRTHDAY_D\" INTEGER NOT NULL ," + // 10: birthday_d
                "\"WEIGHT\" TEXT ," + // 11: weight
                "\"NICK_NAME\" TEXT ," + // 12: nickName
                "\"MOTTO\" TEXT ," + // 13: motto
                "\"HEAD_PATH\" TEXT ," + // 14: headPath
                "\"BG_PATH\" TEXT);"); // 15: bgPath
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfo entity) {
        // Clearing first resets all sixteen parameters to NULL; the statement may be reused, and a
        // field skipped below would otherwise keep the previous entity's value.
        stmt.clearBindings();
 
        // A null key leaves parameter 1 NULL, and since _id is an INTEGER PRIMARY KEY, SQLite then
        // assigns a new row id on insert.
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        // Primitive ints cannot be null, so parameters 2 to 11 are always bound; each is widened
        // to long for bindLong.
        stmt.bindLong(2, entity.getSex());
        stmt.bindLong(3, entity.getAge());
        stmt.bindLong(4, entity.getHeight());
        stmt.bindLong(5, entity.getStride());
        stmt.bindLong(6, entity.getTargetStep());
        stmt.bindLong(7, entity.getTargetMileage());
        stmt.bindLong(8, entity.getTargetCalorie());
        stmt.bindLong(9, entity.getBirthday_y());
        stmt.bindLong(10, entity.getBirthday_m());
        stmt.bindLong(11, entity.getBirthday_d());

        // Strings are bound only when non-null, otherwise the parameter stays NULL from
        // clearBindings; an entity with a null weight and a set nickName leaves parameter 12 NULL
        // and binds parameter 13.
        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(12, weight);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(13, nickName);
        }

        String motto = entity.getMotto();
        if (motto != null) {
            stmt.bindString(14, motto);
        }

        String headPath = entity.getHeadPath();
        if (headPath != null) {
            stmt.bindString(15, headPath);
        }

        String bgPath = entity.getBgPath();
        if (bgPath != null) {
            stmt.bindString(16, bgPath);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for a raw Android SQLiteStatement; the two
     * bodies must stay identical or writes would differ by which statement type the base class
     * uses.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfo entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getSex());
        stmt.bindLong(3, entity.getAge());
        stmt.bindLong(4, entity.getHeight());
        stmt.bindLong(5, entity.getStride());
        stmt.bindLong(6, entity.getTargetStep());
        stmt.bindLong(7, entity.getTargetMileage());
        stmt.bindLong(8, entity.getTargetCalorie());
        stmt.bindLong(9, entity.getBirthday_y());
        stmt.bindLong(10, entity.getBirthday_m());
        stmt.bindLong(11, entity.getBirthday_d());

        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(12, weight);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(13, nickName);
        }

        String motto = entity.getMotto();
        if (motto != null) {
            stmt.bindString(14, motto);
        }

        String headPath = entity.getHeadPath();
        if (headPath != null) {
            stmt.bindString(15, headPath);
        }

        String bgPath = entity.getBgPath();
        if (bgPath != null) {
            stmt.bindString(16, bgPath);
        }
    }

    /**
     * Reads only the key column at offset, the index of this entity's first column in the cursor
     * row; a NULL there yields null rather than 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UserInfo readEntity(Cursor cursor, int offset) {
        // Builds a new entity from columns offset+0 to offset+15 in constructor order; only the
        // key and the five TEXT columns are null-checked, because the ten int columns are NOT
        // NULL. With offset 0, column 11 becomes weight and column 15 becomes bgPath.
        UserInfo entity = new UserInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getInt(offset + 1), // sex
            cursor.getInt(offset + 2), // age
            cursor.getInt(offset + 3), // height
            cursor.getInt(offset + 4), // stride
            cursor.getInt(offset + 5), // targetStep
            cursor.getInt(offset + 6), // targetMileage
            cursor.getInt(offset + 7), // targetCalorie
            cursor.getInt(offset + 8), // birthday_y
            cursor.getInt(offset + 9), // birthday_m
            cursor.getInt(offset + 10), // birthday_d
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // weight
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // nickName
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // motto
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // headPath
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // bgPath
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserInfo entity, int offset) {
        // Overwrites every field of an existing entity, setting fields to null where their columns
        // are NULL, so nothing from the object's earlier state survives.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSex(cursor.getInt(offset + 1));
        entity.setAge(cursor.getInt(offset + 2));
        entity.setHeight(cursor.getInt(offset + 3));
        entity.setStride(cursor.getInt(offset + 4));
        entity.setTargetStep(cursor.getInt(offset + 5));
        entity.setTargetMileage(cursor.getInt(offset + 6));
        entity.setTargetCalorie(cursor.getInt(offset + 7));
        entity.setBirthday_y(cursor.getInt(offset + 8));
        entity.setBirthday_m(cursor.getInt(offset + 9));
        entity.setBirthday_d(cursor.getInt(offset + 10));
        entity.setWeight(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setNickName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setMotto(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setHeadPath(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setBgPath(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
     }
    
    /**
     * Receives the row id SQLite returned for the insert, which equals _id because _id is the
     * INTEGER PRIMARY KEY; an entity inserted with a null key and given row id 7 gets _id 7, and 7
     * is returned as its key.
     */
    @Override
    protected final Long updateKeyAfterInsert(UserInfo entity, long rowId) {
        entity.set_id(rowId);
        return rowId;
    }
    
    /**
     * Returns null both for a null entity and for one not yet inserted.
     */
    @Override
    public Long getKey(UserInfo entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey this dereferences entity directly, so callers must pass a non-null entity.
     */
    @Override
    public boolean hasKey(UserInfo entity) {
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}

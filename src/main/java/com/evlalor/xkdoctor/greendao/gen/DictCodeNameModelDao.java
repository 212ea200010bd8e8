/*
 * Maps DictCodeNameModel objects to rows of one SQLite table through greenDAO. Properties, the
 * CREATE TABLE text, the two bindValues overloads and both cursor readers all follow the same
 * twelve-column order, with formid as the INTEGER PRIMARY KEY stored in _id. Writes go from entity
 * to statement through bindValues, reads go from cursor to entity through readEntity, and after an
 * insert updateKeyAfterInsert copies the new row id back into formid. Adding or moving a column
 * means changing every one of these places together.
 */
package com.evlalor.xkdoctor.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evlalor.xkdoctor.web.DictCodeNameModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DICT_CODE_NAME_MODEL".
 */
public class DictCodeNameModelDao extends AbstractDao<DictCodeNameModel, Long> {

    /**
     * Table name constant; createTable and dropTable spell the name out literally instead of
     * reading it, so a rename must touch all three.
     */
    public static final String TABLENAME = "DICT_CODE_NAME_MODEL";

    /**
     * Properties of entity DictCodeNameModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, field name, primary-key flag and column name;
         * ordinals match the cursor index, so Formid at 0 reads column offset+0, and it is the
         * only primary key, mapped to _id.
         */
        public final static Property Formid = new Property(0, Long.class, "formid", true, "_id");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property DictName = new Property(2, String.class, "dictName", false, "DICT_NAME");
        public final static Property DictKey = new Property(3, String.class, "dictKey", false, "DICT_KEY");
        public final static Property DictValue = new Property(4, String.class, "dictValue", false, "DICT_VALUE");
        /**
         * SortNo is a primitive int matching the NOT NULL column, so it has no null state anywhere
         * in this class.
         */
        public final static Property SortNo = new Property(5, int.class, "sortNo", false, "SORT_NO");
        public final static Property ProdCode = new Property(6, String.class, "prodCode", false, "PROD_CODE");
        public final static Property ParentDictId = new Property(7, String.class, "parentDictId", false, "PARENT_DICT_ID");
        public final static Property OrgCode = new Property(8, String.class, "orgCode", false, "ORG_CODE");
        public final static Property EnabledFlag = new Property(9, String.class, "enabledFlag", false, "ENABLED_FLAG");
        public final static Property CreateTime = new Property(10, String.class, "createTime", false, "CREATE_TIME");
        public final static Property AppCode = new Property(11, String.class, "appCode", false, "APP_CODE");
    }


    /**
     * Builds the DAO without a session.
     */
    public DictCodeNameModelDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Session-aware form, which DaoSession calls with its own cloned config.
     */
    public DictCodeNameModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must follow the Property ordinals; _id is INTEGER PRIMARY KEY, so
        // SQLite fills it with the rowid when a row is inserted with it NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DICT_CODE_NAME_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: formid
                "\"ID\" TEXT," + // 1: id
                "\"DICT_NAME\" TEXT," + // 2: dictName
                "\"DICT_KEY\" TEXT," + // 3: dictKey
                "\"DICT_VALUE\" TEXT," + // 4: dictValue
                "\"SORT_NO\" INTEGER NOT NULL ," + // 5: sortNo
                "\"PROD_CODE\" TEXT," + // 6: prodCode
                "\"PARENT_DICT_ID\" TEXT," + // 7: parentDictId
                "\"ORG_CODE\" TEXT," + // 8: orgCode
                "\"ENABLED_FLAG\" TEXT," + // 9: enabledFlag
                "\"CREATE_TIME\" TEXT," + // 10: createTime
                "\"APP_CODE\" TEXT);"); // 11: appCode
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is absent makes SQLite raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DICT_CODE_NAME_MODEL\"";
        db.execSQL(sql);
    }

    /**
     * Binds one entity onto greenDAO's statement wrapper; statement slots are 1-based, so each
     * value goes to its Property ordinal plus one, e.g. appCode at ordinal 11 goes to slot 12.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DictCodeNameModel entity) {
        // Statements may be reused across entities, so clearing first stops a value from the
        // previous entity leaking into a slot this entity leaves unbound; skipped slots then bind
        // as NULL.
        stmt.clearBindings();
 
        // A null formid leaves slot 1 unbound, so an insert stores NULL and SQLite chooses the
        // key; a set formid writes that exact key.
        Long formid = entity.getFormid();
        if (formid != null) {
            stmt.bindLong(1, formid);
        }
 
        // Null strings are skipped rather than bound, which stores NULL in that column.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String dictName = entity.getDictName();
        if (dictName != null) {
            stmt.bindString(3, dictName);
        }
 
        String dictKey = entity.getDictKey();
        if (dictKey != null) {
            stmt.bindString(4, dictKey);
        }
 
        String dictValue = entity.getDictValue();
        if (dictValue != null) {
            stmt.bindString(5, dictValue);
        }
        // sortNo is bound every time with no null check because it is a primitive.
        stmt.bindLong(6, entity.getSortNo());
 
        String prodCode = entity.getProdCode();
        if (prodCode != null) {
            stmt.bindString(7, prodCode);
        }
 
        String parentDictId = entity.getParentDictId();
        if (parentDictId != null) {
            stmt.bindString(8, parentDictId);
        }
 
        String orgCode = entity.getOrgCode();
        if (orgCode != null) {
            stmt.bindString(9, orgCode);
        }
 
        String enabledFlag = entity.getEnabledFlag();
        if (enabledFlag != null) {
            stmt.bindString(10, enabledFlag);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(11, createTime);
        }
 
        String appCode = entity.getAppCode();
        if (appCode != null) {
            stmt.bindString(12, appCode);
        }
    }

    /**
     * Same binding for a raw Android SQLiteStatement; both overloads must stay in step, slot for
     * slot.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DictCodeNameModel entity) {
        // Cleared for the same reason as in the other overload.
        stmt.clearBindings();
 
        Long formid = entity.getFormid();
        if (formid != null) {
            stmt.bindLong(1, formid);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String dictName = entity.getDictName();
        if (dictName != null) {
            stmt.bindString(3, dictName);
        }
 
        String dictKey = entity.getDictKey();
        if (dictKey != null) {
            stmt.bindString(4, dictKey);
        }
 
        String dictValue = entity.getDictValue();
        if (dictValue != null) {
            stmt.bindString(5, dictValue);
        }
        stmt.bindLong(6, entity.getSortNo());
 
        String prodCode = entity.getProdCode();
        if (prodCode != null) {
            stmt.bindString(7, prodCode);
        }
 
        String parentDictId = entity.getParentDictId();
        if (parentDictId != null) {
            stmt.bindString(8, parentDictId);
        }
 
        String orgCode = entity.getOrgCode();
        if (orgCode != null) {
            stmt.bindString(9, orgCode);
        }
 
        String enabledFlag = entity.getEnabledFlag();
        if (enabledFlag != null) {
            stmt.bindString(10, enabledFlag);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(11, createTime);
        }
 
        String appCode = entity.getAppCode();
        if (appCode != null) {
            stmt.bindString(12, appCode);
        }
    }

    /**
     * Reads the primary key from the first column of this entity's block, returning null when _id
     * is NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DictCodeNameModel readEntity(Cursor cursor, int offset) {
        // Builds a new entity through its all-fields constructor in column order; offset is where
        // this entity's columns begin, so with offset 3 formid comes from column 3 and appCode
        // from column 14.
        DictCodeNameModel entity = new DictCodeNameModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // formid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // dictName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // dictKey
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // dictValue
            cursor.getInt(offset + 5), // sortNo
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // prodCode
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // parentDictId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // orgCode
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // enabledFlag
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // createTime
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // appCode
        );
        // sortNo was read with getInt and no isNull test, relying on its NOT NULL column.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DictCodeNameModel entity, int offset) {
        // Fills an existing entity instead of allocating one, with the same column layout and null
        // handling as the constructor-based reader.
        entity.setFormid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDictName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDictKey(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDictValue(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // No isNull check for sortNo, matching its NOT NULL column.
        entity.setSortNo(cursor.getInt(offset + 5));
        entity.setProdCode(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setParentDictId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setOrgCode(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setEnabledFlag(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCreateTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setAppCode(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DictCodeNameModel entity, long rowId) {
        // After an insert, the SQLite row id becomes formid, e.g. an entity inserted with formid
        // null and given rowid 42 ends up with formid 42.
        entity.setFormid(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DictCodeNameModel entity) {
        // A null entity yields null rather than an exception.
        if(entity != null) {
            return entity.getFormid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(DictCodeNameModel entity) {
        // An entity counts as keyed once formid is non-null; the entity itself must be non-null,
        // since getFormid is called on it directly.
        return entity.getFormid() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the greenDAO base class that this entity type supports updates.
        return true;
    }
    
}

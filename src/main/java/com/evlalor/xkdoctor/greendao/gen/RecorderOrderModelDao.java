/*
 * Maps RecorderOrderModel objects to rows of the RECORDER_ORDER_MODEL table for greenDAO, keyed by
 * the string recId rather than a SQLite row id. createTable and dropTable build the table's SQL,
 * the two bindValues methods write an entity's eight fields into statement parameters 1 to 8, and
 * readKey and both readEntity methods read them back from cursor positions offset+0 to offset+7.
 * The Properties ordinals, the CREATE TABLE column order, the bind indexes and the cursor offsets
 * all follow the same order, so a column added or moved in one place must be changed in every
 * place.
 */
package com.evlalor.xkdoctor.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evlalor.xkdoctor.model.RecorderOrderModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "RECORDER_ORDER_MODEL".
*/
public class RecorderOrderModelDao extends AbstractDao<RecorderOrderModel, String> {

    /**
     * Table name, matching the quoted name used in the create and drop statements below.
     */
    public static final String TABLENAME = "RECORDER_ORDER_MODEL";

    /**
     * Properties of entity RecorderOrderModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is flagged as the primary key (the fourth argument is true) and matches
         * REC_ID, bind index 1 and cursor offset+0.
         */
        public final static Property RecId = new Property(0, String.class, "recId", true, "REC_ID");
        public final static Property OrderId = new Property(1, String.class, "orderId", false, "ORDER_ID");
        /**
         * sortNo is a primitive int and its column is NOT NULL, so it is always bound and read,
         * with no null check.
         */
        public final static Property SortNo = new Property(2, int.class, "sortNo", false, "SORT_NO");
        public final static Property CreateTime = new Property(3, String.class, "createTime", false, "CREATE_TIME");
        public final static Property StartTime = new Property(4, String.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(5, String.class, "endTime", false, "END_TIME");
        public final static Property LocalUrl = new Property(6, String.class, "localUrl", false, "LOCAL_URL");
        public final static Property RemoteUrl = new Property(7, String.class, "remoteUrl", false, "REMOTE_URL");
    }


    /**
     * Builds the DAO without a session, so it is not tied to any DaoSession.
     */
    public RecorderOrderModelDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO bound to a session, which is how DaoSession-created DAOs are made.
     */
    public RecorderOrderModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement gets "IF NOT EXISTS ", so running it against an
        // existing table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"RECORDER_ORDER_MODEL\" (" + //
                "\"REC_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: recId
                "\"ORDER_ID\" TEXT," + // 1: orderId
                "\"SORT_NO\" INTEGER NOT NULL ," + // 2: sortNo
                "\"CREATE_TIME\" TEXT," + // 3: createTime
                "\"START_TIME\" TEXT," + // 4: startTime
                "\"END_TIME\" TEXT," + // 5: endTime
                "\"LOCAL_URL\" TEXT," + // 6: localUrl
                "\"REMOTE_URL\" TEXT);"); // 7: remoteUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there does not fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RECORDER_ORDER_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RecorderOrderModel entity) {
        // The statement is reused between entities, so old bindings are cleared first. Without
        // this, a null field would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        String recId = entity.getRecId();
        // Null fields are skipped, which leaves that parameter unbound and so NULL after
        // clearBindings. The same pattern repeats for each String column.
        if (recId != null) {
            stmt.bindString(1, recId);
        }
 
        String orderId = entity.getOrderId();
        if (orderId != null) {
            stmt.bindString(2, orderId);
        }
        // The int sortNo is widened to long, because SQLite binds integers as 64-bit values.
        stmt.bindLong(3, entity.getSortNo());
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(4, createTime);
        }
 
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(5, startTime);
        }
 
        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(6, endTime);
        }
 
        String localUrl = entity.getLocalUrl();
        if (localUrl != null) {
            stmt.bindString(7, localUrl);
        }
 
        String remoteUrl = entity.getRemoteUrl();
        if (remoteUrl != null) {
            stmt.bindString(8, remoteUrl);
        }
    }

    /**
     * Same mapping as the DatabaseStatement version, for the platform's SQLiteStatement. Both must
     * stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RecorderOrderModel entity) {
        stmt.clearBindings();
 
        String recId = entity.getRecId();
        if (recId != null) {
            stmt.bindString(1, recId);
        }
 
        String orderId = entity.getOrderId();
        if (orderId != null) {
            stmt.bindString(2, orderId);
        }
        stmt.bindLong(3, entity.getSortNo());
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(4, createTime);
        }
 
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(5, startTime);
        }
 
        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(6, endTime);
        }
 
        String localUrl = entity.getLocalUrl();
        if (localUrl != null) {
            stmt.bindString(7, localUrl);
        }
 
        String remoteUrl = entity.getRemoteUrl();
        if (remoteUrl != null) {
            stmt.bindString(8, remoteUrl);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block. offset lets the entity start at a
        // later column, for example in a joined cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public RecorderOrderModel readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order. A NULL text column becomes null, and sortNo
        // is read directly because its column cannot be NULL.
        RecorderOrderModel entity = new RecorderOrderModel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // recId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // orderId
            cursor.getInt(offset + 2), // sortNo
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // createTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // startTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // endTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // localUrl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // remoteUrl
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, RecorderOrderModel entity, int offset) {
        // Refreshes an existing instance in place, using the same offsets and null handling as the
        // constructor form.
        entity.setRecId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setOrderId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSortNo(cursor.getInt(offset + 2));
        entity.setCreateTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStartTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEndTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLocalUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRemoteUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    @Override
    protected final String updateKeyAfterInsert(RecorderOrderModel entity, long rowId) {
        // rowId is ignored. The key is the recId already set before insert, so an insert never
        // changes it.
        return entity.getRecId();
    }
    
    @Override
    public String getKey(RecorderOrderModel entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getRecId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RecorderOrderModel entity) {
        // Unlike getKey, this reads from entity without a null check, so it expects a non-null
        // entity. A null recId means the entity has no key yet.
        return entity.getRecId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update rows of this table, not only insert and delete them.
        return true;
    }
    
}

/*
 * Maps KuaijiehuifuBean objects to the two-column KUAIJIEHUIFU_BEAN table for greenDAO's
 * AbstractDao. createTable builds the table with a unique index over both columns. The bindValues
 * overloads copy unreadCount and Loginid into statement parameters 1 and 2, and the readEntity
 * overloads read them back from cursor positions offset and offset + 1. The entity has no key, so
 * the key methods report none.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.example.mylibraryslow.greendaobean.KuaijiehuifuBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "KUAIJIEHUIFU_BEAN".
*/
public class KuaijiehuifuBeanDao extends AbstractDao<KuaijiehuifuBean, Void> {

    public static final String TABLENAME = "KUAIJIEHUIFU_BEAN";

    /**
     * Properties of entity KuaijiehuifuBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 and 1 are the cursor offsets readEntity adds and are one less than the
         * parameter indexes bindValues uses; neither property is flagged as a primary key.
         */
        public final static Property UnreadCount = new Property(0, String.class, "unreadCount", false, "UNREAD_COUNT");
        public final static Property Loginid = new Property(1, String.class, "Loginid", false, "LOGINID");
    }


    public KuaijiehuifuBeanDao(DaoConfig config) {
        super(config);
    }
    
    public KuaijiehuifuBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Shared by the table and the index statements, so ifNotExists makes both creations skip
        // an object that already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Both columns are nullable TEXT; SQLite does not treat NULLs as equal in a unique index,
        // so rows with a NULL in either column never conflict with each other.
        db.execSQL("CREATE TABLE " + constraint + "\"KUAIJIEHUIFU_BEAN\" (" + //
                "\"UNREAD_COUNT\" TEXT," + // 0: unreadCount
                "\"LOGINID\" TEXT);"); // 1: Loginid
        // The unique index is on UNREAD_COUNT with LOGINID, so saving a reply text that this login
        // already has replaces its row, while another login keeps its own row with the same text.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_KUAIJIEHUIFU_BEAN_UNREAD_COUNT_LOGINID ON \"KUAIJIEHUIFU_BEAN\"" +
                " (\"UNREAD_COUNT\" ASC,\"LOGINID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping the table also removes its two-column unique index.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"KUAIJIEHUIFU_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, KuaijiehuifuBean entity) {
        // Clearing first leaves a null field bound as NULL instead of a value from an earlier use
        // of the statement.
        stmt.clearBindings();
 
        String unreadCount = entity.getUnreadCount();
        if (unreadCount != null) {
            stmt.bindString(1, unreadCount);
        }
 
        String Loginid = entity.getLoginid();
        if (Loginid != null) {
            stmt.bindString(2, Loginid);
        }
    }

    /**
     * Must bind the same values at the same indexes as the DatabaseStatement overload above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, KuaijiehuifuBean entity) {
        stmt.clearBindings();
 
        String unreadCount = entity.getUnreadCount();
        if (unreadCount != null) {
            stmt.bindString(1, unreadCount);
        }
 
        String Loginid = entity.getLoginid();
        if (Loginid != null) {
            stmt.bindString(2, Loginid);
        }
    }

    /**
     * Always null, since the table has no key column to read.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /**
     * With offset 0, unreadCount comes from column 0 and Loginid from column 1; a NULL column
     * becomes a null field.
     */
    @Override
    public KuaijiehuifuBean readEntity(Cursor cursor, int offset) {
        KuaijiehuifuBean entity = new KuaijiehuifuBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // unreadCount
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // Loginid
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, KuaijiehuifuBean entity, int offset) {
        entity.setUnreadCount(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setLoginid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final Void updateKeyAfterInsert(KuaijiehuifuBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(KuaijiehuifuBean entity) {
        return null;
    }

    /**
     * Always false, and getKey is always null, so AbstractDao sees every KuaijiehuifuBean as
     * keyless.
     */
    @Override
    public boolean hasKey(KuaijiehuifuBean entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}

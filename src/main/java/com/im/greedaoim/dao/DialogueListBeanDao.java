/*
 * Maps DialogueListBean objects to rows of the DIALOGUE_LIST_BEAN table, which has twenty-one
 * columns and no primary key property. Properties fixes each field's ordinal and column name, and
 * createTable declares the columns in the same order. bindValues writes each field to statement
 * parameter ordinal plus one, and readEntity reads it back at cursor offset plus ordinal. These
 * four places must therefore change together. The lastMessageListBean field is stored as TEXT
 * through MessageListBeanConverter in both directions. The key-related overrides return null or
 * false because the entity carries no key.
 */
package com.im.greedaoim.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.example.myim.bean.DialogueListBean;
import com.example.myim.bean.MessageListBean;
import com.example.myim.bean.MessageListBeanConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "DIALOGUE_LIST_BEAN".
*/
public class DialogueListBeanDao extends AbstractDao<DialogueListBean, Void> {

    /**
     * The table name is also written out in the createTable, index and dropTable SQL, so renaming
     * it needs every place changed.
     */
    public static final String TABLENAME = "DIALOGUE_LIST_BEAN";

    /**
     * Properties of entity DialogueListBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the ordinal. It is the cursor offset in readEntity and, plus one,
         * the bind index in bindValues. false marks the property as not the primary key. For
         * example, NeedSendMsg has ordinal 20, so it is read at offset + 20 and bound at parameter
         * 21.
         */
        public final static Property DialogueId = new Property(0, String.class, "dialogueId", false, "DIALOGUE_ID");
        /**
         * int and long properties map to NOT NULL INTEGER columns and are always bound, so an
         * unset field stores 0 rather than NULL.
         */
        public final static Property Type = new Property(1, int.class, "type", false, "TYPE");
        public final static Property Scene = new Property(2, String.class, "scene", false, "SCENE");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Icon = new Property(4, String.class, "icon", false, "ICON");
        public final static Property DialogueDesc = new Property(5, String.class, "dialogueDesc", false, "DIALOGUE_DESC");
        public final static Property Notice = new Property(6, String.class, "notice", false, "NOTICE");
        public final static Property ProdCode = new Property(7, String.class, "prodCode", false, "PROD_CODE");
        public final static Property UpdateTime = new Property(8, String.class, "updateTime", false, "UPDATE_TIME");
        public final static Property Lastcontent = new Property(9, String.class, "lastcontent", false, "LASTCONTENT");
        public final static Property FriendName = new Property(10, String.class, "friendName", false, "FRIEND_NAME");
        public final static Property FriendPortrait = new Property(11, String.class, "friendPortrait", false, "FRIEND_PORTRAIT");
        public final static Property DialogueType = new Property(12, int.class, "dialogueType", false, "DIALOGUE_TYPE");
        public final static Property UserId = new Property(13, String.class, "userId", false, "USER_ID");
        public final static Property PatientId = new Property(14, String.class, "patientId", false, "PATIENT_ID");
        public final static Property OtheruserId = new Property(15, String.class, "otheruserId", false, "OTHERUSER_ID");
        /**
         * Declared as String because the column holds the converter's text, although the entity
         * field itself is a MessageListBean.
         */
        public final static Property LastMessageListBean = new Property(16, String.class, "lastMessageListBean", false, "LAST_MESSAGE_LIST_BEAN");
        public final static Property LoginId = new Property(17, String.class, "loginId", false, "LOGIN_ID");
        /**
         * A long maps to SQLite's 64-bit INTEGER and is read with getLong, so the full long range
         * survives a round trip.
         */
        public final static Property Timestamp = new Property(18, long.class, "timestamp", false, "TIMESTAMP");
        /**
         * A TEXT column, so queries compare and sort it as text; for example, '10' orders before
         * '9'.
         */
        public final static Property UnreadCount = new Property(19, String.class, "unreadCount", false, "UNREAD_COUNT");
        public final static Property NeedSendMsg = new Property(20, String.class, "needSendMsg", false, "NEED_SEND_MSG");
    }

    /**
     * One converter instance serves both bindValues overloads and both readEntity methods.
     */
    private final MessageListBeanConverter lastMessageListBeanConverter = new MessageListBeanConverter();

    public DialogueListBeanDao(DaoConfig config) {
        super(config);
    }
    
    public DialogueListBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is reused for the unique index statement, so with ifNotExists both
        // CREATE statements are skipped when already present.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order must match the Properties ordinals, because reads use positional cursor
        // offsets. The unique index that follows makes a plain insert fail with a constraint error
        // when a row with the same non-null dialogueId exists. SQLite treats NULLs as distinct, so
        // any number of rows may have a null dialogueId.
        db.execSQL("CREATE TABLE " + constraint + "\"DIALOGUE_LIST_BEAN\" (" + //
                "\"DIALOGUE_ID\" TEXT," + // 0: dialogueId
                "\"TYPE\" INTEGER NOT NULL ," + // 1: type
                "\"SCENE\" TEXT," + // 2: scene
                "\"NAME\" TEXT," + // 3: name
                "\"ICON\" TEXT," + // 4: icon
                "\"DIALOGUE_DESC\" TEXT," + // 5: dialogueDesc
                "\"NOTICE\" TEXT," + // 6: notice
                "\"PROD_CODE\" TEXT," + // 7: prodCode
                "\"UPDATE_TIME\" TEXT," + // 8: updateTime
                "\"LASTCONTENT\" TEXT," + // 9: lastcontent
                "\"FRIEND_NAME\" TEXT," + // 10: friendName
                "\"FRIEND_PORTRAIT\" TEXT," + // 11: friendPortrait
                "\"DIALOGUE_TYPE\" INTEGER NOT NULL ," + // 12: dialogueType
                "\"USER_ID\" TEXT," + // 13: userId
                "\"PATIENT_ID\" TEXT," + // 14: patientId
                "\"OTHERUSER_ID\" TEXT," + // 15: otheruserId
                "\"LAST_MESSAGE_LIST_BEAN\" TEXT," + // 16: lastMessageListBean
                "\"LOGIN_ID\" TEXT," + // 17: loginId
                "\"TIMESTAMP\" INTEGER NOT NULL ," + // 18: timestamp
                "\"UNREAD_COUNT\" TEXT," + // 19: unreadCount
                "\"NEED_SEND_MSG\" TEXT);"); // 20: needSendMsg
        // 创建DIALOGUE_ID唯一索引，避免重复插入
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_DIALOGUE_LIST_BEAN_DIALOGUE_ID ON \"DIALOGUE_LIST_BEAN\"" +
                " (\"DIALOGUE_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Drops only the table; SQLite removes the table's unique index along with it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DIALOGUE_LIST_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DialogueListBean entity) {
        // Clearing resets every parameter to NULL. A field skipped below because it is null is
        // then written as NULL instead of a value left over from an earlier entity bound to the
        // same statement.
        stmt.clearBindings();
 
        // Nullable fields are bound only when set, at the Properties ordinal plus one; dialogueId,
        // ordinal 0, binds at parameter 1.
        String dialogueId = entity.getDialogueId();
        if (dialogueId != null) {
            stmt.bindString(1, dialogueId);
        }
        // Primitive fields are bound without a null check, which satisfies the NOT NULL column.
        stmt.bindLong(2, entity.getType());
 
        String scene = entity.getScene();
        if (scene != null) {
            stmt.bindString(3, scene);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(5, icon);
        }
 
        String dialogueDesc = entity.getDialogueDesc();
        if (dialogueDesc != null) {
            stmt.bindString(6, dialogueDesc);
        }
 
        String notice = entity.getNotice();
        if (notice != null) {
            stmt.bindString(7, notice);
        }
 
        String prodCode = entity.getProdCode();
        if (prodCode != null) {
            stmt.bindString(8, prodCode);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(9, updateTime);
        }
 
        String lastcontent = entity.getLastcontent();
        if (lastcontent != null) {
            stmt.bindString(10, lastcontent);
        }
 
        String friendName = entity.getFriendName();
        if (friendName != null) {
            stmt.bindString(11, friendName);
        }
 
        String friendPortrait = entity.getFriendPortrait();
        if (friendPortrait != null) {
            stmt.bindString(12, friendPortrait);
        }
        // dialogueType has ordinal 12 and binds at 13, NOT NULL like type.
        stmt.bindLong(13, entity.getDialogueType());
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(14, userId);
        }
 
        String patientId = entity.getPatientId();
        if (patientId != null) {
            stmt.bindString(15, patientId);
        }
 
        String otheruserId = entity.getOtheruserId();
        if (otheruserId != null) {
            stmt.bindString(16, otheruserId);
        }
 
        MessageListBean lastMessageListBean = entity.getLastMessageListBean();
        if (lastMessageListBean != null) {
            // A null bean leaves parameter 17 NULL. Otherwise the converter's text is stored, and
            // readEntity passes that text back to convertToEntityProperty.
            stmt.bindString(17, lastMessageListBeanConverter.convertToDatabaseValue(lastMessageListBean));
        }
 
        String loginId = entity.getLoginId();
        if (loginId != null) {
            stmt.bindString(18, loginId);
        }
        // timestamp is bound as a long at parameter 19 with no narrowing.
        stmt.bindLong(19, entity.getTimestamp());
 
        String unreadCount = entity.getUnreadCount();
        if (unreadCount != null) {
            stmt.bindString(20, unreadCount);
        }
 
        String needSendMsg = entity.getNeedSendMsg();
        if (needSendMsg != null) {
            stmt.bindString(21, needSendMsg);
        }
    }

    /**
     * Binds the same values to Android's SQLiteStatement. Both overloads must stay identical, or
     * the stored row would depend on which statement type is used.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DialogueListBean entity) {
        // Clearing here serves the same purpose as in the other overload: skipped null fields
        // become NULL.
        stmt.clearBindings();
 
        String dialogueId = entity.getDialogueId();
        if (dialogueId != null) {
            stmt.bindString(1, dialogueId);
        }
        stmt.bindLong(2, entity.getType());
 
        String scene = entity.getScene();
        if (scene != null) {
            stmt.bindString(3, scene);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(5, icon);
        }
 
        String dialogueDesc = entity.getDialogueDesc();
        if (dialogueDesc != null) {
            stmt.bindString(6, dialogueDesc);
        }
 
        String notice = entity.getNotice();
        if (notice != null) {
            stmt.bindString(7, notice);
        }
 
        String prodCode = entity.getProdCode();
        if (prodCode != null) {
            stmt.bindString(8, prodCode);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(9, updateTime);
        }
 
        String lastcontent = entity.getLastcontent();
        if (lastcontent != null) {
            stmt.bindString(10, lastcontent);
        }
 
        String friendName = entity.getFriendName();
        if (friendName != null) {
            stmt.bindString(11, friendName);
        }
 
        String friendPortrait = entity.getFriendPortrait();
        if (friendPortrait != null) {
            stmt.bindString(12, friendPortrait);
        }
        stmt.bindLong(13, entity.getDialogueType());
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(14, userId);
        }
 
        String patientId = entity.getPatientId();
        if (patientId != null) {
            stmt.bindString(15, patientId);
        }
 
        String otheruserId = entity.getOtheruserId();
        if (otheruserId != null) {
            stmt.bindString(16, otheruserId);
        }
 
        MessageListBean lastMessageListBean = entity.getLastMessageListBean();
        if (lastMessageListBean != null) {
            // Same converter call and NULL handling as in the DatabaseStatement overload.
            stmt.bindString(17, lastMessageListBeanConverter.convertToDatabaseValue(lastMessageListBean));
        }
 
        String loginId = entity.getLoginId();
        if (loginId != null) {
            stmt.bindString(18, loginId);
        }
        stmt.bindLong(19, entity.getTimestamp());
 
        String unreadCount = entity.getUnreadCount();
        if (unreadCount != null) {
            stmt.bindString(20, unreadCount);
        }
 
        String needSendMsg = entity.getNeedSendMsg();
        if (needSendMsg != null) {
            stmt.bindString(21, needSendMsg);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so every row yields a null key.
        return null;
    }    

    @Override
    public DialogueListBean readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus ordinal, where offset is the position of this entity's
        // first column in the cursor row. isNull turns NULL into null before getString is called.
        // The int and long columns skip that check because they are NOT NULL. The converter is
        // called only for non-null text.
        DialogueListBean entity = new DialogueListBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // dialogueId
            cursor.getInt(offset + 1), // type
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // scene
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // icon
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // dialogueDesc
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // notice
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // prodCode
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // updateTime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // lastcontent
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // friendName
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // friendPortrait
            cursor.getInt(offset + 12), // dialogueType
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // userId
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // patientId
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // otheruserId
            cursor.isNull(offset + 16) ? null : lastMessageListBeanConverter.convertToEntityProperty(cursor.getString(offset + 16)), // lastMessageListBean
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // loginId
            cursor.getLong(offset + 18), // timestamp
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // unreadCount
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20) // needSendMsg
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DialogueListBean entity, int offset) {
        // Refreshes an existing instance in place, using the same offsets and null handling as the
        // constructor form above.
        entity.setDialogueId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setType(cursor.getInt(offset + 1));
        entity.setScene(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIcon(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDialogueDesc(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setNotice(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setProdCode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUpdateTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLastcontent(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setFriendName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setFriendPortrait(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDialogueType(cursor.getInt(offset + 12));
        entity.setUserId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setPatientId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setOtheruserId(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        // A NULL column sets the field to null without calling the converter.
        entity.setLastMessageListBean(cursor.isNull(offset + 16) ? null : lastMessageListBeanConverter.convertToEntityProperty(cursor.getString(offset + 16)));
        entity.setLoginId(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setTimestamp(cursor.getLong(offset + 18));
        entity.setUnreadCount(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setNeedSendMsg(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
     }
    
    @Override
    protected final Void updateKeyAfterInsert(DialogueListBean entity, long rowId) {
        // The rowId from the insert is ignored because the entity has no key field to receive it.
        return null;
    }
    
    @Override
    public Void getKey(DialogueListBean entity) {
        // Always returns null, matching readKey.
        return null;
    }
    
    @Override
    public boolean hasKey(DialogueListBean entity) {
        // Returns false for every entity, consistent with the null key.
        return false;
    }
    
    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true, so the base class accepts update calls for this entity type.
        return true;
    }
    
}

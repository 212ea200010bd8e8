/*
 * Maps HistoryDialogueBean objects to rows of the HISTORY_DIALOGUE_BEAN SQLite table for
 * greenDAO's AbstractDao, which calls the methods here. createTable and dropTable manage the
 * schema. The bindValues overloads copy an entity's 27 fields into the numbered parameters of a
 * statement, and the readEntity overloads copy one cursor row back into a new or existing bean.
 * All of these methods depend on one fixed column order, the one listed in Properties, and they
 * share a single StyleJoBeanConverter that turns the styleJo object into TEXT and back. The entity
 * has no key, so the key methods return null or false.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.example.mylibraryslow.greendaobean.HistoryDialogueBean;
import com.example.mylibraryslow.greendaobean.NewChatbean;
import com.example.mylibraryslow.greendaobean.StyleJoBeanConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "HISTORY_DIALOGUE_BEAN".
*/
public class HistoryDialogueBeanDao extends AbstractDao<HistoryDialogueBean, Void> {

    /**
     * Holds the same name that createTable, dropTable and the index statement spell out as quoted
     * literals, so renaming the table means changing those SQL strings as well as this constant.
     */
    public static final String TABLENAME = "HISTORY_DIALOGUE_BEAN";

    /**
     * Properties of entity HistoryDialogueBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal. It equals the cursor offset that readEntity
         * adds and is one less than the parameter index that bindValues uses: DialogueId is
         * ordinal 11, is read at offset + 11 and is bound at 12. The fourth argument, the
         * primary-key flag, is false for every property, which matches the Void key type.
         */
        public final static Property PatientId = new Property(0, String.class, "patientId", false, "PATIENT_ID");
        public final static Property IdNum = new Property(1, String.class, "idNum", false, "ID_NUM");
        public final static Property HeadIcon = new Property(2, String.class, "headIcon", false, "HEAD_ICON");
        public final static Property IdCardNo = new Property(3, String.class, "idCardNo", false, "ID_CARD_NO");
        public final static Property UserIdTow = new Property(4, String.class, "userIdTow", false, "USER_ID_TOW");
        public final static Property Telephone = new Property(5, String.class, "telephone", false, "TELEPHONE");
        public final static Property UserName = new Property(6, String.class, "userName", false, "USER_NAME");
        public final static Property UserId = new Property(7, String.class, "userId", false, "USER_ID");
        public final static Property ModifyUser = new Property(8, String.class, "modifyUser", false, "MODIFY_USER");
        public final static Property SexCode = new Property(9, String.class, "sexCode", false, "SEX_CODE");
        public final static Property AreaCode = new Property(10, String.class, "areaCode", false, "AREA_CODE");
        public final static Property DialogueId = new Property(11, String.class, "dialogueId", false, "DIALOGUE_ID");
        public final static Property ModifyTime = new Property(12, String.class, "modifyTime", false, "MODIFY_TIME");
        public final static Property LastReplyTime = new Property(13, String.class, "lastReplyTime", false, "LAST_REPLY_TIME");
        public final static Property CreateTime = new Property(14, String.class, "createTime", false, "CREATE_TIME");
        public final static Property LastReplayId = new Property(15, String.class, "lastReplayId", false, "LAST_REPLAY_ID");
        public final static Property CreateUser = new Property(16, String.class, "createUser", false, "CREATE_USER");
        /**
         * SingleFlag and Timestamp, at ordinal 19, are the two primitive properties; their columns
         * are declared INTEGER NOT NULL and are read without a null check.
         */
        public final static Property SingleFlag = new Property(17, int.class, "singleFlag", false, "SINGLE_FLAG");
        /**
         * Id is an ordinary text column, not the entity key; its uniqueness comes from the
         * IDX_HISTORY_DIALOGUE_BEAN_ID index built in createTable.
         */
        public final static Property Id = new Property(18, String.class, "id", false, "ID");
        public final static Property Timestamp = new Property(19, long.class, "timestamp", false, "TIMESTAMP");
        public final static Property LastReplayContent = new Property(20, String.class, "lastReplayContent", false, "LAST_REPLAY_CONTENT");
        public final static Property UserIdOne = new Property(21, String.class, "userIdOne", false, "USER_ID_ONE");
        public final static Property UnreadCount = new Property(22, String.class, "unreadCount", false, "UNREAD_COUNT");
        public final static Property Loginid = new Property(23, String.class, "Loginid", false, "LOGINID");
        public final static Property NoticeType = new Property(24, String.class, "noticeType", false, "NOTICE_TYPE");
        public final static Property ViewType = new Property(25, String.class, "viewType", false, "VIEW_TYPE");
        /**
         * Declared as String.class because the column stores the converter's text, while the bean
         * field itself is a NewChatbean.StyleJoBean.
         */
        public final static Property StyleJo = new Property(26, String.class, "styleJo", false, "STYLE_JO");
    }

    /**
     * One converter per DAO instance, used by both bindValues overloads to write STYLE_JO and by
     * both readEntity overloads to read it; stored rows are read back through this same converter,
     * so its write and read formats must stay in step.
     */
    private final StyleJoBeanConverter styleJoConverter = new StyleJoBeanConverter();

    /**
     * Builds the DAO from config alone, with no DaoSession handed to AbstractDao.
     */
    public HistoryDialogueBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as above, but also passes the DaoSession on to AbstractDao.
     */
    public HistoryDialogueBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix guards both the CREATE TABLE and the CREATE UNIQUE INDEX, so with
        // ifNotExists true a repeat call skips both, and with false either statement fails if its
        // object already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are created in Properties ordinal order, and readEntity reads them by position.
        // Inserting or reordering a column here without matching changes to both bindValues
        // overloads and both readEntity overloads would shift every later field. No column is a
        // declared primary key, and only SINGLE_FLAG and TIMESTAMP are NOT NULL, matching the two
        // primitive fields.
        db.execSQL("CREATE TABLE " + constraint + "\"HISTORY_DIALOGUE_BEAN\" (" + //
                "\"PATIENT_ID\" TEXT," + // 0: patientId
                "\"ID_NUM\" TEXT," + // 1: idNum
                "\"HEAD_ICON\" TEXT," + // 2: headIcon
                "\"ID_CARD_NO\" TEXT," + // 3: idCardNo
                "\"USER_ID_TOW\" TEXT," + // 4: userIdTow
                "\"TELEPHONE\" TEXT," + // 5: telephone
                "\"USER_NAME\" TEXT," + // 6: userName
                "\"USER_ID\" TEXT," + // 7: userId
                "\"MODIFY_USER\" TEXT," + // 8: modifyUser
                "\"SEX_CODE\" TEXT," + // 9: sexCode
                "\"AREA_CODE\" TEXT," + // 10: areaCode
                "\"DIALOGUE_ID\" TEXT," + // 11: dialogueId
                "\"MODIFY_TIME\" TEXT," + // 12: modifyTime
                "\"LAST_REPLY_TIME\" TEXT," + // 13: lastReplyTime
                "\"CREATE_TIME\" TEXT," + // 14: createTime
                "\"LAST_REPLAY_ID\" TEXT," + // 15: lastReplayId
                "\"CREATE_USER\" TEXT," + // 16: createUser
                "\"SINGLE_FLAG\" INTEGER NOT NULL ," + // 17: singleFlag
                "\"ID\" TEXT," + // 18: id
                "\"TIMESTAMP\" INTEGER NOT NULL ," + // 19: timestamp
                "\"LAST_REPLAY_CONTENT\" TEXT," + // 20: lastReplayContent
                "\"USER_ID_ONE\" TEXT," + // 21: userIdOne
                "\"UNREAD_COUNT\" TEXT," + // 22: unreadCount
                "\"LOGINID\" TEXT," + // 23: Loginid
                "\"NOTICE_TYPE\" TEXT," + // 24: noticeType
                "\"VIEW_TYPE\" TEXT," + // 25: viewType
                "\"STYLE_JO\" TEXT);"); // 26: styleJo
        // A second row with the same non-null ID violates this index, so SQLite rejects or
        // replaces according to the statement's conflict clause. Rows whose ID is NULL never
        // conflict with each other, because SQLite treats NULLs as distinct in unique indexes.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_HISTORY_DIALOGUE_BEAN_ID ON \"HISTORY_DIALOGUE_BEAN\"" +
                " (\"ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the statement fails when the table is missing; SQLite removes the ID
        // index together with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HISTORY_DIALOGUE_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Fills parameters 1 to 27 in the column order of createTable, using each property's ordinal
     * plus one because statement parameters start at 1. AbstractDao may call either this overload
     * or the SQLiteStatement one, so both must bind the same values at the same indexes.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, HistoryDialogueBean entity) {
        // Clearing first sets every parameter to NULL, so a field that is null on this entity
        // leaves its column NULL instead of keeping a value bound for an earlier entity on the
        // same statement.
        stmt.clearBindings();
 
        // A null string is skipped rather than bound, which relies on the cleared binding to store
        // SQL NULL; every String field below follows this pattern.
        String patientId = entity.getPatientId();
        if (patientId != null) {
            stmt.bindString(1, patientId);
        }
 
        String idNum = entity.getIdNum();
        if (idNum != null) {
            stmt.bindString(2, idNum);
        }
 
        String headIcon = entity.getHeadIcon();
        if (headIcon != null) {
            stmt.bindString(3, headIcon);
        }
 
        String idCardNo = entity.getIdCardNo();
        if (idCardNo != null) {
            stmt.bindString(4, idCardNo);
        }
 
        String userIdTow = entity.getUserIdTow();
        if (userIdTow != null) {
            stmt.bindString(5, userIdTow);
        }
 
        String telephone = entity.getTelephone();
        if (telephone != null) {
            stmt.bindString(6, telephone);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(7, userName);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(8, userId);
        }
 
        String modifyUser = entity.getModifyUser();
        if (modifyUser != null) {
            stmt.bindString(9, modifyUser);
        }
 
        String sexCode = entity.getSexCode();
        if (sexCode != null) {
            stmt.bindString(10, sexCode);
        }
 
        String areaCode = entity.getAreaCode();
        if (areaCode != null) {
            stmt.bindString(11, areaCode);
        }
 
        String dialogueId = entity.getDialogueId();
        if (dialogueId != null) {
            stmt.bindString(12, dialogueId);
        }
 
        String modifyTime = entity.getModifyTime();
        if (modifyTime != null) {
            stmt.bindString(13, modifyTime);
        }
 
        String lastReplyTime = entity.getLastReplyTime();
        if (lastReplyTime != null) {
            stmt.bindString(14, lastReplyTime);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(15, createTime);
        }
 
        String lastReplayId = entity.getLastReplayId();
        if (lastReplayId != null) {
            stmt.bindString(16, lastReplayId);
        }
 
        String createUser = entity.getCreateUser();
        if (createUser != null) {
            stmt.bindString(17, createUser);
        }
        // Bound with no null check, so SINGLE_FLAG always gets a number, as its NOT NULL
        // declaration requires; the int widens to the long that bindLong takes.
        stmt.bindLong(18, entity.getSingleFlag());
 
        // Bound like any other text column; an id equal to one already stored hits the unique
        // index on ID.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(19, id);
        }
        // Bound without a condition, like singleFlag, so this method never leaves TIMESTAMP NULL.
        stmt.bindLong(20, entity.getTimestamp());
 
        String lastReplayContent = entity.getLastReplayContent();
        if (lastReplayContent != null) {
            stmt.bindString(21, lastReplayContent);
        }
 
        String userIdOne = entity.getUserIdOne();
        if (userIdOne != null) {
            stmt.bindString(22, userIdOne);
        }
 
        String unreadCount = entity.getUnreadCount();
        if (unreadCount != null) {
            stmt.bindString(23, unreadCount);
        }
 
        String Loginid = entity.getLoginid();
        if (Loginid != null) {
            stmt.bindString(24, Loginid);
        }
 
        String noticeType = entity.getNoticeType();
        if (noticeType != null) {
            stmt.bindString(25, noticeType);
        }
 
        String viewType = entity.getViewType();
        if (viewType != null) {
            stmt.bindString(26, viewType);
        }
 
        // The converter runs only when the object is present; a null styleJo leaves STYLE_JO NULL
        // without calling it.
        NewChatbean.StyleJoBean styleJo = entity.getStyleJo();
        if (styleJo != null) {
            stmt.bindString(27, styleJoConverter.convertToDatabaseValue(styleJo));
        }
    }

    /**
     * Carries the same bindings as the DatabaseStatement overload, written against Android's
     * SQLiteStatement; any column added, removed or moved must change in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HistoryDialogueBean entity) {
        // Cleared for the same reason as in the other overload: skipped null fields must end up
        // NULL rather than stale.
        stmt.clearBindings();
 
        String patientId = entity.getPatientId();
        if (patientId != null) {
            stmt.bindString(1, patientId);
        }
 
        String idNum = entity.getIdNum();
        if (idNum != null) {
            stmt.bindString(2, idNum);
        }
 
        String headIcon = entity.getHeadIcon();
        if (headIcon != null) {
            stmt.bindString(3, headIcon);
        }
 
        String idCardNo = entity.getIdCardNo();
        if (idCardNo != null) {
            stmt.bindString(4, idCardNo);
        }
 
        String userIdTow = entity.getUserIdTow();
        if (userIdTow != null) {
            stmt.bindString(5, userIdTow);
        }
 
        String telephone = entity.getTelephone();
        if (telephone != null) {
            stmt.bindString(6, telephone);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(7, userName);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(8, userId);
        }
 
        String modifyUser = entity.getModifyUser();
        if (modifyUser != null) {
            stmt.bindString(9, modifyUser);
        }
 
        String sexCode = entity.getSexCode();
        if (sexCode != null) {
            stmt.bindString(10, sexCode);
        }
 
        String areaCode = entity.getAreaCode();
        if (areaCode != null) {
            stmt.bindString(11, areaCode);
        }
 
        String dialogueId = entity.getDialogueId();
        if (dialogueId != null) {
            stmt.bindString(12, dialogueId);
        }
 
        String modifyTime = entity.getModifyTime();
        if (modifyTime != null) {
            stmt.bindString(13, modifyTime);
        }
 
        String lastReplyTime = entity.getLastReplyTime();
        if (lastReplyTime != null) {
            stmt.bindString(14, lastReplyTime);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(15, createTime);
        }
 
        String lastReplayId = entity.getLastReplayId();
        if (lastReplayId != null) {
            stmt.bindString(16, lastReplayId);
        }
 
        String createUser = entity.getCreateUser();
        if (createUser != null) {
            stmt.bindString(17, createUser);
        }
        stmt.bindLong(18, entity.getSingleFlag());
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(19, id);
        }
        stmt.bindLong(20, entity.getTimestamp());
 
        String lastReplayContent = entity.getLastReplayContent();
        if (lastReplayContent != null) {
            stmt.bindString(21, lastReplayContent);
        }
 
        String userIdOne = entity.getUserIdOne();
        if (userIdOne != null) {
            stmt.bindString(22, userIdOne);
        }
 
        String unreadCount = entity.getUnreadCount();
        if (unreadCount != null) {
            stmt.bindString(23, unreadCount);
        }
 
        String Loginid = entity.getLoginid();
        if (Loginid != null) {
            stmt.bindString(24, Loginid);
        }
 
        String noticeType = entity.getNoticeType();
        if (noticeType != null) {
            stmt.bindString(25, noticeType);
        }
 
        String viewType = entity.getViewType();
        if (viewType != null) {
            stmt.bindString(26, viewType);
        }
 
        // Uses the shared styleJoConverter, so both overloads store the same text for the same
        // object.
        NewChatbean.StyleJoBean styleJo = entity.getStyleJo();
        if (styleJo != null) {
            stmt.bindString(27, styleJoConverter.convertToDatabaseValue(styleJo));
        }
    }

    /**
     * Always null because the table has no key column, so AbstractDao never obtains a key from a
     * row.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /**
     * offset is the cursor index of this entity's first column, so the bean can be read from a
     * cursor whose columns start later. With offset 0, patientId comes from column 0 and styleJo
     * from column 26; with offset 3, they come from columns 3 and 29. The arguments follow the
     * order of the bean's 27-argument constructor, which must match the column order.
     */
    @Override
    public HistoryDialogueBean readEntity(Cursor cursor, int offset) {
        // Each nullable column is checked with isNull first, so SQL NULL becomes Java null without
        // relying on how getString handles NULL.
        HistoryDialogueBean entity = new HistoryDialogueBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // patientId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // idNum
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // headIcon
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // idCardNo
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // userIdTow
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // telephone
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // userName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // userId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // modifyUser
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // sexCode
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // areaCode
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // dialogueId
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // modifyTime
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // lastReplyTime
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // createTime
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // lastReplayId
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // createUser
            cursor.getInt(offset + 17), // singleFlag
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // id
            cursor.getLong(offset + 19), // timestamp
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // lastReplayContent
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // userIdOne
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // unreadCount
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // Loginid
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // noticeType
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // viewType
            cursor.isNull(offset + 26) ? null : styleJoConverter.convertToEntityProperty(cursor.getString(offset + 26)) // styleJo
        );
        // A new bean is returned on each call; the three-argument readEntity refills an existing
        // one instead.
        return entity;
    }
     
    /**
     * Refreshes an existing bean in place from the same offsets the constructor version uses,
     * overwriting every field and setting a field to null wherever its column is NULL.
     */
    @Override
    public void readEntity(Cursor cursor, HistoryDialogueBean entity, int offset) {
        entity.setPatientId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setIdNum(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setHeadIcon(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIdCardNo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserIdTow(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTelephone(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUserName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUserId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setModifyUser(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSexCode(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAreaCode(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDialogueId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setModifyTime(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setLastReplyTime(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCreateTime(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setLastReplayId(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setCreateUser(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        // The two NOT NULL columns skip the isNull check: SINGLE_FLAG is read as an int here and
        // TIMESTAMP as a long two lines below.
        entity.setSingleFlag(cursor.getInt(offset + 17));
        entity.setId(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setTimestamp(cursor.getLong(offset + 19));
        entity.setLastReplayContent(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setUserIdOne(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setUnreadCount(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setLoginid(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setNoticeType(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setViewType(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        // A NULL STYLE_JO sets styleJo to null without calling the converter; otherwise the stored
        // text goes to convertToEntityProperty, the reverse of what bindValues wrote.
        entity.setStyleJo(cursor.isNull(offset + 26) ? null : styleJoConverter.convertToEntityProperty(cursor.getString(offset + 26)));
     }
    
    /**
     * No row id is copied into the bean after an insert, because the entity has no key field to
     * receive it; AbstractDao gets null back.
     */
    @Override
    protected final Void updateKeyAfterInsert(HistoryDialogueBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /**
     * Always null, for the same reason as readKey: no property is a key.
     */
    @Override
    public Void getKey(HistoryDialogueBean entity) {
        return null;
    }

    /**
     * Always false, so any AbstractDao logic that checks hasKey treats every HistoryDialogueBean
     * as keyless, even one just read from the table.
     */
    @Override
    public boolean hasKey(HistoryDialogueBean entity) {
        return false;
    }

    /**
     * Returns true with no condition; the bean exposes a setter for every field, which the
     * three-argument readEntity uses.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}

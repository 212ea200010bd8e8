/*
 * Maps ConsultationModel objects to rows of the CONSULTATION_MODEL SQLite table and back, as a
 * greenDAO AbstractDao keyed by the Long formid. createTable and dropTable manage the schema.
 * bindValues fills an insert or update statement from an entity, and the two readEntity methods
 * build or refill an entity from a cursor row. All of these share one fixed layout of 53 columns:
 * the Property with ordinal N is read from cursor column offset + N and bound at statement
 * parameter N + 1. Adding, removing or moving a field therefore means changing Properties,
 * createTable, both bindValues overloads and both readEntity methods together.
 */
package com.evlalor.xkdoctor.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evlalor.xkdoctor.model.im.ConsultationModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "CONSULTATION_MODEL".
*/
public class ConsultationModelDao extends AbstractDao<ConsultationModel, Long> {

    /**
     * Table name exposed to callers; createTable and dropTable write the same name out literally
     * in their SQL, so a rename must change those strings as well.
     */
    public static final String TABLENAME = "CONSULTATION_MODEL";

    /**
     * Properties of entity ConsultationModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key: the true flag marks Formid as the key, stored in the "_id"
         * column. Each Property's ordinal must match its position in readEntity (offset + ordinal)
         * and, plus one, its parameter in bindValues. For example, Remark has ordinal 5, is read
         * from offset + 5 and is bound at parameter 6.
         */
        public final static Property Formid = new Property(0, Long.class, "formid", true, "_id");
        /**
         * Java boolean properties, this one and the next two, are kept in INTEGER NOT NULL
         * columns. They are written as 1 or 0 and read back as true for any nonzero stored value.
         */
        public final static Property IsSelf = new Property(1, boolean.class, "isSelf", false, "IS_SELF");
        public final static Property IsRead = new Property(2, boolean.class, "isRead", false, "IS_READ");
        public final static Property IsChatGroup = new Property(3, boolean.class, "isChatGroup", false, "IS_CHAT_GROUP");
        /**
         * Primitive int and long properties map to INTEGER NOT NULL columns and are always bound,
         * so they never come back as null. String properties map to nullable TEXT columns.
         */
        public final static Property SendStatus = new Property(4, int.class, "sendStatus", false, "SEND_STATUS");
        public final static Property Remark = new Property(5, String.class, "remark", false, "REMARK");
        public final static Property StaffId = new Property(6, String.class, "staffId", false, "STAFF_ID");
        public final static Property InquiryRecId = new Property(7, String.class, "inquiryRecId", false, "INQUIRY_REC_ID");
        public final static Property OrderId = new Property(8, String.class, "orderId", false, "ORDER_ID");
        public final static Property LimitEndTime = new Property(9, String.class, "limitEndTime", false, "LIMIT_END_TIME");
        public final static Property EnabledFlag = new Property(10, int.class, "enabledFlag", false, "ENABLED_FLAG");
        public final static Property UpdateBy = new Property(11, String.class, "updateBy", false, "UPDATE_BY");
        public final static Property OrgCode = new Property(12, String.class, "orgCode", false, "ORG_CODE");
        public final static Property InquiryCfgId = new Property(13, String.class, "inquiryCfgId", false, "INQUIRY_CFG_ID");
        public final static Property ImCount = new Property(14, int.class, "imCount", false, "IM_COUNT");
        public final static Property LimitStartTime = new Property(15, String.class, "limitStartTime", false, "LIMIT_START_TIME");
        public final static Property StartTime = new Property(16, String.class, "startTime", false, "START_TIME");
        public final static Property IllState = new Property(17, String.class, "illState", false, "ILL_STATE");
        public final static Property DeptId = new Property(18, String.class, "deptId", false, "DEPT_ID");
        public final static Property UpdateTime = new Property(19, String.class, "updateTime", false, "UPDATE_TIME");
        /**
         * A long property, written with bindLong and read with getLong, so its full 64-bit value
         * round-trips. The int properties are read with getInt instead.
         */
        public final static Property InquiryTimeLeft = new Property(20, long.class, "inquiryTimeLeft", false, "INQUIRY_TIME_LEFT");
        public final static Property UserId = new Property(21, String.class, "userId", false, "USER_ID");
        public final static Property SortNo = new Property(22, String.class, "sortNo", false, "SORT_NO");
        public final static Property Doctor = new Property(23, String.class, "doctor", false, "DOCTOR");
        public final static Property ProdCode = new Property(24, String.class, "prodCode", false, "PROD_CODE");
        public final static Property CreateBy = new Property(25, String.class, "createBy", false, "CREATE_BY");
        public final static Property CreateTime = new Property(26, String.class, "createTime", false, "CREATE_TIME");
        public final static Property IllData = new Property(27, String.class, "illData", false, "ILL_DATA");
        public final static Property LimitImCount = new Property(28, int.class, "limitImCount", false, "LIMIT_IM_COUNT");
        public final static Property Status = new Property(29, int.class, "status", false, "STATUS");
        public final static Property VisitRecModel = new Property(30, String.class, "visitRecModel", false, "VISIT_REC_MODEL");
        public final static Property ItemName = new Property(31, String.class, "itemName", false, "ITEM_NAME");
        public final static Property PatientBirthday = new Property(32, String.class, "patientBirthday", false, "PATIENT_BIRTHDAY");
        public final static Property PatientId = new Property(33, String.class, "patientId", false, "PATIENT_ID");
        /**
         * An int property amid the String patient fields; like every primitive here, it gets a NOT
         * NULL column and has no null state.
         */
        public final static Property PatientGender = new Property(34, int.class, "patientGender", false, "PATIENT_GENDER");
        public final static Property PatientAge = new Property(35, String.class, "patientAge", false, "PATIENT_AGE");
        public final static Property PatientName = new Property(36, String.class, "patientName", false, "PATIENT_NAME");
        public final static Property Classify = new Property(37, String.class, "classify", false, "CLASSIFY");
        public final static Property GroupId = new Property(38, String.class, "groupId", false, "GROUP_ID");
        public final static Property MsgId = new Property(39, String.class, "msgId", false, "MSG_ID");
        public final static Property Timestamp = new Property(40, long.class, "timestamp", false, "TIMESTAMP");
        public final static Property MsgTime = new Property(41, String.class, "msgTime", false, "MSG_TIME");
        public final static Property MsgUpdateTime = new Property(42, String.class, "msgUpdateTime", false, "MSG_UPDATE_TIME");
        public final static Property AppCode = new Property(43, String.class, "appCode", false, "APP_CODE");
        public final static Property AuthorId = new Property(44, String.class, "authorId", false, "AUTHOR_ID");
        public final static Property Type = new Property(45, int.class, "type", false, "TYPE");
        public final static Property Content = new Property(46, String.class, "content", false, "CONTENT");
        public final static Property MsgSortNo = new Property(47, int.class, "msgSortNo", false, "MSG_SORT_NO");
        public final static Property MsgCreateBy = new Property(48, String.class, "msgCreateBy", false, "MSG_CREATE_BY");
        public final static Property MsgreateTime = new Property(49, String.class, "msgreateTime", false, "MSGREATE_TIME");
        public final static Property MsgUpdateBy = new Property(50, String.class, "msgUpdateBy", false, "MSG_UPDATE_BY");
        public final static Property MsgOrgCode = new Property(51, String.class, "msgOrgCode", false, "MSG_ORG_CODE");
        /**
         * VisitNo is the last property, ordinal 52, so the table has 53 columns and bindValues
         * uses parameters 1 through 53.
         */
        public final static Property VisitNo = new Property(52, String.class, "visitNo", false, "VISIT_NO");
    }


    /**
     * Passes the config straight to AbstractDao without attaching a DaoSession.
     */
    public ConsultationModelDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the one-argument constructor, but also hands the DaoSession to AbstractDao so this
     * DAO is tied to that session.
     */
    public ConsultationModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, the SQL becomes "CREATE TABLE IF NOT EXISTS ...". Running it
        // against a database that already has the table then does nothing instead of raising an
        // SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" is declared INTEGER PRIMARY KEY, which in SQLite makes it an alias of the row id,
        // so an insert that leaves it NULL gets a fresh id. The trailing comment on each column
        // gives the matching Property ordinal and field; keep them in step when editing.
        db.execSQL("CREATE TABLE " + constraint + "\"CONSULTATION_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: formid
                "\"IS_SELF\" INTEGER NOT NULL ," + // 1: isSelf
                "\"IS_READ\" INTEGER NOT NULL ," + // 2: isRead
                "\"IS_CHAT_GROUP\" INTEGER NOT NULL ," + // 3: isChatGroup
                "\"SEND_STATUS\" INTEGER NOT NULL ," + // 4: sendStatus
                "\"REMARK\" TEXT," + // 5: remark
                "\"STAFF_ID\" TEXT," + // 6: staffId
                "\"INQUIRY_REC_ID\" TEXT," + // 7: inquiryRecId
                "\"ORDER_ID\" TEXT," + // 8: orderId
                "\"LIMIT_END_TIME\" TEXT," + // 9: limitEndTime
                "\"ENABLED_FLAG\" INTEGER NOT NULL ," + // 10: enabledFlag
                "\"UPDATE_BY\" TEXT," + // 11: updateBy
                "\"ORG_CODE\" TEXT," + // 12: orgCode
                "\"INQUIRY_CFG_ID\" TEXT," + // 13: inquiryCfgId
                "\"IM_COUNT\" INTEGER NOT NULL ," + // 14: imCount
                "\"LIMIT_START_TIME\" TEXT," + // 15: limitStartTime
                "\"START_TIME\" TEXT," + // 16: startTime
                "\"ILL_STATE\" TEXT," + // 17: illState
                "\"DEPT_ID\" TEXT," + // 18: deptId
                "\"UPDATE_TIME\" TEXT," + // 19: updateTime
                "\"INQUIRY_TIME_LEFT\" INTEGER NOT NULL ," + // 20: inquiryTimeLeft
                "\"USER_ID\" TEXT," + // 21: userId
                "\"SORT_NO\" TEXT," + // 22: sortNo
                "\"DOCTOR\" TEXT," + // 23: doctor
                "\"PROD_CODE\" TEXT," + // 24: prodCode
                "\"CREATE_BY\" TEXT," + // 25: createBy
                "\"CREATE_TIME\" TEXT," + // 26: createTime
                "\"ILL_DATA\" TEXT," + // 27: illData
                "\"LIMIT_IM_COUNT\" INTEGER NOT NULL ," + // 28: limitImCount
                "\"STATUS\" INTEGER NOT NULL ," + // 29: status
                "\"VISIT_REC_MODEL\" TEXT," + // 30: visitRecModel
                "\"ITEM_NAME\" TEXT," + // 31: itemName
                "\"PATIENT_BIRTHDAY\" TEXT," + // 32: patientBirthday
                "\"PATIENT_ID\" TEXT," + // 33: patientId
                "\"PATIENT_GENDER\" INTEGER NOT NULL ," + // 34: patientGender
                "\"PATIENT_AGE\" TEXT," + // 35: patientAge
                "\"PATIENT_NAME\" TEXT," + // 36: patientName
                "\"CLASSIFY\" TEXT," + // 37: classify
                "\"GROUP_ID\" TEXT," + // 38: groupId
                "\"MSG_ID\" TEXT," + // 39: msgId
                "\"TIMESTAMP\" INTEGER NOT NULL ," + // 40: timestamp
                "\"MSG_TIME\" TEXT," + // 41: msgTime
                "\"MSG_UPDATE_TIME\" TEXT," + // 42: msgUpdateTime
                "\"APP_CODE\" TEXT," + // 43: appCode
                "\"AUTHOR_ID\" TEXT," + // 44: authorId
                "\"TYPE\" INTEGER NOT NULL ," + // 45: type
                "\"CONTENT\" TEXT," + // 46: content
                "\"MSG_SORT_NO\" INTEGER NOT NULL ," + // 47: msgSortNo
                "\"MSG_CREATE_BY\" TEXT," + // 48: msgCreateBy
                "\"MSGREATE_TIME\" TEXT," + // 49: msgreateTime
                "\"MSG_UPDATE_BY\" TEXT," + // 50: msgUpdateBy
                "\"MSG_ORG_CODE\" TEXT," + // 51: msgOrgCode
                "\"VISIT_NO\" TEXT);"); // 52: visitNo
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there is a no-op rather than an error.
        // Either way, every stored row of the table is discarded.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONSULTATION_MODEL\"";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared insert or update statement from entity through greenDAO's DatabaseStatement
     * abstraction. The SQLiteStatement overload below does the same for a plain Android statement,
     * and the two must bind the same value at the same index. Statement parameters count from 1,
     * so each index is the field's Property ordinal plus one.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ConsultationModel entity) {
        // Clearing first resets every parameter to NULL. When one compiled statement is reused for
        // several entities, a null field in this entity then cannot keep the previous entity's
        // value.
        stmt.clearBindings();
 
        // A null formid is left unbound, so the key column gets NULL and SQLite assigns the row id
        // on insert. A set formid is written as given.
        Long formid = entity.getFormid();
        if (formid != null) {
            stmt.bindLong(1, formid);
        }
        // Booleans are stored as 1L or 0L; readEntity turns them back with getShort(...) != 0.
        stmt.bindLong(2, entity.getIsSelf() ? 1L: 0L);
        stmt.bindLong(3, entity.getIsRead() ? 1L: 0L);
        stmt.bindLong(4, entity.getIsChatGroup() ? 1L: 0L);
        // Primitive int fields are bound unconditionally because they cannot be null, and their
        // columns are NOT NULL.
        stmt.bindLong(5, entity.getSendStatus());
 
        // Every String field follows this pattern: it is bound only when non-null and otherwise
        // stays NULL from clearBindings. An empty string is not null and is stored as empty TEXT,
        // so it reads back as "" rather than null.
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(6, remark);
        }
 
        String staffId = entity.getStaffId();
        if (staffId != null) {
            stmt.bindString(7, staffId);
        }
 
        String inquiryRecId = entity.getInquiryRecId();
        if (inquiryRecId != null) {
            stmt.bindString(8, inquiryRecId);
        }
 
        String orderId = entity.getOrderId();
        if (orderId != null) {
            stmt.bindString(9, orderId);
        }
 
        String limitEndTime = entity.getLimitEndTime();
        if (limitEndTime != null) {
            stmt.bindString(10, limitEndTime);
        }
        // enabledFlag, ordinal 10, goes to parameter 11. Only the index decides which column
        // receives a value; the variable name plays no part.
        stmt.bindLong(11, entity.getEnabledFlag());
 
        String updateBy = entity.getUpdateBy();
        if (updateBy != null) {
            stmt.bindString(12, updateBy);
        }
 
        String orgCode = entity.getOrgCode();
        if (orgCode != null) {
            stmt.bindString(13, orgCode);
        }
 
        String inquiryCfgId = entity.getInquiryCfgId();
        if (inquiryCfgId != null) {
            stmt.bindString(14, inquiryCfgId);
        }
        // imCount has ordinal 14 and parameter 15; the int is widened to long for bindLong without
        // loss.
        stmt.bindLong(15, entity.getImCount());
 
        String limitStartTime = entity.getLimitStartTime();
        if (limitStartTime != null) {
            stmt.bindString(16, limitStartTime);
        }
 
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(17, startTime);
        }
 
        String illState = entity.getIllState();
        if (illState != null) {
            stmt.bindString(18, illState);
        }
 
        String deptId = entity.getDeptId();
        if (deptId != null) {
            stmt.bindString(19, deptId);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(20, updateTime);
        }
        // inquiryTimeLeft is a long and is bound at parameter 21 as is, with no narrowing.
        stmt.bindLong(21, entity.getInquiryTimeLeft());
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(22, userId);
        }
 
        String sortNo = entity.getSortNo();
        if (sortNo != null) {
            stmt.bindString(23, sortNo);
        }
 
        String doctor = entity.getDoctor();
        if (doctor != null) {
            stmt.bindString(24, doctor);
        }
 
        String prodCode = entity.getProdCode();
        if (prodCode != null) {
            stmt.bindString(25, prodCode);
        }
 
        String createBy = entity.getCreateBy();
        if (createBy != null) {
            stmt.bindString(26, createBy);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(27, createTime);
        }
 
        String illData = entity.getIllData();
        if (illData != null) {
            stmt.bindString(28, illData);
        }
        // limitImCount and status are adjacent ints at ordinals 28 and 29, bound at parameters 29
        // and 30.
        stmt.bindLong(29, entity.getLimitImCount());
        stmt.bindLong(30, entity.getStatus());
 
        String visitRecModel = entity.getVisitRecModel();
        if (visitRecModel != null) {
            stmt.bindString(31, visitRecModel);
        }
 
        String itemName = entity.getItemName();
        if (itemName != null) {
            stmt.bindString(32, itemName);
        }
 
        String patientBirthday = entity.getPatientBirthday();
        if (patientBirthday != null) {
            stmt.bindString(33, patientBirthday);
        }
 
        String patientId = entity.getPatientId();
        if (patientId != null) {
            stmt.bindString(34, patientId);
        }
        // patientGender, ordinal 34, is always bound at 35, so even an untouched entity stores its
        // default int here.
        stmt.bindLong(35, entity.getPatientGender());
 
        String patientAge = entity.getPatientAge();
        if (patientAge != null) {
            stmt.bindString(36, patientAge);
        }
 
        String patientName = entity.getPatientName();
        if (patientName != null) {
            stmt.bindString(37, patientName);
        }
 
        String classify = entity.getClassify();
        if (classify != null) {
            stmt.bindString(38, classify);
        }
 
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(39, groupId);
        }
 
        // msgId, ordinal 39, is bound at parameter 40 and later read from offset + 39. This shows
        // the off-by-one between the two numbering schemes.
        String msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindString(40, msgId);
        }
        // timestamp is a long bound at parameter 41; readEntity reads it back with getLong at
        // offset + 40.
        stmt.bindLong(41, entity.getTimestamp());
 
        String msgTime = entity.getMsgTime();
        if (msgTime != null) {
            stmt.bindString(42, msgTime);
        }
 
        String msgUpdateTime = entity.getMsgUpdateTime();
        if (msgUpdateTime != null) {
            stmt.bindString(43, msgUpdateTime);
        }
 
        String appCode = entity.getAppCode();
        if (appCode != null) {
            stmt.bindString(44, appCode);
        }
 
        String authorId = entity.getAuthorId();
        if (authorId != null) {
            stmt.bindString(45, authorId);
        }
        // type, an int at ordinal 45, is bound at 46 between the authorId and content strings.
        stmt.bindLong(46, entity.getType());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(47, content);
        }
        // msgSortNo is an int, unlike the String sortNo at parameter 23, and is bound
        // unconditionally at 48.
        stmt.bindLong(48, entity.getMsgSortNo());
 
        String msgCreateBy = entity.getMsgCreateBy();
        if (msgCreateBy != null) {
            stmt.bindString(49, msgCreateBy);
        }
 
        String msgreateTime = entity.getMsgreateTime();
        if (msgreateTime != null) {
            stmt.bindString(50, msgreateTime);
        }
 
        String msgUpdateBy = entity.getMsgUpdateBy();
        if (msgUpdateBy != null) {
            stmt.bindString(51, msgUpdateBy);
        }
 
        String msgOrgCode = entity.getMsgOrgCode();
        if (msgOrgCode != null) {
            stmt.bindString(52, msgOrgCode);
        }
 
        // visitNo fills parameter 53, the highest index bound here, matching ordinal 52.
        String visitNo = entity.getVisitNo();
        if (visitNo != null) {
            stmt.bindString(53, visitNo);
        }
    }

    /**
     * Mirror of the DatabaseStatement overload for Android's SQLiteStatement. Every index and null
     * rule must stay identical, so an edit to one overload has to be repeated in the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ConsultationModel entity) {
        // Resets all 53 parameters to NULL for the same reuse reason as in the other overload.
        stmt.clearBindings();
 
        // A null key is again left unbound so SQLite can assign the row id on insert.
        Long formid = entity.getFormid();
        if (formid != null) {
            stmt.bindLong(1, formid);
        }
        stmt.bindLong(2, entity.getIsSelf() ? 1L: 0L);
        stmt.bindLong(3, entity.getIsRead() ? 1L: 0L);
        stmt.bindLong(4, entity.getIsChatGroup() ? 1L: 0L);
        // sendStatus is always bound because its column is NOT NULL.
        stmt.bindLong(5, entity.getSendStatus());
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(6, remark);
        }
 
        String staffId = entity.getStaffId();
        if (staffId != null) {
            stmt.bindString(7, staffId);
        }
 
        String inquiryRecId = entity.getInquiryRecId();
        if (inquiryRecId != null) {
            stmt.bindString(8, inquiryRecId);
        }
 
        String orderId = entity.getOrderId();
        if (orderId != null) {
            stmt.bindString(9, orderId);
        }
 
        String limitEndTime = entity.getLimitEndTime();
        if (limitEndTime != null) {
            stmt.bindString(10, limitEndTime);
        }
        stmt.bindLong(11, entity.getEnabledFlag());
 
        String updateBy = entity.getUpdateBy();
        if (updateBy != null) {
            stmt.bindString(12, updateBy);
        }
 
        String orgCode = entity.getOrgCode();
        if (orgCode != null) {
            stmt.bindString(13, orgCode);
        }
 
        String inquiryCfgId = entity.getInquiryCfgId();
        if (inquiryCfgId != null) {
            stmt.bindString(14, inquiryCfgId);
        }
        stmt.bindLong(15, entity.getImCount());
 
        String limitStartTime = entity.getLimitStartTime();
        if (limitStartTime != null) {
            stmt.bindString(16, limitStartTime);
        }
 
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(17, startTime);
        }
 
        String illState = entity.getIllState();
        if (illState != null) {
            stmt.bindString(18, illState);
        }
 
        String deptId = entity.getDeptId();
        if (deptId != null) {
            stmt.bindString(19, deptId);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(20, updateTime);
        }
        // Same long binding for inquiryTimeLeft as in the other overload, at parameter 21.
        stmt.bindLong(21, entity.getInquiryTimeLeft());
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(22, userId);
        }
 
        String sortNo = entity.getSortNo();
        if (sortNo != null) {
            stmt.bindString(23, sortNo);
        }
 
        String doctor = entity.getDoctor();
        if (doctor != null) {
            stmt.bindString(24, doctor);
        }
 
        String prodCode = entity.getProdCode();
        if (prodCode != null) {
            stmt.bindString(25, prodCode);
        }
 
        String createBy = entity.getCreateBy();
        if (createBy != null) {
            stmt.bindString(26, createBy);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(27, createTime);
        }
 
        String illData = entity.getIllData();
        if (illData != null) {
            stmt.bindString(28, illData);
        }
        stmt.bindLong(29, entity.getLimitImCount());
        stmt.bindLong(30, entity.getStatus());
 
        String visitRecModel = entity.getVisitRecModel();
        if (visitRecModel != null) {
            stmt.bindString(31, visitRecModel);
        }
 
        String itemName = entity.getItemName();
        if (itemName != null) {
            stmt.bindString(32, itemName);
        }
 
        String patientBirthday = entity.getPatientBirthday();
        if (patientBirthday != null) {
            stmt.bindString(33, patientBirthday);
        }
 
        String patientId = entity.getPatientId();
        if (patientId != null) {
            stmt.bindString(34, patientId);
        }
        stmt.bindLong(35, entity.getPatientGender());
 
        String patientAge = entity.getPatientAge();
        if (patientAge != null) {
            stmt.bindString(36, patientAge);
        }
 
        String patientName = entity.getPatientName();
        if (patientName != null) {
            stmt.bindString(37, patientName);
        }
 
        String classify = entity.getClassify();
        if (classify != null) {
            stmt.bindString(38, classify);
        }
 
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(39, groupId);
        }
 
        String msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindString(40, msgId);
        }
        // timestamp at parameter 41 here too; the two overloads must never disagree on an index.
        stmt.bindLong(41, entity.getTimestamp());
 
        String msgTime = entity.getMsgTime();
        if (msgTime != null) {
            stmt.bindString(42, msgTime);
        }
 
        String msgUpdateTime = entity.getMsgUpdateTime();
        if (msgUpdateTime != null) {
            stmt.bindString(43, msgUpdateTime);
        }
 
        String appCode = entity.getAppCode();
        if (appCode != null) {
            stmt.bindString(44, appCode);
        }
 
        String authorId = entity.getAuthorId();
        if (authorId != null) {
            stmt.bindString(45, authorId);
        }
        stmt.bindLong(46, entity.getType());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(47, content);
        }
        stmt.bindLong(48, entity.getMsgSortNo());
 
        String msgCreateBy = entity.getMsgCreateBy();
        if (msgCreateBy != null) {
            stmt.bindString(49, msgCreateBy);
        }
 
        String msgreateTime = entity.getMsgreateTime();
        if (msgreateTime != null) {
            stmt.bindString(50, msgreateTime);
        }
 
        String msgUpdateBy = entity.getMsgUpdateBy();
        if (msgUpdateBy != null) {
            stmt.bindString(51, msgUpdateBy);
        }
 
        String msgOrgCode = entity.getMsgOrgCode();
        if (msgOrgCode != null) {
            stmt.bindString(52, msgOrgCode);
        }
 
        String visitNo = entity.getVisitNo();
        if (visitNo != null) {
            // Final bind, parameter 53, matching the last call of the other overload.
            stmt.bindString(53, visitNo);
        }
    }

    /**
     * Reads only the key column at offset. The isNull check returns null for a NULL key instead of
     * a number.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity by passing all 53 values to the ConsultationModel constructor in
     * Property order, reading column offset + N for ordinal N. With offset k, formid comes from
     * column k and visitNo from column k + 52. The argument order must match the constructor's
     * parameter order exactly: swapping two String arguments would still compile and quietly put
     * data in the wrong fields.
     */
    @Override
    public ConsultationModel readEntity(Cursor cursor, int offset) {
        ConsultationModel entity = new ConsultationModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // formid
            cursor.getShort(offset + 1) != 0, // isSelf
            cursor.getShort(offset + 2) != 0, // isRead
            cursor.getShort(offset + 3) != 0, // isChatGroup
            cursor.getInt(offset + 4), // sendStatus
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // remark
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // staffId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // inquiryRecId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // orderId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // limitEndTime
            cursor.getInt(offset + 10), // enabledFlag
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // updateBy
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // orgCode
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // inquiryCfgId
            cursor.getInt(offset + 14), // imCount
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // limitStartTime
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // startTime
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // illState
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // deptId
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // updateTime
            cursor.getLong(offset + 20), // inquiryTimeLeft
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // userId
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // sortNo
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // doctor
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // prodCode
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // createBy
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // createTime
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // illData
            cursor.getInt(offset + 28), // limitImCount
            cursor.getInt(offset + 29), // status
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // visitRecModel
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // itemName
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // patientBirthday
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // patientId
            cursor.getInt(offset + 34), // patientGender
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // patientAge
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // patientName
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // classify
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // groupId
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // msgId
            cursor.getLong(offset + 40), // timestamp
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // msgTime
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // msgUpdateTime
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // appCode
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // authorId
            cursor.getInt(offset + 45), // type
            cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46), // content
            cursor.getInt(offset + 47), // msgSortNo
            cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48), // msgCreateBy
            cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49), // msgreateTime
            cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50), // msgUpdateBy
            cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51), // msgOrgCode
            cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52) // visitNo
        );
        // The entity is returned fully populated. Key and String fields are null where their
        // columns held NULL; primitive fields always carry the stored number.
        return entity;
    }
     
    /**
     * Refills an existing entity from the row at offset, calling a setter for every field. No
     * value from the entity's earlier state survives, including its key. The reads must stay the
     * same as in the constructor-based readEntity above.
     */
    @Override
    public void readEntity(Cursor cursor, ConsultationModel entity, int offset) {
        // The key keeps the nullable reading used in readKey, so a NULL key becomes null.
        entity.setFormid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Any nonzero stored value reads as true (1 or 2 both give true); only 0 gives false.
        entity.setIsSelf(cursor.getShort(offset + 1) != 0);
        entity.setIsRead(cursor.getShort(offset + 2) != 0);
        entity.setIsChatGroup(cursor.getShort(offset + 3) != 0);
        entity.setSendStatus(cursor.getInt(offset + 4));
        entity.setRemark(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStaffId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setInquiryRecId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setOrderId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLimitEndTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setEnabledFlag(cursor.getInt(offset + 10));
        entity.setUpdateBy(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setOrgCode(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setInquiryCfgId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setImCount(cursor.getInt(offset + 14));
        entity.setLimitStartTime(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setStartTime(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setIllState(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setDeptId(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setUpdateTime(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        // inquiryTimeLeft is read as a long, the same width it was bound with.
        entity.setInquiryTimeLeft(cursor.getLong(offset + 20));
        entity.setUserId(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setSortNo(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setDoctor(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setProdCode(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setCreateBy(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setCreateTime(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setIllData(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setLimitImCount(cursor.getInt(offset + 28));
        entity.setStatus(cursor.getInt(offset + 29));
        entity.setVisitRecModel(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setItemName(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setPatientBirthday(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setPatientId(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        // patientGender is read with getInt and set directly, with no null check, since its column
        // is NOT NULL.
        entity.setPatientGender(cursor.getInt(offset + 34));
        entity.setPatientAge(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setPatientName(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setClassify(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setGroupId(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setMsgId(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setTimestamp(cursor.getLong(offset + 40));
        entity.setMsgTime(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setMsgUpdateTime(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setAppCode(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setAuthorId(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setType(cursor.getInt(offset + 45));
        entity.setContent(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
        entity.setMsgSortNo(cursor.getInt(offset + 47));
        entity.setMsgCreateBy(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
        entity.setMsgreateTime(cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49));
        entity.setMsgUpdateBy(cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50));
        entity.setMsgOrgCode(cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51));
        // visitNo at offset + 52 is the last column read, so the cursor must hold at least offset
        // + 53 columns.
        entity.setVisitNo(cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52));
     }
    
    /**
     * After an insert, the row id SQLite returns becomes the entity's formid, so an entity
     * inserted with a null key carries its key afterwards. The same value is returned as the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(ConsultationModel entity, long rowId) {
        entity.setFormid(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ConsultationModel entity) {
        // A null entity gives null. A non-null entity whose formid was never set or assigned also
        // gives null.
        if(entity != null) {
            return entity.getFormid();
        } else {
            return null;
        }
    }

    /**
     * True once formid is set, either by the caller or by updateKeyAfterInsert. Unlike getKey,
     * this method calls entity.getFormid() without first checking entity for null, so entity must
     * not be null.
     */
    @Override
    public boolean hasKey(ConsultationModel entity) {
        return entity.getFormid() != null;
    }

    /**
     * Returning true tells AbstractDao that stored rows of this table may be updated by key, with
     * the new values bound through bindValues.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}

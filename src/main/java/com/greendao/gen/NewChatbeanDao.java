/*
 * Maps NewChatbean objects to rows of the SQLite table NEW_CHATBEAN and back, as a greenDAO data
 * access object. createTable builds 26 columns plus a unique index on ID, and dropTable removes
 * the table. Each bindValues overload writes one entity into an insert or update statement in
 * column order, and each readEntity overload rebuilds an entity from a cursor row in the same
 * order. The style and param objects are stored as text through two converter instances that both
 * directions share. The entity has no primary key property, so the key methods return null or
 * false.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.example.mylibraryslow.greendaobean.ChatParamJoConverter;
import com.example.mylibraryslow.greendaobean.ChatParamjoBean;
import com.example.mylibraryslow.greendaobean.NewChatbean;
import com.example.mylibraryslow.greendaobean.StyleJoBeanConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "NEW_CHATBEAN".
 */
public class NewChatbeanDao extends AbstractDao<NewChatbean, Void> {

  /**
   * Same name that createTable and dropTable quote in their SQL; a rename must change all three
   * places.
   */
  public static final String TABLENAME = "NEW_CHATBEAN";

  /**
   * Properties of entity NewChatbean.<br>
   * Can be used for QueryBuilder and for referencing column names.
   */
  public static class Properties {
    /**
     * Arguments are ordinal, Java type, entity field name, primary-key flag and column name.
     * Ordinal N is read from cursor column offset + N and bound to statement parameter N + 1. No
     * property sets the primary-key flag.
     */
    public final static Property HeadIcon = new Property(0, String.class, "headIcon", false, "HEAD_ICON");
    public final static Property TdTemplateId = new Property(1, String.class, "tdTemplateId", false, "TD_TEMPLATE_ID");
    public final static Property IdCardNo = new Property(2, String.class, "idCardNo", false, "ID_CARD_NO");
    public final static Property Telephone = new Property(3, String.class, "telephone", false, "TELEPHONE");
    /**
     * Declared as String because the column holds the converter's text form, while the entity
     * field holds a StyleJoBean; ParamJo below works the same way with a ChatParamjoBean.
     */
    public final static Property StyleJo = new Property(4, String.class, "styleJo", false, "STYLE_JO");
    public final static Property ParamJo = new Property(5, String.class, "paramJo", false, "PARAM_JO");
    public final static Property UserName = new Property(6, String.class, "userName", false, "USER_NAME");
    public final static Property Role = new Property(7, String.class, "role", false, "ROLE");
    public final static Property UserId = new Property(8, String.class, "userId", false, "USER_ID");
    public final static Property Content = new Property(9, String.class, "content", false, "CONTENT");
    public final static Property ReplyTime = new Property(10, String.class, "replyTime", false, "REPLY_TIME");
    public final static Property SexCode = new Property(11, String.class, "sexCode", false, "SEX_CODE");
    public final static Property AreaCode = new Property(12, String.class, "areaCode", false, "AREA_CODE");
    public final static Property DialogueId = new Property(13, String.class, "dialogueId", false, "DIALOGUE_ID");
    /**
     * Primitive properties such as this int map to INTEGER NOT NULL columns, so they never read
     * back as null.
     */
    public final static Property DStatus = new Property(14, int.class, "dStatus", false, "D_STATUS");
    /**
     * Boolean properties are stored as INTEGER 1 or 0 and read back with a nonzero test.
     */
    public final static Property Sending = new Property(15, boolean.class, "Sending", false, "SENDING");
    public final static Property LocalImage = new Property(16, boolean.class, "LocalImage", false, "LOCAL_IMAGE");
    public final static Property ExtendData = new Property(17, String.class, "ExtendData", false, "EXTEND_DATA");
    public final static Property Luyinchongfaurl = new Property(18, String.class, "Luyinchongfaurl", false, "LUYINCHONGFAURL");
    public final static Property Playing = new Property(19, boolean.class, "playing", false, "PLAYING");
    public final static Property Showtime = new Property(20, boolean.class, "showtime", false, "SHOWTIME");
    /**
     * Although named id, this is a plain nullable TEXT column and not the key; only the unique
     * index in createTable constrains it.
     */
    public final static Property Id = new Property(21, String.class, "id", false, "ID");
    public final static Property IdNum = new Property(22, String.class, "idNum", false, "ID_NUM");
    /**
     * Stored as a full 64-bit INTEGER and read back with getLong, so no precision is lost.
     */
    public final static Property Timestamp = new Property(23, long.class, "timestamp", false, "TIMESTAMP");
    public final static Property SendSuccess = new Property(24, boolean.class, "SendSuccess", false, "SEND_SUCCESS");
    public final static Property Loginid = new Property(25, String.class, "Loginid", false, "LOGINID");
  }

  /**
   * Instance fields used by both bindValues overloads and both readEntity overloads; the string
   * each writes must parse back through convertToEntityProperty for a saved entity to load again.
   */
  private final StyleJoBeanConverter styleJoConverter = new StyleJoBeanConverter();
  private final ChatParamJoConverter paramJoConverter = new ChatParamJoConverter();

  /**
   * Builds the DAO from table metadata alone, with no session attached.
   */
  public NewChatbeanDao(DaoConfig config) {
    super(config);
  }
  
  /**
   * Variant that also ties the DAO to the DaoSession that created it.
   */
  public NewChatbeanDao(DaoConfig config, DaoSession daoSession) {
    super(config, daoSession);
  }

  /** Creates the underlying database table. */
  public static void createTable(Database db, boolean ifNotExists) {
    // Shared by the table and the index statements, so passing true makes both statements succeed
    // when run against an existing schema.
    String constraint = ifNotExists? "IF NOT EXISTS ": "";
    // Column order here must match the property ordinals and the bind indices: nullable TEXT for
    // Strings and converted objects, INTEGER NOT NULL for int, long and boolean fields.
    db.execSQL("CREATE TABLE " + constraint + "\"NEW_CHATBEAN\" (" + //
        "\"HEAD_ICON\" TEXT," + // 0: headIcon
        "\"TD_TEMPLATE_ID\" TEXT," + // 1: tdTemplateId
        "\"ID_CARD_NO\" TEXT," + // 2: idCardNo
        "\"TELEPHONE\" TEXT," + // 3: telephone
        "\"STYLE_JO\" TEXT," + // 4: styleJo
        "\"PARAM_JO\" TEXT," + // 5: paramJo
        "\"USER_NAME\" TEXT," + // 6: userName
        "\"ROLE\" TEXT," + // 7: role
        "\"USER_ID\" TEXT," + // 8: userId
        "\"CONTENT\" TEXT," + // 9: content
        "\"REPLY_TIME\" TEXT," + // 10: replyTime
        "\"SEX_CODE\" TEXT," + // 11: sexCode
        "\"AREA_CODE\" TEXT," + // 12: areaCode
        "\"DIALOGUE_ID\" TEXT," + // 13: dialogueId
        "\"D_STATUS\" INTEGER NOT NULL ," + // 14: dStatus
        "\"SENDING\" INTEGER NOT NULL ," + // 15: Sending
        "\"LOCAL_IMAGE\" INTEGER NOT NULL ," + // 16: LocalImage
        "\"EXTEND_DATA\" TEXT," + // 17: ExtendData
        "\"LUYINCHONGFAURL\" TEXT," + // 18: Luyinchongfaurl
        "\"PLAYING\" INTEGER NOT NULL ," + // 19: playing
        "\"SHOWTIME\" INTEGER NOT NULL ," + // 20: showtime
        "\"ID\" TEXT," + // 21: id
        "\"ID_NUM\" TEXT," + // 22: idNum
        "\"TIMESTAMP\" INTEGER NOT NULL ," + // 23: timestamp
        "\"SEND_SUCCESS\" INTEGER NOT NULL ," + // 24: SendSuccess
        "\"LOGINID\" TEXT);"); // 25: Loginid
        // A unique index on ID makes a second insert with an already stored non-null id fail;
        // SQLite treats NULLs as distinct in unique indexes, so many rows may keep a null id.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_NEW_CHATBEAN_ID ON \"NEW_CHATBEAN\"" +
                " (\"ID\" ASC);");
  }

  /** Drops the underlying database table. */
  public static void dropTable(Database db, boolean ifExists) {
    // SQLite drops the table's indexes along with it, so IDX_NEW_CHATBEAN_ID needs no separate
    // drop.
    String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NEW_CHATBEAN\"";
    db.execSQL(sql);
  }

  @Override
  protected final void bindValues(DatabaseStatement stmt, NewChatbean entity) {
    // The statement is reused across entities and null fields are skipped below, so without
    // clearing, a null field would keep the previous entity's value instead of being stored as
    // NULL.
    stmt.clearBindings();
 
    // Every nullable field follows this pattern: a null value leaves its parameter unbound, which
    // after clearBindings inserts SQL NULL, and readEntity turns that NULL back into null.
    String headIcon = entity.getHeadIcon();
    if (headIcon != null) {
      stmt.bindString(1, headIcon);
    }
 
    String tdTemplateId = entity.getTdTemplateId();
    if (tdTemplateId != null) {
      stmt.bindString(2, tdTemplateId);
    }
 
    String idCardNo = entity.getIdCardNo();
    if (idCardNo != null) {
      stmt.bindString(3, idCardNo);
    }
 
    String telephone = entity.getTelephone();
    if (telephone != null) {
      stmt.bindString(4, telephone);
    }
 
    NewChatbean.StyleJoBean styleJo = entity.getStyleJo();
    if (styleJo != null) {
      // The bean is stored as the converter's string; a null bean is skipped and so stored as NULL
      // rather than passed to the converter.
      stmt.bindString(5, styleJoConverter.convertToDatabaseValue(styleJo));
    }
 
    ChatParamjoBean paramJo = entity.getParamJo();
    if (paramJo != null) {
      stmt.bindString(6, paramJoConverter.convertToDatabaseValue(paramJo));
    }
 
    String userName = entity.getUserName();
    if (userName != null) {
      stmt.bindString(7, userName);
    }
 
    String role = entity.getRole();
    if (role != null) {
      stmt.bindString(8, role);
    }
 
    String userId = entity.getUserId();
    if (userId != null) {
      stmt.bindString(9, userId);
    }
 
    String content = entity.getContent();
    if (content != null) {
      stmt.bindString(10, content);
    }
 
    String replyTime = entity.getReplyTime();
    if (replyTime != null) {
      stmt.bindString(11, replyTime);
    }
 
    String sexCode = entity.getSexCode();
    if (sexCode != null) {
      stmt.bindString(12, sexCode);
    }
 
    String areaCode = entity.getAreaCode();
    if (areaCode != null) {
      stmt.bindString(13, areaCode);
    }
 
    String dialogueId = entity.getDialogueId();
    if (dialogueId != null) {
      stmt.bindString(14, dialogueId);
    }
    // Primitive fields are bound on every call with no null check, matching their NOT NULL
    // columns; the int status widens to long.
    stmt.bindLong(15, entity.getDStatus());
    // Booleans become 1L for true and 0L for false. For example, Sending true binds 1 to parameter
    // 16, the SENDING column.
    stmt.bindLong(16, entity.getSending() ? 1L: 0L);
    stmt.bindLong(17, entity.getLocalImage() ? 1L: 0L);
 
    String ExtendData = entity.getExtendData();
    if (ExtendData != null) {
      stmt.bindString(18, ExtendData);
    }
 
    String Luyinchongfaurl = entity.getLuyinchongfaurl();
    if (Luyinchongfaurl != null) {
      stmt.bindString(19, Luyinchongfaurl);
    }
    stmt.bindLong(20, entity.getPlaying() ? 1L: 0L);
    stmt.bindLong(21, entity.getShowtime() ? 1L: 0L);
 
    // Parameter 22 is ordinal 21 plus one, the ID column; a duplicate non-null value here makes
    // the insert fail on the unique index.
    String id = entity.getId();
    if (id != null) {
      stmt.bindString(22, id);
    }
 
    String idNum = entity.getIdNum();
    if (idNum != null) {
      stmt.bindString(23, idNum);
    }
    // Bound as is; the column is NOT NULL and a primitive long cannot be null.
    stmt.bindLong(24, entity.getTimestamp());
    stmt.bindLong(25, entity.getSendSuccess() ? 1L: 0L);
 
    // Last column, parameter 26; the 26 parameters match the 26 properties in Properties.
    String Loginid = entity.getLoginid();
    if (Loginid != null) {
      stmt.bindString(26, Loginid);
    }
  }

  /**
   * Mirror of the DatabaseStatement overload for Android's SQLiteStatement; any change to a
   * column, index or converter must be made in both overloads identically.
   */
  @Override
  protected final void bindValues(SQLiteStatement stmt, NewChatbean entity) {
    stmt.clearBindings();
 
    String headIcon = entity.getHeadIcon();
    if (headIcon != null) {
      stmt.bindString(1, headIcon);
    }
 
    String tdTemplateId = entity.getTdTemplateId();
    if (tdTemplateId != null) {
      stmt.bindString(2, tdTemplateId);
    }
 
    String idCardNo = entity.getIdCardNo();
    if (idCardNo != null) {
      stmt.bindString(3, idCardNo);
    }
 
    String telephone = entity.getTelephone();
    if (telephone != null) {
      stmt.bindString(4, telephone);
    }
 
    NewChatbean.StyleJoBean styleJo = entity.getStyleJo();
    if (styleJo != null) {
      stmt.bindString(5, styleJoConverter.convertToDatabaseValue(styleJo));
    }
 
    ChatParamjoBean paramJo = entity.getParamJo();
    if (paramJo != null) {
      stmt.bindString(6, paramJoConverter.convertToDatabaseValue(paramJo));
    }
 
    String userName = entity.getUserName();
    if (userName != null) {
      stmt.bindString(7, userName);
    }
 
    String role = entity.getRole();
    if (role != null) {
      stmt.bindString(8, role);
    }
 
    String userId = entity.getUserId();
    if (userId != null) {
      stmt.bindString(9, userId);
    }
 
    String content = entity.getContent();
    if (content != null) {
      stmt.bindString(10, content);
    }
 
    String replyTime = entity.getReplyTime();
    if (replyTime != null) {
      stmt.bindString(11, replyTime);
    }
 
    String sexCode = entity.getSexCode();
    if (sexCode != null) {
      stmt.bindString(12, sexCode);
    }
 
    String areaCode = entity.getAreaCode();
    if (areaCode != null) {
      stmt.bindString(13, areaCode);
    }
 
    String dialogueId = entity.getDialogueId();
    if (dialogueId != null) {
      stmt.bindString(14, dialogueId);
    }
    stmt.bindLong(15, entity.getDStatus());
    stmt.bindLong(16, entity.getSending() ? 1L: 0L);
    stmt.bindLong(17, entity.getLocalImage() ? 1L: 0L);
 
    String ExtendData = entity.getExtendData();
    if (ExtendData != null) {
      stmt.bindString(18, ExtendData);
    }
 
    String Luyinchongfaurl = entity.getLuyinchongfaurl();
    if (Luyinchongfaurl != null) {
      stmt.bindString(19, Luyinchongfaurl);
    }
    stmt.bindLong(20, entity.getPlaying() ? 1L: 0L);
    stmt.bindLong(21, entity.getShowtime() ? 1L: 0L);
 
    String id = entity.getId();
    if (id != null) {
      stmt.bindString(22, id);
    }
 
    String idNum = entity.getIdNum();
    if (idNum != null) {
      stmt.bindString(23, idNum);
    }
    stmt.bindLong(24, entity.getTimestamp());
    stmt.bindLong(25, entity.getSendSuccess() ? 1L: 0L);
 
    String Loginid = entity.getLoginid();
    if (Loginid != null) {
      stmt.bindString(26, Loginid);
    }
  }

  /**
   * With no key property there is nothing to copy the insert's rowId into, so it is ignored.
   */
  @Override
  protected final Void updateKeyAfterInsert(NewChatbean entity, long rowId) {
    // Unsupported or missing PK type
    return null;
  }

  @Override
  public Void getKey(NewChatbean entity) {
    // No key exists, so every entity reports a null key.
    return null;
  }

  @Override 
  public boolean hasKey(NewChatbean entity) {
    // Always false, so the DAO never treats an entity as already keyed.
    return false;
  }

  @Override
  protected final boolean isEntityUpdateable() {
    // Returning true allows update calls on this entity type.
    return true;
  }
  
  @Override
  public NewChatbean readEntity(Cursor cursor, int offset) {
    // Builds the entity through its all-arguments constructor, whose parameter order must match
    // the ordinals. The offset lets the row start at a later cursor column, as when other columns
    // precede this entity's columns. String and converted columns check isNull first, so NULL
    // becomes null and the converters never receive null.
    NewChatbean entity = new NewChatbean( //
        cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // headIcon
        cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // tdTemplateId
        cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // idCardNo
        cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // telephone
        cursor.isNull(offset + 4) ? null : styleJoConverter.convertToEntityProperty(cursor.getString(offset + 4)), // styleJo
        cursor.isNull(offset + 5) ? null : paramJoConverter.convertToEntityProperty(cursor.getString(offset + 5)), // paramJo
        cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // userName
        cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // role
        cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // userId
        cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // content
        cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // replyTime
        cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // sexCode
        cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // areaCode
        cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // dialogueId
        cursor.getInt(offset + 14), // dStatus
        cursor.getShort(offset + 15) != 0, // Sending
        cursor.getShort(offset + 16) != 0, // LocalImage
        cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // ExtendData
        cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // Luyinchongfaurl
        cursor.getShort(offset + 19) != 0, // playing
        cursor.getShort(offset + 20) != 0, // showtime
        cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // id
        cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // idNum
        cursor.getLong(offset + 23), // timestamp
        cursor.getShort(offset + 24) != 0, // SendSuccess
        cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25) // Loginid
    );
    // The entity is built fresh on every call, with no lookup or caching in this method.
    return entity;
  }
  
  @Override
  public void readEntity(Cursor cursor, NewChatbean entity, int offset) {
    // Refills an existing instance field by field with the same offsets and null handling as the
    // constructor path; the two overloads must stay in step.
    entity.setHeadIcon(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
    entity.setTdTemplateId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    entity.setIdCardNo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    entity.setTelephone(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    // A NULL column sets the bean to null; otherwise the stored string is parsed by the same
    // converter that wrote it.
    entity.setStyleJo(cursor.isNull(offset + 4) ? null : styleJoConverter.convertToEntityProperty(cursor.getString(offset + 4)));
    entity.setParamJo(cursor.isNull(offset + 5) ? null : paramJoConverter.convertToEntityProperty(cursor.getString(offset + 5)));
    entity.setUserName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    entity.setRole(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    entity.setUserId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    entity.setContent(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    entity.setReplyTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
    entity.setSexCode(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
    entity.setAreaCode(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
    entity.setDialogueId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
    // Read without a null check because D_STATUS is NOT NULL; the booleans and timestamp below
    // rely on the same constraint.
    entity.setDStatus(cursor.getInt(offset + 14));
    entity.setSending(cursor.getShort(offset + 15) != 0);
    entity.setLocalImage(cursor.getShort(offset + 16) != 0);
    entity.setExtendData(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
    entity.setLuyinchongfaurl(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
    entity.setPlaying(cursor.getShort(offset + 19) != 0);
    entity.setShowtime(cursor.getShort(offset + 20) != 0);
    entity.setId(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
    entity.setIdNum(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
    entity.setTimestamp(cursor.getLong(offset + 23));
    entity.setSendSuccess(cursor.getShort(offset + 24) != 0);
    // Column offset + 25 is the last of the 26, matching the final constructor argument above.
    entity.setLoginid(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
  }
  
  @Override
  public Void readKey(Cursor cursor, int offset) {
    // There is no key column to read, so the key is always null.
    return null;
  }    

}

/*
 * Stores one chat message as a greenDAO row keyed by messageId, tagged with its dialogue, the
 * sender's userIndexId and prodCode, and the login it was stored for. The same class is the
 * element type of the getMsgListByDialogueId answer. It is also the JSON stored as a dialogue's
 * last message. Its field names are therefore tied both to the columns and to the JSON keys that
 * Gson reads and writes.
 */
package com.example.myim.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 聊天消息 (MESSAGE_LIST_BEAN): one message of a dialogue as the server sends it. offset is the
 * server's sequence number (decimal text), type the message kind (1 text, 2 image, 8 recall
 * notice ...), status 1 once recalled, content the JSON of SendContentBody or of a card.
 */
@Entity
public class MessageListBean {
    /**
     * Saving a bean whose messageId is already stored targets that same row.
     */
    @Id
    private String messageId;
    private String dialogueId;
    private String userIndexId;
    private String prodCode;
    private int type;
    private String content;
    private long timestamp;
    private int status;
    /**
     * Compare offsets only after parsing: as strings "10" sorts before "9".
     */
    private String offset;
    private String loginId;

    /**
     * Arguments follow the column order; several neighbours are Strings, so a swap compiles
     * without any warning.
     */
    public MessageListBean(String messageId, String dialogueId, String userIndexId, String prodCode,
            int type, String content, long timestamp, int status, String offset, String loginId) {
        this.messageId = messageId;
        this.dialogueId = dialogueId;
        this.userIndexId = userIndexId;
        this.prodCode = prodCode;
        this.type = type;
        this.content = content;
        this.timestamp = timestamp;
        this.status = status;
        this.offset = offset;
        this.loginId = loginId;
    }

    public MessageListBean() {
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getDialogueId() {
        return dialogueId;
    }

    public void setDialogueId(String dialogueId) {
        this.dialogueId = dialogueId;
    }

    public String getUserIndexId() {
        return userIndexId;
    }

    public void setUserIndexId(String userIndexId) {
        this.userIndexId = userIndexId;
    }

    public String getProdCode() {
        return prodCode;
    }

    public void setProdCode(String prodCode) {
        this.prodCode = prodCode;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getOffset() {
        return offset;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }
}

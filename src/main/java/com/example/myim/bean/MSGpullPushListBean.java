/*
 * Stores one pushed message as a greenDAO row keyed by msgId, with its box, its text, its read
 * flag and the login it was pulled for. Two nested objects are kept as JSON in text columns.
 * styleJo, which says how the message is shown, goes through MSGstyleJoConverter. paramJo, the
 * parameters the message opens with, goes through MSGparamJoConverter.
 */
package com.example.myim.bean;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 消息盒子里的一条推送消息 (MSGPULL_PUSH_LIST_BEAN). timestamp is epoch milliseconds as text,
 * readFlag 1 once read.
 */
@Entity
public class MSGpullPushListBean {
    /**
     * Saving a message whose msgId is already stored targets that row, so the same message pulled
     * twice keeps one copy when it is saved with replace.
     */
    @Id
    private String msgId;
    private String boxCode;
    private String title;
    private String content;
    private String createTime;
    private String timestamp;
    /**
     * Both timestamp and offset are text, so compare them after parsing: as strings "999" sorts
     * after "1000".
     */
    private String offset;
    /**
     * Starts at 0 in a bean built with the no-argument constructor.
     */
    private int readFlag;
    /**
     * A null style writes a null column, and an empty column reads back as null, so getStyleJo()
     * can return null for a stored message; the same holds for paramJo below.
     */
    @Convert(converter = MSGstyleJoConverter.class, columnType = String.class)
    private StyleJoBean styleJo;
    @Convert(converter = MSGparamJoConverter.class, columnType = String.class)
    private MSGparamJoBean paramJo;
    private String loginId;

    /**
     * Arguments follow the column order; timestamp and offset are adjacent Strings, so swapping
     * them compiles without any warning.
     */
    public MSGpullPushListBean(String msgId, String boxCode, String title, String content,
            String createTime, String timestamp, String offset, int readFlag, StyleJoBean styleJo,
            MSGparamJoBean paramJo, String loginId) {
        this.msgId = msgId;
        this.boxCode = boxCode;
        this.title = title;
        this.content = content;
        this.createTime = createTime;
        this.timestamp = timestamp;
        this.offset = offset;
        this.readFlag = readFlag;
        this.styleJo = styleJo;
        this.paramJo = paramJo;
        this.loginId = loginId;
    }

    public MSGpullPushListBean() {
    }

    /**
     * 展示方式: styleCode (8 = actionable card, 9 = plain notice), type "web"/"native", url for web,
     * view names the native page.
     */
    public static class StyleJoBean {
        /**
         * StyleJoBean has getters only; Gson fills it by writing the private fields directly, with
         * no setters needed.
         */
        private String styleCode;
        private String type;
        private String url;
        private String view;

        public String getStyleCode() {
            return styleCode;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public String getView() {
            return view;
        }
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getBoxCode() {
        return boxCode;
    }

    public void setBoxCode(String boxCode) {
        this.boxCode = boxCode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getOffset() {
        return offset;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public int getReadFlag() {
        return readFlag;
    }

    public void setReadFlag(int readFlag) {
        this.readFlag = readFlag;
    }

    public StyleJoBean getStyleJo() {
        return styleJo;
    }

    public void setStyleJo(StyleJoBean styleJo) {
        this.styleJo = styleJo;
    }

    public MSGparamJoBean getParamJo() {
        return paramJo;
    }

    public void setParamJo(MSGparamJoBean paramJo) {
        this.paramJo = paramJo;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }
}

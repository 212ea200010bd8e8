/*
 * One message in a dialogue view, placed left or right by the inherited type value that the
 * constructor sets. Besides the message fields it keeps three local flags, isSendSuccess,
 * isLocalImage and isSending, which default to true, false and false. Only type, register and
 * content are set at construction; every other field stays null until its setter runs.
 */
package com.example.mylibraryslow.modlebean;

import com.example.mylibraryslow.greendaobean.MultiItemBase;

//对话列表数据
public class DialoguleListItemBean extends MultiItemBase {


    /**
     * Intended values for the inherited type field; the constructor stores whatever int it is
     * given without checking that it is one of these two.
     */
    public final static int TYPE_LEFT = 1;    //左边消息
    public final static int TYPE_RIGHT = 2;   //右边消息


    private String id;
    private String register;   //消息的标识，判断它是左边还是右边
    private String receiveUserId;//（接收者id）
    private String content; //internal-text 内容。箭头
    private String contentType;// string 内容类型。箭头
    private String businessType;// integer($int32) $InternalMessageBusinessType 消息业务类型
    private String dialoguleId;   //对话列表id
    private String dialoguleType;   //对话列表type
    private String dialoguleName;   //对话列表name
    private String sendUserId;// (发送者id)
    private String sendTerminal;//（发送终端）WEB APP PATIENT_WECHAT
    /**
     * Kept as a String and not parsed here.
     */
    private String time;   //发送时间
    /**
     * Defaults to true, so a message built without calling setSendSuccess counts as sent.
     */
    private boolean isSendSuccess = true;   //是否发送成功

    private boolean isLocalImage=false;//本地的图片
    private boolean isSending=false;//消息发送中

    private String extendData;//扩展字段

    public String getExtendData() {
        return extendData;
    }

    public void setExtendData(String extendData) {
        this.extendData = extendData;
    }

    /**
     * The boolean setters drop the is prefix (setSending, setLocalImage, setSendSuccess),
     * following JavaBean naming for boolean properties.
     */
    public boolean isSending() {
        return isSending;
    }

    public void setSending(boolean sending) {
        isSending = sending;
    }





    public boolean isLocalImage() {
        return isLocalImage;
    }

    public void setLocalImage(boolean localImage) {
        isLocalImage = localImage;
    }

    public String getRegister() {
        return register;
    }

    public void setRegister(String register) {
        this.register = register;
    }

    /**
     * The only constructor, so every caller must supply type, register and content; there is no
     * no-argument form. type goes into the field inherited from MultiItemBase, e.g. passing
     * TYPE_RIGHT stores 2, and register and content are stored as given, even when null.
     */
    public DialoguleListItemBean(int type , String register,String content) {
        this.register=register;
        this.content=content;
        this.type = type;
    }

    public String getReceiveUserId() {
        return receiveUserId;
    }

    public void setReceiveUserId(String receiveUserId) {
        this.receiveUserId = receiveUserId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDialoguleId() {
        return dialoguleId;
    }

    public void setDialoguleId(String dialoguleId) {
        this.dialoguleId = dialoguleId;
    }

    public String getDialoguleType() {
        return dialoguleType;
    }

    public void setDialoguleType(String dialoguleType) {
        this.dialoguleType = dialoguleType;
    }

    public String getDialoguleName() {
        return dialoguleName;
    }

    public void setDialoguleName(String dialoguleName) {
        this.dialoguleName = dialoguleName;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    public String getSendTerminal() {
        return sendTerminal;
    }

    public void setSendTerminal(String sendTerminal) {
        this.sendTerminal = sendTerminal;
    }

    public boolean isSendSuccess() {
        return isSendSuccess;
    }

    public void setSendSuccess(boolean sendSuccess) {
        isSendSuccess = sendSuccess;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}

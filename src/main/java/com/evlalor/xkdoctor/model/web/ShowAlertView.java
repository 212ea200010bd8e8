/*
 * Holds the alert-dialog settings a web page sends: title, message, cancel and other button
 * labels, per-button colors, a callbacks string, an animation flag, message alignment and line
 * spacing. It is a plain bean, not Parcelable. Nothing is derived or validated here; the class
 * only stores values for the code that builds the dialog.
 */
package com.evlalor.xkdoctor.model.web;

import java.util.List;

/**
 @Description: 显示alert提示框

 * 参照iOS UI弹窗 UIAlertView


showAlertView：
参数parameters的结构如下，各参数解释如下
title
标题
message
内容
otherBtn[]
	按钮名称数组
cancelBtn
	取消按钮名称
callbacks
	不同按钮对应的回调函数名称, 与otherBtn[]一一对应。只有在点击时才会回调，其他情况不会。
	①当otherBtn有值时，代表用户点击了按钮。自动回调: btnclickOtherBtn
	②当cancelBtn有值时，代表用户点击了取消按钮. 自动回调：btnclickCancelBtn

 */

public class ShowAlertView {

    private String title;
    private String message;
    private String cancelBtn;
    /**
     * This is a single String even though several buttons may need callback names, so any
     * splitting or indexing is done by the reader.
     */
    private String callbacks;
    /**
     * Defaults to false when not set.
     */
    private boolean animated;

    private int messageTextAlignment;//内容居中的div，是否居中 0为默认，没有 居中显示，1为居中；默认为0，传入1时居中显示。
    private int lineSpacing;//行间距

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCancelBtn() {
        return cancelBtn;
    }

    public void setCancelBtn(String cancelBtn) {
        this.cancelBtn = cancelBtn;
    }

    public String getCallbacks() {
        return callbacks;
    }

    public void setCallbacks(String callbacks) {
        this.callbacks = callbacks;
    }

    public boolean isAnimated() {
        return animated;
    }

    public void setAnimated(boolean animated) {
        this.animated = animated;
    }

    /**
     * Nothing here creates an empty default, so a reader must treat null as no extra buttons.
     */
    private String[] otherBtn;//其他按钮数组


    public String[] getOtherBtn() {
        return otherBtn;
    }

    public void setOtherBtn(String[] otherBtn) {
        this.otherBtn = otherBtn;
    }

    /**
     * This is a List while otherBtn is an array. Both setters store the reference passed in, so
     * later changes to the caller's list or array show through this object.
     */
    private List<String> btnColorByIndex;//按钮颜色

    public List<String> getBtnColorByIndex() {
        return btnColorByIndex;
    }

    public void setBtnColorByIndex(List<String> btnColorByIndex) {
        this.btnColorByIndex = btnColorByIndex;
    }

    public int getMessageTextAlignment() {
        return messageTextAlignment;
    }

    public void setMessageTextAlignment(int messageTextAlignment) {
        this.messageTextAlignment = messageTextAlignment;
    }

    public int getLineSpacing() {
        return lineSpacing;
    }

    public void setLineSpacing(int lineSpacing) {
        this.lineSpacing = lineSpacing;
    }
}

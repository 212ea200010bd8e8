/*
 * Carries one chosen text string in a public field, set from the constructor; nothing checks it
 * for null or empty.
 */
package com.evlalor.xkdoctor.event;

/**
 * @Description: 在问诊IM消息聊天页面里由快捷回复窗口选中文本内容，并发送给IM消息聊天页面的事件
 * chooseReplyTemplateContent：被选中的文本内容
 */
public class IMChooseReplyTemplateMsgEvent {

    public String chooseReplyTemplateContent;

    public IMChooseReplyTemplateMsgEvent(String chooseReplyTemplateContent) {
        this.chooseReplyTemplateContent = chooseReplyTemplateContent;
    }
}

package com.example.mylibraryslow.base;

/**
 * api/im/message/getDialogueId 的结果: 会话 id
 */
public class NewChatgetidcionBean {
    /**
     * Filled by Gson from data. It stays null when the field is absent.
     */
    public String id;
}

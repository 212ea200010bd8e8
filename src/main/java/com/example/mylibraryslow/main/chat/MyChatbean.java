package com.example.mylibraryslow.main.chat;

/**
 * 文字消息的 paramJo: {"content": 文字}
 */
public class MyChatbean {
    /**
     * The name must stay content, because it is the JSON key.
     */
    public String content;
}

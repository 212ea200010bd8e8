/*
 * Opens the cooperation advice H5 page with the intent's extras, then closes.
 */
package com.example.mylibraryslow.main.chat;

/**
 * 电话协助 / 通知医院
 */
public class ChatXieZhuNewActivity extends ChatH5PageActivity {
    @Override
    protected String path() {
        return "/advice/cooperation";
    }
}

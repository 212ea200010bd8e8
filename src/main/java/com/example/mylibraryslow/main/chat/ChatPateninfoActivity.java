/*
 * Opens the patient archive H5 page with the intent's extras, then closes.
 */
package com.example.mylibraryslow.main.chat;

/**
 * 患者信息
 */
public class ChatPateninfoActivity extends ChatH5PageActivity {
    @Override
    protected String path() {
        return "/patient/archive-get";
    }
}

/*
 * Opens the pre-diagnosis advice H5 page with the intent's extras, then closes.
 */
package com.example.mylibraryslow.main.chat;

/**
 * 诊前资料 (待诊 / 已诊)
 */
public class ChatBeforeDiagnosisActivity extends ChatH5PageActivity {
    @Override
    protected String path() {
        return "/advice/before-diagnosis";
    }
}

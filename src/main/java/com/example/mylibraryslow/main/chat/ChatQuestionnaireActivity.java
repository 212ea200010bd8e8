/*
 * Opens the send-questionnaire H5 page with the intent's extras, then closes.
 */
package com.example.mylibraryslow.main.chat;

/**
 * 健康问卷
 */
public class ChatQuestionnaireActivity extends ChatH5PageActivity {
    @Override
    protected String path() {
        return "/doctor/chronic-send-questionnaire";
    }
}

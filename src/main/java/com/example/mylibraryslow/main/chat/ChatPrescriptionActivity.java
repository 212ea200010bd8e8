/*
 * Opens the offline prescription-create H5 page, then closes.
 */
package com.example.mylibraryslow.main.chat;

/**
 * 续方开单
 */
public class ChatPrescriptionActivity extends ChatH5PageActivity {
    @Override
    protected String path() {
        return "/recipe/offline/create";
    }
}

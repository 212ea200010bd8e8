/*
 * Opens the renewal-list H5 page with no type query, then closes.
 */
package com.example.mylibraryslow.main.chat;

/**
 * 制定续方计划
 */
public class ChatSfplanDialog extends ChatH5PageActivity {
    @Override
    protected String path() {
        return "/patient/renewal-list";
    }
}

/*
 * Opens the renewal-list H5 page with a type=detail query, then closes.
 */
package com.example.mylibraryslow.main.chat;

/**
 * 查看续方计划
 */
public class ChatSfPlanDetailsActivity extends ChatH5PageActivity {
    @Override
    protected String path() {
        return "/patient/renewal-list?type=detail";
    }
}

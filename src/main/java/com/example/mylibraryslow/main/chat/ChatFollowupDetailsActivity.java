/*
 * Opens the follow-up plan H5 page with a type=detail query, then closes.
 */
package com.example.mylibraryslow.main.chat;

/**
 * 查看随访计划
 */
public class ChatFollowupDetailsActivity extends ChatH5PageActivity {
    @Override
    protected String path() {
        return "/doctor/followup-plan?type=detail";
    }
}

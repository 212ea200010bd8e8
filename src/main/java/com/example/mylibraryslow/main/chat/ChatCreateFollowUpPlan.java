/*
 * Opens the follow-up plan H5 page in its create form, then closes.
 */
package com.example.mylibraryslow.main.chat;

/**
 * 创建随访计划
 */
public class ChatCreateFollowUpPlan extends ChatH5PageActivity {
    @Override
    protected String path() {
        return "/doctor/followup-plan";
    }
}

/*
 * Opens the case-history H5 page through the shared base, then closes.
 */
package com.example.mylibraryslow.main.chat;

/**
 * 诊断结论 (病历)
 */
public class CaseHistoryActivity extends ChatH5PageActivity {
    @Override
    protected String path() {
        return "/doctor/basic-case";
    }
}

/*
 * Base for activities that only hand off to an H5 page and set no layout of their own. onCreate
 * copies every intent extra into a string map, passes it with the subclass's path() to
 * UrlH5Config.toBrowser, then finishes at once.
 */
package com.example.mylibraryslow.main.chat;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.example.mylibraryslow.browser.UrlH5Config;

import java.util.HashMap;
import java.util.Map;

/**
 * 聊天菜单打开的业务页 (诊前、随访、续方、问卷...) 都是慢病 H5 页面: 把会话 id 等参数带到页面路径后打开
 */
public abstract class ChatH5PageActivity extends AppCompatActivity {

    /**
     * 页面路径
     */
    protected abstract String path();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Map<String, Object> map = new HashMap<>();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                // String.valueOf turns each extra into text, so a null extra arrives as "null".
                map.put(key, String.valueOf(extras.get(key)));
            }
        }
        UrlH5Config.toBrowser(this, path(), map);
        finish();
    }
}

/*
 * Applies one fixed set of WebView settings for H5 pages and returns the same WebSettings so the
 * caller can adjust it further.
 */
package com.example.mylibraryslow.browser;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * H5 页面的 WebView 设置: 开启 JS、DOM 存储、缩放适配, 允许 http/https 混合内容
 */
public class WebSettingsUtil {
    public static WebSettings setWebSettingConfig(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(true);
        // Wide viewport together with overview mode makes the page use its own viewport width and
        // start zoomed out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Compatibility mode lets an https page load some http sub-resources instead of blocking
        // all of them.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        return settings;
    }
}

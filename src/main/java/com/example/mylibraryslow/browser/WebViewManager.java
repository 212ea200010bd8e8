/*
 * Wraps one WebView. The constructor applies WebSettingsUtil settings and appends a suffix to the
 * user agent. Fluent setters attach the view and chrome clients and a default header map, and
 * header-loading methods merge that default map into the per-call headers. destroy detaches the
 * view from the activity layout before destroying it.
 */
package com.example.mylibraryslow.browser;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

/**
 * webview管理
 */
public class WebViewManager {

    private WebView webView;
    private Map<String, String> headerMap = new HashMap<>();
    private Context parentContext;

    public WebViewManager(Context context, WebView webView, String agentsuffix) {
        this.webView = webView;
        this.parentContext = context;
        initSetting(agentsuffix);
    }

    public WebView getWebView() {
        return webView;
    }

    public Map<String, String> getHeaderMap() {
        return headerMap;
    }

    public WebViewManager setHeaderMap(Map<String, String> headerMap) {
        this.headerMap = headerMap;
        return this;
    }

    /**
     * 注入js api
     */

    public WebViewManager addJavascriptInterface(Object object, String name) {
        webView.addJavascriptInterface(object, name);
        // Below API 17 this removes searchBoxJavaBridge_, an object older platform WebViews
        // exposed to page scripts.
        if (Build.VERSION.SDK_INT < 17) {
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
        }
        return this;
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public void loadUrlWithDefaultHeader(String url) {
        loadUrlWithHeader(url, headerMap);
    }

    /**
     * The passed map is changed in place, or created if it is null. Stored headers overwrite equal
     * keys. Example: passed {a:1} with stored {a:2,b:3} loads with {a:2,b:3}.
     */
    public void loadUrlWithHeader(String url, Map<String, String> headerMap) {
        if (headerMap == null) {
            headerMap = new HashMap<>();
        }
        if (this.headerMap != null) {
            headerMap.putAll(this.headerMap);
        }
        webView.loadUrl(url, headerMap);
    }

    public void destroy() {
        try {
            webView.setVisibility(View.GONE);
            // Assumes the context is an Activity and that the WebView is a direct child of the
            // content view's first child. Any exception in detaching is swallowed, and
            // webView.destroy() still runs.
            ViewGroup parent = (ViewGroup) ((Activity) parentContext).findViewById(android.R.id.content);
            parent = (ViewGroup) parent.getChildAt(0);
            parent.removeView(webView);
            webView.removeAllViews();
        } catch (Exception e) {

        }
        webView.destroy();
    }

    public WebViewManager setBaseWebViewClient(BaseWebViewClient baseWebViewClient) {
        webView.setWebViewClient(baseWebViewClient);
        return this;
    }

    public WebViewManager setBaseWebChromeClient(BaseWebChromeClient baseWebChromeClient) {
        webView.setWebChromeClient(baseWebChromeClient);
        return this;
    }

    public void initSetting(String agentsuffix) {
        // The new user agent is the current one, a space, then the suffix.
        WebSettingsUtil.setWebSettingConfig(webView).setUserAgentString(webView.getSettings().getUserAgentString()+" "+agentsuffix);
    }

}

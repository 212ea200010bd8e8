/*
 * Shows an optional caller-supplied dialog while a WebView page loads and dismisses it when
 * loading finishes. It also re-enables image loading at page finish if automatic image loading was
 * off. The remaining overrides defer to WebViewClient's default behavior.
 */
package com.example.mylibraryslow.browser;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 帮助WebView处理各种通知、请求事件的类，页面加载时显示进度对话框。
 */

public class BaseWebViewClient<T extends Dialog> extends WebViewClient {

    /**
     * Any Dialog subtype can be set; while it is null the loading hooks skip all dialog work.
     */
    private T customProgressDialog;

    public  T getCustomProgressDialog() {
        return customProgressDialog;
    }

    public BaseWebViewClient setCustomProgressDialog(T customProgressDialog) {
        this.customProgressDialog = customProgressDialog;
        return this;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        Log.d("WebView_url:", url);
        if (null != customProgressDialog) {
            // onPageStarted can fire again, for example on redirects, before the page finishes, so
            // show is skipped while the dialog is already up.
            if (!customProgressDialog.isShowing()) {
                customProgressDialog.show();
            }
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // When automatic image loading was turned off before loading, this lifts the network-image
        // block and turns automatic loading back on, so images load only after the page content.
        if (!view.getSettings().getLoadsImagesAutomatically()) { // 一直阻塞图片加载，onPageFinished时查看随页面加载图片
            view.getSettings().setBlockNetworkImage(false);
            view.getSettings().setLoadsImagesAutomatically(true); // 回复成自带控制
        }

        if (null != customProgressDialog) {
            // Dismissal happens on every finish and does not depend on whether this client showed
            // the dialog.
            customProgressDialog.dismiss();
        }
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return super.shouldOverrideUrlLoading(view, url);
    }

    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return super.shouldOverrideUrlLoading(view, request);
    }

// 证书错误时按默认处理，取消加载
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
    }

}

/*
 * Shares to the chat or timeline screen of the app in WX_PACKAGE by sending an ACTION_SEND intent
 * to that screen's explicit component. With a bitmap, the image is first inserted into MediaStore
 * and its content URI sent as the stream; without one, title, text and url go as plain text. A
 * toast reports a failed image save or a missing target app.
 */
package com.evlalor.xkdoctor.utils;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 分享到微信好友 / 朋友圈：有图片时分享图片，否则分享标题、文字和链接（交给微信自己的分享界面）
 */
public class ShareSDKUtil {
    private static final String WX_PACKAGE = "com.tencent.mm";
    private static final String WX_SESSION_UI = "com.tencent.mm.ui.tools.ShareImgUI";
    private static final String WX_TIMELINE_UI = "com.tencent.mm.ui.tools.ShareToTimeLineUI";

    public static void WeiXinShare(Context context, String title, String text, String url, Bitmap bitmap) {
        share(context, WX_SESSION_UI, title, text, url, bitmap);
    }

    public static void WeiXinMomentsShare(Context context, String title, String text, String url, Bitmap bitmap) {
        share(context, WX_TIMELINE_UI, title, text, url, bitmap);
    }

    private static void share(Context context, String activityName, String title, String text, String url, Bitmap bitmap) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setComponent(new ComponentName(WX_PACKAGE, activityName));
        if (bitmap != null) {
            // insertImage writes the bitmap to the shared image store and returns its content URI
            // string, or null on failure, which ends the share.
            String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "share_" + System.currentTimeMillis(), title);
            if (path == null) {
                ToastUtil.showMessage("图片保存失败，无法分享");
                return;
            }
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
        } else {
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, StringUtils.processNullStr(title));
            // Text and url join with a space and are trimmed, so a missing url leaves just the
            // text.
            intent.putExtra(Intent.EXTRA_TEXT, (StringUtils.processNullStr(text) + " " + StringUtils.processNullStr(url)).trim());
        }
        // NEW_TASK lets a non-activity context, such as the application, start the share screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showMessage("您还未安装微信");
        }
    }
}

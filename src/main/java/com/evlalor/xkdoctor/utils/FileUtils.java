/*
 * Saves an image from a URL to the public Pictures/xkdoctor folder. A new thread gets the file
 * through Glide's download cache, copies it under a timestamped name, optionally asks the media
 * scanner to index it, then posts the result to the main thread. Any exception along the way
 * becomes onSavedFailed.
 */
package com.evlalor.xkdoctor.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件相关：保存网络图片到相册
 */
public class FileUtils {

    public interface SaveResultCallback {
        void onSavedSuccess();

        void onSavedFailed();
    }

    /**
     * 在子线程下载图片（走 Glide 缓存）并保存到 Pictures/xkdoctor 下，结果在主线程回调
     *
     * @param isScanFile 保存后是否通知相册刷新
     */
    public static void savePhoto(final Context context, final String url, final boolean isScanFile, final SaveResultCallback callback) {
        // Only the application context is used on the thread, so the passed activity or view
        // context is not held by it.
        final Context appContext = context.getApplicationContext();
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok;
                try {
                    // submit().get() blocks this worker thread until Glide has the file on disk,
                    // reusing its cache when the image was already loaded.
                    File cached = Glide.with(appContext).asFile().load(new MyGlideUrl(url)).submit().get();
                    File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "xkdoctor");
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    // The timestamp name gives each save its own file, e.g. IMG_<millis>.jpg.
                    File dest = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
                    try (InputStream in = new FileInputStream(cached); OutputStream out = new FileOutputStream(dest)) {
                        byte[] buf = new byte[8192];
                        int len;
                        while ((len = in.read(buf)) != -1) {
                            out.write(buf, 0, len);
                        }
                    }
                    if (isScanFile) {
                        // ACTION_MEDIA_SCANNER_SCAN_FILE asks the media scanner to index the new
                        // file so gallery apps list it.
                        appContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(dest)));
                    }
                    ok = true;
                } catch (Exception e) {
                    LogUtil.e("savePhoto 失败：" + e.getMessage());
                    ok = false;
                }
                // ok is copied into a final local because the posted anonymous Runnable can only
                // capture final or effectively final variables.
                final boolean success = ok;
                // Callbacks run on the main thread, so they may touch views.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            callback.onSavedSuccess();
                        } else {
                            callback.onSavedFailed();
                        }
                    }
                });
            }
        }).start();
    }
}

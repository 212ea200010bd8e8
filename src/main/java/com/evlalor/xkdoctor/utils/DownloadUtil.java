/*
 * Downloads a URL with a blocking OkHttp call into a .tmp file, renames it to the final name under
 * the external storage root, and reports success or failure through the listener on the calling
 * thread. The shared client has 25 s connect and 60 s read timeouts.
 */
package com.evlalor.xkdoctor.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 同步下载文件到外部存储根目录（在子线程中调用）
 */
public class DownloadUtil {

    public interface MyMsgListenser {
        void callBackDownLoadFail();

        void callBackDownLoadSuccess();
    }

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(25, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();

    /**
     * @param url      文件地址
     * @param fileName 保存的文件名（保存在 Environment.getExternalStorageDirectory() 下）
     */
    public static void downFile(String url, String fileName, MyMsgListenser listener) {
        File file = new File(Environment.getExternalStorageDirectory(), fileName);
        File tmp = new File(file.getPath() + ".tmp");
        // execute() blocks, so this must not run on the main thread; try-with-resources closes the
        // response on every path.
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                listener.callBackDownLoadFail();
                return;
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buf = new byte[8192];
                int len;
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
            }
            // Writing to .tmp first keeps a half-written download from this call out of the final
            // name; if the rename fails, the partial copy is removed.
            if (!tmp.renameTo(file)) {
                tmp.delete();
                listener.callBackDownLoadFail();
                return;
            }
        } catch (Exception e) {
            LogUtil.e("DownloadUtil 下载失败：" + e.getMessage());
            // Also runs when the stream fails midway, removing the incomplete temporary file.
            tmp.delete();
            listener.callBackDownLoadFail();
            return;
        }
        listener.callBackDownLoadSuccess();
    }
}

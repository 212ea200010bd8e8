/*
 * Returns the absolute path of the module's cache folder under external storage, creating the
 * folder on first use.
 */
package com.example.mylibraryslow.base;

import android.os.Environment;

import java.io.File;

/**
 * 模块的文件缓存目录 (图片选择、拍照、录音)
 */
public class FilePathUtils {
    public static String getzjPath() {
        File dir = new File(Environment.getExternalStorageDirectory(), "slowill/cache");
        if (!dir.exists()) {
            // The result of mkdirs is not checked, so the path is returned whether or not the
            // folder now exists.
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}

/*
 * Sums and deletes files under the internal cache dir and, when external storage is mounted, the
 * external cache dir; clearing also drops Glide's memory cache. Both walks recurse through
 * subfolders.
 */
package com.evlalor.xkdoctor.utils;

import android.content.Context;
import android.os.Environment;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.Locale;

/**
 * 应用缓存（内部和外部 cache 目录，其中包含 Glide 的磁盘缓存）的统计与清理
 */
public class CacheUtil {

    /**
     * 缓存总大小，如 "1.5M"
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        // Bytes become megabytes with one decimal, e.g. 1572864 bytes gives "1.5M"; Locale.US
        // keeps the dot as the decimal separator.
        return String.format(Locale.US, "%.1fM", size / 1024f / 1024f);
    }

    public static void clearAllCache(Context context) {
        // Glide requires clearMemory on the main thread, so clearAllCache must be called from
        // there; the file deletion then also runs on that thread.
        Glide.get(context).clearMemory();
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * 删除目录下的所有内容，目录本身保留
     */
    private static void deleteDir(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Children are emptied first because File.delete fails on a non-empty directory.
                deleteDir(child);
            }
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles returns null on an I/O error, which then counts as 0 bytes.
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }
}

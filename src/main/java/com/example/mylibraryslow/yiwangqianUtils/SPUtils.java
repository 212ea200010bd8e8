/*
 * Stores and reads SharedPreferences values in a named private file. The typed call is chosen from
 * the runtime class of the value or the default: Integer, Boolean, Long and Float get their own
 * calls, and every other value goes through the string path.
 */
package com.example.mylibraryslow.yiwangqianUtils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写: 按文件名与键存取, 值的类型由默认值 / 写入值决定
 */
public class SPUtils {

    public static void put(Context context, String fileName, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Other types, such as Double, are saved as their toString text. A null value is
            // passed to putString, which SharedPreferences treats as removing the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply writes in the background, so the value is readable at once in this process but may
        // not be on disk yet.
        editor.apply();
    }

    /**
     * The default decides the read. For example, get(ctx, f, k, 0) calls getInt and get(ctx, f, k,
     * "") calls getString. The stored value must have that type, or SharedPreferences throws
     * ClassCastException.
     */
    public static Object get(Context context, String fileName, String key, Object defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }
}

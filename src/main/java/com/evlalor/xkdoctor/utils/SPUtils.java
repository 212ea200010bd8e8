/*
 * Wraps SharedPreferences so one put and one get serve several value types: put picks the typed
 * setter from the runtime type of the value, get picks the typed getter from the runtime type of
 * the default. Every call opens the named file in private mode through the application context,
 * and writes use apply, so they return before reaching disk.
 */
package com.evlalor.xkdoctor.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取：按文件名和键，值的类型由默认值（取）或值本身（存）决定
 */
public class SPUtils {

    private static SharedPreferences sp(Context context, String fileName) {
        return context.getApplicationContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String fileName, String key, Object object) {
        SharedPreferences.Editor editor = sp(context, fileName).edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Any other type, null included, is stored as its String.valueOf text, so null becomes
            // the string null and reads back as a String.
            editor.putString(key, String.valueOf(object));
        }
        editor.apply();
    }

    public static Object get(Context context, String fileName, String key, Object defaultObject) {
        SharedPreferences sp = sp(context, fileName);
        // The default's type must match what was stored; reading an int key with a String default
        // makes the typed getter throw ClassCastException.
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // A null or other-type default returns whatever is stored under the key, in its stored
        // type, or the default when the key is absent.
        Object value = sp.getAll().get(key);
        return value != null ? value : defaultObject;
    }

    public static void remove(Context context, String fileName, String key) {
        sp(context, fileName).edit().remove(key).apply();
    }

    public static void clear(Context context, String fileName) {
        sp(context, fileName).edit().clear().apply();
    }
}

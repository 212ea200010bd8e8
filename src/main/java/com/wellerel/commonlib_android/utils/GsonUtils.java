/*
 * Serializes objects to JSON with one default Gson that is built once and shared by every call.
 */
package com.wellerel.commonlib_android.utils;

import com.google.gson.Gson;

/**
 * Gson序列化
 */
public class GsonUtils {

    private static final Gson gson = new Gson();

    public static String toJsonString(Object object) {
        return gson.toJson(object);
    }
}

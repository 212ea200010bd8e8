/*
 * Holds one Gson instance, created when the class loads, for shared use.
 */
package com.example.mylibraryslow.http;

import com.google.gson.Gson;

/**
 * 共用的 Gson
 */
public class GsonUtils {
    private static final Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }
}

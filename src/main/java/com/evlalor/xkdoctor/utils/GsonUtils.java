/*
 * Serializes objects to JSON through two shared Gson instances, one with default HTML escaping and
 * one with it turned off; both are built once when the class loads.
 */
package com.evlalor.xkdoctor.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Gson 序列化
 */
public class GsonUtils {
    private static final Gson GSON = new Gson();
    /**
     * 不把 = < > & ' 转成 \\u003d 之类，链接原样保留
     */
    private static final Gson GSON_UN_HTML_ESCAPE = new GsonBuilder().disableHtmlEscaping().create();

    public static String toJsonString(Object object) {
        return GSON.toJson(object);
    }

    public static String toJsonStringUnHtmlEscape(Object object) {
        return GSON_UN_HTML_ESCAPE.toJson(object);
    }
}

/*
 * Stand-in for the video-conference SDK's JsonUtil: JSON (UTF-8 bytes or text) to an object,
 * with Gson.
 */
package com.valvirex.util;

import com.google.gson.Gson;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class JsonUtil {

    private static final Gson GSON = new Gson();

    public static <T> T toObject(ByteBuffer buf, Class<T> type) {
        byte[] bytes = new byte[buf.remaining()];
        buf.duplicate().get(bytes);
        return toObject(new String(bytes, StandardCharsets.UTF_8), type);
    }

    public static <T> T toObject(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}

/*
 * Turns any object into JSON with a fresh default Gson, so null fields are left out.
 */
package cn.org.bjca.sdk.core.utils;

import com.google.gson.Gson;

/**
 * 对象转 JSON（按字段名）
 */
public final class JsonUtils {

    private JsonUtils() {
    }

    public static String toJson(Object object) {
        return new Gson().toJson(object);
    }
}

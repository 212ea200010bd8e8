/*
 * Thin wrappers over fastjson. The two parse methods log and return null on any exception, so a
 * null result must be checked; toJsonObject does not catch.
 */
package com.evlalor.xkdoctor.utils;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * fastjson 解析，解析失败返回 null
 */
public class FastJsonUtil {

    public static <T> T getObject(String jsonString, Class<T> cls) {
        try {
            return JSON.parseObject(jsonString, cls);
        } catch (Exception e) {
            LogUtil.e("FastJsonUtil.getObject 解析失败：" + e.getMessage());
            return null;
        }
    }

    public static <T> List<T> getListObjects(String jsonString, Class<T> cls) {
        try {
            return JSON.parseArray(jsonString, cls);
        } catch (Exception e) {
            LogUtil.e("FastJsonUtil.getListObjects 解析失败：" + e.getMessage());
            return null;
        }
    }

    public static String toJsonObject(Object object) {
        // Exceptions from serialization are not caught here and reach the caller.
        return JSON.toJSONString(object);
    }
}

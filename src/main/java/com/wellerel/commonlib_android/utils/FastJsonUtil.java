/*
 * Parses through fastjson. Every exception is logged via LogUtil and turned into null, so callers
 * must check the result.
 */
package com.wellerel.commonlib_android.utils;

import com.alibaba.fastjson.JSON;

/**
 * fastjson解析
 */
public class FastJsonUtil {

    /**
     * JSON字符串转为对象；空串或格式错误时返回null
     */
    public static <T> T getObject(String jsonStr, Class<T> cls) {
        try {
            return JSON.parseObject(jsonStr, cls);
        } catch (Exception e) {
            LogUtil.e("FastJsonUtil解析异常：" + e.getMessage());
            return null;
        }
    }
}

package com.example.mylibraryslow.http;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求头: 每个请求带上当前 token (Retrofit 不接受 null 值, 所以为空时放 "")
 */
public class MapUtils {
    public static Map<String, Object> getNewParamMap(String token) {
        Map<String, Object> map = new HashMap<>();
        // A new map per call, so callers can add entries freely.
        map.put("token", token == null ? "" : token);
        return map;
    }
}

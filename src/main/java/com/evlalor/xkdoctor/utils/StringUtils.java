/*
 * Null-and-empty checks for strings, where a literal "null" text can also count as empty.
 */
package com.evlalor.xkdoctor.utils;

/**
 * 字符串判空处理
 */
public class StringUtils {

    /**
     * null 或 长度为0
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * null、空串或服务端返回的 "null"
     */
    public static boolean isEmptyWithNullStr(CharSequence str) {
        // Trims before comparing, so " NULL " counts as empty but "nullx" does not.
        return isEmpty(str) || "null".equalsIgnoreCase(str.toString().trim());
    }

    /**
     * null、空串或只有空白字符
     */
    public static boolean isBlank(CharSequence str) {
        return str == null || str.toString().trim().length() == 0;
    }

    /**
     * 把 null 和 "null" 转为空串，其它原样返回
     */
    public static String processNullStr(String str) {
        // Any other input comes back untouched, so "  abc " keeps its spaces.
        return isEmptyWithNullStr(str) ? "" : str;
    }
}

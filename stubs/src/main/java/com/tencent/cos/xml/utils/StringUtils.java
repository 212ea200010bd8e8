/*
 * Stand-in for the Tencent Cloud COS SDK's StringUtils (the app calls isEmpty).
 */
package com.tencent.cos.xml.utils;

public class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}

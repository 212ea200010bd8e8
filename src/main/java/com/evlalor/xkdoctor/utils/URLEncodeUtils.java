/*
 * UTF-8 URL encoding and decoding where null becomes an empty string and a failure returns the
 * input as is.
 */
package com.evlalor.xkdoctor.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * UTF-8 的 URL 编码与解码，失败时原样返回
 */
public class URLEncodeUtils {

    public static String toEncode(String str) {
        if (str == null) {
            return "";
        }
        try {
            return URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return str;
        }
    }

    public static String toDecode(String str) {
        if (str == null) {
            return "";
        }
        try {
            return URLDecoder.decode(str, "UTF-8");
        } catch (Exception e) {
            // Malformed escapes such as a trailing "%" make URLDecoder throw
            // IllegalArgumentException, which is caught here.
            return str;
        }
    }
}

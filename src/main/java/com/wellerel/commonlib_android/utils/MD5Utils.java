/*
 * Produces hex MD5 digests of UTF-8 text, and hashes a random UUID with the same routine to make a
 * nonce.
 */
package com.wellerel.commonlib_android.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

/**
 * MD5签名
 */
public class MD5Utils {

    /**
     * UTF-8字符串的MD5，32位小写十六进制
     */
    public static String md5(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(Charset.forName("UTF-8")));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff and the %02x format give two digits per byte. For example, -1
                // becomes ff and 5 becomes 05, so the result is always 32 characters.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this only wraps an exception the platform
            // rules out.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 随机串（签名用的x_nonce）
     */
    public static String getRandom() {
        return md5(UUID.randomUUID().toString());
    }
}

// Stand-in for LazyLibrary (com.github.lazylibrary.util.StringUtils): the string checks the code uses.
package com.github.lazylibrary.util;

public class StringUtils {
    /** Null, or nothing but whitespace. */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    /** Null or of length 0. */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }
}

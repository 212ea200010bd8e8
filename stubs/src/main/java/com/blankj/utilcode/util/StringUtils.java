// Stand-in for AndroidUtilCode (com.blankj.utilcode.util.StringUtils; the served 1.30.7 AAR needs
// androidx, which this support-library app cannot take): the one check the code uses.
package com.blankj.utilcode.util;

public class StringUtils {
    /** Null or of length 0. */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}

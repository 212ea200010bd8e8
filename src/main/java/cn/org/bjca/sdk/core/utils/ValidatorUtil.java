/*
 * isPhone accepts exactly 11 digits: a 1, then a digit from 3 to 9, then nine more digits; a
 * number starting with 13 passes and one starting with 12 fails.
 */
package cn.org.bjca.sdk.core.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 输入校验
 */
public final class ValidatorUtil {

    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    private ValidatorUtil() {
    }

    public static boolean isPhone(String phone) {
        return !TextUtils.isEmpty(phone) && PHONE.matcher(phone).matches();
    }
}

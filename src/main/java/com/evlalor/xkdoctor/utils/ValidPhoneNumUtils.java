/*
 * Checks only that a phone number is 11 characters long, showing a toast otherwise.
 */
package com.evlalor.xkdoctor.utils;

public class ValidPhoneNumUtils {
public static boolean isRightPhoneText(String text){
    boolean isTrue = true;
    if (text.length()!=11){
        ToastUtil.showMessage("请输入有效的11位手机号码");
        isTrue = false;
    }
    return isTrue;
}
}

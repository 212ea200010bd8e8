/*
 * Asks the input method service to show or hide the soft keyboard for a given view.
 */
package com.example.mylibraryslow.base;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 显示 / 隐藏软键盘
 */
public class KeyboardUtils {

    public static void ShowKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT is a hint the system may ignore, and showSoftInput only acts when the view
        // has focus.
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideSoftKeyboard(Context context, View view) {
        // Null arguments are ignored silently, whereas ShowKeyboard dereferences its view right
        // away.
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}

/*
 * Hides or detects the soft keyboard from an Activity's window state.
 */
package com.example.mylibraryslow.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘
 */
public class InputMethodUtil {

    public static void closeSoftKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With no focused view there is no window token to use, so nothing is done.
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * 可见区域比屏幕矮出一截 (超过屏幕的 1/4) 时认为键盘在显示
     */
    public static boolean isSoftInputShowing(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Rect rect = new Rect();
        decor.getWindowVisibleDisplayFrame(rect);
        int screenHeight = decor.getRootView().getHeight();
        // Example: root height 2000 and visible bottom 1200 give a gap of 800, which is over 500,
        // so true. A 100 px navigation bar gap gives false.
        return screenHeight - rect.bottom > screenHeight / 4;
    }
}

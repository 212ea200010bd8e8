/*
 * Shows a short toast centered on screen with zero offset, instead of at the default bottom
 * position.
 */
package com.example.mylibraryslow.main.chat;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 屏幕中间显示的提示
 */
public class ToastCenterUtils {
    public static void toastCentershow(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}

/*
 * Converts density-independent pixels to physical pixels using the system display density.
 */
package com.example.mylibraryslow.base;

import android.content.res.Resources;

/**
 * 屏幕尺寸换算
 */
public class ScreenUtils {
    public static int dip2px(float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 3 dp at density 1.5 gives
        // 4.5 + 0.5, which truncates to 5.
        return (int) (dpValue * scale + 0.5f);
    }
}

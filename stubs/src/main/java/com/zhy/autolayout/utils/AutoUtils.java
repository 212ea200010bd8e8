// Stand-in for AutoLayout (com.zhy.autolayout.utils.AutoUtils): auto(view) adapted a view inflated
// outside an Auto*Layout from design pixels to the screen. This project's layouts are written in dp,
// which the system has already scaled when the view is inflated, so the view is left as it is.
package com.zhy.autolayout.utils;

import android.view.View;

public class AutoUtils {
    public static void auto(View view) {
        // sizes in dp: nothing left to scale
    }
}

// Stand-in for LazyLibrary (com.github.lazylibrary.util.ToastUtils): a short toast.
package com.github.lazylibrary.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}

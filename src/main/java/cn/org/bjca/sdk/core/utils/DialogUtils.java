/*
 * Keeps one static progress dialog: showLoading replaces any dialog shown for another context, and
 * closeLoading dismisses it and drops the reference.
 */
package cn.org.bjca.sdk.core.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * 全局加载框：同一时间只显示一个
 */
public final class DialogUtils {

    private static ProgressDialog mLoading;

    private DialogUtils() {
    }

    public static void showLoading(Context context) {
        // A context that is not an Activity, or one that is finishing, is ignored, since the
        // dialog needs a live window.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        // Repeated calls for the same Activity keep the existing dialog.
        if (mLoading != null && mLoading.isShowing() && mLoading.getContext() == context) {
            return;
        }
        closeLoading();
        mLoading = new ProgressDialog(context);
        mLoading.setMessage("加载中...");
        mLoading.setCancelable(false);
        mLoading.show();
    }

    public static void closeLoading() {
        if (mLoading != null) {
            try {
                // Dismiss can throw once the owning window is gone; the reference is cleared
                // either way.
                mLoading.dismiss();
            } catch (RuntimeException e) {
                Logs.e("closeLoading", e);
            }
            mLoading = null;
        }
    }
}

/*
 * Builds a SignPinPopupWindow for the given activity and handler and shows it at once.
 */
package cn.org.bjca.sdk.core.inner.manage;

import android.app.Activity;
import android.os.Handler;

import cn.org.bjca.sdk.core.v3.views.SignPinPopupWindow;

public class SignPinManage {
    public static void showPinPopupWindow(Activity activity, Handler handler){
        SignPinPopupWindow signPinPopupWindow = new SignPinPopupWindow(activity, handler);
        signPinPopupWindow.show();
    }
}

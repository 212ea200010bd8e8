/*
 * Starts a Dexter multi-permission check. It reports to the caller's listener and, through a
 * CompositeMultiplePermissionsListener, to a dialog listener built by getMultipleSnack whose title
 * and message name the permission. While another Dexter request is ongoing, a new check is skipped
 * and neither listener is called.
 */
package com.evlalor.xkdoctor.utils;

import android.content.Context;

import com.evlalor.xkdoctor.widget.MyDialogOnAnyDeniedMultiplePermissionsListener;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.multi.CompositeMultiplePermissionsListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

public class PermissionUtil {

    public static void dexterMultipleCheck(Context context, MultiplePermissionsListener multiplePermissionsListener,
                                           String permissionName, String... permissions) {

        //已有权限请求进行中时不再重复发起
        if (Dexter.isRequestOngoing()) {

            return;
        }

        Dexter.checkPermissions(
                new CompositeMultiplePermissionsListener(multiplePermissionsListener, getMultipleSnack(context, permissionName)),
                permissions
        );
    }

    public static MyDialogOnAnyDeniedMultiplePermissionsListener getMultipleSnack(Context context, String permissionName) {

        return MyDialogOnAnyDeniedMultiplePermissionsListener.Builder.
                withContext(context)
                .withTitle("需要" + permissionName + "权限")
                .withMessage("没有" + permissionName + "这个权限," + "部分应用的功能可能受限！")
                .withButtonText(android.R.string.ok)
                .build();
    }

    public static void onPermissionRationaleShouldBeShown(Context context, PermissionToken token, String permissionName) {
        // Both overloads ignore the context and the names and resume the pending request at once,
        // so no rationale of their own is shown.
        token.continuePermissionRequest();
    }

    public static void onPermissionRationaleShouldBeShown(Context context, PermissionToken token, String permissionName, String permissionNameHint) {
        token.continuePermissionRequest();
    }

}

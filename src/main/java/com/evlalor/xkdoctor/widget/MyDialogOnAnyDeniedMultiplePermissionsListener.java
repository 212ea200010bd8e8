/*
 * A Dexter multi-permission listener created through its Builder. After a check in which any
 * permission was not granted, it shows an AlertDialog with the configured title, message and
 * button label. The single button dismisses the dialog and opens this app's system details screen
 * only when the report marks some permission as permanently denied; otherwise it merely informs
 * the user. When every permission is granted nothing is shown.
 */
package com.evlalor.xkdoctor.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.listener.multi.EmptyMultiplePermissionsListener;

/**
 * 权限被拒绝时弹窗说明；有权限被永久拒绝时，按钮打开本应用的系统设置页去开启
 */
public class MyDialogOnAnyDeniedMultiplePermissionsListener extends EmptyMultiplePermissionsListener {
    private final Context context;
    private final String title;
    private final String message;
    /**
     * A string resource id, not text; the Builder defaults it to android.R.string.ok.
     */
    private final int buttonText;

    /**
     * Private, so instances come only from Builder.build().
     */
    private MyDialogOnAnyDeniedMultiplePermissionsListener(Context context, String title, String message, int buttonText) {
        this.context = context;
        this.title = title;
        this.message = message;
        this.buttonText = buttonText;
    }

    @Override
    public void onPermissionsChecked(final MultiplePermissionsReport report) {
        super.onPermissionsChecked(report);
        if (report.areAllPermissionsGranted()) {
            return;
        }
        // The context has to be able to host a dialog, normally an Activity. Title and message are
        // null when the matching Builder setters were not called.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(buttonText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            // The package URI points Settings at this app's own details page.
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", context.getPackageName(), null));
                            // NEW_TASK is required for startActivity from a non-Activity context
                            // and has no ill effect from an Activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    }
                })
                .show();
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        /**
         * Default label until withButtonText replaces it.
         */
        private int buttonText = android.R.string.ok;

        private Builder(Context context) {
            this.context = context;
        }

        /**
         * Entry point of the chain; each with* setter returns the same Builder.
         */
        public static Builder withContext(Context context) {
            return new Builder(context);
        }

        public Builder withTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder withMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder withButtonText(int buttonText) {
            this.buttonText = buttonText;
            return this;
        }

        public MyDialogOnAnyDeniedMultiplePermissionsListener build() {
            return new MyDialogOnAnyDeniedMultiplePermissionsListener(context, title, message, buttonText);
        }
    }
}

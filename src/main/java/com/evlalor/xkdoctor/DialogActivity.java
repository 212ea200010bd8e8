/*
 * Shows a non-cancelable offline notice whose message comes from the "value" intent extra;
 * confirming logs the user out through CommonMethod.LogoutNoToast. onCreate sets the layout, then
 * initData builds and shows the dialog and attaches its listener. finish suppresses the closing
 * animation, and onDestroy dismisses the dialog if it still exists.
 */
package com.evlalor.xkdoctor;

import android.app.Activity;
import android.os.Bundle;

import com.evlalor.xkdoctor.config.CommonMethod;
import com.evlalor.xkdoctor.widget.CustomDialog;

/**
 * 弹窗显示消息 Activity
 */
public class DialogActivity extends Activity {
    private CustomDialog mCustomDialog;

    protected void init() {
    }


    protected void initView() {
    }


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog);
        initView();
        initData();
    }

    protected void initData() {
        String stringExtra = getIntent().getStringExtra("value");
        // Single-button dialog; it is shown only while the activity is not finishing and the
        // dialog is not already visible.
        mCustomDialog = new CustomDialog(this, "下线通知", stringExtra, "我知道了", false, false);
        if (mCustomDialog != null) {
            if (!isFinishing() && !mCustomDialog.isShowing()) {
                mCustomDialog.show();
            }
        }
        mCustomDialog.setCancelable(false);
        mCustomDialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                if (mCustomDialog != null) {
                    CommonMethod.LogoutNoToast(DialogActivity.this, true, false);
                    mCustomDialog.dismiss();
                }
            }

            @Override
            public void doCancel() {
                if (mCustomDialog != null) {
                    mCustomDialog.dismiss();
                }
            }
        });
    }

    /**
     * overridePendingTransition(0, 0) right after super.finish removes the exit animation for this
     * activity.
     */
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog still attached when the activity is destroyed, so its window does not
        // outlive the activity.
        if (mCustomDialog != null) {
            mCustomDialog.dismiss();
        }
    }
}

/*
 * Base activity that supplies four setup hooks, window styling helpers and one reusable loading
 * dialog. setDialogCancelable arms a one-shot flag that the next showProgressDialog uses up.
 * onDestroy dismisses the dialog before the window goes away.
 */
package com.evlalor.xkdoctor.view.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.evlalor.xkdoctor.utils.AndroidWorkaround;

/**
 * Activity基类：子类在onCreate中setContentView后依次调用init、initView、initData、initListener
 */
public abstract class BaseAppCompatActivity extends AppCompatActivity {

    private ProgressDialog mProgressDialog;

    /**
     * 下次显示的加载框是否可取消
     */
    private boolean mDialogCancelable = true;

    protected abstract void init();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    /**
     * 沉浸式状态栏：状态栏透明，内容延伸到状态栏下
     */
    protected void setImmerseLayout() {
        // Applies only on KitKat and later; older versions are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 兼容底部虚拟导航栏：内容不被导航栏遮挡
     */
    protected void setBottomBar() {
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            // Runs only where a navigation bar is detected. It uses the content view, so it must
            // come after setContentView.
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }
    }

    /**
     * 状态栏文字黑色（6.0及以上）
     */
    protected void setStatusBarTextColor_Black() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            // ORs in the flag so that system UI flags already set are kept.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * 下次显示的加载框不可取消（等待中的请求不允许用户离开）
     */
    public void setDialogCancelable() {
        mDialogCancelable = false;
    }

    public void showProgressDialog() {
        if (isFinishing())
            return;
        // The dialog is built once and reused; later calls only refresh whether it can be
        // cancelled.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage("加载中...");
        }
        // Each show applies the pending flag and then resets it, so after setDialogCancelable the
        // next dialog ignores back, and the one after it can be cancelled again.
        mProgressDialog.setCancelable(mDialogCancelable);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mDialogCancelable = true;
        if (!mProgressDialog.isShowing())
            mProgressDialog.show();
    }

    public void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing())
            mProgressDialog.dismiss();
    }

    /**
     * 隐藏软键盘
     */
    public void hintKbTwo(Context context) {
        View view = getCurrentFocus();
        // Does nothing when no view has focus; the context argument only supplies the input method
        // service.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog is not left attached to a destroyed
        // window.
        dismissProgressDialog();
        super.onDestroy();
    }
}

/*
 * Gives module activities a shared set of helpers. They get an empty-list view ready once
 * super.onCreate returns, and a progress dialog created on first use. They also get EventBus
 * registration undone in onDestroy, plus a plain launcher for another screen.
 */
package com.example.mylibraryslow.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;

import com.example.mylibraryslow.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 模块内 Activity 的基类: 子类 setContentView、ButterKnife.bind 后调用 initCreate,
 * 依次执行 init、initView、initData、initListener; noDataView 为列表的空布局
 */
public abstract class CommonAppCompatActivity extends AppCompatActivity {
    protected ProgressDialog progressDialog;
    /**
     * 列表的空布局
     */
    protected View noDataView;

    protected abstract void init();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with a null parent, so it stays detached until a subclass hands it to a list
        // adapter. It is available once the subclass's own onCreate has called super.
        noDataView = LayoutInflater.from(this).inflate(R.layout.slow_empty_view, null);
    }

    /**
     * The hooks always run in this fixed order, so each one can rely on whatever the earlier ones
     * set up.
     */
    protected void initCreate() {
        init();
        initView();
        initData();
        initListener();
    }

    /**
     * 可重复调用, 只注册一次; onDestroy 时注销
     */
    protected void eventBusRegister() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Builds the dialog only once. A touch outside does not close it; setCancelable is left at its
     * default.
     */
    public void initProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("加载中");
            progressDialog.setCanceledOnTouchOutside(false);
        }
    }

    public void showProgressDialog() {
        initProgressDialog();
        // A finishing activity is skipped so that no dialog window is opened on it. A dialog
        // already showing is not shown again.
        if (!isFinishing() && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is closed before teardown so that it does not outlive the activity's window.
        dismissProgressDialog();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Starts the target with no extras and no flags.
     */
    public static void toActivity(Context context, Class<?> target) {
        Intent intent = new Intent(context, target);
        context.startActivity(intent);
    }
}

/*
 * Gives module fragments a shared set of helpers. They get an empty-list view, a progress dialog
 * created on first use, and optional EventBus registration. onDestroy tears down both the dialog
 * and the registration, so subclasses need not do either.
 */
package com.example.mylibraryslow.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import com.example.mylibraryslow.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 模块内 Fragment 的基类: onViewCreated 里调用 initCreate, 依次执行 init、initView、initData、initListener;
 * noDataView 为列表的空布局 (依附到页面时创建)
 */
public abstract class BaseFragment extends Fragment {
    protected View noDataView;
    private ProgressDialog progressDialog;

    protected abstract void init();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Inflated with a null parent, so the view is not attached anywhere yet. Each attach
        // inflates a new instance, replacing the previous one.
        noDataView = LayoutInflater.from(context).inflate(R.layout.slow_empty_view, null);
    }

    protected void initCreate() {
        init();
        initView();
        initData();
        initListener();
    }

    protected void eventBusRegister() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void showProgressDialog() {
        // Without an activity there is no window to show the dialog in, so the call is skipped.
        if (getActivity() == null) {
            return;
        }
        // Created once and reused for later show and dismiss calls.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("加载中");
        }
        // Repeated calls while the dialog is visible do nothing.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        dismissProgressDialog();
        // Guarded so that fragments that never called eventBusRegister skip the unregister call.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}

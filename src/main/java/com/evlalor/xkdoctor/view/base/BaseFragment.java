/*
 * Base fragment that holds back its first data load until the view exists and the fragment is
 * visible to the user. onActivityCreated marks the fragment prepared and setUserVisibleHint
 * reports visibility; either can arrive first. lazyLoad runs onLazyLoad only once both hold. It
 * also owns a loading dialog handled like the activity's.
 */
package com.evlalor.xkdoctor.view.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Fragment基类：懒加载。子类在onViewCreated中调用init、initView、initListener；
 * 视图已创建且对用户可见时调用一次onLazyLoad，之后每次变为可见时调用onVisible
 */
public abstract class BaseFragment extends Fragment {

    private boolean isPrepared;
    /**
     * Never reset, so onLazyLoad runs at most once per fragment instance.
     */
    private boolean isLoaded;
    private ProgressDialog mProgressDialog;
    private boolean mDialogCancelable = true;

    public abstract void init();

    public abstract void initView();

    public abstract void initData();

    public abstract void initListener();

    /**
     * 首次对用户可见时加载数据
     */
    public abstract void onLazyLoad();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // A subclass that overrides onVisible must call super, or a first load that waits for
            // visibility never happens.
            onVisible();
        } else {
            onInvisible();
        }
    }

    /**
     * 变为可见
     */
    protected void onVisible() {
        lazyLoad();
    }

    /**
     * 变为不可见
     */
    protected void onInvisible() {
    }

    private void lazyLoad() {
        // E.g. a pager tab marked visible before its view exists fails here on isPrepared;
        // onActivityCreated later passes all three checks and loads.
        if (isPrepared && getUserVisibleHint() && !isLoaded) {
            isLoaded = true;
            onLazyLoad();
        }
    }

    public void setDialogCancelable() {
        mDialogCancelable = false;
    }

    public void showProgressDialog() {
        if (getActivity() == null || getActivity().isFinishing())
            return;
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setMessage("加载中...");
        }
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

    @Override
    public void onDestroyView() {
        dismissProgressDialog();
        // Nulling it makes the next view build a fresh dialog on the current activity.
        mProgressDialog = null;
        super.onDestroyView();
    }
}

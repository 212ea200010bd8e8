/*
 * Same adapter as BaseApiCallback, but over the library's no-login-check callback. There is no
 * token-invalid handling here. Server errors and client errors are routed through overridable
 * onAPIError and onClientError, and a transport error from onError is treated as a client error.
 * Results reach subclasses through onAPISuccess and onAPIFailure.
 */
package com.evlalor.xkdoctor.common;

import com.evlalor.xkdoctor.MyApplication;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.NetUtils;
import com.evlalor.xkdoctor.utils.ToastUtil;
import com.wellerel.commonlib_android.callback.CommBaseApiNoValidCallback;

import okhttp3.Call;

/**
 * 不校验登录状态的接口回调
 */
public abstract class BaseApiNoValidCallback extends CommBaseApiNoValidCallback {

    @Override
    public void onError(Call call, Exception e, int id) {
        // 按网络连接onClientError处理
        onClientError(call.request() + e.toString());
    }

    @Override
    protected void onAPISuccessComm(String code, String jsonObject, String errorMessage) {
        onAPISuccess(code, jsonObject, errorMessage);
    }

    @Override
    protected void onAPIFailureComm(String jsonObject, String errorMessage, String errorCode, String contractFlag) {
        onAPIFailure(jsonObject, errorMessage, errorCode);

    }


    /**
     * Forwards to the local onAPIError so subclasses can override server-error handling; by
     * default it only logs.
     */
    @Override
    protected void onAPIErrorComm(String link) {
        onAPIError(link);
    }

    @Override
    protected void onClientErrorComm(String link) {
        onClientError(link);
    }

    protected void onAPIError(String link) {
        LogUtil.e("服务端异常" + link);
    }

    protected void onClientError(String link) {
        LogUtil.e("链接异常" + link);
        boolean isInternetPermission = NetUtils.isConnected(MyApplication.getInstance());
        // Both branches report the same failure with empty jsonObject and errorCode and show a
        // 6000 ms toast. Only the order differs: when connected, onAPIFailure runs before the
        // toast; otherwise after it.
        if (isInternetPermission) {//有网络，无法连接到服务器 或 请求超时
            onAPIFailure("", "网络连接失败，请检查网络是否开启", "");
            ToastUtil.showMessage("网络连接失败，请检查网络是否开启", 6000);
        } else {//手机没有开启网络连接
            ToastUtil.showMessage("网络连接失败，请检查网络是否开启", 6000);
            onAPIFailure("", "网络连接失败，请检查网络是否开启", "");
        }
    }


    //=============抽象方法================


    /**
     * 接口请求成功并有正常响应
     */
    protected abstract void onAPISuccess(String code, String jsonObject, String errorMessage);


    /**
     * 接口请求成功并有正常响应，但业务错误
     */
    protected abstract void onAPIFailure(String jsonObject, String errorMessage, String errorCode);



}

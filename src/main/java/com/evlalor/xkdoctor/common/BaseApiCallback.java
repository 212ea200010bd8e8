/*
 * Adapts the shared library's callback hooks into two abstract results for callers: onAPISuccess
 * and onAPIFailure. Transport errors from onError go to onClientError, which shows a toast and
 * reports a failure. An invalid token logs the user out, opens the login screen, and then calls
 * Token_Invalid. Token_Invalid reports a failure and, on first use of this instance, may open the
 * login screen again unless a DialogActivity is on the activity stack.
 */
package com.evlalor.xkdoctor.common;

import android.app.Activity;

import com.evlalor.xkdoctor.DialogActivity;
import com.evlalor.xkdoctor.MyApplication;
import com.evlalor.xkdoctor.config.CommonMethod;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.NetUtils;
import com.evlalor.xkdoctor.utils.ToastUtil;
import com.wellerel.commonlib_android.callback.CommBaseApiCallback;

import java.util.Stack;

import okhttp3.Call;

/**
 * 封装api接口回调
 * 1，onAPISuccess---接口请求成功并有正常响应
 * 2，onAPIFailure---接口请求成功但业务错误，或连接失败
 * 3，onAPIError---服务端异常
 * 4，onClientError---在onError()方法中请求失败执行
 */

public abstract class BaseApiCallback extends CommBaseApiCallback {
    /**
     * Counts Token_Invalid calls on this callback instance; only the first call (count reaching 1)
     * inspects the activity stack.
     */
    private int count = 0;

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
     * Logout and login navigation happen before Token_Invalid, so subclasses overriding
     * Token_Invalid still get the logout.
     */
    @Override
    protected void Token_InvalidComm(String message, String code) {
        CommonMethod.LogoutNoToast(MyApplication.getInstance().currentActivity(), false, false);
        CommonMethod.toLoginAct("您的账号信息已过期，请重新登录");
        Token_Invalid(message, code);
    }

    @Override
    protected void onAPIError(String link) {
        LogUtil.e("服务端异常" + link);
    }

    /**
     * Both branches do the same thing: a long toast, then onAPIFailure with empty jsonObject and
     * errorCode. Callers therefore see a network problem as an ordinary failure.
     */
    @Override
    protected void onClientError(String link) {
        LogUtil.e("链接异常" + link);
        boolean isInternetPermission = NetUtils.isConnected(MyApplication.getInstance());
        if (isInternetPermission) {//有网络，无法连接到服务器 或 请求超时
            ToastUtil.showMessage("网络连接失败，请检查网络是否开启", SConstant.LongToastTime);
            onAPIFailure("", "网络连接失败，请检查网络是否开启", "");
        } else {//手机没有开启网络连接
            ToastUtil.showMessage("网络连接失败，请检查网络是否开启", SConstant.LongToastTime);
            onAPIFailure("", "网络连接失败，请检查网络是否开启", "");
        }
    }

    /**
     * Token失效
     */
    protected void Token_Invalid(String msg, String code) {
        LogUtil.e("---BaseApiCallback--Token_Invalid，Token失效,发送eventBus，将要下线操作---");

        // The token code goes into the errorCode text; code "401" gives "Token失效(code = 401)".
        onAPIFailure("", msg, "Token失效(code = " + code + ")");

        if (1 == ++count) {
            Stack<Activity> activityStack = MyApplication.getInstance().getActivityStack();
            // A null or empty stack skips navigation entirely.
            if (activityStack != null && activityStack.size() > 0) {

                boolean hasDialog = false;
                // Scans the whole stack and matches exact class only, so subclasses of
                // DialogActivity do not count.
                for (int i = 0; i < activityStack.size(); i++) {
                    Activity elementActivity = activityStack.get(i);
                    Class clazz = elementActivity.getClass();
                    if (DialogActivity.class.equals(clazz)) {
                        hasDialog = true;
                    }
                }
                // 已有DialogActivity时不再跳转登录页
                if (!hasDialog)
                    CommonMethod.toLoginAct("Token失效,请重新登录");
            }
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

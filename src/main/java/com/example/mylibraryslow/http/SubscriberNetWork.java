/*
 * Base subscriber for network calls. Subclasses implement a success handler and an error handler
 * that receives a display string. onError maps the exception type to text: the server's message
 * for ApiException, fixed Chinese texts for timeout and connection failure, and the exception's
 * message otherwise. onNext reports a JSONException thrown while handling a result as a parse
 * error.
 */
package com.example.mylibraryslow.http;

import com.example.mylibraryslow.http.exception.ApiException;

import org.json.JSONException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import rx.Subscriber;

/**
 * 网络请求订阅者: 成功回调 showNetResult, 失败回调 showErrorInfo
 * (code 40004 由 MyGsonConverterFactory 通知主页退出登录)
 */
public abstract class SubscriberNetWork<T> extends Subscriber<T> {

    public abstract void showNetResult(T result) throws JSONException;

    public abstract void showErrorInfo(String errorInfo);

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        String info;
        if (e instanceof ApiException) {
            info = e.getMessage();
        } else if (e instanceof SocketTimeoutException) {
            info = "网络连接超时";
        } else if (e instanceof ConnectException) {
            info = "网络连接失败";
        } else {
            // A null throwable and a null message are both covered, so showErrorInfo never gets
            // null.
            info = e == null ? "未知错误" : String.valueOf(e.getMessage());
        }
        showErrorInfo(info == null ? "" : info);
    }

    @Override
    public void onNext(T t) {
        try {
            // Only JSONException is caught here. Other exceptions thrown by showNetResult
            // propagate out of onNext.
            showNetResult(t);
        } catch (JSONException e) {
            e.printStackTrace();
            showErrorInfo("数据解析错误");
        }
    }
}

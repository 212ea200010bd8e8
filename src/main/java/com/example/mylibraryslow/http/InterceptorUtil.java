/*
 * Builds the OkHttp logging interceptor that writes request logs to Logcat under one tag.
 */
package com.example.mylibraryslow.http;

import android.util.Log;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * 请求日志拦截器
 */
public class InterceptorUtil {
    public static HttpLoggingInterceptor LogInterceptor() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.d("slowhttp", message);
            }
        });
        // BASIC logs only the request line and the response status line with timing and size. No
        // headers or bodies are logged.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        return loggingInterceptor;
    }
}

package com.example.myim.http;

import android.util.Log;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Builds the OkHttp logging interceptor used for request and response tracing.
 */
public class InterceptorUtil {
    public static  String TAG="Interceptor %s";
    public static HttpLoggingInterceptor LogInterceptor(){
        HttpLoggingInterceptor loggingInterceptor =new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.d("iminfo",message);
            }
        });
        // BASIC level logs only request lines and response status, without headers or bodies.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        return  loggingInterceptor;
    }


}

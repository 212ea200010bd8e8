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
                Log.e("iminfo",message);
            }
        });
        // BODY level logs headers and full bodies, including tokens and message content, and reads
        // each body into memory to do so.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return  loggingInterceptor;
    }


}

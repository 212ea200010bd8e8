/*
 * Stand-in for okhttputils' RequestCall: one built request, its timeouts, and execute(callback)
 * which enqueues it on okhttp3 and answers the callback on the main thread.
 */
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {

    private final Request request;
    private long connTimeOut;
    private long readTimeOut;
    private long writeTimeOut;
    private Call call;

    public RequestCall(Request request) {
        this.request = request;
    }

    public RequestCall connTimeOut(long ms) {
        connTimeOut = ms;
        return this;
    }

    public RequestCall readTimeOut(long ms) {
        readTimeOut = ms;
        return this;
    }

    public RequestCall writeTimeOut(long ms) {
        writeTimeOut = ms;
        return this;
    }

    /**
     * Unlike the library, no onBefore or onAfter hook is called on the callback here.
     */
    public void execute(final Callback callback) {
        OkHttpClient.Builder b = OkHttpUtils.getOkHttpClient().newBuilder();
        if (connTimeOut > 0) b.connectTimeout(connTimeOut, TimeUnit.MILLISECONDS);
        if (readTimeOut > 0) b.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
        if (writeTimeOut > 0) b.writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS);
        call = b.build().newCall(request);
        // Every callback gets id 0 here, whereas the library passes the id set on the request
        // builder.
        final int id = 0;
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                error(callback, c, e, id);
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onResponse(final Call c, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("request failed, response's code is: " + response.code());
                    }
                    final Object result = callback == null ? null : callback.parseNetworkResponse(response, id);
                    OkHttpUtils.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) callback.onResponse(result, id);
                        }
                    });
                } catch (Exception e) {
                    error(callback, c, e, id);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void error(final Callback callback, final Call c, final Exception e, final int id) {
        OkHttpUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onError(c, e, id);
            }
        });
    }
}

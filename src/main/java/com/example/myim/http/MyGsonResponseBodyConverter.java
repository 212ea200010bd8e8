/*
 * Converts an HTTP response body into the requested type with Gson, after first checking the
 * server's result envelope. The body is read once into a string and parsed as BaseHttp to inspect
 * its code, then parsed again into the target type. A code of 801402 starts a client-token refresh
 * through ImSingleBean. Its callbacks are empty, so the current response is still returned
 * unchanged. The body is closed in finally on every path.
 */
package com.example.myim.http;

import android.text.TextUtils;

import com.example.myim.ImSingleBean;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class MyGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private Gson gson;
    private Type type;

    public MyGsonResponseBodyConverter(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // A ResponseBody can be consumed only once, so the text is kept in a string and both
        // parses work from it.
        String response = value.string();
        try {
            BaseHttp baseResultEntity = gson.fromJson(response, BaseHttp.class);
            // An empty or missing code skips the refresh check entirely.
            if (!TextUtils.isEmpty(baseResultEntity.code)) {
                if (!baseResultEntity.code.equals("0")) {
                    // 801402: refresh the client token
                    if(baseResultEntity.code.equals("801402")){
                        ImSingleBean.getInstance().clienttoken(ImSingleBean.getInstance().curtokenurl, new ImSingleBean.ImDataCallbackInterface() {
                            @Override
                            public void success(String data) {
                            }

                            @Override
                            public void fail(String errorcode) {
                            }
                        });
                    }
                }
            }
            return gson.fromJson(response, type);
        } finally {
            value.close();
        }
    }
}

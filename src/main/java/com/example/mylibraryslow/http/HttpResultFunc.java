/*
 * An RxJava map step that turns an HttpResult into its data. Any failure becomes an ApiException,
 * which the stream delivers to the subscriber's onError.
 */
package com.example.mylibraryslow.http;

import com.example.mylibraryslow.http.exception.ApiException;

import rx.functions.Func1;

/**
 * 取出 HttpResult 的 data; code 不为 "0" 时抛出 ApiException 交给订阅者的 onError
 */
public class HttpResultFunc<T> implements Func1<HttpResult<T>, T> {
    @Override
    public T call(HttpResult<T> httpResult) {
        if (httpResult == null) {
            // Gson returns null for an empty body, so an empty response surfaces as code -1
            // instead of a NullPointerException later.
            throw new ApiException("-1", "返回数据为空");
        }
        // Writing "0".equals(...) means a missing code also counts as failure; the ApiException
        // then carries a null code.
        if (!"0".equals(httpResult.getCode())) {
            throw new ApiException(httpResult.getCode(), httpResult.getMessage());
        }
        // A successful response can still have null data, and that null goes to onNext.
        return httpResult.getData();
    }
}

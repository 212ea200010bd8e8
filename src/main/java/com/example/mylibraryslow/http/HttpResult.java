/*
 * Generic envelope every response is parsed into first. HttpResultFunc checks the code and unwraps
 * the data.
 */
package com.example.mylibraryslow.http;

/**
 * 接口统一返回格式 {code, message, data}; code "0" 为成功
 */
public class HttpResult<T> {
    /**
     * The code is a String, so success is tested as the text "0" and not as a number.
     */
    private String code;
    private String message;
    /**
     * When parsed with the raw HttpResult class, as MyGsonConverterFactory does, this holds Gson's
     * generic maps and lists, not a typed bean.
     */
    private T data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}

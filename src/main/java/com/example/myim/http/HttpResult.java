package com.example.myim.http;

/**
 * Envelope of every chat API answer: code "0" = ok, message, data.
 */
public class HttpResult<T> {
    private String code;
    private String message;
    /**
     * T is erased at runtime. Parse with the full parameterized type, or Gson turns data into a
     * map.
     */
    private T data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}

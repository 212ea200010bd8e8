package com.example.mylibraryslow.http.exception;

/**
 * 服务器返回 code 不为 "0" 时抛出, 带着 code 和 message
 */
public class ApiException extends RuntimeException {
    private final String code;

    /**
     * Unchecked, so it can be thrown from inside an Rx Func1.
     */
    public ApiException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}

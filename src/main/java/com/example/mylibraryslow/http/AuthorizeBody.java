/*
 * Request fields for the authorize call, written to JSON by field name.
 */
package com.example.mylibraryslow.http;

/**
 * user/auth/authorize 的请求体
 */
public class AuthorizeBody {
    public String thirdUid;
    public String timestamp;
    public String sign;
}

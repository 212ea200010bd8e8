package com.example.myim.http;

/**
 * Answer of /user/auth/authorize.
 */
public class AuthorizeBean {
    /**
     * Filled by Gson from the answer's data, and null if the key is absent.
     */
    public String token;
}

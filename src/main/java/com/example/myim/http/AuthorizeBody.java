/*
 * Three public strings that Gson writes into the JSON body under their field names.
 */
package com.example.myim.http;

/**
 * Body of /user/auth/authorize.
 */
public class AuthorizeBody {
    public String appKey;
    public String userIndexId;
    public String prodCode;
}

/*
 * Four public strings that Gson writes into the JSON body under their field names.
 */
package com.example.myim.http.httpBean;

/**
 * Body of im/user/save.
 */
public class UsersaveBody {
    public String userIndexId;
    public String prodCode;
    public String name;
    public String icon;
}

package com.example.myim.http.httpBean;

/**
 * Body of push/pullPushList: the user's pushed messages past offset, at most limit.
 */
public class MSGpullPushListBody {
    public String userId;
    public String prodCode;
    public String offset;
    /**
     * limit is text here, so Gson sends "20" as a string where other bodies send a number.
     */
    public String limit;
}

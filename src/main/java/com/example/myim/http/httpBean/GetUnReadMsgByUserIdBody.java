package com.example.myim.http.httpBean;

/**
 * Body of pullMsgListByOffset: the user's messages past offset in all the user's dialogues.
 */
public class GetUnReadMsgByUserIdBody {
    public String appKey;
    public String userIndexId;
    public String prodCode;
    /**
     * Offset as text across all the user's dialogues. limit goes out as 0 if unset.
     */
    public String offset;
    public int limit;
}

/*
 * The message to recall and the user asking, sent by Gson as JSON under these field names.
 */
package com.example.myim.http.httpBean;

/**
 * Body of im/recallMsg.
 */
public class RecallMsgBody {
    public String messageId;
    public String userIndexId;
    public String prodCode;
}

package com.example.myim.http.httpBean;

/**
 * Body of push/setRead: every message of the boxes becomes read.
 */
public class MSGsetReadBody {
    /**
     * boxCodes picks the boxes; every message in each one becomes read.
     */
    public String userId;
    public String prodCode;
    public String[] boxCodes;
}

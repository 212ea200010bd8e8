package com.example.myim.http.httpBean;

/**
 * Body of box/clearCache.
 */
public class MSGclearCacheBody {
    /**
     * Field names are the JSON keys, so renaming one changes what the server gets.
     */
    public String userId;
    public String prodCode;
}

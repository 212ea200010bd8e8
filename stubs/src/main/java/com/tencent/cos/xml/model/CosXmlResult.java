/*
 * Stand-in for the Tencent Cloud COS SDK's CosXmlResult: the HTTP status and the URL the stored
 * object is served at.
 */
package com.tencent.cos.xml.model;

public class CosXmlResult {

    public int httpCode;
    public String accessUrl;

    public CosXmlResult(int httpCode, String accessUrl) {
        this.httpCode = httpCode;
        this.accessUrl = accessUrl;
    }

    public String printResult() {
        return httpCode + "\n" + accessUrl;
    }
}

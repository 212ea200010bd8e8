/*
 * Stand-in for the Tencent Cloud COS SDK's CosXmlServiceException (the object store refused).
 */
package com.tencent.cos.xml.exception;

public class CosXmlServiceException extends Exception {

    public CosXmlServiceException(int statusCode, String message) {
        super(statusCode + " " + message);
    }
}

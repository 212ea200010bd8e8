/*
 * Stand-in for the Tencent Cloud COS SDK's CosXmlClientException (a failure on the client side:
 * file, settings, network).
 */
package com.tencent.cos.xml.exception;

public class CosXmlClientException extends Exception {

    public CosXmlClientException(String message) {
        super(message);
    }
}

/*
 * Stand-in for the Tencent Cloud core library's QCloudClientException (e.g. credentials that
 * cannot be had).
 */
package com.tencent.qcloud.core.common;

public class QCloudClientException extends Exception {

    public QCloudClientException(String message) {
        super(message);
    }
}

/*
 * Stand-in for the Tencent Cloud COS SDK's TransferConfig (upload tuning: the stand-in always
 * uploads a file in one request).
 */
package com.tencent.cos.xml.transfer;

public class TransferConfig {

    public static class Builder {
        public TransferConfig build() {
            return new TransferConfig();
        }
    }
}

/*
 * Maps external result codes to SDK codes: null or empty gives "2001", the two success forms give
 * "0", "0x11000001" gives "3000", and any other code passes through unchanged.
 */
package cn.org.bjca.sdk.core.inner.values;

import android.text.TextUtils;

/**
 * 签名组件与服务端的结果码转为 SDK 结果码
 */
public final class ErrorCode {

    private ErrorCode() {
    }

    public static String getErrorCode(String code) {
        if (TextUtils.isEmpty(code)) {
            return "2001";
        }
        switch (code) {
            case "0x00000000":
            case "200":
                return "0";
            case "0x11000001":
                return "3000";
            default:
                return code;
        }
    }
}

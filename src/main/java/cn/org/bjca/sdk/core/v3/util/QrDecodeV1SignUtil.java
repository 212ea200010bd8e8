/*
 * Turns the text read from a QR image into a QrContentBean by choosing a parser from the single
 * character at index 4. A "b" sends the text to the OAUTH parser, which splits on "##", and a "c"
 * sends it to the sign parser, which keeps what follows the last "=". Any other character gives
 * null, and so does text that fails the chosen parser's shape check. The text needs at least five
 * characters, or the substring call throws.
 */
package cn.org.bjca.sdk.core.v3.util;

import cn.org.bjca.sdk.core.v3.bean.QrContentBean;

public class QrDecodeV1SignUtil {
    private static final int keyIndex = 5;
    private static final int minLength = 100;
    private static final String KEY_OAUTH = "b", KEY_SiGN = "c";

    static QrContentBean getQrContentBeanByImageText(String imageText) {
        QrContentBean result = new QrContentBean();
        // substring(4, 5) is the fifth character; for "xxxxc?id=42" it is "c", which selects the
        // sign parser.
        switch (imageText.substring(4, 5)) {
            case KEY_OAUTH:
                result = getOAuthContentBean(result, imageText);
                break;
            case KEY_SiGN:
                result = getSignContentBean(result, imageText);
                break;
            default:
                result = null;
        }
        return result;
    }

    /**
     * 解析签名二维码，取最后一个 = 之后的内容作为 uniqueId
     */
    private static QrContentBean getSignContentBean(QrContentBean result, String imageText) {
        int lastEqualIndex = imageText.lastIndexOf("=");
        // lastIndexOf gives -1 when there is no "=", and 0 is rejected too, so the "=" must follow
        // at least one character; "xxxxc?id=42" yields uniqueId "42", while a trailing "=" yields
        // an empty one.
        if (lastEqualIndex < 1) {
            return null;
        }
        String uniqueId = imageText.substring(lastEqualIndex + 1);
        result.setScene("PC_QRCODE");
        result.setUniqueId(uniqueId);
        return result;
    }


    /**
     * 解析 OAUTH 二维码，以 ## 分隔，取最后两段作为 requestId 与 signProcessId
     */
    private static QrContentBean getOAuthContentBean(QrContentBean result, String imageText) {
        String[] array = imageText.split("##");
        int arrayLength = array.length;
        // For "abcdb##r1##p9" the split is ["abcdb", "r1", "p9"], giving requestId "r1" and
        // signProcessId "p9"; split drops trailing empty strings, so "abcdb##r1##" has only two
        // parts and returns null.
        if (arrayLength < 3) {
            return null;
        }
        String sign_process_id = array[arrayLength - 1];
        String requestId = array[arrayLength - 2];
        result.setScene("OAUTH");
        result.setRequestId(requestId);
        result.setSignProcessId(sign_process_id);
        return result;
    }
}

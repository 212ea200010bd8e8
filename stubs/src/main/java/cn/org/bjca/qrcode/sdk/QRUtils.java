/*
 * Stand-in for the QR-code library under the e-signature SDK (cn.org.bjca.qrcode), which can't be
 * had here. A signed QR text is a four-letter prefix, the template id (one character: "b" OAuth,
 * "c" sign) and a Base64 JSON object {uuid, data, content, oriData, signed_data}; signed_data is the
 * issuer's Base64 signature over oriData.
 */
package cn.org.bjca.qrcode.sdk;

import android.util.Base64;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public final class QRUtils {
    private static final int HEAD = 4;
    private static String lastText;
    private static JSONObject lastJson;

    private QRUtils() {
    }

    public static String getTemplateId(String qrText) throws Exception {
        if (!verifyQRFormat(qrText)) {
            throw new IllegalArgumentException("二维码格式错误");
        }
        return qrText.substring(HEAD, HEAD + 1);
    }

    public static boolean verifyQRFormat(String qrText) {
        return parse(qrText) != null;
    }

    public static void initQR(String qrText) {
        lastJson = parse(qrText);
        lastText = qrText;
    }

    public static QREntity analyzeQR(String qrText) {
        JSONObject json = qrText.equals(lastText) ? lastJson : parse(qrText);
        if (json == null) {
            throw new IllegalArgumentException("二维码格式错误");
        }
        return new QREntity(json.optString("uuid"), json.optString("data"), json.optString("content"),
                json.opt("oriData"), json.optString("signed_data"));
    }

    private static JSONObject parse(String qrText) {
        if (qrText == null || qrText.length() <= HEAD + 1 || !qrText.substring(0, HEAD).matches("[A-Za-z]{4}")) {
            return null;
        }
        try {
            byte[] json = Base64.decode(qrText.substring(HEAD + 1), Base64.DEFAULT);
            JSONObject object = new JSONObject(new String(json, StandardCharsets.UTF_8));
            return object.has("oriData") && object.has("signed_data") ? object : null;
        } catch (Exception e) {
            return null;
        }
    }
}

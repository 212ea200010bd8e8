/*
 * Converts between a 32-character user id and an openId. It inserts three salt pieces at fixed
 * positions and reverses the string. getUserIdByOpenId undoes this by taking the first 35
 * characters, reversing them and deleting the three pieces.
 */
package cn.org.bjca.sdk.core.v3.util;

import android.text.TextUtils;

public class DecodeUtil {

    /**
     * The inverse deletes one character per piece, so the round trip holds only while each entry
     * is one character long.
     */
    public final static String[] OPENID_SALT = { "x", "x", "x" };

    /**
     *  根据签名码获取用户OpenId
     *
     * @param userId
     * @return
     */
    public static String getOpenIdByUserId(String userId) {
        // Returns "" for null, empty or any length other than 32.
        if (TextUtils.isEmpty(userId) || userId.length() != 32) return "";

        StringBuilder stringBuilder = new StringBuilder(userId);
        // Each index counts the pieces inserted before it. The pieces land at 8, 13 and 18,
        // between original chars 0–7, 8–11, 12–15 and 16–31, giving 35 characters.
        stringBuilder.insert(8, OPENID_SALT[0]);
        stringBuilder.insert(13, OPENID_SALT[1]);
        stringBuilder.insert(18, OPENID_SALT[2]);

        String openId = stringBuilder.reverse().toString();

        return openId;
    }

    /**
     *  根据OpenId获取签名码
     *
     * @param openId
     * @return
     */
    public static String getUserIdByOpenId(String openId) {
        // Returns null rather than "" for short input; longer input is cut to 35 characters.
        if (TextUtils.isEmpty(openId) || openId.length() < 35) return null;

        String strOpenId = openId.substring(0, 35);

        StringBuilder stringBuilder = new StringBuilder(strOpenId);
        stringBuilder.reverse();
        // Each delete shifts later characters left by one, so deleting at 8, 12 and 16 removes the
        // pieces at 8, 13 and 18.
        stringBuilder.delete(8, 9);
        stringBuilder.delete(12, 13);
        stringBuilder.delete(16, 17);

        String res = stringBuilder.toString();

        return res;
    }
}

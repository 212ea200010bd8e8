/*
 * Parses QR text that is a JSON object with an integer tag and a string content, then reads
 * content as "&"-separated key=value pairs. Tag 1 copies clientId, clientName, userId and sysTag
 * into a bean with scene SELF_SIGN. Tag 2 copies clientId, timestamp and uniqueId with scene
 * AUTH_SIGN, skipping empty values. Each of these cases returns null: empty text, text missing
 * either keyword, JSON that Gson cannot parse, an unknown tag, and content with no usable pair.
 */
package cn.org.bjca.sdk.core.v3.util;

import android.text.TextUtils;

import cn.org.bjca.sdk.core.v3.bean.QrContentBean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Set;

public class QrDecodeV2JsonUtil {
    private static final String SLICE_PARAM = "&";
    private static final String SLICE_PARAM_KEY = "=";

    private static final int TAG_SELF_SIGN = 1;
    private static final int TAG_AUTH_SIGN = 2;

    private static final String qrKeyword1 = "tag";
    private static final String qrKeyword2 = "content";

    static QrContentBean getQrContentBeanByImageText(String imageText) {
        if (TextUtils.isEmpty(imageText)) return null;

        // A cheap substring check before parsing: the words may appear anywhere in the text, not
        // only as JSON keys, so passing here does not guarantee the parse succeeds.
        if (!imageText.contains(qrKeyword1) || !imageText.contains(qrKeyword2)) {
            return null;
        }
        QrContentBean result = new QrContentBean();
        Gson gson = new Gson();
        QrJsonBean jsonBean = null;
        try {
            // A parse failure is caught and only printed, which leaves jsonBean null so the next
            // line returns null.
            jsonBean = gson.fromJson(imageText, QrJsonBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (jsonBean == null) return null;
        // An absent tag reads as the int default 0, which matches neither case and ends in null.
        int tag = jsonBean.getTag();
        String content = jsonBean.getContent();
        switch (tag) {
            case TAG_SELF_SIGN:
                result = getSelfSignContentBean(result, content);
                break;
            case TAG_AUTH_SIGN:
                result = getOAuthSignContentBean(result, content);
                break;
            default:
                result = null;
        }
        return result;
    }

    /**
     * 解析自助签 二维码 -> content字段
     */
    private static QrContentBean getSelfSignContentBean(QrContentBean result, String content) {
        HashMap<String, String> contentKV = getContentKeyValue(content);
        // A map with no pairs means content held nothing of the form key=value, so no bean is
        // produced.
        if (contentKV.size() == 0) return null;
        Set<String> keySet = contentKV.keySet();
        // Keys other than the four listed are ignored, and since each key maps to one setter the
        // HashMap's iteration order does not affect the result.
        for (String key : keySet) {
            String s = contentKV.get(key);
            if (TextUtils.equals(key, "clientId")) {
                result.setClientId(s);
            } else if (TextUtils.equals(key, "clientName")) {
                result.setClientName(s);
            } else if (TextUtils.equals(key, "userId")) {
                result.setUserId(s);
            } else if (TextUtils.equals(key, "sysTag")) {
                result.setSysTag(s);
            }
        }
        result.setScene("SELF_SIGN");
        return result;
    }

    private static QrContentBean getOAuthSignContentBean(QrContentBean result, String content) {
        HashMap<String, String> contentKV = getContentKeyValue(content);
        if (contentKV.size() == 0) return null;
        Set<String> keySet = contentKV.keySet();
        for (String key : keySet) {
            String s = contentKV.get(key);
            // Unlike the self-sign parser, empty values are skipped here, so
            // "uniqueId=&clientId=7" sets clientId only and leaves uniqueId unset.
            if (TextUtils.isEmpty(s)) continue;
            if (TextUtils.equals(key, "clientId")) {
                result.setClientId(s);
            } else if (TextUtils.equals(key, "timestamp")) {
                result.setTimestamp(s);
            } else if (TextUtils.equals(key, "uniqueId")) {
                result.setUniqueId(s);
            }
        }
        result.setScene("AUTH_SIGN");
        return result;
    }

    /**
     * 切分 content 中的参数，以K-V方式存储
     */
    private static HashMap<String, String> getContentKeyValue(String content) {
        // Each "&" piece is split on "="; pieces with fewer than two parts are dropped, only the
        // first two parts are kept, and a repeated key keeps its last value.
        // "clientId=7&userId=u1&bad&k=a=b" gives {clientId=7, userId=u1, k=a}, while "k=" splits
        // to ["k"] and is dropped.
        HashMap<String, String> kv = new HashMap();
        String[] paramArray = content.split(SLICE_PARAM);
        for (int index = 0; index < paramArray.length; index++) {
            String[] split = paramArray[index].split(SLICE_PARAM_KEY);
            if (split.length < 2) {
                continue;
            }
            kv.put(split[0], split[1]);
        }
        return kv;
    }

    /**
     * Target type for Gson: the JSON keys "tag" and "content" fill these two fields.
     */
    private class QrJsonBean implements Serializable {
        private int tag;
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getTag() {
            return tag;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }
    }

}

/*
 * Wraps three document endpoints (query, read by id and save). Each builds a HashMap of string
 * fields and posts it with ApiRequest.postNormalAPI to SConstant.Internet_HOST plus the matching
 * path, and the caller's BaseApiCallback is passed along with it. No state is shared beyond the
 * path strings, and every value goes in exactly as passed. HashMap accepts null values, so a null
 * argument becomes a null entry rather than throwing here.
 */
package com.evlalor.xkdoctor.common.localctrl;

import com.evlalor.xkdoctor.common.ApiRequest;
import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.constant.SConstant;

import java.util.HashMap;
import java.util.Map;

public class DocCtrl {
    private static String queryDoc = "user-ms/doc/query";
    private static String getDocReadDetial = "user-ms/doc/read";
    private static String saveDoc = "user-ms/doc/save";

    public static void queryDoc(String docKey, String type, String docSubject,String classify,
                                BaseApiCallback apiCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("docKey", docKey);
        params.put("type", type);
        params.put("docSubject", docSubject);
        params.put("classify", classify);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST+queryDoc, params, apiCallback);
    }

    public static void getDocReadDetial(String id,
                                        BaseApiCallback apiCallback) {
        Map<String, String> params = new HashMap<>();
        // The document is addressed only by id; no organisation code is added.
        params.put("id", id);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST+getDocReadDetial, params, apiCallback);
    }

    public static void saveDoc(String id, String docKey, String type, String docSubject, String classify,
                               String cover, String image, String thumbnail, String summary, String label,
                               String source, String content, BaseApiCallback apiCallback) {

        // All twelve fields are put unconditionally, id included, so the map always holds every
        // key even when a caller passes null for some of them.
        Map<String, String> params = new HashMap<>();
        params.put("id",id);
        params.put("docKey", docKey);
        params.put("type", type);
        params.put("docSubject",docSubject);
        params.put("classify",classify);
        params.put("cover",cover);
        params.put("image", image);
        params.put("thumbnail",thumbnail);
        params.put("summary",summary);
        params.put("label",label);
        params.put("source",source);
        params.put("content", content);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + saveDoc, params, apiCallback);
    }
}

/*
 * Sends the app's HTTP calls through OkHttpUtils with shared headers and timeouts. Map-based entry
 * points stamp the map with x_ts and x_nonce and serialize it to JSON. They then pass the string
 * to a sender that signs it as the MD5 of body plus salt in the x-sign header before posting.
 * Senders taking a CommBaseApiCallback get separate login-invalid handling for codes 1000 and
 * 1004, while those taking CommBaseApiNoValidCallback treat these codes as failures. Two helpers
 * build sorted key=value strings.
 */
package com.wellerel.commonlib_android.utils;

import android.net.Uri;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.request.RequestCall;
import com.wellerel.commonlib_android.callback.CommBaseApiCallback;
import com.wellerel.commonlib_android.callback.CommBaseApiNoValidCallback;
import com.evlalor.xkdoctor.utils.TimeStampUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;

/**
 * 发送Http请求的类
 */
public class CommApiRequest {

    /**
     * Timeouts are in milliseconds: 25 s for connect and read and 50 s for write. Every request
     * built here uses them.
     */
    private static final int HTTP_REQUEST_TIMEOUT = 25 * 1000;
    private static final int HTTP_UPLOAD_TIMEOUT = 50 * 1000;
    private static final int HTTP_CONNECT_TIMEOUT = 25 * 1000;
    /**
     * Set as the body media type by the session-carrying post senders. postStringNoSessionAPI does
     * not use it.
     */
    private final static String contentType = "application/json;charset=UTF-8";

    /**
     * 通用Get请求
     *
     * @param url
     * @param session
     * @param appCode
     */
    public static void getAPI(String lang, String orgCode, String url, String session, String appCode, Callback callback) {
        // The GET carries session, app code, language and org code headers. It has no x-sign
        // header and no parameters beyond those already in url; getPatchUrlStr builds such a URL.
        GetBuilder mBuilder = OkHttpUtils.get()
                .url(url)
                .addHeader("Commons-Session", session)
                .addHeader("App-Code", appCode)
                .addHeader("lang", lang)
                .addHeader("x-zjjk-orgcode", orgCode);

        RequestCall mRequest = mBuilder.build();

        // Results arrive only through the callback; nothing is returned to the caller.
        mRequest.connTimeOut(HTTP_CONNECT_TIMEOUT).readTimeOut(HTTP_REQUEST_TIMEOUT).writeTimeOut(HTTP_UPLOAD_TIMEOUT).execute(callback);

    }

    /**
     * 通用Post请求
     *
     * @param lang
     * @param orgCode
     * @param url
     * @param session   用户身份标识
     * @param vals      key:value的参数
     * @param appCode
     * @param callback
     */
    public static void postNormalAPI(String lang, String orgCode, String url, String session, String signsalt, String appCode, Map<String, String> vals, CommBaseApiCallback callback) {

        // getParamJsonStr adds x_ts and x_nonce to the caller's own map before serializing, so
        // vals is changed after this call.
        String temp = getParamJsonStr(vals);

        postStringAPI(lang, orgCode, url, session, signsalt, appCode, temp, callback);
    }

    /**
     * 通用Post请求
     *
     * @param lang
     * @param orgCode
     * @param url
     * @param session   用户身份标识
     * @param vals      key:value的参数
     * @param appCode
     * @param callback
     */
    public static void postNormalAPI_object(String lang, String orgCode, String url, String session, String signsalt, String appCode, Map<String, Object> vals, CommBaseApiCallback callback) {


        // Same flow for maps whose values are objects; vals likewise gains x_ts and x_nonce in
        // place.
        String temp = getParamJsonStr_object(vals);
        postStringAPI(lang, orgCode, url, session, signsalt, appCode, temp, callback);
    }

    /**
     * 通用Post请求，登录失效不单独处理
     *
     * @param lang
     * @param orgCode
     * @param url
     * @param session
     * @param signsalt
     * @param appCode
     * @param vals
     * @param callback
     */
    public static void postAPIWithNoValidLogin(String lang, String orgCode, String url, String session, String signsalt, String appCode, Map<String, String> vals, CommBaseApiNoValidCallback callback) {
        // Same body and signing as postNormalAPI. The reply, however, goes through
        // CommBaseApiNoValidCallback, where codes 1000 and 1004 count as ordinary failures.
        String temp = getParamJsonStr(vals);
        postStringAPINoValid(lang, orgCode, url, session, signsalt, appCode, temp, callback);
    }

    public static void postStringAPINoValid(String lang, String orgCode, String url, String session, String signsalt, String appCode, String temp, CommBaseApiNoValidCallback callback) {
        // x-sign is computed over temp, the same string sent as the body, with the JSON content
        // type.
        RequestCall mRequestCall = OkHttpUtils.postString()
                .url(url)
                .addHeader("Commons-Session", session)
                .addHeader("App-Code", appCode)
                .addHeader("x-sign", getXSign(temp, signsalt))
                .addHeader("lang", lang)
                .addHeader("x-zjjk-orgcode", orgCode)
                .mediaType(MediaType.parse(contentType))
                .content(temp)
                .build();

        mRequestCall.connTimeOut(HTTP_CONNECT_TIMEOUT).readTimeOut(HTTP_REQUEST_TIMEOUT).writeTimeOut(HTTP_UPLOAD_TIMEOUT).execute(callback);
        // The log line runs after execute and prints the URL with the signed body appended
        // directly, with no separator.
        LogUtil.e("请求地址为：" + url + temp);
    }

    /**
     * 通用Post请求，不需要Session
     *
     * @param lang
     * @param orgCode
     * @param url
     * @param signsalt 签名秘钥
     * @param vals     key:value的参数
     * @param callback
     */
    public static void postNormalNoSessionAPI(String lang, String orgCode, String url, String signsalt, Map<String, String> vals, CommBaseApiCallback callback) {

        // No session or app code header is sent. The body still gets x_ts and x_nonce and is
        // signed.
        String temp = getParamJsonStr(vals);

        postStringNoSessionAPI(lang, orgCode, url, signsalt, temp, callback);
    }

    /**
     * 通用Post请求，不需要Session，发送已经组装好的string
     *
     * @param lang
     * @param orgCode
     * @param url
     * @param signsalt 签名秘钥
     * @param temp     已经组装好的String，对应Map<String,String>
     * @param callback
     */
    public static void postStringNoSessionAPI(String lang, String orgCode, String url, String signsalt, String temp, CommBaseApiCallback callback) {

        // Unlike the other post senders, this one sets no media type and adds no Commons-Session
        // or App-Code header.
        RequestCall mRequestCall = OkHttpUtils.postString()
                .url(url)
                .content(temp)
                .addHeader("x-sign", getXSign(temp, signsalt))
                .addHeader("lang", lang)
                .addHeader("x-zjjk-orgcode", orgCode)
                .build();

        mRequestCall.connTimeOut(HTTP_CONNECT_TIMEOUT).readTimeOut(HTTP_REQUEST_TIMEOUT).writeTimeOut(HTTP_UPLOAD_TIMEOUT).execute(callback);
    }

    /**
     * 通用Post请求，参数经encode编码
     *
     * @param lang
     * @param orgCode
     * @param url
     * @param session     用户身份标识
     * @param vals        key:value的参数
     * @param appCode
     * @param callback
     * @param signsalt
     */
    public static void postEncodeAPI(String lang, String orgCode, String url, String session, String signsalt, String appCode, Map<String, String> vals, CommBaseApiCallback callback) {

        String temp = getParamJsonStr(vals);
        // The JSON is percent-encoded with Uri.encode before postStringAPI signs it, so x-sign
        // covers the encoded text. For example, braces and quotes are signed in their %-escaped
        // form.
        postStringAPI(lang, orgCode, url, session, signsalt, appCode, Uri.encode(temp), callback);


    }

    /**
     * 通用Post请求
     *
     * @param lang
     * @param orgCode
     * @param url
     * @param session
     * @param temp
     * @param appCode
     */
    public static void postStringAPI(String lang, String orgCode, String url, String session, String signsalt, String appCode, String temp, CommBaseApiCallback callback) {

        // Headers are session, app code, signature, language and org code. The body is temp as
        // given.
        RequestCall mRequestCall = OkHttpUtils.postString()
                .url(url)
                .addHeader("Commons-Session", session)
                .addHeader("App-Code", appCode)
                .addHeader("x-sign", getXSign(temp, signsalt))
                .addHeader("lang", lang)
                .addHeader("x-zjjk-orgcode", orgCode)
                .mediaType(MediaType.parse(contentType))
                .content(temp)
                .build();

        mRequestCall.connTimeOut(HTTP_CONNECT_TIMEOUT).readTimeOut(HTTP_REQUEST_TIMEOUT).writeTimeOut(HTTP_UPLOAD_TIMEOUT).execute(callback);
        LogUtil.e("请求地址为：" + url + temp);
    }

    /**
     * 接口请求，使用不处理登录失效的回调
     *
     * @param lang        语言
     * @param orgCode     平台
     * @param url         接口url
     * @param vals        key:value的参数
     * @param signsalt    签名秘钥
     * @param session     用户身份标识
     * @param appCode     APPCODE
     * @param callback    结果回调
     */
    public static void postAPIWithUID(String lang, String orgCode, String url, Map<String, String> vals, String signsalt, String session, String appCode, CommBaseApiNoValidCallback callback) {

        // The parameter order differs from postAPIWithNoValidLogin, with vals before signsalt and
        // session, but the request produced is the same.
        String temp = getParamJsonStr(vals);

        postStringAPIWithUID(lang, orgCode, url, session, signsalt, appCode, temp, callback);
    }

    /**
     * 接口请求，接收组装好的String
     *
     * @param lang        语言
     * @param orgCode     平台
     * @param url         接口url
     * @param signsalt    签名秘钥
     * @param session     用户身份标识
     * @param appCode     APPCODE
     * @param callback    结果回调
     */
    public static void postStringAPIWithUID(String lang, String orgCode, String url, String session, String signsalt, String appCode, String temp, CommBaseApiNoValidCallback callback) {


        // Builds the same request as postStringAPINoValid: same headers, body, media type and
        // timeouts.
        RequestCall mRequestCall = OkHttpUtils.postString()
                .url(url)
                .addHeader("Commons-Session", session)
                .addHeader("App-Code", appCode)
                .addHeader("x-sign", getXSign(temp, signsalt))
                .addHeader("lang", lang)
                .addHeader("x-zjjk-orgcode", orgCode)
                .mediaType(MediaType.parse(contentType))
                .content(temp)
                .build();

        mRequestCall.connTimeOut(HTTP_CONNECT_TIMEOUT).readTimeOut(HTTP_REQUEST_TIMEOUT).writeTimeOut(HTTP_UPLOAD_TIMEOUT).execute(callback);
        LogUtil.e("请求地址为：" + url + temp);


    }

    /**
     * Keys are sorted in natural String order and each pair is prefixed with "&". So {b=2, a=1}
     * gives "&a=1&b=2" with a leading ampersand, and an empty map gives "". Values are appended
     * raw, without URL encoding, and a null value appears as "null".
     */
    public static String getParamsOrderByKey(Map<String, String> vals) {
        StringBuilder builder = new StringBuilder();
        List<String> keys = new ArrayList<>(vals.size());

        keys.addAll(vals.keySet());

        Collections.sort(keys);
        String key;
        for (int i = 0; i < keys.size(); i++) {
            key = keys.get(i);

            builder.append("&").append(key).append("=").append(vals.get(key));
        }

        return builder.toString();
    }

    /**
     * get方式返回拼接url
     *
     * @param vals
     * @param url
     * @return
     */
    public static String getPatchUrlStr(String url, Map<String, String> vals) {
        StringBuilder builder = new StringBuilder(url);
        List<String> keys = new ArrayList<>(vals.size());

        keys.addAll(vals.keySet());

        Collections.sort(keys);
        String key;

        for (int i = 0; i < keys.size(); i++) {
            key = keys.get(i);

            // The first sorted key gets "?" and the rest get "&". So url "u" with {b=2, a=1}
            // becomes "u?a=1&b=2", and an empty map returns url unchanged. Values are not
            // URL-encoded.
            if (i == 0) {
                builder.append("?").append(key).append("=").append(vals.get(key));
            } else {
                builder.append("&").append(key).append("=").append(vals.get(key));
            }
        }

        LogUtil.e("--- patchUrl = " + builder);
        return builder.toString();
    }

    /**
     * 参数转为JSON字符串
     *
     * @param vals
     */
    public static String getParamJsonStr(Map<String, String> vals) {

        // Serializes the map after setSignCheck has stamped it, so the timestamp and nonce are
        // part of the JSON that gets signed.
        return GsonUtils.toJsonString(setSignCheck(vals));
    }

    /**
     * 参数转为JSON字符串
     *
     * @param vals
     */
    public static String getParamJsonStr_object(Map<String, Object> vals) {

        return GsonUtils.toJsonString(setSignCheck_obj(vals));
    }

    /**
     * 签名
     *
     * @param params
     * @param key
     * @return
     */
    private static String getXSign(String params, String key) {
        // The signature is the MD5 of the body text with the salt appended: body B and salt S hash
        // as B+S. Changing either one changes x-sign.
        return MD5Utils.md5(params + key);
    }

    /**
     * 添加签名字段
     *
     * @param vals
     * @return
     */
    private static Map<String, String> setSignCheck(Map<String, String> vals) {
        // Both entries overwrite any caller-supplied x_ts or x_nonce keys. The map must be
        // mutable, or put throws UnsupportedOperationException.
        vals.put("x_ts", TimeStampUtils.getStringTimeStamp());
        vals.put("x_nonce", MD5Utils.getRandom());
        return vals;
    }

    /**
     * 添加签名字段
     *
     * @param vals
     * @return
     */
    private static Map<String, Object> setSignCheck_obj(Map<String, Object> vals) {
        // Object-valued counterpart of setSignCheck, with the same two stamps and the same
        // in-place change to the caller's map.
        vals.put("x_ts", TimeStampUtils.getStringTimeStamp());
        vals.put("x_nonce", MD5Utils.getRandom());
        return vals;
    }

}

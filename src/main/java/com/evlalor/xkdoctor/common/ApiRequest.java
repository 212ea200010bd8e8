/*
 * Static helpers that send the app's backend requests and build sorted parameter strings. Most
 * methods hand off to CommApiRequest with the org code, a session value, the app secret and the
 * fixed app code "IH-HBSXK-D-AN", then log the address and inputs. postStringAPI builds its own
 * OkHttp request with headers and an MD5 x-sign. The senders differ in the session value they send
 * (the current UID, the new UUID, or none) and in how the params become the body (raw string,
 * JSON, or Uri-encoded JSON).
 */
package com.evlalor.xkdoctor.common;

import android.net.Uri;

import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.utils.AppSPUtils;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.wellerel.commonlib_android.utils.CommApiRequest;
import com.wellerel.commonlib_android.utils.MD5Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;

public class ApiRequest {
    /**
     * The signature is the MD5 of the exact body string with the app secret appended, so any
     * change to the body or the secret changes the header.
     */
    private static String getXSign(String data) {
        String result = MD5Utils.md5(data + SConstant.getAppSecret());
        return result;

    }

    /**
     * 静态方法
     * 请求类型为标准入参字符串
     *
     * @param methodName api方法名
     * @param paramsStr  参数字符串
     * @param callback   回调函数
     */
    public static void postStringAPI(String methodName, String paramsStr, BaseApiCallback callback) {
        // methodName is used as the full URL. The session, app code, signature and version go in
        // headers, and the body is sent as UTF-8 JSON. Connect and read time out after 25 s, write
        // after 50 s.
        OkHttpUtils
                .postString()
                .url(methodName)//请求地址
                .addHeader("Commons-Session", AppSPUtils.getCurrentUID())
                .addHeader("App-Code", "IH-HBSXK-D-AN")
                .addHeader("x-sign", getXSign(paramsStr))
                .addHeader("version", SConstant.getVersionCode() + "")
                .mediaType(MediaType.parse("application/json;charset=UTF-8"))
                .content(paramsStr)
                .build()
                .connTimeOut(25 * 1000)
                .readTimeOut(25 * 1000)
                .writeTimeOut(50 * 1000)
                .execute(callback);
        // These log lines run after execute has been handed the callback, not after the response
        // arrives.
        LogUtil.e("请求地址为：" + methodName + paramsStr);
        LogUtil.e("Commons-Session = " + AppSPUtils.getCurrentUID());
    }

    /**
     * 静态方法
     * GET请求
     *
     * @param methodName api方法名
     * @param callback   回调函数
     */
    public static void getAPI(String methodName, Callback callback) {
        // GET through the shared library with the org code and current UID; the first argument is
        // passed as an empty string.
        CommApiRequest.getAPI("", SConstant.getOrgCode(), methodName,
                AppSPUtils.getCurrentUID(), "IH-HBSXK-D-AN", callback);
        LogUtil.e("getAPI请求地址为：" + methodName);
        LogUtil.e("Commons-Session = " + AppSPUtils.getCurrentUID());
    }

    /**
     * 静态方法
     * 期望入参为JsonStr
     *
     * @param methodName api方法名
     * @param params     参数
     * @param callback   回调接口
     */
    public static void postNormalAPI(String methodName, Map<String, ?> params, BaseApiCallback callback) {
        // The unchecked cast lets a map with any value type through; since generics are erased,
        // values of any type reach CommApiRequest unchanged.
        CommApiRequest.postNormalAPI_object("", SConstant.getOrgCode(), methodName,
                AppSPUtils.getCurrentUID(), SConstant.getAppSecret(), "IH-HBSXK-D-AN", (Map<String, Object>) params, callback);

        LogUtil.e("postNormalAPI请求地址为：" + methodName);
        LogUtil.e("入参：" + params + "\nCommons-Session = " + AppSPUtils.getCurrentUID());

    }


    /**
     * 静态方法
     * 期望入参为JsonStr
     *
     * @param methodName api方法名
     * @param params     参数
     * @param callback   回调接口
     */
    public static void postNormalAPI_object(String methodName, Map<String, Object> params, BaseApiCallback callback) {
        // Same call as postNormalAPI, for callers that already hold a Map<String, Object>.
        CommApiRequest.postNormalAPI_object("", SConstant.getOrgCode(), methodName,
                AppSPUtils.getCurrentUID(), SConstant.getAppSecret(), "IH-HBSXK-D-AN", params, callback);
        LogUtil.e("postNormalAPI请求地址为：" + methodName);
        LogUtil.e("入参：" + params + "\nCommons-Session = " + AppSPUtils.getCurrentUID());
    }

    /**
     * 静态方法
     * 期望入参为JsonStr
     *
     * @param methodName api方法名
     * @param params     参数
     * @param callback   回调接口
     */
    public static void postAPIWithNoValidLogin(String methodName, Map<String, ?> params, BaseApiNoValidCallback callback) {
        // The map becomes JSON via getParamJsonStr_object and the callback is a
        // BaseApiNoValidCallback; nothing is logged.
        CommApiRequest.postStringAPINoValid("", SConstant.getOrgCode(), methodName,
                AppSPUtils.getCurrentUID(), SConstant.getAppSecret(), "IH-HBSXK-D-AN",
                CommApiRequest.getParamJsonStr_object((Map<String, Object>) params), callback);
    }

    /**
     * 静态方法
     * 期望入参为JsonStr
     * 无login_token的post请求
     *
     * @param methodName api方法名
     * @param params     参数
     * @param callback   回调接口
     */
    public static void postNormalNoSessionAPI(String methodName, Map<String, String> params, BaseApiCallback callback) {
        // No session value is passed here; only the org code, app secret and a JSON string built
        // from a String-valued map.
        CommApiRequest.postStringNoSessionAPI("", SConstant.getOrgCode(), methodName, SConstant.getAppSecret(),
                CommApiRequest.getParamJsonStr(params), callback);

        LogUtil.e("postNormalNoSessionAPI请求地址为：" + methodName);
        LogUtil.e("入参：" + params);

    }

    /**
     * 静态方法
     * 使用Uri.encode()对参数进行编码后提交
     *
     * @param methodName api方法名
     * @param params     参数
     * @param callback   回调接口
     */
    public static void postEncodeAPI(String methodName, Map<String, String> params, BaseApiCallback callback) {
        // The JSON string is passed through Uri.encode before sending, so non-ASCII characters and
        // reserved characters arrive percent-encoded.
        CommApiRequest.postStringAPI("", methodName, SConstant.getOrgCode(),
                AppSPUtils.getCurrentUID(), SConstant.getAppSecret(), "IH-HBSXK-D-AN",
                Uri.encode(CommApiRequest.getParamJsonStr(params)), callback);

        LogUtil.e("postEncodeAPI请求地址为：" + methodName);
        LogUtil.e("入参：" + params);

    }

    /**
     * 静态方法
     * 期望入参为JsonStr
     * uuid为登录后的用户新的uuid
     *
     * @param methodName api方法名
     * @param params     参数
     * @param callback   回调接口
     */
    public static void postAPIWithUID(String methodName, Map<String, ?> params, BaseApiNoValidCallback
            callback) {
        // The session value sent is AppSPUtils.getNewUUID, while the log line below prints the
        // current UID.
        CommApiRequest.postStringAPIWithUID("", SConstant.getOrgCode(), methodName,
                AppSPUtils.getNewUUID(), SConstant.getAppSecret(), "IH-HBSXK-D-AN",
                CommApiRequest.getParamJsonStr_object((Map<String, Object>) params), callback);

        LogUtil.e("postAPIWithUID请求地址为：" + methodName);
        LogUtil.e("入参：" + params + "\nCommons-Session = " + AppSPUtils.getCurrentUID());
    }

    /**
     * 返回所有内容按某种规则排序后的顺序
     * 获取参数，对参数进行按参数名排序 ，排序完成之后，将所有参数按照 key=value 的格式，用&连接起来，例如：&a=1&b=2&c=3
     */
    public static String getParamsOrderByKey(Map<String, String> params) {
        // Keys are sorted in natural String order, and each pair is prefixed with "&". For
        // example, {b=2, a=1} gives "&a=1&b=2"; an empty map gives "". Values are not encoded, and
        // a null value prints as "null".
        StringBuilder param_str = new StringBuilder();
        List<String> keyList = new ArrayList<>(params.size());
        keyList.addAll(params.keySet());
        Collections.sort(keyList);
        for (String key : keyList) {
            param_str.append("&").append(key).append("=").append(params.get(key));
        }
        return param_str.toString();
    }


    /**
     * 拼接get请求的url
     */
    public static String getPatchUrlStr(String methodName, Map<String, String> params) {
        // Same sorting as getParamsOrderByKey, but the first pair gets "?" instead of "&": "/x"
        // with {name=n, age=1} gives "/x?age=1&name=n". An empty map returns methodName unchanged,
        // and values are not URL-encoded.
        StringBuilder patchUrl = new StringBuilder(methodName);

        List<String> keyList = new ArrayList<>(params.size());
        keyList.addAll(params.keySet());
        Collections.sort(keyList);

        for (int i = 0; i < keyList.size(); i++) {
            String key = keyList.get(i);
            /**
             *           "?age=1&name=妞妞"
             */
            if (i == 0)
                patchUrl.append("?").append(key).append("=").append(params.get(key));
            else
                patchUrl.append("&").append(key).append("=").append(params.get(key));
        }
        LogUtil.e("--- patchUrl = " + patchUrl);
        return patchUrl.toString();
    }
}

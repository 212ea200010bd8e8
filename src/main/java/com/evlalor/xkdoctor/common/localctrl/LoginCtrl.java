/*
 * Sends the sign-in, captcha, sign-out, account-removal and sign-status requests, all with a
 * BaseApiNoValidCallback. The two sign-in calls go through ApiRequest.postAPIWithUID and the other
 * four through postAPIWithNoValidLogin; what each variant adds to the request is decided inside
 * ApiRequest. The relative paths are static fields prefixed with SConstant.Internet_HOST, except
 * account removal, whose path is written inline.
 */
package com.evlalor.xkdoctor.common.localctrl;

import com.evlalor.xkdoctor.common.ApiRequest;
import com.evlalor.xkdoctor.common.BaseApiNoValidCallback;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class LoginCtrl {
    private static String getIdentifyCode = "user-ms/captcha/send";
    private static String getSignInSns = "ih-ms/ih/staff/signInSns";
    private static String toLogin = "ih-ms/ih/staff/signIn";
    private static String toLoginOut = "user-ms/user/signOut";
    private static String getSignStatus = "ih-ms/ih/staff/sign";

    /**
     * 获取登录状态
     */
    public static void getSignStatus(BaseApiNoValidCallback baseApiCallBack) {
        Map<String, Object> par = new HashMap<>();
        // Empty map: the status endpoint is called with no parameters.
        ApiRequest.postAPIWithNoValidLogin(SConstant.Internet_HOST + getSignStatus, par, baseApiCallBack);
    }

    /**
     * 登录，密码或验证码
     */
    public static void toLogin(String type, String oid, String password, String captcha, BaseApiNoValidCallback baseApiCallBack) {
        Map<String, Object> par = new HashMap<>();
        par.put("type", type);
        par.put("oid", oid);

        // password and captcha are each added only when non-empty, so one method serves both
        // sign-in modes; if both are given, both are sent alongside type and oid.
        if (!StringUtils.isEmpty(password)) {
            par.put("password", password);
        }

        if (!StringUtils.isEmpty(captcha)) {
            par.put("captcha", captcha);
        }

        ApiRequest.postAPIWithUID(SConstant.Internet_HOST + toLogin, par, baseApiCallBack);
    }

    /**
     * 微信登录
     */
    public static void toLoginFromWX(String code, BaseApiNoValidCallback baseApiCallBack) {
        Map<String, Object> par = new HashMap<>();
        par.put("code", code);
        // snsType is fixed for this call, so only the code from the caller varies.
        par.put("snsType", "3");
        ApiRequest.postAPIWithUID(SConstant.Internet_HOST + getSignInSns, par, baseApiCallBack);
    }


    /**
     * 获取验证码
     *
     * @param receiver   手机号码
     * @param code       注册类型
     * @param channel    渠道类型-未使用
     */
    public static void getIdentifyCode(String receiver, String code, String channel, BaseApiNoValidCallback baseApiCallBack) {
        Map<String, Object> par = new HashMap<>();
        // receiver and code are put unchecked.
        par.put("receiver", receiver);
        par.put("code", code);
        ApiRequest.postAPIWithNoValidLogin(SConstant.Internet_HOST + getIdentifyCode, par, baseApiCallBack);
    }

    /**
     * 登陆退出
     */
    public static void toLoginOut(BaseApiNoValidCallback baseApiCallBack) {
        Map<String, Object> par = new HashMap<>();
        ApiRequest.postAPIWithNoValidLogin(SConstant.Internet_HOST + toLoginOut, par, baseApiCallBack);
    }

    /**
     * 注销账号
     */
    public static void cancelAccount(BaseApiNoValidCallback baseApiCallBack) {
        Map<String, Object> par = new HashMap<>();
        // Unlike the other endpoints here, this path is written inline rather than held in a
        // static field.
        ApiRequest.postAPIWithNoValidLogin(SConstant.Internet_HOST + "zjjk-base/ih/api/staff/cancelAccount", par, baseApiCallBack);
    }
}

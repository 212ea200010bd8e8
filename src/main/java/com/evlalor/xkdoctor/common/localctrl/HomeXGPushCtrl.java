/*
 * Registers and removes the device's push account: regXg posts the push token with the OS type and
 * organisation code, and delAccount posts the user ID with an OS tag. Both go through
 * ApiRequest.postAPIWithNoValidLogin with a BaseApiNoValidCallback.
 */
package com.evlalor.xkdoctor.common.localctrl;

import com.evlalor.xkdoctor.common.ApiRequest;
import com.evlalor.xkdoctor.common.BaseApiNoValidCallback;
import com.evlalor.xkdoctor.constant.SConstant;

import java.util.HashMap;
import java.util.Map;

public class HomeXGPushCtrl {
    private static String delAccount= "push-ms/message/push/delAccount";

    //注册信鸽
    public static void regXg(String token, BaseApiNoValidCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("osType", "android");//OS 类型
        params.put("token", token);
        params.put("orgCode", SConstant.getOrgCode());//组织代码
        ApiRequest.postAPIWithNoValidLogin(SConstant.Internet_HOST+"user-ms/push/regXg", params, callback);
    }

    //退出登录，删除信鸽账户
    public static void delAccount(String userId, BaseApiNoValidCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);
        // Registration sends "android" under osType, while removal sends "ADR" under os and adds
        // no organisation code, so the two requests use different keys and values.
        params.put("os", "ADR");
        ApiRequest.postAPIWithNoValidLogin(SConstant.Internet_HOST + delAccount, params, callback);
    }

}

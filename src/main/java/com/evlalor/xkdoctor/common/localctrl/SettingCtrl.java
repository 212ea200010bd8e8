/*
 * Wraps the account settings calls: reading and saving settings such as do-not-disturb, changing
 * and resetting the password, unbinding and swapping the mobile number, and reading fan counts,
 * fan lists, and education video categories and lists. Each method builds a new string map and
 * posts it through ApiRequest.postNormalAPI. The account calls use user-ms paths held in static
 * fields. The fan and video calls use literal zjjk-base and zjjk-ih paths and add orgCode from
 * SConstant.getOrgCode().
 */
package com.evlalor.xkdoctor.common.localctrl;

import com.evlalor.xkdoctor.common.ApiRequest;
import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 事由：设置页面
 */
public class SettingCtrl {
    //保存设置(免打扰)
    private static String saveSomeSetting = "user-ms/user/setting/save";
    //获取相关配置信息
    private static String getSomeSetting = "user-ms/user/setting/get";
    //修改密码
    private static String updatePwd = "user-ms/user/updatePwd";
    //重置密码
    private static String resetPwd = "user-ms/user/resetPwd";
    //解绑手机号
    private static String unbindMobile = "user-ms/user/unbindMobile";
    //更换手机号
    private static String swapMobile = "user-ms/user/swapMobile";

    /**
     * The single pushNoDisturb value is the only setting this method can save, and its accepted
     * values are not checked here.
     */
    public static void saveSomeSetting(String pushNoDisturb, BaseApiCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("pushNoDisturb", pushNoDisturb);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + saveSomeSetting, map, callback);
    }

    /**
     * keys is one string sent unchanged, with no splitting or checking here.
     */
    public static void getSomeSetting(String keys, BaseApiCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("keys", keys);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + getSomeSetting, map, callback);
    }

    public static void updatePwd(String mobile, String oldPwd, String newPwd, BaseApiCallback callback) {
        // The mobile number is sent under oid, the old password under original and the new one
        // under now; swapMobile reuses the original and now keys for phone numbers.
        Map<String, String> map = new HashMap<>();
        map.put("oid", mobile);
        map.put("original", oldPwd);
        map.put("now", newPwd);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + updatePwd, map, callback);
    }

    public static void resetPwd(String mobile, String verifyCode, String newPwd, BaseApiCallback callback) {
        // Uses oid for the mobile number like updatePwd, but authorizes with captcha instead of
        // the old password and sends the new one under password.
        Map<String, String> map = new HashMap<>();
        map.put("oid", mobile);
        map.put("captcha", verifyCode);
        map.put("password", newPwd);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + resetPwd, map, callback);
    }

    public static void unbindMobile(String mobile, String verifyCode, String oldPwd, String authWay, BaseApiCallback callback) {
        // captcha and password are each optional and added only when StringUtils.isEmpty reports
        // them non-empty, while type, carrying authWay, is always sent; e.g. a captcha with an
        // empty oldPwd yields mobile, captcha and type.
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        if (!StringUtils.isEmpty(verifyCode)) {
            map.put("captcha", verifyCode);
        }
        if (!StringUtils.isEmpty(oldPwd)) {
            map.put("password", oldPwd);
        }
        map.put("type", authWay);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + unbindMobile, map, callback);
    }

    public static void swapMobile(String oldMobile, String verifyCode, String newMobile, BaseApiCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("original", oldMobile);
        map.put("captcha", verifyCode);
        map.put("now", newMobile);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + swapMobile, map, callback);
    }

    /**
     * 我的粉丝数量
     * @param callback
     */
    public static void getMyFansNum(BaseApiCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("orgCode", SConstant.getOrgCode());
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + "zjjk-base/api/user/focus/myFansNum", map, callback);
    }

    /**
     * 我的粉丝列表
     * @param pageIndex
     * @param pageNum
     * @param callback
     */
    public static void getMyFansList(String pageIndex, String pageNum, BaseApiCallback callback) {
        // pageNum is sent as pageSize, and both paging values are strings passed without
        // conversion.
        Map<String, String> map = new HashMap<>();
        map.put("orgCode", SConstant.getOrgCode());
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageNum);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + "zjjk-base/api/user/focus/myFans", map, callback);
    }

    /**
     * 获取教育视频分类
     * @param callback
     */
    public static void getOnlineTab(BaseApiCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("orgCode", SConstant.getOrgCode());
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + "zjjk-ih/api/ih/edu/classify/queryStaffClassify", map, callback);
    }


    /**
     * 获取教育视频列表
     * @param pageIndex
     * @param pageNum
     * @param mediaClassify
     * @param callback
     */
    public static void getOnlineList(String pageIndex, String pageNum, String mediaClassify, BaseApiCallback callback) {
        // mediaClassify is put in as given, so a null category is stored as a null map value
        // rather than left out.
        Map<String, String> map = new HashMap<>();
        map.put("orgCode", SConstant.getOrgCode());
        map.put("mediaClassify", mediaClassify);
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageNum);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + "zjjk-ih/api/ih/edu/media/query", map, callback);
    }
}

/*
 * Builds the requests for the user message centre: the unread-message lookup, marking one classify
 * as read, paging one classify's messages and sending a push message. Each method fills a fresh
 * map and posts it through ApiRequest.postNormalAPI under SConstant.Internet_HOST with the
 * caller's callback. The endpoint paths are static fields, and no method depends on another having
 * run first.
 */
package com.evlalor.xkdoctor.common.localctrl;

import com.evlalor.xkdoctor.common.ApiRequest;
import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class MessageCtrl {
    // 未读消息
    private static String getListForClassifyMsg = "user-ms/user/msg/getListForClassifyMsg";
    //读消息
    private static String readForClassifyMsg = "user-ms/user/msg/readForClassifyMsg";
    //获取某类消息列表
    private static String getMsgList = "user-ms/user/msg/getList";
    //发送推送消息
    private static String sendMsg = "user-ms/user/msg/send";

    /**
     * 未读消息
     */
    public static void getListForClassifyMsg(String defaultTime, String readRec, BaseApiCallback baseApiCallBack) {
        Map<String, Object> par = new HashMap<>();
        // defaultTime is always sent, even when null, while readRec is optional and tested with
        // StringUtils.isEmpty rather than the isEmptyWithNullStr check IMCtrl uses.
        par.put("defaultTime", defaultTime);
        if (!StringUtils.isEmpty(readRec)) {
            par.put("readRec", readRec);
        }

        ApiRequest.postNormalAPI(SConstant.Internet_HOST + getListForClassifyMsg, par, baseApiCallBack);
    }

    /**
     * 读消息
     */
    public static void readForClassifyMsg(String classify, BaseApiCallback baseApiCallBack) {
        Map<String, Object> par = new HashMap<>();
        // classify is put unchecked, so an empty or null value is still sent as the key.
        par.put("classify", classify);

        ApiRequest.postNormalAPI(SConstant.Internet_HOST + readForClassifyMsg, par, baseApiCallBack);
    }

    /**
     * 获取某类消息列表,classify - 消息类型
     */
    public static void getMsgList(String classify, String pageIndex, String pageSize,
                                  BaseApiCallback baseApiCallBack) {
        Map<String, Object> par = new HashMap<>();
        // classify and the paging values are strings passed through unparsed, and nothing checks
        // their range here.
        par.put("classify", classify);
        par.put("pageIndex", pageIndex);
        par.put("pageSize", pageSize);

        ApiRequest.postNormalAPI(SConstant.Internet_HOST + getMsgList, par, baseApiCallBack);
    }

    /**
     * 发送推送消息
     */
    public static void sendMsg(String title, String image, String redirectUrl, String templateId,
                               String templateData, BaseApiCallback baseApiCallBack) {
        Map<String, Object> par = new HashMap<>();
        // All five fields are put without checks, so an empty image or redirectUrl still appears
        // as a key.
        par.put("title", title);
        par.put("image", image);
        par.put("redirectUrl", redirectUrl);
        par.put("templateId", templateId);
        par.put("templateData", templateData);

        ApiRequest.postNormalAPI(SConstant.Internet_HOST + sendMsg, par, baseApiCallBack);
    }

}

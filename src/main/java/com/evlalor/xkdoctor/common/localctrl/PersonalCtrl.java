/*
 * Sends staff profile calls: saving the intro and skill text, reading the personal-center data and
 * fetching a QR code, each by posting a string map through ApiRequest.postNormalAPI.
 */
package com.evlalor.xkdoctor.common.localctrl;

import com.evlalor.xkdoctor.common.ApiRequest;
import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 事由：个人模块
 */
public class PersonalCtrl {
    //保存个人信息
    private static String staffSave = "ih-ms/ih/staff/save";
    //我的-个人中心
    private static String getMyCenter = "ih-ms/ih/staff/myCenter";

    /**
     * 保存个人信息
     *
     * @param staffId
     * @param intro                个人简介
     * @param specialize           擅长
     * @param callback
     */
    public static void staffSave(String staffId, String intro, String specialize, BaseApiCallback callback) {
        // id is put in every request, but intro and specialize are each added only when
        // StringUtils.isEmptyWithNullStr says they are non-empty, so a blank value leaves its key
        // out rather than sending an empty one; specialize travels under the key skill.
        Map<String, String> map = new HashMap<>();
        map.put("id", staffId);
        if (!StringUtils.isEmptyWithNullStr(intro)) {
            map.put("intro", intro);
        }
        if (!StringUtils.isEmptyWithNullStr(specialize)) {
            map.put("skill", specialize);
        }
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + staffSave, map, callback);
    }

    /**
     * 获取个人信息
     *
     * @param callback
     */
    public static void getMyCenter(BaseApiCallback callback) {
        Map<String, String> map = new HashMap<>();
        // The map is empty, so no orgCode or id is sent with this request.
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + getMyCenter, map, callback);
    }

    /**
     * 获取二维码信息
     *
     * @param callback
     */
    public static void getMyQrCode(BaseApiCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("type", "1");
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + "ih-ms/ih/staff/qrCode", map, callback);
    }
}

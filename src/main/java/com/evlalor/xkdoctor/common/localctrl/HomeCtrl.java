/*
 * Issues the home-screen requests: staff home data, record counts, the menu, document lists, work
 * schedules, unread clearing, URL transformation, the heartbeat, remote-round lists and an admin
 * login. Each static method fills a HashMap and posts it to SConstant.Internet_HOST plus a path.
 * Most use postNormalAPI with a BaseApiCallback, while the menu and heartbeat use
 * postAPIWithNoValidLogin with a BaseApiNoValidCallback and an empty map. Some methods take
 * orgCode as an argument and others read SConstant.getOrgCode(). loginForAdmin also reads the
 * stored staff ID through MySpManger.
 */
package com.evlalor.xkdoctor.common.localctrl;

import com.evlalor.xkdoctor.MyApplication;
import com.evlalor.xkdoctor.common.ApiRequest;
import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.common.BaseApiNoValidCallback;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.utils.MySpManger;
import com.evlalor.xkdoctor.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class HomeCtrl {
    /**
     * Relative endpoint paths that are joined to SConstant.Internet_HOST; the remaining methods
     * write their paths inline.
     */
    private static String clearHomeUnread = "ih-ms/ih/api/inquiry/video/clearRead";
    private static String staffHome = "ih-ms/ih/home/staffHome";
    private static String getRecCountByDate = "ih-ms/ih/inquiryRec/getRecCountByDate";
    private static String getDocListByStaff = "ih-ms/ih/home/getDocListByStaff";
    private static String clearUnread_dualReferral = "ih-ms/ih/api/co/dualReferral/clearUnRead";
    private static String getStaffWork = "ih-ms/ih/reservation/staffWork";


    public static void staffHome(String orgCode,BaseApiCallback apiCallback){
        Map<String, String> params = new HashMap();
        params.put("orgCode",orgCode);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + staffHome, params, apiCallback);
    }

    public static void getRecCountByDate(String orgCode,BaseApiCallback apiCallback){
        Map<String, String> params = new HashMap();
        params.put("orgCode",orgCode);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + getRecCountByDate, params, apiCallback);
    }

    public static void getHomeMenu(BaseApiNoValidCallback apiCallback){
        // The menu request sends an empty parameter map, so only the endpoint and callback vary.
        HashMap map=new HashMap();
        ApiRequest.postAPIWithNoValidLogin(SConstant.Internet_HOST+"user-ms/menu/get",map,apiCallback);
    }

    public static void getDocListByStaff(String pageIndex,String pageSize,String orgCode,BaseApiCallback apiCallback){
        Map<String, String> params = new HashMap();
        params.put("orgCode",orgCode);
        params.put("pageIndex",pageIndex);
        params.put("pageSize",pageSize);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + getDocListByStaff, params, apiCallback);
    }

    public static void getStaffWork(String keyWords,String deptKey,String sourceType,BaseApiCallback apiCallback){
        Map<String, String> params = new HashMap<>();
        params.put("orgCode", SConstant.getOrgCode());
        // deptKey is always sent under deptId, even when null.
        params.put("deptId", deptKey);
        // keyWords is sent as staffId only when StringUtils.isEmpty reports it non-empty;
        // otherwise the key is left out instead of being sent blank.
        if (!StringUtils.isEmpty(keyWords)) {
            params.put("staffId", keyWords);
        }
        // Only sourceType "1" adds a sourceType entry, sent as "61"; any other value, null
        // included, adds none.
        if ("1".equals(sourceType)) {
            params.put("sourceType", "61");
        }
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + getStaffWork, params,apiCallback);
    }

    public static void getStaffWorkPatientDetail(String id,BaseApiCallback apiCallback){
        Map<String, String> params = new HashMap<>();
        params.put("orgCode",  SConstant.getOrgCode());
        // id is optional, so when it is empty the request carries only orgCode.
        if (!StringUtils.isEmpty(id)) {
            params.put("id", id);
        }
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + "ih/reservation/work/patient", params, apiCallback);
    }

    public static void clearHomeUnread(String continueFlag,String inquiryId, BaseApiCallback apiCallback){
        Map<String, String> params = new HashMap();
        // No organisation code is added; the request carries only the two values passed in.
        params.put("continueFlag",continueFlag);
        params.put("inquiryId",inquiryId);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST+clearHomeUnread, params, apiCallback);
    }
    public static void clearUnread_dualReferral(BaseApiCallback apiCallback) {
        Map<String, String> params = new HashMap();
        // The map holds nothing but the organisation code from SConstant.getOrgCode().
        params.put("orgCode", SConstant.getOrgCode());
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + clearUnread_dualReferral, params, apiCallback);
    }

    public static void cosTransform(String url, BaseApiCallback apiCallback) {
        Map<String, String> params = new HashMap();
        // The url is forwarded unchanged as the only parameter.
        params.put("url", url);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST+"ih-ms/ih/api/cos/cosTransform", params, apiCallback);
    }

    public static void triggerHeartbeat(BaseApiNoValidCallback apiCallback) {
        // The heartbeat, like the menu, posts an empty map without the login check.
        HashMap map=new HashMap();
        ApiRequest.postAPIWithNoValidLogin(SConstant.Internet_HOST+"api/auth/sso/user/online/rec/triggerHeartbeat",map,apiCallback);
    }
    //获取远程查房列表
    public static void getRemoteRoundsList(String deptId, String pageIndex, String pageSize, BaseApiCallback apiCallback) {
        Map<String, String> params = new HashMap<>();
        // pageIndex and pageSize are passed through as strings, alongside deptId and the
        // organisation code.
        params.put("deptId", deptId);
        params.put("pageIndex", pageIndex);
        params.put("orgCode", SConstant.getOrgCode());
        params.put("pageSize", pageSize);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST+"api/ih/other/bed/doctorQueryBedDeviceRlatList", params, apiCallback);
    }

    //分屏——以管理员身份登录
    public static void loginForAdmin(BaseApiCallback callback){
        // The staff ID is read through MySpManger with the application context when the call runs,
        // so whatever value is stored at that moment is what gets sent.
        String staffID = MySpManger.getStaffID(MyApplication.getContext());
        Map<String, String> params = new HashMap<>();
        params.put("staffId",staffID);
        params.put("orgCode",SConstant.getOrgCode());
        params.put("platform","2");
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + "api/conv/hbsxk/device/loginForAdmin", params,callback);
    }
}

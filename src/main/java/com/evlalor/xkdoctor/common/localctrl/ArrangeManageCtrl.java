/*
 * Wraps the outpatient scheduling-template endpoints and two consultation endpoints as static
 * calls. Each method puts its arguments into a map, appends its path to SConstant.Internet_HOST,
 * and posts through ApiRequest. The reply goes only to the caller's BaseApiCallback; nothing is
 * returned or kept here.
 */
package com.evlalor.xkdoctor.common.localctrl;

import com.evlalor.xkdoctor.common.ApiRequest;
import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.constant.SConstant;

import java.util.HashMap;
import java.util.Map;

public class ArrangeManageCtrl {
    /**
     * The paths are relative to SConstant.Internet_HOST, and the four template paths share one
     * scheduling prefix.
     */
    private static String getList = "ih-ms/ih/api/inquiry/scheduling/template/getList";
    private static String addArrange = "ih-ms/ih/api/inquiry/scheduling/template/add";
    private static String deleteArrange = "ih-ms/ih/api/inquiry/scheduling/template/delete";
    private static String calculateTimeList = "ih-ms/ih/api/inquiry/scheduling/template/calculateTimeList";

    public static void deleteArrange(String id, BaseApiCallback baseApiCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);

        ApiRequest.postNormalAPI(SConstant.Internet_HOST + deleteArrange, map, baseApiCallback);

    }


    /**
     * Asks the server to compute time slots from startTime to endTime in steps of timeInterval;
     * the three strings are sent unchecked.
     */
    public static void calculateTimeList(String startTime, String endTime, String timeInterval, BaseApiCallback baseApiCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("timeInterval", timeInterval);

        ApiRequest.postNormalAPI(SConstant.Internet_HOST + calculateTimeList, map, baseApiCallback);

    }


    /**
     * orgCode comes from SConstant rather than from the caller, so templates are always added for
     * the current organization. weekList is sent as a single string.
     */
    public static void addArrange(String deptId, String inquiryId, String startTime, String endTime, String weekList, BaseApiCallback baseApiCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("orgCode", SConstant.getOrgCode());
        map.put("deptId", deptId);
        map.put("inquiryId", inquiryId);
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("weekList", weekList);

        ApiRequest.postNormalAPI(SConstant.Internet_HOST + addArrange, map, baseApiCallback);

    }

    /**
     * Lists the templates of one department, inquiry type and week, again scoped to the current
     * org code.
     */
    public static void getList(String deptId, String inquiryId, String week, BaseApiCallback baseApiCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("orgCode", SConstant.getOrgCode());
        map.put("deptId", deptId);
        map.put("inquiryId", inquiryId);
        map.put("week", week);

        ApiRequest.postNormalAPI(SConstant.Internet_HOST + getList, map, baseApiCallback);

    }

    /**
     * Unlike the other calls, this sends a Map<String, Object> through postNormalAPI_object, so
     * its values need not be strings. The caller's map is forwarded as given.
     */
    public static void saveConsult(Map<String, Object> map, BaseApiCallback baseApiCallback) {

        String API = SConstant.Internet_HOST + "hbsxk-zjjk-ih-ms/api/ih/consultation/create";
        ApiRequest.postNormalAPI_object(API, map, baseApiCallback);

    }


    /**
     * Looks up an inpatient by inpatient number, on the same consultation service as saveConsult.
     */
    public static void searchPatient(String inpNo, BaseApiCallback baseApiCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("inpNo", inpNo);

        ApiRequest.postNormalAPI(SConstant.Internet_HOST + "hbsxk-zjjk-ih-ms/api/ih/consultation/getInPatientByInpNo", map, baseApiCallback);

    }

}

/*
 * Holds one call that asks the server for a patient's paged past inquiry records, posting through
 * ApiRequest.postNormalAPI and returning the result only via the callback.
 */
package com.evlalor.xkdoctor.common.localctrl;

import com.evlalor.xkdoctor.common.ApiRequest;
import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.constant.SConstant;

import java.util.HashMap;
import java.util.Map;

/**
 * 事由：问诊订单
 */
public class OrderCtrl {
    //查询历史记录
    private static String getHisListByPatient = "ih-ms/ih/inquiryRec/getListByPatient";

    /**
     * 查询历史就诊记录
     */
    public static void getHisListByPatient(String pageIndex, String pageNum, String patientId, BaseApiCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("orgCode", SConstant.getOrgCode());
        map.put("pageIndex", pageIndex);
        // The pageNum argument is sent under the key pageSize.
        map.put("pageSize", pageNum);
        map.put("patientId", patientId);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + getHisListByPatient, map, callback);
    }


}

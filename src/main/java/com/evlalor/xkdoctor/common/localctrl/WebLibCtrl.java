/*
 * Groups shared web calls: fetching COS credentials, converting a COS url, posting arbitrary JSON
 * to a caller-chosen API, and saving an operation log. Most build a parameter map and post it to
 * SConstant.Internet_HOST plus a fixed path. The generic call instead sends a raw JSON string
 * through postStringAPI, with the address resolved by NetUtils.Judgeurl.
 */
package com.evlalor.xkdoctor.common.localctrl;

import com.evlalor.xkdoctor.common.ApiRequest;
import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.model.OperateLogModel;
import com.evlalor.xkdoctor.utils.NetUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 公共web层类
 */

public class WebLibCtrl {
    /**
     * Holds only a path fragment ending in docId=, so a document id is appended after it; no host
     * is included.
     */
    public static final String web_lookDoc = "/doc/read?docId=";

    public static void getStsCredential(BaseApiCallback callback) {
        Map<String, Object> parameters = new HashMap<>();
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + "user-ms/upload/getStsCredential", parameters, callback);
    }

    //COS地址转换
    public static void cosTransform(String url, BaseApiCallback callback) {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("url", url);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + "ih-ms/ih/api/cos/cosTransform", parameters, callback);
    }

    //通用请求调取
    public static void getCommonRequestBackData(String apiString, String jsonParams, BaseApiCallback callback) {
        // The address comes from NetUtils.Judgeurl given apiString and the host, and jsonParams
        // goes unchanged as the body, so it must already be serialised JSON.
        ApiRequest.postStringAPI(NetUtils.Judgeurl(apiString, SConstant.Internet_HOST), jsonParams, callback);
    }

    /**
     * 保存日志
     */
    public static void saveOperateLog(OperateLogModel operateLogModel, BaseApiCallback callback) {
        Map<String, Object> parameters = new HashMap<>();
        // A null model still posts the log request, just with an empty map.
        if (operateLogModel != null) {
            parameters.put("module", operateLogModel.getModule());
            // "-APP" is appended to the description; a null description becomes "null-APP" through
            // Java string concatenation.
            parameters.put("operationDesc", operateLogModel.getOperationDesc() + "-APP");
            parameters.put("orderNo", operateLogModel.getOrderNo());
            parameters.put("result", operateLogModel.getResult());
            parameters.put("remark", operateLogModel.getRemark());
            parameters.put("requestParams", operateLogModel.getRequestParams());
            parameters.put("resultCode", operateLogModel.getResultCode());
        }
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + "nursing/v1/user/nurse/log/save", parameters, callback);
    }


}

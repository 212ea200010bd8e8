/*
 * Fetches temporary COS credentials by posting an empty map to a path held in a public, non-final
 * static field, which the method of the same name reads on each call.
 */
package com.evlalor.xkdoctor.common.localctrl;

import com.evlalor.xkdoctor.common.ApiRequest;
import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.constant.SConstant;

import java.util.HashMap;
import java.util.Map;

public class UploadCtrl {

    //获取临时访问COS凭证
    public static String getStsCredential = "user-ms/upload/getStsCredential";


    public static void getStsCredential(BaseApiCallback callBack) {
        Map<String, Object> parameters = new HashMap<>();
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + getStsCredential, parameters, callBack);

    }


}

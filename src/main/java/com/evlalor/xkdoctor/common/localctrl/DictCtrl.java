/*
 * Builds string parameter maps for class-dictionary lookups and posts each one through
 * ApiRequest.postAPIWithNoValidLogin, joining SConstant.Internet_HOST with a relative path and
 * handing the caller's BaseApiNoValidCallback on with the request. The class holds no state
 * besides its two path strings. getDict and the first getDictList overload take the organisation
 * code as an argument, while the keyword overload and getListByDictNames read it from
 * SConstant.getOrgCode().
 */
package com.evlalor.xkdoctor.common.localctrl;

import com.evlalor.xkdoctor.common.ApiRequest;
import com.evlalor.xkdoctor.common.BaseApiNoValidCallback;
import com.evlalor.xkdoctor.constant.SConstant;

import java.util.HashMap;
import java.util.Map;

public class DictCtrl {
    /**
     * Relative paths with no leading slash; each call prefixes them with SConstant.Internet_HOST
     * by plain string concatenation.
     */
    private static String getDict = "user-ms/classDict/get";
    private static String getDictList = "user-ms/classDict/getList";

    public static void getDict(String code, String dictKey,
                               String orgCode,
                               BaseApiNoValidCallback apiCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        params.put("dictKey", dictKey);
        params.put("orgCode", orgCode);
        ApiRequest.postAPIWithNoValidLogin(SConstant.Internet_HOST+getDict, params, apiCallback);
    }

    public static void getDictList(String code, String name,
                                   String orgCode,
                                   BaseApiNoValidCallback apiCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        params.put("dictKey", name);
        params.put("orgCode", orgCode);
        ApiRequest.postAPIWithNoValidLogin(SConstant.Internet_HOST+getDictList, params, apiCallback);
    }

    public static void getDictList(String keyword, String spellCode,
                                   BaseApiNoValidCallback apiCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("subjectClass", keyword);
        params.put("spellCode", spellCode);
        // Paging is fixed, so this overload only ever asks for page 1 with a page size of 50 and
        // gives the caller no way to request later pages.
        params.put("pageSize", "50");
        params.put("pageIndex", "1");
        params.put("orgCode", SConstant.getOrgCode());
        ApiRequest.postAPIWithNoValidLogin(SConstant.Internet_HOST+"api/recipe/physic/dict/getList", params, apiCallback);
    }

    //推荐医生及班次
    public static void getListByDictNames(String doctor,BaseApiNoValidCallback apiCallback){
        Map<String, String> params = new HashMap<>();
        // The code value is fixed, so only dictName changes between calls, and the organisation
        // comes from SConstant.getOrgCode().
        params.put("code", "8cf41306330011581122405aeb6");
        params.put("orgCode",SConstant.getOrgCode());
        params.put("dictName",doctor);
        ApiRequest.postAPIWithNoValidLogin(SConstant.Internet_HOST+"zjjk-base/classDict/getListByDictNames",params,apiCallback);
    }

}

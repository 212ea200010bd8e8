/*
 * Manages the preset reply texts: paged listing, saving, deleting and reading one template, each
 * by posting a string map to a user-ms path through ApiRequest.postNormalAPI.
 */
package com.evlalor.xkdoctor.common.localctrl;

import com.evlalor.xkdoctor.common.ApiRequest;
import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 事由：预置语
 */
public class ReplyCtrl {
    //预置语列表
    private static String getImTemplate = "user-ms/im/reply/template/getList";
    //保存预置语
    private static String saveImTemplate = "user-ms/im/reply/template/save";
    //删除预置语
    private static String deleteImTemplate = "user-ms/im/reply/template/delete";
    //查看预置语详情
    private static String getImTemplateDetail = "user-ms/im/reply/template/get";


    /**
     * 预置语列表
     *
     * @param pageIndex
     * @param pageSize
     * @param callback
     */
    public static void getImTemplate(int pageIndex, String pageSize, BaseApiCallback callback) {
        // pageIndex is an int turned into decimal text, e.g. 1 becomes "1", while pageSize is a
        // string sent as given.
        Map<String, String> map = new HashMap<>();
        map.put("orgCode", SConstant.getOrgCode());
        map.put("pageIndex", String.valueOf(pageIndex));
        map.put("pageSize", pageSize);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + getImTemplate, map, callback);
    }

    /**
     * 保存预置语
     *
     * @param templateContent
     * @param id
     * @param callback
     */
    public static void saveImTemplate(String templateContent, String id, BaseApiCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("orgCode", SConstant.getOrgCode());
        map.put("templateContent", templateContent);
        // id is added only when StringUtils.isEmpty says it is non-empty, so saving without an id
        // sends just orgCode and templateContent, while a given id goes along to the same save
        // path.
        if (!StringUtils.isEmpty(id)) {
            map.put("id", id);
        }
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + saveImTemplate, map, callback);
    }

    /**
     * 删除预置语
     *
     * @param id
     * @param callback
     */
    public static void deleteImTemplate(String id, BaseApiCallback callback) {
        Map<String, String> map = new HashMap<>();
        // Only the template id is sent, without orgCode; getImTemplateDetail builds the same map
        // for its own path.
        map.put("id", id);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + deleteImTemplate, map, callback);
    }

    /**
     * 查看预置语详情
     *
     * @param id
     * @param callback
     */
    public static void getImTemplateDetail(String id, BaseApiCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + getImTemplateDetail, map, callback);
    }
}

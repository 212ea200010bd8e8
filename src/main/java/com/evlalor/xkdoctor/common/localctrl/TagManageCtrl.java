/*
 * Wraps the patient-tag endpoints as static methods that each build a fresh parameter map and post
 * it to SConstant.Internet_HOST plus a fixed path, with the response going only to the caller's
 * BaseApiCallback. No state is kept between calls. The three list calls post an empty map, while
 * add, edit and setTag also stamp the organisation code from SConstant.getOrgCode().
 */
package com.evlalor.xkdoctor.common.localctrl;

import com.evlalor.xkdoctor.common.ApiRequest;
import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.constant.SConstant;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * 标签管理
 * </p>
 */
public class TagManageCtrl {

  // 获取默认推荐标签列表
  public static void getSearchTagList(BaseApiCallback callBack) {
    // The list endpoints take no filter, so an empty map is posted and no orgCode key is sent.
    Map<String, Object> parameters = new HashMap<>();
    ApiRequest.postNormalAPI(SConstant.Internet_HOST + "ih-ms/ih/api/org/staff/patient/tag/rec/list",
        parameters, callBack);
  }

  // 获取自定义标签列表
  public static void getDefineTagList(BaseApiCallback callBack) {
    Map<String, Object> parameters = new HashMap<>();
    ApiRequest.postNormalAPI(SConstant.Internet_HOST + "ih-ms/ih/api/org/staff/patient/tag/rec/self/define/list",
        parameters, callBack);
  }

  // 获取医院系统预设标签列表
  public static void getSysTagList(BaseApiCallback callBack) {
    Map<String, Object> parameters = new HashMap<>();
    ApiRequest.postNormalAPI(SConstant.Internet_HOST + "ih-ms/ih/api/org/staff/patient/tag/rec/sys/list",
        parameters, callBack);
  }

  // 新增自定义标签
  public static void addTag(String tagName, BaseApiCallback callBack) {
    Map<String, Object> parameters = new HashMap<>();
    // orgCode is read from SConstant on every call, so a change there applies to the next request
    // without rebuilding anything.
    parameters.put("orgCode", SConstant.getOrgCode());
    parameters.put("tagName", tagName);
    parameters.put("tagType", "2");//医生自定义标签tag类型为2
    ApiRequest.postNormalAPI(SConstant.Internet_HOST + "ih-ms/ih/api/org/staff/patient/tag/rec/add",
        parameters, callBack);
  }

  // 删除自定义标签
  public static void deleteTag(String id, BaseApiCallback callBack) {
    Map<String, Object> parameters = new HashMap<>();
    // Only the tag id is sent; unlike add and edit, no orgCode key goes with it.
    parameters.put("id", id);
    ApiRequest.postNormalAPI(SConstant.Internet_HOST + "ih-ms/ih/api/org/staff/patient/tag/rec/delete",
        parameters, callBack);
  }

  // 编辑\保存自定义标签
  public static void editOrSaveTag(String id,String name, BaseApiCallback callBack) {
    Map<String, Object> parameters = new HashMap<>();
    parameters.put("orgCode", SConstant.getOrgCode());
    // The id is put unchecked, so a null id is still sent as a key with a null value.
    parameters.put("id", id);
    parameters.put("tagName", name);
    ApiRequest.postNormalAPI(SConstant.Internet_HOST + "ih-ms/ih/api/org/staff/patient/tag/rec/edit",
        parameters, callBack);
  }

  // 设置标签
  public static void setTag(String patientId, String staffId, String tagIdList, BaseApiCallback callBack) {
    Map<String, Object> parameters = new HashMap<>();
    parameters.put("orgCode", SConstant.getOrgCode());
    parameters.put("patientId", patientId);
    parameters.put("staffId", staffId);
    // tagIdList is one string passed as given, so any joining of several tag ids has to be done by
    // the caller before this call.
    parameters.put("tagIdList", tagIdList);
    ApiRequest.postNormalAPI(SConstant.Internet_HOST + "ih-ms/ih/api/org/staff/patient/tag/rlat/setTag",
        parameters, callBack);
  }


}

/*
 * Persists and reads back the logged-in user's login info, staff record and organization code,
 * plus IM caches, chat drafts, to-do entries and flags, in named SharedPreferences files. JSON
 * strings go in through SharedPreferencesUtils and come back parsed by FastJsonUtil into
 * LoginStatusModel or StaffModel. The other values go through SPUtils, with file names and keys
 * taken from SConstant. Many keys get the static spLibStatus suffix. The IM cache and reminder
 * keys also carry the user ID that getUseId reads from the stored staff record, so a staff record
 * must be saved first for those keys to be per-user.
 */
package com.evlalor.xkdoctor.utils;

import android.content.Context;

import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.model.login.LoginStatusModel;
import com.evlalor.xkdoctor.model.me.StaffModel;

public class MySpManger {

    /**
     * Suffix appended to the IM cache, classify key, timestamp, hidden-message and offset keys.
     * While it stays empty the keys are used as given. Reassigning it makes those methods read and
     * write a separate set of entries. Any code can change it, since it is public and static.
     */
    public static String spLibStatus = "";

    /**
     * Takes the login info already serialized as JSON; getLoginUserInfoModel parses it back into a
     * LoginStatusModel.
     */
    public static void saveLoginUserInfoModel(Context context, String UseInfoModelStr) {
        SharedPreferencesUtils.saveObj2SP(context, UseInfoModelStr, SConstant.File_UseInfoModel, SConstant.Key_UseInfoModel);
    }

    public static LoginStatusModel getLoginUserInfoModel(Context context) {
        String object = (String) SharedPreferencesUtils.getObjFromSp(context, SConstant.File_UseInfoModel, SConstant.Key_UseInfoModel);
        LoginStatusModel loginStatusModel = FastJsonUtil.getObject(object, LoginStatusModel.class);
        return loginStatusModel;
    }

    /**
     * The staff JSON saved here feeds getStaffInfoModel, getStaffID and getUseId. Through getUseId
     * it also forms part of the IM cache and reminder keys.
     */
    public static void saveStaffInfoModel(Context context, String StaffInfoModelStr) {
        SharedPreferencesUtils.saveObj2SP(context, StaffInfoModelStr, SConstant.File_StaffInfoModel, SConstant.Key_StaffInfoModel);
    }

    public static StaffModel getStaffInfoModel(Context context) {
        String object = (String) SharedPreferencesUtils.getObjFromSp(context, SConstant.File_StaffInfoModel, SConstant.Key_StaffInfoModel);

        // Returns null without parsing when nothing, or an empty string, is stored.
        StaffModel staffModel = null;
        if (!StringUtils.isEmpty(object)) {
            staffModel = FastJsonUtil.getObject(object, StaffModel.class);
        }
        return staffModel;
    }

    public static String getStaffID(Context context) {
        String object = (String) SharedPreferencesUtils.getObjFromSp(context, SConstant.File_StaffInfoModel, SConstant.Key_StaffInfoModel);
        StaffModel staffModel = FastJsonUtil.getObject(object, StaffModel.class);
        // Falls back to "" when the parsed model is null or its id is empty, so callers never get
        // null.
        return staffModel != null && !StringUtils.isEmpty(staffModel.getId()) ? (staffModel.getId()) : ("");
    }

    public static String getUseId(Context context) {
        String object = (String) SharedPreferencesUtils.getObjFromSp(context, SConstant.File_StaffInfoModel, SConstant.Key_StaffInfoModel);
        StaffModel staffModel = FastJsonUtil.getObject(object, StaffModel.class);
        // The userId returned here is the per-user part of the IM cache and reminder keys. Until a
        // staff record with a userId is stored, every caller gets "" and shares the same keys.
        return staffModel != null && !StringUtils.isEmpty(staffModel.getUserId()) ? (staffModel.getUserId()) : ("");
    }

    public static void saveOrgInfo(Context context, String orgInfoStr) {
        SharedPreferencesUtils.saveObj2SP(context, orgInfoStr, SConstant.File_OrgInfo, SConstant.Key_OrgInfo);

    }

    public static String getOrgCode(Context context) {
        // Returned when no organization info is stored, when the stored value is judged empty, or
        // when reading it throws.
        String orgCode = "03971ff5e35b4dcaa1229b6d80bfdb37";

        try {
            // The stored value is read once for the emptiness check and again for the assignment.
            // An exception from either read is swallowed and leaves the default in place.
            if (!StringUtils.isEmptyWithNullStr((String) SharedPreferencesUtils.getObjFromSp(context, SConstant.File_OrgInfo, SConstant.Key_OrgInfo))) {
                orgCode = (String) SharedPreferencesUtils.getObjFromSp(context, SConstant.File_OrgInfo, SConstant.Key_OrgInfo);
            }

        } catch (Exception ex) {

        }

        return orgCode;
    }

    /**
     * 保存IM的缓存数据
     *
     * @param context
     * @param key
     * @param value
     */
    public static void saveIMCacheContent(final Context context, String key, String value) {
        //key和用户ID绑定
        key = key + "_" + getUseId(context);
        // The final key is key + "_" + userId + spLibStatus. For example, key "chat", userId "u1"
        // and an empty suffix give "chat_u1". getIMCacheContent builds the same string, so both
        // must run with the same user and suffix.
        SPUtils.put(context, SConstant.File_IMCache, key + spLibStatus, value);

    }

    /**
     * 获取IM的缓存数据
     *
     * @param context
     * @param key
     * @return
     */
    public static String getIMCacheContent(final Context context, String key) {
        //key和用户ID绑定
        key = key + "_" + getUseId(context);
        // Returns "" when this user and suffix have no entry.
        return (String) SPUtils.get(context, SConstant.File_IMCache, key + spLibStatus, "");
    }


    /**
     * 保存IM_的界面显示的分类消息的key
     *
     * @param context
     * @param value
     */
    public static void saveClassifyMsgKey(final Context context, String value) {
        SPUtils.put(context, SConstant.File_ClassifyMsgKey, SConstant.Key_ClassifyMsgKey + spLibStatus, value);
    }

    /**
     * 获取IM_的界面显示的分类消息的key
     *
     * @param context
     * @return
     */
    public static String getClassifyMsgKey(final Context context) {
        return (String) SPUtils.get(context, SConstant.File_ClassifyMsgKey, SConstant.Key_ClassifyMsgKey + spLibStatus, "");
    }

    /**
     * 保存消息默认的时间戳
     *
     * @param context
     * @param value
     */
    public static void saveDefaultTimeStamp(Context context, String value) {
        // Key_MsgDefaultTimeStamp serves both as the preferences file name and as the base of the
        // key.
        SPUtils.put(context, SConstant.Key_MsgDefaultTimeStamp, SConstant.Key_MsgDefaultTimeStamp + spLibStatus, value);
    }

    /**
     * 获取消息默认的时间戳
     *
     * @param context
     * @return
     */
    public static String getDefaultTimeStamp(Context context) {
        // Defaults to "0" rather than "" when nothing has been saved.
        return (String) SPUtils.get(context, SConstant.Key_MsgDefaultTimeStamp, SConstant.Key_MsgDefaultTimeStamp + spLibStatus, "0");
    }


    /**
     * 保存消息删除一条的数据key
     *
     * @param context
     * @param value
     */
    public static void saveHideDelClassifyMsgKey(Context context, String value) {
        SPUtils.put(context, SConstant.File_HideDelClassifyMsg, SConstant.Key_HideDelClassifyMsg + spLibStatus, value);
    }

    /**
     * 获取消息删除后的默认数据
     *
     * @param context
     * @return
     */
    public static String getHideDelClassifyMsgKey(Context context) {
        return (String) SPUtils.get(context, SConstant.File_HideDelClassifyMsg, SConstant.Key_HideDelClassifyMsg + spLibStatus, "");
    }

    /**
     * 保存聊天消息删除一条数据的情况
     *
     * @param context
     * @param value
     */
    public static void saveHideDelIMMsg(Context context, String value) {
        SPUtils.put(context, SConstant.File_HideDelIMMsg, SConstant.Key_HideDelIMMsg + spLibStatus, value);
    }

    /**
     * 获取聊天消息删除一条的数据
     *
     * @param context
     * @return
     */
    public static String getHideDelIMMsg(Context context) {
        return (String) SPUtils.get(context, SConstant.File_HideDelIMMsg, SConstant.Key_HideDelIMMsg + spLibStatus, "");
    }


    //聊天界面 的 输入框内容的临时保存===================

    /**
     * 聊天界面 输入框内容的临时保存
     *
     * @param context
     * @param contactId
     * @param value
     */
    public static void saveIMEditTextValue(Context context, String contactId, String value) {
        // Drafts are keyed by contactId alone, with no user ID or spLibStatus. Different logged-in
        // users therefore read and overwrite the same draft for a given contact.
        SPUtils.put(context, SConstant.File_IMEditText, contactId, value);
    }

    /**
     * 聊天界面 输入框内容的获取
     *
     * @param context
     * @param contactId
     * @return
     */
    public static String getIMEditTextValue(Context context, String contactId) {
        return (String) SPUtils.get(context, SConstant.File_IMEditText, contactId, "");
    }


    public static void removeIMEditTextValue(Context context, String contactId) {
        SPUtils.remove(context, SConstant.File_IMEditText, contactId);
    }

    /**
     * 保存待办的值
     *
     * @param context
     * @param id
     */
    public static void saveNotice(Context context, String id, String value) {
        // To-do entries are keyed by the caller's id alone, with no user binding or suffix;
        // removeNotice deletes the same key.
        SPUtils.put(context, SConstant.File_NoticeForm, id, value);
    }

    /**
     * 获取待办保存的值
     *
     * @param context
     * @param id
     * @return
     */
    public static String getNotice(Context context, String id) {
        return (String) SPUtils.get(context, SConstant.File_NoticeForm, id, "");
    }

    /**
     * 删除待办
     *
     * @param context
     * @param id
     */
    public static void removeNotice(Context context, String id) {
        SPUtils.remove(context, SConstant.File_NoticeForm, id);
    }

    /**
     * 保存待办提醒的值
     *
     * @param context
     * @param value
     */
    public static void saveRemind(Context context, String value) {
        // Keyed by the current user's ID, so each user holds exactly one reminder value. getRemind
        // and removeRemind look up the same key.
        SPUtils.put(context, SConstant.File_RemindForm, getUseId(context), value);
    }

    /**
     * 获取待办提醒保存的值
     *
     * @param context
     * @return
     */
    public static String getRemind(Context context) {
        return (String) SPUtils.get(context, SConstant.File_RemindForm, getUseId(context), "");
    }

    /**
     * 删除待办提醒
     *
     * @param context
     */
    public static void removeRemind(Context context) {
        SPUtils.remove(context, SConstant.File_RemindForm, getUseId(context));
    }

    /**
     * 保存偏移量的最大值
     *
     * @param context
     * @param key
     * @param value
     */
    public static void saveMaxImOffsetData(Context context, String key, String value) {
        // Uses the caller's key plus spLibStatus, without the user ID that the IM cache adds.
        SPUtils.put(context, SConstant.File_imOffSet, key + spLibStatus, value);

    }

    /**
     * 获取偏移量的最大值
     *
     * @param context
     * @param key
     * @return
     */
    public static String getMaxImOffsetData(Context context, String key) {
        return (String) SPUtils.get(context, SConstant.File_imOffSet, key + spLibStatus, "");
    }

    /**
     * 保存第一次安装程序的标致
     *
     * @param context
     */
    public static void saveFirstInstallFlag(Context context) {
        // Writes false, and getFirstInstallFlag defaults to true, so the flag reads true until
        // this has been called once.
        SPUtils.put(context, SConstant.Key_FirstInstall, SConstant.Key_FirstInstall, false);
    }

    /**
     * 获取第一次安装程序的标志
     *
     * @param context
     * @return
     */
    public static boolean getFirstInstallFlag(Context context) {
        return (Boolean) SPUtils.get(context, SConstant.Key_FirstInstall, SConstant.Key_FirstInstall, true);
    }

    /**
     * 保存字典名称
     *
     * @param context
     * @param save_dict
     */
    public static void saveDictName(Context context, String save_dict) {
        // Stored under a fixed key, with no spLibStatus suffix or user binding.
        SPUtils.put(context, SConstant.File_DictInfo, SConstant.Key_DictInfo, save_dict);
    }

    /**
     * 获得字典名称
     *
     * @param context
     */
    public static String getDictName(Context context) {
        return (String) SPUtils.get(context, SConstant.File_DictInfo, SConstant.Key_DictInfo, "");
    }
}

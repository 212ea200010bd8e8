/*
 * Reads and writes legacy SDK data kept in three private SharedPreferences files. The bind file
 * holds the cookie, the user file holds msspId, alias and stamp data, and the app-record file
 * holds the app ID. It also formats certificate validity dates taken from the WSecurityEngine
 * container. Every method is static and takes the Context it needs on each call.
 */
package cn.org.bjca.sdk.core.manage;

import android.content.Context;
import android.content.SharedPreferences;

import cn.org.bjca.sdk.core.inner.bean.UserInnerBean;
import cn.org.bjca.wsecx.outter.WSecurityEnginePackage;

/**
 * 此类已经迁移到cn.org.bjca.sdk.core.v3.manage.LocalDataManager
 * 请使用{@link cn.org.bjca.sdk.core.v3.manage.LocalDataManager}管理SDK本地数据
 *
 * */
@Deprecated
public class DataStoreManager {

    private static final String BIND_FILE = "bind_file";
    private static final String USER_FILE = "user_file";
    private static final String APP_RECORD_FILE = "app_record_file";
    //应用名称ID
    private static final String APPID_INFO = "appIdInfo";
    private static final String DATA_COOKIE = "SET_COOKIE";
    private static final String ENCRYPT_PIN = "ENCRTPT_PIN";
    private static final String PIN_BIND_FLAG = "PIN_FLAG";
    private static final String CERT_STYLE = "CERT_STYLE";
    private static final String MSSP_ID = "msspId";
    private static final String OPEN_ID = "openId";
    private static final String STAMP_PIC = "stampPic";
    private static final String STAMP_VALUE = "stampValue";
    private static final String ALIAS = "alias";

    //保存cookie
    public static boolean setCookie(Context ctx, String cookie) {
        // Mode 0 is Context.MODE_PRIVATE; commit writes synchronously, and its boolean tells
        // whether the write reached storage.
        SharedPreferences settings = ctx.getSharedPreferences(BIND_FILE, 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(DATA_COOKIE, cookie);
        return editor.commit();
    }

    public static String getCookie(Context ctx) {
        SharedPreferences settings = ctx.getSharedPreferences(BIND_FILE, 0);
        // Returns null when no cookie has been saved.
        String value = settings.getString(DATA_COOKIE, null);
        return value;
    }

    public static String getStampPic(Context ctx) {
        SharedPreferences settings = ctx.getSharedPreferences(USER_FILE, 0);
        String stampPic = settings.getString(STAMP_PIC, null);
        return stampPic;
    }

    public static String getStampValue(Context ctx) {
        SharedPreferences settings = ctx.getSharedPreferences(USER_FILE, 0);
        String stampPic = settings.getString(STAMP_VALUE, null);
        return stampPic;
    }

    public static UserInnerBean getUser(Context ctx) {
        UserInnerBean user = new UserInnerBean();
        // Each of the four fields comes from the user file and is null when its key is absent; the
        // bean is returned even if every field is null.
        SharedPreferences settings = ctx.getSharedPreferences(USER_FILE, 0);
        String msspId = settings.getString(MSSP_ID, null);
        String alias = settings.getString(ALIAS, null);
        String stampPic = settings.getString(STAMP_PIC, null);
        String stampValue = settings.getString(STAMP_VALUE, null);
        user.setMsspId(msspId);
        user.setAlias(alias);
        user.setStampPic(stampPic);
        user.setStampValue(stampValue);
        return user;
    }

    public static boolean clearUser(Context ctx) {
        SharedPreferences settings = ctx.getSharedPreferences(USER_FILE, 0);
        SharedPreferences.Editor editor = settings.edit();
        // Clears every key in the user file, not just the four that getUser reads, and reports the
        // commit result.
        return editor.clear().commit();
    }

    public static String getMsspId(Context ctx) {
        SharedPreferences settings = ctx.getSharedPreferences(USER_FILE, 0);
        String msspID = settings.getString(MSSP_ID, null);
        return msspID;
    }

    public static String getAppId(Context ctx) {
        SharedPreferences settings = ctx.getSharedPreferences(APP_RECORD_FILE, 0);
        String appid = settings.getString(APPID_INFO, null);
        return appid;
    }

    /**
     * @Description: 解析证书的生效日期
     */

    public static String getCertStartDate(String certBase64) {
        // The container returns a string read as year, month and day digits; it needs at least
        // eight characters, or substring throws.
        String ret = (String) WSecurityEnginePackage.constainer
                .loadWSecXAppInterface().getCertInfo(certBase64, 11);
        // For a string starting with digits YYYYMMDD, the result is YYYY年MM月DD日, and anything
        // after the eighth character is dropped.
        return ret.substring(0, 4) + "年" + ret.substring(4, 6) + "月" + ret.substring(6, 8) + "日";
    }

    /**
     * @Description: 解析证书的失效日期
     */
    public static String getCertEndDate(String certBase64) {
        String ret = (String) WSecurityEnginePackage.constainer
                .loadWSecXAppInterface().getCertInfo(certBase64, 12);
        // Uses the same formatting as getCertStartDate, applied to the string returned for the
        // other field number.
        return ret.substring(0, 4) + "年" + ret.substring(4, 6) + "月" + ret.substring(6, 8) + "日";
    }
}

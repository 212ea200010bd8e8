/*
 * Holds app-wide constants and a few mutable statics: the API host, H5 host and library flag that
 * MyApplication overwrites from saved preferences at startup. It also holds storage file and key
 * names, intent keys, cloud storage settings and version lookups. The version helpers ask the
 * package manager through MyApplication's context and fall back to BuildConfig values when that
 * context is not yet set or the lookup fails.
 */
package com.evlalor.xkdoctor.constant;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Environment;

import com.evlalor.xkdoctor.BuildConfig;
import com.evlalor.xkdoctor.MyApplication;
import com.evlalor.xkdoctor.utils.MySpManger;
import com.tencent.cos.xml.CosXmlServiceConfig;

/**
 * 项目常量
 */
public class SConstant {

    /**
     * 平台接口地址（以"/"结尾）和H5地址；MyApplication启动时从CustomSetIpTestActivity保存的配置中读取
     */
    public static String Internet_HOST = "https://test-gateway.health.example/";
    public static String Web_HOST = "https://test-web.health.example";

    /**
     * 当前连接的库："0"手动输入的地址，"1"正式库，"2"测试库，"3"开发库
     */
    public static String LibStatus = "0";

    /**
     * 版本名称（版本检查时作为version参数上传）
     */
    public static String VersionName = BuildConfig.VERSION_NAME;

    /**
     * Starts empty, and nothing in this class assigns it.
     */
    public static String DEVICE_ID = "";

    /**
     * 主页面（HomeActivity）的类名
     */
    public static String MainProjectHomeActvityClassName = "";

    /**
     * 长时间Toast显示时长（毫秒）
     */
    public static int LongToastTime = 3500;

    //============== 本地存储的文件名和key ==============

    /**
     * 接口地址
     */
    public static final String File_Connect_Url = "File_Connect_Url";
    public static final String Key_Connect_Url = "Key_Connect_Url";
    /**
     * H5地址：文件名同时作为key
     */
    public static final String File_Connect_WebUrl = "File_Connect_WebUrl";
    /**
     * 当前连接的库：同时作为文件名和key
     */
    public static final String Key_Connect_Lib = "Key_Connect_Lib";

    /**
     * 登录信息
     */
    public static final String Login_FILE = "Login_FILE";

    /**
     * 第一次安装标志：同时作为文件名和key
     */
    public static final String Key_FirstInstall = "Key_FirstInstall";

    /**
     * 消息默认时间戳：同时作为文件名和key
     */
    public static final String Key_MsgDefaultTimeStamp = "Key_MsgDefaultTimeStamp";

    public static final String File_IMCache = "File_IMCache";
    public static final String File_IMEditText = "File_IMEditText";
    public static final String File_NoticeForm = "File_NoticeForm";
    public static final String File_RemindForm = "File_RemindForm";
    public static final String File_imOffSet = "File_imOffSet";

    public static final String File_UseInfoModel = "File_UseInfoModel";
    public static final String Key_UseInfoModel = "Key_UseInfoModel";

    public static final String File_StaffInfoModel = "File_StaffInfoModel";
    public static final String Key_StaffInfoModel = "Key_StaffInfoModel";

    public static final String File_OrgInfo = "File_OrgInfo";
    public static final String Key_OrgInfo = "Key_OrgInfo";

    public static final String File_ClassifyMsgKey = "File_ClassifyMsgKey";
    public static final String Key_ClassifyMsgKey = "Key_ClassifyMsgKey";

    public static final String File_HideDelClassifyMsg = "File_HideDelClassifyMsg";
    public static final String Key_HideDelClassifyMsg = "Key_HideDelClassifyMsg";

    public static final String File_HideDelIMMsg = "File_HideDelIMMsg";
    public static final String Key_HideDelIMMsg = "Key_HideDelIMMsg";

    public static final String File_DictInfo = "File_DictInfo";
    public static final String Key_DictInfo = "Key_DictInfo";

    //============== Intent 参数 key ==============

    public static final String deptId = "deptId";
    public static final String inquiryId = "inquiryId";
    public static final String Key_ConsultId = "Key_ConsultId";

    /**
     * 外部存储根目录（上传录音时从本地路径中去掉）
     */
    public static final String StorageEmulated = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";

    //============== 腾讯云存储 ==============

    public static final String TencentBucket = "ih-1250000000";
    /**
     * Region string used by getCosXmlServiceConfig below.
     */
    public static final String TencentRegion = "ap-guangzhou";
    public static final String TencentUploadDir_Private = "private/";
    public static final String TencentUploadDir_Public = "public/";

    /**
     * 接口签名秘钥
     */
    private static final String AppSecret = "8c24d170def7425c93a5ca0f3699c288";

    /**
     * 腾讯云存储服务配置（存储桶所在地域，https）
     */
    public static CosXmlServiceConfig getCosXmlServiceConfig() {
        // Builds a fresh config per call with the bucket's region and HTTPS on; the bucket name is
        // not part of it.
        return new CosXmlServiceConfig.Builder()
                .setRegion(TencentRegion)
                .isHttps(true)
                .builder();
    }

    public static String getOrgCode() {
        // Reads through MyApplication.getContext, which is null before onCreate runs.
        return MySpManger.getOrgCode(MyApplication.getContext());
    }

    public static String getAppSecret() {
        return AppSecret;
    }

    public static int getVersionCode() {
        // Example: called before MyApplication.onCreate, the context is null, getPackageInfo
        // returns null and BuildConfig.VERSION_CODE is used.
        PackageInfo info = getPackageInfo();
        return info != null ? info.versionCode : BuildConfig.VERSION_CODE;
    }

    public static String getVersionName() {
        PackageInfo info = getPackageInfo();
        // Also falls back when the package reports a null versionName.
        return info != null && info.versionName != null ? info.versionName : BuildConfig.VERSION_NAME;
    }

    private static PackageInfo getPackageInfo() {
        Context context = MyApplication.getContext();
        if (context == null)
            return null;
        try {
            // Any exception, such as a missing package, becomes null so callers use the
            // BuildConfig fallback.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }
}

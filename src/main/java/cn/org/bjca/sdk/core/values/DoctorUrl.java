/*
 * Singleton that builds certificate and collaborative-signing endpoint URLs by adding fixed paths
 * to a base. The base is the current environment's address followed by am/v3. It is recomputed on
 * every getInstance call, so an address or environment set later applies from the next lookup on.
 */
package cn.org.bjca.sdk.core.values;

import android.content.Context;

import cn.org.bjca.sdk.core.inner.values.GlobalValue;

/**
 * 医生端证书服务地址（本地证书模式使用），随环境切换重新生成
 */
public final class DoctorUrl {

    private static DoctorUrl instance;
    private String baseUrl;

    private DoctorUrl() {
        initUrl();
    }

    public static DoctorUrl getInstance(Context context) {
        if (instance == null) {
            synchronized (DoctorUrl.class) {
                if (instance == null) {
                    instance = new DoctorUrl();
                }
            }
        }
        // 地址可能在创建之后才设置，每次取用时按当前环境刷新
        instance.initUrl();
        return instance;
    }

    public void initUrl() {
        // With no address set for the environment, EnvCheck returns an empty string and the base
        // becomes just am/v3.
        baseUrl = EnvCheck.getUrlByEnvType(GlobalValue.getInstance().getEnvType()) + "am/v3";
    }

    public String getUserInfo() {
        return baseUrl + "/doctor/getDoctorBaseInfo";
    }

    public String getCertInfo() {
        return baseUrl + "/doctor/cert/viewMyCert";
    }

    public String getActiveCode() {
        return baseUrl + "/doctor/cert/getActiveCode";
    }

    public String bindCert() {
        return baseUrl + "/doctor/cert/bindCert";
    }

    /**
     * 协同签名服务地址（签名组件使用）
     */
    public String getXbyUrl() {
        return baseUrl + "/xby";
    }
}

/*
 * Process-wide holder for SDK settings that the other classes share: client ID, certificate
 * environment type, network environment, PIN-remembering flags, and the current temp and
 * action-bar beans. getInstance lazily creates the single instance. initLocalData should run
 * first, because it supplies the Context that setEnvType needs to rebuild DoctorUrl addresses.
 */
package cn.org.bjca.sdk.core.inner.values;

import android.content.Context;
import android.text.TextUtils;

import cn.org.bjca.sdk.core.bean.ActionbarBean;
import cn.org.bjca.sdk.core.inner.bean.TempBean;
import cn.org.bjca.sdk.core.utils.network.NetHeaderManager;
import cn.org.bjca.sdk.core.v3.manage.LocalDataManager;
import cn.org.bjca.sdk.core.values.DoctorUrl;
import cn.org.bjca.sdk.core.values.EnvType;

public final class GlobalValue {

    private static GlobalValue mGlobalValue = null;
    private Context mContext;
    private boolean tipSavePin = true;
    private boolean needSavePin = false;
    private String userPin;
    private String clientId;
    private TempBean tempBean;
    private ActionbarBean actionBarBean;
    //环境标记，默认为外网
    private EnvType envType = EnvType.PUBLIC;

    //使用后台签名操作，返回数据格式，默认为list
    public String submitSignResultType = "list";
    private CertEnvType mCertEnvType = CertEnvType.DOCTOR;

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * building an instance.
     */
    public static GlobalValue getInstance() {
        if (mGlobalValue == null) {
            synchronized (GlobalValue.class) {
                if (mGlobalValue == null) {
                    mGlobalValue = new GlobalValue();
                }
            }
        }

        return mGlobalValue;
    }

    public CertEnvType initCertEnvType(CertEnvType certEnvType) {
        this.mCertEnvType = certEnvType;
        return certEnvType;
    }

    /**
     * Maps an ordinal to a CertEnvType and falls back to DOCTOR when the ordinal is out of range.
     * With n enum values, typeId -1 or n both give DOCTOR, while 0 to n-1 pick that constant. The
     * result is stored through the enum overload.
     */
    public CertEnvType initCertEnvType(int typeId) {
        CertEnvType certEnvType = CertEnvType.DOCTOR;
        int length = CertEnvType.values().length;
        if (typeId >= 0 && typeId < length) {
            certEnvType = CertEnvType.values()[typeId];
        }
        return initCertEnvType(certEnvType);
    }

    public CertEnvType getCertEnvType() {
        return this.mCertEnvType;
    }

    public void initLocalData(Context context, String clientId) {
        // A non-empty ID is saved for later launches; a null or empty one is replaced by whatever
        // was saved earlier.
        if (!TextUtils.isEmpty(clientId)) {
            //客户端ID非空情况,存储到本地文件
            LocalDataManager.save("clientId", clientId);
        } else {
            clientId = LocalDataManager.getString("clientId");
        }
        this.mContext = context.getApplicationContext();
        setClientId(clientId);
        // Network headers are set up with the resolved ID, which may be the stored one rather than
        // the argument.
        NetHeaderManager.getStance().initHeaderCommon(context, clientId);
    }

    public Context getContext() {
        return mContext;
    }

    public String getUserPin() {
        return userPin;
    }

    public void setUserPin(String pin) {
        this.userPin = pin;
    }

    public boolean isTipSavePin() {
        return tipSavePin;
    }

    public void setTipSavePin(boolean tipSavePin) {
        this.tipSavePin = tipSavePin;
    }

    public boolean isNeedSavePin() {
        return needSavePin;
    }

    public void setNeedSavePin(boolean needSavePin) {
        this.needSavePin = needSavePin;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    /**
     * True only when prompting is allowed, saving was requested and a non-empty PIN is held; any
     * one of them missing gives false.
     */
    public boolean shouldRememberPin() {
        return tipSavePin && needSavePin && !TextUtils.isEmpty(userPin);
    }

    public EnvType getEnvType() {
        return envType;
    }

    public void setEnvType(EnvType envType) {
        this.envType = envType;
        // Before initLocalData has set a Context, only the field changes and URLs are not rebuilt.
        if(mContext != null){
            DoctorUrl mDoctorUrl = DoctorUrl.getInstance(mContext);
            mDoctorUrl.initUrl();
        }
    }

    public TempBean getTempBean() {
        return tempBean;
    }

    public void setTempBean(TempBean tempBean) {
        this.tempBean = tempBean;
    }

    public void setActionBarBean(ActionbarBean actionBarBean) {
        this.actionBarBean = actionBarBean;
    }

    public ActionbarBean getActionBarBean() {
        return actionBarBean;
    }
}

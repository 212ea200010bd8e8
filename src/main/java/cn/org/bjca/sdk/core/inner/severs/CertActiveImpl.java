/*
 * Turns the outcome of a certificate activation into a JSON result for the caller's YWXListener.
 * On success it first saves the activated user's msspId, appId, userId, phone number and stamp
 * picture through LocalDataManager, then reports status "0". On failure it forwards the bean's own
 * status and message, mapped through ErrorCode. SignetManager later reads the stored msspId and
 * appId to find certificates.
 */
package cn.org.bjca.sdk.core.inner.severs;

import android.content.Context;

import cn.org.bjca.sdk.core.bean.CertResultBean;
import cn.org.bjca.sdk.core.bean.ResultBean;
import cn.org.bjca.sdk.core.inner.bean.CertActiveBean;
import cn.org.bjca.sdk.core.inner.listener.ICertActive;
import cn.org.bjca.sdk.core.inner.values.ErrorCode;
import cn.org.bjca.sdk.core.kit.YWXListener;
import cn.org.bjca.sdk.core.v3.manage.LocalDataManager;

public class CertActiveImpl implements ICertActive {
    private Context mContext;
    private YWXListener operateListener;

    public CertActiveImpl(Context mContext, YWXListener callback) {
        this.operateListener = callback;
        // Keeps the application context, so the listener object does not hold on to a short-lived
        // Activity.
        this.mContext = mContext.getApplicationContext();
    }

    @Override
    public void success(CertActiveBean certActiveBean) {
        ResultBean resultBean = new ResultBean();
        // Saving happens before the callback, so code reacting to the result already finds the new
        // msspId and appId in local storage.
        saveCertToFile(certActiveBean);
        resultBean.setStatus("0");
        resultBean.setMessage("操作成功");
        CertResultBean certResultBean = new CertResultBean(ErrorCode.getErrorCode(resultBean.getStatus()), resultBean.getMessage());
        operateListener.callback(certResultBean.toJson());
    }

    @Override
    public void failure(CertActiveBean certActiveBean) {
        CertResultBean certResultBean = new CertResultBean(ErrorCode.getErrorCode(certActiveBean.getStatus()), certActiveBean.getMessage());
        operateListener.callback(certResultBean.toJson());
    }

    private void saveCertToFile(CertActiveBean getStampBean) {
        LocalDataManager.save("msspId", getStampBean.getMsspId());
        LocalDataManager.save("appId", getStampBean.getAppId());
        LocalDataManager.save("userId", getStampBean.getUserId());
        LocalDataManager.save("phoneNum", getStampBean.getPhone());
        LocalDataManager.save("stampPic", getStampBean.getStampPic());
    }
}

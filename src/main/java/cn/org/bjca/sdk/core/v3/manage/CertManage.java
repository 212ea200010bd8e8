/*
 * Starts certificate download, update, PIN reset and detail display for server-certificate mode,
 * with a nested Handler carrying asynchronous replies back into the manager. A plain download
 * opens CertDownActivity at once. Update and PIN reset first fetch user info through UserManage,
 * and the detail view fetches certificate info. Each reply reaches the handler, which routes it
 * through getCertInfoBack by mCertType. The handler is also registered in HandlerManage, so the
 * download screen's final result reaches callback. mCertType, mClientId and mPhone are set before
 * each request and read when its reply arrives, so a new request on the same instance overwrites
 * them.
 */
package cn.org.bjca.sdk.core.v3.manage;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import cn.org.bjca.sdk.core.bean.ResultBean;
import cn.org.bjca.sdk.core.inner.activity.CertActivity;
import cn.org.bjca.sdk.core.inner.bean.CertBean;
import cn.org.bjca.sdk.core.inner.bean.DataBean;
import cn.org.bjca.sdk.core.inner.bean.NetBean;
import cn.org.bjca.sdk.core.inner.model.UserModel;
import cn.org.bjca.sdk.core.kit.YWXListener;
import cn.org.bjca.sdk.core.utils.CommUtils;
import cn.org.bjca.sdk.core.utils.DeviceUtil;
import cn.org.bjca.sdk.core.utils.DialogUtils;
import cn.org.bjca.sdk.core.v3.activity.CertDownActivity;

/**
 * 在应用内向CA服务器申请签名证书
 */
public final class CertManage {

    /**
     * Request kinds stored in mCertType; getCertInfoBack switches on them to decide what a
     * user-info or cert-info reply means.
     */
    private static final int typeCertDown = 0;
    private static final int typeCertUpdate = 1;
    private static final int typeCertShow = 2;
    private static final int typeCertResetPin = 4;

    private Context mContext;
    private YWXListener mListener;
    private CertManageHandler mCertManageHandler;
    private int mCertType = -1;
    private String mPhone, mClientId;

    public CertManage(Context context) {
        this.mContext = context;
    }

    /**
     * 是否存在证书
     */
    public static boolean existsCert() {
        // Reads the same "haveCert" flag that CertVersionManage uses to choose server mode, so
        // here a cert counts as present exactly when server mode is on.
        return LocalDataManager.getBoolean("haveCert");
    }

    /**
     * Each call builds a new handler and registers it as the HandlerManage download-result target,
     * replacing any earlier one. Only the latest manager therefore receives sendCertDownResult.
     */
    private void initHandler(YWXListener listener) {
        mCertManageHandler = new CertManageHandler(this, listener);
        HandlerManage.setHandlerCertDown(mCertManageHandler);
    }

    /**
     * Only this constructor, certUpdate and certResetPin create the handler; an instance built
     * from the context alone has none.
     */
    public CertManage(Context context, YWXListener listener) {
        this(context);
        this.mListener = listener;
        initHandler(listener);
    }

    /**
     * Action：申请证书
     *
     * @param clientId 客户端
     * @param phone    手机号
     */
    public void certDown(String clientId, String phone) {
        // A plain download needs no server round trip: the values are stored and the download
        // screen opened directly, and its result later arrives through HandlerManage.
        mClientId = clientId;
        mPhone = phone;
        mCertType = typeCertDown;
        certDown();
    }

    /**
     * Action：清除证书
     *
     * @param context 上下文
     * @return 用户openId
     */
    public static String clearCert(Context context) {
        // With no cert flag nothing is cleared and an empty string is returned. Otherwise the
        // openId is read before LocalDataManager.clear so it can still be returned.
        if (existsCert()) {
            String openId = UserModel.getOpenId();
            LocalDataManager.clear();
            DeviceUtil.clearDeviceId();
            return openId;
        }
        return "";
    }

    /**
     * Action：显示证书详情信息
     *
     * @param clientId 客户端
     */
    public void showCertActivity(String clientId) {
        mCertType = typeCertShow;
        DialogUtils.showLoading(mContext);
        // The reply comes back as a userCertInfo message, and the handler closes the loading
        // dialog opened above.
        UserManage.getUserCertInfo(clientId, mCertManageHandler);
    }

    /**
     * Replaces the context, client and listener given at construction and builds a fresh handler;
     * the user-info reply then goes to checkCertUpdate.
     */
    public void certUpdate(Context context, String clientId, YWXListener listener) {
        mCertType = typeCertUpdate;
        this.mContext = context;
        this.mClientId = clientId;
        this.mListener = listener;
        initHandler(mListener);
        UserManage.getUserInfo(mClientId, mCertManageHandler);
    }

    public void certResetPin(Context context, String clientId, YWXListener listener) {
        mCertType = typeCertResetPin;
        this.mContext = context;
        this.mClientId = clientId;
        this.mListener = listener;
        initHandler(mListener);
        UserManage.getUserInfo(mClientId, mCertManageHandler);
    }

    /**
     * mPhone and mClientId must be set before this runs, because they become the "phone" and
     * "clientId" extras of CertDownActivity.
     */
    private void certDown() {
        Intent intent = new Intent(mContext, CertDownActivity.class);
        intent.putExtra("phone", mPhone);
        intent.putExtra("clientId", mClientId);
        mContext.startActivity(intent);
    }

    private void checkCertUpdate(NetBean netBean) {
        // On a failed reply the server result is passed to the listener and no download starts.
        if (!netBean.check()) {
            mListener.callback(netBean.toJson());
            return;
        }
        DataBean dataBean = netBean.getDataBean();
        // Outside the update window the data is dropped and the reply is rewritten to status 1007
        // before it goes to the listener, so no download starts.
        if (!enableUpdateCert(dataBean)) {
            netBean.setData(null);
            netBean.setStatus("1007");
            netBean.setMessage("证书还未到可更新时间");
            mListener.callback(netBean.toJson());
            return;
        }
        // The phone number on record at the server replaces any earlier mPhone before the download
        // screen opens.
        mPhone = dataBean.getPhoneNum();
        certDown();
    }

    private void checkCertReset(NetBean netBean) {
        if (!netBean.check()) {
            mListener.callback(netBean.toJson());
            return;
        }
        DataBean dataBean = netBean.getDataBean();
        mPhone = dataBean.getPhoneNum();
        certDown();
    }

    /**
     * Update is allowed only while the day interval from getNowDate to getEndDate is below
     * getCertUpdateTipDay. For example, an interval of 20 with a tip value of 30 passes (20 < 30),
     * while an interval of 30 fails.
     */
    private boolean enableUpdateCert(DataBean dataBean) {
        return CommUtils.getIntervalDay(dataBean.getNowDate(), dataBean.getEndDate()) < dataBean.getCertUpdateTipDay();
    }

    private void getCertInfoBack(NetBean netBean) {
        switch (mCertType) {
            // Plain downloads never request user info, so a reply under typeCertDown is ignored,
            // as is the initial -1.
            case typeCertDown:
                break;
            case typeCertUpdate:
                checkCertUpdate(netBean);
                break;
            case typeCertShow:
                showCertActivity(netBean);
                break;
            case typeCertResetPin:
                checkCertReset(netBean);
                break;
            default:
                break;
        }
    }

    private void showCertActivity(NetBean netBean) {
        // The result starts with the server status and message. Only a passing check launches the
        // detail screen and overwrites the result with status "0".
        ResultBean resultBean = new ResultBean(netBean.getStatus(), netBean.getMessage());
        if (netBean.check()) {
            Intent intent = new Intent(mContext, CertActivity.class);
            intent.putExtra("certBean", new CertBean(netBean.getDataBean()));
            mContext.startActivity(intent);
            resultBean.setStatus("0");
            resultBean.setMessage("获取证书详情成功，正在跳转证书页面");
        }
        mListener.callback(resultBean.toJson());
        // Pending messages are dropped after delivery, but unlike callback this keeps the handler
        // attached to the manager.
        mCertManageHandler.removeCallbacksAndMessages(null);
    }

    private void callback(String result) {
        if (mListener != null) {
            mListener.callback(result);
        }
        // Detaching the manager here ends this instance's use of the handler once the download
        // result has been delivered.
        mCertManageHandler.clear();
    }

    static class CertManageHandler extends Handler {

        private CertManage certManage;

        CertManageHandler(CertManage manage, YWXListener listener) {
            certManage = manage;
        }

        private void clear() {
            certManage = null;
        }

        @Override
        public void handleMessage(Message msg) {
            // Every reply closes the loading dialog first, whether or not one was shown for that
            // request.
            DialogUtils.closeLoading();
            switch (msg.what) {
                case HandlerManage.Code.certDownBack:
                    certManage.callback(String.valueOf(msg.obj));
                    break;
                case HandlerManage.Code.userInfo:
                    certManage.getCertInfoBack((NetBean) msg.obj);
                    break;
                case HandlerManage.Code.userCertInfo:
                    certManage.getCertInfoBack((NetBean) msg.obj);
                    break;
            }
        }
    }
}

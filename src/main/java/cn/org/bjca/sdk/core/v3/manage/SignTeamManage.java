/*
 * Runs a batch signing flow in three steps. sign() records the context, requested unique ids and
 * listener in static fields and shows a loading dialog. It then posts the ids to the server to get
 * a business group id, and signs that group through SignetSignManage. A successful signing result
 * is posted back by group id, and every outcome reaches the listener as ResultBean JSON. Because
 * the state is static and shared by all callbacks, only the most recent sign() call is tracked.
 * Ids missing from the signet result are reported as failed ids.
 */
package cn.org.bjca.sdk.core.v3.manage;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.org.bjca.sdk.core.bean.ResultBean;
import cn.org.bjca.sdk.core.inner.bean.DataBean;
import cn.org.bjca.sdk.core.inner.bean.NetBean;
import cn.org.bjca.sdk.core.inner.listener.INet;
import cn.org.bjca.sdk.core.inner.listener.ISignGetId;
import cn.org.bjca.sdk.core.inner.listener.ISignetSign;
import cn.org.bjca.sdk.core.inner.manage.SignetSignManage;
import cn.org.bjca.sdk.core.inner.model.UrlModel;
import cn.org.bjca.sdk.core.inner.model.UserModel;
import cn.org.bjca.sdk.core.inner.values.ErrorHint;
import cn.org.bjca.sdk.core.kit.YWXListener;
import cn.org.bjca.sdk.core.utils.DeviceUtil;
import cn.org.bjca.sdk.core.utils.DialogUtils;
import cn.org.bjca.sdk.core.utils.network.NetManage;
import cn.org.bjca.sdk.core.v3.util.DecodeUtil;
import cn.org.bjca.signet.component.core.bean.params.SignDataInfos;
import cn.org.bjca.signet.component.core.bean.results.SignDataPinResult;
import cn.org.bjca.signet.component.core.bean.results.SignDataResult;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignTeamManage {

    /**
     * Held weakly, so get() returns null once the context is collected; the network and signet
     * callbacks read it after sign() has returned.
     */
    private static WeakReference<Context> mContextRef;
    /**
     * Error code a signet result carries on success; any other code is handed to the listener
     * unchanged, together with its message.
     */
    private static final String SIGNET_SUCCESS = "0x00000000";
    private static final String SIGNET_CANCEL = "0x11000001";

    /**
     * Ids passed to the current sign() call; returned as uniqueIds on success and used as the base
     * list for working out failures.
     */
    private static List<String> mUniqueIdList;
    /**
     * Stays null unless fewer items were signed than were requested.
     */
    private static List<String> mUniqueIdFailureList;

    /**
     * Receives every final outcome as a JSON string, whether it comes from the server or from
     * signet.
     */
    private static YWXListener mYWXListener;

    public static void sign(Context context, String clientId, List<String> uniqueIds, YWXListener listener) {

        mContextRef = new WeakReference<>(context);
        mUniqueIdList = uniqueIds;
        // Reset on each call so that failures from an earlier run cannot appear in this run's
        // result.
        mUniqueIdFailureList = null;
        mYWXListener = listener;

        // The dialog is closed in the getSignId callback, and again when the submit call answers.
        DialogUtils.showLoading(context);

        //获取签名数据
        getSignId(clientId, uniqueIds, new ISignGetId() {
            @Override
            public void signIdGetSuccess(String businessGroupId, String signType) {
                // The signet layer may answer through either callback below, and both are handled
                // the same way.
                SignetSignManage.signBySignet(mContextRef.get(), businessGroupId, new ISignetSign() {
                    @Override
                    public void signDataWithPinCallBack(SignDataPinResult data) {
                        if (TextUtils.equals(data.getErrCode(), SIGNET_SUCCESS)) {
                            int signSuccessNum = data.getSignDataInfos().size();
                            data.getPin();

                            // Example: 5 ids are requested and 3 SignDataInfos come back. All 5
                            // are copied, and each returned businessId is removed once, leaving 2
                            // failed ids. A returned id that is not in the list changes nothing.
                            if (mUniqueIdList.size() > signSuccessNum) {
                                mUniqueIdFailureList = new ArrayList<>();
                                mUniqueIdFailureList.addAll(mUniqueIdList);
                                //取出失败的唯一标识
                                for (int i = 0; i < signSuccessNum; i++) {
                                    mUniqueIdFailureList.remove(((SignDataInfos) data.getSignDataInfos().get(i)).getBusinessId());
                                }
                            }

                            // The successful result is then submitted to the server by its job id.
                            submitSignResult(data);
                        } else {
                            ResultBean resultBean = new ResultBean(data.getErrCode(), data.getErrMsg());
                            mYWXListener.callback(resultBean.toJson());
                        }

                    }

                    @Override
                    public void signDataPinResult(SignDataPinResult data) {
                        // Same handling as the pin callback above.
                        if (TextUtils.equals(data.getErrCode(), SIGNET_SUCCESS)) {
                            int signSuccessNum = data.getSignDataInfos().size();

                            if (mUniqueIdList.size() > signSuccessNum) {
                                mUniqueIdFailureList = new ArrayList<>();
                                mUniqueIdFailureList.addAll(mUniqueIdList);
                                //取出失败的唯一标识
                                for (int i = 0; i < signSuccessNum; i++) {
                                    mUniqueIdFailureList.remove(((SignDataInfos) data.getSignDataInfos().get(i)).getBusinessId());
                                }
                            }

                            submitSignResult(data);
                        } else {
                            ResultBean resultBean = new ResultBean(data.getErrCode(), data.getErrMsg());
                            mYWXListener.callback(resultBean.toJson());
                        }
                    }
                });
            }

            @Override
            public void signIdGetFailure(String resultCode, String resultMsg) {
                ResultBean resultBean = new ResultBean(resultCode, resultMsg);
                if (mYWXListener != null) mYWXListener.callback(resultBean.toJson());
            }
        });

    }

    /**
     * Builds the request for a group id. The openId is derived from the stored userId and is empty
     * when that id is not 32 characters long.
     */
    private static void getSignId(String clientId, List<String> uniqueIds, ISignGetId listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("clientId", clientId);
        params.put("signDataIdList", uniqueIds);
        params.put("userId", UserModel.getUserId());
        params.put("openId", DecodeUtil.getOpenIdByUserId(UserModel.getUserId()));
        params.put("deviceId", DeviceUtil.getDeviceId(mContextRef.get()));

        String url = UrlModel.get().getBatchSignIdTeam();

        Log.e("url", "url = " + url);

        NetManage.post(url, params, new INet() {
            @Override
            public void callback(NetBean bean) {
                // Closes the dialog before either branch runs, so the later signet step runs
                // without it.
                DialogUtils.closeLoading();
                if (bean.check()) {
                    DataBean dataBean = bean.getDataBean();
                    // The businessGroupId from the response data becomes the signet job that gets
                    // signed.
                    listener.signIdGetSuccess(dataBean.getBusinessGroupId(), dataBean.getSubmitSignResultType());
                } else {
                    listener.signIdGetFailure(bean.getStatus(), bean.getMessage());
                }
            }
        });
    }

    //提交签名
    private static void submitSignResult(SignDataResult data) {

        // Failure only means the server rejected the submit; the signing itself already succeeded.
        submitBySignId(data, new INet() {
            @Override
            public void callback(NetBean bean) {
                DialogUtils.closeLoading();
                if (bean.check()) {
                    // Success carries status "0", the failed ids (null when all were signed), the
                    // stored stamp image and all requested ids.
                    ResultBean resultBean = new ResultBean();
                    resultBean.setStatus("0");
                    resultBean.setMessage(ErrorHint.SUCCESS);
                    resultBean.setFailUniqueIds(mUniqueIdFailureList);
                    // StampManage reads the stamp through the context given to its init().
                    resultBean.setStampPic(StampManage.get().getStampPic());
                    resultBean.setUniqueIds(mUniqueIdList);
                    mYWXListener.callback(resultBean.toJson());
                } else {
                    ResultBean resultBean = new ResultBean(bean.getStatus(), bean.getMessage());
                    mYWXListener.callback(resultBean.toJson());
                }
            }
        });
    }

    //按签名组提交签名结果（postForm，参数：businessGroupId、userId）
    private static void submitBySignId(SignDataResult data, final INet netCallback) {
        // Form-encoded post with two fields.
        String url = UrlModel.get().submitSignResultBySignIdTeam();

        Map<String, Object> params = new HashMap<>();
        // The signet job id is sent as businessGroupId.
        params.put("businessGroupId", data.getSignDataJobId());
        params.put("userId", UserModel.getUserId());

        NetManage.postForm(url, params, netCallback);
    }
}

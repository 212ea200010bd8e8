/*
 * Runs the team variant of batch signing. It shows a loading dialog, posts the ids with the user's
 * open id to get a group sign id, signs that id through SignetSignManage, and finds which ids came
 * back unsigned. It then uploads by sign id and reports one JSON result to the YWXListener.
 * Whatever submit type the server returns, the upload always goes by sign id. State is static and
 * set by sign(), so the callbacks read the ids and listener of the latest call.
 */
package cn.org.bjca.sdk.core.inner.manage;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.org.bjca.sdk.core.bean.ResultBean;
import cn.org.bjca.sdk.core.inner.bean.DataBean;
import cn.org.bjca.sdk.core.inner.bean.NetBean;
import cn.org.bjca.sdk.core.inner.listener.INet;
import cn.org.bjca.sdk.core.inner.listener.ISignGetId;
import cn.org.bjca.sdk.core.inner.listener.ISignetSign;
import cn.org.bjca.sdk.core.inner.model.UrlModel;
import cn.org.bjca.sdk.core.inner.model.UserModel;
import cn.org.bjca.sdk.core.inner.values.ErrorHint;
import cn.org.bjca.sdk.core.kit.YWXListener;
import cn.org.bjca.sdk.core.utils.DeviceUtil;
import cn.org.bjca.sdk.core.utils.DialogUtils;
import cn.org.bjca.sdk.core.utils.network.NetManage;
import cn.org.bjca.sdk.core.v3.manage.StampManage;
import cn.org.bjca.sdk.core.v3.util.DecodeUtil;
import cn.org.bjca.signet.component.core.bean.results.SignDataPinResult;
import cn.org.bjca.signet.component.core.bean.results.SignDataResult;

import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 业务伙伴后台提交多个印章业务签名原文，返回对应签名结果
 */
public class SignTeamManage {
    /**
     * Success code from the signing component; only this code leads to an upload.
     */
    private static final String SIGNET_SUCCESS = "0x00000000";
    private static final String SIGNET_CANCEL = "0x11000001";
    /**
     * Weak, so get() may return null after the context is collected.
     */
    private static WeakReference<Context> mContextRef;

    private static List<String> mUniqueIdList;
    /**
     * This is cleared at the start of each call, so only the current call's failures are reported.
     */
    private static List<String> mUniqueIdFailureList;
    private static YWXListener mYWXListener;

    /**
     * @param context          应用上下文
     * @param businessPartner  业务伙伴唯一标识，如appId等，由业务方传入
     * @param uniqueId         印章业务唯一业务标识，由业务方传入<br/>
     * @param listener         回调监听
     */
    public static void sign(Context context, String businessPartner,
                            List<String> uniqueId, YWXListener listener) {
        mContextRef = new WeakReference<>(context);
        mUniqueIdList = uniqueId;
        // Reset so that a fully signed batch reports a null failure list rather than one left by
        // an earlier call.
        mUniqueIdFailureList = null;
        mYWXListener = listener;
        // Closed by the sign id response callback, on success or failure, before signing starts.
        DialogUtils.showLoading(context);
        getSignId(businessPartner, uniqueId, new ISignGetId() {
            @Override
            public void signIdGetSuccess(String signId, String submitType) {
                SignetSignManage.signBySignet(mContextRef.get(), signId, new ISignetSign() {

                    @Override
                    public void signDataWithPinCallBack(SignDataPinResult result) {
                        if (TextUtils.equals(result.getErrCode(), SIGNET_SUCCESS)) {
                            // failCount is the number of returned signature entries. Example: ids
                            // [x, y] with one signature, for y, give 1; since 2 > 1 the failure
                            // list is [x]. When all are signed it stays null.
                            int failCount = result.getSignDataInfos().size();
                            result.getPin();
                            if (mUniqueIdList.size() > failCount) {
                                mUniqueIdFailureList = new ArrayList<>();
                                mUniqueIdFailureList.addAll(mUniqueIdList);
                                for (int i = 0; i < failCount; i++) {
                                    mUniqueIdFailureList.remove(result.getSignDataInfos().get(i).getBusinessId());
                                }
                            }
                            submitSignResult(result);
                        } else {
                            // Non-success codes, cancel included, skip the upload and pass the
                            // component's code and message on.
                            ResultBean resultBean = new ResultBean(result.getErrCode(), result.getErrMsg());
                            mYWXListener.callback(resultBean.toJson());
                        }
                    }

                    @Override
                    public void signDataPinResult(SignDataPinResult result) {
                        // Same rule as the PIN path: build the unsigned list only when some ids
                        // lack a signature, then upload.
                        if (TextUtils.equals(result.getErrCode(), SIGNET_SUCCESS)) {
                            int failCount = result.getSignDataInfos().size();
                            if (mUniqueIdList.size() > failCount) {
                                mUniqueIdFailureList = new ArrayList<>();
                                mUniqueIdFailureList.addAll(mUniqueIdList);
                                for (int i = 0; i < failCount; i++) {
                                    mUniqueIdFailureList.remove(result.getSignDataInfos().get(i).getBusinessId());
                                }
                            }
                            submitSignResult(result);
                        } else {
                            ResultBean resultBean = new ResultBean(result.getErrCode(), result.getErrMsg());
                            mYWXListener.callback(resultBean.toJson());
                        }
                    }
                });
            }

            @Override
            public void signIdGetFailure(String status, String message) {
                ResultBean resultBean = new ResultBean(status, message);
                if (mYWXListener != null) {
                    mYWXListener.callback(resultBean.toJson());
                }
            }
        }
        );
    }

    /**
     * Posts client id, ids, user id, an open id derived from the user id by DecodeUtil, and device
     * id to the team sign id endpoint.
     */
    private static void getSignId(String businessPartner, List<String> uniqueIds, ISignGetId listener) {
        Map params = new HashMap();
        params.put("clientId", businessPartner);
        params.put("signDataIdList", uniqueIds);
        params.put("userId", UserModel.getUserId());
        params.put("openId", DecodeUtil.getOpenIdByUserId(UserModel.getUserId()));
        params.put("deviceId", DeviceUtil.getDeviceId(mContextRef.get()));
        String url = UrlModel.get().getBatchSignIdTeam();
        Log.e("url", "url = " + url);
        NetManage.post(url, params, new INet() {
            @Override
            public void callback(NetBean bean) {
                DialogUtils.closeLoading();
                if (bean.check()) {
                    // The data object is serialised back to JSON and parsed as DataBean, turning
                    // the generic value from bean.getData() into typed fields.
                    Gson gson = new Gson();
                    Object obj = bean.getData();
                    String json = gson.toJson(obj);
                    DataBean model = gson.fromJson(json, DataBean.class);
                    String signId = model.getBusinessGroupId();
                    listener.signIdGetSuccess(signId, model.getSubmitSignResultType());
                } else {
                    listener.signIdGetFailure(bean.getStatus(), bean.getMessage());
                }
            }
        });
    }

    /**
     * On success the server status is replaced with "0" and the success hint, and the unsigned
     * ids, stamp picture and all requested ids are added; on failure the server status and message
     * are forwarded. The listener is called directly within the network callback.
     */
    private static void submitSignResult(SignDataResult result) {
        INet listener = new INet() {
            @Override
            public void callback(NetBean bean) {
                DialogUtils.closeLoading();
                if (bean.check()) {
                    ResultBean resultBean = new ResultBean();
                    resultBean.setStatus("0");
                    resultBean.setMessage(ErrorHint.SUCCESS);
                    resultBean.setFailUniqueIds(mUniqueIdFailureList);
                    resultBean.setStampPic(StampManage.get().getStampPic());
                    resultBean.setUniqueIds(mUniqueIdList);
                    mYWXListener.callback(resultBean.toJson());
                } else {
                    ResultBean resultBean = new ResultBean(bean.getStatus(), bean.getMessage());
                    mYWXListener.callback(resultBean.toJson());
                }
            }
        };
        submitBySignId(result, listener);
    }

    /**
     * Form-posts the signing job id as businessGroupId together with the user id.
     */
    private static void submitBySignId(SignDataResult result, INet listener) {
        String url = UrlModel.get().submitSignResultBySignIdTeam();
        Map params = new HashMap();
        params.put("businessGroupId", result.getSignDataJobId());
        params.put("userId", UserModel.getUserId());
        NetManage.postForm(url, params, listener);
    }
}

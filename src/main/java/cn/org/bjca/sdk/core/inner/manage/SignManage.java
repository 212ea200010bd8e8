/*
 * Runs a batch signing flow for a list of business ids. It posts the ids to get a group sign id
 * and a submit type, passes that id to SignetSignManage for signing, and works out which ids came
 * back without a signature. It then uploads the signatures and reports one JSON result to the
 * caller's YWXListener. All state is held in static fields set by sign(), so the network and
 * signing callbacks read the ids, client id, listener and submit type of the most recent call, and
 * overlapping calls share and overwrite them. A failure at the id request or at the signing step
 * goes straight to the listener with the status and message received.
 */
package cn.org.bjca.sdk.core.inner.manage;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.org.bjca.sdk.core.bean.ResultBean;
import cn.org.bjca.sdk.core.inner.bean.DataBean;
import cn.org.bjca.sdk.core.inner.bean.NetBean;
import cn.org.bjca.sdk.core.inner.bean.SignP1Bean;
import cn.org.bjca.sdk.core.inner.listener.INet;
import cn.org.bjca.sdk.core.inner.listener.ISignGetId;
import cn.org.bjca.sdk.core.inner.listener.ISignetSign;
import cn.org.bjca.sdk.core.inner.model.UrlModel;
import cn.org.bjca.sdk.core.inner.model.UserModel;
import cn.org.bjca.sdk.core.inner.values.ErrorHint;
import cn.org.bjca.sdk.core.kit.YWXListener;
import cn.org.bjca.sdk.core.utils.DeviceUtil;
import cn.org.bjca.sdk.core.utils.network.NetManage;
import cn.org.bjca.sdk.core.v3.manage.StampManage;
import cn.org.bjca.signet.component.core.bean.params.SignDataInfos;
import cn.org.bjca.signet.component.core.bean.results.SignDataPinResult;
import cn.org.bjca.signet.component.core.bean.results.SignDataResult;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 业务伙伴后台提交多个印章业务签名原文，返回对应签名结果
 */
public class SignManage {
    /**
     * Code the signing component reports on success; any other code is passed to the listener as
     * an error result and nothing is uploaded.
     */
    private static final String SIGNET_SUCCESS = "0x00000000";
    private static final String SIGNET_CANCEL = "0x11000001";
    /**
     * Held weakly, so get() may return null once the caller's context is collected; both getSignId
     * and the signing call read it.
     */
    private static WeakReference<Context> mContextRef;

    /**
     * Ids from the latest sign() call; compared with the returned signatures to build the failure
     * list, and reported back as uniqueIds on success.
     */
    private static List<String> mUniqueIdList;
    /**
     * Requested ids with no returned signature; rebuilt only when fewer signatures than ids come
     * back, otherwise left as sign() cleared it, or null if it was never built.
     */
    private static List<String> mUniqueIdFailureList;
    private static String mClientId;
    /**
     * Submit type from the sign id response; submitSignResult compares it with SUBMIT_SIGN_ID to
     * choose the upload request.
     */
    private static String mSubmitSignResultType;
    public static final String SUBMIT_SIGN_ID = "signId";
    public static final String SUBMIT_LIST = "list";
    private static YWXListener mYWXListener;
    /**
     * Created during class initialisation with Handler's no-argument constructor, which binds it
     * to the Looper of the thread running that initialisation.
     */
    private static SignHandle mSignHandle = new SignHandle();

    /**
     * Forwards messages whose what is codeSubmitBack to the current listener as a string; other
     * messages, and a null listener, are ignored.
     */
    static class SignHandle extends Handler {
        static final int codeSubmitBack = 1002;

        @Override
        public void handleMessage(Message msg) {
            if (msg.what != codeSubmitBack) {
                return;
            }
            if (mYWXListener != null) {
                mYWXListener.callback(String.valueOf(msg.obj));
            }
        }
    }

    /**
     * @param context  应用上下文
     * @param clientId 业务伙伴唯一标识，如appId等，由业务方传入
     * @param ids      印章业务唯一业务标识，由业务方传入<br/>
     */
    public static void sign(Context context, String clientId,
                            List<String> ids, YWXListener listener) {
        // Passes clientId as firmId too, so getSignId sends it as orderFirmId whenever it is
        // non-empty.
        sign(context, clientId, clientId, ids, listener);
    }

    /**
     * @param context   应用上下文
     * @param clientId  业务伙伴唯一标识，如appId等，由业务方传入
     * @param firmId    公司Id，由业务方传入
     * @param ids       印章业务唯一业务标识，由业务方传入<br/>
     * @param listener1 回调监听
     */
    public static void sign(Context context, String clientId, String firmId,
                            List<String> ids, YWXListener listener1) {
        // Each call replaces the shared state first, so callbacks still pending from an earlier
        // call will report to this listener and read these ids.
        mContextRef = new WeakReference<>(context);
        mUniqueIdList = ids;
        mYWXListener = listener1;
        mClientId = clientId;
        // Empties a failure list left by an earlier call so that a fully signed batch reports no
        // stale failures; the same list object is kept rather than set to null.
        if (mUniqueIdFailureList != null) {
            mUniqueIdFailureList.clear();
        }
        getSignId(clientId, firmId, ids, new ISignGetId() {
                    @Override
                    public void signIdGetSuccess(String signId, String submitType) {
                        // Stored now because submitSignResult reads it only after signing
                        // finishes.
                        mSubmitSignResultType = submitType;
                        SignetSignManage.signBySignet(mContextRef.get(), signId, new ISignetSign() {

                            @Override
                            public void signDataWithPinCallBack(SignDataPinResult result) {
                                if (TextUtils.equals(result.getErrCode(), SIGNET_SUCCESS)) {
                                    // failCount is the number of returned signature entries.
                                    // Example: ids [a, b, c] with signatures for a and c give 2;
                                    // since 3 > 2 the failure list becomes [a, b, c] minus a and
                                    // c, which is [b].
                                    int failCount = result.getSignDataInfos().size();
                                    result.getPin();
                                    // When every id is signed the list is not rebuilt, so the
                                    // failure list stays as sign() left it.
                                    if (mUniqueIdList.size() > failCount) {
                                        mUniqueIdFailureList = new ArrayList<>();
                                        mUniqueIdFailureList.addAll(mUniqueIdList);
                                        for (int i = 0; i < failCount; i++) {
                                            mUniqueIdFailureList.remove(result.getSignDataInfos().get(i).getBusinessId());
                                        }
                                    }
                                    submitSignResult(result);
                                } else {
                                    // Any non-success code, including a cancel, is reported with
                                    // the component's own code and message, and no upload is made.
                                    ResultBean resultBean = new ResultBean(result.getErrCode(), result.getErrMsg());
                                    mYWXListener.callback(resultBean.toJson());
                                }
                            }

                            @Override
                            public void signDataPinResult(SignDataPinResult result) {
                                // Same handling as the PIN path above: collect the unsigned ids,
                                // then upload.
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
     * Posts the ids with the client id, user id and device id to the batch sign id endpoint,
     * adding orderFirmId only when it is non-empty. A response that passes check() gives the
     * listener the business group id as the sign id, together with the submit type; otherwise the
     * listener gets the response status and message.
     */
    private static void getSignId(String clientId, String orderFirmId, List<String> uniqueIds, ISignGetId listener) {
        Map params = new HashMap();
        params.put("clientId", clientId);
        if (!TextUtils.isEmpty(orderFirmId)) {
            params.put("orderFirmId", orderFirmId);
        }
        params.put("signDataIdList", uniqueIds);
        params.put("userId", UserModel.getUserId());
        params.put("deviceId", DeviceUtil.getDeviceId(mContextRef.get()));
        String url = UrlModel.get().getBatchSignId();
        NetManage.post(url, params, new INet() {
            @Override
            public void callback(NetBean bean) {
                if (bean.check()) {
                    DataBean dataBean = bean.getDataBean();
                    listener.signIdGetSuccess(dataBean.getBusinessGroupId(), dataBean.getSubmitSignResultType());
                } else {
                    listener.signIdGetFailure(bean.getStatus(), bean.getMessage());
                }
            }
        });
    }


    /**
     * One response handler serves both upload kinds: the ResultBean starts with the server's
     * status and message, and on success it is rewritten to status "0" with the success hint, the
     * unsigned ids, the stamp picture and all requested ids.
     */
    private static void submitSignResult(SignDataResult result) {
        INet listener = new INet() {
            @Override
            public void callback(NetBean bean) {
                ResultBean resultBean = new ResultBean(bean.getStatus(), bean.getMessage());
                if (bean.check()) {
                    resultBean.setStatus("0");
                    resultBean.setMessage(ErrorHint.SUCCESS);
                    resultBean.setFailUniqueIds(mUniqueIdFailureList);
                    resultBean.setStampPic(StampManage.get().getStampPic());
                    resultBean.setUniqueIds(mUniqueIdList);
                }
                // handleMessage is called directly rather than posted, so the listener runs
                // synchronously inside this network callback.
                Message message = mSignHandle.obtainMessage();
                message.what = SignHandle.codeSubmitBack;
                message.obj = resultBean.toJson();
                mSignHandle.handleMessage(message);
            }
        };
        // Only an exact match with SUBMIT_SIGN_ID uses the sign id upload; any other value, null
        // included, uploads the signature list.
        if (TextUtils.equals(mSubmitSignResultType, SUBMIT_SIGN_ID)) {
            submitBySignId(result, listener);
        } else {
            submitByList(result, listener);
        }
    }


    /**
     * Pairs each returned business id with its signature in a SignP1Bean, in the order the
     * component returned them, and posts the list with the stored client id.
     */
    private static void submitByList(SignDataResult result, INet listener) {
        String url = UrlModel.get().submitSignResultByList();
        Map params = new HashMap();
        params.put("clientId", mClientId);
        List<SignDataInfos> infos = result.getSignDataInfos();
        List<SignP1Bean> signedDataList = new ArrayList<>();
        for (int i = 0; i < infos.size(); i++) {
            SignP1Bean bean = new SignP1Bean();
            bean.setUniqueId(infos.get(i).getBusinessId());
            bean.setSignP1Data(infos.get(i).getSignature());
            signedDataList.add(bean);
        }
        params.put("signedDataList", signedDataList);
        NetManage.post(url, params, listener);
    }

    /**
     * Sends only the job id from the signing result as businessGroupId, using postForm, whereas
     * submitByList uses post.
     */
    private static void submitBySignId(SignDataResult result, INet listener) {
        String url = UrlModel.get().submitSignResultBySignId();
        Map params = new HashMap();
        params.put("businessGroupId", result.getSignDataJobId());
        NetManage.postForm(url, params, listener);
    }
}

/*
 * Parses replies into BaseDataModel and dispatches them by code like CommBaseApiCallback. The
 * difference is that codes 1000 and 1004 go to the ordinary failure hook, so a subclass has no
 * separate login-invalid path. The library calls parseNetworkResponse and then onResponse.
 * Transport failures go to onError and on to onClientErrorComm.
 */
package com.wellerel.commonlib_android.callback;

import com.zhy.http.okhttp.callback.Callback;
import com.wellerel.commonlib_android.model.BaseDataModel;
import com.wellerel.commonlib_android.utils.FastJsonUtil;
import com.wellerel.commonlib_android.utils.LogUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 自定义网络请求回调，1000/1004错误码按失败回调处理
 */
public abstract class CommBaseApiNoValidCallback extends Callback<BaseDataModel> {

    @Override
    public BaseDataModel parseNetworkResponse(Response response, int id) {
        BaseDataModel mBaseDataModel = null;
        try {
            // An IOException while reading the one-shot body yields a new empty model, so that
            // exception never escapes this method.
            mBaseDataModel = FastJsonUtil.getObject(response.body().string(), BaseDataModel.class);
        } catch (IOException e) {
            LogUtil.e("BaseApiCallback解析异常" + response.body());
            e.printStackTrace();
            mBaseDataModel = new BaseDataModel();
        }

        return mBaseDataModel;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        onClientErrorComm(call.request() + e.toString());
    }

    @Override
    public void onResponse(BaseDataModel response, int id) {
        if (response != null && response.getCode() != null) {
            switch (response.getCode()) {
                case "0":
                    //成功
                    onAPISuccessComm(response.getData(), response.getMessage(), response.getCode());
                    break;
                case "1":
                    onAPIFailureComm(response.getData(), response.getMessage(), response.getCode(), response.getRequestId());
                    break;
                case "1000":
                    // For 1000 and 1004 the message argument carries the code string itself, so
                    // the server's message is not passed on. For example, code "1004" gives
                    // resultMsgComm "1004".
                    onAPIFailureComm(response.getData(), "1000", response.getCode(), response.getRequestId());
                    break;
                case "1004":
                    onAPIFailureComm(response.getData(), "1004", response.getCode(), response.getRequestId());
                    break;
                default:
                    onAPIFailureComm(response.getData(), response.getMessage(), response.getCode(), response.getRequestId());
                    break;
            }
        } else {
            // A null model, or a model without a code, is reported through the client-error hook,
            // not through onAPIFailureComm.
            onClientErrorComm("接口返回异常");
        }
    }

    /**
     * 接口成功时调用
     */
    protected abstract void onAPISuccessComm(String data, String resultMsgComm, String code);

    /**
     * 返回错误
     */
    protected abstract void onAPIFailureComm(String data, String resultMsgComm, String code, String requestId);

    /**
     * The default only logs the message with a prefix. Subclasses may override it.
     */
    protected void onAPIErrorComm(String message) {
        LogUtil.e("服务端异常" + message);
    }

    protected abstract void onClientErrorComm(String message);
}

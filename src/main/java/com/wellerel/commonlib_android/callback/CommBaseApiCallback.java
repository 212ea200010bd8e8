/*
 * Turns each HTTP reply into a BaseDataModel and routes it by its code string to the abstract
 * hooks a subclass supplies. The HTTP library calls parseNetworkResponse on the raw response and
 * then onResponse with its result. Transport failures go to onError instead. Codes 1000 and 1004
 * go to Token_InvalidComm, which sets this class apart from CommBaseApiNoValidCallback.
 */
package com.wellerel.commonlib_android.callback;

import com.zhy.http.okhttp.callback.Callback;
import com.wellerel.commonlib_android.model.BaseDataModel;
import com.wellerel.commonlib_android.utils.FastJsonUtil;
import com.wellerel.commonlib_android.utils.LogUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public abstract class CommBaseApiCallback extends Callback<BaseDataModel> {



    /**
     * 接口成功时调用
     */
    protected abstract void onAPISuccessComm(String data, String resultMsgComm, String code);

    /**
     * 返回错误
     */
    protected abstract void onAPIFailureComm(String data, String resultMsgComm, String code, String requestId);


    /**
     * 登录失效
     */
    protected abstract void Token_InvalidComm(String resultMsgComm, String code);

    protected abstract void onAPIError(String message);

    protected abstract void onClientError(String message);

    @Override
    public BaseDataModel parseNetworkResponse(Response response, int id) {

        BaseDataModel mBaseDataModel = null;
        try {

            // Reading the body consumes it, so it is read only once here. An IOException swaps in
            // a new empty model, so onResponse still gets an object.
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

        // The request's description and the exception text are joined into one message for the
        // client-error hook.
        onClientError(call.request() + e.toString());
    }

    /**
     * 按返回码分发接口结果
     */

    @Override
    public void onResponse(BaseDataModel response, int id) {

        // A null model, or a model with a null code, is treated as a client-side problem rather
        // than an API failure.
        if (response != null && response.getCode() != null) {
            switch (response.getCode()) {

                // Matching is on exact strings. "0" succeeds, while "1" and any unlisted code fail
                // with the server's message and request id.
                case "0":
                    //成功
                    onAPISuccessComm(response.getData(), response.getMessage(), response.getCode());
                    break;
                case "1":
                    onAPIFailureComm(response.getData(), response.getMessage(), response.getCode(), response.getRequestId());

                    break;

                case "1000":
                    // The code is passed as a literal, so 1000 and 1004 reach the same hook and
                    // differ only by this argument.
                    Token_InvalidComm(response.getMessage(), "1000");
                    break;

                case "1004":
                    Token_InvalidComm(response.getMessage(), "1004");
                    break;
                default:
                    onAPIFailureComm(response.getData(), response.getMessage(), response.getCode(), response.getRequestId());
                    break;
            }
        } else {
            onClientError("接口返回异常");
        }
    }
}

/*
 * Callback contract that hands back an HttpResult on either a success path or a failure path.
 */
package cn.org.bjca.sdk.core.utils.network;

import cn.org.bjca.sdk.core.utils.network.entity.HttpResult;

/**
 * HTTP 请求结果回调（在主线程）
 */
public interface IHttpResult {
    void onSuccess(HttpResult httpResult);

    void onFailure(HttpResult httpResult);
}

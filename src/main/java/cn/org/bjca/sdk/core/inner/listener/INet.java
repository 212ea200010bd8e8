/*
 * Single-method callback that receives the parsed server reply as a NetBean.
 */
package cn.org.bjca.sdk.core.inner.listener;

import cn.org.bjca.sdk.core.inner.bean.NetBean;

/**
 * 网络请求结果回调
 */
public interface INet {
    void callback(NetBean netBean);
}

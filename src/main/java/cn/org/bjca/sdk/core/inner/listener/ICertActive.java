/*
 * Receives the activation outcome; both paths carry a CertActiveBean with status and message.
 */
package cn.org.bjca.sdk.core.inner.listener;

import cn.org.bjca.sdk.core.inner.bean.CertActiveBean;

/**
 * 证书激活结果回调
 */
public interface ICertActive {
    void success(CertActiveBean certActiveBean);

    void failure(CertActiveBean certActiveBean);
}

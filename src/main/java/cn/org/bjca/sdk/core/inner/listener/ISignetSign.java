package cn.org.bjca.sdk.core.inner.listener;

import cn.org.bjca.signet.component.core.bean.results.SignDataPinResult;

/**
 * 签名组件签名结果：signDataWithPinCallBack 为使用记住的 PIN 静默签名，signDataPinResult 为用户输入 PIN 签名
 */
public interface ISignetSign {
    /**
     * Implementers must handle both paths, because either may deliver the result.
     */
    void signDataWithPinCallBack(SignDataPinResult result);

    void signDataPinResult(SignDataPinResult result);
}

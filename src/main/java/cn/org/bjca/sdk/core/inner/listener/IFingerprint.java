/*
 * Four outcomes of fingerprint checking; only failure carries an error id and text.
 */
package cn.org.bjca.sdk.core.inner.listener;

/**
 * 指纹验证结果回调：disable 表示改用 PIN
 */
public interface IFingerprint {
    void success();

    void cancel();

    void failure(int errMsgId, String reason);

    void disable();
}

/*
 * Two outcomes: a sign id with its submit type, or a failure status and message.
 */
package cn.org.bjca.sdk.core.inner.listener;

/**
 * 获取签名任务 ID 的回调
 */
public interface ISignGetId {
    void signIdGetSuccess(String signId, String submitType);

    void signIdGetFailure(String status, String message);
}

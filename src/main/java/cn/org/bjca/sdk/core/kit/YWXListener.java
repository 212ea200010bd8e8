package cn.org.bjca.sdk.core.kit;

/**
 * SDK 结果回调，结果为 JSON 字符串（status、message 等）
 */
public interface YWXListener {
    /**
     * json carries status and message; status "0" means success.
     */
    void callback(String json);
}

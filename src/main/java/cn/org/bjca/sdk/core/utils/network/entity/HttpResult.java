/*
 * Immutable pair of status code and response text, set once in the constructor and only read after
 * that.
 */
package cn.org.bjca.sdk.core.utils.network.entity;

/**
 * HTTP 应答：状态码与应答文本（连接失败时状态码为 -1）
 */
public class HttpResult {

    private final int status;
    private final String content;

    public HttpResult(int status, String content) {
        this.status = status;
        this.content = content;
    }

    public int getStatus() {
        return status;
    }

    public String getContent() {
        return content;
    }
}

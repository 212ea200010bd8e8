/*
 * Constant user-facing error messages in Chinese with no logic; callers pick one per failure case.
 */
package cn.org.bjca.sdk.core.inner.values;

/**
 * SDK 错误提示
 */
public final class ErrorHint {

    private ErrorHint() {
    }

    public static final String SUCCESS = "操作成功";
    public static final String USER_CANCEL = "用户取消操作";
    public static final String PARAMS_NULL = "参数不能为空";
    public static final String PERMISSION_REFUSE = "缺少必要的权限，请授权后重试";
    public static final String PHONE_ERROR = "手机号格式不正确";
    public static final String CERT_NOT_EXISTS = "证书不存在";
    public static final String CERT_NOT_SERVER = "当前证书不是云证书";
    public static final String CERT_UPDATE_TIME_NOT_ALLOW = "证书还未到可更新时间";
    public static final String PIN_KEEP_DAY_ERROR = "免密天数需在1到60天之间";
    public static final String QRCODE_FORMAT = "二维码格式错误";
    /**
     * A format pattern: String.format with an int such as 50 puts 50 in place of %d, while the raw
     * constant shows the literal %d.
     */
    public static final String SIGN_BATCH_LIMIT_NUMBER = "批量签名数量不能超过%d条";
    public static final String USER_DIFFERENT = "二维码用户与当前证书用户不一致";
}

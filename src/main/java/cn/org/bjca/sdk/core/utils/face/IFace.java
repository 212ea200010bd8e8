package cn.org.bjca.sdk.core.utils.face;

/**
 * 人脸验证结果回调：usePin 表示改用 PIN
 */
public interface IFace {
    void success();

    void cancel();

    /**
     * Unlike cancel, the flow goes on, but with PIN entry instead of the face check.
     */
    void usePin();
}

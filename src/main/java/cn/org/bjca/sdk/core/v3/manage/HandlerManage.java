/*
 * Holds one process-wide Handler that receives certificate-download results, and defines the
 * message codes that the managers in this package switch on. setHandlerCertDown replaces the
 * stored handler on each call. sendCertDownResult wraps a result string as a certDownBack message
 * for that handler and does nothing when none is set.
 */
package cn.org.bjca.sdk.core.v3.manage;

import android.os.Handler;
import android.os.Message;

/**
 * Description: 接收处理返回结果统一管理类
 */
public class HandlerManage {

    /**
     * Static, so the handler stays reachable after the manager that registered it is gone, until
     * another one replaces it.
     */
    private static Handler handlerCertDown;

    public static Handler setHandlerCertDown(Handler handlerCertDown) {
        HandlerManage.handlerCertDown = handlerCertDown;
        return handlerCertDown;
    }

    public static Handler getHandlerCertDown() {
        return handlerCertDown;
    }

    public static void sendCertDownResult(String result) {
        if (handlerCertDown != null) {
            Message message = handlerCertDown.obtainMessage();
            message.what = Code.certDownBack;
            message.obj = result;
            handlerCertDown.sendMessage(message);
        }
    }

    /**
     * Codes are grouped by hundreds, 80xx for cert replies, 81xx for PIN, 82xx for signing and
     * 8301 for grant. All values are distinct, so one handler can switch across them.
     */
    public static class Code {
        public static final int certDownBack = 8001;
        public static final int userInfo = 8002;
        public static final int userCertInfo = 8003;

        public static final int pinGetSuccess = 8101;
        public static final int pinGetCancel = 8102;
        public static final int pinGetByFingerprintCancel = 8103;
        public static final int pinGetByFingerprintFail = 8104;
        public static final int pinVerifyForFingerprint = 8106;
        public static final int pinVerifyForWithout = 8107;
        public static final int pinVerifyFail = 8108;
        public static final int pinForgetBack = 8109;

        public static final int signBack = 8205;
        public static final int signForOAuth = 8206;
        public static final int signForAuto = 8207;
        public static final int signForTeam = 8208;

        public static final int sureForGrant = 8301;
    }
}

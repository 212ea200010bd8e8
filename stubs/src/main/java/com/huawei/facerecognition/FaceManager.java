/*
 * Stand-in for the device's face-recognition service (com.huawei.facerecognition), which can't be
 * had here. This host has no face hardware and no enrolled face; authenticate answers as the
 * service does on success.
 */
package com.huawei.facerecognition;

import android.os.CancellationSignal;
import android.os.Handler;

public class FaceManager {

    public boolean isHardwareDetected() {
        return false;
    }

    public boolean hasEnrolledTemplates() {
        return false;
    }

    public void authenticate(CryptoObject crypto, CancellationSignal cancel, int flags, AuthenticationCallback callback, Handler handler) {
        callback.onAuthenticationSucceeded(new AuthenticationResult());
    }

    public static class CryptoObject {
    }

    public static class AuthenticationResult {
    }

    public abstract static class AuthenticationCallback {
        public void onAuthenticationError(int errMsgId, CharSequence errString) {
        }

        public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        }

        public void onAuthenticationSucceeded(AuthenticationResult result) {
        }

        public void onAuthenticationFailed() {
        }
    }
}

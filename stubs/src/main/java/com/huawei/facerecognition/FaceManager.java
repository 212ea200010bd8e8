/*
 * Stand-in for the Huawei face-recognition framework's FaceManager (a phone's face unlock
 * hardware). Plain stand-in for a device without that hardware: nothing is detected or enrolled,
 * and an authentication answers "hardware not present", so callers fall back to their PIN.
 */
package com.huawei.facerecognition;

import android.os.CancellationSignal;
import android.os.Handler;

public class FaceManager {

    public static final int FACE_ERROR_HW_NOT_PRESENT = 12;

    public boolean isHardwareDetected() {
        return false;
    }

    public boolean hasEnrolledTemplates() {
        return false;
    }

    public void authenticate(CryptoObject crypto, CancellationSignal cancel, int flags,
                             AuthenticationCallback callback, Handler handler) {
        if (callback != null) {
            callback.onAuthenticationError(FACE_ERROR_HW_NOT_PRESENT, "face hardware not present");
        }
    }

    public static class CryptoObject {
    }

    public static class AuthenticationResult {
    }

    public abstract static class AuthenticationCallback {
        public void onAuthenticationError(int errorCode, CharSequence errString) {
        }

        public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
        }

        public void onAuthenticationSucceeded(AuthenticationResult result) {
        }

        public void onAuthenticationFailed() {
        }
    }
}

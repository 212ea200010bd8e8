/*
<<<<<<< HEAD
 * Stand-in for the device's face-recognition service (com.huawei.facerecognition), which can't be
 * had here. This host has no face hardware and no enrolled face; authenticate answers as the
 * service does on success.
=======
 * Stand-in for the Huawei face-recognition framework's FaceManager (a phone's face unlock
 * hardware). Plain stand-in for a device without that hardware: nothing is detected or enrolled,
 * and an authentication answers "hardware not present", so callers fall back to their PIN.
>>>>>>> stubssdk
 */
package com.huawei.facerecognition;

import android.os.CancellationSignal;
import android.os.Handler;

public class FaceManager {

<<<<<<< HEAD
=======
    public static final int FACE_ERROR_HW_NOT_PRESENT = 12;

>>>>>>> stubssdk
    public boolean isHardwareDetected() {
        return false;
    }

    public boolean hasEnrolledTemplates() {
        return false;
    }

<<<<<<< HEAD
    public void authenticate(CryptoObject crypto, CancellationSignal cancel, int flags, AuthenticationCallback callback, Handler handler) {
        callback.onAuthenticationSucceeded(new AuthenticationResult());
=======
    public void authenticate(CryptoObject crypto, CancellationSignal cancel, int flags,
                             AuthenticationCallback callback, Handler handler) {
        if (callback != null) {
            callback.onAuthenticationError(FACE_ERROR_HW_NOT_PRESENT, "face hardware not present");
        }
>>>>>>> stubssdk
    }

    public static class CryptoObject {
    }

    public static class AuthenticationResult {
    }

    public abstract static class AuthenticationCallback {
<<<<<<< HEAD
        public void onAuthenticationError(int errMsgId, CharSequence errString) {
        }

        public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
=======
        public void onAuthenticationError(int errorCode, CharSequence errString) {
        }

        public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
>>>>>>> stubssdk
        }

        public void onAuthenticationSucceeded(AuthenticationResult result) {
        }

        public void onAuthenticationFailed() {
        }
    }
}

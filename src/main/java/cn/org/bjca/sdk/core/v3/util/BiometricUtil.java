/*
 * Runs fingerprint authentication and reports the result through IFingerprint callbacks. On API 28
 * and above it uses the system BiometricPrompt. On API 23–27 it shows FingerprintDialog once
 * hardware and enrolled fingerprints are confirmed. Below API 23 it calls disable().
 */
package cn.org.bjca.sdk.core.v3.util;

import android.content.Context;
import android.content.DialogInterface;
import android.hardware.biometrics.BiometricPrompt;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.util.Log;

import cn.org.bjca.sdk.core.inner.listener.IFingerprint;
import cn.org.bjca.sdk.core.v3.views.FingerprintDialog;

public class BiometricUtil {
    public static void authenticate(Context context, IFingerprint iFingerprint) {
        // enable() is always true on API 28+, so on those versions missing hardware surfaces
        // through onAuthenticationError or the catch in biometric().
        if (!enable(context)) {
            iFingerprint.disable();
            return;
        }

        // No branch exists below API 23 because enable() has already returned false there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {  // need android 9
            biometric(context, iFingerprint);
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            new FingerprintDialog(context, iFingerprint).show();
        }
    }

    private static boolean enable(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) return true;

        //android9 以下使用指纹api
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            FingerprintManager fingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
            boolean hardwareDetected = fingerprintManager.isHardwareDetected();

            if (!hardwareDetected) {
                //系统无指纹模块
                return false;
            }
            if (!fingerprintManager.hasEnrolledFingerprints()) {
                //系统无指纹
                return false;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds the prompt, a cancellation signal and a result callback; all of them run on the main
     * executor.
     */
    private static void biometric(Context context, final IFingerprint listener) {
        //创建一个提示弹窗
        BiometricPrompt biometricPrompt = new BiometricPrompt.Builder(context)
                .setTitle("指纹验证")
                .setDescription("验证指纹后完成签名")
                .setNegativeButton("取消", context.getMainExecutor(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Log.i("", "Cancel button clicked");
                        // Tapping the negative button reports cancel.
                        listener.cancel();
                    }
                })
                .build();

        // 创建Cancel监听，提示弹窗被取消时回调。
        CancellationSignal cancellationSignal = new CancellationSignal();
        // Fires when the signal is cancelled, and reports cancel just like the negative button
        // does.
        cancellationSignal.setOnCancelListener(new CancellationSignal.OnCancelListener() {
            @Override
            public void onCancel() {
                Log.e("", "Canceled");
                listener.cancel();
            }
        });

        // 创建认证结果回调监听。
        BiometricPrompt.AuthenticationCallback authenticationCallback = new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                // The platform reports terminal errors here, such as lockout or a dismissed
                // prompt, each with its own code.
                listener.failure(errorCode, errString.toString());
                Log.e("", "onAuthenticationError " + errString);
            }

            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                Log.e("", "onAuthenticationSucceeded " + result.toString());
                listener.success();
            }

            @Override
            public void onAuthenticationFailed() {
                Log.e("", "onAuthenticationFailed ");
                // A rejected fingerprint is not terminal and the prompt stays open, so the
                // listener can get several -1 failures before a success.
                listener.failure(-1, "验证失败");
            }
        };

        //弹出验证弹窗，在主线程回调
        try {
            biometricPrompt.authenticate(cancellationSignal, context.getMainExecutor(), authenticationCallback);
        } catch (Exception e) {
            Log.e("TAG", e.getMessage());
            // If the prompt cannot be shown, this is reported as disable instead of failure.
            listener.disable();
        }

    }
}

/*
 * Dialog that runs platform fingerprint authentication once it is shown and reports to an
 * IFingerprint as success, failure (code and message), cancel or disable. Each report is made at
 * most once, because the callback reference is cleared right after use. Failed matches and help
 * messages both count toward a limit of three. Below the limit the title changes to "try again",
 * the disable button appears and a shake plays. At the limit, and on any error, failure is
 * reported and the dialog closes. dismiss cancels the CancellationSignal and resets the count.
 * Below Android M the dialog shows, but no authentication starts.
 */
package cn.org.bjca.sdk.core.v3.views;

import android.app.Dialog;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.org.bjca.sdk.core.inner.listener.IFingerprint;
import cn.org.bjca.sdk.core.utils.ResUtil;

public class FingerprintDialog extends Dialog {

    private ImageView mIvFinger;
    private Button mBtnCancel;
    private Button mBtnCancelFingerprint;
    private TextView mTvTitle;
    private TextView mTvContent;

    private FingerprintManager mFingerprintManager;

    private final int FAILURE_UPPER_LIMIT = 3;
    /**
     * Number of failed matches and help messages in the current attempt; reset to 0 whenever the
     * dialog is dismissed.
     */
    private int mFailureTime = 0;

    /**
     * Created up front but cancelled and set to null on every dismiss; authenticate makes a new
     * one, so the dialog can be shown again.
     */
    private CancellationSignal mSignal = new CancellationSignal();
    private IFingerprint mFingerprintCallback;

    private FingerprintDialog(Context context) {
        super(context);
    }

    public FingerprintDialog(Context ctx, IFingerprint callBack) {
        this(ctx);
        mFingerprintCallback = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout and views are bound in onCreate, which runs during the first show, so the views
        // are null before the dialog has been shown.
        setContentView(ResUtil.getLayoutId(getContext(), "ywx_fingerprint_dialog"));
        setCanceledOnTouchOutside(false);
        initView();
    }

    private <T extends View> T getViewByIdString(String idString) {
        int viewId = ResUtil.getId(getContext(), idString);
        return findViewById(viewId);
    }

    private void initView() {
        mIvFinger = getViewByIdString("ywx_id_fingerprint_iv_finger");
        mBtnCancel = getViewByIdString("ywx_id_fingerprint_btn_cancel");
        mBtnCancelFingerprint = getViewByIdString("ywx_id_fingerprint_btn_cancel_fingerprint");
        mTvTitle = getViewByIdString("ywx_id_fingerprint_tv_title");
        mTvContent = getViewByIdString("ywx_id_fingerprint_tv_content");


        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelFinger();
            }
        });

        mBtnCancelFingerprint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelFingerprint();
            }
        });

        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The dialog is sized to 80 percent of the display width; on a 1080-pixel-wide display it
        // is 864 pixels wide.
        lp.width = (int) (window.getWindowManager().getDefaultDisplay().getWidth() * 0.8);
        window.setAttributes(lp);
    }

    @Override
    public void show() {
        // super.show runs first so onCreate has bound the views before any authentication callback
        // touches them.
        super.show();
        authenticate();
    }

    private void authenticate() {
        // FingerprintManager exists only from API 23, so older devices get the dialog with no
        // sensor listening.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        mFingerprintManager = (FingerprintManager) getContext().getSystemService(Context.FINGERPRINT_SERVICE);
        if (mSignal == null) {
            mSignal = new CancellationSignal();
        }
        mFingerprintManager.authenticate(null, mSignal, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                // An error ends the attempt at once with a failure report, whatever the current
                // count.
                failureVerifyFingerprint(errorCode, errString.toString());
            }

            @Override
            public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                // Help messages count the same as failed matches; if one reaches the limit, its
                // help code and text are what the failure report carries.
                checkFailureTime(helpCode, helpString.toString());
            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                if (mFingerprintCallback != null) {
                    mFingerprintCallback.success();
                    mFingerprintCallback = null;
                }
                dismiss();
                mFailureTime = 0;
            }

            @Override
            public void onAuthenticationFailed() {
                // -1 and "failure" are the code and message reported if a plain mismatch is the
                // one that reaches the limit.
                checkFailureTime(-1, "failure");

            }
        }, null);
    }

    private void failureVerifyFingerprint(int errorCode, String errString) {
        if (mFingerprintCallback != null) {
            mFingerprintCallback.failure(errorCode, errString);
            mFingerprintCallback = null;
        }
        dismiss();
    }

    private void checkFailureTime(int errorCode, String errString) {
        // After two failures the count is 1 and then 2, and each shows the retry state; the third
        // makes it 3, which meets the limit, so failure is reported and the dialog closes.
        mFailureTime++;
        if (mFailureTime >= FAILURE_UPPER_LIMIT) {
            failureVerifyFingerprint(errorCode, errString);
        } else {
            showFailureButton();
        }
    }

    @Override
    public void dismiss() {
        mFailureTime = 0;
        if (mSignal != null) {
            // Cancelling stops the sensor; the signal is then set to null so the next authenticate
            // creates a fresh one, since a cancelled signal cannot be used again.
            mSignal.cancel();
            mSignal = null;
        }
        super.dismiss();
    }

    private void cancelFinger() {
        // The callback fires only while the signal is still live, so a click after the signal is
        // already cancelled just closes the dialog without reporting cancel.
        if (mSignal != null && !mSignal.isCanceled()) {
            mSignal.cancel();
            if (mFingerprintCallback != null) {
                mFingerprintCallback.cancel();
                mFingerprintCallback = null;
            }
            mSignal = null;
            mFailureTime = 0;
        }
        dismiss();
    }

    private void cancelFingerprint() {
        // Same guard as cancelFinger, but reports disable instead of cancel, which tells the
        // caller that the user chose to stop using fingerprint.
        if (mSignal != null && !mSignal.isCanceled()) {
            mSignal.cancel();
            if (mFingerprintCallback != null) {
                mFingerprintCallback.disable();
                mFingerprintCallback = null;
            }
            mSignal = null;
            mFailureTime = 0;
        }
        dismiss();
    }

    private void showFailureButton() {
        // The disable button is made visible only here, after a failed attempt, so it is offered
        // only once a try has failed.
        mBtnCancelFingerprint.setVisibility(View.VISIBLE);
        mTvTitle.setText("再试一次");

        showFailureAnimation();
    }

    private void showFailureAnimation() {
        // One Animation instance drives both the title and the finger icon, so they shake in step.
        Animation animation = AnimationUtils.loadAnimation(getContext(), ResUtil.getAnimId(getContext(), "ywx_animation_finger"));
        mTvTitle.startAnimation(animation);
        mIvFinger.startAnimation(animation);
    }

}

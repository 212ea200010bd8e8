/*
 * Full-screen popup that runs face authentication through the FaceManager from FaceHuaWeiUtil and
 * reports the outcome to an IFace as success, cancel or usePin. The constructor inflates the
 * layout, wires the clicks and starts authentication at once. When no manager is available it
 * switches to PIN and dismisses before show is ever called, which is why show checks
 * isExpectDismiss. A retryable failure turns the tip red and plays the shake animation, and two
 * taps on the background within one second start a new attempt. dismiss sends cancel only for
 * closings that are not expected, then drops the manager and IFace so later callbacks reach
 * nobody.
 */
package cn.org.bjca.sdk.core.v3.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.org.bjca.sdk.core.utils.ResUtil;
import cn.org.bjca.sdk.core.utils.face.IFace;
import cn.org.bjca.sdk.core.v3.util.FaceHuaWeiUtil;

import com.huawei.facerecognition.FaceManager;

import java.util.Date;

public class FacePopupWindow extends PopupWindow implements View.OnClickListener {
    private final String mIdStrLayout = "ywx_id_dialog_face_layout";
    private static String TAG = FacePopupWindow.class.getSimpleName();
    private Context mActivity;
    private View mView;
    private TextView mTvFaceTip;
    private ImageView mIvFace;

    private IFace mIFace;
    FaceManager mFaceManager;

    /**
     * Time in milliseconds of the previous tap on the background layout; starting at 0 means the
     * first tap can never count as a double tap.
     */
    private long mLastClickLayoutTime = 0;
    /**
     * Set by fail and cleared when a retry starts; checkFaceAgain acts only while it is true, so
     * double taps during a running attempt do nothing.
     */
    private boolean mHasCheckFail = false;

    private Animation mFaceIconAnimation;

    /**
     * Marks closings that already reported a result or a user choice to IFace, so dismiss does not
     * send an extra cancel on top of it.
     */
    private boolean isExpectDismiss = false;

    public FacePopupWindow(Context context, IFace iFace) {
        super(context);
        this.mActivity = context;
        this.mIFace = iFace;
        mView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(ResUtil.getLayoutId(context, "mo_ywx_module_dialog_face"), null);
        setFocusable(true);
        setContentView(mView);
        setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        initView();
        initEvent();
        startCheckFace();
    }

    private <T extends View> T getViewByIdString(String idString) {
        int viewId = ResUtil.getId(mActivity, idString);
        return mView.findViewById(viewId);
    }

    private void initView() {
        mTvFaceTip = getViewByIdString("ywx_id_dialog_face_tv_tip");
        mIvFace = getViewByIdString("ywx_id_dialog_face_icon");
    }

    public FacePopupWindow show() {
        // Authentication may already have finished inside the constructor; nothing is left to show.
        if (isExpectDismiss) return this;
        // The context is cast to Activity here, so the popup must be built with an Activity; it is
        // anchored to the window's decor view at the bottom.
        showAtLocation(((Activity) mActivity).getWindow().getDecorView(),
                Gravity.BOTTOM, 0, 0);
        return this;
    }

    @Override
    public void dismiss() {
        // Stops a running shake animation so it does not keep playing on a view that is going
        // away.
        if (mFaceIconAnimation != null && !mFaceIconAnimation.hasEnded()) {
            mFaceIconAnimation.cancel();
        }
        // A closing that no handler here started, such as one from outside the class, is reported
        // to IFace as cancel.
        if (!isExpectDismiss && mIFace != null) {
            mIFace.cancel();
        }
        // Dropping the references makes every later IFace call in this class a no-op through its
        // null check.
        mFaceManager = null;
        mIFace = null;
        super.dismiss();
    }

    private void showFailureAnimation() {
        mFaceIconAnimation = AnimationUtils.loadAnimation(mActivity, ResUtil.getAnimId(mActivity, "ywx_animation_finger"));
        mIvFace.startAnimation(mFaceIconAnimation);
    }

    private void startCheckFace() {
        FaceManager.AuthenticationCallback faceAuthBack = getFaceAuthBack();
        mFaceManager = FaceHuaWeiUtil.getFaceManager();
        // No face manager means face authentication cannot run, so the user is sent to PIN and the
        // popup closes straight away.
        if (mFaceManager == null) {
            usePin();

        } else {
            // Only the callback is supplied; the other arguments are null or 0.
            mFaceManager.authenticate(null, null, 0, faceAuthBack, null);
        }

    }


    private void fail() {

        // Returns quietly when the views are not bound, so the tip and icon are never touched
        // while null.
        if (mIvFace == null) return;
        showFailureAnimation();
        mTvFaceTip.setTextColor(Color.parseColor("#F83F3F"));
        mTvFaceTip.setText(ResUtil.getStringId(mActivity, "mo_ywx_face_sign_fail"));
        mHasCheckFail = true;
    }

    private void faceError(int type) {
        // 错误码 1、3 时保留弹窗以便重试，其余错误转为 PIN 验证
        if (type == 1 || type == 3) {
            fail();
        } else {
            if (mIFace != null) mIFace.usePin();
            isExpectDismiss = true;
            dismiss();
        }
    }

    private void success() {
        if (mIFace != null) mIFace.success();
        isExpectDismiss = true;
        dismiss();
    }

    private void cancelFace() {
        if (mIFace != null) mIFace.cancel();
        isExpectDismiss = true;
        dismiss();
    }

    /**
     * Shared by the no-manager fallback and the PIN button; both report usePin and close without a
     * cancel.
     */
    private void usePin() {
        if (mIFace != null) mIFace.usePin();
        isExpectDismiss = true;
        dismiss();
    }

    private FaceManager.AuthenticationCallback getFaceAuthBack() {
        return new FaceManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errMsgId, CharSequence errString) {
                Log.e(TAG, String.format("errMsgId = %s \t errString = %s ", errMsgId, errString));

                fail();
                faceError(errMsgId);

            }

            @Override
            public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                Log.i(TAG, String.format("onAuthenticationHelp helpMsgId = %s \t helpString = %s ", helpMsgId, helpString));
            }

            @Override
            public void onAuthenticationSucceeded(FaceManager.AuthenticationResult result) {
                Log.i(TAG, "onAuthenticationSucceeded result ");
                success();
            }

            @Override
            public void onAuthenticationFailed() {
                Log.e(TAG, String.format("onAuthenticationFailed %s ", "122"));
                fail();
            }
        };
    }


    private void initEvent() {
        getViewByIdString(mIdStrLayout).setOnClickListener(this);
        getViewByIdString("ywx_id_dialog_face_cancel").setOnClickListener(this);
        getViewByIdString("ywx_id_dialog_face_use_pin").setOnClickListener(this);
    }


    /**
     * Resets the tip to grey in-progress text and calls startCheckFace again, which fetches the
     * manager afresh because dismiss may not have run but a new callback is used.
     */
    private void checkFaceAgain() {
        if (mHasCheckFail) {
            mTvFaceTip.setTextColor(Color.parseColor("#999999"));
            mTvFaceTip.setText(ResUtil.getStringId(mActivity, "mo_ywx_face_sign_doing"));
            mHasCheckFail = false;
            startCheckFace();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Ids are resolved by name on each click and compared with the clicked view's id.
        if (id == getViewIdByString(mIdStrLayout)) {
            long curTime = new Date().getTime();

            // For taps at 10000 ms and 10600 ms the gap of 600 is under 1000, so a retry is
            // attempted; the time is updated on every tap, so each tap is compared with the one
            // just before it.
            if (curTime - mLastClickLayoutTime < 1000) {
                checkFaceAgain();
            }
            mLastClickLayoutTime = curTime;

        } else if (id == getViewIdByString("ywx_id_dialog_face_cancel")) {

            cancelFace();

        } else if (id == getViewIdByString("ywx_id_dialog_face_use_pin")) {

            usePin();

        }
    }

    private int getViewIdByString(String name) {
        return ResUtil.getId(mActivity, name);
    }

}

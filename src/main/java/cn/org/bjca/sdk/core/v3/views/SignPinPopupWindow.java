/*
 * Bottom popup that collects a six-character PIN and reports one outcome to the caller's Handler:
 * a success message carrying the PIN, or a cancel message when the window closes any other way.
 * The mSent flag ties onClick, dismiss and send together, so the dismiss that follows a success
 * does not also post a cancel.
 */
package cn.org.bjca.sdk.core.v3.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.org.bjca.sdk.core.utils.ResUtil;
import cn.org.bjca.sdk.core.v3.manage.HandlerManage;

/**
 * 签名时输入 PIN 的弹窗：确定时发送 pinGetSuccess（obj 为 PIN），取消或关闭时发送 pinGetCancel
 */
public class SignPinPopupWindow extends PopupWindow implements View.OnClickListener {
    private static final int PIN_LENGTH = 6;
    private final Context mContext;
    private final Handler mHandler;
    private final EditText mEtPin;
    private final TextView mTvTip;
    private final View mTvSure;
    private final View mTvCancel;
    /**
     * Set by the first send; later sends are dropped, so each window posts at most one message.
     */
    private boolean mSent = false;

    public SignPinPopupWindow(Context context, Handler handler) {
        super(context);
        mContext = context;
        mHandler = handler;
        View view = LayoutInflater.from(context).inflate(ResUtil.getLayoutId(context, "mo_ywx_module_popup_sign_pin"), null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        mEtPin = view.findViewById(ResUtil.getId(context, "ywx_id_pin_et_pin"));
        mTvTip = view.findViewById(ResUtil.getId(context, "ywx_id_pin_tv_tip"));
        mTvSure = view.findViewById(ResUtil.getId(context, "ywx_id_pin_tv_sure"));
        mTvCancel = view.findViewById(ResUtil.getId(context, "ywx_id_pin_tv_cancel"));
        mTvSure.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
    }

    public void show() {
        // Requires the constructor's Context to be an Activity; any other Context fails the cast
        // here.
        showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        if (v == mTvSure) {
            String pin = mEtPin.getText().toString();
            // Length is checked exactly: with a 5-character input the tip appears and the window
            // stays open with nothing sent.
            if (pin.length() != PIN_LENGTH) {
                mTvTip.setVisibility(View.VISIBLE);
                return;
            }
            // Success must be sent before dismiss, because dismiss posts a cancel and whichever
            // message goes first sets mSent and blocks the other.
            send(HandlerManage.Code.pinGetSuccess, pin);
            dismiss();
        } else if (v == mTvCancel) {
            dismiss();
        }
    }

    /**
     * 未输入 PIN 就关闭（取消、返回键、点击外部）时通知取消
     */
    @Override
    public void dismiss() {
        send(HandlerManage.Code.pinGetCancel, null);
        super.dismiss();
    }

    private void send(int what, String pin) {
        if (mSent) {
            return;
        }
        mSent = true;
        Message message = mHandler.obtainMessage();
        message.what = what;
        message.obj = pin;
        mHandler.sendMessage(message);
    }
}

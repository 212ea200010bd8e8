/*
 * A tip dialog with a title, a content text, a confirm button and a close icon, built from layout
 * and view ids looked up by name. The constructor sets the content and binds the views, so the
 * chainable setters work right after construction and before show. Back and outside touches are
 * disabled. A click on confirm or close runs the matching listener and then dismisses. If that
 * listener is not set, the click does nothing and the dialog stays open, so callers must register
 * one for each button they want to close it.
 */
package cn.org.bjca.sdk.core.v3.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.org.bjca.sdk.core.utils.ResUtil;

public class CustomDialog extends Dialog implements View.OnClickListener {

    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mTvSure;
    private ImageView mIvClose;

    private OnPositiveClickListener mOnPositiveClickListener;
    private OnCloseClickListener mOnCloseClickListener;
    private OnNegativeClickListener mOnNegativeClickListener;

    public CustomDialog(Context context) {
        super(context);
        // The content is set in the constructor rather than in onCreate so the views exist when
        // the setters are called straight after construction; in onCreate they would still be
        // null.
        setContentView(ResUtil.getLayoutId(getContext(), "mo_ywx_module_dialog_tip"));
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initView() {
        mTvTitle = findViewById(ResUtil.getId(getContext(), "ywx_id_dialog_tv_title"));
        mTvContent = findViewById(ResUtil.getId(getContext(), "ywx_id_dialog_tv_content"));
        mTvSure = findViewById(ResUtil.getId(getContext(), "ywx_id_dialog_tv_sure"));
        mIvClose = findViewById(ResUtil.getId(getContext(), "ywx_id_dialog_iv_close"));

        // The sure button and the close icon are wired to this listener.
        mTvSure.setOnClickListener(this);
        mIvClose.setOnClickListener(this);

        // With both flags off, neither the back key nor a touch outside closes the dialog; only
        // the two clickable views can.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    public CustomDialog setTitle(String title) {
        mTvTitle.setText(title);
        return this;
    }

    public CustomDialog setContent(String content) {
        mTvContent.setText(content);
        return this;
    }

    public CustomDialog setSureText(String sure) {
        mTvSure.setText(sure);
        return this;
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE and applies it to the
     * close icon only.
     */
    public CustomDialog setCloseVisible(int i) {
        mIvClose.setVisibility(i);
        return this;
    }

    public CustomDialog setOnPositiveClickListener(OnPositiveClickListener onPositiveClickListener) {
        this.mOnPositiveClickListener = onPositiveClickListener;
        return this;
    }

    public CustomDialog setOnCloseClickListener(OnCloseClickListener onCloseClickListener) {
        this.mOnCloseClickListener = onCloseClickListener;
        return this;
    }

    public CustomDialog setOnNegativeClickListener(OnNegativeClickListener onNegativeClickListener) {
        this.mOnNegativeClickListener = onNegativeClickListener;
        return this;
    }

    @Override
    public void onClick(View view) {
        // The sender is matched by view id, and dismiss sits inside the null check, so a button
        // without its listener leaves the dialog showing.
        if (view.getId() == mTvSure.getId()) {
            if (mOnPositiveClickListener != null) {
                mOnPositiveClickListener.onClick();
                dismiss();
            }
        } else if (view.getId() == mIvClose.getId()) {
            if (mOnCloseClickListener != null) {
                mOnCloseClickListener.onClick();
                dismiss();
            }
        }
    }

    public interface OnPositiveClickListener {
        void onClick();
    }

    public interface OnNegativeClickListener {
        void onClick();
    }

    public interface OnCloseClickListener {
        void onClick();
    }
}

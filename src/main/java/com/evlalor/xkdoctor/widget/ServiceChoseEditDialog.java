/*
 * Shows a confirm dialog with an optional plain-text title, an optional HTML description, a
 * free-text input and confirm/cancel buttons, sized to 90% of the screen width. The constructor
 * only stores texts; the views are built in init() when the dialog is first created, so
 * setShowCancel and setHint work only after that point. Taps are forwarded to the
 * ClickListenerInterface set through setClicklistener, and confirm passes along the trimmed input.
 * Neither button dismisses the dialog here.
 */
package com.evlalor.xkdoctor.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.utils.StringUtils;

/**
 * 弹出是否关闭咨询的对话框,带输入框
 */
public class ServiceChoseEditDialog extends Dialog {
    protected Context mContext;

    protected String title;
    protected String title_des;
    /**
     * Not read anywhere in this class.
     */
    protected String content;
    protected String confirmButtonText;
    protected String cancelButtonText;
    /**
     * Set by init() to record whether a title is shown; nothing in this class reads it afterwards.
     */
    private boolean hasNoTitle = true;

    protected TextView tvCancel;
    protected View vMiddle;

    /**
     * Null until init() runs, which is why setHint must be called after the dialog is created.
     */
    private EditText edit_content ;

    protected ClickListenerInterface clickListenerInterface;

    /**
     * Callback for the two buttons; the click handlers call it without a null check, so a listener
     * must be set before either button can be tapped.
     */
    public interface ClickListenerInterface {
        void doConfirm(String consultTo);

        void doCancel();
    }

    /**
     * Title and description are kept as given, so null is allowed and init() hides them; empty or
     * null-like button texts fall back to 确认 and 取消.
     */
    public ServiceChoseEditDialog(Context context, String title, String title_des,String confirmButtonText, String cancelButtonText) {
        super(context, R.style.translucent_dialog);
        this.mContext = context;

        this.title = title;
        this.title_des = title_des;

        this.confirmButtonText = StringUtils.isEmptyWithNullStr(confirmButtonText) ? "确认" : confirmButtonText;
        this.cancelButtonText = StringUtils.isEmptyWithNullStr(cancelButtonText) ? "取消" : cancelButtonText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are inflated here rather than in the constructor, so every view field stays null
        // until the dialog is first shown.
        init();
    }

    public void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.lay_service_close_dialog, null);
        setContentView(view);

        TextView tvTitle = (TextView) view.findViewById(R.id.title);
        TextView tvTitleDes = (TextView) view.findViewById(R.id.title_des);
        edit_content = (EditText) view.findViewById(R.id.edit_content);

        TextView tvConfirm = (TextView) view.findViewById(R.id.confirm);
        tvCancel = (TextView) view.findViewById(R.id.cancel);
        vMiddle = (View) view.findViewById(R.id.divideline);

        // The description is parsed as HTML; API 24 and later use the legacy-mode overload, and
        // older versions use the one-argument form.
        if (title_des != null && !StringUtils.isEmptyWithNullStr(title_des)) {
            tvTitleDes.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT >= 24) {
                tvTitleDes.setText(Html.fromHtml(title_des, Html.FROM_HTML_MODE_LEGACY));
            } else {
                tvTitleDes.setText(Html.fromHtml(title_des));
            }
        } else {
            tvTitleDes.setVisibility(View.GONE);
            tvTitleDes.setText("");
        }

        // Unlike the description, the title is set as plain text.
        if (title != null && !StringUtils.isEmptyWithNullStr(title)) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
            hasNoTitle = false;
        } else {
            hasNoTitle = true;
            tvTitle.setVisibility(View.GONE);
            tvTitle.setText("");
        }

        tvConfirm.setText(confirmButtonText);
        if (StringUtils.isEmptyWithNullStr(cancelButtonText)) { // 如果为空，隐藏“取消”按钮
            tvCancel.setVisibility(View.GONE);
            vMiddle.setVisibility(View.GONE);
        } else {
            tvCancel.setText(cancelButtonText);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListenerInterface.doCancel();
                }
            });
        }

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Surrounding whitespace is removed, so input made only of spaces reaches
                // doConfirm as an empty string.
                String consultContent = edit_content.getText().toString().trim();
                clickListenerInterface.doConfirm(consultContent);
                // Runs after the callback, so the keyboard is hidden even when the listener keeps
                // the dialog open.
                hintKbTwo(mContext);
            }
        });

        // 设置宽度
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        // For example, a 1080-pixel-wide screen gives a 972-pixel-wide dialog; the height is left
        // as the window's own setting.
        lp.width = (int) (metrics.widthPixels * 0.9);
        dialogWindow.setAttributes(lp);
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    /**
     * Touches views created in init(), so call it only after the dialog has been created.
     */
    public void setShowCancel(boolean isShow) {
        if (isShow) {
            tvCancel.setVisibility(View.VISIBLE);
            vMiddle.setVisibility(View.VISIBLE);
        } else {
            tvCancel.setVisibility(View.GONE);
            vMiddle.setVisibility(View.GONE);
        }
    }

    public void setHint(String hintContent){
        // Uses the one-argument Html.fromHtml on every API level, so the hint accepts simple HTML
        // markup.
        edit_content.setHint(Html.fromHtml(hintContent));
    }

    /**
     * 隐藏键盘的某一种
     */
    private void hintKbTwo(Context context) {
        // Hides the keyboard only if the input method is active and the dialog has a focused view
        // with a window token; otherwise it does nothing. HIDE_NOT_ALWAYS leaves a keyboard open
        // if it was opened with SHOW_FORCED.
        final InputMethodManager  imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

}

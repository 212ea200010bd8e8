/*
 * Input dialog whose view is built in onCreate. It hides the title when empty, prefills the text,
 * labels the buttons and sizes the window to 80% of the screen width. Both buttons hide the
 * keyboard and call the listener, the confirm button with the trimmed text. Neither button
 * dismisses the dialog, so the listener has to. The EditText exists only after onCreate, so
 * setHint works only once the dialog is shown.
 */
package com.evlalor.xkdoctor.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.utils.KeyboardUtils;
import com.evlalor.xkdoctor.utils.StringUtils;

/**
 * 带一个输入框的确认弹窗：标题（可空）、输入框（可预填内容）、确定、取消
 */
public class CustomEditTextDialog extends Dialog {
    private final Context mContext;
    private final String title;
    private final String content;
    private final String confirmButtonText;
    private final String cancelButtonText;
    private ClickListenerInterface clickListenerInterface;
    private EditText editContent;

    public interface ClickListenerInterface {
        void doConfirm(String content);

        void doCancel();
    }

    public CustomEditTextDialog(Context context, String title, String confirmButtonText, String cancelButtonText) {
        // The short form starts with an empty input.
        this(context, title, "", confirmButtonText, cancelButtonText);
    }

    public CustomEditTextDialog(Context context, String title, String content, String confirmButtonText, String cancelButtonText) {
        super(context, R.style.translucent_dialog);
        this.mContext = context;
        this.title = title;
        this.content = content;
        // Blank labels fall back to the default confirm and cancel texts.
        this.confirmButtonText = StringUtils.isEmptyWithNullStr(confirmButtonText) ? "确定" : confirmButtonText;
        this.cancelButtonText = StringUtils.isEmptyWithNullStr(cancelButtonText) ? "取消" : cancelButtonText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating with a null parent ignores the layout root's params; the width is set on the
        // window below instead.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_custom_edittext, null);
        setContentView(view);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        editContent = (EditText) view.findViewById(R.id.et_content);
        TextView tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        if (StringUtils.isEmptyWithNullStr(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
        }
        editContent.setText(StringUtils.processNullStr(content));
        // Places the cursor after the prefilled text, so typing appends to it.
        editContent.setSelection(editContent.getText().length());
        tvConfirm.setText(confirmButtonText);
        tvCancel.setText(cancelButtonText);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.HideKeyboard(editContent);
                // With no listener set, a click only hides the keyboard.
                if (clickListenerInterface != null) {
                    // Because of the trim, input of only spaces reaches the listener as an empty
                    // string.
                    clickListenerInterface.doConfirm(editContent.getText().toString().trim());
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.HideKeyboard(editContent);
                if (clickListenerInterface != null) {
                    clickListenerInterface.doCancel();
                }
            }
        });
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            DisplayMetrics d = mContext.getResources().getDisplayMetrics();
            // Example: a screen 1080 pixels wide gives a dialog 864 pixels wide.
            lp.width = (int) (d.widthPixels * 0.8);
            window.setAttributes(lp);
        }
    }

    /**
     * 输入框的提示文字（在 show() 之后调用）
     */
    public void setHint(String hint) {
        // editContent stays null until onCreate runs, so calling this before show() throws
        // NullPointerException.
        editContent.setHint(hint);
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }
}

/*
 * Shows a dialog with a title, a length-capped EditText with a live "typed/limit" counter, and
 * confirm and cancel buttons. The constructor only stores values; the views are inflated in
 * onCreate, which runs when the dialog is first shown, so setEdit_content and setHint need that to
 * have happened. Both buttons hide the keyboard and forward to the listener from setClicklistener.
 * Neither button dismisses the dialog, so closing it is left to the listener. The window width is
 * set to 85% of the screen.
 */
package com.evlalor.xkdoctor.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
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
 * 限制字数的多行输入弹窗：标题、输入框（下方显示 已输入/上限）、保存、取消
 */
public class EditDialog extends Dialog {
    private final Context mContext;
    private final String title;
    private final String content;
    private final String confirmButtonText;
    private final String cancelButtonText;
    private final int maxLength;
    /**
     * Optional; while null, the buttons only hide the keyboard.
     */
    private ClickListenerInterface clickListenerInterface;
    private EditText editContent;
    private TextView tvCount;

    public interface ClickListenerInterface {
        void doConfirm(String edit);

        void doCancel();
    }

    /**
     * Labels that StringUtils.isEmptyWithNullStr reports as empty fall back to 确定 and 取消. Title
     * and content are kept as given and only processed in onCreate.
     */
    public EditDialog(Context context, String title, String content, String confirmButtonText, String cancelButtonText, int maxLength) {
        super(context, R.style.translucent_dialog);
        this.mContext = context;
        this.title = title;
        this.content = content;
        this.confirmButtonText = StringUtils.isEmptyWithNullStr(confirmButtonText) ? "确定" : confirmButtonText;
        this.cancelButtonText = StringUtils.isEmptyWithNullStr(cancelButtonText) ? "取消" : cancelButtonText;
        this.maxLength = maxLength;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_edit, null);
        setContentView(view);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        editContent = (EditText) view.findViewById(R.id.et_content);
        tvCount = (TextView) view.findViewById(R.id.tv_count);
        TextView tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvTitle.setText(StringUtils.processNullStr(title));
        // LengthFilter caps typed and pasted text at maxLength characters, and it also applies to
        // text set through setText.
        editContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        editContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Refreshes the counter after every edit, e.g. "12/200".
                tvCount.setText(s.length() + "/" + maxLength);
            }
        });
        // Must run after the filter is installed, so the prefilled text is capped as well.
        setEdit_content(content);
        tvConfirm.setText(confirmButtonText);
        tvCancel.setText(cancelButtonText);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.HideKeyboard(editContent);
                if (clickListenerInterface != null) {
                    // The text is trimmed, so leading and trailing spaces are dropped and an
                    // all-space entry arrives as "".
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
            // E.g. a 1080 px wide screen gives a 918 px wide dialog; the height stays as the
            // layout decides.
            lp.width = (int) (d.widthPixels * 0.85);
            window.setAttributes(lp);
        }
    }

    /**
     * 预填内容（在 show() 之后调用），超出上限的部分被截掉
     */
    public void setEdit_content(String text) {
        editContent.setText(StringUtils.processNullStr(text));
        // Puts the cursor at the end of the possibly shortened text.
        editContent.setSelection(editContent.getText().length());
        // Also set directly so the counter shows the final length after filtering, including 0 for
        // empty content.
        tvCount.setText(editContent.getText().length() + "/" + maxLength);
    }

    public void setHint(String hint) {
        editContent.setHint(hint);
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }
}

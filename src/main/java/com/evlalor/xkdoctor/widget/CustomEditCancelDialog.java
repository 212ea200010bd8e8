/*
 * Builds a dialog with a text field prefilled with strName and confirm/cancel buttons, inflated
 * from save_template_customdialog when onCreate calls init. 800 ms later the field takes focus,
 * the cursor moves to the end of any existing text and the soft keyboard opens. Confirm hides the
 * keyboard and passes the trimmed text to the listener's doConfirm. Cancel hides the keyboard,
 * calls doCancel and makes the field unfocusable. The window is sized to 90% of the screen width.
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
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.utils.KeyboardUtils;
import com.evlalor.xkdoctor.utils.StringUtils;

/**
 * 自定义edit  dialog
 */

public class CustomEditCancelDialog extends Dialog {

    protected TextView tvCancel;
    protected View vMiddle;
    protected Context mContext;
    protected String cancelButtonText;
    protected ClickListenerInterface clickListenerInterface;
    protected String title;
    protected String strName;
    private EditText editContent;
    /**
     * Decides in init whether the lly_templateTitle block is visible or gone.
     */
    private boolean showTemplateTile;
    protected String confirmButtonText;

    public interface ClickListenerInterface {
        void doCancel();

        void doConfirm(String edText);
    }

    public CustomEditCancelDialog(Context context, String title, String strName,
                                  String confirmButtonText, String cancelButtonText, boolean showTemplateTile) {
        super(context, R.style.translucent_dialog);
        this.mContext = context;
        this.title = title;
        this.strName = strName;
        this.showTemplateTile = showTemplateTile;
        this.confirmButtonText = StringUtils.isEmptyWithNullStr(confirmButtonText) ? "确认" : confirmButtonText;
        this.cancelButtonText = StringUtils.isEmptyWithNullStr(cancelButtonText) ? "取消" : cancelButtonText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views exist only after this runs, so setShowCancel must not be called before the dialog
        // is created.
        init();
    }

    public void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.save_template_customdialog, null);
        setContentView(view);
        LinearLayout lly_templateTitle = view.findViewById(R.id.lly_templateTitle);//设置标题
        if (showTemplateTile) {
            lly_templateTitle.setVisibility(View.VISIBLE);
        } else {
            lly_templateTitle.setVisibility(View.GONE);
        }
        editContent = view.findViewById(R.id.editContent);
        TextView confirm = view.findViewById(R.id.confirm);
        tvCancel = view.findViewById(R.id.cancel);
        vMiddle = view.findViewById(R.id.divideline);
        editContent.setText(StringUtils.processNullStr(strName));
        // The focus and keyboard calls run 800 ms after init instead of immediately, when the
        // dialog window is normally already showing, because the keyboard can only attach to a
        // focused view in a visible window.
        editContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                editContent.requestFocus();
                editContent.setFocusableInTouchMode(true);
                editContent.requestFocus();
                editContent.setCursorVisible(true);
                // Moves the cursor to the end of any prefilled text; for "abc" the selection is
                // set to 3. With an empty field, the call is skipped.
                if (!StringUtils.isEmptyWithNullStr(editContent.getText().toString()))
                    editContent.setSelection(editContent.getText().toString().length());
                KeyboardUtils.ShowKeyboard(editContent);
            }
        }, 800);
        confirm.setText(confirmButtonText);
        if (StringUtils.isEmptyWithNullStr(cancelButtonText)) {
            tvCancel.setVisibility(View.GONE);
            vMiddle.setVisibility(View.GONE);
        } else {
            tvCancel.setText(cancelButtonText);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    KeyboardUtils.HideKeyboard(editContent);
                    clickListenerInterface.doCancel();
                    // Clears focusability after the callback, so the field does not take focus
                    // again unless focusable is turned back on.
                    editContent.setFocusable(false);
                }
            });
        }
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.HideKeyboard(editContent);
                // Leading and trailing spaces are trimmed, so "  note " arrives as "note" and
                // blank input arrives as "". The dialog stays open unless the listener dismisses
                // it.
                clickListenerInterface.doConfirm(editContent.getText().toString().trim());
            }
        });
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            DisplayMetrics d = mContext.getResources().getDisplayMetrics();
            layoutParams.width = (int) (d.widthPixels * 0.9);
            dialogWindow.setAttributes(layoutParams);
        }
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    /**
     * Toggles the cancel button together with its divider so the remaining button does not sit
     * next to a stray separator.
     */
    public void setShowCancel(boolean show) {
        if (show) {
            tvCancel.setVisibility(View.VISIBLE);
            vMiddle.setVisibility(View.VISIBLE);
        } else {
            tvCancel.setVisibility(View.GONE);
            vMiddle.setVisibility(View.GONE);
        }
    }

    private void hintKbTwo(Context context) {
        // Hides the soft keyboard for the view that currently holds focus, and does nothing when
        // the service is unavailable or no view is focused.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && getCurrentFocus() != null)
            imm.hideSoftInputFromWindow
                    (getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
    }
}

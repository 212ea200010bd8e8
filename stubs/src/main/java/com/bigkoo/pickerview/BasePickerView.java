// Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview.view.BasePickerView): the bottom dialog
// that both pickers show: a title bar with cancel / title / submit, above the wheel columns
// (NumberPickers, each followed by its label).
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

public abstract class BasePickerView {
    protected final Context context;
    protected final Dialog dialog;
    protected final LinearLayout wheels;
    protected final TextView btnCancel, tvTitle, btnSubmit;
    private final Style style;

    BasePickerView(Context context, Style style) {
        this.context = context;
        this.style = style;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(style.titleBgColor);
        btnCancel = barText(bar, style.cancelText, style.cancelColor, 0);
        tvTitle = barText(bar, style.titleText, style.titleColor, 1);
        btnSubmit = barText(bar, style.submitText, style.submitColor, 0);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.titleSize);
        root.addView(bar);
        wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        wheels.setBackgroundColor(style.bgColor);
        root.addView(wheels);
        // The picker here is always a Dialog pinned to the bottom of the window, while the library
        // by default attaches its view to the activity's decor view and uses a dialog only when
        // asked to.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(style.outSideCancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData();
                dismiss();
            }
        });
    }

    private TextView barText(LinearLayout bar, String text, int color, float weight) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        bar.addView(tv, new LinearLayout.LayoutParams(weight > 0 ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, weight));
        return tv;
    }

    /** Adds one wheel column (and its label when there is one). */
    protected NumberPicker addWheel(String label, boolean cyclic) {
        // Columns are platform NumberPickers here, not the library's own wheel view, so
        // contentSize is applied only from API 29, where NumberPicker.setTextSize exists.
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(cyclic);
        if (Build.VERSION.SDK_INT >= 29) {
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, style.contentSize, context.getResources().getDisplayMetrics()));
        }
        wheels.addView(picker);
        if (label != null && label.length() > 0) {
            TextView tv = new TextView(context);
            tv.setText(label);
            wheels.addView(tv);
        }
        return picker;
    }

    /** Called with the submit button: hands the chosen values to the listener. */
    protected abstract void returnData();

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /** The look set on a builder. */
    static class Style {
        String cancelText = "取消", submitText = "确定", titleText = "";
        int cancelColor = 0xFF057DFF, submitColor = 0xFF057DFF, titleColor = Color.BLACK;
        int titleBgColor = 0xFFF5F5F5, bgColor = Color.WHITE;
        int titleSize = 18, contentSize = 18;
        boolean outSideCancelable = true, cyclic;
    }
}

/*
 * The clear icon sits in the right compound-drawable slot only while the field has focus and
 * non-empty text. That state is checked again on every text change and every focus change. An
 * ACTION_UP whose x falls inside the right drawable strip empties the field. Hiding the icon
 * removes it from the slot, so the touch check depends on that slot being null while hidden.
 */
package com.evlalor.xkdoctor.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.evlalor.xkdoctor.R;

/**
 * 带清除按钮的输入框：有焦点且有内容时右侧显示清除图标，点击图标清空内容
 */
public class DeletableEditText extends EditText {
    /**
     * Taken from a right drawable set in the layout if there is one, otherwise from the app's
     * delete drawable.
     */
    private Drawable mClearDrawable;

    public DeletableEditText(Context context) {
        this(context, null);
    }

    public DeletableEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public DeletableEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Index 2 is the right slot, since compound drawables come in left, top, right, bottom
        // order.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = ContextCompat.getDrawable(context, R.drawable.i_delete_doctor);
        }
        // 18dp in pixels, e.g. 54 px at density 3.0. Bounds must be set here because
        // setCompoundDrawables uses the drawable's existing bounds.
        int size = (int) (18 * getResources().getDisplayMetrics().density);
        mClearDrawable.setBounds(0, 0, size, size);
        // Starts hidden because the field has no focus yet during construction.
        setClearIconVisible(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setClearIconVisible(hasFocus() && s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Uses the new focus flag: losing focus always hides the icon, and gaining it shows the
        // icon only if text is already present.
        setClearIconVisible(focused && getText().length() > 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit area lies between the start of the total right padding and the plain right
        // padding, which covers the icon plus its drawable padding. E.g. width 600, total right
        // padding 80 and right padding 20 give x in (520, 580). Consuming the event keeps the tap
        // from moving the cursor.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()
                && event.getX() < getWidth() - getPaddingRight()) {
            // Clearing fires onTextChanged with length 0, which hides the icon again.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // The other three slots are passed back unchanged, so drawables set on the left, top or
        // bottom survive.
        setCompoundDrawables(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }
}

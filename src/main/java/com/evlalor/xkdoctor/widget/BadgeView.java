/*
 * TextView that styles itself in the constructor as a centered white 10sp label on a red rounded
 * pill. The setters only store the count, suffix and show flag, so callers must call redraw
 * afterwards to update the text.
 */
package com.evlalor.xkdoctor.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 未读数角标：红底白字的圆角标记，超过 99 显示 "99" 加后缀（如 "99+"）；不显示数字时是一个小红点
 */
public class BadgeView extends TextView {
    private static final int MAX_NUM = 99;
    private int mBadgeNum;
    private String mBadgeNumPre = "";
    private boolean mShowNum = true;

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        // 4dp of horizontal padding converted to pixels; the vertical padding is zero, so the
        // height follows the text.
        int padding = (int) (4 * getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#FF3B30"));
        // A radius far larger than the view rounds both ends completely.
        background.setCornerRadius(100 * getResources().getDisplayMetrics().density);
        setBackground(background);
    }

    public void setBadgeNum(int badgeNum) {
        mBadgeNum = badgeNum;
    }

    /**
     * 数字超过 99 时跟在 "99" 后面的符号
     */
    public void setBadgeNumPre(String badgeNumPre) {
        mBadgeNumPre = badgeNumPre == null ? "" : badgeNumPre;
    }

    public void setShowNum(boolean showNum) {
        mShowNum = showNum;
    }

    /**
     * 按当前的数字和设置刷新显示
     */
    public void redraw() {
        // Empty text leaves only the red background as a dot; zero, negative and hidden counts all
        // end here.
        if (!mShowNum || mBadgeNum <= 0) {
            setText("");
        } else if (mBadgeNum > MAX_NUM) {
            // Example: 150 with the suffix "+" shows "99+"; with the default empty suffix it shows
            // "99".
            setText(MAX_NUM + mBadgeNumPre);
        } else {
            setText(String.valueOf(mBadgeNum));
        }
    }

    /**
     * 角标相对原位置的偏移（像素）
     */
    public void setBadgeLocation(int x, int y) {
        setTranslationX(x);
        setTranslationY(y);
    }
}

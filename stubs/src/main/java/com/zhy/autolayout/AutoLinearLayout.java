// Stand-in for AutoLayout (com.zhy.autolayout.AutoLinearLayout): a LinearLayout. The library
// rescaled sizes written in design pixels; this project's layouts are written in dp, which Android
// already scales to the screen, so it lays out exactly as its base.
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AutoLinearLayout extends LinearLayout {
    public AutoLinearLayout(Context context) {
        super(context);
    }

    public AutoLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

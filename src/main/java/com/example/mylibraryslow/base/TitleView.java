/*
 * Title bar view that inflates its own layout and exposes the back, title and right-side text
 * views and the right-side group. Callers change them through the getters. The back view starts
 * with a listener that finishes the hosting Activity.
 */
package com.example.mylibraryslow.base;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.mylibraryslow.R;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * 标题栏: 返回、标题、右侧文字 (右侧区域可整体隐藏); 返回默认关闭当前页面
 */
public class TitleView extends AutoRelativeLayout {
    private TextView backTv;
    private TextView tvTitle;
    private TextView rightTv;
    private ViewGroup rightViewGroup;

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with attachToRoot true puts the layout's views directly under this view, so
        // the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.slow_title_view, this, true);
        backTv = (TextView) findViewById(R.id.slow_title_back);
        tvTitle = (TextView) findViewById(R.id.slow_title_text);
        rightTv = (TextView) findViewById(R.id.slow_title_right);
        rightViewGroup = (ViewGroup) findViewById(R.id.slow_title_right_group);
        // 默认返回即关闭当前页面, 页面可另设监听
        backTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The default back action does something only when the view's context is itself an
                // Activity. Inside any other context, such as a wrapper around an Activity, a tap
                // does nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
    }

    /**
     * Calling setOnClickListener on the returned view replaces the default finish behaviour.
     */
    public TextView getBackTv() {
        return backTv;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public TextView getRightTv() {
        return rightTv;
    }

    /**
     * Hiding or showing this group affects the whole right-hand area at once, not just the right
     * text.
     */
    public ViewGroup getRightViewGroup() {
        return rightViewGroup;
    }

    /**
     * Sets only the centre title. The back and right texts are changed through their getters.
     */
    public void setText(CharSequence title) {
        tvTitle.setText(title);
    }
}

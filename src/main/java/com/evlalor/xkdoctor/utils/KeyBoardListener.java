/*
 * Shrinks an activity's content view so it ends above the soft keyboard. init must run after the
 * content view is set: it takes the first child of android.R.id.content, keeps its FrameLayout
 * params and registers a global layout listener. Each layout pass compares the visible window
 * height with the root view height and sets the child's height to the visible part, or back to
 * MATCH_PARENT.
 */
package com.evlalor.xkdoctor.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * H5 全屏界面的软键盘监听：键盘弹出时把内容高度缩到可见区域，输入框不被遮住
 */
public class KeyBoardListener {
    private final Activity activity;
    private View mChildOfContent;
    private FrameLayout.LayoutParams frameLayoutParams;
    /**
     * Last visible height acted on; it starts at 0, so the first layout pass always runs the
     * check.
     */
    private int usableHeightPrevious;

    public static KeyBoardListener getInstance(Activity activity) {
        return new KeyBoardListener(activity);
    }

    private KeyBoardListener(Activity activity) {
        this.activity = activity;
    }

    public void init() {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        // The casts require the content container to be a FrameLayout with at least one child
        // whose params are FrameLayout.LayoutParams.
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        int usableHeightNow = r.bottom - r.top;
        // Reacts only to a change in visible height, so the layout pass started by requestLayout
        // below does not resize again.
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // More than a quarter of the root height hidden counts as a keyboard: a 2000-pixel
            // root with 1200 visible hides 800, which is over 500, so height becomes 1200; a
            // smaller gap restores MATCH_PARENT.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                frameLayoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            }
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }
}

/*
 * Both touch entry points of ViewPager are wrapped in the same guard: any IllegalArgumentException
 * from the base class is swallowed and the event is reported as not consumed. Paging works as
 * usual until such an exception occurs.
 */
package com.evlalor.xkdoctor.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 看大图用的 ViewPager：图片缩放的多点触控会让 ViewPager 抛出 "pointerIndex out of range"，在此吞掉
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here means the pager does not intercept, so the child view, such as a
        // zoomable image, keeps receiving the gesture.
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The same guard applies once the pager owns the gesture: a failing event is reported
        // unconsumed instead of propagating.
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}

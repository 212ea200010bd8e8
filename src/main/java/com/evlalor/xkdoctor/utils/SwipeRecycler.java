/*
 * Lets list rows that are wider than the screen be dragged sideways to reveal the extra width as a
 * menu. onInterceptTouchEvent claims horizontal drags on such rows. onTouchEvent then scrolls the
 * row with the finger and, on release, starts a Scroller snap to fully open or fully closed.
 * computeScroll plays the snap out frame by frame.
 */
package com.evlalor.xkdoctor.utils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

/**
 * 可左滑出菜单的列表：条目比屏幕宽（多出的部分是菜单），横向拖动条目时滚动条目内容把菜单露出来，
 * 松手时超过一半就完全展开，否则收起；同一时刻只展开一条
 */
public class SwipeRecycler extends RecyclerView {
    private final Scroller mScroller;
    private final int mTouchSlop;
    private View mTouchItem;
    private View mOpenItem;
    /**
     * Row the Scroller is animating; it is kept apart from mTouchItem so that a new touch does not
     * redirect an animation already in progress.
     */
    private View mScrollingItem;
    private int mDownX, mDownY, mLastX;
    private boolean mDragging;

    public SwipeRecycler(Context context) {
        this(context, null);
    }

    public SwipeRecycler(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeRecycler(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    public int dp2px(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 收起已展开的条目
     */
    public void closeEx() {
        if (mOpenItem != null) {
            // Stops any running snap so it cannot scroll the row open again after it is reset.
            mScroller.forceFinished(true);
            mOpenItem.scrollTo(0, 0);
            mOpenItem = null;
        }
    }

    private int menuWidth(View item) {
        // The menu width is how much wider the row is than the screen; e.g. a 1280 px row on a
        // 1080 px screen gives 200, and rows no wider give 0 and never swipe.
        return Math.max(0, item.getWidth() - getScreenWidth());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        int x = (int) e.getX();
        int y = (int) e.getY();
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = x;
                mDownY = y;
                mDragging = false;
                mTouchItem = findChildViewUnder(x, y);
                // Touching a different row, or empty space (null), collapses the open row at once;
                // touching the open row keeps it so it can be dragged back.
                if (mOpenItem != null && mOpenItem != mTouchItem) {
                    closeEx();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int dx = Math.abs(x - mDownX);
                // Claims only moves that pass the slop and are more horizontal than vertical;
                // mLastX restarts here so the slop distance is not applied as scroll.
                if (mTouchItem != null && menuWidth(mTouchItem) > 0 && dx > mTouchSlop && dx > Math.abs(y - mDownY)) {
                    mDragging = true;
                    mLastX = x;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!mDragging || mTouchItem == null) {
            return super.onTouchEvent(e);
        }
        int x = (int) e.getX();
        int menuWidth = menuWidth(mTouchItem);
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // A finger moving left lowers x and raises scrollX, which reveals the menu; e.g.
                // with menuWidth 200 and scrollX 150, an 80 px move left gives 230, clamped to
                // 200.
                int scrollX = mTouchItem.getScrollX() + (mLastX - x);
                mTouchItem.scrollTo(Math.max(0, Math.min(menuWidth, scrollX)), 0);
                mLastX = x;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int current = mTouchItem.getScrollX();
                // Past half opens fully: with menuWidth 200, scrollX 120 snaps to 200 over 200 ms,
                // while 90 snaps back to 0.
                int target = current > menuWidth / 2 ? menuWidth : 0;
                mScrollingItem = mTouchItem;
                mScroller.startScroll(current, 0, target - current, 0, 200);
                mOpenItem = target > 0 ? mTouchItem : null;
                mDragging = false;
                invalidate();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        // Each frame moves the row to the Scroller's position and asks for another frame until the
        // animation ends.
        if (mScrollingItem != null && mScroller.computeScrollOffset()) {
            mScrollingItem.scrollTo(mScroller.getCurrX(), 0);
            postInvalidate();
        }
    }
}

/*
 * A RecyclerView that draws one extra header view over its items without adding it as a child.
 * onMeasure measures the header, onLayout places it at the top, and dispatchDraw draws it after
 * the items when it is flagged visible. The caller has to pass the first visible position to
 * configureHeaderView whenever that position changes. The adapter, which has to implement
 * PinnedHeaderAdapter, then decides whether the header is hidden, shown or pushed up, and fills it
 * through configurePinnedHeader. Because the header is never attached, touches are not routed to
 * it.
 */
package com.evlalor.xkdoctor.widget.recyclerView;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * 顶部固定分组头的列表：滚动时由适配器决定分组头的状态（隐藏 / 显示 / 被下一组顶起）
 */
public class PinnedHeaderRecyclerView extends RecyclerView {

    public interface PinnedHeaderAdapter {
        int PINNED_HEADER_GONE = 0;
        int PINNED_HEADER_VISIBLE = 1;
        int PINNED_HEADER_PUSHED_UP = 2;

        /**
         * 第 position 项在顶部时分组头的状态：0 隐藏，1 显示，2 被顶起
         */
        int getPinnedHeaderState(int position);

        /**
         * alpha runs from 0 to 255: 255 when the header is fully shown, lower as it is pushed off.
         */
        void configurePinnedHeader(View header, int position, int alpha);
    }

    private static final int MAX_ALPHA = 255;
    /**
     * Never added as a child, so only this class measures, lays out and draws it.
     */
    private View mHeaderView;
    /**
     * Set only by configureHeaderView and false at first, so nothing is drawn before the first
     * call.
     */
    private boolean mHeaderViewVisible;
    private int mHeaderViewWidth;
    private int mHeaderViewHeight;

    public PinnedHeaderRecyclerView(Context context) {
        super(context);
    }

    public PinnedHeaderRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedHeaderRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setPinnedHeaderView(View view) {
        mHeaderView = view;
        if (mHeaderView != null) {
            setFadingEdgeLength(0);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mHeaderView != null) {
            // Measured with the list's own specs. The header needs LayoutParams, because
            // measureChild reads them.
            measureChild(mHeaderView, widthMeasureSpec, heightMeasureSpec);
            mHeaderViewWidth = mHeaderView.getMeasuredWidth();
            mHeaderViewHeight = mHeaderView.getMeasuredHeight();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mHeaderView != null) {
            // Default place at the top; configureHeaderView moves it when the header is pushed up.
            mHeaderView.layout(0, 0, mHeaderViewWidth, mHeaderViewHeight);
        }
    }

    /**
     * 按第一个可见项刷新分组头
     */
    public void configureHeaderView(int position) {
        // Does nothing without a header or when the adapter does not implement
        // PinnedHeaderAdapter.
        if (mHeaderView == null || !(getAdapter() instanceof PinnedHeaderAdapter)) {
            return;
        }
        PinnedHeaderAdapter adapter = (PinnedHeaderAdapter) getAdapter();
        switch (adapter.getPinnedHeaderState(position)) {
            case PinnedHeaderAdapter.PINNED_HEADER_GONE:
                mHeaderViewVisible = false;
                break;
            case PinnedHeaderAdapter.PINNED_HEADER_VISIBLE:
                adapter.configurePinnedHeader(mHeaderView, position, MAX_ALPHA);
                // Laid out again only if an earlier push-up left it shifted.
                if (mHeaderView.getTop() != 0) {
                    mHeaderView.layout(0, 0, mHeaderViewWidth, mHeaderViewHeight);
                }
                mHeaderViewVisible = true;
                break;
            case PinnedHeaderAdapter.PINNED_HEADER_PUSHED_UP:
                // The bottom edge of the topmost attached item decides how far the header is
                // pushed.
                View firstView = getChildAt(0);
                if (firstView == null) {
                    break;
                }
                int bottom = firstView.getBottom();
                int headerHeight = mHeaderView.getHeight();
                int y;
                int alpha;
                // E.g. headerHeight 60 and bottom 45 give y = -15 and alpha 255*45/60 = 191;
                // bottom 0 gives y = -60 and alpha 0.
                if (bottom < headerHeight) {
                    y = bottom - headerHeight;
                    alpha = MAX_ALPHA * (headerHeight + y) / headerHeight;
                } else {
                    y = 0;
                    alpha = MAX_ALPHA;
                }
                adapter.configurePinnedHeader(mHeaderView, position, alpha);
                // Laid out again only when the offset changed, so repeated calls at the same
                // position skip layout.
                if (mHeaderView.getTop() != y) {
                    mHeaderView.layout(0, y, mHeaderViewWidth, mHeaderViewHeight + y);
                }
                mHeaderViewVisible = true;
                break;
            default:
                break;
        }
        // Invalidated in every state, so dispatchDraw picks up the new visibility and offset.
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mHeaderViewVisible && mHeaderView != null) {
            // Drawn after the items so it sits on top of them.
            drawChild(canvas, mHeaderView, getDrawingTime());
        }
    }
}

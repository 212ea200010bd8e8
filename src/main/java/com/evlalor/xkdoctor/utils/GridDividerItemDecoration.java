/*
 * Draws solid grid lines in a RecyclerView. getItemOffsets reserves mDividerWidth pixels to the
 * right of and below every item, and onDraw paints into that reserved space for each attached
 * child, using the one paint built in the constructor.
 */
package com.evlalor.xkdoctor.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格分割线：每个格子的右边和下边各画一条 dividerWidth 像素宽的线
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int mDividerWidth;
    private final Paint mPaint;

    public GridDividerItemDecoration(int dividerWidth, int color) {
        mDividerWidth = dividerWidth;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only right and bottom are inset, so the first row and the first column get no line above
        // or to their left.
        outRect.set(0, 0, mDividerWidth, mDividerWidth);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Edges are widened by the item margins so the lines sit just outside the margin box,
            // where the offsets were reserved; the bottom bar runs mDividerWidth past right to
            // fill the corner, so width 2 and right 100 give a bottom bar ending at 102.
            int left = child.getLeft() - params.leftMargin;
            int top = child.getTop() - params.topMargin;
            int right = child.getRight() + params.rightMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            // 下边
            c.drawRect(left, bottom, right + mDividerWidth, bottom + mDividerWidth, mPaint);
            // 右边
            c.drawRect(right, top, right + mDividerWidth, bottom, mPaint);
        }
    }
}

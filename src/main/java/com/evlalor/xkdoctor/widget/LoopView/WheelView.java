/*
 * A ScrollView holds a vertical LinearLayout of fixed-height TextViews, and its own height is
 * forced to three rows so the middle row marks the selection. items holds the caller's list plus
 * OFFSET blank entries at each end. selectedIndex counts only the caller's entries, so selection i
 * is child i + OFFSET. Scrolling recomputes selectedIndex from the offset and recolours the rows.
 * After a touch ends, a delayed task waits for any fling to stop, snaps to the selected row and
 * calls the listener. setSeletion changes the selection without calling it.
 */
package com.evlalor.xkdoctor.widget.LoopView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：一列文字上下滚动，停下时对齐到最近的一项，中间一行为选中项（上下各多显示 OFFSET 行）
 */
public class WheelView extends ScrollView {
    /**
     * Number of rows shown above and below the centre, and also the number of blank padding
     * entries at each end.
     */
    private static final int OFFSET = 1;
    /**
     * With OFFSET 1 the view is 3 rows tall.
     */
    private static final int DISPLAY_COUNT = OFFSET * 2 + 1;
    private static final int COLOR_SELECTED = Color.parseColor("#333333");
    private static final int COLOR_NORMAL = Color.parseColor("#BBBBBB");

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private final LinearLayout views;
    private final List<String> items = new ArrayList<>();
    private final int itemHeight;
    private int selectedIndex;
    private OnWheelViewListener onWheelViewListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
        // 40dp per row, e.g. 120 px at density 3.0, which makes the view 360 px tall.
        itemHeight = (int) (40 * getResources().getDisplayMetrics().density);
    }

    public void setItems(List<String> list) {
        items.clear();
        // 首尾各补 OFFSET 个空行，第一项和最后一项也能滚到中间
        for (int i = 0; i < OFFSET; i++) {
            items.add("");
        }
        items.addAll(list);
        for (int i = 0; i < OFFSET; i++) {
            items.add("");
        }
        views.removeAllViews();
        for (String item : items) {
            views.addView(createView(item));
        }
        // Resets to the first real item without scrolling; callers restore a position with
        // setSeletion.
        selectedIndex = 0;
        refreshItemView();
    }

    private TextView createView(String item) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tv.setText(item);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is measured normally, but the height is fixed exactly, ignoring the parent's
        // height spec.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight * DISPLAY_COUNT, MeasureSpec.EXACTLY));
    }

    /**
     * 选中第 position 项（不含补的空行）
     */
    public void setSeletion(final int position) {
        // Valid positions run from 0 to the real item count minus 1. E.g. 5 items make
        // items.size() 7, so 0 to 4 are accepted and anything else is silently ignored.
        if (position < 0 || position >= items.size() - OFFSET * 2) {
            return;
        }
        selectedIndex = position;
        refreshItemView();
        // Posted so the scroll runs after layout, when the rows exist and ScrollView will not
        // clamp the offset short.
        post(new Runnable() {
            @Override
            public void run() {
                // Putting row i's top at i * itemHeight centres it, because the padding row fills
                // the top slot.
                scrollTo(0, position * itemHeight);
            }
        });
    }

    public String getSeletedItem() {
        // Returns "" when there are no real items, either before setItems or after setItems with
        // an empty list.
        return items.size() > OFFSET * 2 ? items.get(selectedIndex + OFFSET) : "";
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Picks the row nearest the offset: with itemHeight 120, t 170 rounds 1.42 to 1 and t 190
        // rounds 1.58 to 2.
        int index = Math.round((float) t / itemHeight);
        int max = items.size() - OFFSET * 2 - 1;
        // Clamped to the real range; with no real items max is -1 and the index becomes 0.
        index = Math.max(0, Math.min(max, index));
        if (index != selectedIndex) {
            selectedIndex = index;
            refreshItemView();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean result = super.onTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // The snap runs 300 ms after the finger lifts, and snapTask detects any fling still
            // running at that point.
            postDelayed(snapTask, 300);
        }
        return result;
    }

    /**
     * 惯性滚动停下后对齐到选中项并回调
     */
    private final Runnable snapTask = new Runnable() {
        // Scroll offset from the previous check; -1 marks that no sample has been taken yet.
        private int lastY = -1;

        @Override
        public void run() {
            int y = getScrollY();
            // Polls every 50 ms until two reads in a row match, which counts as the scroll having
            // stopped.
            if (y != lastY) {
                lastY = y;
                postDelayed(this, 50);
                return;
            }
            // Reset so the next touch starts a fresh wait.
            lastY = -1;
            // smoothScrollTo goes back through onScrollChanged, which computes the same index, so
            // the selection holds.
            smoothScrollTo(0, selectedIndex * itemHeight);
            if (onWheelViewListener != null) {
                onWheelViewListener.onSelected(selectedIndex, getSeletedItem());
            }
        }
    };

    private void refreshItemView() {
        // Child i corresponds to items entry i, so the highlighted row is child selectedIndex +
        // OFFSET.
        for (int i = 0; i < views.getChildCount(); i++) {
            View child = views.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(i == selectedIndex + OFFSET ? COLOR_SELECTED : COLOR_NORMAL);
            }
        }
    }
}

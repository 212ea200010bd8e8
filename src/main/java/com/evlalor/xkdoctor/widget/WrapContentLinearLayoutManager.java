/*
 * A LinearLayoutManager whose layout pass catches IndexOutOfBoundsException, prints it and
 * returns, so the RecyclerView skips that pass instead of crashing. Everything else is
 * LinearLayoutManager's behaviour.
 */
package com.evlalor.xkdoctor.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 数据变化与刷新不同步时 RecyclerView 会抛出 "Inconsistency detected" 的 IndexOutOfBoundsException，在布局时吞掉
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // On failure the pass stops partway; the next layout request tries again.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}

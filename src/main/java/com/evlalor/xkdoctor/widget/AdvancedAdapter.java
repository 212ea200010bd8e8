/*
 * Base RecyclerView adapter that places fixed header views before the subclass's data items and
 * footer views after them. Each header and footer gets its own view type, counted up from a
 * negative base, so onCreateViewHolder can map a type back to its view; any other type goes to the
 * subclass. Positions passed to the subclass are shifted to leave out the headers. Adding a header
 * or footer refreshes the whole list.
 */
package com.evlalor.xkdoctor.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 可加头部、尾部的 RecyclerView 适配器：子类只处理数据项（位置从 0 开始，不含头部），
 * 头部排在最前，尾部排在最后
 */
public abstract class AdvancedAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Header types run upward from MIN_VALUE and footer types upward from MIN_VALUE/2. Subclass
     * view types must avoid both ranges, or they would be taken for fixed views.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE / 2;

    private final List<View> mHeaderViews = new ArrayList<>();
    private final List<View> mFooterViews = new ArrayList<>();

    protected abstract RecyclerView.ViewHolder onCreateAdvanceViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindAdvanceViewHolder(VH holder, int position);

    public abstract int getAdvanceCount();

    public abstract int getAdvanceViewType(int position);

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        mFooterViews.add(view);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mHeaderViews.size() + getAdvanceCount() + mFooterViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        int headers = mHeaderViews.size();
        if (position < headers) {
            // Example: with two headers, position 1 gets type MIN_VALUE + 1.
            return TYPE_HEADER + position;
        }
        int dataPosition = position - headers;
        if (dataPosition < getAdvanceCount()) {
            return getAdvanceViewType(dataPosition);
        }
        // Footer index is the position past the data. Example: with 2 headers and 5 items,
        // position 7 gives dataPosition 5 and footer 0, so the type is MIN_VALUE/2.
        return TYPE_FOOTER + dataPosition - getAdvanceCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The range checks recover which header or footer a type names; for example, type
        // MIN_VALUE + 1 maps to header index 1.
        if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + mHeaderViews.size()) {
            return new FixedViewHolder(mHeaderViews.get(viewType - TYPE_HEADER));
        }
        if (viewType >= TYPE_FOOTER && viewType < TYPE_FOOTER + mFooterViews.size()) {
            return new FixedViewHolder(mFooterViews.get(viewType - TYPE_FOOTER));
        }
        return onCreateAdvanceViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Fixed views are used as given and are not bound.
        if (holder instanceof FixedViewHolder) {
            return;
        }
        // The cast assumes onCreateAdvanceViewHolder returned a VH.
        onBindAdvanceViewHolder((VH) holder, position - mHeaderViews.size());
    }

    /**
     * 头部、尾部的 ViewHolder，没有布局参数的按整行宽度显示
     */
    private static class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
            // Layout params that are already set are kept, so a caller can size a header or footer
            // itself.
            if (itemView.getLayoutParams() == null) {
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }
}

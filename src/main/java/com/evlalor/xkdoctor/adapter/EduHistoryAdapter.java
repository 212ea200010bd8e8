/*
 * Shows learning history grouped by time: each outer row has a time header, a divider, and a
 * nested RecyclerView of the media entries for that group. Each bind builds a fresh
 * EduHistoryInnerAdapter for the group's media list. The inner adapter's click callback is turned
 * into a call to onItemInnerClick on this adapter's listener, so the outer owner receives only the
 * tapped media model. Creating and binding the rows is delegated through AdvancedAdapter's
 * onCreateAdvanceViewHolder, onBindAdvanceViewHolder and getAdvanceCount hooks.
 */
package com.evlalor.xkdoctor.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.model.EduHistoryModel;
import com.evlalor.xkdoctor.model.OnlineListModel;
import com.evlalor.xkdoctor.widget.AdvancedAdapter;

import java.util.List;

public class EduHistoryAdapter extends AdvancedAdapter<EduHistoryAdapter.CustomHolder> {
    private Context mContext;
    private List<EduHistoryModel> mDataList;
    private ItemClickInterface mListener;

    public interface ItemClickInterface {
        void onItemClick(EduHistoryModel data, int position, int parentPosition, int action, View view);

        void onItemInnerClick(OnlineListModel itemData);
    }

    /**
     * 构造方法
     */
    public EduHistoryAdapter(Context context, List<EduHistoryModel> dataList, ItemClickInterface listener) {
        this.mContext = context;
        this.mDataList = dataList;
        this.mListener = listener;
    }

    public void setDataList(List<EduHistoryModel> dataList) {
        this.mDataList = dataList;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateAdvanceViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_edu_history, parent, false);
        return new CustomHolder(itemView);
    }

    @Override
    protected void onBindAdvanceViewHolder(CustomHolder holder, final int position) {
        final EduHistoryModel itemData = mDataList.get(position);

        if (itemData != null) {
            //time
            holder.tv_time.setText(itemData.getTime());
            // The divider is hidden on the first group and shown on all others, so it only appears
            // between groups.
            if (position == 0) {
                holder.view_line.setVisibility(View.GONE);
            } else {
                holder.view_line.setVisibility(View.VISIBLE);
            }

            //inner  recyclerview
            final List<OnlineListModel> mediaLogList = itemData.getEduMediaLog();
            if (mediaLogList != null && mediaLogList.size() > 0) {
                holder.recyclerview_inner.setVisibility(View.VISIBLE);
                // Each bind sets a new LinearLayoutManager and a new inner adapter, replacing the
                // ones from any earlier bind of this holder.
                holder.recyclerview_inner.setLayoutManager(new LinearLayoutManager(mContext));
                EduHistoryInnerAdapter adapter = new EduHistoryInnerAdapter(mContext, mediaLogList, new EduHistoryInnerAdapter.ItemClickInterface() {
                    @Override
                    public void onItemClick(OnlineListModel itemData, int position, int parentPosition) {
                        //内部条目点击
                        if (null != mListener && null != mDataList) {
                            // The inner position and parentPosition are dropped; only the media
                            // model reaches the outer listener.
                            mListener.onItemInnerClick(itemData);
                        }
                    }
                });
                holder.recyclerview_inner.setAdapter(adapter);
            } else {
                // A null or empty media list hides the nested list, leaving only the time header.
                holder.recyclerview_inner.setVisibility(View.GONE);

            }
        }
    }

    @Override
    public int getAdvanceCount() {
        // A null list counts as zero groups.
        return mDataList != null ? mDataList.size() : 0;
    }

    @Override
    public int getAdvanceViewType(int position) {
        // The position itself is returned as the view type, so each row's type differs from every
        // other row's.
        return position;
    }

    public class CustomHolder extends RecyclerView.ViewHolder {
        View view_line;
        TextView tv_time;
        RecyclerView recyclerview_inner;

        CustomHolder(View view) {
            super(view);
            view_line = view.findViewById(R.id.view_line);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            recyclerview_inner = (RecyclerView) view.findViewById(R.id.recyclerview_inner);
        }
    }
}

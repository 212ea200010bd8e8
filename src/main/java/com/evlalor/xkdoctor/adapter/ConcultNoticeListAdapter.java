/*
 * Shows consultation notices as a RecyclerView list, one row per SendConsultNoticeModel, built
 * from item_consultnotice_list. Binding turns each numeric status into a coloured label. Cancelled
 * items also show their close remark, and not-started items show a red dot when the list type is
 * 2. A tap on the whole row goes to ItemClickInterface with click type -1 and the row view id.
 * setDataList only swaps the list reference, so the caller must also call a RecyclerView notify
 * method before the rows change.
 */
package com.evlalor.xkdoctor.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.model.consult.SendConsultNoticeModel;
import com.evlalor.xkdoctor.utils.StringUtils;

import java.util.List;

/**
 * @Description:通知列表Adapter
 */
public class ConcultNoticeListAdapter extends RecyclerView.Adapter<ConcultNoticeListAdapter.CustomHolder> {

    private Context mContext;//上下文
    private List<SendConsultNoticeModel> mDataList;//列表
    private ConcultNoticeListAdapter.ItemClickInterface mListener;
    /**
     * The constructor always overwrites the default of 1. Only the value 2 changes binding, by
     * allowing the red dot on not-started rows.
     */
    private int mPullType = 1;//列表类型，为2时未开始的条目显示小红点

    public ConcultNoticeListAdapter(Context context, List<SendConsultNoticeModel> dataList, ConcultNoticeListAdapter.ItemClickInterface listener, int pullType) {
        this.mContext = context;
        this.mDataList = dataList;
        this.mListener = listener;
        this.mPullType = pullType;
    }

    /**
     * Replaces the backing list without notifying the adapter. getItemCount reads the new size
     * only on the next layout pass or notify call.
     */
    public void setDataList(List<SendConsultNoticeModel> dataList) {
        this.mDataList = dataList;
    }

    @Override
    public ConcultNoticeListAdapter.CustomHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_consultnotice_list, parent, false);
        ConcultNoticeListAdapter.CustomHolder holder = new ConcultNoticeListAdapter.CustomHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(ConcultNoticeListAdapter.CustomHolder holder, final int position) {
        // getItemCount returns 0 for a null list, so this get runs only when mDataList is non-null
        // and position is within its size.
        final SendConsultNoticeModel itemData = mDataList.get(position);
        if (itemData != null) {
            // Holders are recycled, so both optional views are hidden before every bind. Without
            // this, a row reused from a cancelled item would keep its cancel box, and a row reused
            // from a red-dot item would keep its dot.
            holder.lay_cancelView.setVisibility(View.GONE);
            holder.tv_redDot.setVisibility(View.GONE);
            // Status 80 is shown as completed, 90 as cancelled and 20 as in progress. Every other
            // value, such as 0 or 10, falls to the final not-started branch.
            if (80 == itemData.getStatus()) {
                holder.tv_passStates.setText("已完成");
                holder.tv_passStates.setTextColor(ContextCompat.getColor(mContext,R.color.color_grey_999999));
            }else if (90 == itemData.getStatus()) {
                holder.tv_passStates.setText("已取消");
                holder.tv_passStates.setTextColor(ContextCompat.getColor(mContext,R.color.c_ff4c4c));
                holder.lay_cancelView.setVisibility(View.VISIBLE);
                // The close remark is passed to the view unchanged, unlike the start time, which
                // goes through processNullStr.
                holder.tv_cancelContent.setText(itemData.getCloseRemark());
            }else if (20 == itemData.getStatus()) {
                //进行中
                holder.tv_passStates.setTextColor(ContextCompat.getColor(mContext, R.color.blue_4785ff));
                holder.tv_passStates.setText("进行中");
            }else {
                //未开始
                holder.tv_passStates.setTextColor(ContextCompat.getColor(mContext, R.color.c_ff8833));
                holder.tv_passStates.setText("未开始");
                //小红点，只有列表类型为2时才显示
                if (2 == mPullType){
                    holder.tv_redDot.setVisibility(View.VISIBLE);
                }
            }
            //时间
            holder.tv_timeStr.setText(StringUtils.processNullStr(itemData.getStartTime()));


            // A new listener is set on every bind and replaces the one from the holder's previous
            // item. It captures this bind's item and position.
            holder.lay_itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null && mDataList != null){
                        // -1 as click type together with R.id.lay_itemView tells the listener the
                        // whole row was tapped, not a child control.
                        mListener.onItemClick(itemData,position,-1,R.id.lay_itemView);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields 0 rows, which keeps onBindViewHolder from ever reading it.
        return mDataList != null ? mDataList.size() : 0;
    }

    /**
     * Caches the row's child views once per inflated layout, so binding does not repeat
     * findViewById.
     */
    public class CustomHolder extends RecyclerView.ViewHolder {

        View lay_itemView;
        TextView tv_titleName;
        TextView tv_passStates;
        TextView tv_timeStr;//通知时间
        View lay_cancelView;//取消描述的外层view
        TextView tv_cancelContent;//取消的描述
        TextView tv_redDot;//小红点

        CustomHolder(View view) {
            super(view);
            //整个clickitem
            lay_itemView = (View) view.findViewById(R.id.lay_itemView);
            //标题
            tv_titleName = (TextView) view.findViewById(R.id.tv_titleName);
            //状态
            tv_passStates = (TextView) view.findViewById(R.id.tv_States);
            //取消理由
            lay_cancelView = (View) view.findViewById(R.id.lay_cancelView);
            tv_cancelContent = (TextView) view.findViewById(R.id.tv_cancelContent);

            //时间
            tv_timeStr = (TextView) view.findViewById(R.id.tv_timeStr);
            //小红点
            tv_redDot = (TextView) view.findViewById(R.id.tv_redDot);

        }
    }

    /**
     * Callback for row taps. The id argument names the view that was tapped, so one listener can
     * serve several controls.
     */
    public interface ItemClickInterface {
        /**
         * 列表item的点击事件
         *
         * @param sendConsultNoticeModel
         * @param position                   点击的位置
         * @param click_type                 点击的类型
         * @param id                         id,主要用于点击具体哪个控件的时候
         */
        void onItemClick(SendConsultNoticeModel sendConsultNoticeModel, int position, int click_type, int id);
    }
}

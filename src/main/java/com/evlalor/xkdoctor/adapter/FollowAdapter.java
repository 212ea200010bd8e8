/*
 * Lists candidate follow-up questions by name, each with a check box, built from
 * ChoseQuestionModel items. The adapter keeps no selection state and never sets the check box. A
 * row tap and a check box tap are both passed to the listener with the question, its index and the
 * tapped view's id, so the host decides what each one means.
 */
package com.evlalor.xkdoctor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.model.follow.ChoseQuestionModel;

import java.util.List;

/**
 * 描述:选择问题适配器
 */
public class FollowAdapter extends RecyclerView.Adapter<FollowAdapter.CustomHolder> {
    /**
     * 上下文
     */
    private Context mContext;
    /**
     * 数据源
     */
    private List<ChoseQuestionModel> mDataList;
    /**
     * 监听器
     */
    private ItemClickInterface mListener;

    public FollowAdapter(Context mContext, List<ChoseQuestionModel> mDataList, ItemClickInterface listener) {
        this.mContext = mContext;
        this.mDataList = mDataList;
        mListener = listener;
    }

    /**
     * 设置新的数据源
     *
     * @param newDataList 新的数据源
     */
    public void setDataList(List<ChoseQuestionModel> newDataList) {
        // Only the reference is swapped, so the caller notifies the adapter before the new list
        // appears.
        mDataList = newDataList;
    }

    @Override
    public CustomHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.item_follow, parent, false);
        return new CustomHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomHolder holder, int position) {
        final ChoseQuestionModel itemData = mDataList.get(position);
        if (null != itemData) {
            holder.tv_name.setText(itemData.getQuestionName());//问题名

            //当前项的视图
            holder.lay_itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != mListener && null != mDataList) {
                        // The id argument lets the listener tell a row tap apart from a check box
                        // tap.
                        mListener.onItemClick(itemData, position,R.id.lay_itemView);
                    }
                }
            });

            //选择框
            holder.chk_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != mListener && null != mDataList) {
                        // A CheckBox flips its own checked mark on click before this listener
                        // runs, and the adapter never reads or resets that mark.
                        mListener.onItemClick(itemData, position,R.id.chk_item);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows as zero rows.
        return mDataList != null ? mDataList.size() : 0;
    }

    public class CustomHolder extends RecyclerView.ViewHolder {
        /**
         * 当前项的视图
         */
        View lay_itemView;
        /**
         * 问题名
         */
        TextView tv_name;
        /**
         * 选择框
         */
        CheckBox chk_item;
        /**
         * Each view is found once here and then reused on every bind of this holder.
         */
        CustomHolder(View itemView) {
            super(itemView);
            lay_itemView = itemView.findViewById(R.id.lay_itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            chk_item = (CheckBox) itemView.findViewById(R.id.chk_item);
        }
    }

    /**
     * 点击事件监听器
     */
    public interface ItemClickInterface {
        /**
         * The chk argument carries a view id, R.id.lay_itemView or R.id.chk_item, not a checked
         * flag.
         */
        void onItemClick(ChoseQuestionModel choseQuestionModel, int position,int chk);
    }
}

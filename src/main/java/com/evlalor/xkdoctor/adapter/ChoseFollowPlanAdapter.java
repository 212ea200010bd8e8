/*
 * Lists PlanListModel entries in item_chose_follow_plan rows, each showing a name and an intro
 * with null text passed through StringUtils.processNullStr. A tap on the row area forwards the
 * entry, its bound position and the view id to ItemClickInterface. The adapter holds no selection
 * state.
 */
package com.evlalor.xkdoctor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.model.follow.PlanListModel;
import com.evlalor.xkdoctor.utils.StringUtils;

import java.util.List;

public class ChoseFollowPlanAdapter extends RecyclerView.Adapter<ChoseFollowPlanAdapter.CustomHolder> {

    private Context mContext;
    private List<PlanListModel> mDataList;
    private ItemClickInterface mListener;

    public ChoseFollowPlanAdapter(Context mContext, List<PlanListModel> mDataList, ItemClickInterface listener) {
        this.mContext = mContext;
        this.mDataList = mDataList;
        this.mListener = listener;
    }

    /**
     * Replaces the reference only. A notify call is needed afterwards for the new list to be
     * drawn.
     */
    public void setDataList(List<PlanListModel> mDataList) {
        this.mDataList = mDataList;
    }

    public interface ItemClickInterface {
        /**
         * clickId is the tapped view's id, which in this adapter is only R.id.lay_item_simpleForm.
         */
        void onItemClick(PlanListModel itemData, int position, int clickId);
    }

    @Override
    public CustomHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.item_chose_follow_plan, parent, false);
        return  new CustomHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomHolder holder, int position) {
        final PlanListModel itemData = mDataList.get(position);
        if(itemData!=null){

            holder.tv_name.setText(StringUtils.processNullStr(itemData.getFollowUpName()));
            holder.tv_des.setText(StringUtils.processNullStr(itemData.getIntro()));

            // The listener is rebuilt on each bind and captures this bind's item and position. The
            // reported position is the one at binding time, and a null mDataList turns taps into
            // no-ops.
            holder.lay_item_simpleForm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mListener!=null && mDataList!=null){
                        mListener.onItemClick(itemData,position,R.id.lay_item_simpleForm);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mDataList != null ? mDataList.size() : 0;
    }

    static class CustomHolder extends RecyclerView.ViewHolder{
        TextView tv_name,tv_des;
        View lay_item_simpleForm;

        CustomHolder(View itemView) {
            super(itemView);
            lay_item_simpleForm = itemView.findViewById(R.id.lay_item_simpleForm);
            tv_des = (TextView) itemView.findViewById(R.id.tv_des);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}

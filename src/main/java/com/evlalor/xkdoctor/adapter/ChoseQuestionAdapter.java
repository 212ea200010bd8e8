/*
 * Shows PlanTypeModel entries as text rows in item_chose_question. The name is blue when the
 * entry's isSelected flag is set and gray otherwise. Row taps reach ItemClickInterface with the
 * entry, its bound position and the view id. Selection is only read here, so the listener must
 * change the flags and notify the adapter before rows are recolored.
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
import com.evlalor.xkdoctor.model.follow.PlanTypeModel;
import com.evlalor.xkdoctor.utils.StringUtils;

import java.util.List;

public class ChoseQuestionAdapter extends RecyclerView.Adapter<ChoseQuestionAdapter.CustomHolder> {

    private Context mContext;
    private List<PlanTypeModel> mDataList;
    private ItemClickInterface mListener;

    public ChoseQuestionAdapter(Context mContext, List<PlanTypeModel> mDataList, ItemClickInterface listener) {
        this.mContext = mContext;
        this.mDataList = mDataList;
        this.mListener = listener;
    }

    /**
     * Replaces the reference only. A notify call is needed afterwards for the new list to be
     * drawn.
     */
    public void setDataList(List<PlanTypeModel> mDataList) {
        this.mDataList = mDataList;
    }

    public interface ItemClickInterface {
        void onItemClick(PlanTypeModel itemData, int position, int clickId);
    }

    @Override
    public CustomHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.item_chose_question, parent, false);
        return  new CustomHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomHolder holder, int position) {
        final PlanTypeModel itemData = mDataList.get(position);
        if(itemData!=null){
            // Both branches set the color so that a recycled holder does not keep the previous
            // row's blue.
            if (itemData.isSelected()){
                holder.tv_name.setTextColor(ContextCompat.getColor(mContext, R.color.blue_4785ff));
            }else{
                holder.tv_name.setTextColor(ContextCompat.getColor(mContext, R.color.gray_333333));
            }
            holder.tv_name.setText(StringUtils.processNullStr(itemData.getDictValue()));

            // Replaced on every bind, this captures this bind's item and position and does nothing
            // once mDataList is null.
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
        // A null list counts as zero rows, so binding is never asked for a position.
        return mDataList != null ? mDataList.size() : 0;
    }

    /**
     * Static, so a holder keeps no reference to the adapter, and the click listener is wired in
     * onBindViewHolder instead.
     */
    static class CustomHolder extends RecyclerView.ViewHolder{
        TextView tv_name;
        View lay_item_simpleForm;

        CustomHolder(View itemView) {
            super(itemView);
            lay_item_simpleForm = itemView.findViewById(R.id.lay_item_simpleForm);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}

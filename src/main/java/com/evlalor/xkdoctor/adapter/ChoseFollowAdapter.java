/*
 * Shows PlanTypeModel entries in item_chose_follow rows and marks the one whose isSelected flag is
 * set with a dot and blue text. Row taps are passed to ItemClickInterface with the entry, its
 * bound position and the tapped view id. The adapter reads isSelected but never changes it. The
 * listener has to update the flags and notify the adapter before the highlight moves.
 */
package com.evlalor.xkdoctor.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.model.follow.PlanTypeModel;
import com.evlalor.xkdoctor.utils.StringUtils;

import java.util.List;

public class ChoseFollowAdapter extends RecyclerView.Adapter<ChoseFollowAdapter.CustomHolder> {

    private Context mContext;
    private List<PlanTypeModel> mDataList;
    private ItemClickInterface mListener;

    public ChoseFollowAdapter(Context mContext, List<PlanTypeModel> mDataList, ItemClickInterface listener) {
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
        /**
         * clickId is the id of the tapped view, so one callback can tell click targets apart.
         */
        void onItemClick(PlanTypeModel itemData, int position, int clickId);
    }

    @Override
    public CustomHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.item_chose_follow, parent, false);
        return  new CustomHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomHolder holder, int position) {
        final PlanTypeModel itemData = mDataList.get(position);
        if(itemData!=null){
            // The top divider appears only above the first row. It is reset to GONE elsewhere
            // because holders are reused.
            if (position==0){
                holder.line_top.setVisibility(View.VISIBLE);
            }else {
                holder.line_top.setVisibility(View.GONE);
            }
            // Each branch sets both the dot and the text color, so a recycled holder never keeps a
            // previous row's highlight.
            if (itemData.isSelected()){
                holder.iv_dot.setVisibility(View.VISIBLE);//小圆点
                holder.tv_name.setTextColor(ContextCompat.getColor(mContext, R.color.blue_4785ff));
            }else{
                holder.iv_dot.setVisibility(View.GONE);
                holder.tv_name.setTextColor(ContextCompat.getColor(mContext, R.color.gray_333333));
            }
            holder.tv_name.setText(StringUtils.processNullStr(itemData.getDictValue()));

            // A new listener is set on every bind and captures this bind's item and position. The
            // mDataList check makes a tap do nothing once the list has been set to null.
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
        TextView tv_name;
        ImageView iv_dot;
        View line_top,lay_item_simpleForm;

        CustomHolder(View itemView) {
            super(itemView);
            line_top = itemView.findViewById(R.id.line_top);
            lay_item_simpleForm = itemView.findViewById(R.id.lay_item_simpleForm);
            iv_dot = (ImageView) itemView.findViewById(R.id.iv_dot);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}

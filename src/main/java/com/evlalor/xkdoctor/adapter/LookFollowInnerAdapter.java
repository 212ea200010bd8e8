/*
 * Turns the question entries of one follow-up record into RecyclerView rows, each with a name
 * line, either a reminder button or a status label, and a divider. The constructor takes the list,
 * the parent record's status and a click callback. onBindViewHolder reads each QuestionListBean
 * and chooses text, visibility and colors from its type, status and remind count, plus the parent
 * status. Both click targets report through ItemClickInterface with the bound item, its position
 * and the id of the tapped view, so one callback can tell the two actions apart.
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
import com.evlalor.xkdoctor.model.follow.SaveFollowDetailModel;

import java.util.List;

/**
 * function:随访treeview 二级列表适配器---查看随访
 */
public class LookFollowInnerAdapter extends RecyclerView.Adapter<LookFollowInnerAdapter.CustomHolder> {

    /**
     * Used both to inflate rows and to resolve colors on every bind.
     */
    private Context mContext;

    /**
     * May be null; getItemCount then reports zero rows and nothing is bound.
     */
    private List<SaveFollowDetailModel.DetailListBean.QuestionListBean> mDataList;
    private ItemClickInterface mListener;

    /**
     * Fixed at construction; the value 9 turns the reminder button grey in every pending row
     * instead of orange.
     */
    private int outStatus;//随访表主表状态

    public LookFollowInnerAdapter(Context mContext, List<SaveFollowDetailModel.DetailListBean.QuestionListBean> mDataList
            , int outStatus, ItemClickInterface listClickListener) {
        this.mContext = mContext;
        this.mDataList = mDataList;
        this.mListener = listClickListener;
        this.outStatus = outStatus;
    }

    /**
     * Only replaces the reference; rows rebind only after the adapter is notified, which this
     * method does not do.
     */
    public void setDataList(List<SaveFollowDetailModel.DetailListBean.QuestionListBean> mDataList) {
        this.mDataList = mDataList;
    }

    @Override
    public CustomHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, while the parent still
        // supplies layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_look_follow_inner, parent, false);
        CustomHolder holder = new CustomHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(CustomHolder holder, final int position) {
        // A null entry skips the whole bind, so the recycled holder keeps whatever the previous
        // bind set.
        final SaveFollowDetailModel.DetailListBean.QuestionListBean itemData = mDataList.get(position);
        if (itemData != null) {
            // Type 0 shows the template name alone; types 1 to 4 prefix the remind content with a
            // label, and any other type gets an empty prefix, e.g. type 7 shows only the content.
            if (itemData.getType() == 0) {//随访模板
                holder.tv_name.setText(itemData.getQuestionTemplateName());
            } else {
                String typeStr = "";
                if (itemData.getType() == 1) {//复诊提醒
                    typeStr = "复诊提醒：";
                } else if (itemData.getType() == 2) {//用药提醒
                    typeStr = "用药提醒：";
                } else if (itemData.getType() == 3) {//换药提醒
                    typeStr = "换药提醒：";
                } else if (itemData.getType() == 4) {//手术提醒
                    typeStr = "手术提醒：";
                }
                holder.tv_name.setText(typeStr + itemData.getRemindContent());
            }

            // Each handled status sets the visibility of both tv_fill and tv_status because
            // holders are reused; a status other than 1, 2 or 9 changes neither.
            if (itemData.getStatus() == 1) {//待填写
                holder.tv_fill.setVisibility(View.VISIBLE);
                holder.tv_status.setVisibility(View.GONE);

                // A count of 0 gives the first-reminder label, and 1 or more gives the repeat
                // label.
                if (itemData.getRemindCount() >= 1) {
                    holder.tv_fill.setText("再次提醒");
                } else {
                    holder.tv_fill.setText("提醒填写");
                }
                //已终止
                if (outStatus == 9) {
                    holder.tv_fill.setTextColor(ContextCompat.getColor(mContext, R.color.gray_8e8e8e));
                    holder.tv_fill.setBackgroundResource(R.drawable.shape_dddd_stoke5);
                } else {
                    holder.tv_fill.setTextColor(ContextCompat.getColor(mContext, R.color.orange_ff8831));
                    holder.tv_fill.setBackgroundResource(R.drawable.shape_ff8831_stoke5);
                }
            } else if (itemData.getStatus() == 2) {//去填写
                holder.tv_fill.setVisibility(View.GONE);
                holder.tv_status.setVisibility(View.VISIBLE);
                holder.tv_status.setText("去填写");
                holder.tv_status.setTextColor(ContextCompat.getColor(mContext, R.color.blue_4785ff));
            } else if (itemData.getStatus() == 9) {//已完成
                holder.tv_fill.setVisibility(View.GONE);
                holder.tv_status.setVisibility(View.VISIBLE);
                holder.tv_status.setText("已完成");
                holder.tv_status.setTextColor(ContextCompat.getColor(mContext, R.color.gray_bbbbbb));
            }

            //提醒填写---再次提醒
            holder.tv_fill.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null && mDataList != null) {
                        mListener.onItemClick(itemData, position, R.id.tv_fill);
                    }
                }
            });
            holder.lay_itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null && mDataList != null) {
                        mListener.onItemClick(itemData, position, R.id.lay_itemView);
                    }
                }
            });

            // Only the last row hides its divider, e.g. with 3 items only position 2 has none;
            // both branches are set because holders are reused.
            if (position == mDataList.size() - 1) {
                holder.view_line.setVisibility(View.GONE);
            } else {
                holder.view_line.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDataList != null ? mDataList.size() : 0;
    }

    /**
     * Looks the views up once per inflated row, so binding does not search the hierarchy again.
     */
    public class CustomHolder extends RecyclerView.ViewHolder {
        View lay_itemView;
        TextView tv_name;
        TextView tv_status;
        TextView tv_fill;
        View view_line;

        CustomHolder(View itemView) {
            super(itemView);
            lay_itemView = itemView.findViewById(R.id.lay_itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
            tv_fill = (TextView) itemView.findViewById(R.id.tv_fill);
            view_line = itemView.findViewById(R.id.view_line);
        }
    }

    /**
     * clickType carries the id of the tapped view, so one callback serves both the reminder button
     * and the whole row.
     */
    public interface ItemClickInterface {
        void onItemClick(SaveFollowDetailModel.DetailListBean.QuestionListBean itemData, int position, int clickType);
    }

}

/*
 * Draws the question and reminder rows inside one follow-up plan stage. A row shows either a
 * question template name or reminder text with a prefix chosen by type. While the row is in the
 * editing status, it also shows a delete button. Taps on the row or the delete button reach the
 * listener with the question, its index and the tapped view id, and FillPlanAdapter forwards these
 * together with the stage they belong to.
 */
package com.evlalor.xkdoctor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.model.follow.SaveFollowDetailModel;

import java.util.List;

/**
 * 描述:填写随访计划 子item适配器
 */
public class FillPlanInnerAdapter extends RecyclerView.Adapter<FillPlanInnerAdapter.CustomHolder> {
    /**
     * 上下文
     */
    private Context mContext;
    /**
     * 数据源
     */
    private List<SaveFollowDetailModel.DetailListBean.QuestionListBean> mDataList;

    /**
     * 监听器
     */
    private ItemClickInterface mListener;

    public FillPlanInnerAdapter(Context mContext, List<SaveFollowDetailModel.DetailListBean.QuestionListBean> mDataList, ItemClickInterface listener) {
        this.mContext = mContext;
        this.mDataList = mDataList;
        mListener = listener;
    }

    /**
     * 设置新的数据源
     *
     * @param newDataList 新的数据源
     */
    public void setDataList(List<SaveFollowDetailModel.DetailListBean.QuestionListBean> newDataList) {
        // Only the reference is swapped, so the caller notifies the adapter to redraw.
        mDataList = newDataList;
    }

    @Override
    public CustomHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.item_fill_plan_inner, parent, false);
        return new CustomHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomHolder holder, int position) {
        final SaveFollowDetailModel.DetailListBean.QuestionListBean itemData = mDataList.get(position);
        if (null != itemData) {
            if (itemData.getType() == 0) {//3种类型中的问题
                holder.tv_name.setText(itemData.getQuestionTemplateName());//问题名字
            } else {//提醒名
                // Types 1 to 4 choose the prefix. Any other non-zero type keeps the empty prefix,
                // so only the reminder content shows. For example, type 3 with content "C" shows
                // "换药提醒：C".
                String remindStr = "";
                if (itemData.getType() == 1) {//复诊
                    remindStr = "复诊提醒：";
                } else if (itemData.getType() == 2) {//用药
                    remindStr = "用药提醒：";
                } else if (itemData.getType() == 3) {//换药
                    remindStr = "换药提醒：";
                } else if (itemData.getType() == 4) {//手术
                    remindStr = "手术提醒：";
                }
                holder.tv_name.setText(remindStr + itemData.getRemindContent());//问题名字
            }

            // Status 0 is the editing state, where the delete button is shown and wired. For other
            // statuses the button is gone, and a gone view takes no taps, so a listener set by an
            // earlier bind cannot fire.
            if (itemData.getStatus() == 0) {//编辑
                holder.iv_delete.setVisibility(View.VISIBLE);
                holder.iv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (null != mListener && null != mDataList) {
                            // The view id goes out as the type argument, which FillPlanAdapter
                            // switches on to tell delete from a row tap.
                            mListener.onItemClick(itemData, position, R.id.iv_delete);
                        }
                    }
                });
            } else {//保存
                holder.iv_delete.setVisibility(View.GONE);
            }

            //当前项的视图
            holder.lay_itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != mListener && null != mDataList) {
                        mListener.onItemClick(itemData, position, R.id.lay_itemView);
                    }
                }
            });

            // The divider under the last row is hidden so the stage's question list ends cleanly.
            if (position == mDataList.size() - 1) {
                holder.view_line.setVisibility(View.GONE);
            } else {
                holder.view_line.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows as zero rows.
        return mDataList != null ? mDataList.size() : 0;
    }

    public class CustomHolder extends RecyclerView.ViewHolder {
        View view_line;
        /**
         * 当前项的视图
         */
        View lay_itemView;
        /**
         * 问题名字
         */
        TextView tv_name;
        /**
         * 删除按钮
         */
        ImageView iv_delete;

        /**
         * Each view is found once here and then reused on every bind of this holder.
         */
        CustomHolder(View itemView) {
            super(itemView);
            view_line = itemView.findViewById(R.id.view_line);
            lay_itemView = itemView.findViewById(R.id.lay_itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            iv_delete = (ImageView) itemView.findViewById(R.id.iv_delete);
        }
    }


    /**
     * 点击事件监听器
     */
    public interface ItemClickInterface {
        /**
         * The type is the id of the tapped view, either R.id.iv_delete or R.id.lay_itemView, not
         * the question's own type.
         */
        void onItemClick(SaveFollowDetailModel.DetailListBean.QuestionListBean questionListBean, int position, int type);
    }
}

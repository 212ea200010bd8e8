/*
 * Builds an editable follow-up plan timeline. Each DetailListBean is one stage, and each stage
 * holds a nested list of its questions drawn by FillPlanInnerAdapter. The first stage is fixed as
 * the initial visit and has no interval. Later stages show the gap since the previous stage, plus
 * an edit or time icon chosen by status. Every click, on the stage or on a nested question,
 * becomes one ItemClickInterface call carrying the stage, its index, the question index (-1 for
 * stage taps) and the tapped view's id, and the host branches on that id.
 */
package com.evlalor.xkdoctor.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.model.follow.SaveFollowDetailModel;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.widget.AdvancedAdapter;

import java.util.List;

/**
 * 描述:填写随访计划适配器
 */
public class FillPlanAdapter extends AdvancedAdapter<FillPlanAdapter.CustomHolder> {
    /**
     * 上下文
     */
    private Context mContext;
    /**
     * 数据源
     */
    private List<SaveFollowDetailModel.DetailListBean> mDataList;
    /**
     * 监听器
     */
    private ItemClickInterface mListener;

    public FillPlanAdapter(Context mContext, List<SaveFollowDetailModel.DetailListBean> mDataList, ItemClickInterface listener) {
        this.mContext = mContext;
        this.mDataList = mDataList;
        mListener = listener;
    }

    /**
     * 设置新的数据源
     *
     * @param newDataList 新的数据源
     */
    public void setDataList(List<SaveFollowDetailModel.DetailListBean> newDataList) {
        // Only the reference is swapped, so the caller must notify the adapter before the new
        // stages appear.
        mDataList = newDataList;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateAdvanceViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.item_fill_plan, parent, false);
        // Every view type gets the same layout, and holders come through AdvancedAdapter's create
        // hook.
        return new CustomHolder(view);
    }

    @Override
    protected void onBindAdvanceViewHolder(CustomHolder holder, int position) {
        final SaveFollowDetailModel.DetailListBean itemData = mDataList.get(position);
        if (null != itemData) {
            // The first stage has no interval, so its label is fixed and the time field is hidden.
            // It gets no listener on the icon or the time field, so only the add button and the
            // remark area respond on that row.
            if (position == 0) {
                holder.iv_insert_delete.setImageResource(R.drawable.icon_time);
                holder.tv_name.setText("首次");
                holder.tv_lastTime.setVisibility(View.GONE);

                holder.iv_addQuestion.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (null != mListener && null != mDataList) {
                            // A child index of -1 marks a tap on the stage itself, as opposed to
                            // one forwarded from a nested question.
                            mListener.onItemClick(itemData, position, -1, R.id.iv_addQuestion, view);
                        }
                    }
                });

                holder.rel_remark.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (null != mListener && null != mDataList) {
                            mListener.onItemClick(itemData, position, -1, R.id.rel_remark, view);
                        }
                    }
                });

            } else {
                // The interval label is the number with a unit appended. For example, timeLong 3
                // with type "WEEK" gives "3周", and a type outside the four known ones leaves just
                // "3".
                String str = String.valueOf(itemData.getTimeLong());
                if (itemData.getTimeType().equals("DAY")) {
                    str = str + "天";
                } else if (itemData.getTimeType().equals("WEEK")) {
                    str = str + "周";
                } else if (itemData.getTimeType().equals("MONTH")) {
                    str = str + "月";
                } else if (itemData.getTimeType().equals("YEAR")) {
                    str = str + "年";
                }
                holder.tv_name.setText("距上次");
                holder.tv_lastTime.setText(str);
                // Visibility is set again here because the first-stage branch hides this field and
                // holders can be reused.
                holder.tv_lastTime.setVisibility(View.VISIBLE);
                // Status 0 is the editing state and shows the edit icon. Any other status shows
                // the time icon also used for the first stage.
                if (itemData.getStatus() == 0) {//编辑
                    holder.iv_insert_delete.setImageResource(R.drawable.edit_plan);
                } else {
                    holder.iv_insert_delete.setImageResource(R.drawable.icon_time);
                }
                holder.iv_insert_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (null != mListener && null != mDataList) {
                            mListener.onItemClick(itemData, position, -1, R.id.iv_insert_delete, holder.iv_insert_delete);
                        }
                    }
                });

                holder.tv_lastTime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (null != mListener && null != mDataList) {
                            mListener.onItemClick(itemData, position, -1, R.id.tv_lastTime, view);
                        }
                    }
                });

                holder.iv_addQuestion.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (null != mListener && null != mDataList) {
                            mListener.onItemClick(itemData, position, -1, R.id.iv_addQuestion, view);
                        }
                    }
                });
                holder.rel_remark.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (null != mListener && null != mDataList) {
                            mListener.onItemClick(itemData, position, -1, R.id.rel_remark, view);
                        }
                    }
                });

            }

            // Only the first ten characters of a longer date are kept, so a value shaped like
            // "yyyy-MM-dd HH:mm:ss" shows as "yyyy-MM-dd". A value of ten characters or fewer is
            // shown as it is.
            if (!StringUtils.isEmpty(itemData.getPlanFollowUpDate())
                    && itemData.getPlanFollowUpDate().length() > 10) {
                holder.tv_time.setText(itemData.getPlanFollowUpDate().substring(0, 10));
            } else {
                holder.tv_time.setText(itemData.getPlanFollowUpDate());
            }

            // The vertical line is hidden under the last stage so the timeline ends there.
            if (position == mDataList.size() - 1) {
                holder.v_line.setVisibility(View.GONE);
            } else {
                holder.v_line.setVisibility(View.VISIBLE);
            }
            holder.tv_remark.setText(StringUtils.processNullStr(itemData.getRemark()));

            final List<SaveFollowDetailModel.DetailListBean.QuestionListBean> questionList = itemData.getQuestionList();
            // A new layout manager and inner adapter are created on every bind, so the nested list
            // always reflects this stage's current questions. A stage with no questions hides the
            // nested list.
            if (null != questionList && questionList.size() > 0) {
                holder.recyclerview_inner.setVisibility(View.VISIBLE);
                holder.recyclerview_inner.setLayoutManager(new LinearLayoutManager(mContext));
                FillPlanInnerAdapter fillPlanInnerAdapter = new FillPlanInnerAdapter(mContext, questionList, new FillPlanInnerAdapter.ItemClickInterface() {
                    @Override
                    public void onItemClick(SaveFollowDetailModel.DetailListBean.QuestionListBean itemData1, int position1, int type) {
                        switch (type) {
                            case R.id.iv_delete:
                                if (null != mListener && null != mDataList) {
                                    mListener.onItemClick(itemData, position, position1, R.id.iv_delete, null);
                                }
                                break;
                            case R.id.lay_itemView:
                                if (null != mListener && null != mDataList) {
                                    mListener.onItemClick(itemData, position, position1, R.id.lay_itemView, null);
                                }
                                break;
                        }
                    }
                });
                holder.recyclerview_inner.setAdapter(fillPlanInnerAdapter);
            } else {
                holder.recyclerview_inner.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getAdvanceCount() {
        // A null list shows as zero stages.
        return mDataList != null ? mDataList.size() : 0;
    }

    @Override
    public int getAdvanceViewType(int position) {
        // The index itself is returned, so every position has its own view type value.
        return position;
    }


    public class CustomHolder extends RecyclerView.ViewHolder {
        /**
         * 当前项的视图
         */
        View lay_itemView;
        /**
         * 插入 编辑 删除
         */
        ImageView iv_insert_delete;
        /**
         * 加号
         */
        ImageView iv_addQuestion;
        /**
         * 名字
         */
        TextView tv_name;
        /**
         * 下次随访时间
         */
        TextView tv_time;
        TextView tv_lastTime;//上次时长

        View v_line;//竖线

        RecyclerView recyclerview_inner;//内部随访问题recyclerview

        TextView tv_remark;//备注
        RelativeLayout rel_remark;

        /**
         * Each view is found once here and then reused on every bind of this holder.
         */
        CustomHolder(View itemView) {
            super(itemView);
            tv_remark = (TextView) itemView.findViewById(R.id.tv_remark);
            rel_remark = (RelativeLayout) itemView.findViewById(R.id.rel_remark);
            lay_itemView = itemView.findViewById(R.id.lay_itemView);
            iv_insert_delete = (ImageView) itemView.findViewById(R.id.iv_insert_delete);
            iv_addQuestion = (ImageView) itemView.findViewById(R.id.iv_addQuestion);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_lastTime = (TextView) itemView.findViewById(R.id.tv_lastTime);
            v_line = itemView.findViewById(R.id.v_line);
            recyclerview_inner = (RecyclerView) itemView.findViewById(R.id.recyclerview_inner);
        }
    }

    /**
     * 点击事件监听器
     */
    public interface ItemClickInterface {
        /**
         * @param itemData         父item的数据
         * @param position         父item所在索引
         * @param position1        子Item所在索引
         * @param type             item中view的id
         * @param view             被点击的视图
         */
        void onItemClick(SaveFollowDetailModel.DetailListBean itemData, int position, int position1, int type, View view);
    }

}

/*
 * Shows a follow-up plan as a list of stages, each with a label, a planned date and a nested list
 * of questions. For every stage, onBindViewHolder builds a fresh LookFollowInnerAdapter over its
 * questions, passing outStatus. It turns that adapter's clicks into calls on this adapter's
 * ItemClickInterface, carrying both the stage position and the question position. outStatus is set
 * only through setDataList, so that call supplies the value every inner adapter receives.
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
import com.evlalor.xkdoctor.model.follow.SaveFollowDetailModel;
import com.evlalor.xkdoctor.utils.StringUtils;

import java.util.List;

public class LookFollowAdapter extends RecyclerView.Adapter<LookFollowAdapter.CustomHolder>
{
    private Context                 mContext;
    private List<SaveFollowDetailModel.DetailListBean> mDataList;
    /**
     * Stays 0 until setDataList is called, because the constructor does not set it.
     */
    private int outStatus;

    private ItemClickInterface      mListener;

    public interface ItemClickInterface {
        void onItemClick(SaveFollowDetailModel.DetailListBean model, int position, int inner_position, int whichViewId);
    }

    public LookFollowAdapter(Context context, List<SaveFollowDetailModel.DetailListBean> dataList, ItemClickInterface listener) {
        this.mContext = context;
        this.mDataList = dataList;
        this.mListener = listener;
    }

    /**
     * Updates the stages and outStatus together; nothing is notified, so the caller refreshes the
     * view.
     */
    public void setDataList(List<SaveFollowDetailModel.DetailListBean> dataList, int out) {
        this.mDataList = dataList;
        this.outStatus = out;
    }

    @Override
    public CustomHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_look_follow, parent, false);
        CustomHolder holder = new CustomHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final CustomHolder holder, final int position) {
        final SaveFollowDetailModel.DetailListBean itemData = mDataList.get(position);

        if (itemData != null) {

            // The first stage is always labelled 首次, and its timeLong and timeType are not read.
            if(position == 0){//第一次
                holder.tv_name.setText("首次");
            }else {

                // Later stages show the gap since the previous one, e.g. timeLong 2 with "WEEK"
                // gives "距上次2周". An unknown type leaves the bare number, and getTimeType must be
                // non-null here because equals is called on it.
                String str = String.valueOf(itemData.getTimeLong());
                if(itemData.getTimeType().equals("DAY")){//天
                    str += "天";
                }else if(itemData.getTimeType().equals("WEEK")){//周
                    str += "周";
                }else if(itemData.getTimeType().equals("MONTH")){//月
                    str += "月";
                }else if(itemData.getTimeType().equals("YEAR")){//年
                    str += "年";
                }
                holder.tv_name.setText("距上次" + str);
            }

            // Keeps the first 10 characters, so "yyyy-MM-dd HH:mm:ss" shows as "yyyy-MM-dd"; a
            // value of 10 characters or fewer shows blank.
            if (!StringUtils.isEmpty(itemData.getPlanFollowUpDate()) && itemData.getPlanFollowUpDate().length() > 10) {

                holder.tv_time.setText(itemData.getPlanFollowUpDate().substring(0, 10));
            } else {
                holder.tv_time.setText("");
            }

            // Hides the connecting line under the last stage only.
            if(position == mDataList.size() - 1){
                holder.v_line.setVisibility(View.GONE);
            }else {
                holder.v_line.setVisibility(View.VISIBLE);
            }

            if (itemData.getQuestionList() != null) {
                List<SaveFollowDetailModel.DetailListBean.QuestionListBean> questionList = itemData.getQuestionList();
                if(questionList !=null){

                    holder.recyclerview_inner.setLayoutManager(new LinearLayoutManager(mContext));
                    // Only the row and fill ids are forwarded, and any other id from the inner
                    // adapter is dropped. The outer position comes from this bind.
                    LookFollowInnerAdapter mAdapterInner = new LookFollowInnerAdapter(mContext, questionList, outStatus, new LookFollowInnerAdapter.ItemClickInterface() {
                        @Override
                        public void onItemClick(SaveFollowDetailModel.DetailListBean.QuestionListBean model, int inner_position, int whichViewId) {

                            switch (whichViewId) {

                                case R.id.lay_itemView:

                                    if (mListener != null && mDataList != null) {

                                        mListener.onItemClick(itemData, position, inner_position, R.id.lay_itemView);
                                    }

                                    break;

                                case R.id.tv_fill:

                                    if (mListener != null && mDataList != null) {

                                        mListener.onItemClick(itemData, position, inner_position, R.id.tv_fill);
                                    }
                                    break;
                            }
                        }
                    });

                    holder.recyclerview_inner.setAdapter(mAdapterInner);
                }
            } else {
                // Clearing the adapter keeps a recycled row from showing the previous stage's
                // questions.
                holder.recyclerview_inner.setAdapter(null);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDataList != null ? mDataList.size() : 0;
    }

    public class CustomHolder extends RecyclerView.ViewHolder {
        public View                 lay_itemView;
        public TextView tv_name;//随访名
        public TextView                 tv_time;
        public RecyclerView recyclerview_inner;
        public View v_line;

        CustomHolder(View view_item) {
            super(view_item);
            lay_itemView = view_item.findViewById(R.id.lay_itemView);
            tv_name = view_item.findViewById(R.id.tv_name);
            tv_time = view_item.findViewById(R.id.tv_time);
            v_line = view_item.findViewById(R.id.v_line);
            recyclerview_inner = view_item.findViewById(R.id.recyclerview_inner);
        }
    }
}

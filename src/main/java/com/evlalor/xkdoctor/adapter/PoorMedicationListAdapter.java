/*
 * Shows a RecyclerView list of QuestionResultModel entries, each row with the patient's name and
 * creation time, and reports a tap on a row to an ItemClickInterface callback. The list passed to
 * the constructor or to setDataList is held by reference and read on every bind and count.
 * setDataList makes no notify call itself, so the caller must refresh the RecyclerView after
 * swapping lists.
 */
package com.evlalor.xkdoctor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.model.QuestionResultModel;

import java.util.List;

/**
 * 不良用药列表适配器
 */
public class PoorMedicationListAdapter extends RecyclerView.Adapter<PoorMedicationListAdapter.CustomHolder> {
    private Context mContext;
    private List<QuestionResultModel> mDataList;
    private ItemClickInterface mListener;

    /**
     * Receives the tapped row's model and the adapter position that row was bound at.
     */
    public interface ItemClickInterface {
        void onItemClick(QuestionResultModel questionResultModel, int position);
    }

    public PoorMedicationListAdapter(Context context, List<QuestionResultModel> mOriginList, ItemClickInterface changeListener) {
        this.mContext = context;
        this.mDataList = mOriginList;
        this.mListener = changeListener;
    }

    public void setDataList(List<QuestionResultModel> mOriginList) {
        this.mDataList = mOriginList;
    }



    //定义Holder类
    public class CustomHolder extends RecyclerView.ViewHolder {

        View lay_itemView;
        TextView tv_patientName;
        TextView tv_time;


        /**
         * Looks up the row views once per holder so that later binds of the recycled view skip
         * findViewById.
         */
        CustomHolder(View view) {
            super(view);
            lay_itemView = view.findViewById(R.id.lay_itemView);
            tv_patientName = (TextView) view.findViewById(R.id.tv_patientName);
            tv_time = (TextView) view.findViewById(R.id.tv_time);


        }
    }

    //加载Item布局
    @Override
    public CustomHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_poormedicationlist, parent, false);
        CustomHolder customHolder = new CustomHolder(view);
        return customHolder;
    }




    //绑定数据
    @Override
    public void onBindViewHolder(final CustomHolder holder, final int position) {

        // getItemCount bounds the positions RecyclerView asks for to mDataList.size(), which keeps
        // this get in range.
        final QuestionResultModel questionResultModel = mDataList.get(position);


        // For a null entry nothing is rebound, so a recycled row keeps the texts and click
        // listener from its previous bind.
        if (questionResultModel != null) {

            //患者名称
            if (questionResultModel.getPatient()!=null)
            {
                holder.tv_patientName.setText(questionResultModel.getPatient().getPatientName());
            }

            //提交时间
            holder.tv_time.setText(questionResultModel.getCreateTime());

            //整条布局点击事件
            holder.lay_itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both the listener and the list may be absent, and the tap is then dropped.
                    if (mListener != null && mDataList != null) {
                        mListener.onItemClick(questionResultModel, position);
                    }
                }
            });

        }


    }

    //获取Item数量
    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are created or bound.
        return mDataList != null ? mDataList.size() : 0;
    }
}

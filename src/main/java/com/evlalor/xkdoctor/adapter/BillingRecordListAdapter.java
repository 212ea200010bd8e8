/*
 * Binds a doctor's prescription records into item_billingrecord rows showing the diagnosis,
 * patient name, review status text and colour, gender, age and a trimmed prescription time. A tap
 * on the row calls ItemClickInterface with the record, its bound position, -1 and the id of the
 * row layout. The list is held by reference and can be replaced through setDataList, after which
 * the adapter needs a notify call to redraw.
 */
package com.evlalor.xkdoctor.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.model.ListByDoctorModel;
import com.evlalor.xkdoctor.utils.StringUtils;

import java.util.List;

public class BillingRecordListAdapter extends RecyclerView.Adapter<BillingRecordListAdapter.CustomHolder> {

    private Context mContext;
    private List<ListByDoctorModel> mDataList;
    private ItemClickInterface mListener;

    public BillingRecordListAdapter(Context mContext, List<ListByDoctorModel> dataList, ItemClickInterface lis) {
        this.mContext = mContext;
        mDataList = dataList;
        mListener = lis;
    }

    public void setDataList(List<ListByDoctorModel> dataList) {
        mDataList = dataList;
    }

    @NonNull
    @Override
    public CustomHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_billingrecord, parent, false);
        return new CustomHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomHolder holder, final int position) {
        final ListByDoctorModel itemData = mDataList.get(position);
        if (itemData != null) {
            //病种内容
            holder.tv_binzhongContent.setText(itemData.getDiagnosisName());

            //患者名
            holder.tv_patientName.setText(itemData.getPatientName());

            //状态
            if (itemData.getStatus() == 0) {//待审方
                holder.tv_passStates.setText("待审方");
                holder.tv_passStates.setTextColor(ContextCompat.getColor(mContext,R.color.green_02d081));//绿色
            } else if (itemData.getStatus() > 0 && itemData.getStatus() < 8) {//审方通过
                holder.tv_passStates.setText("审方通过");
                holder.tv_passStates.setTextColor(ContextCompat.getColor(mContext,R.color.gray_8e8e8e));//灰色
            } else if (itemData.getStatus() == 61) {//审方超时
                holder.tv_passStates.setTextColor(ContextCompat.getColor(mContext, R.color.orange_ff8831));
                holder.tv_passStates.setText("审方超时");
            } else {//审方不通过
                holder.tv_passStates.setTextColor(ContextCompat.getColor(mContext,R.color.orange_ff8831));
                holder.tv_passStates.setText("审方不通过");
            }

            //性别
            if (2 == itemData.getPatientGender()) {
                holder.tv_patientGender.setText("女");
            } else {
                holder.tv_patientGender.setText("男");
            }

            //年龄
            holder.tv_patientAge.setText(StringUtils.isEmpty(itemData.getPatientAge()) ? "" : " " + itemData.getPatientAge());


            //开单时间
            if (!StringUtils.isEmpty(itemData.getRecipeTime()) && itemData.getRecipeTime().length() > 15) {
                holder.tv_kaidanTime.setText(itemData.getRecipeTime().substring(0, 16));
            } else {
                holder.tv_kaidanTime.setText("");
            }




            //条目点击事件
            holder.lay_itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null && mDataList != null) {
                        // The third argument is always -1 from this adapter, and the fourth tells
                        // the listener that the whole row layout was tapped.
                        mListener.onItemClick(itemData, position, -1,R.id.lay_itemView);
                    }
                }
            });


        }
    }

    @Override
    public int getItemCount() {
        return mDataList != null ? mDataList.size() : 0;
    }

    public class CustomHolder extends RecyclerView.ViewHolder {
        View lay_itemView;
        TextView tv_binzhongContent, tv_passStates, tv_patientName, tv_patientGender, tv_patientAge, tv_kaidanTime;

        CustomHolder(View itemView) {
            super(itemView);
            lay_itemView = itemView.findViewById(R.id.lay_itemView);
            tv_binzhongContent = itemView.findViewById(R.id.tv_binzhongContent);
            tv_passStates = itemView.findViewById(R.id.tv_passStates);
            tv_patientName = itemView.findViewById(R.id.tv_patientName);
            tv_patientGender = itemView.findViewById(R.id.tv_patientGender);
            tv_patientAge = itemView.findViewById(R.id.tv_patientAge);
            tv_kaidanTime = itemView.findViewById(R.id.tv_kaidanTime);
        }
    }

    /**
     * 条目点击回调
     */
    public interface ItemClickInterface {
        /**
         * Callback for row taps; this adapter fills isDelete with -1 and viewId with the row
         * layout id.
         */
        void onItemClick(ListByDoctorModel itemD, int position, int isDelete,int viewId);
    }
}

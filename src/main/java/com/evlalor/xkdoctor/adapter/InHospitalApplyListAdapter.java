/*
 * Lists hospital-admission notice entries, one row per model, each titled with the patient's name
 * plus a fixed notice suffix and showing its creation time. onCreateViewHolder inflates
 * item_inhospital_applylist, and CustomHolder caches its views. onBindViewHolder fills them from
 * the model at that position and wires three click targets. Every click goes to ItemClickInterface
 * with the model, its position and the id of the view tapped, so one callback can tell the row
 * from the two buttons.
 */
package com.evlalor.xkdoctor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.model.InHospitalApplyModel;
import com.evlalor.xkdoctor.utils.StringUtils;

import java.util.List;

public class InHospitalApplyListAdapter extends RecyclerView.Adapter<InHospitalApplyListAdapter.CustomHolder>
{
    private Context                 mContext;
    private List<InHospitalApplyModel> mDataList;

    private ItemClickInterface      mListener;

    /**
     * whichViewId is R.id.lay_itemView, R.id.tv_wenzhenjilu or R.id.tv_contactDoctor, matching the
     * view that was tapped.
     */
    public interface ItemClickInterface {

        void onItemClick(InHospitalApplyModel model, int position, int whichViewId);
    }

    public InHospitalApplyListAdapter(Context context, List<InHospitalApplyModel> dataList, ItemClickInterface listener) {
        this.mContext = context;
        this.mDataList = dataList;
        this.mListener = listener;
    }

    /**
     * Replaces the list reference without notifying the RecyclerView; callers need to trigger a
     * refresh for the change to show.
     */
    public void setDataList(List<InHospitalApplyModel> dataList) {

        this.mDataList = dataList;
    }

    @Override
    public CustomHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_inhospital_applylist, parent, false);
        CustomHolder holder = new CustomHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final CustomHolder holder, int position) {

        // Needs a non-null list, which holds because getItemCount reports 0 for null; a null entry
        // leaves the recycled row's text and listeners as they were.
        final InHospitalApplyModel itemData = mDataList.get(position);
        if (itemData != null) {

            // An empty name yields just "住院通知单"; a name N yields "N 住院通知单" with one space between
            // them.
            holder.tv_patientName.setText(StringUtils.isEmpty(itemData.getPatientName()) ? "住院通知单" : itemData.getPatientName() + " 住院通知单");
            String createTime = itemData.getCreateTime();
            holder.tv_time.setText(StringUtils.isEmpty(createTime) ? "" : createTime);
            holder.lay_itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (mListener != null) {

                        mListener.onItemClick(itemData, position, R.id.lay_itemView);
                    }
                }
            });
            holder.tv_wenzhenjilu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (mListener != null) {

                        mListener.onItemClick(itemData, position, R.id.tv_wenzhenjilu);
                    }
                }
            });
            holder.tv_contactDoctor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (mListener != null) {

                        mListener.onItemClick(itemData, position, R.id.tv_contactDoctor);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list reads as zero rows, so binding never touches it.
        return mDataList != null ? mDataList.size() : 0;
    }

    public class CustomHolder extends RecyclerView.ViewHolder {
        public View           lay_itemView;
        public TextView tv_patientName;//住院通知单 xxx
        public TextView tv_time;//申请时间
        public TextView tv_wenzhenjilu;//问诊记录
        public TextView tv_contactDoctor;//联系医生

        CustomHolder(View view_item) {
            super(view_item);

            lay_itemView = view_item.findViewById(R.id.lay_itemView);
            tv_patientName = (TextView) view_item.findViewById(R.id.tv_patientName);
            tv_time = (TextView) view_item.findViewById(R.id.tv_time);
            tv_wenzhenjilu = (TextView) view_item.findViewById(R.id.tv_wenzhenjilu);
            tv_contactDoctor = (TextView) view_item.findViewById(R.id.tv_contactDoctor);
        }
    }
}

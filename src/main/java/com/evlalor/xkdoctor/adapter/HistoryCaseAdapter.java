/*
 * Shows past InquiryBean records in a RecyclerView, one item_history_case row each, with diagnosis
 * name, department, doctor name and title, inquiry type and visit date. CustomHolder looks up the
 * row's views once in its constructor, and onBindViewHolder fills them from the list. A click on
 * the row layout passes the bound bean and its position to the ItemClickInterface given to the
 * constructor.
 */
package com.evlalor.xkdoctor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.model.consult.InquiryBean;
import com.evlalor.xkdoctor.model.me.StaffModel;
import com.evlalor.xkdoctor.utils.StringUtils;

import java.util.List;

/**
 * Recyclerview adapter
 *  历史处方单适配器
 */
public class HistoryCaseAdapter extends RecyclerView.Adapter<HistoryCaseAdapter.CustomHolder> {
    private List<InquiryBean> mDataList;
    private Context mContext;
    private ItemClickInterface mListener;

    public HistoryCaseAdapter(Context context,List<InquiryBean> list,ItemClickInterface listener) {
        mContext=context;
        mDataList=list;
        mListener=listener;
    }

    /**
     * Only swaps the list reference; the caller has to notify the adapter before the RecyclerView
     * shows the new rows, and getItemCount treats a null list as empty.
     */
    public void setDataList(List<InquiryBean> list){
        mDataList=list;
    }

    public interface ItemClickInterface{
        void onItemClick(InquiryBean itemData,int position);
    }

    @Override
    public CustomHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.item_history_case,parent,false);
        return new CustomHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomHolder holder,final int position) {
        final InquiryBean itemData=mDataList.get(position);
        if(itemData!=null){
            // Null or empty strings are written as "" so a recycled row does not keep another
            // record's text.
            holder.tv_bingzhong.setText(StringUtils.isEmpty(itemData.getIcdName())?"":itemData.getIcdName());
            holder.tv_deptName.setText(StringUtils.isEmpty(itemData.getDeptName())?	"":itemData.getDeptName());
            StaffModel doctor=itemData.getDoctor();
            // Without a doctor object the doctor name and title views are left as they were.
            if(doctor!=null){
                holder.tv_doctorName.setText(StringUtils.isEmpty(doctor.getStaffName())?"":doctor.getStaffName());
                holder.tv_position.setText(StringUtils.isEmpty(doctor.getTitleName())?"":doctor.getTitleName());
            }

            holder.tv_typeName.setText(StringUtils.isEmpty(itemData.getInquiryName())?"":itemData.getInquiryName());
            String visitTime=itemData.getVisitDate();
            // Only the first ten characters are shown: a 19-character value shows characters 0 to
            // 9, one of exactly 10 shows in full, and a shorter one leaves the view untouched.
            if(!StringUtils.isEmpty(visitTime) && visitTime.length()>9){
                holder.tv_time.setText(visitTime.substring(0, 10));
            }

            holder.lay_item_simpleForm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener captures the bean and position from this bind, so the callback
                    // reports the row as it was bound.
                    if(mListener!=null && mDataList!=null){
                        mListener.onItemClick(itemData, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDataList!=null?mDataList.size():0;
    }

    public class CustomHolder extends RecyclerView.ViewHolder{
        View lay_item_simpleForm;
        TextView tv_bingzhong;
        TextView tv_deptName;
        TextView tv_doctorName;
        TextView tv_position;
        TextView tv_typeName;
        TextView tv_time;

        CustomHolder(View parent) {
            super(parent);
            lay_item_simpleForm=parent.findViewById(R.id.lay_item_simpleForm);
            tv_bingzhong=(TextView)parent.findViewById(R.id.tv_bingzhong);
            tv_deptName=(TextView)parent.findViewById(R.id.tv_deptName);
            tv_doctorName=(TextView)parent.findViewById(R.id.tv_doctorName);
            tv_position=(TextView)parent.findViewById(R.id.tv_position);
            tv_typeName=(TextView)parent.findViewById(R.id.tv_typeName);
            tv_time=(TextView)parent.findViewById(R.id.tv_time);
        }
    }
}

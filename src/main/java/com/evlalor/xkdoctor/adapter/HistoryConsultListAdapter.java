/*
 * Lists past consultations in a RecyclerView, each item_history_consultlist row showing the
 * diagnosis and start date of one InquiryBean. CustomHolder finds the views once, onBindViewHolder
 * fills them, and a click on the row layout reports the bound bean and position to the
 * ItemClickInterface.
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
import com.evlalor.xkdoctor.utils.StringUtils;

import java.util.List;

/**
 * Recyclerview adapter
 *  历史问诊记录列表适配器
 */
public class HistoryConsultListAdapter extends RecyclerView.Adapter<HistoryConsultListAdapter.CustomHolder> {
    private List<InquiryBean> mDataList;
    private Context mContext;
    private ItemClickInterface mListener;

    public HistoryConsultListAdapter(Context context,List<InquiryBean> list,ItemClickInterface listener) {
        mContext=context;
        mDataList=list;
        mListener=listener;
    }

    /**
     * Replaces the list reference without notifying the adapter; a null list yields zero items.
     */
    public void setDataList(List<InquiryBean> list){
        mDataList=list;
    }

    public interface ItemClickInterface{
        void onItemClick(InquiryBean itemData,int position);
    }

    @Override
    public CustomHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.item_history_consultlist,parent,false);
        return new CustomHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomHolder holder,final int position) {
        final InquiryBean itemData=mDataList.get(position);
        if(itemData!=null){
            String icdName=itemData.getIcdName();
            // A missing diagnosis shows the fixed text 未下诊断 after the 诊断： prefix instead of an
            // empty label.
            holder.tv_bingzhong.setText(StringUtils.isEmpty(icdName)?"诊断：未下诊断":"诊断："+icdName);
            String sendDate=itemData.getStartTime();
            // The length must be over 10, not 10 or more: a 19-character time shows its first 10
            // characters, while one of exactly 10 characters falls to the else branch and shows
            // empty text.
            if(!StringUtils.isEmpty(sendDate) && sendDate.length()>10){
                holder.tv_time.setText(sendDate.substring(0, 10));
            }else{
                holder.tv_time.setText("");
            }

            holder.lay_historyConsult.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
        View lay_historyConsult;
        TextView tv_bingzhong;
        TextView tv_time;

        CustomHolder(View parent) {
            super(parent);
            lay_historyConsult=parent.findViewById(R.id.lay_historyConsult);
            tv_bingzhong=(TextView)parent.findViewById(R.id.tv_bingzhong);
            tv_time=(TextView)parent.findViewById(R.id.tv_time);
        }
    }
}

package com.evlalor.xkdoctor.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.config.GlideConfig;
import com.evlalor.xkdoctor.model.consult.InquiryBean;
import com.evlalor.xkdoctor.utils.StringUtils;

import java.util.List;

/**
 * Adapter for cancelled, refused or timed-out consultations, with reason and time by status.
 */
public class CancelServiceAdapter extends RecyclerView.Adapter<CancelServiceAdapter.CustomHolder> {

    private Context mContext;
    private List<InquiryBean> mDataList;
    private ItemClickInterface mListener;

    public CancelServiceAdapter(Context mContext, List<InquiryBean> dataList, ItemClickInterface lis) {
        this.mContext = mContext;
        mDataList = dataList;
        mListener = lis;
    }

    public void setDataList(List<InquiryBean> dataList) {
        mDataList = dataList;
    }

    @NonNull
    @Override
    public CustomHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_serve_cancel, parent, false);
        return new CustomHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomHolder holder, final int position) {
        final InquiryBean itemData = mDataList.get(position);
        if (itemData != null) {
            //患者名
            holder.tv_patientName.setText(StringUtils.isEmpty(itemData.getPatientName()) ? "" : itemData.getPatientName());

            //性别
            if (2 == itemData.getPatientGender()) {
                holder.tv_patientGender.setText("女");
                // The default head is picked by gender: 2 means girl and anything else boy.
                Glide.with(mContext).load(R.drawable.defaulthead_girl).apply(GlideConfig.getOptionsWithCircleTransform(mContext)).into(holder.img_headview);
            } else {
                holder.tv_patientGender.setText("男");
                Glide.with(mContext).load(R.drawable.defaulthead_boy).apply(GlideConfig.getOptionsWithCircleTransform(mContext)).into(holder.img_headview);
            }

            //年龄
            holder.tv_patientAge.setText(StringUtils.isEmpty(itemData.getPatientAge()) ? "" : itemData.getPatientAge());

            //取消/拒绝原因
            holder.tv_cancelReason.setText(StringUtils.isEmpty(itemData.getCancelReason()) ? "" : itemData.getCancelReason());

            //无需继续沟通
            holder.tv_continuation.setVisibility(View.INVISIBLE);

            //取消类型
            switch (itemData.getStatus()) {
                // The reason was set above; this repeats it with the same value.
                case 4://4／患者取消
                    holder.tv_cancelType.setText("患者取消");
                    holder.tv_cancelReason.setText(StringUtils.isEmpty(itemData.getCancelReason()) ? "" : itemData.getCancelReason());

                    //取消时间
                    String cancelTimeStr = itemData.getCancelTime();
                    // It needs more than 16 chars here, so an exactly 16-char time is not shown;
                    // tv_cancelTime is never cleared, so rows without a time may keep the time of
                    // their last binding.
                    if (!StringUtils.isEmpty(cancelTimeStr) &&cancelTimeStr.length() > 16) {
                        holder.tv_cancelTime.setText(cancelTimeStr.substring(0,16));
                    }

                    break;
                case 5://5／医生拒绝
                    holder.tv_cancelType.setText("医生拒绝");
                    // A refusal shows refuseReason, which overwrites the cancelReason set above.
                    holder.tv_cancelReason.setText(StringUtils.isEmpty(itemData.getRefuseReason()) ? "" : itemData.getRefuseReason());


                    //拒绝时间
                    String refuseTimeStr = itemData.getRefuseTime();
                    if (!StringUtils.isEmpty(refuseTimeStr) &&refuseTimeStr.length() > 16) {
                        holder.tv_cancelTime.setText(refuseTimeStr.substring(0,16));
                    }
                    break;
                case 6://6／系统接单超时
                    holder.tv_cancelType.setText("接单超时");
                    holder.tv_cancelReason.setText("");
                    break;
                // An unknown status clears the type and the reason but leaves the time untouched.
                default:
                    holder.tv_cancelType.setText("");
                    holder.tv_cancelReason.setText("");
                    break;
            }


            //条目点击事件
            holder.lay_itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null && mDataList != null) {
                        mListener.onItemClick(itemData, position, R.id.lay_itemView);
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
        View lay_itemView,lay_contentDetail;
        ImageView img_headview;
        TextView tv_patientName,tv_patientGender,tv_patientAge,tv_cancelType,tv_cancelReason,tv_cancelTime,tv_continuation;

        CustomHolder(View itemView) {
            super(itemView);
            lay_itemView = itemView.findViewById(R.id.lay_itemView);
            img_headview = itemView.findViewById(R.id.img_headview);
            tv_patientName = itemView.findViewById(R.id.tv_patientName);
            tv_patientGender = itemView.findViewById(R.id.tv_patientGender);
            tv_patientAge = itemView.findViewById(R.id.tv_patientAge);
            lay_contentDetail = itemView.findViewById(R.id.lay_contentDetail);
            tv_cancelType = itemView.findViewById(R.id.tv_cancelType);
            tv_cancelReason = itemView.findViewById(R.id.tv_cancelReason);
            tv_cancelTime = itemView.findViewById(R.id.tv_cancelTime);
            tv_continuation = itemView.findViewById(R.id.tv_continuation);
        }
    }

    /**
     * 条目点击回调
     */
    public interface ItemClickInterface {
        void onItemClick(InquiryBean itemD, int position, int viewId);
    }

}

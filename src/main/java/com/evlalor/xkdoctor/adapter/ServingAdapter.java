/*
 * Shows in-progress consultations as rows. Each row has a patient name, a gender label with a
 * round default avatar, an age, pre-consultation info with a grey label prefix, a service end time
 * cut to the minute, and the receiving doctor's name. The receiving-doctor area is shown only when
 * the adapter was built with inquiry id "8", a value fixed for the adapter's life. Taps on the row
 * and on the chat-room button go to one ItemClickInterface callback, told apart by clickId.
 */
package com.evlalor.xkdoctor.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.config.GlideConfig;
import com.evlalor.xkdoctor.model.consult.InquiryBean;
import com.evlalor.xkdoctor.model.me.StaffModel;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.widget.BadgeView;

import java.util.List;

public class ServingAdapter extends RecyclerView.Adapter<ServingAdapter.CustomHolder> {

    private List<InquiryBean> mDataList;
    private Context mContext;
    private ItemClickInterface mListener;
    /**
     * Set once in the constructor and compared on every bind, so it affects all rows alike.
     */
    private String mInquiryId;

    /**
     * Replaces the reference only; rows change after the caller notifies the adapter.
     */
    public void setDataList(List<InquiryBean> listBeanList) {
        mDataList = listBeanList;
    }

    public ServingAdapter(Context context, List<InquiryBean> listBeanList, ItemClickInterface listener,String inquiryId) {
        mContext = context;
        mDataList = listBeanList;
        mListener = listener;
        mInquiryId = inquiryId;
    }

    @Override
    public CustomHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.item_serviving, parent, false);
        return new CustomHolder(rootView);
    }

    @Override
    public void onBindViewHolder(final CustomHolder holder, final int position) {
        final InquiryBean itemData = mDataList.get(position);
        // Checked before the null test, so every bound row, recycled or not, gets its visibility
        // updated.
        if ("8".equals(mInquiryId)) {
            holder.lay_jiezhenView.setVisibility(View.VISIBLE);
        } else {
            holder.lay_jiezhenView.setVisibility(View.GONE);
        }
        if (itemData != null) {
            holder.tv_patientName.setText(StringUtils.isEmpty(itemData.getPatientName()) ? "" : itemData.getPatientName());
            // 2 = 女
            if (2 == itemData.getPatientGender()) {
                holder.tv_patientGender.setText("女");
                Glide.with(mContext)
                        .load(R.drawable.defaulthead_girl)
                        .apply(GlideConfig.getOptionsWithCircleTransform(mContext))
                        .into(holder.img_headview);
            } else {
                holder.tv_patientGender.setText("男");
                Glide.with(mContext)
                        .load(R.drawable.defaulthead_boy)
                        .apply(GlideConfig.getOptionsWithCircleTransform(mContext))
                        .into(holder.img_headview);
            }
            holder.tv_patientAge.setText(!StringUtils.isEmpty(itemData.getPatientAge()) ? itemData.getPatientAge() : "");
            StaffModel doctor = itemData.getDoctor();
            // The name is written only when a doctor exists and its staff name passes
            // isEmptyWithNullStr; processNullStr is applied to that same value.
            if (doctor != null && !StringUtils.isEmptyWithNullStr(doctor.getStaffName())) {
                holder.tv_jiezhenDoctorName.setText(StringUtils.processNullStr(doctor.getStaffName()));
            }
            // Empty info shows just the label in the lighter c_999999 colour; otherwise the text
            // is gray_333333 with only the label span recoloured.
            if (StringUtils.isEmptyWithNullStr(itemData.getIllState())) {
                holder.tv_contentDetail.setText("诊前信息:");
                holder.tv_contentDetail.setTextColor(ContextCompat.getColor(mContext, R.color.c_999999));
            } else {
                holder.tv_contentDetail.setTextColor(ContextCompat.getColor(mContext, R.color.gray_333333));
                String illState = "诊前信息:"+itemData.getIllState();
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(illState);

                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.c_999999));
                int start = 0;
                // The prefix "诊前信息:" is five characters, so span 0..5 covers exactly the label;
                // for example, with illState "X" the text is six characters and only the last one
                // stays gray_333333.
                int end = 5;
                // INCLUSIVE_EXCLUSIVE gives text inserted at the start the grey colour, but not
                // text inserted at the end of the label.
                spannableStringBuilder.setSpan(foregroundColorSpan, start, end,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                holder.tv_contentDetail.setText(spannableStringBuilder);
            }

            // 服务结束时间, 截取到分钟
            String limitEndTime = itemData.getLimitEndTime();
            // Only strings longer than 16 characters are written, trimmed so that "yyyy-MM-dd
            // HH:mm:ss" becomes "yyyy-MM-dd HH:mm".
            if (!StringUtils.isEmpty(limitEndTime) && limitEndTime.length() > 16) {
                holder.tv_endTime_serve.setText(limitEndTime.substring(0, 16));
            }

            // 续问按钮隐藏
            holder.tv_continuation.setVisibility(View.INVISIBLE);

            // Row taps report R.id.lay_itemView, with the bean and position captured at this bind.
            holder.lay_itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemClick(itemData, position, R.id.lay_itemView);
                    }

                }
            });
            // Uses the same callback with R.id.tv_gotoChatRoom, so the receiver branches on
            // clickId.
            holder.tv_gotoChatRoom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemClick(itemData, position, R.id.tv_gotoChatRoom);
                    }

                }
            });


        }
    }

    @Override
    public int getItemCount() {
        // Zero rows for a null list.
        return mDataList != null ? mDataList.size() : 0;
    }

    /**
     * Each view is found once at inflation and reused across rebinds.
     */
    public class CustomHolder extends RecyclerView.ViewHolder {

        TextView tv_patientName;
        TextView tv_patientGender;
        TextView tv_patientAge;
        TextView tv_contentDetail; //诊疗信息
        TextView tv_endTime_serve;  // 服务结束时间
        TextView tv_gotoChatRoom;
        TextView tv_continuation;
        BadgeView badview_unRead;
        View lay_itemView;
        ImageView img_headview;
        View lay_contentDetail; // 内容 布局
        // 服务中 独有的属性
        TextView tv_jiezhenDoctorName; // 接诊 医生姓名
        View lay_jiezhenView;


        CustomHolder(View itemView) {
            super(itemView);
            lay_itemView = itemView.findViewById(R.id.lay_itemView);
            img_headview = (ImageView) itemView.findViewById(R.id.img_headview);
            tv_patientName = (TextView) itemView.findViewById(R.id.tv_patientName);
            tv_patientGender = (TextView) itemView.findViewById(R.id.tv_patientGender);
            tv_patientAge = (TextView) itemView.findViewById(R.id.tv_patientAge);
            tv_continuation = (TextView) itemView.findViewById(R.id.tv_continuation);

            lay_contentDetail = itemView.findViewById(R.id.lay_contentDetail);
            badview_unRead = (BadgeView) itemView.findViewById(R.id.badview_unRead);
            tv_contentDetail = (TextView) itemView.findViewById(R.id.tv_contentDetail);
            tv_endTime_serve = (TextView) itemView.findViewById(R.id.tv_endTime_serve);
            tv_gotoChatRoom = (TextView) itemView.findViewById(R.id.tv_gotoChatRoom);

            tv_jiezhenDoctorName = (TextView) itemView.findViewById(R.id.tv_jiezhenDoctorName);

            lay_jiezhenView = itemView.findViewById(R.id.lay_jiezhenView);

        }
    }

    /**
     * 接口回调  点击
     */
    public interface ItemClickInterface {
        /**
         * clickId is R.id.lay_itemView or R.id.tv_gotoChatRoom, matching the view that was tapped.
         */
        void onItemClick(InquiryBean recommendDocBean, int position, int clickId);
    }

}

/*
 * Fills each row of a RecyclerView with one consult record: patient name, a gender label with a
 * default avatar, age, ICD text, a start time cut to minutes, the receiving doctor's name and a
 * coloured management-status tag. onCreateViewHolder inflates the row, and CustomHolder looks up
 * its views once. onBindViewHolder then reads the record at the position and writes it into those
 * views. The inquiry id given to the constructor is fixed for the adapter's life and decides for
 * every row whether the doctor panel is shown. Taps on the row or its detail view go back through
 * ItemClickInterface with the record and its position.
 */
package com.evlalor.xkdoctor.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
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
import com.evlalor.xkdoctor.model.me.StaffModel;
import com.evlalor.xkdoctor.utils.StringUtils;

import java.util.List;

public class HotServeFinishAdapter extends RecyclerView.Adapter<HotServeFinishAdapter.CustomHolder>
{
    private Context mContext;
    private List<InquiryBean> mDataList;

    private ItemClickInterface mListener;
    /**
     * Compared with "8" on each bind; only that exact string shows lay_jiezhenView, and null or
     * any other value hides it.
     */
    private String mInquiryId;

    public interface ItemClickInterface {
        void onItemClick(InquiryBean model, int position, int whichViewId);
    }

    public HotServeFinishAdapter(Context context, List<InquiryBean> dataList, ItemClickInterface listener, String inquiryId) {
        this.mContext = context;
        this.mDataList = dataList;
        this.mListener = listener;
        this.mInquiryId = inquiryId;
    }

    /**
     * Swaps the list reference only; the RecyclerView is not told, so the caller has to notify it
     * before new rows appear, while getItemCount reads the new size at once.
     */
    public void setDataList(List<InquiryBean> dataList) {
        this.mDataList = dataList;
    }

    @Override
    public CustomHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_hot_serve_finish, parent, false);
        CustomHolder holder = new CustomHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final CustomHolder holder, int position) {
        // Assumes mDataList is non-null here, which holds while getItemCount returns more than
        // zero; a null entry skips everything below except the doctor-panel visibility.
        final InquiryBean itemData = mDataList.get(position);

        // Set before the null check, so even a null record gets its panel visibility set on a
        // recycled holder.
        if("8".equals(mInquiryId)){

            holder.lay_jiezhenView.setVisibility(View.VISIBLE);

        }else {

            holder.lay_jiezhenView.setVisibility(View.GONE);
        }

        if (itemData != null) {
            holder.tv_patientName.setText(StringUtils.isEmpty(itemData.getPatientName()) ? "" : itemData.getPatientName());

            //接诊医生
            StaffModel staffModel = itemData.getDoctor();
            // Cleared first because holders are recycled: without this, a row whose record has no
            // doctor or a blank name would keep the previous row's doctor.
            holder.tv_jiezhenDoctorName.setText("");
            if(staffModel != null){

                String name = staffModel.getStaffName();
                // When the name is blank, or the holder's doctor is null, the text view keeps the
                // empty text set above.
                if(!StringUtils.isEmptyWithNullStr(name)){

                    holder.tv_jiezhenDoctorName.setText(StringUtils.processNullStr(name));
                }
            }

            // Only gender code 2 picks the girl avatar and label; every other value, including 0,
            // falls to the boy avatar and label. Both images load through Glide with the options
            // GlideConfig.getOptionsWithCircleTransform returns.
            if (2 == itemData.getPatientGender()) {
                holder.tv_patientGender.setText("女");
                Glide.with(mContext).load(R.drawable.defaulthead_girl).apply(GlideConfig.getOptionsWithCircleTransform(mContext)).into(holder.img_headview);

            } else {
                holder.tv_patientGender.setText("男");
                Glide.with(mContext).load(R.drawable.defaulthead_boy).apply(GlideConfig.getOptionsWithCircleTransform(mContext)).into(holder.img_headview);
            }


            // A blank status, as judged by isEmptyWithNullStr, hides the tag; otherwise the tag is
            // made visible before its text and colours are picked.
            String patientManageStatus = itemData.getPatientManageStatus();
            if(!StringUtils.isEmptyWithNullStr(patientManageStatus)){

                holder.tv_manageStatus.setVisibility(View.VISIBLE);

                // Maps the status string to an int, e.g. "2" becomes 2; any string other than "0"
                // to "3" leaves -1.
                int status = -1;
                switch (patientManageStatus) {
                    case "1":
                        status = 1;
                        break;
                    case "2":
                        status = 2;
                        break;
                    case "0":
                        status = 0;
                        break;
                    case "3":
                        status = 3;
                        break;
                }
                // With -1 no case matches, so the tag stays visible but keeps whatever text,
                // background and colour the holder already had.
                switch (status) {
                    case 1://未管理
                        holder.tv_manageStatus.setText("未管理");
                        holder.tv_manageStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_grey_33ffbbbbb));
                        holder.tv_manageStatus.setTextColor(ContextCompat.getColor(mContext, R.color.gray_8e8e8e));
                        break;
                    case 2://已邀请
                        holder.tv_manageStatus.setText("已邀请");
                        holder.tv_manageStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_blue_336496ff));
                        holder.tv_manageStatus.setTextColor(ContextCompat.getColor(mContext, R.color.blue_4785ff));
                        break;
                    case 0://已管理
                        holder.tv_manageStatus.setText("已管理");
                        holder.tv_manageStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_greenc_3313d389));
                        holder.tv_manageStatus.setTextColor(ContextCompat.getColor(mContext, R.color.c_ff13d389));
                        break;
                    case 3://已拒绝
                        holder.tv_manageStatus.setText("已拒绝");
                        holder.tv_manageStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_orange_33ff8831));
                        holder.tv_manageStatus.setTextColor(ContextCompat.getColor(mContext, R.color.c_FF8831));
                        break;
                }
            }else {

                holder.tv_manageStatus.setVisibility(View.GONE);
            }

            // Empty or missing age and ICD name are written as "", so each bind overwrites the
            // recycled holder's text.
            holder.tv_patientAge.setText(StringUtils.isEmpty(itemData.getPatientAge()) ? "" : itemData.getPatientAge());
            holder.tv_contentDetail.setText(StringUtils.isEmpty(itemData.getIcdName()) ? "" : itemData.getIcdName());

            String startTime = itemData.getStartTime();
            // Keeps the first 16 characters, e.g. "2020-01-02 13:45:59" becomes "2020-01-02
            // 13:45"; a string of 16 or fewer characters is shown as it is, and an empty one as
            // "".
            if(!StringUtils.isEmpty(startTime) && startTime.length() > 16){

                holder.tv_consultTime.setText(startTime.substring(0, 16));
            }else {
                holder.tv_consultTime.setText(StringUtils.isEmpty(startTime)?"":startTime);
            }

            // position is captured at bind time; if rows move without a rebind, the listener still
            // reports the position from this bind.
            holder.lay_itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null && mDataList != null) {
                        mListener.onItemClick(itemData, position, R.id.lay_itemView);
                    }
                }
            });

            // The detail view reports R.id.lay_itemView too, so the listener receives the same id
            // for it as for a tap on the row.
            holder.tv_lookDetail.setOnClickListener(new View.OnClickListener() {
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
        // A null list counts as empty, so onBindViewHolder is never asked for a row then.
        return mDataList != null ? mDataList.size() : 0;
    }

    /**
     * Holds the row's views, looked up once when the row is inflated so that binds skip
     * findViewById.
     */
    public class CustomHolder extends RecyclerView.ViewHolder {
        public View                 lay_itemView;
        public TextView tv_jiezhenDoctorName;
        public TextView             tv_lookDetail;
        public TextView tv_patientName;//病人名
        public ImageView            img_headview;//病人头像
        public TextView             tv_patientGender;//病人性别
        public TextView             tv_patientAge;//病人年龄

        public TextView             tv_contentDetail;//咨询问题Icd
        public TextView             tv_consultTime;//咨询时间
        public TextView             tv_manageStatus;//管理状态
        public View          lay_contentDetail;
        public View lay_jiezhenView;

        CustomHolder(View view_item) {
            super(view_item);
            lay_itemView = view_item.findViewById(R.id.lay_itemView);
            img_headview = view_item.findViewById(R.id.img_headview);
            tv_patientName = view_item.findViewById(R.id.tv_patientName);
            tv_patientGender = view_item.findViewById(R.id.tv_patientGender);
            tv_patientAge = view_item.findViewById(R.id.tv_patientAge);
            lay_contentDetail =  view_item.findViewById(R.id.lay_contentDetail);
            tv_contentDetail = view_item.findViewById(R.id.tv_contentDetail);
            tv_consultTime = view_item.findViewById(R.id.tv_consultTime);
            tv_manageStatus = view_item.findViewById(R.id.tv_manageStatus);
            tv_lookDetail = view_item.findViewById(R.id.tv_lookDetail);
            tv_jiezhenDoctorName = (TextView)view_item.findViewById(R.id.tv_jiezhenDoctorName);
            lay_jiezhenView = (View)view_item.findViewById(R.id.lay_jiezhenView);
        }
    }
}

/*
 * Shows cooperation records, one item_cooperatelist row per CooperateListModel, in two modes
 * chosen by the finish status given to the constructor. Each row shows where the request came
 * from, the patient, the applying side's hospital, department and doctor, a status label, and the
 * cooperating side's hospital, department and doctor. It also shows the appointment time cut to 16
 * characters and the creation date cut to 10. When the finish status is "0", only the first row
 * accepts taps and every row shows a signed-in badge. In any other mode every row is tappable and
 * the badge stays hidden. sourceType arrives only through setDataList, so it is null until that is
 * first called.
 */
package com.evlalor.xkdoctor.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.model.CooperateListModel;
import com.evlalor.xkdoctor.utils.StringUtils;

import java.util.List;

/**
 * @Description: 协作列表Adapter
 */
public class CooperateListAdapter extends RecyclerView.Adapter<CooperateListAdapter.CustomHolder> {

    private Context mContext;//上下文
    private List<CooperateListModel> mDataList;//列表
    private ItemClickInterface mListener;
    /**
     * Fixed at construction. Only the exact string "0" selects the first-row-only mode with sign
     * badges. Null or any other value behaves as the normal mode.
     */
    private String mFinishStatus;
    /**
     * Stays null until setDataList supplies it. It changes only the source row, not the click
     * behaviour.
     */
    private String sourceType;//来源类型

    public CooperateListAdapter(Context context, List<CooperateListModel> dataList, ItemClickInterface listener,String finishStatus) {
        this.mContext = context;
        this.mDataList = dataList;
        this.mListener = listener;
        this.mFinishStatus = finishStatus;
    }

    /**
     * Replaces the list and the source type together, so both always describe the same data. No
     * notify call is made here.
     */
    public void setDataList(List<CooperateListModel> dataList, String sourceType) {
        this.mDataList = dataList;
        this.sourceType = sourceType;
    }

    @Override
    public CooperateListAdapter.CustomHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_cooperatelist, parent, false);
        CooperateListAdapter.CustomHolder holder = new CooperateListAdapter.CustomHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(CooperateListAdapter.CustomHolder holder, final int position) {
        // getItemCount returns 0 for a null list, so the list is non-null whenever this runs.
        final CooperateListModel itemData = mDataList.get(position);
        if (itemData != null) {

            // The second condition is true for every value other than "2", so any such value,
            // including null, shows the source row.
            if(StringUtils.isEmptyWithNullStr(sourceType) || !"2".equals(sourceType)){
                holder.lly_applyFrom.setVisibility(View.VISIBLE);
                // Inside the shown branch, "1" gives the community-hospital label. Anything else,
                // such as null or "3", gives the family-signing label.
                if ("1".equals(sourceType) || "2".equals(sourceType)){
                    holder.tv_applyFromSource.setText("社区医院");
                }else{
                    holder.tv_applyFromSource.setText("家庭签约");
                }
            }else{
                holder.lly_applyFrom.setVisibility(View.GONE);
            }

            //患者姓名
            holder.tv_patientName.setText(StringUtils.processNullStr(itemData.getPatientName()));
            // Only 2 maps to female. Every other value, including 0 or an unset field, is shown as
            // male.
            if (2 == itemData.getPatientGender()) {
                holder.tv_patientGender.setText("女");
            }else{
                holder.tv_patientGender.setText("男");
            }

            //患者年龄
            holder.tv_patientAge.setText(StringUtils.processNullStr(itemData.getPatientAge()));

            //医院信息
            holder.tv_hospitalName.setText(StringUtils.processNullStr(itemData.getApplyOrgName()));//医院名称

            //科室信息
            holder.tv_deptName.setText(StringUtils.processNullStr(itemData.getApplyDeptName()));//科室

            //医生
            holder.tv_doctorName.setText(StringUtils.processNullStr(itemData.getApplyDoctorName()));//医生

            //处理状态
            if (!StringUtils.isEmptyWithNullStr(itemData.getStatus())){
                // Switching on a null String throws NullPointerException, which is why the status
                // is checked first. "0" and "1" both mean waiting for cooperation, "2" in
                // progress, "3" finished, and other codes give a blank label.
                switch (itemData.getStatus()){
                    case "0":
                    case "1":
                        holder.tv_States.setText("待协作");
                        break;
                    case "2":
                        holder.tv_States.setText("协作中");
                        break;
                    case "3":
                        holder.tv_States.setText("已完成");
                        break;
                    default:
                        holder.tv_States.setText("");
                        break;
                }
            }else{
                // The label is cleared explicitly so a recycled holder does not keep the previous
                // row's status.
                holder.tv_States.setText("");
            }

            //协作信息
            holder.tv_hospitalName_xiezuo.setText(StringUtils.processNullStr(itemData.getVisitOrgName()));//协作医院
            holder.tv_deptName_xiezuo.setText(StringUtils.processNullStr(itemData.getVisitDeptName()));//科室
            holder.tv_doctorName_xiezuo.setText(StringUtils.processNullStr(itemData.getVisitDoctorName()));//医生


            //预约时间
            if (StringUtils.isEmpty(itemData.getStartTime()) || itemData.getStartTime().length() <= 16 ) {
                // A start time of 16 characters or fewer, or an empty one, shows only the prefix.
                // A 19-character "yyyy-MM-dd HH:mm:ss" value is cut to "yyyy-MM-dd HH:mm". A value
                // exactly 16 characters long is therefore dropped, not shown.
                holder.tv_yuyueTime.setText("预约时间："  );
            }else{
                holder.tv_yuyueTime.setText("预约时间："  + itemData.getStartTime().substring(0, 16));
            }

            //开单时间
            if (!StringUtils.isEmpty(itemData.getCreateTime()) && itemData.getCreateTime().length() > 10 ) {
                // Only values longer than 10 characters show their first 10, the date part of
                // "yyyy-MM-dd HH:mm:ss". A value exactly 10 characters long is shown as blank.
                holder.tv_kaidanTime.setText(itemData.getCreateTime().substring(0, 10));
            }else{
                holder.tv_kaidanTime.setText("");
            }

            //是否显示签到状态
            holder.tv_signStatus.setVisibility(View.GONE);

            //mFinishStatus为"0"时只有第一项可点击，并显示签到状态
            if ("0".equals(mFinishStatus)) {
                // Only the first row gets a click handler in this mode. The other rows have their
                // listener cleared so a recycled holder cannot keep one.
                if (position == 0) {
                    holder.lay_itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mListener != null && mDataList != null) {
                                mListener.onItemClick(itemData, position, -1, R.id.lay_itemView);
                            }
                        }
                    });
                } else {
                    //复用的holder不保留其他条目的点击事件
                    holder.lay_itemView.setOnClickListener(null);
                }

                //签到-未签到-已签到
                holder.tv_signStatus.setVisibility(View.VISIBLE);
                // An empty sign time means not signed in, styled orange. Any other value means
                // signed in, styled blue. Text, colour and background are all set in both branches
                // so a recycled holder shows no mixed styling.
                if (StringUtils.isEmptyWithNullStr(itemData.getSignTime())) {
                    //未签到
                    holder.tv_signStatus.setText("未签到");
                    holder.tv_signStatus.setTextColor(ContextCompat.getColor(mContext, R.color.c_FF8831));
                    holder.tv_signStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_ff8831_stoke5_t10));
                } else {
                    //已签到
                    holder.tv_signStatus.setText("已签到");
                    holder.tv_signStatus.setTextColor(ContextCompat.getColor(mContext, R.color.blue_4785ff));
                    holder.tv_signStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_blue_transt10_solid5));
                }

            } else {
                // Outside the "0" mode every row forwards taps with click type -1 and the row view
                // id. The tap carries the item and position captured at this bind.
                holder.lay_itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mListener != null && mDataList != null) {
                            mListener.onItemClick(itemData, position, -1, R.id.lay_itemView);
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mDataList != null ? mDataList.size() : 0;
    }

    /**
     * Caches every label the binding writes, looked up once per inflated row.
     */
    public class CustomHolder extends RecyclerView.ViewHolder {
        View lay_itemView;

        TextView tv_patientName;
        TextView tv_patientGender;
        TextView tv_patientAge;
        TextView tv_States;

        TextView tv_hospitalName;//医院
        TextView tv_deptName;//科室
        TextView tv_doctorName;//医生

        TextView tv_kaidanTime;//开单时间

        TextView divideline;//虚线

        LinearLayout lly_applyFrom;
        TextView tv_applyFromSource;
        TextView tv_signStatus;//签到状态


        TextView tv_hospitalName_xiezuo;//医院
        TextView tv_deptName_xiezuo;//科室
        TextView tv_doctorName_xiezuo;//医生

        TextView tv_yuyueTime;//预约时间

        CustomHolder(View view) {
            super(view);
            //整个clickitem
            lay_itemView = (View) view.findViewById(R.id.lay_itemView);

            //名字
            tv_patientName = (TextView) view.findViewById(R.id.tv_patientName);
            //性别
            tv_patientGender = (TextView) view.findViewById(R.id.tv_patientGender);
            //年龄
            tv_patientAge = (TextView) view.findViewById(R.id.tv_patientAge);

            //状态
            tv_States = (TextView) view.findViewById(R.id.tv_States);

            //发起方信息-医院
            tv_hospitalName = (TextView) view.findViewById(R.id.tv_hospitalName);
            //科室
            tv_deptName = (TextView) view.findViewById(R.id.tv_deptName);
            //医生
            tv_doctorName = (TextView) view.findViewById(R.id.tv_doctorName);


            //开单时间
            tv_kaidanTime = (TextView) view.findViewById(R.id.tv_kaidanTime);
            //虚线
            divideline = (TextView) view.findViewById(R.id.divideline);
            //来源
            lly_applyFrom = (LinearLayout) view.findViewById(R.id.lly_applyFrom);
            tv_applyFromSource = (TextView) view.findViewById(R.id.tv_applyFromSource);
            tv_signStatus = (TextView) view.findViewById(R.id.tv_signStatus);


            //协作方信息-医院
            tv_hospitalName_xiezuo = (TextView) view.findViewById(R.id.tv_hospitalName_xiezuo);
            //科室
            tv_deptName_xiezuo = (TextView) view.findViewById(R.id.tv_deptName_xiezuo);
            //医生
            tv_doctorName_xiezuo = (TextView) view.findViewById(R.id.tv_doctorName_xiezuo);

            //预约时间
            tv_yuyueTime = (TextView) view.findViewById(R.id.tv_yuyueTime);

        }
    }

    /**
     * Row-tap callback. id names the tapped view, and this adapter always passes click type -1.
     */
    public interface ItemClickInterface {
        /**
         * 列表item的点击事件
         *
         * @param listByApplyModel
         * @param position
         * @param click_type
         * @param id
         */
        void onItemClick(CooperateListModel listByApplyModel, int position, int click_type, int id);
    }
}

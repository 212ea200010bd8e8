/*
 * Binds bed-check records into item_bed_check rows showing the bed number, a name line, the ward
 * name and the admission time. The name line joins the patient name with optional gender and age
 * suffixes. When the name line or the admission time is empty, its view is hidden. A tap on the
 * row passes the record and its bound position to the ItemClickInterface given at construction,
 * and setDataList swaps the list by reference only.
 */
package com.evlalor.xkdoctor.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.model.BedCheckModel;
import com.evlalor.xkdoctor.utils.StringUtils;

import java.util.List;

public class BedCheckAdapter extends RecyclerView.Adapter<BedCheckAdapter.CustomHolder> {

    private Context mContext;
    private List<BedCheckModel> mDataList;
    private ItemClickInterface mListener;

    public BedCheckAdapter(Context mContext, List<BedCheckModel> dataList, ItemClickInterface lis) {
        this.mContext = mContext;
        mDataList = dataList;
        mListener = lis;
    }

    public void setDataList(List<BedCheckModel> dataList) {
        mDataList = dataList;
    }

    @NonNull
    @Override
    public CustomHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_bed_check, parent, false);
        return new CustomHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomHolder holder, final int position) {
        // A null entry skips all binding, leaving the recycled holder's earlier content and click
        // listener in place.
        final BedCheckModel itemData = mDataList.get(position);
        if (itemData != null) {
            //床号
            holder.tv_bedNo.setText("床号：" + StringUtils.processNullStr(itemData.getBedNo()));

            //患者姓名
            //性别
            String gendStr = "";
            // Gender "1" maps to 男 and any other non-empty value maps to 女. Each suffix starts
            // with two spaces to separate it from the name, so a record with gender "1" yields the
            // name followed by "  男".
            if (!StringUtils.isEmptyWithNullStr(itemData.getGender())) {
                gendStr = "  " + (itemData.getGender().equals("1") ? "男" : "女");
            }
            //年龄
            String ageStr = "";
            if (!StringUtils.isEmptyWithNullStr(itemData.getGender())) {
                ageStr = "  " + itemData.getPatientAge() + "岁";
            }
            // The combined string is tested as a whole, so the name line is hidden only when the
            // name and both suffixes are all empty.
            String patientNameStr = StringUtils.processNullStr(itemData.getPatientName()) + gendStr + ageStr;
            if (!StringUtils.isEmptyWithNullStr(patientNameStr)) {
                holder.tv_name.setText(StringUtils.processNullStr(patientNameStr));
                holder.tv_name.setVisibility(View.VISIBLE);
            } else {
                holder.tv_name.setVisibility(View.GONE);
            }

            //病区名
            holder.tv_wardName.setText(StringUtils.processNullStr(itemData.getWardName()));

            //入院时间
            if (!StringUtils.isEmptyWithNullStr(itemData.getDate())) {
                holder.tv_inHospitalTime.setText("入院时间：" + StringUtils.processNullStr(itemData.getDate()));
                holder.tv_inHospitalTime.setVisibility(View.VISIBLE);
            } else {
                holder.tv_inHospitalTime.setVisibility(View.GONE);
            }


            //条目点击事件
            holder.lay_item_simpleForm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap does nothing unless both the listener and the list are non-null. The
                    // position reported is the one captured when the row was bound.
                    if (mListener != null && mDataList != null) {
                        mListener.onItemClick(itemData, position);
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
        View lay_item_simpleForm;
        /**
         * Holds all six text views looked up from the row layout, although binding writes only to
         * the bed number, name, admission time and ward views.
         */
        TextView tv_bedNo, tv_name, tv_inHospitalTime, tv_nowChkBed, tv_recordVideo, tv_wardName;

        CustomHolder(View itemView) {
            super(itemView);
            lay_item_simpleForm = itemView.findViewById(R.id.lay_item_simpleForm);
            tv_bedNo = itemView.findViewById(R.id.tv_bedNo);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_inHospitalTime = itemView.findViewById(R.id.tv_inHospitalTime);
            tv_nowChkBed = itemView.findViewById(R.id.tv_nowChkBed);
            tv_recordVideo = itemView.findViewById(R.id.tv_recordVideo);
            tv_wardName = itemView.findViewById(R.id.tv_wardName);
        }
    }

    /**
     * 条目点击回调
     */
    public interface ItemClickInterface {
        void onItemClick(BedCheckModel itemD, int position);
    }
}

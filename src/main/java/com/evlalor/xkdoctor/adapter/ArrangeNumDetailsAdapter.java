/*
 * Binds a list of appointment detail records into item_arrangedetail rows, one row per list entry.
 * Each row shows a clock time cut from the record's start time, the recipient name and, unless the
 * source type is "1", the patient ID. The source type set through setSourceType also picks the
 * label written before the time. The list is held by reference and can be swapped with
 * setDataList.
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
import com.evlalor.xkdoctor.model.arrange.YuyueDetailModel;
import com.evlalor.xkdoctor.utils.StringUtils;

import java.util.List;

public class ArrangeNumDetailsAdapter extends RecyclerView.Adapter<ArrangeNumDetailsAdapter.CustomHolder> {

    private Context mContext;
    private List<YuyueDetailModel> mDataList;
    private ItemClickInterface mListener;

    /**
     * Display mode: "1" selects the slot-source layout, where the time is labelled as a slot and
     * the patient ID is hidden. Any other value, including null, selects the patient appointment
     * layout. Rows that are already bound keep their old text until they are rebound.
     */
    private String mSourceType;

    public void setSourceType(String sourceType) {
        this.mSourceType = sourceType;
    }

    public ArrangeNumDetailsAdapter(Context mContext, List<YuyueDetailModel> dataList, ItemClickInterface lis) {
        this.mContext = mContext;
        mDataList = dataList;
        mListener = lis;
    }

    /**
     * Only replaces the reference, so RecyclerView keeps showing the old rows until one of the
     * adapter's notify methods is called.
     */
    public void setDataList(List<YuyueDetailModel> dataList) {
        mDataList = dataList;
    }

    @NonNull
    @Override
    public CustomHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_arrangedetail, parent, false);
        return new CustomHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomHolder holder, final int position) {
        // A null entry skips all binding, so a recycled holder keeps the text from its previous
        // row.
        YuyueDetailModel itemData = mDataList.get(position);
        if (itemData != null) {
            String yuyueStrartTimeStr = itemData.getStartTime();
            if (!StringUtils.isEmptyWithNullStr(yuyueStrartTimeStr)) {//预约开始时间
                // The length check guards substring(11,16), which needs at least 16 characters;
                // for a value shaped like "yyyy-MM-dd HH:mm:ss" it yields "HH:mm". A shorter
                // string leaves the time view holding whatever the recycled holder last showed.
                if (yuyueStrartTimeStr.length() > 15) {
                    String timePintStr = yuyueStrartTimeStr.substring(11,16);
                    if ("1".equals(mSourceType)) {//号源显示号源时间
                        holder.tv_yuyueTimeByPatient.setText("号源：" + timePintStr);
                    } else {//患者显示预约时间
                        holder.tv_yuyueTimeByPatient.setText("预约时间：" + timePintStr);
                    }
                }
            }

            //姓名
            holder.tv_patientName.setText(StringUtils.processNullStr(itemData.getRecName()));

            // Visibility is set in both branches, so a recycled holder never carries the hidden or
            // shown state of a row bound under another mode.
            if ("1".equals(mSourceType)) {//号源不显示
                holder.tv_yuyuePatientId.setVisibility(View.GONE);
            } else {//预约患者显示患者ID
                holder.tv_yuyuePatientId.setVisibility(View.VISIBLE);
                holder.tv_yuyuePatientId.setText("患 者 ID：" + StringUtils.processNullStr(itemData.getHisPatientId()));
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDataList != null ? mDataList.size() : 0;
    }

    public class CustomHolder extends RecyclerView.ViewHolder {
        View lay_itemView;
        TextView tv_patientName;
        TextView tv_yuyueTimeByPatient;
        TextView tv_yuyuePatientId;

        CustomHolder(View itemView) {
            super(itemView);
            lay_itemView = itemView.findViewById(R.id.lay_itemView);
            tv_patientName = itemView.findViewById(R.id.tv_patientName);
            tv_yuyueTimeByPatient = itemView.findViewById(R.id.tv_yuyueTimeByPatient);
            tv_yuyuePatientId = itemView.findViewById(R.id.tv_yuyuePatientId);
        }
    }

    /**
     * 条目点击回调
     */
    public interface ItemClickInterface {
        void onItemClick(YuyueDetailModel itemD, int position);
    }
}

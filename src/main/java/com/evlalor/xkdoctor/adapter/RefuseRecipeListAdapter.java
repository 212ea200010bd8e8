/*
 * Lists rejected prescriptions from ListByDoctorModel entries. Each row shows the diagnosis,
 * patient name, gender and age, the prescription time cut to minutes, and a rejection reason
 * parsed from a JSON remark. A tap on a row is reported with state -1 and R.id.lay_itemView, and
 * this adapter passes no other state value.
 */
package com.evlalor.xkdoctor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.model.ListByDoctorModel;
import com.evlalor.xkdoctor.model.billing.RefuseRemarkBean;
import com.evlalor.xkdoctor.utils.FastJsonUtil;
import com.evlalor.xkdoctor.utils.StringUtils;

import java.util.List;

/**
 * 被拒处方列表适配器
 */
public class RefuseRecipeListAdapter extends RecyclerView.Adapter<RefuseRecipeListAdapter.CustomHolder> {
    private Context mContext;
    private List<ListByDoctorModel> mDataList;
    private ItemClickInterface mListener;

    public interface ItemClickInterface {
        /**
         * state is always -1 from this adapter, and viewId is always R.id.lay_itemView.
         */
        void onItemClick(ListByDoctorModel itemData, int position, int state, int viewId);
    }

    public RefuseRecipeListAdapter(Context context, List<ListByDoctorModel> mOriginList, ItemClickInterface changeListener) {
        this.mContext = context;
        this.mDataList = mOriginList;
        this.mListener = changeListener;
    }

    /**
     * The list is replaced by reference without a notify call, so the caller must refresh the
     * RecyclerView afterwards.
     */
    public void setDataList(List<ListByDoctorModel> mOriginList) {
        this.mDataList = mOriginList;
    }



    //定义Holder类
    public class CustomHolder extends RecyclerView.ViewHolder {

        View lay_itemView;
        TextView tv_binzhongContent;//病种诊断
        TextView tv_refuseReason;//拒绝处方的原因
        TextView tv_patientName;
        TextView tv_patientGender;
        TextView tv_patientAge;
        TextView tv_kaidanTime;


        /**
         * Looks up the row's text views once per holder so that rebinding the recycled view skips
         * findViewById.
         */
        CustomHolder(View view) {
            super(view);
            lay_itemView = view.findViewById(R.id.lay_itemView);
            tv_binzhongContent = (TextView) view.findViewById(R.id.tv_binzhongContent);
            tv_refuseReason = (TextView) view.findViewById(R.id.tv_refuseReason);
            tv_patientName = (TextView) view.findViewById(R.id.tv_patientName);
            tv_patientGender = (TextView) view.findViewById(R.id.tv_patientGender);
            tv_patientAge = (TextView) view.findViewById(R.id.tv_patientAge);
            tv_kaidanTime = (TextView) view.findViewById(R.id.tv_kaidanTime);


        }
    }

    //加载Item布局
    @Override
    public CustomHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_refuserecipelist, parent, false);
        CustomHolder customHolder = new CustomHolder(view);
        return customHolder;
    }




    //绑定数据
    @Override
    public void onBindViewHolder(final CustomHolder holder, final int position) {

        // getItemCount bounds the requested positions to the list size.
        final ListByDoctorModel itemData = mDataList.get(position);


        // A null entry leaves the recycled row showing its previous texts and listener.
        if (itemData != null) {

            //诊断/病种
            holder.tv_binzhongContent.setText(itemData.getDiagnosisName());

            //患者名称
            holder.tv_patientName.setText(itemData.getPatientName());

            //拒绝原因
            String checkRemark = itemData.getCheckRemark();
            // An empty remark clears the reason text.
            if (!StringUtils.isEmpty(checkRemark)) {

                // The remark string is parsed as JSON into a RefuseRemarkBean. When getObject
                // returns null, the text falls back to "其他".
                RefuseRemarkBean refuseRemarkBean = FastJsonUtil.getObject(checkRemark, RefuseRemarkBean.class);
                if (refuseRemarkBean!=null)
                {
                    String reason = refuseRemarkBean.getReason();
                    // An empty reason becomes "其他".
                    String reason2 = StringUtils.isEmptyWithNullStr(reason) ?"其他":reason;
                    String remark = refuseRemarkBean.getRemark();
                    // A non-empty remark is appended after a comma. For example, reason 剂量不当 with
                    // remark 请调整 gives "剂量不当,请调整", and an empty remark adds nothing.
                    String remark2 = StringUtils.isEmptyWithNullStr(remark)?"":","+remark;
                    holder.tv_refuseReason.setText(reason2+remark2);

                }else
                {
                    holder.tv_refuseReason.setText("其他");
                }

            } else {
                holder.tv_refuseReason.setText("");
            }
            //患者性别
            if (2 == itemData.getPatientGender()) {
                holder.tv_patientGender.setText("女");
            } else {
                holder.tv_patientGender.setText("男");
            }
            //患者年龄
            holder.tv_patientAge.setText(StringUtils.isEmpty(itemData.getPatientAge()) ? "" : " " + itemData.getPatientAge());
            // Keeps the first 16 characters, e.g. "2020-01-01 08:30:45" becomes "2020-01-01
            // 08:30"; shorter times clear the text.
            if (!StringUtils.isEmpty(itemData.getRecipeTime()) && itemData.getRecipeTime().length() > 15) {
                holder.tv_kaidanTime.setText(itemData.getRecipeTime().substring(0, 16));
            } else {
                holder.tv_kaidanTime.setText("");
            }

            //整条的点击事件
            holder.lay_itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null && mDataList != null) {
                        // The state argument is -1 because a row tap carries no state of its own.
                        mListener.onItemClick(itemData, position,-1, R.id.lay_itemView);
                    }
                }
            });

        }


    }

    //获取Item数量
    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDataList != null ? mDataList.size() : 0;
    }
}

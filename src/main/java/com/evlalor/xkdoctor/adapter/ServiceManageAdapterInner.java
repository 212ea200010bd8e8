/*
 * Binds one group's InquiryListBean entries as rows, each with a service name and an on/off
 * switch. Each toggle is forwarded through ItemClickInterface with the bean, its position and the
 * new checked state. Every bind resets the switch to the bean's isActive value, so it reflects the
 * data rather than a recycled row's last state.
 */
package com.evlalor.xkdoctor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.model.setting.ServeManageBean.InquiryListBean;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.List;

public class ServiceManageAdapterInner extends RecyclerView.Adapter<ServiceManageAdapterInner.CustomHolder> {

    private List<InquiryListBean> mDataList;
    private Context mContext;
    private ItemClickInterface mListener;

    public void setDataList(List<InquiryListBean> listBeanList) {
        mDataList = listBeanList;
    }

    public ServiceManageAdapterInner(Context context, List<InquiryListBean> listBeanList, ItemClickInterface itemClickListener) {
        mContext = context;
        mDataList = listBeanList;
        mListener = itemClickListener;
    }

    @Override
    public CustomHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.item_servicemanage_inner, parent, false);
        return new CustomHolder(rootView);
    }

    @Override
    public void onBindViewHolder(final CustomHolder holder, final int position) {
        final InquiryListBean itemData = mDataList.get(position);
        if (itemData != null) {

            // The previous row's listener is detached from this recycled switch before setChecked,
            // so binding does not fire a change for the old item before the new listener is
            // set.
            holder.switchBtn_service.setOnCheckedChangeListener(null);
            // Sets the switch from data before this row's listener exists; for example, an
            // inactive bean turns a recycled "on" switch off with no callback.
            holder.switchBtn_service.setChecked(itemData.isActive());

            String inquiryName = itemData.getInquiryName();
            holder.tv_serviceType.setText(StringUtils.isEmpty(inquiryName) ? "" : inquiryName);
            // Attached last, so from here on any change, by the user or by a later setChecked,
            // reaches the callback with the position captured at this bind.
            holder.switchBtn_service.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Skipped when no listener was given or the list was set to null through
                    // setDataList.
                    if (mListener != null && mDataList != null) {
                        mListener.onItemClick(itemData, position, isChecked);
                    }
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        // Zero when the list is null.
        return mDataList != null ? mDataList.size() : 0;
    }

    public class CustomHolder extends RecyclerView.ViewHolder {
        TextView tv_serviceType;
        SwitchButton switchBtn_service;

        CustomHolder(View itemView) {
            super(itemView);
            tv_serviceType = (TextView) itemView.findViewById(R.id.tv_serviceType);
            switchBtn_service = (SwitchButton) itemView.findViewById(R.id.switchBtn_service);

        }
    }

    /**
     * 接口回调  点击
     */
    public interface ItemClickInterface {
        /**
         * checked is the switch's new state, not the bean's stored isActive; this adapter does not
         * change the bean.
         */
        void onItemClick(InquiryListBean childBean, int position, boolean checked);
    }


}

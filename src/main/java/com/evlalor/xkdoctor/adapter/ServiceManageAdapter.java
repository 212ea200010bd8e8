/*
 * Lists ServeManageBean groups as rows that show only the department name. Each inflated row also
 * holds its own nested RecyclerView for the group's service entries. Counting and binding read the
 * data list directly, and setDataList only replaces the reference.
 */
package com.evlalor.xkdoctor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.model.setting.ServeManageBean.InquiryListBean;
import com.evlalor.xkdoctor.model.setting.ServeManageBean;
import com.evlalor.xkdoctor.utils.StringUtils;

import java.util.List;

public class ServiceManageAdapter extends RecyclerView.Adapter<ServiceManageAdapter.CustomHolder> {

    private List<ServeManageBean> mDataList;
    private Context mContext;
    private ItemClickInterface mListener;

    public void setDataList(List<ServeManageBean> listBeanList) {
        mDataList = listBeanList;
    }

    public ServiceManageAdapter(Context context, List<ServeManageBean> listBeanList, ItemClickInterface itemClickListener){
        mContext=context;
        mDataList=listBeanList;
        mListener=itemClickListener;
    }

    @Override
    public CustomHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.item_servicemanage, parent, false);
        return new CustomHolder(rootView);
    }

    @Override
    public void onBindViewHolder(final CustomHolder holder, final int position) {
        // A null entry is skipped; a null or empty department name is shown as "", so recycled
        // rows are cleared.
        ServeManageBean itemData=mDataList.get(position);
        if(itemData!=null){
            String deptName=itemData.getDeptName();
            holder.tv_deptName.setText(StringUtils.isEmpty(deptName)?"":deptName);

        }

    }

    @Override
    public int getItemCount() {
        // Zero rows when no list has been set.
        return mDataList != null ? mDataList.size() : 0;
    }

    public class CustomHolder extends RecyclerView.ViewHolder {
        TextView tv_deptName;
        RecyclerView recyclerview_inner;


        CustomHolder(View itemView) {
            super(itemView);
            tv_deptName=(TextView)itemView.findViewById(R.id.tv_deptName);
            // Found by id inside this row's own layout, so each group row has a separate nested
            // list view.
            recyclerview_inner=itemView.findViewById(R.id.recyclerview_inner);

        }
    }

    /**
     * 接口回调  点击
     */
    public interface ItemClickInterface {
        /**
         * Carries both the group bean and one of its InquiryListBean entries, with the position of
         * each and the new switch state.
         */
        void onItemClick(ServeManageBean listBean, InquiryListBean subData, int position, int subPosition, boolean checked);
    }


}

/*
 * Shows departments as item_arrangeset_dept rows, each with its name and with a check background
 * when the entry's selected flag is set. A tap on a row hands the entry and its adapter position
 * to the ItemClickInterface given at construction. Selection lives in the model objects, so the
 * check mark changes only when a flag changes and the row is rebound.
 */
package com.evlalor.xkdoctor.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.model.arrange.ArrangeWorkBydept;
import com.evlalor.xkdoctor.utils.StringUtils;

import java.util.List;

public class ArrangeSetAdapter extends RecyclerView.Adapter<ArrangeSetAdapter.CustomHolder> {

    private Context mContext;
    private List<ArrangeWorkBydept> mDataList;
    private ItemClickInterface mListener;

    public ArrangeSetAdapter(Context mContext, List<ArrangeWorkBydept> dataList, ItemClickInterface lis) {
        this.mContext = mContext;
        mDataList = dataList;
        mListener = lis;
    }

    public void setDataList(List<ArrangeWorkBydept> dataList) {
        mDataList = dataList;
    }

    @NonNull
    @Override
    public CustomHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_arrangeset_dept, parent, false);
        return new CustomHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomHolder holder, final int position) {
        // Both the entry and the position are captured as finals for the click listener. The
        // listener therefore reports the position held when the row was bound, which matches the
        // list only while rows are rebound after each change.
        final ArrangeWorkBydept itemData = mDataList.get(position);
        if (itemData != null) {
            //科室名
            String deptNameStr = itemData.getDeptName();
            // A null or empty department name becomes an empty string, so a recycled row does not
            // keep another department's name.
            holder.tv_deptName.setText(StringUtils.isEmpty(deptNameStr) ? "" : deptNameStr);

            // Clearing the background to null in the else branch keeps a recycled row from showing
            // another department's check mark.
            if (itemData.isSelected()){
                holder.tv_arrangeCheck.setBackground(ContextCompat.getDrawable(mContext, R.drawable.arrange_checkyes));
            }else{
                holder.tv_arrangeCheck.setBackground(null);
            }

            //条目点击事件
            holder.lay_itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener, taps are ignored.
                    if (mListener != null) {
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
        TextView tv_deptName, tv_arrangeCheck;
        View lay_itemView;

        CustomHolder(View itemView) {
            super(itemView);
            tv_deptName = itemView.findViewById(R.id.tv_deptName);
            tv_arrangeCheck = itemView.findViewById(R.id.tv_arrangeCheck);
            lay_itemView = itemView.findViewById(R.id.lay_itemView);
        }
    }

    /**
     * 条目点击回调
     */
    public interface ItemClickInterface {
        void onItemClick(ArrangeWorkBydept itemD, int position);
    }
}

/*
 * Shows a list of classification tabs built from OnlineTabModel items, one row per item, and marks
 * the selected row with a blue title and a visible marker view. Taps are not resolved here. Each
 * row hands its model and index to the ItemClickInterface given at construction. The adapter never
 * changes isSelected itself, so a new selection only appears after the listener updates the models
 * and the list is redrawn.
 */
package com.evlalor.xkdoctor.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.model.OnlineTabModel;
import com.evlalor.xkdoctor.utils.StringUtils;

import java.util.List;

public class EduTypeAdapter extends RecyclerView.Adapter<EduTypeAdapter.CustomHolder> {

    /**
     * 上下文
     */
    private Context mContext;
    /**
     * 数据源
     */
    private List<OnlineTabModel> mDataList;
    /**
     * 监听器
     */
    private ItemClickInterface mListener;

    public EduTypeAdapter(Context mContext, List<OnlineTabModel> mDataList, ItemClickInterface listener) {
        this.mContext = mContext;
        this.mDataList = mDataList;
        mListener = listener;
    }

    /**
     * 设置新的数据源
     *
     * @param newDataList 新的数据源
     */
    public void setDataList(List<OnlineTabModel> newDataList) {
        // Only the reference is swapped and no rows are rebound here, so the caller has to notify
        // the adapter before the new list appears.
        mDataList = newDataList;
    }

    @Override
    public CustomHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.item_edu_type, parent, false);
        return new CustomHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomHolder holder, int position) {
        // A null entry is skipped, which leaves its row untouched.
        final OnlineTabModel model = mDataList.get(position);
        if (null != model) {
            holder.tv_eduType.setText(StringUtils.processNullStr(model.getMediaClassifyValue()));
            // Both branches set the colour and the marker visibility, so a recycled row never
            // keeps the look of the item it showed before.
            if (model.isSelected()) {//被选中
                holder.tv_eduType.setTextColor(ContextCompat.getColor(mContext, R.color.blue_4785ff));
                holder.view_line1.setVisibility(View.VISIBLE);
            } else {
                holder.tv_eduType.setTextColor(ContextCompat.getColor(mContext, R.color.gray_333333));
                holder.view_line1.setVisibility(View.GONE);
            }
            holder.lay_itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != mListener && null != mDataList) {
                        // The position passed here is the index captured when this row was bound.
                        mListener.onItemClick(model, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows as zero rows instead of failing.
        return mDataList != null ? mDataList.size() : 0;
    }

    public class CustomHolder extends RecyclerView.ViewHolder {
        /**当前项的视图**/
        View lay_itemView;
        View view_line1;
        TextView tv_eduType;

        CustomHolder(View itemView) {
            super(itemView);
            // Views are looked up once when the holder is created, so each bind reuses them
            // without searching the layout again.
            lay_itemView = itemView.findViewById(R.id.lay_itemView);
            view_line1=itemView.findViewById(R.id.view_line1);
            tv_eduType = (TextView) itemView.findViewById(R.id.tv_eduType);
        }
    }

    /**
     * 点击事件监听器
     */
    public interface ItemClickInterface {
        /**
         * 监听器
         *  @param itemData         当前项数据
         * @param position         当前项所在索引
         */
        void onItemClick(OnlineTabModel itemData, int position);
    }
}

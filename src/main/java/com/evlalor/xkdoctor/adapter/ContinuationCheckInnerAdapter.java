/*
 * Fills the nested medicine list inside a prescription-renewal row, one
 * item_continuationcheck_inner row per RecipeInfo. It is driven through the AdvancedAdapter hooks.
 * Binding shows the goods name, a price scaled down by 1000, the spec, the factory and a dosage
 * string, and turns missing text into empty strings. The outer adapter creates a new instance on
 * each bind and passes a null listener, so this adapter only displays data.
 */
package com.evlalor.xkdoctor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.model.billing.RecipeInfo;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.widget.AdvancedAdapter;

import java.util.List;

/**
 * @Description: 续方审核内层处方Adapter
 */
public class ContinuationCheckInnerAdapter extends AdvancedAdapter<ContinuationCheckInnerAdapter.CustomHolder> {

    private Context mContext;//上下文
    private List<RecipeInfo> mDataList;//列表
    private ContinuationCheckInnerAdapter.ItemClickInterface mListener;

    public ContinuationCheckInnerAdapter(Context context, List<RecipeInfo> dataList, ContinuationCheckInnerAdapter.ItemClickInterface listener) {
        this.mContext = context;
        this.mDataList = dataList;
        this.mListener = listener;
    }

    /**
     * Swaps the backing list only. The caller must notify the adapter before the rows change.
     */
    public void setDataList(List<RecipeInfo> dataList) {
        this.mDataList = dataList;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateAdvanceViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_continuationcheck_inner, parent, false);
        ContinuationCheckInnerAdapter.CustomHolder holder = new ContinuationCheckInnerAdapter.CustomHolder(v);
        return holder;
    }

    @Override
    protected void onBindAdvanceViewHolder(ContinuationCheckInnerAdapter.CustomHolder holder, final int position) {
        // With a null list the count is 0, so get is called only with valid positions.
        final RecipeInfo itemData = mDataList.get(position);
        if (itemData != null) {
            //药品名称
            holder.tv_medicineName.setText(StringUtils.isEmpty(itemData.getGoodsName())?"":itemData.getGoodsName());

            //药品金额
            holder.tv_Price.setText("¥"+itemData.getPrice()/1000.0);

            //规格信息
            holder.tv_guigeContent.setText(StringUtils.isEmpty(itemData.getPhysicSpec())?"":itemData.getPhysicSpec());

            //生产厂家
            holder.tv_factoryName.setText(StringUtils.isEmpty(itemData.getFactoryName())?"":itemData.getFactoryName());

            //用量
            holder.tv_yongliang.setText(StringUtils.isEmpty(itemData.getPhysicUnit())?"":"x"+itemData.getPhysicQuantity()+itemData.getPhysicUnit());
        }
    }


    @Override
    public int getAdvanceCount() {

        // A null list yields zero rows.
        return mDataList != null ? mDataList.size() : 0;
    }

    @Override
    public int getAdvanceViewType(int position) {
        // One view type per position, so holders are reused only at the same position and each row
        // keeps its own inflated layout.
        return position;
    }

    /**
     * Caches the medicine row's views once per inflated layout.
     */
    public class CustomHolder extends RecyclerView.ViewHolder {

        ImageView img_medicine;
        TextView tv_medicineName;
        TextView tv_guigeContent;
        TextView tv_factoryName;
        TextView tv_Price;
        TextView tv_yongliang;

        CustomHolder(View view) {
            super(view);

            //药品图片
            img_medicine = (ImageView) view.findViewById(R.id.img_medicine);

            //药品商品名
            tv_medicineName = (TextView) view.findViewById(R.id.tv_medicineName);

            //药品规格
            tv_guigeContent = (TextView) view.findViewById(R.id.tv_guigeContent);

            //药品生产厂家
            tv_factoryName = (TextView) view.findViewById(R.id.tv_factoryName);

            //药品金额
            tv_Price = (TextView) view.findViewById(R.id.tv_Price);

            //药品用量
            tv_yongliang = (TextView) view.findViewById(R.id.tv_yongliang);

        }
    }

    /**
     * Row-click callback. This adapter never calls it.
     */
    public interface ItemClickInterface {
        void onItemClick(RecipeInfo recipeInfo, int id);
    }
}

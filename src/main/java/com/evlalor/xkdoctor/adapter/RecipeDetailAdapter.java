/*
 * Renders each RecipeInfo of a prescription as one row: drug name, spec, total quantity with unit,
 * per-dose amount, route and frequency. A tap on a row is reported to an ItemClickInterface with
 * R.id.lay_itemView as the viewId. Every text view is assigned on each bind, using an empty string
 * when its key field is empty. As a result, a recycled row never keeps old text for a non-null
 * entry.
 */
package com.evlalor.xkdoctor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.model.billing.RecipeInfo;
import com.evlalor.xkdoctor.utils.StringUtils;

import java.util.List;

/**
 * 处方详情列表适配器
 */
public class RecipeDetailAdapter extends RecyclerView.Adapter<RecipeDetailAdapter.CustomHolder> {
    private Context mContext;
    private List<RecipeInfo> mDataList;
    private ItemClickInterface mListener;


    /**
     * The only viewId this adapter sends is R.id.lay_itemView.
     */
    public interface ItemClickInterface {
        void onItemClick(RecipeInfo itemData, int position, int viewId);
    }

    public RecipeDetailAdapter(Context context, List<RecipeInfo> mOriginList, ItemClickInterface changeListener) {
        this.mContext = context;
        this.mDataList = mOriginList;
        this.mListener = changeListener;
    }

    /**
     * The list is swapped by reference without a notify call, so the caller must refresh the
     * RecyclerView afterwards.
     */
    public void setDataList(List<RecipeInfo> mOriginList) {
        this.mDataList = mOriginList;
    }


    //定义Holder类
    public class CustomHolder extends RecyclerView.ViewHolder {


        View lay_itemView;
        TextView tv_physicName;
        TextView tv_physicSpec;
        TextView tv_guige;
        TextView tv_jiliang;
        TextView tv_usageName;
        TextView tv_pingci;

        /**
         * Looks up the six text views and the row container once per holder.
         */
        CustomHolder(View view) {
            super(view);
            lay_itemView = view.findViewById(R.id.lay_itemView);
            tv_physicName = (TextView) view.findViewById(R.id.tv_physicName);
            tv_physicSpec = (TextView) view.findViewById(R.id.tv_physicSpec);
            tv_guige = (TextView) view.findViewById(R.id.tv_guige);
            tv_jiliang = (TextView) view.findViewById(R.id.tv_jiliang);
            tv_usageName = (TextView) view.findViewById(R.id.tv_usageName);
            tv_pingci = (TextView) view.findViewById(R.id.tv_pingci);
        }
    }

    //加载Item布局
    @Override
    public CustomHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_recipedetail, parent, false);
        CustomHolder customHolder = new CustomHolder(view);
        return customHolder;
    }


    //绑定数据
    @Override
    public void onBindViewHolder(final CustomHolder holder, final int position) {

        // getItemCount bounds the requested positions to the list size.
        final RecipeInfo itemData = mDataList.get(position);


        // A null entry leaves the recycled row's texts and listener from its previous bind.
        if (itemData != null) {

            //商品名
            holder.tv_physicName.setText(StringUtils.isEmpty(itemData.getPhysicName()) ? "" : itemData.getPhysicName());//商品名
            //规格
            holder.tv_physicSpec.setText(StringUtils.isEmpty(itemData.getPhysicSpec()) ? "" : itemData.getPhysicSpec());

            //规格（总量和单位）
            holder.tv_guige.setText(StringUtils.isEmpty(itemData.getPhysicUnit()) ? "" : itemData
                    .getPhysicQuantity() + itemData.getPhysicUnit());//规格：总量和单位
            //剂量；每次使用剂量和使用单位
            String physicOnceQuantity = itemData.getPhysicOnceQuantity();
            String num;
            if (!StringUtils.isEmptyWithNullStr(physicOnceQuantity)) {
                // Only the literal ".00" is removed, so "2.00" becomes "2" while "2.50" stays as
                // it is.
                if (physicOnceQuantity.contains(".00")) {
                    num = physicOnceQuantity.replace(".00", "");
                } else {
                    num = physicOnceQuantity;
                }
                // With a once-quantity the text reads, for example, "每次2片(0.5g)" for num 2, unit
                // 片, dosage 0.5 and dosageUnit g. An empty dosage unit blanks the whole text even
                // though num is known.
                holder.tv_jiliang.setText(StringUtils.isEmpty(itemData.getDosageUnit()) ? "" : "每次" + num + itemData
                        .getPhysicUnit() + "(" + itemData.getDosage() + itemData.getDosageUnit() + ")");
            } else {
                // Without a once-quantity only the dosage is shown, for example "每次0.5g". An empty
                // dosage unit again gives an empty string.
                holder.tv_jiliang.setText(StringUtils.isEmpty(itemData.getDosageUnit()) ? "" : "每次" + itemData
                        .getDosage() + itemData.getDosageUnit());//剂量
            }


            //用法用量（使用途径名称）
            holder.tv_usageName.setText(StringUtils.isEmpty(itemData.getUsageName()) ? "" : itemData.getUsageName());
            //频次（使用频率）
            holder.tv_pingci.setText(StringUtils.isEmpty(itemData.getFrequency()) ? "" : itemData.getFrequency());

            //整条的点击事件
            holder.lay_itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tap carries the entry captured at bind time and that bind's position.
                    if (mListener != null && mDataList != null) {
                        mListener.onItemClick(itemData, position, R.id.lay_itemView);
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

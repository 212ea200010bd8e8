/*
 * Supplies HomeDocListBean rows to a RecyclerView through AdvancedAdapter's hooks. getAdvanceCount
 * sizes the list, onCreateAdvanceViewHolder inflates item_chooserecipe_out into a CustomHolder,
 * and onBindAdvanceViewHolder looks up the row's bean by position.
 */
package com.evlalor.xkdoctor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.model.home.HomeDocListBean;
import com.evlalor.xkdoctor.widget.AdvancedAdapter;

import java.util.List;

public class ChooseRecipeOutAdapter extends AdvancedAdapter<ChooseRecipeOutAdapter.CustomHolder> {

    private Context mContext;
    private List<HomeDocListBean> mDataList;
    private ItemClickInterface mListener;

    /**
     * The list is kept by reference, so later changes to that same list object change what
     * getAdvanceCount reports.
     */
    public ChooseRecipeOutAdapter(Context mContext, List<HomeDocListBean> mDataList, ItemClickInterface listener) {
        this.mContext = mContext;
        this.mDataList = mDataList;
        this.mListener = listener;
    }

    /**
     * Swaps the list reference only and makes no notify call, so the caller has to notify the
     * RecyclerView before the new rows are drawn.
     */
    public void setDataList(List<HomeDocListBean> mDataList) {
        this.mDataList = mDataList;
    }

    public interface ItemClickInterface {
        void onItemClick(HomeDocListBean itemData, int position);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateAdvanceViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.item_chooserecipe_out, parent, false);
        return  new CustomHolder(view);
    }

    @Override
    protected void onBindAdvanceViewHolder(CustomHolder holder, int position) {
        HomeDocListBean itemData = mDataList.get(position);
        if(itemData!=null){
            String createTime = itemData.getCreateTime();

        }
    }

    @Override
    public int getAdvanceCount() {
        // A null list counts as zero rows, so the list may stay null until setDataList supplies
        // one.
        return mDataList != null ? mDataList.size() : 0;
    }

    @Override
    public int getAdvanceViewType(int position) {
        // Each position is its own view type, so a holder built for one position is only recycled
        // for that same position.
        return position;
    }

    public class CustomHolder extends RecyclerView.ViewHolder{
        TextView tv_recipeNo,tv_checkBox;
        RecyclerView recyclerView;
        CustomHolder(View itemView) {
            super(itemView);
            tv_recipeNo = (TextView) itemView.findViewById(R.id.tv_recipeNo);
            tv_checkBox = (TextView) itemView.findViewById(R.id.tv_checkBox);
            recyclerView = (RecyclerView)itemView.findViewById(R.id.recyclerview);
        }
    }
}

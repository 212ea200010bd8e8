/*
 * Lists prescription-renewal requests, one row per ListByDoctorModel, through the AdvancedAdapter
 * hooks. Each row shows the request id and a nested RecyclerView. The nested list comes from
 * parsing the item's recipe-info JSON string with FastJsonUtil into RecipeInfo objects, which go
 * to a fresh ContinuationCheckInnerAdapter with a vertical LinearLayoutManager. Like the other
 * list adapters, setDataList only swaps the reference, so the caller has to trigger a refresh.
 */
package com.evlalor.xkdoctor.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.model.ListByDoctorModel;
import com.evlalor.xkdoctor.model.billing.RecipeInfo;
import com.evlalor.xkdoctor.utils.FastJsonUtil;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.widget.AdvancedAdapter;

import java.util.List;

/**
 * @Description: 续方审核Adapter
 */
public class ContinuationCheckAdapter extends AdvancedAdapter<ContinuationCheckAdapter.CustomHolder> {

    private Context mContext;//上下文
    private List<ListByDoctorModel> mDataList;//列表
    private ContinuationCheckAdapter.ItemClickInterface mListener;

    public ContinuationCheckAdapter(Context context, List<ListByDoctorModel> dataList, ContinuationCheckAdapter.ItemClickInterface listener) {
        this.mContext = context;
        this.mDataList = dataList;
        this.mListener = listener;
    }

    /**
     * Swaps the backing list only. No notify call is made here.
     */
    public void setDataList(List<ListByDoctorModel> dataList) {
        this.mDataList = dataList;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateAdvanceViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_continuationcheck_out, parent, false);
        ContinuationCheckAdapter.CustomHolder holder = new ContinuationCheckAdapter.CustomHolder(v);
        return holder;
    }

    @Override
    protected void onBindAdvanceViewHolder(ContinuationCheckAdapter.CustomHolder holder, final int position) {
        // getAdvanceCount returns 0 for a null list, so this read happens only for valid positions
        // of a non-null list.
        final ListByDoctorModel itemData = mDataList.get(position);
        if (itemData != null) {
            //编号
            String mId = itemData.getId();
            // A null or empty id is shown as an empty string, so the row never displays a missing
            // value.
            holder.tv_recipeNo.setText(StringUtils.isEmpty(mId) ? "" : mId);

            //处方数据
            String recipeInfo = itemData.getRecipeInfo();
            // Parsing runs only for a non-empty recipe string. An empty one leaves the nested
            // RecyclerView as it already was.
            if (!StringUtils.isEmpty(recipeInfo)) {
                List<RecipeInfo> list = FastJsonUtil.getListObjects(recipeInfo, RecipeInfo.class);
                // Every bind creates a new layout manager and inner adapter. The inner adapter
                // gets a null listener, so the nested medicine rows report no clicks.
                holder.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                ContinuationCheckInnerAdapter innerAdapter = new ContinuationCheckInnerAdapter(mContext, list, null);
                holder.recyclerView.setAdapter(innerAdapter);
            }

        }
    }

    @Override
    public int getAdvanceCount() {

        // A null list counts as zero rows.
        return mDataList != null ? mDataList.size() : 0;
    }

    @Override
    public int getAdvanceViewType(int position) {
        // The view type equals the position, so every row has its own type. RecyclerView reuses a
        // holder only for the same type, so rows at different positions never share a holder.
        return position;
    }

    /**
     * Holds the id label and the nested RecyclerView, looked up once when the row layout is
     * inflated.
     */
    public class CustomHolder extends RecyclerView.ViewHolder {

        TextView tv_recipeNo;
        RecyclerView recyclerView;

        CustomHolder(View view) {
            super(view);

            //编号
            tv_recipeNo = (TextView) view.findViewById(R.id.tv_recipeNo);

            //处方内层列表
            recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        }
    }

    public interface ItemClickInterface {
        void onItemClick(ListByDoctorModel listByDoctorModel, int id);
    }
}

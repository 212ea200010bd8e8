/*
 * Lists teams by name in a plain RecyclerView, inflating one row per TeamListModel. Taps on a
 * row's container go back to the host through ItemClickInterface with the item, its position and
 * the tapped view's id. The list reference is kept as given and can be swapped with setDataList.
 * Names pass through StringUtils.processNullStr before display.
 */
package com.evlalor.xkdoctor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.model.team.TeamListModel;
import com.evlalor.xkdoctor.utils.StringUtils;

import java.util.List;

/**
 * 营团队-团队管理adapter
 */

public class TeamManageAdapter extends RecyclerView.Adapter<TeamManageAdapter.CustomHolder> {
    private Context mContext;
    private List<TeamListModel> mDataList;
    private ItemClickInterface mListener;

    public TeamManageAdapter(Context context, List<TeamListModel> datalist, ItemClickInterface listener) {
        mContext = context;
        mDataList = datalist;
        mListener = listener;
    }

    /**
     * Swaps the reference only; a notify call must follow for the change to appear.
     */
    public void setDataList(List<TeamListModel> datalist) {
        mDataList = datalist;
    }

    @Override
    public CustomHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_team_manage, parent, false);
        CustomHolder mViewHolder = new CustomHolder(view);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(CustomHolder holder, final int position) {
        // A null entry at this position skips all binding, so a recycled holder keeps its previous
        // name and click handler.
        final TeamListModel itemData = mDataList.get(position);
        if (itemData != null) {
            holder.tv_name.setText(StringUtils.processNullStr(itemData.getTeamName()));
            holder.lay_item_simpleForm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != mListener && null != mDataList) {
                        // Passing the view id lets one callback serve several tap targets, though
                        // only the row container is wired here.
                        mListener.onItemClick(itemData, position, R.id.lay_item_simpleForm);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return null != mDataList ? mDataList.size() : 0;
    }

    static class CustomHolder extends RecyclerView.ViewHolder {

        View lay_item_simpleForm;
        TextView tv_name;

        CustomHolder(View itemView) {
            super(itemView);

            lay_item_simpleForm = itemView.findViewById(R.id.lay_item_simpleForm);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);


        }
    }

    public interface ItemClickInterface {
        void onItemClick(TeamListModel dataBean, int position, int viewId);
    }
}

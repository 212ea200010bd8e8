/*
 * Shows a checkable list of teams. Each row binds a team name and a check box. Toggling the box
 * writes the new state into that TeamListModel and then reports the item, its bind-time position
 * and the check box id to the ItemClickInterface. The caller and the adapter share the same model
 * objects, so selections are read back from the models rather than from the views.
 */
package com.evlalor.xkdoctor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.model.team.TeamListModel;
import com.evlalor.xkdoctor.utils.StringUtils;

import java.util.List;

public class MoveTeamAdapter extends RecyclerView.Adapter<MoveTeamAdapter.CustomHolder>{
	private Context mContext;
	private List<TeamListModel> mDataList;
	private ItemClickInterface mListener;
	
	public MoveTeamAdapter(Context context,List<TeamListModel> dataList,ItemClickInterface listener){
		this.mContext=context;
		this.mDataList=dataList;
		this.mListener=listener;
	}
	
	/**
	 * Only swaps the list reference; the caller must notify the adapter itself before the change
	 * is drawn.
	 */
	public void setDataList(List<TeamListModel> dataList){
		this.mDataList=dataList;
	}

	@Override
	public CustomHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view= LayoutInflater.from(mContext).inflate(R.layout.item_move_team, parent, false);
		return new CustomHolder(view);
	}

	@Override
	public void onBindViewHolder(final CustomHolder holder,final int position) {
		final TeamListModel itemData=mDataList.get(position);
		if(itemData!=null){
			holder.tv_name.setText(StringUtils.processNullStr(itemData.getTeamName()));
			// The listener is replaced on every bind, and the checked state is set from the model
			// while no listener is attached, so firing happens only on user or programmatic
			// toggles.
			holder.chk_item.setOnCheckedChangeListener(null);
			holder.chk_item.setChecked(itemData.isSelected());
			holder.chk_item.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
					// The model is updated only when a listener exists, so without one a toggle
					// changes the box but not isSelected.
					if(mListener!=null&&mDataList!=null){
						itemData.setSelected(isChecked);
						mListener.onItemClick(itemData,position,R.id.chk_item);
					}
				}
			});

		}
	}

	@Override
	public int getItemCount() {
		// A null list yields zero rows rather than an exception.
		return mDataList!=null?mDataList.size():0;
	}
	
	static class CustomHolder extends RecyclerView.ViewHolder{
		View lay_item_simpleForm;
		TextView tv_name;
		CheckBox chk_item;
		CustomHolder(View itemView){
			super(itemView);
			lay_item_simpleForm=itemView.findViewById(R.id.lay_item_simpleForm);
			tv_name=(TextView) itemView.findViewById(R.id.tv_name);
			chk_item=(CheckBox) itemView.findViewById(R.id.chk_item);
		}

	}
	
	/**
	 * Receives the toggled model, its position when it was bound, and R.id.chk_item as viewId.
	 */
	public interface ItemClickInterface{
		void onItemClick(TeamListModel itemData,int position,int viewId);
	}

	
	
	
}

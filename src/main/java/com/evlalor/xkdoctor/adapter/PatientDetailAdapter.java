/*
 * Lists a patient's follow-up plans. Each row shows the plan name with its progress count, the
 * intro, the start date cut to a day, and a status label in its own color. Tapping the row passes
 * the FollowPlanModel and its bind-time position to the ItemClickInterface. The caller's list is
 * kept by reference and needs an explicit notify after setDataList.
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
import com.evlalor.xkdoctor.model.follow.FollowPlanModel;
import com.evlalor.xkdoctor.utils.StringUtils;

import java.util.List;

public class PatientDetailAdapter extends RecyclerView.Adapter<PatientDetailAdapter.CustomHolder>{
	private Context mContext;
	private List<FollowPlanModel> mDataList;
	private ItemClickInterface mListener;

	public PatientDetailAdapter(Context context,List<FollowPlanModel> dataList,ItemClickInterface listener){
		this.mContext=context;
		this.mDataList=dataList;
		this.mListener=listener;
	}

	public void setDataList(List<FollowPlanModel> dataList){
		this.mDataList=dataList;
	}

	@Override
	public CustomHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view= LayoutInflater.from(mContext).inflate(R.layout.item_patient_detail, parent, false);
		return new CustomHolder(view);
	}

	@Override
	public void onBindViewHolder(CustomHolder holder, int position) {
		final int pos=position;
		final FollowPlanModel itemData=mDataList.get(position);
		if(itemData!=null){
			// Appends finished over total details in parentheses; for example, name "Rehab" with 2
			// of 5 done shows "Rehab(2/5)".
			holder.tv_name.setText(StringUtils.processNullStr(itemData.getFollowUpName())+"("+itemData.getFinishDetailCount()+"/"+itemData.getTotalDetailCount()+")");
			holder.tv_title.setText(StringUtils.processNullStr(itemData.getIntro()));
			holder.tv_title.setText(StringUtils.processNullStr(itemData.getIntro()));
			String startTime=itemData.getStartDate();
			// A 16-character timestamp is cut to its first ten characters; a string of ten
			// characters or fewer shows nothing.
			if(!StringUtils.isEmpty(startTime)&&startTime.length()>10)
				holder.tv_time.setText(startTime.substring(0,10));
			else
				holder.tv_time.setText("");
			// Statuses "0", "1" and "9" each set both a label and a text color from the resources;
			// no other value changes this field.
			if(itemData.getStatus().equals("0")){
				holder.tv_status.setText("未开始");
				holder.tv_status.setTextColor(ContextCompat.getColor(mContext,R.color.c_FF8831));
			}else if(itemData.getStatus().equals("1")){
				holder.tv_status.setText("进行中");
				holder.tv_status.setTextColor(ContextCompat.getColor(mContext,R.color.orange_f759405));
			}else if(itemData.getStatus().equals("9")){
				holder.tv_status.setText("已完成");
				holder.tv_status.setTextColor(ContextCompat.getColor(mContext,R.color.gray_8e8e8e));
			}


			// The click target is the lay_item_simpleForm view, not the whole item view.
			holder.lay_item_simpleForm.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(mListener!=null&&mDataList!=null){
						mListener.onItemClick(itemData, pos);
					}
				}
			});


		}
	}

	@Override
	public int getItemCount() {
		// Zero rows when the list is null.
		return mDataList!=null?mDataList.size():0;
	}

	public class CustomHolder extends RecyclerView.ViewHolder{
		View lay_item_simpleForm;
		TextView tv_name;
		TextView tv_title;
		TextView tv_time;
		TextView tv_status;

		CustomHolder(View itemView){
			super(itemView);
			lay_item_simpleForm=itemView.findViewById(R.id.lay_item_simpleForm);
			tv_name=(TextView) itemView.findViewById(R.id.tv_name);
			tv_title= (TextView)itemView.findViewById(R.id.tv_title);
			tv_time= (TextView)itemView.findViewById(R.id.tv_time);
			tv_status= (TextView)itemView.findViewById(R.id.tv_status);
		}

	}

	public interface ItemClickInterface{
		void onItemClick(FollowPlanModel itemData, int position);
	}

}

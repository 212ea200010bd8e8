/*
 * Lists consultation orders. Each row shows the illness state, the end date cut to a day and a
 * status label chosen from the numeric status. Tapping the row hands the InquiryBean and its
 * bind-time position to the ItemClickInterface. The list is held by reference and read again on
 * every bind and count, so the caller owns it and must notify the adapter after changing or
 * replacing it.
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
import com.evlalor.xkdoctor.model.consult.InquiryBean;
import com.evlalor.xkdoctor.utils.StringUtils;

import java.util.List;

public class MyOrderAdapter extends RecyclerView.Adapter<MyOrderAdapter.CustomHolder>{
	private Context mContext;
	private List<InquiryBean> mDataList;
	private ItemClickInterface mListener;
	public MyOrderAdapter(Context context,List<InquiryBean> dataList,ItemClickInterface listener){
		this.mContext=context;
		this.mDataList=dataList;
		this.mListener=listener;
	}
	
	/**
	 * Replaces only the reference; nothing is redrawn until the caller notifies the adapter.
	 */
	public void setDataList(List<InquiryBean> dataList){
		this.mDataList=dataList;
	}

	@Override
	public CustomHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view= LayoutInflater.from(mContext).inflate(R.layout.item_myorder, parent, false);
		return new CustomHolder(view);
	}

	@Override
	public void onBindViewHolder(CustomHolder holder, int position) {
		// Copied into a final local so the click listener created below can capture it; it is the
		// position at bind time, not a live one.
		final int pos=position;
		final InquiryBean itemData=mDataList.get(position);
		if(itemData!=null){
			String illState = itemData.getIllState();
			// A null or empty illness state is written as an empty string, so a recycled row does
			// not keep the previous order's text.
			holder.tv_serveType.setText(StringUtils.isEmpty(illState)?"": illState);
			String endTime=itemData.getEndTime();
			// Keeps only the first ten characters, e.g. "2020-01-05 10:30" shows "2020-01-05".
			// Strings of ten characters or fewer show no date.
			if(!StringUtils.isEmpty(endTime)&&endTime.length()>10)
				holder.tv_endTime.setText(endTime.substring(0,10));
			else
				holder.tv_endTime.setText("");
			
			int status=itemData.getStatus();
			// Only statuses 1, 2 and 3 have labels; any other value shows none.
			switch (status) {
			case 1:
				holder.tv_passStates.setText("待服务");
				break; 
			case 2:
				holder.tv_passStates.setText("服务中");
				break;
			case 3:
				holder.tv_passStates.setText("已完成");
				break;
			default:
				holder.tv_passStates.setText("");
				break;
			}
			// A new listener replaces the previous one on each bind, so a recycled row reports the
			// item it now shows.
			holder.lay_itemView.setOnClickListener(new View.OnClickListener() {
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
		// Zero rows when no list has been set.
		return mDataList!=null?mDataList.size():0;
	}
	
	public class CustomHolder extends RecyclerView.ViewHolder{
		ImageView img_headview;
		TextView tv_patientName,tv_patientGender,tv_patientAge,tv_serveType,tv_endTime,tv_passStates;
		View lay_itemView;
		CustomHolder(View itemView){
			super(itemView);
			lay_itemView = itemView.findViewById(R.id.lay_itemView);
			img_headview=(ImageView) itemView.findViewById(R.id.img_headview);
			tv_patientName= (TextView)itemView.findViewById(R.id.tv_patientName);
			tv_patientGender= (TextView)itemView.findViewById(R.id.tv_patientGender);
			tv_patientAge= (TextView)itemView.findViewById(R.id.tv_patientAge);
			tv_serveType= (TextView)itemView.findViewById(R.id.tv_serveType);
			tv_endTime= (TextView)itemView.findViewById(R.id.tv_endTime);
			tv_passStates= (TextView)itemView.findViewById(R.id.tv_passStates);
			
			
		}

	}
	
	public interface ItemClickInterface{
		void onItemClick(InquiryBean itemData, int position);
	}
	
}

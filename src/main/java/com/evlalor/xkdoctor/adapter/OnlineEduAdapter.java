/*
 * Lists online education videos. Each OnlineListModel supplies a title, a viewing count, a
 * lecturer, a marker shown only for visited media, and a cover image loaded with Glide. A row tap
 * reports the model and its bind-time position to the ItemClickInterface. The list is held by
 * reference, so callers that change or replace it must notify the adapter themselves.
 */
package com.evlalor.xkdoctor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.model.OnlineListModel;
import com.evlalor.xkdoctor.utils.NetUtils;
import com.evlalor.xkdoctor.utils.StringUtils;

import java.util.List;

public class OnlineEduAdapter extends RecyclerView.Adapter<OnlineEduAdapter.CustomHolder>{
	private Context mContext;
	private List<OnlineListModel> mDataList;
	private ItemClickInterface mListener;
	public OnlineEduAdapter(Context context,List<OnlineListModel> dataList,ItemClickInterface listener){
		this.mContext=context;
		this.mDataList=dataList;
		this.mListener=listener;
	}
	
	public void setDataList(List<OnlineListModel> dataList){
		this.mDataList=dataList;
	}

	@Override
	public CustomHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view= LayoutInflater.from(mContext).inflate(R.layout.item_edu_video, parent, false);
		return new CustomHolder(view);
	}

	@Override
	public void onBindViewHolder(CustomHolder holder, int position) {
		final int pos=position;
		final OnlineListModel itemData=mDataList.get(position);
		if(itemData!=null){
			holder.tv_eduName.setText(StringUtils.processNullStr(itemData.getMediaName()));
			// The count is joined to a fixed suffix, so the number appears exactly as the model
			// returns it.
			holder.tv_lookCount.setText(itemData.getViewingNumber()+"次观看");
			holder.tv_author.setText(StringUtils.processNullStr(itemData.getLecturer()));
			// The constant is compared first, so a null visitMedia simply hides the marker;
			// visibility is set both ways because rows are reused.
			if("1".equals(itemData.getVisitMedia()))
				holder.tv_isLook.setVisibility(View.VISIBLE);
			else
				holder.tv_isLook.setVisibility(View.GONE);
			
			// The cover path goes through NetUtils.Judgeurl with SConstant.Internet_HOST before
			// Glide loads it into iv_face.
			Glide.with(mContext)
			.load(NetUtils.Judgeurl(itemData.getCoverUrl(), SConstant.Internet_HOST))
			.into(holder.iv_face);
			
			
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
		// Reports zero rows when the list is null.
		return mDataList!=null?mDataList.size():0;
	}
	
	public class CustomHolder extends RecyclerView.ViewHolder{
		TextView tv_eduName,tv_lookCount,tv_author,tv_isLook;
		View lay_itemView;
		ImageView iv_face;
		CustomHolder(View itemView){
			super(itemView);
			tv_eduName=(TextView) itemView.findViewById(R.id.tv_eduName);
			lay_itemView = itemView.findViewById(R.id.lay_itemView);
			tv_lookCount=(TextView) itemView.findViewById(R.id.tv_lookCount);
			tv_author=(TextView) itemView.findViewById(R.id.tv_author);
			tv_isLook=(TextView) itemView.findViewById(R.id.tv_isLook);
			iv_face=(ImageView) itemView.findViewById(R.id.iv_face);
		}

	}
	
	public interface ItemClickInterface{
		void onItemClick(OnlineListModel itemData, int position);
	}
	
}

/*
 * Lists team doctors as rows with a name and a round avatar, and passes the tapped ChkDoctorModel
 * and its bind-time position to the ItemClickInterface. The avatar comes from the doctor's photo
 * path, resolved against SConstant.Internet_HOST by NetUtils.Judgeurl. When there is no photo, the
 * default round drawable is used instead. Both paths load through Glide into the same ImageView.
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.config.GlideConfig;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.model.ChkDoctorModel;
import com.evlalor.xkdoctor.utils.NetUtils;
import com.evlalor.xkdoctor.utils.StringUtils;

import java.util.List;

public class NewTeamDoctorAdapter extends RecyclerView.Adapter<NewTeamDoctorAdapter.CustomHolder>{
	private Context mContext;
	private List<ChkDoctorModel> mDataList;
	private ItemClickInterface mListener;
	private int mWidthSize;
	
	public NewTeamDoctorAdapter(Context context,List<ChkDoctorModel> dataList,ItemClickInterface listener){
		this.mContext=context;
		this.mDataList=dataList;
		this.mListener=listener;
	}
	
	/**
	 * Swaps only the list reference; callers must notify the adapter to redraw.
	 */
	public void setDataList(List<ChkDoctorModel> dataList){
		this.mDataList=dataList;
	}

	@Override
	public CustomHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view= LayoutInflater.from(mContext).inflate(R.layout.item_doctor_team, parent, false);
		return new CustomHolder(view);
	}

	@Override
	public void onBindViewHolder(CustomHolder holder, int position) {
		
		final int pos=position;
		final ChkDoctorModel itemData=mDataList.get(position);
		if(itemData!=null){
			// A name that StringUtils.isEmptyWithNullStr treats as empty is shown as an empty
			// string, so a recycled row does not keep an old name.
			holder.tv_name.setText(StringUtils.isEmptyWithNullStr(itemData.getStaffName())?"":itemData.getStaffName());
			final String photo = itemData.getPhoto();
			if (!StringUtils.isEmptyWithNullStr(photo)) {
				Glide.with(mContext).load(NetUtils.Judgeurl(photo, SConstant.Internet_HOST))
						.apply(GlideConfig.getOptionsWithCircleTransform(mContext, R.drawable.defalut_doctorheadviewcircle))
						.into(holder.img_headview);
			} else {
				RequestOptions options = new RequestOptions();
				options = options.centerCrop()
                        .placeholder(R.drawable.defalut_doctorheadviewcircle)
						.error(R.drawable.defalut_doctorheadviewcircle)
						.skipMemoryCache(false)
						.dontAnimate()//不启用动画
						.diskCacheStrategy(DiskCacheStrategy.ALL);
				// Loading the default drawable through Glide, rather than setting it directly,
				// replaces any earlier Glide request on this view, so a slow photo load from a
				// previous binding cannot land on this row afterwards.
				Glide.with(mContext).load(Integer.valueOf(R.drawable.defalut_doctorheadviewcircle)).apply(options)
						.into(holder.img_headview);
			}

			holder.lay_itemView.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					// The tap is ignored when no listener was given or the list has been set to
					// null.
					if(mListener!=null&&mDataList!=null){
						mListener.onItemClick(itemData, pos);
					}
				}
			});

		}
	}

	@Override
	public int getItemCount() {
		return mDataList!=null?mDataList.size():0;
	}
	
	public class CustomHolder extends RecyclerView.ViewHolder{
		ImageView img_headview;
		TextView tv_name;
		View lay_itemView;
		CustomHolder(View itemView){
			super(itemView);
			lay_itemView = itemView.findViewById(R.id.lay_itemView);
			img_headview=(ImageView) itemView.findViewById(R.id.img_headview);
			tv_name=(TextView) itemView.findViewById(R.id.tv_name);
			
		}

	}
	
	public interface ItemClickInterface{
		void onItemClick(ChkDoctorModel itemData,int position);
	}

	
	
	
}

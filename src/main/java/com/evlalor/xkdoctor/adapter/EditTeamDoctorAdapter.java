/*
 * Shows team doctors in a list whose entries may also act as action tiles: a type of "add" shows
 * an add icon and "delete" shows a delete icon. Every other type is treated as a real doctor with
 * a photo or the default avatar. Each branch installs its own click listener, and the listener's
 * third argument tells the caller which kind was tapped. That argument is R.id.lay_itemView for a
 * doctor, 1 for add and 2 for delete.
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

public class EditTeamDoctorAdapter extends RecyclerView.Adapter<EditTeamDoctorAdapter.CustomHolder> {
    private Context mContext;
    private List<ChkDoctorModel> mDataList;
    private ItemClickInterface mListener;
    private int mWidthSize;

    public interface ItemClickInterface {
        /**
         * type is R.id.lay_itemView for a normal doctor, 1 for the add tile and 2 for the delete
         * tile.
         */
        void onItemClick(ChkDoctorModel data, int position, int type);
    }

    /**
     * 构造方法
     */
    public EditTeamDoctorAdapter(Context context, List<ChkDoctorModel> dataList, ItemClickInterface listener) {
        this.mContext = context;
        this.mDataList = dataList;
        this.mListener = listener;
    }

    public void setDataList(List<ChkDoctorModel> dataList) {
        this.mDataList = dataList;
    }

    @Override
    public CustomHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_doctor_team_edit, parent, false);
        return new CustomHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CustomHolder holder, final int position) {
        final ChkDoctorModel itemData = mDataList.get(position);

        if (itemData != null) {
            //name
            holder.tv_name.setText(StringUtils.isEmptyWithNullStr(itemData.getStaffName()) ? "" : itemData.getStaffName());
            // equals is called on the literals, so a null type falls into this branch and the
            // entry is treated as a normal doctor.
            if (!"add".equals(itemData.getType()) && !"delete".equals(itemData.getType())) {
                //普通的头像
                //图片
                String photo = itemData.getPhoto();
                // A non-empty photo is resolved through NetUtils.Judgeurl with the host constant;
                // otherwise the default head drawable is loaded directly, centre-cropped.
                if (!StringUtils.isEmptyWithNullStr(photo)) {
                    Glide.with(mContext)
                            .load(NetUtils.Judgeurl(photo, SConstant.Internet_HOST))
                            .apply(GlideConfig.getOptionsWithCircleTransform(mContext, R.drawable.defalut_doctorheadviewcircle))
                            .into(holder.img_headview);
                } else {
                    final RequestOptions options = new RequestOptions()
                            .centerCrop()
                            .placeholder(R.drawable.defalut_doctorheadviewcircle)
                            .error(R.drawable.defalut_doctorheadviewcircle)
                            .skipMemoryCache(false)
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.ALL);

                    Glide.with(mContext)
                            .load(R.drawable.defalut_doctorheadviewcircle)
                            .apply(options)
                            .into(holder.img_headview);
                }

                //click
                holder.lay_itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != mListener && null != mDataList) {
                            // Doctor taps report the layout id as the type code, which callers
                            // must tell apart from 1 and 2.
                            mListener.onItemClick(itemData, position, R.id.lay_itemView);
                        }
                    }
                });
            } else if ("add".equals(itemData.getType())) {
                //加号
                Glide.with(mContext)
                        .load(R.drawable.i_add_doctor)
                        .apply(GlideConfig.getOptionsWithCircleTransform(mContext, R.drawable.defalut_doctorheadviewcircle))
                        .into(holder.img_headview);

                //click
                holder.lay_itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != mListener && null != mDataList) {
                            // Type code 1 marks a tap on the add tile.
                            mListener.onItemClick(itemData, position, 1);
                        }
                    }
                });
            } else if ("delete".equals(itemData.getType())) {
                //删除
                Glide.with(mContext)
                        .load(R.drawable.i_delete_doctor)
                        .apply(GlideConfig.getOptionsWithCircleTransform(mContext, R.drawable.defalut_doctorheadviewcircle))
                        .into(holder.img_headview);

                //click
                holder.lay_itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != mListener && null != mDataList) {
                            // Type code 2 marks a tap on the delete tile.
                            mListener.onItemClick(itemData, position, 2);
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero entries.
        return mDataList != null ? mDataList.size() : 0;
    }

    /**
     * Holds the item root, avatar and name views, looked up once per inflated item.
     */
    public class CustomHolder extends RecyclerView.ViewHolder {
        View lay_itemView;
        ImageView img_headview;
        TextView tv_name;

        CustomHolder(View view) {
            super(view);
            lay_itemView = view.findViewById(R.id.lay_itemView);
            img_headview = (ImageView) view.findViewById(R.id.img_headview);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
        }
    }
}

/*
 * Fills a grid of staff cells, each showing a name and an avatar loaded with Glide, and sends cell
 * taps to an ItemClickInterface. The constructor works out one pixel width per cell from the
 * screen width and the span count. Every bind then forces that width onto the cell's layout
 * params, so the columns fill the screen evenly. setDataList only replaces the list reference, so
 * the caller must trigger a refresh such as notifyDataSetChanged afterwards.
 */
package com.evlalor.xkdoctor.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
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
import com.evlalor.xkdoctor.model.im.InPatientCheckStaffModel;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.NetUtils;
import com.evlalor.xkdoctor.utils.ScreenUtils;
import com.evlalor.xkdoctor.utils.StringUtils;

import java.util.List;

public class DiscussGroupmanAdapter extends RecyclerView.Adapter<DiscussGroupmanAdapter.CustomHolder> {
    private Context mContext;
    private List<InPatientCheckStaffModel> mDataList;
    private ItemClickInterface mListener;
    /**
     * Pixel width given to every cell, computed once in the constructor and never recomputed
     * afterwards.
     */
    private int mWidthSize;

    public interface ItemClickInterface {
        void onItemClick(InPatientCheckStaffModel data, int position);
    }

    /**
     * 构造方法
     */
    public DiscussGroupmanAdapter(Context context,
                                  List<InPatientCheckStaffModel> dataList,
                                  int spanCount,
                                  ItemClickInterface listener) {
        this.mContext = context;
        this.mDataList = dataList;
        this.mListener = listener;
        //屏幕宽度像素
        int mScreenWidthPixels = ScreenUtils.getScreenSize(context)[0];
        LogUtil.e("----DiscussGroupmanAdapter ---mScreenWidthPixels屏幕宽度px：" + mScreenWidthPixels);
        // Integer division drops the remainder, e.g. 1080 px over 4 spans gives 270 px per cell; a
        // spanCount of 0 throws ArithmeticException here.
        mWidthSize = mScreenWidthPixels / spanCount;

        LogUtil.e("----DiscussGroupmanAdapter ---mScreenWidthPixels---单张头像--宽度：" + mWidthSize);
    }

    public void setDataList(List<InPatientCheckStaffModel> dataList) {
        mDataList = dataList;
    }

    @Override
    public CustomHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_disgussgroup_img, parent, false);
        return new CustomHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CustomHolder holder, final int position) {
        // The position must lie inside mDataList; a null entry skips the whole bind, so a recycled
        // holder keeps whatever it showed before.
        final InPatientCheckStaffModel itemData = mDataList.get(position);

        if (itemData != null) {
            //name
            holder.tv_name.setText(StringUtils.isEmptyWithNullStr(itemData.getStaffName()) ? "" : itemData.getStaffName());

            //改变宽度
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) holder.lay_itemView.getLayoutParams();
            layoutParams.width = mWidthSize;
            LogUtil.e("----PreConsultAdapter ---layoutParams.width：" + layoutParams.width);
            // The params are set back on the view so the changed width takes effect in the next
            // layout pass.
            holder.lay_itemView.setLayoutParams(layoutParams);

            //图片
            String photo = itemData.getPhoto();
            if (!StringUtils.isEmptyWithNullStr(photo)) {
                // A non-empty photo string is combined with the host constant by NetUtils.Judgeurl
                // and loaded with the shared GlideConfig options, using the default head drawable
                // as their fallback.
                Glide.with(mContext)
                        .load(NetUtils.Judgeurl(photo, SConstant.Internet_HOST))
                        .apply(GlideConfig.getOptionsWithCircleTransform(mContext, R.drawable.defalut_doctorheadviewcircle))
                        .into(holder.img_headview);
            } else {
                // With no photo, the default head drawable itself is loaded, centre-cropped and
                // with no animation, so the cell still shows an avatar.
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
                        // The position is the one captured at bind time, so it matches the list
                        // only as long as the items have not moved without a rebind.
                        mListener.onItemClick(itemData, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so the grid simply shows nothing.
        return mDataList != null ? mDataList.size() : 0;
    }

    /**
     * Looks up the three child views once per inflated cell, so binds can reuse them.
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

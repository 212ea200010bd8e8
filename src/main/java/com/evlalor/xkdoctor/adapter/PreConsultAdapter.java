/*
 * Displays image URLs as square thumbnails loaded with Glide, and reports a tap with the URL and
 * its position. The constructor fixes the side of the square once, as a total width divided by
 * spanCount. Each bind then forces that side onto the image view's layout params before the load
 * starts. Rows whose URL is empty are skipped entirely.
 */
package com.evlalor.xkdoctor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.MyGlideUrl;
import com.evlalor.xkdoctor.utils.ScreenUtils;
import com.evlalor.xkdoctor.utils.StringUtils;

import java.util.List;

/**
 * 预问诊图片展示适配器
 */
public class PreConsultAdapter extends
        RecyclerView.Adapter<PreConsultAdapter.CustomHolder> {
    private Context mContext;
    private List<String> mDataList;
    private ItemClickInterface mListener;
    /**
     * Side length in pixels that every bound image uses for both its width and its height.
     */
    private int mWidthSize;//item的正方形宽度


    /**
     * isDpSize chooses the total width: true converts the width argument from dp to px, and false
     * ignores width and uses the screen width in px instead. spanCount must be non-zero or the
     * division below throws.
     */
    public PreConsultAdapter(Context context,
                             List<String> originList,
                             int spanCount,
                             ItemClickInterface changeListener,
                             boolean isDpSize,
                             int width) {
        this.mContext = context;
        this.mDataList = originList;
        this.mListener = changeListener;
        int screenWidth;
        if (isDpSize) {
            //dp转px
            screenWidth = ScreenUtils.dip2px(width);
        } else {
            //获取屏幕宽度
            int[] mScreenSize = ScreenUtils.getScreenSize(context);
            screenWidth = mScreenSize[0];
            LogUtil.e("----PreConsultAdapter ---mScreenWidthPixels屏幕宽度px：" + screenWidth);
        }

        // Integer division drops the remainder. For example, a 1080 px screen over 3 columns gives
        // 360 px squares, while 1000 px over 3 gives 333 px and leaves 1 px unused.
        mWidthSize = screenWidth / spanCount;

        LogUtil.e("----PreConsultAdapter ---mScreenWidthPixels---单张图--宽度：" + mWidthSize);
    }

    public void setDataList(List<String> mOriginList) {
        this.mDataList = mOriginList;
    }

    //定义Holder类
    public class CustomHolder extends RecyclerView.ViewHolder {

        View lay_itemView;
        ImageView img_preConsult;


        CustomHolder(View view) {
            super(view);
            lay_itemView = view.findViewById(R.id.lay_itemView);
            img_preConsult = (ImageView) view.findViewById(R.id.img_preConsult);

        }
    }

    //加载Item布局
    @Override
    public CustomHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_preconsult_img, parent, false);
        CustomHolder customHolder = new CustomHolder(view);

        return customHolder;
    }

    //绑定数据
    @Override
    public void onBindViewHolder(final CustomHolder holder, final int position) {

        final String imgUrl = mDataList.get(position);


        // An empty URL leaves the recycled row's image, size and click listener as they were last
        // bound.
        if (!StringUtils.isEmpty(imgUrl)) {

            //动态设置图片宽高
            final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.img_preConsult
                    .getLayoutParams();
            layoutParams.height = mWidthSize;
            LogUtil.e("----PreConsultAdapter ---layoutParams.height："+layoutParams.height);
            layoutParams.width = mWidthSize;
            holder.img_preConsult.setLayoutParams(layoutParams);

            MyGlideUrl mMyGlideUrl;
            RequestOptions coverGlideOption;

            mMyGlideUrl = new MyGlideUrl(imgUrl);
            //图片加载的glide设置
            coverGlideOption =
                    new RequestOptions()
                            .centerCrop()//设置图片的缩放类型
                            .placeholder(
                                    R.drawable.loadimgefault_zhengfangxing)//加载前显示的占位图
                            .error(R.drawable.loadimgefault_zhengfangxing)
                            .skipMemoryCache(false)
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.ALL);

            // Starting a new load into the same recycled ImageView makes Glide clear that view's
            // earlier request, so a late result cannot land on the wrong row.
            Glide.with(mContext)
                    .load(mMyGlideUrl)
                    .apply(coverGlideOption)
                    .into(holder.img_preConsult);


            //图片的点击事件

            holder.lay_itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the URL captured at bind time together with the position this holder
                    // was bound at.
                    if (mListener != null && mDataList != null) {
                        mListener.onItemClick(imgUrl, position);
                    }
                }
            });


        }

    }

    //获取Item数量
    @Override
    public int getItemCount() {
        return mDataList != null ? mDataList.size() : 0;
    }


    /**
     * Receives the tapped image's URL and its bound adapter position.
     */
    public interface ItemClickInterface {
        void onItemClick(String imgUrl, int position);

    }
}

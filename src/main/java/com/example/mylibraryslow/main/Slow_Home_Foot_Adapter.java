/*
 * Binds list rows into the item_jinribaodao layout, setting the status, name, sex, age and date
 * texts to fixed strings without reading the bound item. Each bind rebuilds a horizontal strip of
 * small tinted icons whose count grows with the row position.
 */
package com.example.mylibraryslow.main;

import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mylibraryslow.R;
import com.example.mylibraryslow.base.ScreenUtils;
import com.example.mylibraryslow.modlebean.VideoListBean;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

public class Slow_Home_Foot_Adapter extends BaseQuickAdapter<VideoListBean.ListBean, BaseViewHolder> {

    public Slow_Home_Foot_Adapter(List<VideoListBean.ListBean> data) {
        super(R.layout.item_jinribaodao, data);
    }

    @Override
    protected void convert(BaseViewHolder  holder, VideoListBean.ListBean videoItemBean) {
        holder.setText(R.id.baodao_guanlizhuangtai, "待管理");
        holder.setText(R.id.baodao_name, "张三");
        holder.setText(R.id.baodao_sex, "男");
        holder.setText(R.id.baodao_age, "20");
        holder.setText(R.id.baodao_date, "05-02 08:35");
        AutoLinearLayout mAutoLinearLayout=holder.getView(R.id.baodao_bingzhongly);
        // Views are recycled, so old icons are removed first; without this each rebind would add
        // to the previous strip.
        mAutoLinearLayout.removeAllViews();
        // The loop runs position + 1 times, so row 0 gets one icon and row 3 gets four.
        for(int i=0;i<=holder.getPosition();i++){
            try {
                ImageView imageView=new ImageView(mContext);
                // Even indices get a red-tinted icon and odd ones a green-tinted icon, so the
                // strip alternates starting with red.
                if(i%2==0){
                    //染色
                    Drawable gaoxueyadrawble = DrawableCompat.wrap(mContext.getResources().getDrawable(R.mipmap.feijiehe_slow));
                    DrawableCompat.setTintList(gaoxueyadrawble, mContext.getResources().getColorStateList(R.color.red));
                    imageView.setImageDrawable(gaoxueyadrawble);
                } else{
                    //染色
                    Drawable gaoxueyadrawble = DrawableCompat.wrap(mContext.getResources().getDrawable(R.mipmap.guanxinbing_slow));
                    DrawableCompat.setTintList(gaoxueyadrawble, mContext.getResources().getColorStateList(R.color.green));
                    imageView.setImageDrawable(gaoxueyadrawble);
                }
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                // The size is 20 by 18 dp converted to pixels, while the right margin of 10 is
                // applied as raw pixels.
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ScreenUtils.dip2px(20),ScreenUtils.dip2px(18));
                layoutParams2.rightMargin=10;
                mAutoLinearLayout.addView(imageView,layoutParams2);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


    }
}

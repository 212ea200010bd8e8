/*
 * Factory of Glide RequestOptions presets that share memory caching, disk caching of everything
 * and no animation. They differ in placeholder and shape: plain square default, circle crop, or
 * center crop with rounded corners.
 */
package com.evlalor.xkdoctor.config;

import android.content.Context;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.utils.ScreenUtils;

/**
 * Glide 加载图片的统一配置
 */
public class GlideConfig {

    /**
     * 普通图片：加载中和失败都显示默认方图
     */
    public static RequestOptions getDefautOptions() {
        // DiskCacheStrategy.ALL stores both the original and the transformed image; dontAnimate
        // shows the result without a crossfade.
        return new RequestOptions()
                .placeholder(R.drawable.loadimgefault_zhengfangxing)
                .error(R.drawable.loadimgefault_zhengfangxing)
                .skipMemoryCache(false)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    /**
     * 圆形头像，默认医生头像占位
     */
    public static RequestOptions getOptionsWithCircleTransform(Context context) {
        return getOptionsWithCircleTransform(context, R.drawable.defalut_doctorheadviewcircle);
    }

    /**
     * 圆形头像，指定占位图
     */
    public static RequestOptions getOptionsWithCircleTransform(Context context, int placeholder) {
        return getOptionsWithCircleHeadView(placeholder);
    }

    /**
     * Both circle overloads end here; one drawable serves as the loading and error image, so a
     * failed load keeps showing the placeholder.
     */
    public static RequestOptions getOptionsWithCircleHeadView(int placeholder) {
        return new RequestOptions()
                .placeholder(placeholder)
                .error(placeholder)
                .circleCrop()
                .skipMemoryCache(false)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    /**
     * 圆角图片，radius 为圆角的 dp 值
     */
    public static RequestOptions getOptionsWithRoundTransform(Context context, int radius) {
        // Order matters: CenterCrop first fills the target size, then RoundedCorners rounds the
        // cropped image; the dp radius is passed through ScreenUtils.dip2px.
        return new RequestOptions()
                .placeholder(R.drawable.loadimgefault_zhengfangxing)
                .error(R.drawable.loadimgefault_zhengfangxing)
                .transforms(new CenterCrop(), new RoundedCorners(ScreenUtils.dip2px(radius)))
                .skipMemoryCache(false)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }
}

/*
 * Wraps Glide calls that tie each request to the given Context and write the result into the
 * ImageView. The variants differ only in crop shape and default image. The same drawable serves as
 * both placeholder and error image, so a failed load looks like one still loading.
 */
package com.example.mylibraryslow.base;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.mylibraryslow.R;

/**
 * 图片加载 (Glide)
 */
public class GlideUtils {

    public static void loadImage(Context context, String url, ImageView imageView) {
        // No transformation is applied. With a null url Glide shows the error drawable, here the
        // same square default image.
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(R.drawable.loadimgefault_zhengfangxing).error(R.drawable.loadimgefault_zhengfangxing))
                .into(imageView);
    }

    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        // circleCropTransform crops the image to a circle that fills the view.
        Glide.with(context).load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(R.drawable.loadimgefault_zhengfangxing).error(R.drawable.loadimgefault_zhengfangxing))
                .into(imageView);
    }

    public static void loadRoundCircleImage(Context context, String url, ImageView imageView) {
        // RoundedCorners takes its radius in pixels, so the corners are 10 px regardless of screen
        // density.
        Glide.with(context).load(url)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(10)).placeholder(R.drawable.loadimgefault_zhengfangxing).error(R.drawable.loadimgefault_zhengfangxing))
                .into(imageView);
    }

    /**
     * 聊天头像: 圆形, 没有图片时显示默认头像
     */
    public static void loadChatUserCircleImage(Context context, String url, ImageView imageView) {
        // Same circular crop as loadCircleImage, but with the doctor avatar as the default image.
        Glide.with(context).load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(R.drawable.defalut_doctorheadviewcircle).error(R.drawable.defalut_doctorheadviewcircle))
                .into(imageView);
    }

    /**
     * 按性别给默认头像: "2" 或 "女" 为女性头像, 其他为男性头像
     */
    public static void loadChatUserCircleImagewithsex(Context context, String url, String sex, ImageView imageView) {
        // Example: sex "1", "男", null or "" all pick the boy image; only "2" or "女" pick the girl
        // image.
        int def = ("2".equals(sex) || "女".equals(sex)) ? R.drawable.defaulthead_girl : R.drawable.defaulthead_boy;
        Glide.with(context).load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(def).error(def))
                .into(imageView);
    }

    /**
     * 本地图片: 资源 id 或文件路径
     */
    public static void loadlocalImage(Context context, Object local, ImageView imageView) {
        // The object goes straight to Glide, which accepts models such as an Integer resource id
        // or a File. No placeholder or error image is set.
        Glide.with(context).load(local).into(imageView);
    }
}

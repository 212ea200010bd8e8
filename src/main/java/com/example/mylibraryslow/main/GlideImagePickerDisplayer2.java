/*
 * Supplies the image picker's loading step through Glide. Both overloads load the URL into the
 * ImageView with a default RequestOptions, so only context, url and imageView affect the request;
 * the size and holder arguments are accepted but do not change it.
 */
package com.example.mylibraryslow.main;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lwkandroid.imagepicker.utils.IImagePickerDisplayer;

/**
 * 图片选择控件功能补充
 * Tips:图片加载框架
 */


public class GlideImagePickerDisplayer2 implements IImagePickerDisplayer {

    @Override
    public void display(Context context, String url, ImageView imageView, int maxWidth, int maxHeight) {
        RequestOptions options = new RequestOptions();
        // Glide ties the request to the lifecycle of the given context and replaces any earlier
        // load still targeting the same ImageView.
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    @Override
    public void display(Context context, String url, ImageView imageView, int placeHolder, int errorHolder, int maxWidth, int maxHeight) {
        RequestOptions options = new RequestOptions();
        Glide.with(context).load(url).apply(options).into(imageView);
    }

}

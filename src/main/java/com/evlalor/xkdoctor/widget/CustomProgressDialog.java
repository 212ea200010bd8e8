/*
 * Loading dialog that sets its layout, image and message in the constructor and is not closed by
 * touches outside it. show starts the image moving: a frame-animation drawable is played, and any
 * other image gets an endless one-second linear spin about its center.
 */
package com.evlalor.xkdoctor.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;

/**
 * 加载中弹窗：转动的图标（帧动画则播放）加一行提示文字
 */
public class CustomProgressDialog extends Dialog {
    private final ImageView mImageView;

    public CustomProgressDialog(Context context, String msg, int animRes) {
        super(context, R.style.translucent_dialog);
        setContentView(R.layout.dialog_custom_progress);
        setCanceledOnTouchOutside(false);
        mImageView = (ImageView) findViewById(R.id.loadingImageView);
        mImageView.setImageResource(animRes);
        ((TextView) findViewById(R.id.id_tv_loadingmsg)).setText(msg);
    }

    @Override
    public void show() {
        super.show();
        start();
    }

    private void start() {
        Drawable drawable = mImageView.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).start();
        } else if (mImageView.getAnimation() == null) {
            RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(1000);
            rotate.setRepeatCount(Animation.INFINITE);
            rotate.setInterpolator(new LinearInterpolator());
            mImageView.startAnimation(rotate);
        }
    }
}

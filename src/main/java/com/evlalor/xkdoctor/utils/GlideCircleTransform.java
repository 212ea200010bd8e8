/*
 * Turns a bitmap loaded by Glide into a circle. transform cuts the centred square out of the
 * source and paints it through a clamped shader as an antialiased circle onto a pooled bitmap of
 * that size. equals, hashCode and updateDiskCacheKey all rest on the constant ID, so every
 * instance counts as the same transformation for Glide's memory and disk caches.
 */
package com.evlalor.xkdoctor.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

/**
 * Glide 圆形裁剪：取中间的正方形画成圆
 */
public class GlideCircleTransform extends BitmapTransformation {
    private static final String ID = "com.evlalor.xkdoctor.utils.GlideCircleTransform";
    /**
     * UTF-8 bytes of ID, built once in the constructor so updateDiskCacheKey only feeds stored
     * bytes to the digest.
     */
    private final byte[] ID_BYTES;

    public GlideCircleTransform(Context context) throws UnsupportedEncodingException {
        ID_BYTES = ID.getBytes("UTF-8");
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap source, int outWidth, int outHeight) {
        // Example: a 300x200 source gives size 200, x 50 and y 0, so the middle 200x200 square is
        // kept.
        int size = Math.min(source.getWidth(), source.getHeight());
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        // Centre and radius are both half the side, so the circle touches all four edges of the
        // result; the output side is the source's shorter side, whatever outWidth and outHeight
        // ask for.
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideCircleTransform;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }
}

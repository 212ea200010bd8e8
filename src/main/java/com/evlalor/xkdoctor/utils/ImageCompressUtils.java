/*
 * Reads image sizes and writes size-limited JPEG copies of local images. getImageWh loads a
 * network image through Glide, with MyGlideUrl as the model so its cache key leaves out the query
 * part, and reports the size to a callback. getImageWithHeigh reads only a local file's header;
 * simpleCompressImage uses that size to pick a power-of-two decode step, scales the result down to
 * MAX_SIDE and writes it as JPEG.
 */
package com.evlalor.xkdoctor.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 图片尺寸读取与压缩
 */
public class ImageCompressUtils {
    /**
     * 压缩后长边不超过的像素
     */
    private static final int MAX_SIDE = 1280;
    /**
     * JPEG quality for Bitmap.compress, on its 0 to 100 scale.
     */
    private static final int QUALITY = 80;

    public interface GetImageData {
        /**
         * 取不到图片时宽高都为 0
         */
        void sendData(int widthData, int heightData);
    }

    /**
     * 网络图片的宽高（主线程回调）
     */
    public static void getImageWh(Context context, String imgUrl, final GetImageData getImageData) {
        // When StringUtils.isEmptyWithNullStr accepts the address, 0x0 is reported at once and no
        // Glide load starts.
        if (StringUtils.isEmptyWithNullStr(imgUrl)) {
            getImageData.sendData(0, 0);
            return;
        }
        // Success and failure each call sendData, so the callback hears once per load either way.
        Glide.with(context).asBitmap().load(new MyGlideUrl(imgUrl)).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                getImageData.sendData(resource.getWidth(), resource.getHeight());
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                getImageData.sendData(0, 0);
            }
        });
    }

    /**
     * 本地图片的宽高：[宽, 高]，读不出时为 0
     */
    public static int[] getImageWithHeigh(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds makes decodeFile read only the header and return no bitmap; on a
        // decode error outWidth and outHeight come back as -1, which the clamp turns into 0.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{Math.max(options.outWidth, 0), Math.max(options.outHeight, 0)};
    }

    /**
     * 把图片缩到长边不超过 MAX_SIDE、按 JPEG 质量 QUALITY 保存到 saveDir 下
     *
     * @return 压缩后图片的绝对路径
     */
    public static String simpleCompressImage(String srcPath, String saveDir) throws IOException {
        int[] wh = getImageWithHeigh(srcPath);
        // Missing or unreadable files fail here, before any full decode.
        if (wh[0] <= 0 || wh[1] <= 0) {
            throw new IOException("不是可读的图片：" + srcPath);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        int inSampleSize = 1;
        // Doubles the sample size only while the reduced long side would still be at least
        // MAX_SIDE, so the decoded long side never drops below it: for 5000 pixels, 5000/2 = 2500
        // passes, 5000/4 = 1250 fails, so inSampleSize is 2 and the decode is about 2500.
        while (Math.max(wh[0], wh[1]) / (inSampleSize * 2) >= MAX_SIDE) {
            inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            throw new IOException("图片解码失败：" + srcPath);
        }
        int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // Exact final scale: continuing the example, 2500 becomes 1280 with scale 0.512 and the
        // short side is rounded by the same factor; an image whose long side is already at most
        // MAX_SIDE is saved unscaled.
        if (longSide > MAX_SIDE) {
            float scale = (float) MAX_SIDE / longSide;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
            // createScaledBitmap can hand back the same object, so the old bitmap is recycled only
            // when a new one came back.
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        File dir = new File(saveDir);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("无法创建目录：" + saveDir);
        }
        // The name carries the current time in milliseconds, so calls in different milliseconds
        // write separate files.
        File out = new File(dir, "compress_" + System.currentTimeMillis() + ".jpg");
        // The stream is closed by try-with-resources and the bitmap recycled in finally whether or
        // not writing succeeds; an IOException from opening or writing reaches the caller.
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os);
        } finally {
            bitmap.recycle();
        }
        return out.getAbsolutePath();
    }
}

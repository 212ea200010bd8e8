/*
 * Provides static helpers for Base64 PNG encoding and decoding, rotation, scaling that keeps the
 * aspect ratio, and centring onto a fixed-size canvas. fixSizeBitmap first shrinks the image
 * through resizeBitmapRatioSame and then centres it on a new transparent bitmap.
 */
package cn.org.bjca.sdk.core.v3.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class BitmapUtil {

    /**
     * bitmap转换base64
     *
     * @param bitmap
     * @return
     */
    public static String bitmapToBase64(Bitmap bitmap){
        // Stays null for a null bitmap or on an IOException.
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG,100,baos);

                baos.flush();
                baos.close();

                // A ByteArrayOutputStream still returns its bytes after close().
                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);

            }
        }catch (IOException e){
            e.printStackTrace();
        }finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            }catch (IOException e){
                e.printStackTrace();
            }

        }
        return result;
    }

    public static Bitmap base64ToBitmap(String iconBase64) {
        byte[] bitmapArray;
        // Base64.decode throws IllegalArgumentException on bad input; decodeByteArray returns null
        // when the bytes are not an image.
        bitmapArray = Base64.decode(iconBase64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
    }

    /**
     * 图片旋转
     *
     * @param src
     * @param orientationDegree
     * @return
     */
    public static Bitmap rotateBitmap(Bitmap src, float orientationDegree) {
        Matrix matrix = new Matrix();
        // With a matrix, createBitmap sizes the result to the rotated bounds, so 100x50 rotated by
        // 90 gives 50x100.
        matrix.setRotate(orientationDegree);
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src
                .getHeight(), matrix, true);
    }

    /***
     * 修复bitmap布局大小
     * @param bitmap
     * @param targetWidth
     * @param targetHeight
     * @return
     */
    public static Bitmap fixSizeBitmap(Bitmap bitmap, int targetWidth, int targetHeight) {
        if (bitmap == null) {
            return null;
        }

        // Shrinks the image to fit the target without enlarging it.
        bitmap = resizeBitmapRatioSame(bitmap, targetWidth, targetHeight);
        Bitmap fixedBitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        float originWidth = bitmap.getWidth();
        float originHeight = bitmap.getHeight();
        Canvas canvas = new Canvas(fixedBitmap);
        // Centres the image: a 100x100 image on a 200x100 target is drawn at (50, 0), and the
        // margins stay transparent.
        canvas.drawBitmap(bitmap, (targetWidth - originWidth) / 2, (targetHeight - originHeight) / 2, null);
        return fixedBitmap;
    }

    /***
     * bitmap比例不变缩放
     * @param bitmap        原Bitmap
     * @param targetWidth   目标宽度
     * @param targetHeight  目标高度
     * @return              新Bitmap
     */
    public static Bitmap resizeBitmapRatioSame(Bitmap bitmap, int targetWidth, int targetHeight) {
        // Never enlarges the image.
        return resizeBitmapRatioSame(bitmap, targetWidth, targetHeight, false);
    }

    /**
     * bitmap比例缩放
     * @param bitmap        原Bitmap
     * @param targetWidth   目标宽度
     * @param targetHeight  目标高度
     * @param isEnlarge      是否允许放大
     * @return              新Bitmap
     */
    public static Bitmap resizeBitmapRatioSame(Bitmap bitmap, int targetWidth, int targetHeight, boolean isEnlarge) {
        if (bitmap == null) {
            return null;
        }

        float originWidth = bitmap.getWidth();
        float originHeight = bitmap.getHeight();

        // Scales only when a side exceeds the target, so smaller images come back unchanged even
        // when isEnlarge is true.
        if (originWidth > targetWidth || originHeight > targetHeight) {
            // 创建操作图片用的matrix对象
            Matrix matrix = new Matrix();

            float widthRatio = targetWidth / originWidth;
            float heightRatio = targetHeight / originHeight;
            // Example: a 400x200 image into 200x200 gives widthRatio 0.5 and heightRatio 1.0; the
            // smaller, 0.5, yields 200x100.
            float ratio = Math.min(widthRatio, heightRatio);

            // 缩放比率 至多1,则不会放大.
            if (!isEnlarge) ratio = Math.min(1, ratio);

            // 缩小图片动作
            matrix.postScale(ratio, ratio);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, (int) originWidth, (int) originHeight, matrix, true);
            return bitmap;
        }else {
            // Returns the same instance, not a copy.
            return bitmap;
        }
    }
}

/*
 * Full-screen image viewer plus a helper that saves a bitmap to shared storage. toActivity passes
 * the URL under the "url" extra. onCreate builds a black, fit-center ImageView in code, lets Glide
 * load the URL into it, and closes on tap. saveImageToGallery writes a JPEG under external
 * storage, asks the media scanner to index it, and toasts the outcome.
 */
package com.example.mylibraryslow.main.chat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 查看大图 (点击关闭); saveImageToGallery 把图片存到相册目录
 */
public class PreviewImageActivity extends AppCompatActivity {
    /**
     * The same key is used by toActivity to write the URL and by onCreate to read it.
     */
    private static final String EXTRA_URL = "url";

    public static void toActivity(Context context, String url) {
        Intent intent = new Intent(context, PreviewImageActivity.class);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Opaque black (alpha ff) fills the area left around a fit-center image.
        imageView.setBackgroundColor(0xff000000);
        setContentView(imageView);
        Glide.with(this).load(getIntent().getStringExtra(EXTRA_URL)).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public static void saveImageToGallery(Context context, Bitmap bmp) {
        // A null bitmap fails early with the same toast as a write error.
        if (bmp == null) {
            Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // Files go into a slowill folder at the external storage root. If mkdirs fails, opening
        // the stream below throws and the catch reports failure.
        File appDir = new File(Environment.getExternalStorageDirectory(), "slowill");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        // A millisecond timestamp keeps names apart, giving slowill_<millis>.jpg.
        File file = new File(appDir, "slowill_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            // 100 is JPEG's top quality setting; try-with-resources closes the stream even when
            // compress throws.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (Exception e) {
            Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
            // Returning here skips the scan and the success toast after a failed write.
            return;
        }
        // The scan broadcast lets gallery apps list the new file without waiting for a full media
        // rescan.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(file));
        context.sendBroadcast(intent);
        Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
    }
}

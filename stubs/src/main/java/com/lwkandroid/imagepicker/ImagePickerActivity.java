// Stand-in for ImagePicker (com.lwkandroid.imagepicker's picker screen): asks the system camera (a
// photo saved through the media store) or the system's image picker (with the camera offered
// beside it when needCamera), copies the chosen images into the cache folder and returns them as
// ImageBeans. Manifest: <activity android:name="com.lwkandroid.imagepicker.ImagePickerActivity" />
package com.lwkandroid.imagepicker;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.lwkandroid.imagepicker.data.ImageBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ImagePickerActivity extends Activity {
    private static final int REQUEST = 1;
    private Uri photoUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            photoUri = savedInstanceState.getParcelable("photoUri");
            return;
        }
        String type = getIntent().getStringExtra("pickType");
        Intent camera = null;
        if ("ONLY_CAMERA".equals(type) || getIntent().getBooleanExtra("needCamera", false)) {
            photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
            camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        Intent intent = camera;
        if (!"ONLY_CAMERA".equals(type)) {
            Intent gallery = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, "MULTI".equals(type));
            intent = Intent.createChooser(gallery, null);
            if (camera != null) intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
        }
        startActivityForResult(intent, REQUEST);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("photoUri", photoUri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<Uri> uris = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null && data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) uris.add(data.getClipData().getItemAt(i).getUri());
        } else if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            uris.add(data.getData());
        } else if (resultCode == RESULT_OK && photoUri != null) {
            uris.add(photoUri);
        }
        ArrayList<ImageBean> images = new ArrayList<>();
        int maxNum = getIntent().getIntExtra("maxNum", 1);
        String cachePath = getIntent().getStringExtra("cachePath");
        File dir = cachePath != null ? new File(cachePath) : getCacheDir();
        dir.mkdirs();
        // The system picker cannot cap a multiple pick, so images past maxNum are silently dropped
        // here, unlike the library's own picker screen, which stops the user at the maximum.
        for (int i = 0; i < uris.size() && images.size() < maxNum; i++) {
            File file = new File(dir, "IMG_" + System.currentTimeMillis() + "_" + i + ".jpg");
            if (copy(uris.get(i), file)) images.add(new ImageBean(file.getAbsolutePath()));
        }
        if (photoUri != null) getContentResolver().delete(photoUri, null, null);
        if (images.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("ImageBeans", images));
        }
        finish();
    }

    private boolean copy(Uri uri, File file) {
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) return false;
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            return file.length() > 0;
        } catch (Exception e) {
            file.delete();
            return false;
        }
    }
}

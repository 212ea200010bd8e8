// Stand-in for PictureSelector 2.x (com.luck.picture.lib's gallery screen): asks the system's picker
// for images (and videos, for ofAll), copies the chosen ones into the app's cache folder and returns
// them as LocalMedia (path, mime type, video duration).
// Manifest: <activity android:name="com.luck.picture.lib.PictureSelectorActivity" />
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectorActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) return;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_MIME_TYPES, PictureMimeType.mimeTypes(getIntent().getIntExtra("mimeType", 0)))
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra("maxSelectNum", 1) > 1);
        startActivityForResult(intent, PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<Uri> uris = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null && data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) uris.add(data.getClipData().getItemAt(i).getUri());
        } else if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        ArrayList<LocalMedia> media = new ArrayList<>();
        int max = getIntent().getIntExtra("maxSelectNum", 1);
        File dir = new File(getCacheDir(), "picture_selector");
        dir.mkdirs();
        // The system picker cannot cap a multiple pick, so picks past maxSelectNum are silently
        // dropped here, unlike PictureSelector, whose gallery stops the user at the maximum.
        for (int i = 0; i < uris.size() && media.size() < max; i++) {
            String type = getContentResolver().getType(uris.get(i));
            if (type == null) type = "image/jpeg";
            String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
            File file = new File(dir, System.currentTimeMillis() + "_" + i + "." + (ext != null ? ext : "bin"));
            if (copy(uris.get(i), file)) media.add(new LocalMedia(file.getAbsolutePath(), type, duration(file, type)));
        }
        if (media.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, media));
        }
        finish();
    }

    private static long duration(File file, String type) {
        if (!type.startsWith("video")) return 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return ms != null ? Long.parseLong(ms) : 0;
        } catch (Exception e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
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

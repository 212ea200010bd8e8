/*
 * Stand-in for the recordlibrary's RecordVideoActivity (records a short video with the camera).
 * It hands the recording to the system's camera app (MediaStore.ACTION_VIDEO_CAPTURE, at most 15
 * seconds), copies the clip into the folder given as the File extra "outFilePath" and returns
 * RESULT_OK with its full path in the extra "path"; RESULT_CANCELED when nothing was recorded.
 */
package com.hld.recordlibrary;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class RecordVideoActivity extends Activity {

    private static final int REQUEST_CAPTURE = 1;
    private static final int MAX_SECONDS = 15;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        Intent capture = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        capture.putExtra(MediaStore.EXTRA_DURATION_LIMIT, MAX_SECONDS);
        try {
            startActivityForResult(capture, REQUEST_CAPTURE);
        } catch (ActivityNotFoundException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE) {
            return;
        }
        File saved = resultCode == RESULT_OK && data != null && data.getData() != null ? save(data.getData()) : null;
        if (saved == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra("path", saved.getAbsolutePath()));
        }
        finish();
    }

    /** Copies the recorded clip into the output folder; null when that fails. */
    private File save(Uri clip) {
        Object extra = getIntent().getSerializableExtra("outFilePath");
        File dir = extra instanceof File ? (File) extra : getExternalFilesDir(null);
        if (dir == null || (!dir.isDirectory() && !dir.mkdirs())) {
            return null;
        }
        File out = new File(dir, "VID_" + System.currentTimeMillis() + ".mp4");
        try (InputStream in = getContentResolver().openInputStream(clip); OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            byte[] buf = new byte[64 * 1024];
            int n;
            while ((n = in.read(buf)) > 0) {
                os.write(buf, 0, n);
            }
            return out;
        } catch (Exception e) {
            return null;
        }
    }
}

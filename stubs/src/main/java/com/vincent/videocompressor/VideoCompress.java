/*
 * Stand-in for the VideoCompressor library's VideoCompress (re-encodes a video smaller with the
 * device's codecs). Plain stand-in: no video codec runs here, so the "low quality" copy is the
 * source file copied to the destination as it is. Work runs on its own thread; the listener is
 * answered on the main thread (onStart, onProgress, then onSuccess or onFail).
 */
package com.vincent.videocompressor;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class VideoCompress {

    public interface CompressListener {
        void onStart();

        void onSuccess();

        void onFail();

        void onProgress(float percent);
    }

    public static void compressVideoLow(final String srcPath, final String destPath, final CompressListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart();
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean ok = copy(new File(srcPath), new File(destPath));
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            // One report at 100 here, where the library reports progress as it
                            // encodes.
                            listener.onProgress(100f);
                            listener.onSuccess();
                        } else {
                            listener.onFail();
                        }
                    }
                });
            }
        }, "video-compress").start();
    }

    private static boolean copy(File src, File dest) {
        if (!src.isFile()) {
            return false;
        }
        File dir = dest.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            return false;
        }
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            byte[] buf = new byte[64 * 1024];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}

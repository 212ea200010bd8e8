/*
 * Process-wide error logger: getInstance lazily creates the one instance, initContext must run
 * before anything is written to the file, and saveErrorLog sends each error to logcat and appends
 * it, with a timestamp, to a file in the app's files directory.
 */
package cn.org.bjca.sdk.core.inner.model;

import android.content.Context;
import android.util.Log;

import cn.org.bjca.sdk.core.utils.CommUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * SDK 错误日志：写入应用私有目录下的 ywx_error.log
 */
public final class LogModel {
    private static final String TAG = "YWX";
    private static final String LOG_FILE = "ywx_error.log";
    private static LogModel instance;
    private Context mContext;

    private LogModel() {
    }

    public static LogModel getInstance() {
        if (instance == null) {
            synchronized (LogModel.class) {
                if (instance == null) {
                    instance = new LogModel();
                }
            }
        }
        return instance;
    }

    public void initContext(Context context) {
        // Keeps the application context, so this long-lived singleton does not hold on to an
        // Activity.
        mContext = context.getApplicationContext();
    }

    public void saveErrorLog(String tag, Exception e, String info) {
        Log.e(TAG, tag + " " + info, e);
        // Before initContext the error still reaches logcat, but the file write is skipped.
        if (mContext == null) {
            return;
        }
        File file = new File(mContext.getFilesDir(), LOG_FILE);
        // The file is opened in append mode, so entries build up across calls; try-with-resources
        // closes the writer even when a write throws.
        try (PrintWriter writer = new PrintWriter(new FileWriter(file, true))) {
            writer.println(CommUtils.getSysTime("yyyy-MM-dd HH:mm:ss") + " [" + tag + "] " + info);
            if (e != null) {
                e.printStackTrace(writer);
            }
        } catch (IOException ioe) {
            Log.e(TAG, "saveErrorLog", ioe);
        }
    }
}

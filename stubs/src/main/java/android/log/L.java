/*
 * Stand-in for the video-conference SDK's internal log class android.log.L (the SDK keeps some
 * of its classes under android.*): writes to android.util.Log.
 */
package android.log;

import android.util.Log;

public class L {

    private static final String TAG = "VideoSDK";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }
}

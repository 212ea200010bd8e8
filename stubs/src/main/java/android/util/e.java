/*
 * Stand-in for the video-conference SDK's internal handler class android.util.e (the SDK keeps
 * some of its classes under android.*): a Handler on its own named thread.
 */
package android.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class e extends Handler {

    private e(Looper looper, Handler.Callback callback) {
        super(looper, callback);
    }

    /** A handler whose messages run on a new thread of this name and priority. */
    public static e a(String name, int priority, Handler.Callback callback) {
        HandlerThread thread = new HandlerThread(name, priority);
        thread.start();
        return new e(thread.getLooper(), callback);
    }
}

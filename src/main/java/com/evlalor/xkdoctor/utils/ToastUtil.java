/*
 * Shows one toast at a time from any thread, replacing any toast still showing, with an optional
 * custom lifetime.
 */
package com.evlalor.xkdoctor.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.evlalor.xkdoctor.MyApplication;

/**
 * 全局吐司，同一时刻只显示一条；可在任意线程调用
 */
public class ToastUtil {
    private static Toast mToast;
    private static final Handler mHandler = new Handler(Looper.getMainLooper());

    public static void showMessage(String msg) {
        show(msg, Toast.LENGTH_SHORT, 0);
    }

    public static void showMessage(int msgId) {
        showMessage(MyApplication.getContext().getString(msgId));
    }

    /**
     * @param time 显示的毫秒数
     */
    public static void showMessage(String msg, int time) {
        // E.g. 3000 gives LENGTH_LONG plus a cancel posted 3000 ms later; 1500 gives LENGTH_SHORT
        // plus a cancel at 1500 ms.
        show(msg, time > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT, time);
    }

    private static void show(final String msg, final int duration, final int time) {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                if (mToast != null) {
                    mToast.cancel();
                }
                final Toast toast = Toast.makeText(MyApplication.getContext(), msg, duration);
                mToast = toast;
                toast.show();
                // The cancel reaches this toast through the local copy, so a newer toast held in
                // mToast is not cut short; a time of 0 posts no cancel.
                if (time > 0) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            toast.cancel();
                        }
                    }, time);
                }
            }
        };
        // Runs inline on the main thread and otherwise posts there, so mToast is only read or
        // written on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mHandler.post(r);
        }
    }
}

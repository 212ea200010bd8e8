/*
 * Stand-in for the LiteAV player demo module's SuperPlayerView (a video-on-demand player view).
 * Plain stand-in: the cloud that turns a file id into a stream can't be had, so the view shows no
 * picture and plays nothing: playWithModel reports the start (onStartPlaying), and the position
 * stays where it was set.
 */
package com.tencent.liteav.demo.play;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SuperPlayerView extends FrameLayout {

    /** Player events, as the app's screen implements them. */
    public interface OnSuperPlayerViewCallback {
        void onStartFullScreenPlay();

        void onStopFullScreenPlay();

        void onClickFloatCloseBtn();

        void onClickSmallReturnBtn();

        void onStartFloatWindowPlay();

        void onStartPlaying();

        /** state 1: playing again, 2: paused. */
        void stopPlaying(int state);

        void onFinishPlay();

        void mediaProgress(int progress);
    }

    private OnSuperPlayerViewCallback callback;
    private int startSeconds;

    public SuperPlayerView(Context context) {
        super(context);
    }

    public SuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPlayerViewCallback(OnSuperPlayerViewCallback callback) {
        this.callback = callback;
    }

    /** Where playback starts, in seconds (a number string; anything else starts at 0). */
    public void setStartTime(String seconds) {
        startSeconds = parse(seconds);
    }

    /** The position last watched, offered to the viewer (seconds). */
    public void setLastTime(String seconds) {
        startSeconds = parse(seconds);
    }

    public void playWithModel(SuperPlayerModel model) {
        if (model == null || model.videoId == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onStartPlaying();
            }
        });
    }

    /** Seconds played so far: nothing plays, so the position set last. */
    public int getMediaProgress() {
        return startSeconds;
    }

    /** Nothing plays, so there is no state to change. */
    public void updatePlayState(int newState) {
    }

    public void pause() {
    }

    public void onPause() {
    }

    public void resetPlayer() {
        startSeconds = 0;
    }

    private static int parse(String s) {
        try {
            return (int) Double.parseDouble(s);
        } catch (Exception e) {
            return 0;
        }
    }
}

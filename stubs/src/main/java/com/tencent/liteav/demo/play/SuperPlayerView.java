/*
 * Stand-in for the LiteAV player demo module's SuperPlayerView (a video-on-demand player view).
 * Plain stand-in: the cloud that turns a file id into a stream can't be had, so the view shows no
 * picture. It keeps the player's state as the real one reports it: playWithModel starts playing
 * (onStartPlaying), the position runs from the start time while playing, pause stops it.
 */
package com.tencent.liteav.demo.play;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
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

    private static final int STATE_PLAYING = 1;
    private static final int STATE_PAUSE = 2;

    private OnSuperPlayerViewCallback callback;
    private int state = STATE_PAUSE;
    private int startSeconds;
    private long playingSince;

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
        updatePlayState(STATE_PLAYING);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onStartPlaying();
            }
        });
    }

    /** Seconds played so far. */
    public int getMediaProgress() {
        if (state == STATE_PLAYING) {
            return startSeconds + (int) ((SystemClock.elapsedRealtime() - playingSince) / 1000);
        }
        return startSeconds;
    }

    public void updatePlayState(int newState) {
        if (newState == state) {
            return;
        }
        if (newState == STATE_PLAYING) {
            playingSince = SystemClock.elapsedRealtime();
        } else {
            startSeconds = getMediaProgress();
        }
        state = newState;
    }

    public void pause() {
        updatePlayState(STATE_PAUSE);
    }

    public void onPause() {
        updatePlayState(STATE_PAUSE);
    }

    public void resetPlayer() {
        updatePlayState(STATE_PAUSE);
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

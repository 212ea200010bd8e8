/*
 * A single static MediaPlayer is shared by all callers. Each playSound call first releases any
 * current player, so starting a new clip stops the one before. Playback otherwise stops only
 * through release() or the next playSound.
 */
package com.evlalor.xkdoctor.widget.IM;

import android.media.AudioManager;
import android.media.MediaPlayer;

/**
 * 语音消息播放：同一时间只播放一条，release()释放播放器
 */
public class MediaManager {

    private static MediaPlayer mMediaPlayer;

    /**
     * 播放语音（本地路径或网络地址），播放完毕回调listener
     *
     * @return 是否已开始播放；false时不会回调listener
     */
    public static boolean playSound(String filePath, MediaPlayer.OnCompletionListener listener) {
        release();
        mMediaPlayer = new MediaPlayer();
        // On an error the player is reset; returning false makes MediaPlayer also call the
        // completion listener.
        mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                mp.reset();
                return false;
            }
        });
        try {
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setOnCompletionListener(listener);
            mMediaPlayer.setDataSource(filePath);
            // prepare() is synchronous and blocks the calling thread until the source is ready,
            // which for a network address includes connecting.
            mMediaPlayer.prepare();
            mMediaPlayer.start();
            return true;
        } catch (Exception e) {
            // Any failure, such as a bad path, an unreachable address or an illegal state, frees
            // the player and leaves the static field null.
            release();
            return false;
        }
    }

    public static void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}

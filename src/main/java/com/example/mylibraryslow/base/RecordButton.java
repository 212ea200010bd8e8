package com.example.mylibraryslow.base;

import android.content.Context;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Toast;

import java.io.File;

/**
 * 按住说话: 按下开始录音, 松开结束, 上滑移出后松开取消; 不足最短时长的丢弃, 到最长时长自动结束, 结束后回调录音文件路径
 */
public class RecordButton extends android.support.v7.widget.AppCompatButton {
    /**
     * Both limits are in milliseconds: recording stops itself at 60 s, and anything under 1 s is
     * discarded.
     */
    private int maxIntervalTime = 60000;
    private int minIntervalTime = 1000;
    private OnFinishedRecordListener finishedListener;
    private MediaRecorder recorder;
    private String fileName;
    private long startTime;
    /**
     * Posted when recording starts and removed by stopRecorder. It therefore fires only while a
     * recording is still running at the maximum length, and then finishes it normally, delivering
     * the file.
     */
    private final Runnable stopAtMax = new Runnable() {
        @Override
        public void run() {
            finishRecord();
        }
    };

    public RecordButton(Context context) {
        super(context);
    }

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxIntervalTime(int maxIntervalTime) {
        this.maxIntervalTime = maxIntervalTime;
    }

    public void setMinIntervalTime(int minIntervalTime) {
        this.minIntervalTime = minIntervalTime;
    }

    public void setOnFinishedRecordListener(OnFinishedRecordListener listener) {
        this.finishedListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Recording starts even when no listener is set; the listener only gets UI
                // callbacks.
                startRecord();
                setText("松开 结束");
                if (finishedListener != null) {
                    finishedListener.onActionDown();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (finishedListener != null) {
                    finishedListener.onActionMove();
                    // The cancel preview is reported only when a listener exists, but the release
                    // step below checks the position regardless.
                    if (isOutside(event)) {
                        finishedListener.readCancel();
                    } else {
                        finishedListener.noCancel();
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (finishedListener != null) {
                    finishedListener.onActionUp();
                }
                // Releasing above the cancel line discards the recording; anywhere else keeps it.
                if (isOutside(event)) {
                    cancelRecord();
                } else {
                    finishRecord();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // When the system cancels the gesture, for example because a parent takes it over,
                // the recording is discarded.
                cancelRecord();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * 手指移出按钮上方一截即为取消
     */
    private boolean isOutside(MotionEvent event) {
        // y is measured from the button's top edge. With height 100, the finger must be more than
        // 100 px above the button; moving sideways or downward never cancels.
        return event.getY() < -getHeight();
    }

    private void startRecord() {
        // The file is named by the current millisecond timestamp in the cache folder, matching the
        // AMR_NB output format set below.
        fileName = FilePathUtils.getzjPath() + File.separator + System.currentTimeMillis() + ".amr";
        startTime = System.currentTimeMillis();
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(fileName);
            recorder.prepare();
            recorder.start();
            // The auto-stop timer is armed only after start succeeds.
            postDelayed(stopAtMax, maxIntervalTime);
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the recorder is released and set to null, so a later finishRecord returns
            // early. The path in fileName is then deleted only by cancelRecord.
            stopRecorder();
        }
    }

    private void stopRecorder() {
        // Removing the timer first stops it from finishing a recording that has already been
        // stopped by hand.
        removeCallbacks(stopAtMax);
        setText("按住 说话");
        if (recorder != null) {
            try {
                // stop can throw here, and release below still runs either way.
                recorder.stop();
            } catch (Exception ignored) {
                // 录音未真正开始
            }
            recorder.release();
            recorder = null;
        }
    }

    private void finishRecord() {
        // recorder is null if start failed or the timer already finished the recording, so a late
        // ACTION_UP reports nothing twice.
        if (recorder == null) {
            return;
        }
        stopRecorder();
        // Example: with the 1000 ms minimum, a release after 600 ms deletes the file, shows the
        // toast, and calls no listener.
        if (System.currentTimeMillis() - startTime < minIntervalTime) {
            Toast.makeText(getContext(), "时间太短", Toast.LENGTH_SHORT).show();
            new File(fileName).delete();
            return;
        }
        if (finishedListener != null) {
            finishedListener.onFinishedRecord(fileName);
        }
        // Cleared so that a later cancelRecord cannot delete a file already handed to the
        // listener.
        fileName = null;
    }

    private void cancelRecord() {
        stopRecorder();
        // fileName is null after a successful delivery, and then nothing is deleted.
        if (fileName != null) {
            new File(fileName).delete();
        }
    }

    public interface OnFinishedRecordListener {
        void onFinishedRecord(String audioPath);

        void noCancel();

        void onActionDown();

        void onActionMove();

        void onActionUp();

        void readCancel();
    }
}

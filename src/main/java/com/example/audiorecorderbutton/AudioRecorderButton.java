/*
 * Turns a button into a press-and-hold voice recorder driven by onTouchEvent. A press calls
 * startRecord, which picks a new AMR_NB file under the org folder and starts a MediaRecorder.
 * Dragging updates whether release will cancel, and release or a system cancel calls stopRecord.
 * stopRecord stops and frees the recorder, then either deletes the file or gives its duration and
 * path to the listener. isRecording links the two, so a release after a failed start only resets
 * the text.
 */
package com.example.audiorecorderbutton;

import android.app.Activity;
import android.content.Context;
import android.media.MediaRecorder;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Toast;

import java.io.File;
import java.util.UUID;

/**
 * 按住说话的录音按钮：按下开始录音，松开结束并回调时长（秒）与文件地址；
 * 上滑松开取消，录音不足1秒丢弃。录音文件存放在 外部存储/ih/resource/机构编号/ 下。
 */
public class AudioRecorderButton extends android.support.v7.widget.AppCompatButton {

    /**
     * Pixels above the button's top edge a finger must pass before release cancels (event Y is
     * view-relative, negative above it); e.g. Y = -60 cancels, Y = -40 does not.
     */
    private static final int DISTANCE_Y_CANCEL = 50;
    private static final long MIN_RECORD_MS = 1000;

    public interface AudioFinishRecorderListener {
        void onFinish(float seconds, String filePath);
    }

    private Activity mActivity;
    private String mOrgCode;
    private AudioFinishRecorderListener mListener;
    private MediaRecorder mRecorder;
    private String mFilePath;
    private long mStartTime;
    private boolean isRecording;
    private boolean isWantToCancel;

    public AudioRecorderButton(Context context) {
        this(context, null);
    }

    public AudioRecorderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("按住 说话");
    }

    /**
     * orgCode becomes the last folder of the recording path; activity, when set, is used for
     * toasts instead of the view's own context.
     */
    public void setContext(Activity activity, String orgCode) {
        this.mActivity = activity;
        this.mOrgCode = orgCode;
    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        this.mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startRecord();
                break;
            case MotionEvent.ACTION_MOVE:
                isWantToCancel = event.getY() < -DISTANCE_Y_CANCEL;
                setText(isWantToCancel ? "松开手指，取消发送" : "松开 结束");
                break;
            case MotionEvent.ACTION_UP:
                stopRecord(isWantToCancel);
                break;
            case MotionEvent.ACTION_CANCEL:
                stopRecord(true);
                break;
            default:
                break;
        }
        // Returning true for every action keeps the rest of the gesture's MOVE and UP events
        // coming to this view.
        return true;
    }

    private void startRecord() {
        // With no orgCode set, the files go straight into ih/resource/.
        File dir = new File(Environment.getExternalStorageDirectory(), "ih/resource/" + (mOrgCode == null ? "" : mOrgCode));
        if (!dir.exists() && !dir.mkdirs()) {
            toast("无法创建录音文件");
            return;
        }
        mFilePath = new File(dir, UUID.randomUUID().toString() + ".amr").getAbsolutePath();
        mRecorder = new MediaRecorder();
        try {
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mRecorder.setOutputFile(mFilePath);
            mRecorder.prepare();
            mRecorder.start();
        } catch (Exception e) {
            // A recorder that failed to prepare or start is freed here and isRecording stays
            // false, so the following UP makes stopRecord return early.
            mRecorder.release();
            mRecorder = null;
            toast("录音失败，请检查麦克风权限");
            return;
        }
        mStartTime = System.currentTimeMillis();
        isRecording = true;
        // Cleared only after a successful start, so a cancel from the last gesture does not carry
        // over.
        isWantToCancel = false;
        setText("松开 结束");
    }

    private void stopRecord(boolean cancel) {
        // The label is reset even when nothing was recording.
        setText("按住 说话");
        if (!isRecording) {
            return;
        }
        isRecording = false;
        long duration = System.currentTimeMillis() - mStartTime;
        try {
            // stop() throws when no valid audio was captured (e.g. a very short press); the
            // recording is then treated as cancelled and its file deleted.
            mRecorder.stop();
        } catch (Exception e) {
            cancel = true;
        }
        mRecorder.release();
        mRecorder = null;
        // Example: a 700 ms press gets the toast and is deleted; a 2350 ms press reaches the
        // listener as 2.35 seconds.
        if (!cancel && duration < MIN_RECORD_MS) {
            toast("录音时间过短");
            cancel = true;
        }
        if (cancel) {
            new File(mFilePath).delete();
        } else if (mListener != null) {
            mListener.onFinish(duration / 1000f, mFilePath);
        }
    }

    private void toast(String msg) {
        Toast.makeText(mActivity != null ? mActivity : getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}

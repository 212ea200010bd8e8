/*
 * Multi-party variant of RTCActivity: it retitles the screen, does nothing when remote users enter
 * or leave, and hangUp only closes this screen.
 */
package com.evlalor.xkdoctor.view.tengxunvideo;

import android.widget.TextView;

import com.evlalor.xkdoctor.R;

/**
 * 多方视频会诊：会诊群聊里的房间（room_id）多人同时在房间，有人离开不结束，挂断时退出房间。
 * extras：room_id 房间号，from_key "3"，inquiryRecId 会诊id，userDefineRecordId_key 视频录制ID
 */
public class RTC_groupActivity extends RTCActivity {

    @Override
    protected void initView() {
        super.initView();
        ((TextView) findViewById(R.id.tv_patientName)).setText("多方会诊");
    }

    /**
     * Left empty so that one participant joining or leaving triggers nothing here.
     */
    @Override
    protected void onRemoteEnter(String userId) {
    }

    @Override
    protected void onRemoteLeave(String userId) {
    }

    @Override
    protected void hangUp() {
        finish();
    }
}

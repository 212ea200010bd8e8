/*
 * Plays one online-teaching video described by an OnlineListModel from the launching intent and
 * reports viewing progress to the server. onCreate runs init, initView, initData and initListener
 * in that order; initData fills the text views and starts playback by fileId. The player then
 * calls back into this activity: onStartPlaying requests a start record, and on success a 5-second
 * Timer posts messages to mHandler, which sends heartbeats with the current progress. A pause
 * (stopPlaying with state 2) and onDestroy cancel the timer, and onFinishPlay reports the end of
 * the video.
 */
package com.evlalor.xkdoctor.view.me;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.common.BaseApiNoValidCallback;
import com.evlalor.xkdoctor.common.localctrl.OnlineEduCtrl;
import com.evlalor.xkdoctor.event.isLookListEvent;
import com.evlalor.xkdoctor.model.OnlineListModel;
import com.evlalor.xkdoctor.model.StartPlayModel;
import com.evlalor.xkdoctor.utils.FastJsonUtil;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.utils.ToastUtil;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerVideoId;
import com.tencent.liteav.demo.play.SuperPlayerView;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * 在线教育-视频播放
 */

public class VideoSDKActivity extends BaseAppCompatActivity implements View.OnClickListener, SuperPlayerView.OnSuperPlayerViewCallback, SwipeRefreshLayout.OnRefreshListener{
    private OnlineListModel onlineListModel;//上个界面传过来的 实体类对象 视频的基本信息
    private String mediaId;
    private View mCommonBack;
    private SuperPlayerView superPlayer;
    private TextView tv_eduName, tv_lookCount, tv_author, tv_intro;
    private Timer mTimer;//定时器
    private String mediaLogId="";//记录id
    /**
     * Set only when the start request succeeds; heartbeats and the finish call send it, so it is
     * null until the first successful start.
     */
    private String eduMediaLogId;//开始接口返回的id
    /**
     * Refreshed from the player on each heartbeat tick, then sent to the server.
     */
    private int mediaProgress = 0;//播放时长
    private RelativeLayout head_layout;
    /**
     * Compared with "history" on start; it is then replaced with "noHistory", so the history
     * branch runs at most once per activity.
     */
    private String fromHistory;//是否从历史记录里面打开
    /**
     * Gates showing the last watched position on start; it is set false on pause or on a first
     * start from history and never set back to true.
     */
    private boolean isShowMemory = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_sdk);
        // init must run before initData, which reads onlineListModel, and initView before it too,
        // because initData writes into the views.
        init();
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        superPlayer.resetPlayer();
        // Stops the TimerTask so no further heartbeats are posted after the activity is gone.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        // Posted sticky so a subscriber that registers later still receives it.
        EventBus.getDefault().postSticky(new isLookListEvent());
    }

    /**
     * 获取上个界面传入的数据
     */
    @Override
    protected void init() {
        onlineListModel = (OnlineListModel) getIntent().getParcelableExtra("OnlineListModel_key");
        fromHistory = getIntent().getStringExtra("fromHistory_key");
    }

    @Override
    protected void initView() {
        setImmerseLayout();
        setBottomBar();
        mCommonBack = findViewById(R.id.common_back);
        TextView common_title = (TextView) findViewById(R.id.common_title);
        common_title.setVisibility(View.VISIBLE);
        common_title.setText("在线教学");
        head_layout = (RelativeLayout) findViewById(R.id.head_layout);
        tv_eduName = (TextView) findViewById(R.id.tv_eduName);
        tv_author = (TextView) findViewById(R.id.tv_author);
        tv_lookCount = (TextView) findViewById(R.id.tv_lookCount);
        tv_intro = (TextView) findViewById(R.id.tv_intro);


        superPlayer = (SuperPlayerView) findViewById(R.id.superPlayer);
        superPlayer.setPlayerViewCallback(this);//设置播放器回调接口
    }

    @Override
    protected void initData() {
        // Without a model nothing is shown or played, and mediaId stays null for any later start
        // request.
        if (onlineListModel != null) {
            //视频名称
            tv_eduName.setText(StringUtils.processNullStr(onlineListModel.getMediaName()));
            //多少次观看
            tv_lookCount.setText(onlineListModel.getViewingNumber() + "次观看");
            //作者
            tv_author.setText(StringUtils.processNullStr(onlineListModel.getLecturer()));
            //介绍
            tv_intro.setText(StringUtils.processNullStr(onlineListModel.getIntro()));
            mediaId = onlineListModel.getId();
            mediaLogId = onlineListModel.getMediaLogId();
            onlineListModel.getMediaUrl();

            String lastMediaProgress = onlineListModel.getLastMediaProgress();
            //设置上次观看的时间
            superPlayer.setStartTime(lastMediaProgress);

            String fileId = onlineListModel.getFileId();
            //加载视频
            SuperPlayerModel superPlayerModel = new SuperPlayerModel();
            superPlayerModel.appId = 0;//点播应用 appId
            superPlayerModel.videoId = new SuperPlayerVideoId();

            superPlayerModel.videoId.fileId = fileId;

            // Starts playback by fileId; from here the player's callbacks drive the start, pause
            // and finish requests below.
            superPlayer.playWithModel(superPlayerModel);
        }
    }

    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onRefresh() {
        LogUtil.e("onRefresh");
    }

    @Override
    protected void onStop() {
        super.onStop();
        superPlayer.onPause();
        // 2 is the same state value that stopPlaying treats as a pause.
        superPlayer.updatePlayState(2);
    }
    @Override
    public void stopPlaying(int state) {
        //暂停播放
        if (state == 2) {
            LogUtil.e("暂停播放");
            /**不再显示上次的时间**/
            isShowMemory = false;

            if(mHandler != null){
                Message msg = new Message();
                msg.what = 1;
                mHandler.sendMessage(msg);
            }
            //停止定时器
            if (mTimer != null) {
                // Nulled after cancelling because a cancelled Timer cannot schedule again; the
                // next start creates a fresh one.
                mTimer.cancel();
                mTimer = null;
            }
        } else if (state == 1) {
            LogUtil.e("继续播放");
            onStartPlaying();
        }
    }

    /**
     * Built without an explicit Looper during field initialisation, so it runs on the main thread;
     * Timer ticks arrive on a background thread and are handed over here before the player is
     * read.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            switch (what) {
                case 0:
                    mediaProgress = superPlayer.getMediaProgress();
                    LogUtil.e("当前时长"+mediaProgress);
                    // Sends the start record id, the current progress and "5", which matches the
                    // 5000 ms tick period.
                    OnlineEduCtrl.setHbt(eduMediaLogId, mediaProgress, "5", new BaseApiNoValidCallback() {
                        @Override
                        protected void onAPISuccess(String data, String msg, String extra) {
                            LogUtil.e("视频播放心跳5s一次");
                        }

                        @Override
                        protected void onAPIFailure(String data, String msg, String extra) {
                            // A failed heartbeat stops the video and tells the user it cannot be
                            // played.
                            superPlayer.updatePlayState(2);
                            superPlayer.pause();
                            Toast.makeText(VideoSDKActivity.this,"视频无法播放",Toast.LENGTH_LONG).show();
                        }
                    });
                    break;
            }
        }
    };

    /**
     * 开始播放
     */
    @Override
    public void onStartPlaying() {
        LogUtil.e("onStartPlaying");
        // Sends the mediaId and mediaLogId taken from the model in initData.
        OnlineEduCtrl.start(mediaId, mediaLogId,new BaseApiNoValidCallback() {
            @Override
            protected void onAPISuccess(String data, String msg, String extra) {
                LogUtil.e("start:" + data);
                // If the response cannot be parsed, no id is stored and no timer is started.
                StartPlayModel startPlayModel = FastJsonUtil.getObject(data, StartPlayModel.class);
                if (startPlayModel != null) {
                    eduMediaLogId = startPlayModel.getEduMediaLogId();
                    String lastMediaProgress = startPlayModel.getLastMediaProgress();
                    LogUtil.e("start上次时长----:" + lastMediaProgress);
                    // When opened from history, the first start skips setLastTime and disables it
                    // for later resumes too; otherwise the last position is shown only until the
                    // first pause.
                    if(!StringUtils.isEmptyWithNullStr(fromHistory) && "history".equals(fromHistory)){
                        fromHistory = "noHistory";
                        isShowMemory = false;
                    }else {
                        if(isShowMemory){
                            superPlayer.setLastTime(startPlayModel.getLastMediaProgress());
                        }
                    }
                    // Heartbeats begin only after a start id exists, so setHbt always has one.
                    setTimeTicker();
                }
            }

            @Override
            protected void onAPIFailure(String data, String msg, String extra) {
                ToastUtil.showMessage(msg);
            }
        });
    }

    /**
     * 视频播放结束
     */
    @Override
    public void onFinishPlay() {
        // Reports completion against the id from the most recent successful start.
        OnlineEduCtrl.finish(eduMediaLogId, new BaseApiNoValidCallback() {
            @Override
            protected void onAPISuccess(String data, String msg, String extra) {
                LogUtil.e("调用视频结束接口成功");
            }

            @Override
            protected void onAPIFailure(String data, String msg, String extra) {
                ToastUtil.showMessage(msg);
            }
        });
    }

    /**
     * 进入全屏
     */
    @Override
    public void onStartFullScreenPlay() {
        LogUtil.e("onStartFullScreenPlay");
        // Hides the header while the player fills the screen.
        head_layout.setVisibility(View.GONE);
    }

    //退出全屏
    @Override
    public void onStopFullScreenPlay() {
        LogUtil.e("onStopFullScreenPlay");
        head_layout.setVisibility(View.VISIBLE);
        // The immersive and bottom bar settings are applied again after leaving full screen.
        setImmerseLayout();
        setBottomBar();
    }

    //关闭悬浮按钮
    @Override
    public void onClickFloatCloseBtn() {
        LogUtil.e("onClickFloatCloseBtn");
    }

    //点击小窗返回按钮
    @Override
    public void onClickSmallReturnBtn() {
        LogUtil.e("onClickSmallReturnBtn");
    }

    //开始悬浮
    @Override
    public void onStartFloatWindowPlay() {
        LogUtil.e("onStartFloatWindowPlay");
    }

    /**
     * 设置定时器
     */
    private void setTimeTicker() {
        // With delay 0 and period 5000 ms, the first tick fires at once and then every 5 seconds;
        // a 60-second watch gives 13 ticks, at 0, 5, up to 60 seconds.
        mTimer = new Timer();
        TimerTask mTimerTask = new TimerTask() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = 0;
                // Runs on the Timer thread; it stops posting once the activity is finishing.
                if(mHandler != null && !isFinishing()){
                    mHandler.sendMessage(msg);
                }
            }
        };

        mTimer.schedule(mTimerTask, 0, 5000);
    }

    @Override
    public void mediaProgress(int progress) {
    }

}

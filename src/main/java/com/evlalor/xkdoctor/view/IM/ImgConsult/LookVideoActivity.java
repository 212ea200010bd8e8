/*
 * Previews local videos in a pager. In multi-video mode it sends the video on screen to the chat
 * through a sticky EventBus event. initData loads every video from VideoProvider and builds one
 * LookVideoFragment per video, or only the one matching the VideoId extra when SingleVideoCount is
 * true. In that case the confirm button is hidden and setNoScroll receives true. A page listener
 * keeps mCurrentPos in step with the pager, so the confirm click knows which list entry to send.
 * Pausing releases every player.
 */
package com.evlalor.xkdoctor.view.IM.ImgConsult;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.evlalor.xkdoctor.MyApplication;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.adapter.MyFragmentStatePagerAdapter;
import com.evlalor.xkdoctor.event.IMSendSelectVideoEvent;
import com.evlalor.xkdoctor.model.im.LocalVideo;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;
import com.evlalor.xkdoctor.widget.NoScrollViewPager;
import com.evlalor.xkdoctor.widget.album.VideoProvider;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LookVideoActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private ArrayList<Fragment> mFragmentList = new ArrayList<>();
    private NoScrollViewPager mViewPager;

    private List<LocalVideo> mVideoList;

    /**
     * Index the pager opens on. In multi mode it is the position of the video whose id equals the
     * VideoId extra. In single mode it is always 0, and it stays 0 when no id matches.
     */
    private int mLookPos;

    /**
     * Stays null unless the confirm click finds an entry at mCurrentPos; the event is posted even
     * when it is null.
     */
    private LocalVideo mChooseVideoItem;

    /**
     * Page currently shown. It is seeded from mLookPos and then updated by onPageSelected.
     */
    private int mCurrentPos;
    private TextView mTv_sure;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_look_video);
        initView();
        initData();
        initListener();
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        setImmerseLayout();
        setStatusBarTextColor_Black();
        mTv_sure = (TextView) findViewById(R.id.tv_sure);
        mViewPager = (NoScrollViewPager) this.findViewById(R.id.viewpager);
    }

    @Override
    protected void initData() {
        // VideoId is compared with LocalVideo.getId() to choose the starting video; the default
        // applies when the extra is missing.
        int videoId = getIntent().getIntExtra("VideoId", 9999);
        boolean singleVideoCount = getIntent().getBooleanExtra("SingleVideoCount", false);

        VideoProvider mVideoProvider = new VideoProvider(this);
        mVideoList = mVideoProvider.getList();
        if (mVideoList != null && mVideoList.size() > 0) {

            boolean scrollFlag = false;
            if (singleVideoCount) {
                mTv_sure.setVisibility(View.GONE);
                // Single mode: only videos whose id matches become pages, so two videos sharing
                // the id would both be added.
                for (int i = 0; i < mVideoList.size(); i++) {
                    if (videoId == mVideoList.get(i).getId()) {
                        mLookPos = 0;
                        mFragmentList.add(LookVideoFragment.newInstance(mVideoList.get(i), true));
                    }
                }
                scrollFlag = true;
            } else {
                mTv_sure.setVisibility(View.VISIBLE);
                // Multi mode: every video becomes a page in provider order, so the page index
                // equals the list index. With duplicate ids the last match sets mLookPos.
                for (int i = 0; i < mVideoList.size(); i++) {
                    mFragmentList.add(LookVideoFragment.newInstance(mVideoList.get(i), true));
                    if (videoId == mVideoList.get(i).getId()) {
                        mLookPos = i;
                    }
                }
            }
            MyFragmentStatePagerAdapter mPagerAdapter = new MyFragmentStatePagerAdapter(getSupportFragmentManager(), mFragmentList);
            mViewPager.setAdapter(mPagerAdapter);
            mViewPager.setNoScroll(scrollFlag);
            // The page listener is only added later in initListener, so the starting page is
            // copied into mCurrentPos here by hand.
            mViewPager.setCurrentItem(mLookPos);
            mCurrentPos = mLookPos;
        }

    }

    @Override
    protected void initListener() {

        mTv_sure.setOnClickListener(this);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mCurrentPos = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sure:
                // AllLocalVideoActivity is closed through the application's activity tracking
                // before this screen finishes itself.
                MyApplication.getInstance().finishActivity(AllLocalVideoActivity.class);
                if (mVideoList != null && mVideoList.size() > 0 && mCurrentPos <= mVideoList.size()) {
                    mChooseVideoItem = mVideoList.get(mCurrentPos);
                }
                // A sticky post keeps the event stored, so a subscriber that registers after this
                // screen has closed still receives it.
                EventBus.getDefault().postSticky(new IMSendSelectVideoEvent(mChooseVideoItem));
                finish();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // releaseAllVideos stops every player, not only the one on the current page.
        JCVideoPlayer.releaseAllVideos();
    }
}

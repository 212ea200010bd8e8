/*
 * Plays a single video passed in the LookVideo extra. It wraps the URL and cover in a LocalVideo
 * and shows it in a LookVideoFragment in non-local mode, so the URL is resolved before playback.
 * Finishing swaps in the out_uptobottom exit animation.
 */
package com.evlalor.xkdoctor.view.IM.ImgConsult;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.model.im.LocalVideo;
import com.evlalor.xkdoctor.model.im.ParseVideoBean;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;

public class PlayVideoActivity extends BaseAppCompatActivity {


    private ParseVideoBean mLookVideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);
        init();
        // Added only on a fresh create; after recreation the fragment manager restores the
        // existing fragment, and a second add would stack another player.
        if (savedInstanceState == null) initData();
    }


    @Override
    protected void init() {
        mLookVideo = getIntent().getParcelableExtra("LookVideo");
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        if (mLookVideo==null) return;
        // Stays empty when the bean carries no cover object.
        String cover="";
        if (mLookVideo.getCover()!=null)
            cover=mLookVideo.getCover().getUrl();
        // LookVideoFragment reads only getPath and getThumbnail from a LocalVideo, so the other
        // constructor arguments here do not affect playback.
        LocalVideo chooseVideo = new LocalVideo(1234, "视频", mLookVideo.getUrl(), 1000L, 1000L, cover);
        LookVideoFragment mCurrentLookFragment = LookVideoFragment.newInstance(chooseVideo, false);
        FragmentManager fragmentManager = getSupportFragmentManager();

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.fragment_container, mCurrentLookFragment).commit();
    }
    @Override
    public void finish() {
        super.finish();

        // Runs after super.finish so this exit animation replaces the default transition.
        overridePendingTransition(0,R.anim.out_uptobottom);
    }



}

/*
 * Bottom share menu that reads a ShareModel from the intent and passes its title, detail text and
 * content URL to one of two ShareSDKUtil share calls. Every click, cancel included, closes the
 * menu with the out_uptobottom exit animation.
 */
package com.evlalor.xkdoctor;

import android.os.Bundle;
import android.view.View;

import com.evlalor.xkdoctor.model.ShareModel;
import com.evlalor.xkdoctor.utils.ShareSDKUtil;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;

/**
 * H5页面的分享菜单(从底部弹出)：分享链接到微信好友或朋友圈
 */
public class PopShareMenuListActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private ShareModel mShareModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pup_share);
        init();
        initView();
        initListener();
    }

    @Override
    protected void init() {
        // Null when the extra is missing, in which case the share buttons only close the menu.
        mShareModel = getIntent().getParcelableExtra("defaultIntentKey");
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        findViewById(R.id.iv_weixin).setOnClickListener(this);
        findViewById(R.id.iv_friend).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_weixin://微信好友
                if (mShareModel != null) {
                    ShareSDKUtil.WeiXinShare(this, mShareModel.getTitle(), mShareModel.getDetailText(), mShareModel.getContentUrl(), null);
                }
                break;
            case R.id.iv_friend://微信朋友圈
                if (mShareModel != null) {
                    ShareSDKUtil.WeiXinMomentsShare(this, mShareModel.getTitle(), mShareModel.getDetailText(), mShareModel.getContentUrl(), null);
                }
                break;
        }
        finish();
        // The 0 enter animation gives the activity underneath no transition while this one plays
        // its exit.
        overridePendingTransition(0, R.anim.out_uptobottom);
    }
}

/*
 * Puts a single WaitCheckNoticeFragment, made with its no-argument constructor and so without a
 * status code, into R.id.container under a title bar with a back button. It also replaces the base
 * class's bar setup with a transparent status bar and a full-screen layout flag.
 */
package com.evlalor.xkdoctor.view.home;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.utils.StatusBarUtil;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;

public class HospitalNoticeListActivity extends BaseAppCompatActivity{

    private View mCommonBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_list);

        setImmerseLayout();
        setBottomBar();

        // The fragment is added only on a fresh start. After the activity is recreated, the
        // FragmentManager restores the fragment itself, and adding it again would stack a second
        // copy.
        if (savedInstanceState == null) {
            setFragment();
        }
        init();
        initView();
        initData();
        initListener();
    }

    private void setFragment() {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        //参数：容器id，要添加的fragment
        transaction.add(R.id.container, new WaitCheckNoticeFragment());
        // commit is asynchronous, so the fragment is attached later and is not yet in the
        // container when init and initView run.
        transaction.commit();
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        mCommonBack = (View)findViewById(R.id.common_back);
        TextView common_title = (TextView)findViewById(R.id.common_title);
        common_title.setVisibility(View.VISIBLE);
        common_title.setText("住院通知单");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void setImmerseLayout() {
        StatusBarUtil.transparencyBar(this);
    }

    @Override
    protected void setBottomBar() {
        // This call replaces all current system UI flags with LAYOUT_FULLSCREEN alone, so the
        // content lays out beneath the status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }
}

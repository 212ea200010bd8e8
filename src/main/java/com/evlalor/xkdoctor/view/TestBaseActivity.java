/*
 * Settings screen that shows the common title bar with the title "设置" and closes through the back
 * button; init and initData are empty, and onCreate runs initView before initListener because the
 * listener is attached to the back view that initView looks up.
 */
package com.evlalor.xkdoctor.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;

/**
 *  描述：设置界面
 *
 */

public class TestBaseActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private View mCommonBack;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_base);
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
        setBottomBar();
        mCommonBack = findViewById(R.id.common_back);
        TextView tv_title = (TextView) findViewById(R.id.common_title);
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText("设置");
    }


    @Override
    protected void initData() {
    }


    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The title-bar back button behaves like the system back key.
        if (id == R.id.common_back){
            onBackPressed();
        }
    }
}

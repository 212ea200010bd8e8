/*
 * Shows a titled page with the app name, the build version and a back button.
 */
package com.evlalor.xkdoctor.view.me;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evlalor.xkdoctor.BuildConfig;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;

/**
 * 关于我们：应用名称与版本
 */
public class AboutUsActivity extends BaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // Only initView is called, since the other setup hooks are empty here; initView also wires
        // the back button.
        initView();
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        // setBottomBar reads the content view, so both window helpers must come after
        // setContentView.
        setImmerseLayout();
        setBottomBar();
        TextView common_title = (TextView) findViewById(R.id.common_title);
        common_title.setVisibility(View.VISIBLE);
        common_title.setText("关于我们");
        TextView tv_version = (TextView) findViewById(R.id.tv_version);
        // The version text is the app name string, then " V", then BuildConfig.VERSION_NAME from
        // the build.
        tv_version.setText(getString(R.string.app_name) + " V" + BuildConfig.VERSION_NAME);
        findViewById(R.id.common_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }
}

/*
 * Bedside-device call screen. It shows the called number and the patient text taken from the
 * intent extras. The hang-up button and the back key both end the call through NemoSDK before the
 * screen closes.
 */
package com.evlalor.xkdoctor.view.xyVideo;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;
import com.valvirex.sdk.otf.NemoSDK;

/**
 * 床旁设备视频通话界面（XySdkUtil.makeCall 呼叫成功后打开）
 * extras：number 呼叫的设备号，name_sex_age 患者“姓名  性别  年龄”
 */
public class XyCallActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private String mNumber;
    private String mNameSexAge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xy_call);
        init();
        initView();
        initData();
        initListener();
    }

    @Override
    protected void init() {
        mNumber = getIntent().getStringExtra("number");
        mNameSexAge = getIntent().getStringExtra("name_sex_age");
    }

    @Override
    protected void initView() {
        setImmerseLayout();
        ((TextView) findViewById(R.id.tv_name_sex_age)).setText(StringUtils.processNullStr(mNameSexAge));
        ((TextView) findViewById(R.id.tv_number)).setText(StringUtils.processNullStr(mNumber));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        findViewById(R.id.btn_hangUp).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_hangUp) {
            // Routing the button through onBackPressed makes both exits share the single hangup
            // call.
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        //挂断
        NemoSDK.getInstance().hangup();
        // Hangup runs before the activity closes, so leaving with Back also ends the call.
        super.onBackPressed();
    }
}

/*
 * Prescription management page with one row that opens the prescription record list, plus a back
 * button; clicks are routed in onClick by view id.
 */
package com.evlalor.xkdoctor.view.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;
import com.evlalor.xkdoctor.view.billing.BillingRecordMainActivity;

/**
 * 处方管理：进入处方记录
 */
public class PrescribeManageActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private View mCommonBack;
    private View mLay_recipeRecord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prescribe_manage);
        // init is not called since it is empty here; initView must come before initListener
        // because the listeners attach to the views it finds.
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
        // Both window helpers run after setContentView, which setBottomBar needs in order to find
        // the content view.
        setBottomBar();
        mCommonBack = findViewById(R.id.common_back);
        TextView common_title = (TextView) findViewById(R.id.common_title);
        common_title.setVisibility(View.VISIBLE);
        common_title.setText("处方管理");
        mLay_recipeRecord = findViewById(R.id.lay_recipeRecord);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);
        mLay_recipeRecord.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_back:
                onBackPressed();
                break;
            case R.id.lay_recipeRecord://处方记录
                // Opens BillingRecordMainActivity with no extras and leaves this page on the back
                // stack.
                startActivity(new Intent(this, BillingRecordMainActivity.class));
                break;
        }
    }
}

/*
 * A dialog-style screen shown when a date has no sources. It offers to close, to open
 * ManageArrangeActivity to add an arrangement, or to open AddSourceNumActivity for that date.
 * initData copies the date, department and inquiry extras from the launching intent, and onClick
 * forwards them to the chosen screen and then finishes, so the dialog never stays underneath.
 */
package com.evlalor.xkdoctor.view.serviceManage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.constant.SConstant;

/**
 * 号源设置-无号源弹框
 */
public class HintNoArrangeDialogActivity extends Activity implements View.OnClickListener {


    private TextView mTv_close;
    private TextView mTv_addArrange;
    private TextView mTv_addSourceNum;

    private String mSourceDate;
    private String mDeptId;
    private String mInquiryId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hint_no_arrange_dialog);

        initView();
        initData();
        initListener();
    }


    @Override
    public void finish() {
        super.finish();
        // 设置不要动画
        overridePendingTransition(0, 0);
        super.onStop();
    }

    protected void init() {
    }

    protected void initView() {
        mTv_close = (TextView) findViewById(R.id.tv_close);
        mTv_addArrange = (TextView) findViewById(R.id.tv_addArrange);
        mTv_addSourceNum = (TextView) findViewById(R.id.tv_addSourceNum);
    }

    protected void initData() {
        mSourceDate = getIntent().getStringExtra("SourceDate");
        mDeptId = getIntent().getStringExtra(SConstant.deptId);
        mInquiryId = getIntent().getStringExtra(SConstant.inquiryId);
    }

    protected void initListener() {

        mTv_close.setOnClickListener(this);
        mTv_addArrange.setOnClickListener(this);
        mTv_addSourceNum.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {

        // Created on every click, but only filled in and started in the two add cases.
        Intent intent = new Intent();

        switch (v.getId()) {

            case R.id.tv_close:
                finish();
                break;

            case R.id.tv_addArrange:
                intent.setClass(this, ManageArrangeActivity.class);
                // The arrangement screen receives only the department and inquiry ids, not the
                // date.
                intent.putExtra("EnterFlag", "ArrangeListToAdd");
                intent.putExtra(SConstant.deptId, mDeptId);
                intent.putExtra(SConstant.inquiryId, mInquiryId);
                startActivity(intent);
                finish();
                break;

            case R.id.tv_addSourceNum:
                intent.setClass(this, AddSourceNumActivity.class);
                // This key matches the one AddSourceNumActivity reads in init.
                intent.putExtra("SourceDate", mSourceDate);
                intent.putExtra(SConstant.deptId, mDeptId);
                intent.putExtra(SConstant.inquiryId, mInquiryId);
                startActivity(intent);
                finish();
                break;
        }

    }
}

/*
 * Menu page whose two rows open the password-change and phone-change screens. The activity itself
 * listens to all three clickable views and routes each click in onClick by view id.
 */
package com.evlalor.xkdoctor.view.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;

/**
 * 账号与安全：修改密码、更换手机号
 */
public class AccountSecurityActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private View mCommonBack;
    private View mLay_modifyPwd;
    private View mLay_changePhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_security);
        // init is skipped because it is empty here; initView must run before initListener, which
        // attaches listeners to the views it stores.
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
        // setBottomBar reads the content view, so it only works after setContentView.
        setBottomBar();
        mCommonBack = findViewById(R.id.common_back);
        TextView common_title = (TextView) findViewById(R.id.common_title);
        common_title.setVisibility(View.VISIBLE);
        common_title.setText("账号与安全");
        mLay_modifyPwd = findViewById(R.id.lay_modifyPwd);
        mLay_changePhone = findViewById(R.id.lay_changePhone);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);
        mLay_modifyPwd.setOnClickListener(this);
        mLay_changePhone.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each id matches a view registered in initListener, and unlisted ids are ignored; back
        // goes through onBackPressed so normal back handling applies.
        switch (v.getId()) {
            case R.id.common_back:
                onBackPressed();
                break;
            case R.id.lay_modifyPwd://修改密码
                startActivity(new Intent(this, ModifyPasswordActivity.class));
                break;
            case R.id.lay_changePhone://更换手机号
                startActivity(new Intent(this, ChangePhoneMenuActivity.class));
                break;
        }
    }
}

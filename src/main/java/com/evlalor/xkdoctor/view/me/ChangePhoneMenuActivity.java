/*
 * First step of changing the phone number: the screen shows the mobile number stored in the local
 * staff record and offers two ways to verify the user before the change. Both choices open
 * ModifyPhoneActivity; the boolean extra "IsPasswordFlag" is false for SMS verification and true
 * for password verification. The back control only calls onBackPressed.
 */
package com.evlalor.xkdoctor.view.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.model.me.StaffModel;
import com.evlalor.xkdoctor.utils.MySpManger;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;

/**
 * 更改手机号时，首先需要 进行某种  验证  选择
 */

public class ChangePhoneMenuActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private View mCommonBack;
    private TextView mTvPhoneNum;
    private TextView mTvMsgToValid;
    private TextView mTvPwdToValid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone_menu);
        //①初始化
        initView();
        //②数据
        initData();
        //③监听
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
        TextView common_title = (TextView) findViewById(R.id.common_title);
        common_title.setVisibility(View.VISIBLE);
        common_title.setText("更换手机号");


        // If there is no stored record or its mobile is empty, initData leaves this view with
        // whatever text the layout gives it.
        mTvPhoneNum = (TextView) findViewById(R.id.tv_phoneNum);
        mTvMsgToValid = (TextView) findViewById(R.id.tv_msgToValid);
        mTvPwdToValid = (TextView) findViewById(R.id.tv_pwdToValid);



    }

    @Override
    protected void initData() {
        //设置手机号码
        StaffModel staffInfoModel = MySpManger.getStaffInfoModel(this);
        if(staffInfoModel!=null){
            if(!StringUtils.isEmpty(staffInfoModel.getMobile())){
                mTvPhoneNum.setText(staffInfoModel.getMobile());
            }

        }
    }

    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);
        mTvMsgToValid.setOnClickListener(this);
        mTvPwdToValid.setOnClickListener(this);
    }



    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Neither option calls finish(), so this menu stays on the back stack under
        // ModifyPhoneActivity.
        switch(id){
            case R.id.common_back:
                onBackPressed();
                break;
            case R.id.tv_msgToValid://短信验证 ，跳转
                // The SMS and password choices start the same activity and differ only in the
                // "IsPasswordFlag" extra.
                Intent toMsgValid = new Intent(this,ModifyPhoneActivity.class);
                toMsgValid.putExtra("IsPasswordFlag",false);
                startActivity(toMsgValid);
                break;
            case R.id.tv_pwdToValid://密码验证，跳转
                Intent toPasswordValid = new Intent(this,ModifyPhoneActivity.class);
                toPasswordValid.putExtra("IsPasswordFlag",true);
                startActivity(toPasswordValid);
                break;
        }
    }



}

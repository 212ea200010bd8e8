/*
 * Lets a signed-in user change their password. The phone field is prefilled from the stored staff
 * profile, and each of the two password fields can be shown or hidden. On save the three inputs
 * are trimmed, checked for emptiness and sent through SettingCtrl.updatePwd. A successful call
 * whose body is not the string "false" closes the screen and logs out through
 * CommonMethod.LogoutNoToast. A "false" body or a failed call keeps the user here with a toast.
 * isOpen and isNewOpen hold the show or hide state of the old and new password fields, and both
 * start hidden.
 */
package com.evlalor.xkdoctor.view.me;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.common.localctrl.SettingCtrl;
import com.evlalor.xkdoctor.config.CommonMethod;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.model.me.StaffModel;
import com.evlalor.xkdoctor.utils.KeyboardUtils;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.MySpManger;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.utils.ToastUtil;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;

public class ModifyPasswordActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private View mCommonBack;
    private EditText mEdit_phoneNum;
    private EditText mEdit_password;
    private EditText mEdit_newPassword;
    private View mViewIfSeePwd;
    private View mViewIfSeeNewPwd;
    private ImageView mImg_seepwd;
    private ImageView mImg_pwdClose;
    private ImageView mImg_seeNewpwd;
    private ImageView mImg_newPwdClose;
    private TextView mTvSave;
    private View mLay_outview;

    @Override
    protected void initView() {
        setImmerseLayout();
        mCommonBack = findViewById(R.id.common_back);
        TextView comTitle = (TextView) findViewById(R.id.common_title);
        comTitle.setVisibility(View.VISIBLE);
        comTitle.setText("修改密码");
        this.mEdit_phoneNum = (EditText) findViewById(R.id.edit_phoneNum);
        this.mEdit_password = (EditText) findViewById(R.id.edit_password);
        this.mEdit_newPassword = (EditText) findViewById(R.id.edit_newPassword);
        this.mViewIfSeePwd = findViewById(R.id.view_ifseepwd);
        this.mViewIfSeeNewPwd = findViewById(R.id.view_ifSeeNewpwd);
        this.mImg_seepwd = (ImageView) findViewById(R.id.img_seepwd);
        this.mImg_pwdClose = (ImageView) findViewById(R.id.img_pwdClose);
        this.mImg_seeNewpwd = (ImageView) findViewById(R.id.img_seeNewpwd);
        this.mImg_newPwdClose = (ImageView) findViewById(R.id.img_newPwdClose);
        this.mTvSave = (TextView)findViewById(R.id.tv_save);
        this.mLay_outview = findViewById(R.id.lay_outview);
    }

    @Override
    protected void initData() {
        // The phone field stays blank when there is no stored profile or its mobile fails the
        // isEmptyWithNullStr check.
        StaffModel staffModel = MySpManger.getStaffInfoModel(this);
        if(staffModel!=null){
            String phone = staffModel.getMobile();
            if(!StringUtils.isEmptyWithNullStr(phone)){
                this.mEdit_phoneNum.setText(phone);
            }
        }
    }

    @Override
    protected void init() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initListener() {
        this.mCommonBack.setOnClickListener(this);
        this.mViewIfSeePwd.setOnClickListener(this);
        this.mViewIfSeeNewPwd.setOnClickListener(this);
        this.mLay_outview.setOnClickListener(this);
        this.mTvSave.setOnClickListener(this);
    }

    /**
     * isOpen is true while the old password is shown as plain text; isNewOpen does the same for
     * the new password.
     */
    private boolean isOpen = false;
    private boolean isNewOpen = false;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_back:
                this.onBackPressed();
                break;
            case R.id.view_ifseepwd:
            case R.id.img_seepwd:
                // Each tap flips the state, then sets the input type and the pair of eye images to
                // match it, so the icon and the field never disagree.
                this.isOpen = !this.isOpen;
                if(this.isOpen){
                    this.mEdit_password.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    this.mImg_seepwd.setVisibility(View.VISIBLE);
                    this.mImg_pwdClose.setVisibility(View.GONE);
                    String txt = this.mEdit_password.getText().toString().trim();
                    // Changing the input type can move the cursor, so it is put back at the end of
                    // the text. The trimmed length is used, so with "abc  " the cursor lands at 3,
                    // before the trailing spaces.
                    this.mEdit_password.setSelection(txt.length());
                }else{
                    // The password variation is combined with the text class so that characters
                    // are masked again.
                    this.mEdit_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    this.mImg_seepwd.setVisibility(View.GONE);
                    this.mImg_pwdClose.setVisibility(View.VISIBLE);
                    String txt = this.mEdit_password.getText().toString().trim();
                    this.mEdit_password.setSelection(txt.length());
                }
                break;
            case R.id.view_ifSeeNewpwd:
            case R.id.img_seeNewpwd:
                // Works like the old-password toggle above, with its own flag, so the two fields
                // are shown and hidden independently.
                this.isNewOpen = !this.isNewOpen;
                if(this.isNewOpen){
                    this.mImg_seeNewpwd.setVisibility(View.VISIBLE);
                    this.mImg_newPwdClose.setVisibility(View.GONE);
                    this.mEdit_newPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    String txt = this.mEdit_newPassword.getText().toString().trim();
                    this.mEdit_newPassword.setSelection(txt.length());
                }else{
                    this.mImg_newPwdClose.setVisibility(View.VISIBLE);
                    this.mImg_seeNewpwd.setVisibility(View.GONE);
                    this.mEdit_newPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    String txt = this.mEdit_newPassword.getText().toString().trim();
                    this.mEdit_newPassword.setSelection(txt.length());
                }
                break;
            case R.id.lay_outview:
                super.hintKbTwo(this);
                break;
            case R.id.tv_save:
                KeyboardUtils.hideSoftKeyboard(this, v);
                // The values are trimmed, so a field holding only spaces reaches checkData as an
                // empty string.
                String phone = this.mEdit_phoneNum.getText().toString().trim();
                String oldPwd = this.mEdit_password.getText().toString().trim();
                String newPwd = this.mEdit_newPassword.getText().toString().trim();
                // updatePwd is reached only when all three values pass checkData; otherwise
                // checkData has already shown the toast for the first empty field.
                boolean isRight = this.checkData(phone, oldPwd, newPwd);
                if(isRight){
                    this.updatePwd(phone, oldPwd, newPwd);
                }
                break;
        }
    }

    private void updatePwd(String phone, String oldPwd, String newPwd) {
        // The keyboard is hidden again here, before the progress dialog, in case it was reopened.
        super.hintKbTwo(ModifyPasswordActivity.this);
        showProgressDialog();
        SettingCtrl.updatePwd(phone, oldPwd, newPwd, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String jo, String msg, String redata) {
                dismissProgressDialog();
                // The API reports success, but the body still decides: the literal "false" means
                // the change was refused, and any other body, including null, is treated as
                // success.
                if(!"false".equals(jo)){ //false代表不成功
                    LogUtil.e("密码修改成功" + jo);
                    ToastUtil.showMessage("密码修改成功");
                    // The screen closes, then the session is ended, so the old login is not kept
                    // after the password changes.
                    ModifyPasswordActivity.this.finish();
                    CommonMethod.LogoutNoToast(ModifyPasswordActivity.this, true, false);
                }else{
                    ToastUtil.showMessage("密码修改失败!");
                }
            }

            @Override
            protected void onAPIFailure(String jo, String msg, String redata) {
                dismissProgressDialog();
                LogUtil.e("密码修改失败!" + msg);
                ToastUtil.showMessage(msg, SConstant.LongToastTime);
            }
        });
    }

    /**
     * Checks run in the order phone, old password, new password, and stop at the first empty value
     * with its own toast. Only emptiness is tested here; the result is true only when all three
     * values are non-empty.
     */
    private boolean checkData(String phone, String oldPwd, String newPwd) {
        if(StringUtils.isEmpty(phone)){
            ToastUtil.showMessage("账号不能为空");
            return false;
        }
        if(StringUtils.isEmpty(oldPwd)){
            ToastUtil.showMessage("请输入原密码");
            return false;
        }
        if(StringUtils.isEmpty(newPwd)){
            ToastUtil.showMessage("请输入8~16字母数字符号组合");
            return false;
        }
        return true;
    }
}

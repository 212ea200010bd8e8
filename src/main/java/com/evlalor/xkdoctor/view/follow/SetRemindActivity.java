/*
 * Edits the revisit reminder for one patient. The settings are how many days in advance to remind
 * (1 to 7, chosen in a three-column OptionsPickerView) and the reminder type: "2" for SMS (the
 * default) or "1" for a service notice, which needs editable content. initData takes the staff id
 * from MySpManger and the patient and manage ids from the intent, then getRevisitRemind loads the
 * saved settings. Those settings are applied by simulating clicks on the two check rows, so the
 * check marks and mRevisitRemindType change together through onClick. The confirm button validates
 * the mRevisitRemind* fields and saves them by manage id through setRevisitRemind, closing the
 * screen on success.
 */
package com.evlalor.xkdoctor.view.follow;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.common.localctrl.FollowCtrl;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.model.follow.RevisitRemindModel;
import com.evlalor.xkdoctor.utils.FastJsonUtil;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.MySpManger;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.utils.ToastUtil;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;

import java.util.ArrayList;

public class SetRemindActivity extends BaseAppCompatActivity implements View.OnClickListener, View.OnLayoutChangeListener{

    /**
     * Set in init and used by onLayoutChange as the height jump that counts as the keyboard
     * closing.
     */
    private int keyHeight=0; //屏幕高度的1/4
    private String mStaffID;             // 登录员工id
    /**
     * The saved settings are fetched by staff and patient id, but saved by this manage id.
     */
    private String mManageId;
    private String mPatientId;

    private View mCommonBack;
    private TextView mTv_remindDays;  // 提前几天
    private View mLay_remindDays;

    private View mLay_check1;//  第一个框
    private View mLay_check2;// 第二个
    private TextView mTvCheck1; // 勾
    private TextView mTvCheck2; //勾

    private EditText mEdit_content;
    private TextView mTv_contentSize;
    private View mLay_fuwuToast;

    private TextView mTv_sure;

    /**
     * The picker has three columns: the fixed word "提前", the day numbers from remind, and the
     * fixed unit "天".
     */
    private OptionsPickerView remindPick;         //提醒随院天数
    private ArrayList<String> remind = new ArrayList<>();

    /**
     * These defaults are submitted unchanged if the server returns nothing and the user edits
     * nothing.
     */
    private String mRevisitRemindType = "2";// 1:服务通知提醒    2：短信提醒（初始化）
    private String mRevisitRemindContent = "请于近日来院复诊、复查";
    private String mRevisitRemindAdvanceDay = "3";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_remind);
        init();
        initView();
        initData();
        initListener();
    }

    @Override
    protected void init() {
        //获得屏幕高度的1/4，用于判断软键盘关闭
        keyHeight = getWindowManager().getDefaultDisplay().getHeight() / 4;

        // 随访提醒设置选择器
        ArrayList<String> suffix = new ArrayList<>();
        // The first column has one entry, so options1 is always 0.
        suffix.add("提前");

        // remind holds "1" to "7"; picker index i maps to day i+1.
        for (int i=1; i<8; i++){
            remind.add(String.valueOf(i));
        }
        ArrayList<ArrayList<String>> remindTime = new ArrayList<>();
        // The day list is linked to the single first-column entry.
        remindTime.add(remind);
        ArrayList<ArrayList<ArrayList<String>>> suf = new ArrayList<>();
        ArrayList<String> time1 = new ArrayList<>();
        time1.add("天");
        ArrayList<ArrayList<String>> times1 = new ArrayList<>();
        // The third column needs one list per day, so the same one-item "天" list is added 7 times.
        for (int i=0; i<remind.size(); i++){
            times1.add(time1);
        }
        suf.add(times1);
        remindPick = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                LogUtil.e("----- remindPick点击了："+options1+","+option2+","+options3);
                // option2 indexes into remind, e.g. option2 = 2 gives "3", the label "提前3天" and an
                // advance day of "3".
                if (remind != null){
                    mTv_remindDays.setText("提前"+remind.get(option2)+"天");
                    mRevisitRemindAdvanceDay = remind.get(option2);
                    LogUtil.e("提前"+remind.get(option2)+"天");
                }
            }
        })
                .build();
        // Registers the three nested lists as the linked columns built above.
        remindPick.setPicker(suffix, remindTime,suf);
    }


    @Override
    protected void initView() {
        setImmerseLayout();
        setBottomBar();
        mCommonBack = findViewById(R.id.common_back);
        TextView common_title = (TextView) findViewById(R.id.common_title);
        common_title.setVisibility(View.VISIBLE);
        common_title.setText("提醒设置");

        mTv_remindDays = (TextView) findViewById(R.id.tv_remindDays);
        mLay_remindDays = findViewById(R.id.lay_remindDays);
        mLay_check1 = findViewById(R.id.lay_check1);
        mTvCheck1 = (TextView) findViewById(R.id.tvCheck1);
        mLay_check2 = findViewById(R.id.lay_check2);
        mTvCheck2 = (TextView) findViewById(R.id.tvCheck2);

        mEdit_content = (EditText) findViewById(R.id.edit_content);
        mLay_fuwuToast = findViewById(R.id.lay_fuwuToast);
        mTv_contentSize = (TextView) findViewById(R.id.contentSize);

        mTv_sure = (TextView) findViewById(R.id.tv_sure);
    }

    @Override
    protected void initData() {
        mStaffID = MySpManger.getStaffID(SetRemindActivity.this);
        mPatientId = getIntent().getStringExtra("PatientId");
        mManageId = getIntent().getStringExtra("ManageId");
        // 查询提醒设置
        getRevisitRemind();
    }

    private void getRevisitRemind(){
        FollowCtrl.getRevisitRemind(mStaffID, mPatientId, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data, String code, String msg) {
                LogUtil.e("SetRemindActivity -- 获取提醒设置--成功,data = ", data);
                RevisitRemindModel model = FastJsonUtil.getObject(data,RevisitRemindModel.class);
                if (model != null){
                    String remindDay = model.getRevisitRemindAdvanceDay();
                    // A server value replaces the default of 3 only when the helper reports it as
                    // present.
                    if (!StringUtils.isEmptyWithNullStr(remindDay)){
                        // 提前天数
                        mRevisitRemindAdvanceDay = remindDay;
                        mTv_remindDays.setText("提前"+mRevisitRemindAdvanceDay+"天");
                    }

                    String remindType = model.getRevisitRemindType();
                    if (!StringUtils.isEmptyWithNullStr(remindType)){
                        if ("1".equals(remindType)){
                            // performClick runs the lay_check2 case of onClick, which sets the
                            // check marks, shows the service-notice hint and sets the type to "1".
                            // It only has this effect once initListener has registered the click
                            // listener.
                            mRevisitRemindType = remindType;
                            mLay_check2.performClick();

                            // Server content is applied only for type "1". setText also fires the
                            // TextWatcher, if it is registered, which re-stores the trimmed text.
                            mRevisitRemindContent = model.getRevisitRemindContent();
                            if (!StringUtils.isEmptyWithNullStr(mRevisitRemindContent)){
                                mEdit_content.setText(mRevisitRemindContent);
                                // Here the counter shows the untrimmed length of the server text.
                                mTv_contentSize.setText(String.valueOf(mRevisitRemindContent.length()));
                            }
                        }else if ("2".equals(remindType)){
                            mRevisitRemindType = remindType;
                            // Same mechanism as above: the lay_check1 case of onClick marks SMS
                            // and hides the service-notice hint.
                            mLay_check1.performClick();
                        }
                    }
                }
            }

            @Override
            protected void onAPIFailure(String code, String msg, String data) {
                LogUtil.e("SetRemindActivity -- 获取提醒设置--失败,msg = ", msg);
                ToastUtil.showMessage(msg, SConstant.LongToastTime);
            }
        });
    }

    // 设置随访提醒
    private void setRevisitRemind(String patientManageId,String  revisitRemindAdvanceDay,String revisitRemindType,String  revisitRemindContent){
        // On success the keyboard is hidden and the screen closes. On failure only a toast is
        // shown, so the user can retry.
        FollowCtrl.setRevisitRemind(patientManageId, revisitRemindAdvanceDay, revisitRemindType, revisitRemindContent, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data, String code, String msg) {
                LogUtil.e("SetRemindActivity -- 设置提醒设置--成功,data = ", data);
                ToastUtil.showMessage("保存成功");
                hintKbTwo(SetRemindActivity.this);
                finish();
            }

            @Override
            protected void onAPIFailure(String code, String msg, String data) {
                LogUtil.e("SetRemindActivity -- 设置提醒设置--失败,msg = ", msg);
                ToastUtil.showMessage(msg, SConstant.LongToastTime);
            }
        });
    }

    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);
        mLay_remindDays.setOnClickListener(this);
        mLay_check1.setOnClickListener(this);
        mLay_check2.setOnClickListener(this);
        mTv_sure.setOnClickListener(this);
        mEdit_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The trimmed text is what gets submitted, and the counter shows its length, e.g.
                // "  abc " gives 3. Whitespace-only input shows 0.
                mRevisitRemindContent = s.toString().trim();
                if (!StringUtils.isEmptyWithNullStr(mRevisitRemindContent)){
                    mTv_contentSize.setText(String.valueOf(mRevisitRemindContent.length()));
                }else {
                    mTv_contentSize.setText("0");
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.common_back: // 返回
                hintKbTwo(SetRemindActivity.this);
                onBackPressed();
                break;
            case R.id.lay_check1: // 短信提醒
                // The two check rows are mutually exclusive. Each case sets both check
                // backgrounds, the hint visibility and the type code together.
                mTvCheck1.setBackground(ContextCompat.getDrawable(this, R.drawable.check_yes));
                mTvCheck2.setBackground(ContextCompat.getDrawable(this,R.drawable.check_no));
                mLay_fuwuToast.setVisibility(View.GONE);
                mRevisitRemindType = "2";
                break;
            case R.id.lay_check2: // 服务通知提醒
                mTvCheck1.setBackground(ContextCompat.getDrawable(this, R.drawable.check_no));
                mTvCheck2.setBackground(ContextCompat.getDrawable(this,R.drawable.check_yes));
                mLay_fuwuToast.setVisibility(View.VISIBLE);
                mRevisitRemindType = "1";
                break;
            case R.id.lay_remindDays: // 提前几天
                remindPick.show();
                break;
            case R.id.tv_sure: // 确定
                // This check reads the displayed label, not mRevisitRemindAdvanceDay, which is the
                // value actually sent.
                if (StringUtils.isEmptyWithNullStr(mTv_remindDays.getText().toString().trim())){
                    ToastUtil.showMessage("请选择提前天数");
                    return;
                }
                // Content is required only for a service notice. An SMS reminder sends whatever
                // content field holds, by default the preset text.
                if ("1".equals(mRevisitRemindType)&&StringUtils.isEmptyWithNullStr(mRevisitRemindContent)){
                    ToastUtil.showMessage("请输入服务通知内容");
                    return;
                }
                setRevisitRemind(mManageId,mRevisitRemindAdvanceDay,mRevisitRemindType,mRevisitRemindContent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The zero checks skip the first layout pass. Example: on a 1920-pixel screen keyHeight is
        // 480, so a bottom going from 1100 to 1900 (a jump of 800) counts as the keyboard closing,
        // and the cursor is hidden.
        if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)){
            LogUtil.e("监听到软件盘关闭...");
            mEdit_content.setCursorVisible(false);
        }
    }
}

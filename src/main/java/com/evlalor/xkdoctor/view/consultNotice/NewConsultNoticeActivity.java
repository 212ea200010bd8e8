/*
 * Creates a consultation notice. The doctor looks up an inpatient by inpatient number, picks
 * consulting doctors in ChoseConsultDoctorActivity, fills in the condition, reason and time, then
 * sends. The lookup stores the parsed record in mPatient and the picker result replaces
 * mChkDoctorList. saveConsult needs both, plus a reason, before it posts one map built from them
 * through ArrangeManageCtrl. A successful send closes the screen; a failed lookup clears the
 * patient so an old record cannot be sent.
 */
package com.evlalor.xkdoctor.view.consultNotice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.common.localctrl.ArrangeManageCtrl;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.model.ChkDoctorModel;
import com.evlalor.xkdoctor.model.consult.ConsultNoticeDetailModel;
import com.evlalor.xkdoctor.utils.FastJsonUtil;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.utils.ToastUtil;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 新建会诊通知：按住院号查出患者，选择会诊医生，填写病情及申请理由后发起会诊
 */
public class NewConsultNoticeActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private View mCommonBack;
    private TextView mTv_submit;
    private EditText mEdit_inpNo;
    private TextView mTv_search;
    private TextView mTv_patientName;
    private TextView mTv_doctorList;
    private View mLay_doctorList;
    /**
     * Sent as emrText; it is optional and may be empty.
     */
    private EditText mEdit_zhenliao;
    private EditText mEdit_reason;
    /**
     * Free text sent as startTime; it is neither checked nor parsed here.
     */
    private EditText mEdit_huizhenTime;

    //查到的住院患者
    private ConsultNoticeDetailModel mPatient;
    /**
     * Selected doctors. The list starts empty, is replaced as a whole by the picker result, and
     * may become null if the result lacks it; saveConsult checks for that.
     */
    private ArrayList<ChkDoctorModel> mChkDoctorList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_consult_notice);
        // init runs first even though it is empty here; initView must come before initListener,
        // which uses the views that initView finds.
        init();
        initView();
        initData();
        initListener();
    }

    @Override
    protected void init() {
    }

    @Override
    protected void initView() {
        // Both window helpers run after setContentView, which setBottomBar needs in order to find
        // the content view.
        setImmerseLayout();
        setBottomBar();
        mCommonBack = findViewById(R.id.common_back);
        TextView common_title = (TextView) findViewById(R.id.common_title);
        common_title.setVisibility(View.VISIBLE);
        common_title.setText("新建会诊通知");
        mTv_submit = (TextView) findViewById(R.id.rightToolbarTtitle);
        mTv_submit.setVisibility(View.VISIBLE);
        mTv_submit.setText("发送");
        mEdit_inpNo = (EditText) findViewById(R.id.edit_inpNo);
        mTv_search = (TextView) findViewById(R.id.tv_search);
        mTv_patientName = (TextView) findViewById(R.id.tv_patientName);
        mLay_doctorList = findViewById(R.id.lay_doctorList);
        mTv_doctorList = (TextView) findViewById(R.id.tv_doctorList);
        mEdit_zhenliao = (EditText) findViewById(R.id.edit_zhenliao);
        mEdit_reason = (EditText) findViewById(R.id.edit_reason);
        mEdit_huizhenTime = (EditText) findViewById(R.id.edit_huizhenTime);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);
        mTv_submit.setOnClickListener(this);
        mTv_search.setOnClickListener(this);
        mLay_doctorList.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_back:
                onBackPressed();
                break;
            case R.id.tv_search://按住院号查询患者
                String inpNo = mEdit_inpNo.getText().toString().trim();
                // The trimmed value is checked, so a field holding only spaces counts as empty.
                if (StringUtils.isEmpty(inpNo)) {
                    ToastUtil.showMessage("请输入住院号");
                } else {
                    searchPatient(inpNo);
                }
                break;
            case R.id.lay_doctorList://选择会诊医生
                Intent doctorIntent = new Intent(this, ChoseConsultDoctorActivity.class);
                // The current selection is passed under SelectDoctor; request code 10001 is
                // matched in onActivityResult.
                doctorIntent.putParcelableArrayListExtra("SelectDoctor", mChkDoctorList);
                startActivityForResult(doctorIntent, 10001);
                break;
            case R.id.rightToolbarTtitle://发起会诊
                saveConsult();
                break;
        }
    }

    private void searchPatient(String inpNo) {
        // The dialog is dismissed in both callbacks.
        showProgressDialog();
        ArrangeManageCtrl.searchPatient(inpNo, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data, String msg, String code) {
                dismissProgressDialog();
                LogUtil.e("---- NewConsultNoticeActivity -- 按住院号查询患者 -- 成功，data = " + data);
                // A parse that yields null leaves mPatient null, so sending stays blocked until a
                // lookup succeeds.
                mPatient = FastJsonUtil.getObject(data, ConsultNoticeDetailModel.class);
                if (mPatient != null) {
                    // The label joins name, gender, age and bed with spaces; gender 1 shows 男 and
                    // any other value shows 女. E.g. gender 2, age null and bed "12" give "<name> 女
                    // 岁 12", since processNullStr turns null into an empty string.
                    mTv_patientName.setText(StringUtils.processNullStr(mPatient.getPatientName()) + " "
                            + (mPatient.getPatientGender() == 1 ? "男" : "女") + " " + StringUtils.processNullStr(mPatient.getPatientAge()) + "岁 "
                            + StringUtils.processNullStr(mPatient.getBedNo()));
                }
            }

            @Override
            protected void onAPIFailure(String data, String msg, String code) {
                dismissProgressDialog();
                mPatient = null;
                mTv_patientName.setText("");
                // Shows the server message for SConstant.LongToastTime, a custom duration applied
                // through ToastUtil.
                ToastUtil.showMessage(msg, SConstant.LongToastTime);
            }
        });
    }

    private void saveConsult() {
        // Checks run in the order patient, doctors, reason and stop at the first one missing, with
        // a toast; notes and time are optional.
        if (mPatient == null) {
            ToastUtil.showMessage("请先查询住院患者");
            return;
        }
        if (mChkDoctorList == null || mChkDoctorList.size() <= 0) {
            ToastUtil.showMessage("请选择会诊医生");
            return;
        }
        String applyExplain = mEdit_reason.getText().toString().trim();
        if (StringUtils.isEmpty(applyExplain)) {
            ToastUtil.showMessage("请输入申请理由及目的");
            return;
        }
        StringBuilder memberIds = new StringBuilder();
        // Joins the ids with commas and no trailing comma; e.g. ids 3 and 7 give "3,7".
        for (int i = 0; i < mChkDoctorList.size(); i++) {
            if (i > 0) {
                memberIds.append(",");
            }
            memberIds.append(mChkDoctorList.get(i).getId());
        }
        Map<String, Object> map = new HashMap<>();
        // Patient fields come from the looked-up record, not from the on-screen label; text fields
        // are sent trimmed.
        map.put("orgCode", SConstant.getOrgCode());
        map.put("inpNo", mPatient.getInpNo());
        map.put("patientName", mPatient.getPatientName());
        map.put("patientGender", mPatient.getPatientGender());
        map.put("patientAge", mPatient.getPatientAge());
        map.put("bedNo", mPatient.getBedNo());
        map.put("tempDiagnosis", mPatient.getTempDiagnosis());
        map.put("emrText", mEdit_zhenliao.getText().toString().trim());
        map.put("applyExplain", applyExplain);
        map.put("startTime", mEdit_huizhenTime.getText().toString().trim());
        map.put("memberIds", memberIds.toString());
        showProgressDialog();
        ArrangeManageCtrl.saveConsult(map, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data, String msg, String code) {
                dismissProgressDialog();
                ToastUtil.showMessage("会诊通知已发送");
                // The screen closes only after the server confirms, so a failure keeps the filled
                // form for another try.
                finish();
            }

            @Override
            protected void onAPIFailure(String data, String msg, String code) {
                dismissProgressDialog();
                ToastUtil.showMessage(msg, SConstant.LongToastTime);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 5 marks a confirmed pick; any other code leaves the current selection and
        // label unchanged.
        if (requestCode == 10001 && resultCode == 5 && data != null) {
            mChkDoctorList = data.getParcelableArrayListExtra("resultChkList");
            StringBuilder names = new StringBuilder();
            if (mChkDoctorList != null) {
                for (int i = 0; i < mChkDoctorList.size(); i++) {
                    if (i > 0) {
                        names.append("、");
                    }
                    // Names are joined with 、; e.g. two doctors give "A、B", and an empty or null
                    // list clears the label.
                    names.append(mChkDoctorList.get(i).getStaffName());
                }
            }
            mTv_doctorList.setText(names.toString());
        }
    }
}

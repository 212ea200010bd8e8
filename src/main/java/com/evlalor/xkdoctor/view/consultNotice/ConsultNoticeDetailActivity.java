/*
 * Shows one consultation notice, fetched by the id in the launching intent, and under one
 * condition lets the user change its invited doctors. init reads the consultation id and
 * "pullType" (default 2); getData loads the detail through ConsultCtrl.getConsultDetailById, fills
 * the text views and rebuilds mChkDoctorList from the members. When pullType is 1 and the loaded
 * status is 10, the doctor row opens ChoseConsultDoctorActivity with that list. Its result (code
 * 5) is sent to ConsultCtrl.updateReceiveList as comma-joined ids, and on success getData reloads
 * the page. The chat row opens SingleChatActivity with the same consultation id.
 */
package com.evlalor.xkdoctor.view.consultNotice;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.common.localctrl.ConsultCtrl;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.model.ChkDoctorModel;
import com.evlalor.xkdoctor.model.consult.ConsultNoticeDetailModel;
import com.evlalor.xkdoctor.model.consult.MembersModel;
import com.evlalor.xkdoctor.utils.FastJsonUtil;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.utils.ToastUtil;
import com.evlalor.xkdoctor.view.IM.ImgConsult.SingleChatActivity;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：会诊通知单
 */

public class ConsultNoticeDetailActivity extends BaseAppCompatActivity implements View.OnClickListener {
    private View mCommonBack;
    private View mLay_gotoChatCharRoom;
    private String mConsultId;

    private TextView tv_patientName;
    private TextView tv_sex_age;
    private TextView tv_zhuyuanNum;
    private TextView tv_bedNo;
    private TextView tv_doctorList;
    private View lay_doctorList;
    private TextView tv_zhenduan;
    private TextView tv_zhenliaoConent;
    private TextView tv_reasonConent;
    private TextView tv_huizhenTime;
    private TextView tv_shenqingDoctor;
    private TextView tv_shenqingTime;
    private ImageView img_selectDoctor;
    /**
     * Status from the latest detail load; it is 0 until the first load succeeds, so the doctor row
     * does nothing before then.
     */
    private int mStatus;

    /**
     * Only the value 1 allows editing the doctor list; 2 matches the default read in init.
     */
    private int mPullType = 2;
    /**
     * Current members as ChkDoctorModel with only id and name set, passed to the chooser as the
     * preselected list.
     */
    private ArrayList<ChkDoctorModel> mChkDoctorList = new ArrayList<ChkDoctorModel>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consult_notice_detail);
        init();
        initView();
        initData();
        initListener();
    }


    @Override
    protected void init() {
        mConsultId = getIntent().getStringExtra(SConstant.Key_ConsultId);
        mPullType = getIntent().getIntExtra("pullType", 2);
    }


    @Override
    protected void initView() {
        setImmerseLayout();
        setBottomBar();
        mCommonBack = findViewById(R.id.common_back);
        TextView common_title = (TextView) findViewById(R.id.common_title);
        common_title.setVisibility(View.VISIBLE);
        common_title.setText("会诊通知单详情");
        mLay_gotoChatCharRoom = findViewById(R.id.lay_gotoChatCharRoom);
        tv_patientName = (TextView) findViewById(R.id.tv_patientName);
        tv_sex_age = (TextView) findViewById(R.id.tv_sex_age);
        tv_zhuyuanNum = (TextView) findViewById(R.id.tv_zhuyuanNum);
        tv_bedNo = (TextView) findViewById(R.id.tv_bedNo);
        tv_doctorList = (TextView) findViewById(R.id.tv_doctorList);
        lay_doctorList = findViewById(R.id.lay_doctorList);
        tv_zhenduan = (TextView) findViewById(R.id.tv_zhenduan);
        tv_zhenliaoConent = (TextView) findViewById(R.id.tv_zhenliaoConent);
        tv_reasonConent = (TextView) findViewById(R.id.tv_reasonConent);
        tv_huizhenTime = (TextView) findViewById(R.id.tv_huizhenTime);
        tv_shenqingDoctor = (TextView) findViewById(R.id.tv_shenqingDoctor);
        tv_shenqingTime = (TextView) findViewById(R.id.tv_shenqingTime);
        img_selectDoctor = (ImageView) findViewById(R.id.img_selectDoctor);
    }

    @Override
    protected void initData() {
        getData();
    }

    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);
        mLay_gotoChatCharRoom.setOnClickListener(this);
        lay_doctorList.setOnClickListener(this);
    }

    //获取会诊记录
    public void getData() {
        showProgressDialog();
        ConsultCtrl.getConsultDetailById(mConsultId, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data, String msg, String cookies) {
                LogUtil.e("---- ConsultNoticeDetailActivity -- 获取会诊详情(会诊) -- 获取成功，data = " + data);
                ConsultNoticeDetailModel consultNoticeDetailModel = FastJsonUtil.getObject(data, ConsultNoticeDetailModel.class);
                if (consultNoticeDetailModel != null) {
                    mStatus = consultNoticeDetailModel.getStatus();
                    // The edit icon is shown only when both this screen mode and the loaded status
                    // allow editing, the same test onClick uses.
                    if (1 == mPullType && 10 == mStatus) {
                        img_selectDoctor.setVisibility(View.VISIBLE);
                    }
                    tv_patientName.setText(StringUtils.processNullStr(consultNoticeDetailModel.getPatientName()));
                    // Gender 1 shows 男 and any other value shows 女; the age is followed by 岁, for
                    // example "男 45岁".
                    tv_sex_age.setText((consultNoticeDetailModel.getPatientGender() == 1 ? "男" : "女") + " " + consultNoticeDetailModel.getPatientAge() + "岁");
                    tv_zhuyuanNum.setText(StringUtils.processNullStr(consultNoticeDetailModel.getInpNo()));
                    tv_bedNo.setText(StringUtils.processNullStr(consultNoticeDetailModel.getBedNo()));
                    tv_zhenduan.setText(StringUtils.processNullStr(consultNoticeDetailModel.getTempDiagnosis()));

                    // Html.fromHtml greys only the label prefix; the record text is passed through
                    // the same HTML parsing.
                    tv_zhenliaoConent.setText(Html.fromHtml("<font color=\"#999999\">病情及诊疗情况：</font>" + StringUtils.processNullStr(consultNoticeDetailModel.getEmrText())));
                    tv_reasonConent.setText(Html.fromHtml("<font color=\"#999999\">申请理由及目的：</font>" + StringUtils.processNullStr(consultNoticeDetailModel.getApplyExplain())));
                    tv_huizhenTime.setText(StringUtils.processNullStr(consultNoticeDetailModel.getStartTime()));
                    tv_shenqingDoctor.setText(StringUtils.processNullStr(consultNoticeDetailModel.getApplyStaffName()) + " " + StringUtils.processNullStr(consultNoticeDetailModel.getApplyDeptName()));
                    tv_shenqingTime.setText(StringUtils.processNullStr(consultNoticeDetailModel.getCreateTime()));

                    //会诊人员
                    List<MembersModel> membersList = FastJsonUtil.getListObjects(consultNoticeDetailModel.getMembers(), MembersModel.class);
                    StringBuilder confimDoctors = new StringBuilder();
                    // Rebuilt on every load so the chooser always starts from the members the
                    // server last returned.
                    mChkDoctorList = new ArrayList<ChkDoctorModel>();
                    if (membersList != null && membersList.size() > 0) {
                        for (int i = 0; i < membersList.size(); i++) {
                            confimDoctors.append(membersList.get(i).getMemberStaffName());
                            // Each name is followed by "、"; the final one is cut below, so members
                            // 张 and 李 give "张、李、" and then "张、李".
                            confimDoctors.append("、");
                            ChkDoctorModel model = new ChkDoctorModel();
                            model.setId(membersList.get(i).getMemberStaffId());
                            model.setStaffName(membersList.get(i).getMemberStaffName());
                            mChkDoctorList.add(model);
                        }
                    }
                    String str = confimDoctors.toString();
                    // When there are no members, the text view is cleared.
                    if (!StringUtils.isEmptyWithNullStr(str)) {
                        tv_doctorList.setText(str.substring(0, str.length() - 1));
                    } else {
                        tv_doctorList.setText("");
                    }
                }
                // Reached even when parsing returns null, so the dialog is always dismissed after
                // a successful call.
                dismissProgressDialog();
            }

            @Override
            protected void onAPIFailure(String code, String msg, String cookies) {
                dismissProgressDialog();
                LogUtil.e("---- ConsultNoticeDetailActivity -- 获取会诊详情(会诊) -- 获取失败！msg = " + msg);
                ToastUtil.showMessage(msg, SConstant.LongToastTime);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_back:
                onBackPressed();
                break;
            case R.id.lay_gotoChatCharRoom:
                Intent intent = new Intent(this, SingleChatActivity.class);
                intent.putExtra(SConstant.Key_ConsultId, mConsultId);
                startActivity(intent);
                break;
            case R.id.lay_doctorList:
                if (1 == mPullType && 10 == mStatus) {
                    Intent doctorIntent = new Intent(this, ChoseConsultDoctorActivity.class);
                    doctorIntent.putParcelableArrayListExtra("SelectDoctor", mChkDoctorList);
                    // Request code 10001 is the one onActivityResult checks.
                    startActivityForResult(doctorIntent, 10001);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Leaving the chooser by back sets no result, so data is null and nothing changes.
        if (requestCode == 10001 && data != null) {
            if (resultCode == 5) {
                mChkDoctorList = data.getParcelableArrayListExtra("resultChkList");
                StringBuilder doctorBuilder = new StringBuilder();
                StringBuilder doctorNameBuilder = new StringBuilder();
                if (mChkDoctorList != null && mChkDoctorList.size() > 0) {
                    for (int i = 0; i < mChkDoctorList.size(); i++) {
                        doctorNameBuilder.append(mChkDoctorList.get(i).getStaffName());
                        doctorNameBuilder.append("、");
                        doctorBuilder.append(mChkDoctorList.get(i).getId());
                        doctorBuilder.append(",");
                        // On the last element the trailing comma is removed, so ids 3 and 8 give
                        // "3,8"; an empty selection leaves an empty string.
                        if (i == mChkDoctorList.size() - 1) {
                            doctorBuilder.deleteCharAt(doctorBuilder.length() - 1);
                        }
                    }
                }
                String doctorNames = doctorNameBuilder.toString();
                // With no names, the row keeps its old text until the reload after a successful
                // update.
                if (!StringUtils.isEmptyWithNullStr(doctorNames)) {
                    tv_doctorList.setText(doctorNames.substring(0, doctorNames.length() - 1));
                }

                // The new id list is sent even when it is empty; success reloads the detail so the
                // screen matches the server.
                ConsultCtrl.updateReceiveList(mConsultId, doctorBuilder.toString(), new BaseApiCallback() {
                    @Override
                    protected void onAPISuccess(String data, String msg, String cookies) {
                        getData();
                    }

                    @Override
                    protected void onAPIFailure(String code, String msg, String cookies) {
                        // On failure only a message is shown; the row already shows the new names.
                        ToastUtil.showMessage(msg);
                    }
                });

            }
        }
    }
}

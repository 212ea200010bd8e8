/*
 * Shows one hospital admission notice and lets the user approve or reject it. onCreate binds the
 * views, fills two code-to-label lists, reads the notice id from the launching Intent and asks
 * InHospitalNoticeCtrl for the notice. The success callback hands the raw JSON to
 * getLocalJsonToText, which parses it into a NoticeFormModel and writes each field, raw or
 * translated from a code, into its TextView. The id field links the load step to the click
 * handlers, which send the same id with status "1" (approve) or "9" (reject) and close the screen
 * once the server accepts.
 */
package com.evlalor.xkdoctor.view.IM.ImgConsult;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlalor.xkdoctor.MyApplication;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.common.localctrl.InHospitalNoticeCtrl;
import com.evlalor.xkdoctor.model.NoticeFormModel;
import com.evlalor.xkdoctor.utils.AndroidWorkaround;
import com.evlalor.xkdoctor.utils.DateUtils;
import com.evlalor.xkdoctor.utils.FastJsonUtil;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.MySpManger;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.utils.ToastUtil;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 住院通知单
 */
public class NoticeFormDetailActivity extends BaseAppCompatActivity implements View.OnClickListener {


    /**
     * Title-bar back control; clicks on it go to onBackPressed through the shared onClick handler.
     */
    private View mCommonBack;
    private TextView tv_unPass;
    private TextView tv_pass;
    /**
     * Set to the code of the last review choice ("1" approve, "9" reject) just before the review
     * request is sent.
     */
    private String status = "";
    private ImageView iv_unPass;
    private ImageView iv_pass;
    private ImageView iv_somePass;
    private ImageView iv_cancel;
    private LinearLayout lly_chk;
    private TextView tv_nation;
    private TextView tv_cn;
    private TextView tv_sex;
    private TextView tv_fromSource;
    private TextView tv_danger1;
    private TextView tv_name;
    private TextView tv_birthAddress;
    private TextView tv_workAddress;
    private TextView tv_money;
    private TextView tv_Address;
    private TextView tv_idCard;
    private TextView tv_hkAddress;
    private TextView tv_contacts;
    private TextView tv_contactsAddress;
    private TextView tv_birth;
    private TextView tv_contactsMobile;
    private TextView tv_marry;
    private TextView tv_work;
    private TextView tv_cbType;
    private TextView tv_identity;
    private TextView tv_relation;
    private TextView tv_target;
    private TextView tv_dept;
    private TextView tv_mode;
    private TextView tv_time;
    private TextView tv_accTime;
    private TextView tv_diagnosis;
    private TextView tv_accDoctor;
    /**
     * Notice id from the Intent extra "id", kept so the approve and reject handlers can send it
     * after loading is done.
     */
    private String id = "";
    /**
     * Read from shared preferences once, when the activity object is constructed, not when
     * onCreate runs.
     */
    private String staffId = MySpManger.getStaffID(MyApplication.getContext());
    private TextView tv_chkDoctor;
    private TextView tv_zhuyuankeshi;
    private TextView tv_yuyueTime;
    private TextView tv_menzhenNo;
    private TextView tv_jiguang;
    private TextView tv_hetongdanwei;
    private TextView tv_ifJizhen;
    private TextView tv_ifFirstQiangjiu;
    private TextView tv_shijiTime;
    private TextView tv_kaidanDept;
    private TextView tv_gongshangbaoxian;
    private TextView tv_ifyiwai;
    private TextView tv_ifshiquNewBrith;
    private TextView tv_ifNongcunjiuzhi;
    private TextView tv_ifRijianshoushu;
    private TextView tv_zhenduandaima;
    private TextView tv_zhenduanmingcheng;
    private TextView tv_yuyueDoctor;
    private TextView tv_yujiaojiner;
    private TextView tv_shifouGeli;
    private TextView tv_ruyuanqingkuan;
    private TextView tv_ruyuantujin;
    private TextView tv_zhuanruyiliaojigou;
    private TextView tv_zhuyuanbingqu;
    private TextView tv_chuanghao;
    private TextView tv_yiliaozhenghao;
    private TextView tv_caozuoyuan;
    private TextView tv_xiangxidizhi;
    private TextView tv_jiatingdianhua;
    private TextView tv_danweidianhua;
    private TextView tv_shengyubaoxian;
    /**
     * Payment-way lookup list: each entry is a one-pair map from a zero-padded code ("001" to
     * "006") to its label, and the list order sets the search order.
     */
    private ArrayList<Map<String, String>> payWayMap = new ArrayList<>();
    /**
     * Insurance-type lookup list, built the same way but with unpadded codes ("1", "2", "3", "5",
     * "33", "90").
     */
    private ArrayList<Map<String, String>> cbTypeMap = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be inflated before initView, because initView binds the views with
        // findViewById.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_form_detail);
        // Views are bound before initData and initListener: the load callback writes into the
        // TextViews and initListener registers handlers on them, and both would meet null
        // references if binding came later.
        initView();
        init();
        initData();
        initListener();
    }

    @Override
    protected void init() {
        // Each code gets its own single-entry map, so a lookup has to walk the list and then each
        // map's keys, as getPaywayTypeValue and getCbTypeValue do.
        Map<String, String> map1 = new HashMap<>();
        map1.put("001", "省医保");
        Map<String, String> map2 = new HashMap<>();
        map2.put("002", "市医保");
        Map<String, String> map3 = new HashMap<>();
        map3.put("003", "市级统筹地区医保");
        Map<String, String> map4 = new HashMap<>();
        map4.put("004", "公费医疗");
        Map<String, String> map5 = new HashMap<>();
        map5.put("005", "其他");
        Map<String, String> map6 = new HashMap<>();
        map6.put("006", "异地医保（省保）");
        payWayMap.add(map1);
        payWayMap.add(map2);
        payWayMap.add(map3);
        payWayMap.add(map4);
        payWayMap.add(map5);
        payWayMap.add(map6);

        // Some labels repeat across the two lists under different codes, such as "市医保" under "002"
        // here above and under "2" here, so a code is only meaningful with the list it belongs to.
        Map<String, String> map7 = new HashMap<>();
        map7.put("1", "自费");
        Map<String, String> map8 = new HashMap<>();
        map8.put("2", "市医保");
        Map<String, String> map9 = new HashMap<>();
        map9.put("3", "省医保");
        Map<String, String> map10 = new HashMap<>();
        map10.put("5", "农合转诊");
        Map<String, String> map11 = new HashMap<>();
        map11.put("33", "国家平台");
        Map<String, String> map12 = new HashMap<>();
        map12.put("90", "小号");
        cbTypeMap.add(map7);
        cbTypeMap.add(map8);
        cbTypeMap.add(map9);
        cbTypeMap.add(map10);
        cbTypeMap.add(map11);
        cbTypeMap.add(map12);
    }

    @Override
    protected void initView() {
        //用于兼容底部虚拟导航栏
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }
        // Immersive layout is set before the views are looked up and the title is written.
        setImmerseLayout();
        findViewByIdSet();
    }

    @Override
    protected void initData() {
        // The local id shadows the field; assigning it to this.id is what makes it reachable from
        // onClick later.
        String id = getIntent().getStringExtra("id");
        this.id = id;
        // With no "id" extra the field becomes null and no request is made, so the screen keeps
        // its layout defaults; the approve and reject handlers still pass the field on unchanged.
        if (id != null) {
            getNoticeDetail(id);
        }

    }

    @Override
    protected void initListener() {
        // Only the back control and the two review buttons get listeners; the other bound views
        // are display-only.
        mCommonBack.setOnClickListener(this);
        tv_pass.setOnClickListener(this);
        tv_unPass.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; the status codes chosen here ("1" approve, "9"
        // reject) are what the server receives.
        switch (v.getId()) {
            case R.id.common_back:
                onBackPressed();
                break;
            case R.id.tv_pass://通过
                status = "1";
                checkNoticeDetail(id, "1");
                break;
            case R.id.tv_unPass://拒绝
                status = "9";
                checkNoticeDetail(id, "9");
                break;

        }
    }

    /*审核住院通知单*/
    private void checkNoticeDetail(String id, final String status) {
        // The progress dialog opens before the request and is dismissed in both the success and
        // the failure callbacks, so every outcome closes it.
        showProgressDialog();
        // status is final so the anonymous callback can read it when picking the success message.
        InHospitalNoticeCtrl.checkNoticeDetail(id, status, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String response, String message, String extra) {
                // Any status other than "1" shows the generic success text. Tracing the two codes:
                // rejecting sends "9", which fails the "1" test and shows "操作成功"; approving sends
                // "1" and shows "审核通过".
                if (StringUtils.isEmptyWithNullStr(status) || !"1".equals(status)) {
                    ToastUtil.showMessage("操作成功");
                } else {
                    ToastUtil.showMessage("审核通过");
                }
                dismissProgressDialog();
                // The screen closes only on success; on failure it stays open with the server's
                // message shown, so the user can press a button again.
                NoticeFormDetailActivity.this.finish();
            }

            @Override
            protected void onAPIFailure(String response, String message, String extra) {
                dismissProgressDialog();
                ToastUtil.showMessage(message);
            }
        });
    }

    private void getNoticeDetail(String id) {
        showProgressDialog();
        // The callback runs getLocalJsonToText and then closes the dialog, so the dialog stays up
        // while the views are being filled.
        InHospitalNoticeCtrl.getNoticeDetail(id, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String response, String message, String extra) {
                // Logs the full response body on each successful load.
                LogUtil.e("--- NoticeFormDetailActivity --获取住院申请单 成功，data = " + response);
                getLocalJsonToText(response);
                dismissProgressDialog();
            }

            @Override
            protected void onAPIFailure(String response, String message, String extra) {
                dismissProgressDialog();
                // On failure no view is updated, and fields show whatever the layout defines.
                ToastUtil.showMessage(message);
            }
        });
    }

    /*将后台返回的json字符串赋值给界面*/
    private void getLocalJsonToText(String response) {
        // When parsing yields null, the whole block is skipped and no view changes.
        NoticeFormModel noticeFormModel = FastJsonUtil.getObject(response, NoticeFormModel.class);
        if (noticeFormModel != null) {
            tv_name.setText(StringUtils.processNullStr(noticeFormModel.getPatientName()));//姓名
            // Accepts either a numeric code or a Chinese character for gender: "2" or "女" shows 女,
            // "1" or "男" shows 男, and any other non-empty value leaves the view untouched.
            if (!StringUtils.isEmptyWithNullStr(noticeFormModel.getPatientGender())) {
                if ("2".equals(noticeFormModel.getPatientGender()) || "女".equals(noticeFormModel.getPatientGender())) {
                    tv_sex.setText("女");//性别
                } else if ("1".equals(noticeFormModel.getPatientGender()) || "男".equals(noticeFormModel.getPatientGender())) {
                    tv_sex.setText("男");//性别
                }
            }
            //出生日期
            if (!StringUtils.isEmptyWithNullStr(noticeFormModel.getPatientBirthday()) && noticeFormModel.getPatientBirthday().length() > 11) {
                tv_birth.setText(StringUtils.isEmptyWithNullStr(noticeFormModel.getPatientBirthday()) ? "" : DateUtils.formatDefault3(noticeFormModel.getPatientBirthday()));
            } else {
                tv_birth.setText(StringUtils.processNullStr(noticeFormModel.getPatientBirthday()));//出生日期
            }

            // Visit date uses the same length-11 rule as the birth date above.
            if (!StringUtils.isEmptyWithNullStr(noticeFormModel.getConsultingDate()) && noticeFormModel.getConsultingDate().length() > 11) {
                tv_accTime.setText(StringUtils.isEmptyWithNullStr(noticeFormModel.getConsultingDate()) ? "" : DateUtils.formatDefault3(noticeFormModel.getConsultingDate()));//就诊日期
            } else {
                tv_accTime.setText(StringUtils.processNullStr(noticeFormModel.getConsultingDate()));//就诊日期
            }
            /*入院情况*/
            tv_danger1.setText(StringUtils.processNullStr(noticeFormModel.getPatAdmConditionName()));
            // Gets the condition name here as a first value; further down it is replaced by a
            // fixed word when the condition code is "1", "2" or "3", and otherwise keeps this
            // name.
            tv_ruyuanqingkuan.setText(StringUtils.processNullStr(noticeFormModel.getPatAdmConditionName()));
            tv_contacts.setText(StringUtils.processNullStr(noticeFormModel.getContactsName()));
            tv_Address.setText(StringUtils.processNullStr(noticeFormModel.getPatientInsuranceArea()));
            tv_fromSource.setText(StringUtils.processNullStr(noticeFormModel.getSourceOfAdmissionName()));
            tv_relation.setText(StringUtils.processNullStr(noticeFormModel.getContactsRelationShip()));
            tv_idCard.setText(StringUtils.processNullStr(noticeFormModel.getPatientIdCard()));
            tv_accDoctor.setText(StringUtils.processNullStr(noticeFormModel.getApplyStaffName()));


            // The "0.00" pattern always prints exactly two decimals, rounding by DecimalFormat's
            // default half-even mode.
            DecimalFormat df = new DecimalFormat("0.00");//格式化小数
            // The prepayment is divided by 1000 as a float before formatting: 2500 becomes 2.5 and
            // prints "2.50", while 1234 becomes 1.234 and prints "1.23".
            String num = df.format(noticeFormModel.getAdvicePrepayment() / 1000.0f);//返回的是String类型
            tv_money.setText(num);
            // The same formatted amount fills both the summary and the detail-section fields.
            tv_yujiaojiner.setText(num);
            tv_cn.setText(StringUtils.processNullStr(noticeFormModel.getPatientCitizenship()));
            tv_contactsMobile.setText(StringUtils.processNullStr(noticeFormModel.getContactsMobile()));
            tv_nation.setText(StringUtils.processNullStr(noticeFormModel.getPatientNation()));
            tv_marry.setText(StringUtils.processNullStr(noticeFormModel.getPatientMarital()));
            tv_work.setText(StringUtils.processNullStr(noticeFormModel.getPatientOccupation()));
            tv_workAddress.setText(StringUtils.processNullStr(noticeFormModel.getPatientCompanyName()));

            // Insurance type is shown exactly as received, and only when non-empty, so an empty
            // value leaves the layout's default text in place.
            if (!StringUtils.isEmptyWithNullStr(noticeFormModel.getInsuranceType())) {
                tv_cbType.setText(noticeFormModel.getInsuranceType());
            }

            tv_identity.setText(StringUtils.processNullStr(noticeFormModel.getPatientIdentity()));
            tv_contactsAddress.setText(StringUtils.processNullStr(noticeFormModel.getContactsAddress()));

            tv_target.setText(StringUtils.processNullStr(noticeFormModel.getAdmissionClause()));
            tv_dept.setText(StringUtils.processNullStr(noticeFormModel.getInPatientDeptName()));
            tv_mode.setText(StringUtils.processNullStr(noticeFormModel.getInPatientType()));
            tv_time.setText(StringUtils.processNullStr(noticeFormModel.getInPatientTime()));
            tv_diagnosis.setText(StringUtils.processNullStr(noticeFormModel.getDiagnosisName()));
            tv_chkDoctor.setText(StringUtils.processNullStr(noticeFormModel.getCheckStaffName()));


            /*住院通知单详情*/
            tv_zhuyuankeshi.setText(StringUtils.processNullStr(noticeFormModel.getInPatientDeptName()));
            tv_yuyueTime.setText(StringUtils.processNullStr(noticeFormModel.getInPatientTime()));
            tv_menzhenNo.setText(StringUtils.processNullStr(noticeFormModel.getHisPatientId()));
            tv_jiguang.setText(StringUtils.processNullStr(noticeFormModel.getPatientDist()));

            // Payment way is shown raw in the same way, only when non-empty.
            if (!StringUtils.isEmptyWithNullStr(noticeFormModel.getPayWay())) {
                tv_hetongdanwei.setText(noticeFormModel.getPayWay());
            }


            // Province, city and region are each passed through processNullStr and joined with no
            // separator, then the joined string goes through processNullStr again before display.
            String birthAddress = StringUtils.processNullStr(noticeFormModel.getPatientBornProvince()) + StringUtils.processNullStr(noticeFormModel.getPatientBornCity()) + StringUtils.processNullStr(noticeFormModel.getPatientBornRegion());
            tv_birthAddress.setText(StringUtils.processNullStr(birthAddress));//出生地
            // Registered-residence address is built the same way from the three family-location
            // parts.
            String hkAddress = StringUtils.processNullStr(noticeFormModel.getPatientFamilyProvince()) + StringUtils.processNullStr(noticeFormModel.getPatientFamilyCity()) + StringUtils.processNullStr(noticeFormModel.getPatientFamilyRegion());
            tv_hkAddress.setText(StringUtils.processNullStr(hkAddress));//户口地址
            tv_shijiTime.setText(StringUtils.processNullStr(noticeFormModel.getRescueTime()));
            tv_kaidanDept.setText(StringUtils.processNullStr(noticeFormModel.getApplyDeptName()));
            tv_zhenduanmingcheng.setText(StringUtils.processNullStr(noticeFormModel.getDiagnosisName()));
            tv_zhenduandaima.setText(StringUtils.processNullStr(noticeFormModel.getDiagnosisCode()));
            tv_zhenduandaima.setText(StringUtils.processNullStr(noticeFormModel.getDiagnosisCode()));
            tv_yuyueDoctor.setText(StringUtils.processNullStr(noticeFormModel.getApplyStaffName()));
            tv_ruyuantujin.setText(StringUtils.processNullStr(noticeFormModel.getInPatientType()));
            tv_zhuanruyiliaojigou.setText(StringUtils.processNullStr(noticeFormModel.getApplyPersonMemo()));
            tv_yiliaozhenghao.setText(StringUtils.processNullStr(noticeFormModel.getSsn()));
            tv_xiangxidizhi.setText(StringUtils.processNullStr(noticeFormModel.getPatientFamilyAddress()));
            tv_jiatingdianhua.setText(StringUtils.processNullStr(noticeFormModel.getPatientFamilyMobile()));
            tv_danweidianhua.setText(StringUtils.processNullStr(noticeFormModel.getPatientCompanyMobile()));
            /*住院通知单详情*/

            /*住院登记单*/
            tv_zhuyuanbingqu.setText(StringUtils.processNullStr(noticeFormModel.getInPatientWardName()));
            // Operator name is written only when non-empty, so an empty value leaves the layout's
            // text.
            if (!StringUtils.isEmptyWithNullStr(noticeFormModel.getOperatorStaffName())) {
                tv_caozuoyuan.setText(StringUtils.processNullStr(noticeFormModel.getOperatorStaffName()));
            }
            // Isolation codes map "1" to strict, "2" to ordinary and "3" to none; any other
            // non-empty code leaves the view unchanged.
            if (!StringUtils.isEmptyWithNullStr(noticeFormModel.getIsolationFlag())) {
                String isolationFlag = noticeFormModel.getIsolationFlag();
                if ("1".equals(isolationFlag)) {
                    tv_shifouGeli.setText("严格隔离");
                } else if ("2".equals(isolationFlag)) {
                    tv_shifouGeli.setText("普通隔离");
                } else if ("3".equals(isolationFlag)) {
                    tv_shifouGeli.setText("不隔离");
                }
            }

            // Overrides the condition name set earlier: "1" shows 一般, "2" 急, "3" 危, and any other
            // code keeps that name.
            if ("1".equals(noticeFormModel.getPatAdmCondition())) {
                tv_ruyuanqingkuan.setText("一般");
            } else if ("2".equals(noticeFormModel.getPatAdmCondition())) {
                tv_ruyuanqingkuan.setText("急");
            } else if ("3".equals(noticeFormModel.getPatAdmCondition())) {
                tv_ruyuanqingkuan.setText("危");
            }

            // The yes/no flags from here to the end of the method all follow one rule: "1" shows
            // 是, "0" shows 否, and any other value, null included, leaves the view as the layout
            // set it.
            if ("1".equals(noticeFormModel.getRescueFlag())) {
                tv_ifFirstQiangjiu.setText("是");
            } else if ("0".equals(noticeFormModel.getRescueFlag())) {
                tv_ifFirstQiangjiu.setText("否");
            }

            if ("1".equals(noticeFormModel.getEmergencyTreatmentFlag())) {
                tv_ifJizhen.setText("是");
            } else if ("0".equals(noticeFormModel.getEmergencyTreatmentFlag())) {
                tv_ifJizhen.setText("否");
            }

            if ("1".equals(noticeFormModel.getOccupationalInjuriesInsuranceFlag())) {
                tv_gongshangbaoxian.setText("是");
            } else if ("0".equals(noticeFormModel.getOccupationalInjuriesInsuranceFlag())) {
                tv_gongshangbaoxian.setText("否");
            }

            if ("1".equals(noticeFormModel.getGiveBirthInsuranceFlag())) {
                tv_shengyubaoxian.setText("是");
            } else if ("0".equals(noticeFormModel.getGiveBirthInsuranceFlag())) {
                tv_shengyubaoxian.setText("否");
            }

            if ("1".equals(noticeFormModel.getAccidentalInjuryFlag())) {
                tv_ifyiwai.setText("是");
            } else if ("0".equals(noticeFormModel.getAccidentalInjuryFlag())) {
                tv_ifyiwai.setText("否");
            }

            if ("1".equals(noticeFormModel.getCityNewbornFlag())) {
                tv_ifshiquNewBrith.setText("是");
            } else if ("0".equals(noticeFormModel.getCityNewbornFlag())) {
                tv_ifshiquNewBrith.setText("否");
            }

            if ("1".equals(noticeFormModel.getCountrysidePovertyBigSickFlag())) {
                tv_ifNongcunjiuzhi.setText("是");
            } else if ("0".equals(noticeFormModel.getCountrysidePovertyBigSickFlag())) {
                tv_ifNongcunjiuzhi.setText("否");
            }

            // Day-surgery flag is the last field written; tv_chuanghao is bound but no value from
            // the model is written to it in this method.
            if ("1".equals(noticeFormModel.getDaySurgeryFlag())) {
                tv_ifRijianshoushu.setText("是");
            } else if ("0".equals(noticeFormModel.getDaySurgeryFlag())) {
                tv_ifRijianshoushu.setText("否");
            }
            /*住院登记单*/
        }

    }

    /*获取支付方式*/
    private String getPaywayTypeValue(String type) {
        // An empty string is returned when no entry matches.
        String retCb_type = "";
        // Scans the list in order and returns the label of the first map holding the code. For
        // "003" the first two maps miss and the third yields "市级统筹地区医保". type must be non-null,
        // because type.equals is called on it.
        for (int i = 0; i < payWayMap.size(); i++) {
            Map<String, String> itemMap = payWayMap.get(i);
            Iterator<String> iterator = itemMap.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                if (type.equals(key)) {
                    retCb_type = itemMap.get(type);
                    // Leaves only the inner key loop; the check below then stops the outer scan
                    // once a non-empty label has been found.
                    break;
                }
            }
            if (!StringUtils.isEmptyWithNullStr(retCb_type)) {
                break;
            }
        }
        return retCb_type;
    }

    /*获取参保类型*/
    private String getCbTypeValue(String type) {
        // Same lookup against the insurance-type list, returning an empty string when nothing
        // matches.
        String retCb_type = "";
        for (int i = 0; i < cbTypeMap.size(); i++) {
            Map<String, String> itemMap = cbTypeMap.get(i);
            Iterator<String> iterator = itemMap.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // For "5" the first three maps miss, the fourth matches and returns "农合转诊", and
                // the outer loop then stops. A null type would throw here.
                if (type.equals(key)) {
                    retCb_type = itemMap.get(type);
                    break;
                }
            }
            if (!StringUtils.isEmptyWithNullStr(retCb_type)) {
                break;
            }
        }
        return retCb_type;
    }

    private void findViewByIdSet() {
        // Each cast must match the widget type declared in activity_notice_form_detail for that
        // id, or the cast fails at runtime.
        lly_chk = (LinearLayout) findViewById(R.id.lly_chk);
        iv_unPass = (ImageView) findViewById(R.id.iv_unPass);
        iv_pass = (ImageView) findViewById(R.id.iv_pass);
        iv_cancel = (ImageView) findViewById(R.id.iv_cancel);
        tv_unPass = (TextView) findViewById(R.id.tv_unPass);
        tv_pass = (TextView) findViewById(R.id.tv_pass);
        iv_somePass = (ImageView) findViewById(R.id.iv_somePass);
        mCommonBack = findViewById(R.id.common_back);
        // The title view is not kept in a field; it is made visible and given the fixed screen
        // title once, here.
        TextView common_title = (TextView) findViewById(R.id.common_title);
        common_title.setVisibility(View.VISIBLE);
        common_title.setText("住院通知单");

        tv_sex = (TextView) findViewById(R.id.tv_sex);
        tv_fromSource = (TextView) findViewById(R.id.tv_fromSource);
        tv_danger1 = (TextView) findViewById(R.id.tv_danger1);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_birthAddress = (TextView) findViewById(R.id.tv_birthAddress);
        tv_workAddress = (TextView) findViewById(R.id.tv_workAddress);
        tv_money = (TextView) findViewById(R.id.tv_money);
        tv_Address = (TextView) findViewById(R.id.tv_Address);

        tv_idCard = (TextView) findViewById(R.id.tv_idCard);
        tv_hkAddress = (TextView) findViewById(R.id.tv_hkAddress);
        tv_contacts = (TextView) findViewById(R.id.tv_contacts);
        tv_contactsAddress = (TextView) findViewById(R.id.tv_contactsAddress);
        tv_birth = (TextView) findViewById(R.id.tv_birth);
        tv_cn = (TextView) findViewById(R.id.tv_cn);
        tv_contactsMobile = (TextView) findViewById(R.id.tv_contactsMobile);
        tv_nation = (TextView) findViewById(R.id.tv_nation);
        tv_marry = (TextView) findViewById(R.id.tv_marry);
        tv_work = (TextView) findViewById(R.id.tv_work);
        tv_cbType = (TextView) findViewById(R.id.tv_cbType);
        tv_identity = (TextView) findViewById(R.id.tv_identity);
        tv_relation = (TextView) findViewById(R.id.tv_relation);
        tv_target = (TextView) findViewById(R.id.tv_target);
        tv_dept = (TextView) findViewById(R.id.tv_dept);
        tv_mode = (TextView) findViewById(R.id.tv_mode);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_accTime = (TextView) findViewById(R.id.tv_accTime);
        tv_diagnosis = (TextView) findViewById(R.id.tv_diagnosis);
        tv_accDoctor = (TextView) findViewById(R.id.tv_accDoctor);
        tv_chkDoctor = (TextView) findViewById(R.id.tv_chkDoctor);
        tv_zhuyuankeshi = (TextView) findViewById(R.id.tv_zhuyuankeshi);
        tv_yuyueTime = (TextView) findViewById(R.id.tv_yuyueTime);
        tv_menzhenNo = (TextView) findViewById(R.id.tv_menzhenNo);
        tv_jiguang = (TextView) findViewById(R.id.tv_jiguang);
        tv_hetongdanwei = (TextView) findViewById(R.id.tv_hetongdanwei);
        tv_ifJizhen = (TextView) findViewById(R.id.tv_ifJizhen);
        tv_ifFirstQiangjiu = (TextView) findViewById(R.id.tv_ifFirstQiangjiu);
        tv_shijiTime = (TextView) findViewById(R.id.tv_shijiTime);
        tv_kaidanDept = (TextView) findViewById(R.id.tv_kaidanDept);
        tv_gongshangbaoxian = (TextView) findViewById(R.id.tv_gongshangbaoxian);
        tv_shengyubaoxian = (TextView) findViewById(R.id.tv_shengyubaoxian);

        tv_ifyiwai = (TextView) findViewById(R.id.tv_ifyiwai);
        tv_ifshiquNewBrith = (TextView) findViewById(R.id.tv_ifshiquNewBrith);
        tv_ifNongcunjiuzhi = (TextView) findViewById(R.id.tv_ifNongcunjiuzhi);
        tv_ifRijianshoushu = (TextView) findViewById(R.id.tv_ifRijianshoushu);
        tv_zhenduandaima = (TextView) findViewById(R.id.tv_zhenduandaima);
        tv_zhenduanmingcheng = (TextView) findViewById(R.id.tv_zhenduanmingcheng);
        tv_yuyueDoctor = (TextView) findViewById(R.id.tv_yuyueDoctor);
        tv_yujiaojiner = (TextView) findViewById(R.id.tv_yujiaojiner);
        tv_shifouGeli = (TextView) findViewById(R.id.tv_shifouGeli);
        tv_ruyuanqingkuan = (TextView) findViewById(R.id.tv_ruyuanqingkuan);
        tv_ruyuantujin = (TextView) findViewById(R.id.tv_ruyuantujin);
        tv_zhuanruyiliaojigou = (TextView) findViewById(R.id.tv_zhuanruyiliaojigou);
        tv_zhuyuanbingqu = (TextView) findViewById(R.id.tv_zhuyuanbingqu);
        tv_chuanghao = (TextView) findViewById(R.id.tv_chuanghao);
        tv_yiliaozhenghao = (TextView) findViewById(R.id.tv_yiliaozhenghao);
        tv_caozuoyuan = (TextView) findViewById(R.id.tv_caozuoyuan);
        tv_xiangxidizhi = (TextView) findViewById(R.id.tv_xiangxidizhi);
        tv_jiatingdianhua = (TextView) findViewById(R.id.tv_jiatingdianhua);
        tv_danweidianhua = (TextView) findViewById(R.id.tv_danweidianhua);
    }
}

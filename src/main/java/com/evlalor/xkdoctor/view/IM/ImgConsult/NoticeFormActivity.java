/*
 * Shows and edits an inpatient admission notice for one inquiry record and submits it. On start it
 * builds every picker, finds the views, reads the record id and view mode from the launching
 * intent, then loads the record's default notice from the server and fills the form. Local
 * code-to-label tables let pickers show labels while the saved JSON also carries codes. Leaving by
 * the back key or title-bar back button stores the current form as JSON in local preferences under
 * the record id. A successful submit deletes that local copy and closes the screen.
 */
package com.evlalor.xkdoctor.view.IM.ImgConsult;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.org.bjca.sdk.core.utils.JsonUtils;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.evlalor.xkdoctor.MyApplication;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.common.localctrl.ConsultCtrl;
import com.evlalor.xkdoctor.common.localctrl.InHospitalNoticeCtrl;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.model.ChkDoctorModel;
import com.evlalor.xkdoctor.model.NoticeFormModel;
import com.evlalor.xkdoctor.utils.AndroidWorkaround;
import com.evlalor.xkdoctor.utils.DateUtils;
import com.evlalor.xkdoctor.utils.FastJsonUtil;
import com.evlalor.xkdoctor.utils.KeyboardUtils;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.MySpManger;
import com.evlalor.xkdoctor.utils.ScreenUtils;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.utils.ToastUtil;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Activity holding all form state in fields. onCreate runs init, initView, initData and
 * initListener in that order. Pickers read and write the views found in initView only from their
 * callbacks. The server callback in getLocalJsonToText reads the onlyLook flag that initData set.
 */
public class NoticeFormActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private TextView tv_submit;
    private View mCommonBack;
    private RadioGroup radio_danger;
    private RadioGroup radio_inHospital;
    private EditText et_name;
    private EditText et_birthAddress;
    private EditText et_workAddress;
    private EditText et_money;
    private EditText et_Address;
    private EditText et_idCard;
    private EditText et_hkAddress;
    private EditText et_contacts;
    private EditText et_contactsAddress;
    private EditText et_cn;
    private EditText et_contactsMobile;
    private EditText et_nation;
    private TextView tv_time;
    private TextView tv_work;
    private TextView tv_marry;
    private TextView tv_cbType;
    private TextView tv_birth;
    private TextView tv_identity;
    private TextView tv_relation;
    private TextView tv_target;
    private TextView tv_mode;
    private TextView tv_dept;
    private TextView tv_diagnosis;
    private TextView tv_chkDoctor;
    private TimePickerView tv_timePicker;
    private TimePickerView tv_birthPicker;
    private TimePickerView tv_accTimePicker;
    private OptionsPickerView marryPick;
    /**
     * Labels for the marital picker, in display order; the picker callback indexes this list
     * directly.
     */
    private ArrayList<String> marryList = new ArrayList<>();
    private OptionsPickerView zyPick;
    private ArrayList<String> zhiyeList = new ArrayList<>();
    private OptionsPickerView cbPick;
    private ArrayList<String> cbList = new ArrayList<>();
    private OptionsPickerView identityPick;
    private ArrayList<String> identityList = new ArrayList<>();
    private OptionsPickerView relationPick;
    private ArrayList<String> relationList = new ArrayList<>();
    private OptionsPickerView targetPick;
    private ArrayList<String> targetList = new ArrayList<>();
    private OptionsPickerView modePick;
    private ArrayList<String> modeList = new ArrayList<>();
    /**
     * Ordered list of single-entry maps from occupation code to label. The picker list is built
     * from it in the same order, so a picker index is also an index into this list.
     */
    private ArrayList<Map<String, String>> zyMap = new ArrayList<>();
    private ArrayList<Map<String, String>> relationMap = new ArrayList<>();
    private ArrayList<Map<String, String>> modeMap = new ArrayList<>();
    /**
     * Department code returned by DeptSearchActivity (result code 3) or loaded from the server
     * notice; it is sent next to the department label shown in tv_dept.
     */
    private String deptCode;
    /**
     * Diagnosis code returned by IcdListActivity (result code 4) or loaded from the server notice;
     * it is sent next to the label in tv_diagnosis.
     */
    private String diagnosisCode;
    /**
     * Record id from the intent. It is sent to the server and is also the preferences key used to
     * save and remove the local copy of the form.
     */
    private String mInquiryRecId = "";
    /**
     * Comma-joined ids of the chosen checking doctors, for example "7,9". It is rebuilt in
     * onActivityResult or taken from the loaded notice's checkStaff.
     */
    private String chkDoctorCode = "";
    /**
     * Read from preferences once, at construction, through the application context.
     * getLocalJsonToText compares it with the notice's applyStaffId to decide whether a status-0
     * notice is editable.
     */
    private String staffId = MySpManger.getStaffID(MyApplication.getContext());
    /**
     * Intent extra "EnterFlag"; only the value "OnlyLook" selects read-only mode.
     */
    private String mEnterFlag;
    /**
     * Current checking-doctor selection, passed to ChkDoctorActivity as the preselection. After a
     * server load its entries carry ids only.
     */
    private ArrayList<ChkDoctorModel> mChkDoctorList = new ArrayList<>();
    private TextView tv_accDoctor;
    private TextView tv_accTime;
    private RadioButton chk_local;
    private RadioButton chk_outCity;
    private RadioButton chk_danger1;
    private RadioButton chk_danger2;
    private RadioButton chk_danger3;
    private TextView mTv_gender;
    /**
     * Overlay made visible whenever the form must not be edited or submitted: read-only mode,
     * failed or empty load, or a status that locks the notice.
     */
    private TextView mLav_brokenView;
    /**
     * Formatted with DateUtils.formatDefault2 once, when the pickers are built. The admission-time
     * picker compares each choice against this fixed value.
     */
    private String mCurrentTime;
    /**
     * The four status badges; getLocalJsonToText shows at most one of them, chosen by the notice
     * status.
     */
    private ImageView iv_pass;
    private ImageView iv_somePass;
    private ImageView iv_cancel;
    private ImageView iv_unPass;
    /**
     * Starts true and is always reassigned in initData before any server load starts.
     */
    private boolean onlyLook = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // init must run before initListener, because the click handlers call show() on pickers
        // that init creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_form);
        init();
        initView();
        initData();
        initListener();
    }

    @Override
    protected void init() {
        // Only builds the picker dialogs and their tables; views are not looked up yet, but the
        // picker callbacks only touch them later.
        initPickerData();
    }


    @Override
    protected void initView() {
        // On devices with a navigation bar, adjusts the content view before the immersive layout
        // is set.
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }
        setImmerseLayout();
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        mCommonBack = findViewById(R.id.common_back);
        TextView mCommonTitle = (TextView) findViewById(R.id.common_title);
        mCommonTitle.setVisibility(View.VISIBLE);
        mCommonTitle.setText("住院通知单");

        radio_danger = (RadioGroup) findViewById(R.id.radio_danger);
        radio_inHospital = (RadioGroup) findViewById(R.id.radio_inHospital);
        et_name = (EditText) findViewById(R.id.et_name);
        et_birthAddress = (EditText) findViewById(R.id.et_birthAddress);
        et_workAddress = (EditText) findViewById(R.id.et_workAddress);
        et_money = (EditText) findViewById(R.id.et_money);
        et_Address = (EditText) findViewById(R.id.et_Address);
        et_idCard = (EditText) findViewById(R.id.et_idCard);
        et_hkAddress = (EditText) findViewById(R.id.et_hkAddress);
        et_contacts = (EditText) findViewById(R.id.et_contacts);
        et_contactsAddress = (EditText) findViewById(R.id.et_contactsAddress);
        tv_birth = (TextView) findViewById(R.id.tv_birth);
        et_cn = (EditText) findViewById(R.id.et_cn);
        et_contactsMobile = (EditText) findViewById(R.id.et_contactsMobile);
        et_nation = (EditText) findViewById(R.id.et_nation);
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
        mTv_gender = (TextView) findViewById(R.id.tv_gender);

        // Blocks copy and paste on each free-text field of the form.
        ScreenUtils.disableCopyAndPaste(et_name);
        ScreenUtils.disableCopyAndPaste(et_birthAddress);
        ScreenUtils.disableCopyAndPaste(et_workAddress);
        ScreenUtils.disableCopyAndPaste(et_money);
        ScreenUtils.disableCopyAndPaste(et_Address);
        ScreenUtils.disableCopyAndPaste(et_idCard);
        ScreenUtils.disableCopyAndPaste(et_hkAddress);
        ScreenUtils.disableCopyAndPaste(et_contacts);
        ScreenUtils.disableCopyAndPaste(et_contactsAddress);
        ScreenUtils.disableCopyAndPaste(et_cn);
        ScreenUtils.disableCopyAndPaste(et_contactsMobile);
        ScreenUtils.disableCopyAndPaste(et_nation);
        chk_local = (RadioButton) findViewById(R.id.chk_local);
        chk_outCity = (RadioButton) findViewById(R.id.chk_outCity);
        chk_danger1 = (RadioButton) findViewById(R.id.chk_danger1);
        chk_danger2 = (RadioButton) findViewById(R.id.chk_danger2);
        chk_danger3 = (RadioButton) findViewById(R.id.chk_danger3);
        mLav_brokenView = (TextView) findViewById(R.id.tv_brokenView);
        iv_unPass = (ImageView) findViewById(R.id.iv_unPass);
        iv_somePass = (ImageView) findViewById(R.id.iv_somePass);
        iv_pass = (ImageView) findViewById(R.id.iv_pass);
        iv_cancel = (ImageView) findViewById(R.id.iv_cancel);

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Both extras may be absent; in that case the id stays null and no server load happens
        // below.
        mInquiryRecId = intent.getStringExtra("mInquiryRecId");
        mEnterFlag = intent.getStringExtra("EnterFlag");
        // In read-only mode the submit button is disabled and the overlay is shown at once, before
        // any data arrives.
        if ("OnlyLook".equals(mEnterFlag)) {
            mLav_brokenView.setVisibility(View.VISIBLE);
            tv_submit.setEnabled(false);
            onlyLook = true;
        } else {
            onlyLook = false;
            mLav_brokenView.setVisibility(View.GONE);
            tv_submit.setEnabled(true);
        }

        // The form is filled only after the asynchronous server call returns; until then every
        // field keeps its layout default.
        if (!StringUtils.isEmptyWithNullStr(mInquiryRecId)) {
            getDefaultApply(mInquiryRecId);
        }
    }

    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        tv_time.setOnClickListener(this);
        tv_marry.setOnClickListener(this);
        tv_work.setOnClickListener(this);
        tv_cbType.setOnClickListener(this);
        tv_identity.setOnClickListener(this);
        tv_relation.setOnClickListener(this);
        tv_target.setOnClickListener(this);
        tv_mode.setOnClickListener(this);
        tv_dept.setOnClickListener(this);
        tv_diagnosis.setOnClickListener(this);
        tv_chkDoctor.setOnClickListener(this);
        tv_birth.setOnClickListener(this);
        tv_accTime.setOnClickListener(this);
        radio_inHospital.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

            }
        });
        radio_danger.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
            }
        });

        // Limits the amount to two decimal places while typing.
        et_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String input = s.toString();

                // 保留两位小数
                if (input.contains(".")) {
                    // Example: "12.345" has its dot at index 2, so endIndex is 5; 5 is less than
                    // the length 6, so the text becomes "12.34". With two or fewer decimals
                    // endIndex is not below the length and nothing changes.
                    int endIndex = input.indexOf(".") + 3;//控制小数点在两位
                    if (endIndex < input.length()) {
                        String twoDecimalNumber = input.substring(0, endIndex);
                        // setText calls this watcher again, but the trimmed text now has at most
                        // two decimals, so the second call changes nothing and the recursion ends.
                        et_money.setText(twoDecimalNumber);
                        et_money.setSelection(twoDecimalNumber.length());//恢复光标位置
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    /**
     * 拦截返回键，保存本地
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key saves a local copy of the form, the same as the title-bar back button, then
        // hides the keyboard and leaves. Returning true stops the default back handling from
        // running a second time.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            String noticeFormjson = setNoticeFormJson();
            MySpManger.saveNotice(NoticeFormActivity.this, mInquiryRecId, noticeFormjson);
            KeyboardUtils.HideKeyboard(tv_accTime);
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        // Each field that opens a picker or a search screen is routed here; the pickers were built
        // in initPickerData.
        switch (v.getId()) {
            case R.id.common_back:
                // Serializes the whole form, even if unchanged, and stores it under mInquiryRecId
                // before leaving.
                String noticeFormjson = setNoticeFormJson();
                MySpManger.saveNotice(NoticeFormActivity.this, mInquiryRecId, noticeFormjson);
                KeyboardUtils.HideKeyboard(v);
                onBackPressed();
                break;
            case R.id.tv_submit:
                //保存申请单
                saveNotice();
                break;
            case R.id.tv_time:
                tv_timePicker.show();
                break;
            case R.id.tv_marry:
                marryPick.show();
                break;
            case R.id.tv_work:
                zyPick.show();
                break;
            case R.id.tv_cbType:
                cbPick.show();
                break;
            case R.id.tv_identity:
                identityPick.show();
                break;
            case R.id.tv_relation:
                relationPick.show();
                break;
            case R.id.tv_target:
                targetPick.show();
                break;
            case R.id.tv_mode:
                modePick.show();
                break;
            case R.id.tv_dept:
                Intent intent1 = new Intent(NoticeFormActivity.this, DeptSearchActivity.class);
                // All three search screens use request code 1; onActivityResult tells their
                // answers apart by the result codes 3, 4 and 5.
                startActivityForResult(intent1, 1);
                break;
            case R.id.tv_diagnosis:
                Intent intent2 = new Intent(NoticeFormActivity.this, IcdListActivity.class);
                startActivityForResult(intent2, 1);
                break;
            case R.id.tv_chkDoctor:
                Intent intent3 = new Intent(NoticeFormActivity.this, ChkDoctorActivity.class);
                // Sends the current selection so the doctor screen can show what is already
                // chosen.
                intent3.putParcelableArrayListExtra("SelectDoctor", mChkDoctorList);
                startActivityForResult(intent3, 1);
                break;
            case R.id.tv_birth:
                tv_birthPicker.show();
                break;
            case R.id.tv_accTime:
                tv_accTimePicker.show();
                break;
        }
        // Runs after every branch, including ones that just opened a dialog, so the soft keyboard
        // never covers a picker.
        KeyboardUtils.HideKeyboard(v);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no Intent, for example when the child screen is cancelled, leaves the
        // fields unchanged.
        if (requestCode == 1 && data != null) {
            String result1 = data.getStringExtra("result");
            // Department and diagnosis results carry the label in "result" and the code in their
            // own extra; both must be stored, because setNoticeFormJson sends the code and the
            // label separately.
            if (resultCode == 3) {
                tv_dept.setText(result1);
                deptCode = data.getStringExtra("resultDeptCode");
            } else if (resultCode == 4) {
                tv_diagnosis.setText(result1);
                diagnosisCode = data.getStringExtra("resultDiagnosisCode");
            } else if (resultCode == 5) {
                // Replaces the whole selection; a null or empty list clears the display and the
                // codes in the else branch.
                mChkDoctorList = data.getParcelableArrayListExtra("resultChkList");
                StringBuffer nameSB = new StringBuffer();
                StringBuffer codeSB = new StringBuffer();
                if (mChkDoctorList != null && mChkDoctorList.size() > 0) {
                    // Names and ids are joined separately. An entry with an empty name still adds
                    // its id, so the two lists need not have the same count.
                    for (int i = 0; i < mChkDoctorList.size(); i++) {
                        ChkDoctorModel chkDoctorList = mChkDoctorList.get(i);
                        String staffName = chkDoctorList.getStaffName();
                        String id = chkDoctorList.getId();
                        if (!StringUtils.isEmpty(staffName)) {
                            nameSB.append(staffName).append(",");
                        }
                        if (!StringUtils.isEmpty(id)) {
                            codeSB.append(id).append(",");
                        }
                    }

                    String name = "";
                    String code = "";
                    // Removes the trailing comma: "A,B," becomes "A,B". An empty buffer stays ""
                    // and is never cut.
                    if (nameSB.length() > 0) {
                        name = nameSB.toString().substring(0, nameSB.toString().length() - 1);
                    }
                    if (codeSB.length() > 0) {
                        code = codeSB.toString().substring(0, codeSB.toString().length() - 1);
                    }
                    tv_chkDoctor.setText(name);
                    chkDoctorCode = code;
                } else {
                    tv_chkDoctor.setText("");
                    chkDoctorCode = "";
                }
            }
        }
    }

    private void getDefaultApply(String mInquiryRecId) {
        // On success, getLocalJsonToText dismisses this dialog; on failure the failure callback
        // does.
        showProgressDialog();
        ConsultCtrl.getDefaultApply(mInquiryRecId, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data, String msg, String codeJson) {
                LogUtil.e("--- NoticeFormActivity --获取默认的住院申请单 成功，data = " + data);
                // The raw response body is passed on; a body that cannot become a NoticeFormModel
                // takes the "not filled in" branch there.
                getLocalJsonToText(data);
            }

            @Override
            protected void onAPIFailure(String data, String msg, String codeJson) {
                ToastUtil.showMessage(msg);
                dismissProgressDialog();
                LogUtil.e("--- NoticeFormActivity --获取默认的住院申请单 失败，msg = " + msg);
                // A failed load locks the form the same way read-only mode does.
                mLav_brokenView.setVisibility(View.VISIBLE);
                tv_submit.setEnabled(false);
            }
        });
    }

    private void saveNotice() {
        // The form is serialized to JSON and parsed back into a map, because the save controller
        // takes a map of fields.
        Map<String, Object> noticeFormCtrlMap = (Map<String, Object>) JSON.parse(setNoticeFormJson());
        showProgressDialog();
        // Saved with commitType "1", which setNoticeFormJson always sets.
        InHospitalNoticeCtrl.saveNotice(noticeFormCtrlMap, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data, String msg, String codeJson) {
                ToastUtil.showMessage("保存成功");
                // After a successful save the local copy under this record id is no longer kept.
                MySpManger.removeNotice(NoticeFormActivity.this, mInquiryRecId);
                dismissProgressDialog();
                // On failure the screen stays open, so the user can retry with the same input.
                finish();
            }

            @Override
            protected void onAPIFailure(String data, String msg, String codeJson) {
                ToastUtil.showMessage(msg);
                dismissProgressDialog();
            }
        });

    }

    private void getLocalJsonToText(String data) {
        // Fills every field from the server notice and then applies the edit rules for the current
        // mode and status.
        NoticeFormModel noticeFormModel = FastJsonUtil.getObject(data, NoticeFormModel.class);
        if (noticeFormModel != null) {
            et_name.setText(StringUtils.processNullStr(noticeFormModel.getPatientName()));
            String gender = StringUtils.processNullStr(noticeFormModel.getPatientGender());
            mTv_gender.setText(gender);
            // A birthday longer than 11 characters is reformatted with DateUtils.formatDefault3; a
            // shorter value is shown as is. The same rule is used for the consulting date below.
            if (!StringUtils.isEmptyWithNullStr(noticeFormModel.getPatientBirthday()) && noticeFormModel.getPatientBirthday().length() > 11) {
                tv_birth.setText(StringUtils.isEmptyWithNullStr(noticeFormModel.getPatientBirthday()) ? "" : DateUtils.formatDefault3(noticeFormModel.getPatientBirthday()));
            } else {
                tv_birth.setText(StringUtils.processNullStr(noticeFormModel.getPatientBirthday()));
            }
            et_idCard.setText(StringUtils.processNullStr(noticeFormModel.getPatientIdCard()));
            et_nation.setText(StringUtils.processNullStr(noticeFormModel.getPatientNation()));
            tv_marry.setText(StringUtils.processNullStr(noticeFormModel.getPatientMarital()));
            tv_cbType.setText(StringUtils.processNullStr(noticeFormModel.getInsuranceType()));
            tv_work.setText(StringUtils.processNullStr(noticeFormModel.getPatientOccupation()));
            et_hkAddress.setText(StringUtils.processNullStr(noticeFormModel.getPatientMailingAddress()));
            et_birthAddress.setText(StringUtils.processNullStr(noticeFormModel.getPatientBirthplace()));
            et_contacts.setText(StringUtils.processNullStr(noticeFormModel.getContactsName()));
            et_contactsMobile.setText(StringUtils.processNullStr(noticeFormModel.getContactsMobile()));
            et_contactsAddress.setText(StringUtils.processNullStr(noticeFormModel.getContactsAddress()));
            // The server sends a relationship code; getRelationValue turns it into its label, for
            // example "1" becomes "夫妻".
            tv_relation.setText(getRelationValue(StringUtils.processNullStr(noticeFormModel.getContactsRelationShip())));
            et_cn.setText(StringUtils.processNullStr(noticeFormModel.getPatientCitizenship()));
            et_workAddress.setText(StringUtils.processNullStr(noticeFormModel.getPatientServiceAgency()));
            //医嘱预交金
            DecimalFormat df = new DecimalFormat("0.00");//保留2位小数
            // The stored amount is divided by 1000 and shown with two decimals. Example: 12500
            // becomes 12.5 and is shown as "12.50". setNoticeFormJson multiplies by 1000 again
            // when saving.
            String s = df.format((float) noticeFormModel.getAdvicePrepayment() / 1000);
            et_money.setText(s);

            if (!StringUtils.isEmptyWithNullStr(noticeFormModel.getConsultingDate()) && noticeFormModel.getConsultingDate().length() > 11) {
                tv_accTime.setText(StringUtils.isEmptyWithNullStr(noticeFormModel.getConsultingDate()) ? "" : DateUtils.formatDefault3(noticeFormModel.getConsultingDate()));
            } else {
                tv_accTime.setText(StringUtils.processNullStr(noticeFormModel.getConsultingDate()));
            }

            // Only the codes "1", "2" and "3" check a button; any other value leaves the group as
            // the layout set it.
            if ("1".equals(noticeFormModel.getPatAdmCondition())) {
                chk_danger1.setChecked(true);
            } else if ("2".equals(noticeFormModel.getPatAdmCondition())) {
                chk_danger2.setChecked(true);
            } else if ("3".equals(noticeFormModel.getPatAdmCondition())) {
                chk_danger3.setChecked(true);
            }
            //参保地
            et_Address.setText(StringUtils.processNullStr(noticeFormModel.getPatientInsuranceArea()));
            // Codes "1" and "2" map to the local and out-of-city buttons; setNoticeFormJson writes
            // the same codes back.
            if ("1".equals(noticeFormModel.getSourceOfAdmission())) {
                chk_local.setChecked(true);
            } else if ("2".equals(noticeFormModel.getSourceOfAdmission())) {
                chk_outCity.setChecked(true);
            }

            tv_accDoctor.setText(StringUtils.processNullStr(noticeFormModel.getApplyStaffName()));
            tv_identity.setText(StringUtils.processNullStr(noticeFormModel.getPatientIdentity()));
            tv_target.setText(StringUtils.processNullStr(noticeFormModel.getAdmissionClause()));
            tv_dept.setText(StringUtils.processNullStr(noticeFormModel.getInPatientDeptName()));
            // The code is kept apart from the shown name so that a save without changing the
            // department still sends it.
            deptCode = noticeFormModel.getInPatientDeptCode();
            tv_mode.setText(StringUtils.processNullStr(noticeFormModel.getInPatientType()));
            // Only values of 19 or more characters are shown, cut to their first 19.
            // setNoticeFormJson keeps such a value unchanged when saving, so the shown text and
            // the saved text match.
            if (!StringUtils.isEmptyWithNullStr(noticeFormModel.getInPatientTime()) && noticeFormModel.getInPatientTime().length() > 18) {
                tv_time.setText(StringUtils.processNullStr(noticeFormModel.getInPatientTime().substring(0, 19)));
            }

            tv_diagnosis.setText(StringUtils.processNullStr(noticeFormModel.getDiagnosisName()));
            diagnosisCode = noticeFormModel.getDiagnosisCode();
            // The saved id string is split on commas to rebuild a selection that holds ids only;
            // ChkDoctorActivity gets it as the preselection.
            chkDoctorCode = noticeFormModel.getCheckStaff();

            // An empty id string leaves the list as it was, so no empty entry is created.
            if (!StringUtils.isEmptyWithNullStr(chkDoctorCode)) {
                String[] split = chkDoctorCode.split(",");
                if (split != null && split.length > 0) {
                    mChkDoctorList.clear();
                    for (int i = 0; i < split.length; i++) {
                        ChkDoctorModel chkDoctorModel = new ChkDoctorModel();
                        chkDoctorModel.setId(split[i]);
                        mChkDoctorList.add(chkDoctorModel);
                    }
                }
            }

            tv_chkDoctor.setText(StringUtils.processNullStr(noticeFormModel.getCheckStaffName()));
            String applyStaffId = noticeFormModel.getApplyStaffId();

            // Read-only mode locks the form whatever the notice status, and no status badge is
            // shown.
            if(onlyLook){
                mLav_brokenView.setVisibility(View.VISIBLE);
                tv_submit.setEnabled(false);
                setEnableView(false);
            }else{
                mLav_brokenView.setVisibility(View.GONE);
                tv_submit.setEnabled(true);
                // Status 0 hides every badge. It is editable only when the signed-in staff id
                // equals the notice's applyStaffId; an empty staff id always locks it.
                if (noticeFormModel.getStatus() == 0) {
                    iv_pass.setVisibility(View.GONE);
                    iv_unPass.setVisibility(View.GONE);
                    iv_cancel.setVisibility(View.GONE);
                    iv_somePass.setVisibility(View.GONE);

                    if (!StringUtils.isEmptyWithNullStr(staffId)) {
                        if (staffId.equals(applyStaffId)) {
                            tv_submit.setVisibility(View.VISIBLE);
                            mLav_brokenView.setVisibility(View.GONE);
                            setEnableView(true);
                        } else {
                            tv_submit.setVisibility(View.GONE);
                            mLav_brokenView.setVisibility(View.VISIBLE);
                            setEnableView(false);
                        }
                    } else {
                        tv_submit.setVisibility(View.GONE);
                        mLav_brokenView.setVisibility(View.VISIBLE);
                        setEnableView(false);
                    }
                }  else if (2 == noticeFormModel.getStatus()) {
                    tv_submit.setVisibility(View.GONE);
                    mLav_brokenView.setVisibility(View.VISIBLE);
                    setEnableView(false);
                    iv_somePass.setVisibility(View.VISIBLE);
                    iv_pass.setVisibility(View.GONE);
                    iv_unPass.setVisibility(View.GONE);
                    iv_cancel.setVisibility(View.GONE);
                } else {
                    iv_somePass.setVisibility(View.GONE);
                    mLav_brokenView.setVisibility(View.VISIBLE);
                    tv_submit.setVisibility(View.GONE);
                    setEnableView(false);

                    if (1 == noticeFormModel.getStatus()) {
                        iv_pass.setVisibility(View.VISIBLE);
                        iv_unPass.setVisibility(View.GONE);
                        iv_cancel.setVisibility(View.GONE);
                    } else if (9 == noticeFormModel.getStatus()) {
                        iv_pass.setVisibility(View.GONE);
                        iv_unPass.setVisibility(View.VISIBLE);
                        iv_cancel.setVisibility(View.GONE);
                    } else if (8 == noticeFormModel.getStatus()) {
                        iv_pass.setVisibility(View.GONE);
                        iv_unPass.setVisibility(View.GONE);
                        iv_cancel.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            // No usable notice in the response: the form is locked and a toast says the patient
            // has not filled in the admission details.
            mLav_brokenView.setVisibility(View.VISIBLE);
            tv_submit.setEnabled(false);
            ToastUtil.showMessage("患者未填写住院登记信息");
        }
        // Runs on both branches, closing the dialog opened in getDefaultApply.
        dismissProgressDialog();

    }

    //设置有无焦点
    private void setEnableView(boolean enable) {
        // Only the fields that open pickers or search screens are toggled; the EditText fields
        // keep their own enabled state.
        tv_target.setEnabled(enable);
        tv_dept.setEnabled(enable);
        tv_mode.setEnabled(enable);
        tv_mode.setEnabled(enable);
        tv_accTime.setEnabled(enable);
        tv_time.setEnabled(enable);
        tv_diagnosis.setEnabled(enable);
        tv_chkDoctor.setEnabled(enable);
    }


    private String setNoticeFormJson() {
        // Builds the request body from the current view contents. The same JSON is used for the
        // server save and for the local copy saved on back.
        NoticeFormModel noticeFormModel = new NoticeFormModel();
        noticeFormModel.setPatientName(et_name.getText().toString().trim());

        noticeFormModel.setPatientGender(mTv_gender.getText().toString().trim());
        noticeFormModel.setPatientBirthday(tv_birth.getText().toString());
        noticeFormModel.setPatientBirthplace(et_birthAddress.getText().toString());
        noticeFormModel.setPatientCitizenship(et_cn.getText().toString());
        noticeFormModel.setPatientNation(et_nation.getText().toString());
        noticeFormModel.setPatientMarital(tv_marry.getText().toString());
        // The occupation label is turned back into its code; a label not in zyMap gives "".
        noticeFormModel.setPatientOccupationCode(getWorkKey(tv_work.getText().toString()));
        noticeFormModel.setPatientOccupation(tv_work.getText().toString());
        noticeFormModel.setPatientServiceAgency(et_workAddress.getText().toString());
        noticeFormModel.setInsuranceType(tv_cbType.getText().toString());
        // Empty input stores 0. Input that cannot be parsed, such as a lone ".", also ends up as 0
        // through the catch.
        if (!StringUtils.isEmptyWithNullStr(et_money.getText().toString())) {
            float f;
            try {
                f = Float.valueOf(Float.parseFloat(et_money.getText().toString()));
            } catch (NumberFormatException e) {
                f = 0;
            }
            // The int cast truncates toward zero. Example: "12.50" parses to 12.5 and is stored as
            // 12500.
            int advicePrepayment = (int) (f * 1000);
            noticeFormModel.setAdvicePrepayment(advicePrepayment);
        } else {
            noticeFormModel.setAdvicePrepayment(0);
        }

        noticeFormModel.setPatientIdentity(tv_identity.getText().toString());
        noticeFormModel.setPatientInsuranceArea(et_Address.getText().toString());

        noticeFormModel.setPatientIdCard(et_idCard.getText().toString());
        noticeFormModel.setPatientMailingAddress(et_hkAddress.getText().toString());
        noticeFormModel.setContactsName(et_contacts.getText().toString());
        noticeFormModel.setContactsAddress(et_contactsAddress.getText().toString());
        noticeFormModel.setContactsRelationShip(getRelationKey(tv_relation.getText().toString()));
        noticeFormModel.setContactsRelationShipName(tv_relation.getText().toString());
        // When neither button is checked, both source fields stay unset on the model; the
        // condition group below works the same way.
        if (chk_local.isChecked()) {
            noticeFormModel.setSourceOfAdmission("1");
            noticeFormModel.setSourceOfAdmissionName(chk_local.getText().toString());
        } else if (chk_outCity.isChecked()) {
            noticeFormModel.setSourceOfAdmission("2");
            noticeFormModel.setSourceOfAdmissionName(chk_outCity.getText().toString());
        }
        // The code and the button's own text are stored together, so the saved name follows the
        // layout text.
        if (chk_danger1.isChecked()) {
            noticeFormModel.setPatAdmCondition("1");
            noticeFormModel.setPatAdmConditionName(chk_danger1.getText().toString());
        } else if (chk_danger2.isChecked()) {
            noticeFormModel.setPatAdmCondition("2");
            noticeFormModel.setPatAdmConditionName(chk_danger2.getText().toString());
        } else if (chk_danger3.isChecked()) {
            noticeFormModel.setPatAdmCondition("3");
            noticeFormModel.setPatAdmConditionName(chk_danger3.getText().toString());
        }
        noticeFormModel.setAdmissionClause(tv_target.getText().toString());
        // May be null when no department was ever chosen or loaded.
        noticeFormModel.setInPatientDeptCode(deptCode);
        noticeFormModel.setInPatientDeptName(tv_dept.getText().toString());
        noticeFormModel.setInPatientType(getModeKey(tv_mode.getText().toString()));
        noticeFormModel.setInPatientType(tv_mode.getText().toString());
        // A value of 19 or more characters is kept; a shorter one has ":00" appended before
        // saving.
        if (tv_time.getText().toString().length() > 18) {
            noticeFormModel.setInPatientTime(tv_time.getText().toString());
        } else {
            String s = tv_time.getText().toString() + ":00";
            noticeFormModel.setInPatientTime(s);
        }
        noticeFormModel.setConsultingDate(tv_accTime.getText().toString());
        noticeFormModel.setDiagnosisCode(diagnosisCode);
        noticeFormModel.setDiagnosisName(tv_diagnosis.getText().toString());
        // The applying staff id always comes from this device's signed-in staff, not from the
        // loaded notice.
        noticeFormModel.setApplyStaffId(staffId);
        noticeFormModel.setApplyStaffName(tv_accDoctor.getText().toString());
        noticeFormModel.setCheckStaff(chkDoctorCode);
        noticeFormModel.setCheckStaffName(tv_chkDoctor.getText().toString());
        // The organisation code comes from SConstant, not from the form.
        noticeFormModel.setOrgCode(SConstant.getOrgCode());

        noticeFormModel.setContactsMobile(et_contactsMobile.getText().toString());
        noticeFormModel.setInquiryRecId(mInquiryRecId);
        // Commit type is fixed to "1" for both the server save and the local copy.
        noticeFormModel.setCommitType("1");

        // Serialized with the BJCA SDK's JsonUtils; saveNotice parses the result again with
        // fastjson.
        String jsonStr = JsonUtils.toJson(noticeFormModel);
        return jsonStr;
    }

    private String getWorkKey(String value) {
        // Reverse lookup from occupation label to code. It scans the single-entry maps in order
        // and returns the first match. Example: "学生" gives "Z0"; an unknown label gives "".
        String key = "";
        for (int i = 0; i < zyMap.size(); i++) {
            Map<String, String> map = zyMap.get(i);
            for (String s : map.keySet()) {
                String s1 = map.get(s);
                if (value.equals(s1)) {
                    key = s;
                    break;
                }
            }
            // Stops at the first map whose label matched; otherwise the scan moves on to the next
            // map.
            if (!StringUtils.isEmptyWithNullStr(key)) {
                return key;
            }

        }
        return key;

    }

    private String getRelationKey(String value) {
        // Same label-to-code lookup over relationMap. Example: "朋友" gives "8"; no match gives "".
        String key = "";
        for (int i = 0; i < relationMap.size(); i++) {
            Map<String, String> map = relationMap.get(i);
            for (String s : map.keySet()) {
                String s1 = map.get(s);
                if (value.equals(s1)) {
                    key = s;
                    break;
                }
            }
            if (!StringUtils.isEmptyWithNullStr(key)) {
                return key;
            }

        }
        return key;

    }

    /**
     * Maps a relationship code to its label. A value that is not a known code is returned as is.
     */
    private String getRelationValue(String key) {
        // Example: key "1" returns "夫妻"; the label "夫妻" itself matches no key and is returned
        // unchanged.
        for (int i = 0; i < relationMap.size(); i++) {
            Map<String, String> map = relationMap.get(i);
            if (map.containsKey(key)) {
                return map.get(key);
            }
        }
        return key;
    }

    private String getModeKey(String value) {
        // Label-to-code lookup over modeMap. Example: "急诊" gives "2"; no match gives "".
        String key = "";
        for (int i = 0; i < modeMap.size(); i++) {
            Map<String, String> map = modeMap.get(i);
            for (String s : map.keySet()) {
                String s1 = map.get(s);
                if (value.equals(s1)) {
                    key = s;
                    break;
                }
            }
            if (!StringUtils.isEmptyWithNullStr(key)) {
                return key;
            }

        }
        return key;

    }

    private void initPickerData() {
        // Taken once; the admission-time picker below compares every selection against this value,
        // not against the time of selection.
        mCurrentTime = DateUtils.formatDefault2(new Date());
        Calendar selectedDate = Calendar.getInstance();

//出生日期选择
        tv_birthPicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String formatDate = DateUtils.DATE_FORMAT_DATE(date);

                if (!StringUtils.isEmptyWithNullStr(formatDate)) {
                    tv_birth.setText(formatDate);
                }

            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleText("")//标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(ContextCompat.getColor(this, R.color.blue_4785ff))//确定按钮文字颜色
                .setCancelColor(ContextCompat.getColor(this, R.color.blue_4785ff))//取消按钮文字颜色
                .setTitleBgColor(Color.WHITE)//标题的背景颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .setDate(selectedDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .build();

        // Picker for the admission time. A selection that DateUtils.diffSmall reports as earlier
        // than mCurrentTime is rejected with a toast unless it equals mCurrentTime as text.
        tv_timePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Formatted with the same pattern as mCurrentTime, so the equality check below
                // compares like strings.
                String formatDate = DateUtils.formatDefault2(date);
                if (!StringUtils.isEmptyWithNullStr(formatDate)) {
                    //需要设定入院时间必须大于当前时间
                    if (DateUtils.diffSmall(formatDate, mCurrentTime, DateUtils.DEFAULT_DATE_FORMAT2)) {
                        //如果是当天，可以接受一样
                        if (formatDate.equals(mCurrentTime)) {
                            // A selection equal to the stored current time as text is accepted
                            // even though diffSmall reported it.
                            tv_time.setText(formatDate);
                        } else {
                            // A rejected selection leaves tv_time unchanged.
                            ToastUtil.showMessage("入院时间不能早于当前时间");
                        }
                    } else {
                        // Any selection that diffSmall does not report as earlier is accepted as
                        // is.
                        tv_time.setText(formatDate);
                    }
                }
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleText("")//标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(ContextCompat.getColor(this, R.color.blue_4785ff))//确定按钮文字颜色
                .setCancelColor(ContextCompat.getColor(this, R.color.blue_4785ff))//取消按钮文字颜色
                .setTitleBgColor(Color.WHITE)//标题的背景颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .setDate(selectedDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .build();

        // Picker for the consulting date; it writes with DATE_FORMAT_DATE, the same formatter as
        // the birthday picker.
        tv_accTimePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String formatDate = DateUtils.DATE_FORMAT_DATE(date);
                if (!StringUtils.isEmptyWithNullStr(formatDate)) {
                    tv_accTime.setText(formatDate);
                }

            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleText("")//标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(ContextCompat.getColor(this, R.color.blue_4785ff))//确定按钮文字颜色
                .setCancelColor(ContextCompat.getColor(this, R.color.blue_4785ff))//取消按钮文字颜色
                .setTitleBgColor(Color.WHITE)//标题的背景颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .setDate(selectedDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .build();


        //婚姻
        marryList.add("未婚");
        marryList.add("已婚");
        marryList.add("丧偶");
        marryList.add("离婚");
        marryList.add("其他");
        // The callback uses only the first-level index, because setPicker gets a single list.
        marryPick = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = marryList.get(options1);
                tv_marry.setText(tx);

            }
        })
                .build();
//加载选择数据
        marryPick.setPicker(marryList);

//职业
        Map<String, String> map1 = new HashMap<>();
        // Occupation codes and labels. Each map holds one pair, so list order decides the picker
        // order and the label-to-code lookup order.
        map1.put("29", "技术人员");
        Map<String, String> map2 = new HashMap<>();
        map2.put("31", "机关人员");
        Map<String, String> map3 = new HashMap<>();
        map3.put("39", "办事人员");
        Map<String, String> map4 = new HashMap<>();
        map4.put("41", "商业人员");
        Map<String, String> map5 = new HashMap<>();
        map5.put("49", "服务性人员");
        Map<String, String> map6 = new HashMap<>();
        map6.put("51", "农民");
        Map<String, String> map7 = new HashMap<>();
        map7.put("99", "生产运输人员");
        Map<String, String> map8 = new HashMap<>();
        map8.put("Y0", "其他劳动者");
        Map<String, String> map9 = new HashMap<>();
        map9.put("Z0", "学生");
        Map<String, String> map10 = new HashMap<>();
        map10.put("24", "教师");
        Map<String, String> map11 = new HashMap<>();
        map11.put("21", "企业管理人员");
        Map<String, String> map12 = new HashMap<>();
        map12.put("37", "现役军人");
        Map<String, String> map13 = new HashMap<>();
        map13.put("54", "个体经营者");
        Map<String, String> map14 = new HashMap<>();
        map14.put("70", "无业人员");
        Map<String, String> map15 = new HashMap<>();
        map15.put("80", "退（离）人员");
        Map<String, String> map16 = new HashMap<>();
        map16.put("90", "工人");
        Map<String, String> map17 = new HashMap<>();
        map17.put("91", "接尘工人");

        // The add order here is the picker order; zhiyeList below is built from it index by index.
        zyMap.add(map1);
        zyMap.add(map2);
        zyMap.add(map3);
        zyMap.add(map4);
        zyMap.add(map5);
        zyMap.add(map6);
        zyMap.add(map7);
        zyMap.add(map8);
        zyMap.add(map9);
        zyMap.add(map10);
        zyMap.add(map11);
        zyMap.add(map12);
        zyMap.add(map13);
        zyMap.add(map14);
        zyMap.add(map15);
        zyMap.add(map16);
        zyMap.add(map17);

//添加集合的数据
        for (int i = 0; i < zyMap.size(); i++) {
            // Each map holds one entry, so exactly one label is added per map and list index i
            // matches zyMap index i.
            Map<String, String> map18 = zyMap.get(i);
            for (String key : map18.keySet()) {
                String value = map18.get(key);
                zhiyeList.add(value);

            }
        }

        // The label is read from zyMap at the chosen index, not from zhiyeList; both hold the same
        // order.
        zyPick = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = zyMap.get(options1).values().toString();
                tx = tx.replace("[", "").replace("]", "");
                tv_work.setText(tx);

            }
        })
                .build();
//加载选择数据
        zyPick.setPicker(zhiyeList);

//医保类型
        cbList.add("省医保");
        cbList.add("市职工");
        cbList.add("市居民");
        cbList.add("县职工");
        cbList.add("县居民");
        cbList.add("异地职工");
        cbList.add("异地居民");
        cbList.add("意外伤害");
        cbList.add("生育保险");
        cbList.add("自费");
        cbList.add("其他");

        cbPick = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = cbList.get(options1);
                tv_cbType.setText(tx);

            }
        })
                .build();
//加载选择数据
        cbPick.setPicker(cbList);
        //设置默认为第一行
        cbPick.setSelectOptions(0);

//人员身份
        identityList.add("本院职工");
        identityList.add("一般人员");
        identityList.add("学生");
        identityList.add("家属");
        identityList.add("120急救");
        identityPick = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = identityList.get(options1);
                tv_identity.setText(tx);

            }
        })
                .build();
//加载选择数据
        identityPick.setPicker(identityList);
        //设置默认为第一行
        identityPick.setSelectOptions(0);

//联系人关系
        Map<String, String> map1a = new HashMap<>();
        // Relationship codes "0" to "11" and their labels; getRelationValue and getRelationKey
        // both read this table.
        map1a.put("0", "本人");
        Map<String, String> map2a = new HashMap<>();
        map2a.put("1", "夫妻");
        Map<String, String> map3a = new HashMap<>();
        map3a.put("2", "子");
        Map<String, String> map4a = new HashMap<>();
        map4a.put("3", "（外）孙子女");
        Map<String, String> map5a = new HashMap<>();
        map5a.put("4", "（岳）父母");
        Map<String, String> map6a = new HashMap<>();
        map6a.put("5", "（外）祖父母");
        Map<String, String> map7a = new HashMap<>();
        map7a.put("6", "兄弟姐妹");
        Map<String, String> map8a = new HashMap<>();
        map8a.put("7", "亲属");
        Map<String, String> map9a = new HashMap<>();
        map9a.put("8", "朋友");
        Map<String, String> map10a = new HashMap<>();
        map10a.put("9", "同事");
        Map<String, String> map11a = new HashMap<>();
        map11a.put("10", "其他");
        Map<String, String> map12a = new HashMap<>();
        map12a.put("11", "女");

        relationMap.add(map1a);
        relationMap.add(map2a);
        relationMap.add(map3a);
        relationMap.add(map4a);
        relationMap.add(map5a);
        relationMap.add(map6a);
        relationMap.add(map7a);
        relationMap.add(map8a);
        relationMap.add(map9a);
        relationMap.add(map10a);
        relationMap.add(map11a);
        relationMap.add(map12a);
//添加集合的数据
        for (int i = 0; i < relationMap.size(); i++) {
            // Builds relationList one label per single-entry map, keeping relationMap's order for
            // the picker.
            Map<String, String> map13a = relationMap.get(i);
            for (String key : map13a.keySet()) {
                String value = map13a.get(key);
                relationList.add(value);

            }
        }
        // The first row is made the default selection after the list is set.
        relationPick = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = relationMap.get(options1).values().toString();
                tx = tx.replace("[", "").replace("]", "");
                tv_relation.setText(tx);
            }
        })
                .build();
//加载选择数据
        relationPick.setPicker(relationList);
        //设置默认为第一行
        relationPick.setSelectOptions(0);


//住院目的
        targetList.add("治疗");
        targetList.add("查体");
        targetList.add("分娩");
        targetList.add("计划生育");
        targetPick = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = targetList.get(options1);
                tv_target.setText(tx);

            }
        })
                .build();
//加载选择数据
        targetPick.setPicker(targetList);
        //设置默认为第一行
        targetPick.setSelectOptions(0);

//入院模式 门诊  急诊  病房  外来  转诊
        Map<String, String> map1b = new HashMap<>();
        // Admission-mode codes "1" to "5" with their labels, one pair per map; getModeKey reads
        // this table.
        map1b.put("1", "门诊");
        Map<String, String> map2b = new HashMap<>();
        map2b.put("2", "急诊");
        Map<String, String> map3b = new HashMap<>();
        map3b.put("3", "病房");
        Map<String, String> map4b = new HashMap<>();
        map4b.put("4", "外来");
        Map<String, String> map5b = new HashMap<>();
        map5b.put("5", "转诊");

        modeMap.add(map1b);
        modeMap.add(map2b);
        modeMap.add(map3b);
        modeMap.add(map4b);
        modeMap.add(map5b);

        //添加集合的数据
        for (int i = 0; i < modeMap.size(); i++) {
            Map<String, String> map6b = modeMap.get(i);
            for (String key : map6b.keySet()) {
                String value = map6b.get(key);
                modeList.add(value);

            }
        }
        // Selection is resolved through modeMap at the chosen index, the same order as modeList.
        modePick = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = modeMap.get(options1).values().toString();
                tx = tx.replace("[", "").replace("]", "");
                tv_mode.setText(tx);
            }
        })
                .build();
//加载选择数据
        modePick.setPicker(modeList);
        //设置默认为第一行
        modePick.setSelectOptions(0);
    }

}

/*
 * Binds one page of a notice form to a NoticeFormModel. When the view is created it builds two
 * option pickers, finds the widgets, copies the model's values into them, then attaches listeners
 * that write every later edit back into the same model. Diagnosis and ward are chosen in other
 * activities and return through onActivityResult. Admission route and isolation come from in-place
 * pickers whose labels are mapped back to codes. The inflated view is cached across view
 * recreation, so onDestroyView detaches the view and the text watchers before initListener
 * attaches new ones.
 */
package com.evlalor.xkdoctor.view.noticeform;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.model.NoticeFormModel;
import com.evlalor.xkdoctor.model.consult.InquiryBean;
import com.evlalor.xkdoctor.model.me.StaffModel;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.MySpManger;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.view.IM.ImgConsult.IcdListActivity;
import com.evlalor.xkdoctor.view.IM.ImgConsult.InPatientWardActivity;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;
import com.evlalor.xkdoctor.view.base.BaseFragment;
import com.evlalor.xkdoctor.view.base.IBaseProgressView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Also acts as the click listener for the layout rows, and forwards progress-dialog calls to the
 * host activity.
 */
public class NoticeFourFragment extends BaseFragment implements IBaseProgressView, View.OnClickListener {
    /**
     * Inflated once and reused; onDestroyView removes it from its parent so a later onCreateView
     * can hand it to a new container.
     */
    private View mView;
    private NoticeFormModel mNoticeFormModel;

    /**
     * putParcelable requires NoticeFormModel to be Parcelable; the model is stored under the key
     * "PassData".
     */
    public static NoticeFourFragment newInstance(NoticeFormModel model) {
        NoticeFourFragment fragment = new NoticeFourFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("PassData", model);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reusing mView keeps the existing widgets, with their text and checked states, when the
        // fragment's view is recreated.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_noticefour, container, false);
        }
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters. Pickers are built before setDefaultDataShowView needs
        // getIsolationFlagValue, and views are looked up before they are filled. Listeners are
        // attached last, so filling the widgets from the model does not fire the watchers and
        // write the same values back.
        init();
        initView();
        initData();
        initListener();
    }

    @Override
    public void init() {
        initPickerData();
    }

    @Override
    public void initView() {
        tv_zhenduanName = mView.findViewById(R.id.tv_zhenduanName);
        lay_ruyuanzhenduanName = mView.findViewById(R.id.lay_ruyuanzhenduanName);

        edit_zhenduandaima = mView.findViewById(R.id.edit_zhenduandaima);
        lay_yuyueDoctor = mView.findViewById(R.id.lay_yuyueDoctor);

        tv_yuyueDoctor = mView.findViewById(R.id.tv_yuyueDoctor);
        et_money = mView.findViewById(R.id.et_money);

        tv_shifouGeli = mView.findViewById(R.id.tv_shifouGeli);
        lay_shifouGeli = mView.findViewById(R.id.lay_shifouGeli);

        tv_ruyuantujin = mView.findViewById(R.id.tv_ruyuantujin);
        lay_ruyuantujin = mView.findViewById(R.id.lay_ruyuantujin);

        edit_zhuanruyiliaojigou = mView.findViewById(R.id.edit_zhuanruyiliaojigou);

        tv_zhuyuanbingqu = mView.findViewById(R.id.tv_zhuyuanbingqu);
        lay_zhuyuanbingqu = mView.findViewById(R.id.lay_zhuyuanbingqu);

        tv_chuanghao = mView.findViewById(R.id.tv_chuanghao);
        lay_chuanghao = mView.findViewById(R.id.lay_chuanghao);

        edit_yiliaozhenghao = mView.findViewById(R.id.edit_yiliaozhenghao);
        edit_caozuoyuan = mView.findViewById(R.id.edit_caozuoyuan);

        radio_danger = mView.findViewById(R.id.radio_danger);
        chk_danger1 = mView.findViewById(R.id.chk_danger1);
        chk_danger2 = mView.findViewById(R.id.chk_danger2);
        chk_danger3 = mView.findViewById(R.id.chk_danger3);
    }

    @Override
    public void initData() {
        // The listeners below mutate whatever instance this returns. When it returns null, the
        // widgets stay unfilled and every listener skips its write.
        mNoticeFormModel = NewNoticeFormActivity.getOutNoticeData();
        if (mNoticeFormModel != null) {
            setDefaultDataShowView(mNoticeFormModel);
        }
    }

    private EditText edit_zhenduandaima;
    private TextView tv_yuyueDoctor;
    private EditText et_money;
    private TextView tv_shifouGeli;
    private TextView tv_ruyuantujin;
    private EditText edit_zhuanruyiliaojigou;
    private TextView tv_zhuyuanbingqu;
    private TextView tv_chuanghao;
    private EditText edit_yiliaozhenghao;
    private EditText edit_caozuoyuan;
    private RadioGroup radio_danger;
    private RadioButton chk_danger1;
    private RadioButton chk_danger2;
    private RadioButton chk_danger3;
    private TextView tv_zhenduanName;
    private View lay_ruyuanzhenduanName;
    private View lay_yuyueDoctor;
    private View lay_shifouGeli;
    private View lay_ruyuantujin;
    private View lay_zhuyuanbingqu;
    private View lay_chuanghao;
    private OptionsPickerView inPatientTypePick;
    private OptionsPickerView isolationFlagPick;
    private TextWatcher mMoneyWatcher;
    private TextWatcher mMemoWatcher;
    private TextWatcher mSsnWatcher;

    /**
     * Fills every widget from the model, passing strings through StringUtils.processNullStr before
     * display.
     */
    private void setDefaultDataShowView(NoticeFormModel model) {
        tv_zhenduanName.setText(StringUtils.processNullStr(mNoticeFormModel.getDiagnosisName()));
        edit_zhenduandaima.setText(StringUtils.processNullStr(mNoticeFormModel.getDiagnosisCode()));
        tv_yuyueDoctor.setText(StringUtils.processNullStr(mNoticeFormModel.getApplyStaffName()));

        // advicePrepayment holds thousandths of the displayed amount: 12500 becomes 12.5 and is
        // shown as "12.50" by the two-decimal pattern.
        DecimalFormat df = new DecimalFormat("0.00");
        String formatData = df.format(model.getAdvicePrepayment() / 1000f);
        et_money.setText(formatData);

        // Codes "1" to "3" check the matching radio button; any other code leaves the group as it
        // is.
        if ("1".equals(model.getPatAdmCondition())) {
            chk_danger1.setChecked(true);
        } else if ("2".equals(model.getPatAdmCondition())) {
            chk_danger2.setChecked(true);
        } else if ("3".equals(model.getPatAdmCondition())) {
            chk_danger3.setChecked(true);
        }

        tv_ruyuantujin.setText(StringUtils.processNullStr(mNoticeFormModel.getInPatientType()));

        edit_yiliaozhenghao.setText(StringUtils.processNullStr(mNoticeFormModel.getSsn()));
        edit_zhuanruyiliaojigou.setText(StringUtils.processNullStr(mNoticeFormModel.getApplyPersonMemo()));
        // Only a non-empty code is translated; a code with no entry in isolationFlagMap yields an
        // empty label.
        if (!StringUtils.isEmptyWithNullStr(mNoticeFormModel.getIsolationFlag())) {
            tv_shifouGeli.setText(getIsolationFlagValue(mNoticeFormModel.getIsolationFlag()));
        }

        if ("1".equals(model.getPatAdmCondition())) {
            chk_danger1.setChecked(true);
        } else if ("2".equals(model.getPatAdmCondition())) {
            chk_danger2.setChecked(true);
        } else if ("3".equals(model.getPatAdmCondition())) {
            chk_danger3.setChecked(true);
        }

        tv_zhuyuanbingqu.setText(StringUtils.processNullStr(mNoticeFormModel.getInPatientWardName()));
        // Falls back to the staff name kept by MySpManger when the model has no operator name; if
        // neither exists, the field is left untouched.
        if (!StringUtils.isEmptyWithNullStr(mNoticeFormModel.getOperatorStaffName())) {
            edit_caozuoyuan.setText(mNoticeFormModel.getOperatorStaffName());
        } else {
            StaffModel staffInfoModel = MySpManger.getStaffInfoModel(getActivity());
            if (staffInfoModel != null) {
                edit_caozuoyuan.setText(staffInfoModel.getStaffName());
            }
        }
    }

    @Override
    public void initListener() {
        lay_ruyuanzhenduanName.setOnClickListener(this);
        lay_yuyueDoctor.setOnClickListener(this);
        lay_shifouGeli.setOnClickListener(this);
        lay_ruyuantujin.setOnClickListener(this);
        lay_zhuyuanbingqu.setOnClickListener(this);

        // Limits the amount to two decimals and converts it to the model's thousandth units on
        // every change.
        et_money.addTextChangedListener(mMoneyWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Blank input returns here before the model is touched, so the model keeps
                // whatever amount it held before.
                String str = charSequence.toString().trim();
                if (StringUtils.isEmptyWithNullStr(str)) {
                    return;
                }
                if (str.contains(".")) {
                    // A lone "." is rewritten to "0." with the cursor after it, which re-enters
                    // this watcher with the new text.
                    if (str.startsWith(".") && str.length() == 1) {
                        et_money.setText("0.");
                        et_money.setSelection(2);
                    } else {
                        // For "3.456" the point is at 1 and index is 4, so the text is cut to
                        // "3.45". The nested call made by setText then sees index 4, which is not
                        // below the length 4, and leaves the text alone.
                        int index = str.indexOf(".") + 3;// 小数点后保留两位，所以在小数点的index上+3
                        if (index < str.length()) {
                            String sub = str.substring(0, index);
                            et_money.setText(sub);
                            int length = sub.length();
                            et_money.setSelection(length);
                        }
                    }
                }
                // Reads et_money again rather than str, because the text may just have been
                // rewritten above.
                if (mNoticeFormModel != null) {
                    // Resetting to 0 first means text that fails to parse leaves a zero amount
                    // rather than the previous one.
                    mNoticeFormModel.setAdvicePrepayment(0);
                    if (StringUtils.isEmptyWithNullStr(et_money.getText().toString())) {
                        return;
                    }
                    Float f_money;
                    try {
                        f_money = Float.valueOf(Float.parseFloat(et_money.getText().toString()));
                    } catch (NumberFormatException e) {
                        return;
                    }
                    // The cast truncates toward zero; "12.5" gives 12500.
                    int amount = (int) (f_money * 1000);
                    mNoticeFormModel.setAdvicePrepayment(amount);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // setOnCheckedChangeListener replaces any earlier listener, so unlike the text watchers it
        // needs no removal when the view is recreated.
        radio_danger.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.chk_danger1:
                        if (mNoticeFormModel != null) {
                            mNoticeFormModel.setPatAdmCondition("1");
                        }
                        break;
                    case R.id.chk_danger2:
                        if (mNoticeFormModel != null) {
                            mNoticeFormModel.setPatAdmCondition("2");
                        }
                        break;
                    case R.id.chk_danger3:
                        if (mNoticeFormModel != null) {
                            mNoticeFormModel.setPatAdmCondition("3");
                        }
                        break;
                }
            }
        });
        edit_zhuanruyiliaojigou.addTextChangedListener(mMemoWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (mNoticeFormModel != null) {
                    // Stores the trimmed text, so leading and trailing spaces never reach the
                    // model.
                    mNoticeFormModel.setApplyPersonMemo(StringUtils.processNullStr(editable.toString().trim()));
                }
            }
        });
        edit_yiliaozhenghao.addTextChangedListener(mSsnWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same pattern as the memo field, applied to the ssn value.
                if (mNoticeFormModel != null) {
                    mNoticeFormModel.setSsn(StringUtils.processNullStr(editable.toString().trim()));
                }
            }
        });
    }

    public void setHasDataShowView(List<InquiryBean> dataBeanList) {

    }

    public void setNoDataView() {

    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.lay_ruyuanzhenduanName:// 入院诊断
                intent = new Intent(getActivity(), IcdListActivity.class);
                // Request code 1; onActivityResult tells results apart by resultCode, not by this
                // request code.
                startActivityForResult(intent, 1);
                break;
            case R.id.lay_shifouGeli:// 是否隔离
                // The pickers are built in init, which runs before initListener, so they exist by
                // the time a row can be clicked.
                if (isolationFlagPick != null) {
                    isolationFlagPick.show();
                }
                break;
            case R.id.lay_ruyuantujin:// 入院途径
                if (inPatientTypePick != null) {
                    inPatientTypePick.show();
                }
                break;
            case R.id.lay_zhuyuanbingqu:// 住院病区
                intent = new Intent(getActivity(), InPatientWardActivity.class);
                // The chosen ward is handled by the resultCode 6 branch of onActivityResult.
                startActivityForResult(intent, 5);
                break;
            default:

                break;
        }
    }

    /**
     * Each entry is a one-pair map from code to label. The parallel label list feeds the picker,
     * so a picker position is also an index into this list.
     */
    private ArrayList<Map<String, String>> inPatientTypeMap = new ArrayList<>();//入院途径集合
    private ArrayList<String> inPatientTypeList = new ArrayList<>();
    private ArrayList<Map<String, String>> isolationFlagMap = new ArrayList<>();//是否隔离
    private ArrayList<String> isolationFlagList = new ArrayList<>();

    private void initPickerData() {
        // Clearing first keeps the lists from doubling when init runs again for a recreated view.
        inPatientTypeMap.clear();
        inPatientTypeList.clear();
        isolationFlagMap.clear();
        isolationFlagList.clear();
        Map<String, String> map1 = new HashMap<>();
        map1.put("1", "急诊");
        Map<String, String> map2 = new HashMap<>();
        map2.put("2", "门诊");
        Map<String, String> map3 = new HashMap<>();
        map3.put("3", "其他医疗机构转入");
        Map<String, String> map4 = new HashMap<>();
        map4.put("9", "其他");
        inPatientTypeMap.add(map1);
        inPatientTypeMap.add(map2);
        inPatientTypeMap.add(map3);
        inPatientTypeMap.add(map4);
        // Each map has a single key, so this adds one label per entry, in the order of codes 1, 2,
        // 3, 9.
        for (int i = 0; i < inPatientTypeMap.size(); i++) {
            Map<String, String> map = inPatientTypeMap.get(i);
            // 遍历所有key值,根据key值,取value值
            for (String key : map.keySet()) {
                String v = map.get(key);
                inPatientTypeList.add(v);
            }
        }
        inPatientTypePick = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // values().toString() of a one-value map yields the label wrapped in square
                // brackets, which the replaces strip; position 1 gives "[门诊]" and then "门诊".
                tv_ruyuantujin.setText(inPatientTypeMap.get(options1).values().toString().replace("[", "").replace("]", ""));
                if (mNoticeFormModel != null) {
                    mNoticeFormModel.setInPatientType(tv_ruyuantujin.getText().toString());
                    // The code is recovered by reverse lookup on the shown label, so labels must
                    // stay unique across entries; "门诊" gives code "2".
                    mNoticeFormModel.setInPatientTypeCode(getInPatientTypeKey(tv_ruyuantujin.getText().toString()));
                    LogUtil.e("--- 入院途径：inPatientType = " + tv_ruyuantujin.getText().toString()
                            + ",setInPatientTypeCode = " + mNoticeFormModel.getInPatientTypeCode());
                }
            }
        }).build();
        inPatientTypePick.setSelectOptions(0);
        inPatientTypePick.setPicker(inPatientTypeList);

        Map<String, String> map11 = new HashMap<>();
        map11.put("1", "严格隔离");
        Map<String, String> map22 = new HashMap<>();
        map22.put("2", "普通隔离");
        Map<String, String> map33 = new HashMap<>();
        map33.put("3", "不隔离");
        isolationFlagMap.add(map11);
        isolationFlagMap.add(map22);
        isolationFlagMap.add(map33);
        for (int i = 0; i < isolationFlagMap.size(); i++) {
            Map<String, String> map = isolationFlagMap.get(i);
            // 遍历所有key值,根据key值,取value值
            for (String key : map.keySet()) {
                String v = map.get(key);
                isolationFlagList.add(v);
            }
        }
        isolationFlagPick = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tv_shifouGeli.setText(isolationFlagMap.get(options1).values().toString().replace("[", "").replace("]", ""));
                if (mNoticeFormModel != null) {
                    // Only the code is stored for isolation; getIsolationFlagValue rebuilds the
                    // label from it when the page is filled again.
                    mNoticeFormModel.setIsolationFlag(getIsolationFlagKey(tv_shifouGeli.getText().toString()));
                    LogUtil.e("--- 是否隔离 = " + tv_shifouGeli.getText().toString() + ",isolationFlag = " + mNoticeFormModel.getIsolationFlag());
                }
            }
        }).build();
        isolationFlagPick.setSelectOptions(0);
        isolationFlagPick.setPicker(isolationFlagList);
    }

    /**
     * Reverse lookup from label to code. The inner break leaves only the current map, and the
     * outer loop returns at the first non-empty result; a label that is not found returns "".
     */
    private String getInPatientTypeKey(String key) {
        String result = "";
        for (int i = 0; i < inPatientTypeMap.size(); i++) {
            Map<String, String> map = inPatientTypeMap.get(i);
            for (String k : map.keySet()) {
                if (key.equals(map.get(k))) {
                    result = k;
                    break;
                }
            }
            if (!StringUtils.isEmptyWithNullStr(result)) {
                return result;
            }
        }
        return result;
    }

    /**
     * Same reverse lookup over isolationFlagMap; "不隔离" gives "3".
     */
    private String getIsolationFlagKey(String key) {
        String result = "";
        for (int i = 0; i < isolationFlagMap.size(); i++) {
            Map<String, String> map = isolationFlagMap.get(i);
            for (String k : map.keySet()) {
                if (key.equals(map.get(k))) {
                    result = k;
                    break;
                }
            }
            if (!StringUtils.isEmptyWithNullStr(result)) {
                return result;
            }
        }
        return result;
    }

    /**
     * Forward lookup from code to label, used when filling the page; "2" gives "普通隔离", and a code
     * that is not present gives "".
     */
    private String getIsolationFlagValue(String key) {
        String result = "";
        for (int i = 0; i < isolationFlagMap.size(); i++) {
            Map<String, String> map = isolationFlagMap.get(i);
            for (String k : map.keySet()) {
                if (key.equals(k)) {
                    result = map.get(key);
                    break;
                }
            }
            if (!StringUtils.isEmptyWithNullStr(result)) {
                return result;
            }
        }
        return result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.e("NoticeFourFragment  onActivityResult");
        // requestCode is never checked; the branch is chosen by resultCode, and a null Intent is
        // ignored whatever the code.
        if (data != null) {
            // "result" carries the display name in both branches.
            String result = data.getStringExtra("result");
            if (resultCode == 4) {
                String resultData = data.getStringExtra("resultDiagnosisCode");// 诊断代码
                if (mNoticeFormModel != null) {
                    mNoticeFormModel.setDiagnosisCode(resultData);
                    mNoticeFormModel.setDiagnosisName(result);
                    // The widgets are filled only inside the model check, so without a model the
                    // chosen diagnosis is not shown either.
                    setDiagnosisData(resultData, result);
                }
            } else if (resultCode == 6) {
                // Unlike the diagnosis branch, the ward name is shown even when there is no model.
                tv_zhuyuanbingqu.setText(result);
                String resultData = data.getStringExtra("resultDeptCode");
                if (mNoticeFormModel != null) {
                    mNoticeFormModel.setInPatientWardCode(resultData);
                    mNoticeFormModel.setInPatientWardName(result);
                }
            }
        }
    }

    /**
     * Public and null-checked so it can be called before initView has bound the widgets; any view
     * not yet bound is skipped.
     */
    public void setDiagnosisData(String diagnosisCode, String diagnosisName) {
        if (tv_zhenduanName != null) {
            tv_zhenduanName.setText(StringUtils.processNullStr(diagnosisName));// 诊断名
        }
        if (edit_zhenduandaima != null) {
            edit_zhenduandaima.setText(StringUtils.processNullStr(diagnosisCode));
        }
    }

    @Override
    public void onDestroyView() {
        // The watchers are removed here and added again by initListener when the view is created.
        if (et_money != null) {
            // Removing the exact instances kept in the fields stops the next initListener from
            // stacking duplicate watchers on the reused EditTexts. et_money stands for all three
            // being bound, since initView binds them together.
            et_money.removeTextChangedListener(mMoneyWatcher);
            edit_zhuanruyiliaojigou.removeTextChangedListener(mMemoWatcher);
            edit_yiliaozhenghao.removeTextChangedListener(mSsnWatcher);
        }
        if (mView != null) {
            // The cached view must be detached, because Android refuses to add a view that still
            // has a parent to the new container.
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }
        super.onDestroyView();
    }

    @Override
    public void showProgress() {
        // The isAdded check skips the dialog once the fragment is detached; the host must be a
        // BaseAppCompatActivity or the cast fails.
        if (getActivity() != null && isAdded()) {
            ((BaseAppCompatActivity) getActivity()).showProgressDialog();
        }
    }

    @Override
    public void dismissProgress() {
        if (getActivity() != null && isAdded()) {
            ((BaseAppCompatActivity) getActivity()).dismissProgressDialog();
        }
    }

}

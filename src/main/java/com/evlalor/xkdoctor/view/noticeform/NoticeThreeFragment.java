/*
 * Shows one page of a notice form and keeps a NoticeFormModel in step with it. Two option pickers
 * set the insurance type and the payment way, a date picker sets the admission time, a separate
 * department screen sets the ordering department, and eight yes/no radio groups set flags stored
 * as "1" or "0". onViewCreated builds the pickers, binds the views, copies the model's current
 * values into them and only then attaches listeners. Each picker keeps a list of one-entry
 * code-to-label maps beside a plain label list in the same order. A picker index selects a label,
 * and a reverse search over the maps yields its code.
 */
package com.evlalor.xkdoctor.view.noticeform;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.model.NoticeFormModel;
import com.evlalor.xkdoctor.model.consult.InquiryBean;
import com.evlalor.xkdoctor.utils.DateUtils;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.utils.ToastUtil;
import com.evlalor.xkdoctor.view.IM.ImgConsult.MenzhenDeptActivity;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;
import com.evlalor.xkdoctor.view.base.BaseFragment;
import com.evlalor.xkdoctor.view.base.IBaseProgressView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The host activity must be a BaseAppCompatActivity, because the progress methods cast getActivity
 * to that type.
 */
public class NoticeThreeFragment extends BaseFragment
        implements IBaseProgressView, View.OnClickListener {

    /**
     * Inflated once and reused each time the view is re-created; onDestroyView detaches it from
     * its parent so that it can be returned again.
     */
    private View mView;
    /**
     * Model that this page fills in. When initData gets null here, every listener below skips its
     * write and only the views change.
     */
    private NoticeFormModel mNoticeFormModel;
    /**
     * 参保类型
     */
    private TextView tv_canbaoleixing;
    /**
     * Insurance types as one-entry maps from code to label, in picker order; getCbTypeKey searches
     * it to turn a chosen label back into its code.
     */
    private ArrayList<Map<String, String>> cbTypeMap = new ArrayList<>();
    /**
     * Labels only, built from cbTypeMap in the same order, so one picker index selects the same
     * entry in both lists.
     */
    private ArrayList<String> cbList = new ArrayList<>();
    //参保类型选择
    private OptionsPickerView cbPick;
    /**
     * 合同单位
     */
    private TextView tv_hetongdanwei;
    /**
     * Payment ways, held as one-entry code-to-label maps in the same form as cbTypeMap.
     */
    private ArrayList<Map<String, String>> payWayMap = new ArrayList<>();
    /**
     * Labels from payWayMap in the same order, fed to payWayPick.
     */
    private ArrayList<String> payWayList = new ArrayList<>();
    private OptionsPickerView payWayPick;
    /**
     * 入院时间
     */
    private TextView tv_ruyuanTime;
    /**
     * Date-only picker built in initPickerData. onClick shows it without a null check, which
     * relies on init having run before the listeners were attached.
     */
    private TimePickerView tv_timePicker;
    /**
     * Today's date string, taken once when the pickers are built and used as the bound in the
     * admission-time listener.
     */
    private String mCurrentTime;
    /**
     * 开单科室
     */
    private TextView tv_kaidanDeptName;
    /**
     * Department code from the last accepted result of MenzhenDeptActivity; it is also written to
     * the model.
     */
    private String deptCode;
    /**
     * 合同单位父控件
     */
    private View lay_hetongdanwei;
    /**
     * 急诊标志
     */
    private RadioGroup radio_jizhen;
    /**
     * Yes and no buttons for each group. setDefaultDataShowView checks one button of each pair,
     * and the group listeners tell the two apart by id.
     */
    private RadioButton chk_jizhenYes, chk_jizhenNo;
    private RadioGroup radio_qiangjiu;
    private RadioButton chk_qiangjiuYes, chk_qiangjiuNo;
    private RadioGroup radio_gongshang;
    private RadioButton chk_gongshangYes, chk_gongshangNo;
    private RadioGroup radio_shengyu;
    private RadioButton chk_shengyuYes, chk_shengyuNo;
    private RadioGroup radio_yiwai;
    private RadioButton chk_yiwaiYes, chk_yiwaiNo;
    private RadioGroup radio_xinshenger;
    private RadioButton chk_xinshengerYes, chk_xinshengerNo;
    private RadioGroup radio_dabing;
    private RadioButton chk_dabingYes, chk_dabingNo;
    private RadioGroup radio_shoushu;
    private RadioButton chk_shoushuYes, chk_shoushuNo;

    public static NoticeThreeFragment newInstance(NoticeFormModel data) {
        NoticeThreeFragment threeFragment = new NoticeThreeFragment();
        Bundle args = new Bundle();
        // Packs the model into the fragment arguments under the key PassData.
        args.putParcelable("PassData", data);
        threeFragment.setArguments(args);
        return threeFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only on the first call; later calls return the same view, with whatever state
        // its widgets already hold.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_noticethree, container, false);
        }
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters here. The pickers need getActivity, setDefaultDataShowView needs the views
        // bound, and the listeners come last, so the setChecked calls made while restoring
        // defaults on the first pass do not reach the radio-group listeners.
        init();
        initView();
        initData();
        initListener();
    }

    @Override
    public void init() {
        // Builds the pickers only; the views are bound later, in initView.
        initPickerData();
    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public void initView() {

        tv_canbaoleixing = (TextView) mView.findViewById(R.id.tv_canbaoleixing);
        tv_hetongdanwei = (TextView) mView.findViewById(R.id.tv_hetongdanwei);
        tv_ruyuanTime = (TextView) mView.findViewById(R.id.tv_ruyuanTime);
        tv_kaidanDeptName = (TextView) mView.findViewById(R.id.tv_kaidanDeptName);

        // The click target for the payment picker is this parent row, not tv_hetongdanwei itself.
        lay_hetongdanwei = mView.findViewById(R.id.lay_hetongdanwei);

        radio_jizhen = (RadioGroup) mView.findViewById(R.id.radio_jizhen);
        radio_qiangjiu = (RadioGroup) mView.findViewById(R.id.radio_qiangjiu);
        radio_gongshang = (RadioGroup) mView.findViewById(R.id.radio_gongshang);
        radio_shengyu = (RadioGroup) mView.findViewById(R.id.radio_shengyu);
        radio_yiwai = (RadioGroup) mView.findViewById(R.id.radio_yiwai);
        radio_xinshenger = (RadioGroup) mView.findViewById(R.id.radio_xinshenger);
        radio_dabing = (RadioGroup) mView.findViewById(R.id.radio_dabing);
        radio_shoushu = (RadioGroup) mView.findViewById(R.id.radio_shoushu);

        chk_jizhenYes = (RadioButton) mView.findViewById(R.id.chk_jizhenYes);
        chk_jizhenNo = (RadioButton) mView.findViewById(R.id.chk_jizhenNo);

        chk_qiangjiuYes = (RadioButton) mView.findViewById(R.id.chk_qiangjiuYes);
        chk_qiangjiuNo = (RadioButton) mView.findViewById(R.id.chk_qiangjiuNo);

        chk_gongshangYes = (RadioButton) mView.findViewById(R.id.chk_gongshangYes);
        chk_gongshangNo = (RadioButton) mView.findViewById(R.id.chk_gongshangNo);

        chk_shengyuYes = (RadioButton) mView.findViewById(R.id.chk_shengyuYes);
        chk_shengyuNo = (RadioButton) mView.findViewById(R.id.chk_shengyuNo);

        chk_yiwaiYes = (RadioButton) mView.findViewById(R.id.chk_yiwaiYes);
        chk_yiwaiNo = (RadioButton) mView.findViewById(R.id.chk_yiwaiNo);

        chk_xinshengerYes = (RadioButton) mView.findViewById(R.id.chk_xinshengerYes);
        chk_xinshengerNo = (RadioButton) mView.findViewById(R.id.chk_xinshengerNo);

        chk_dabingYes = (RadioButton) mView.findViewById(R.id.chk_dabingYes);
        chk_dabingNo = (RadioButton) mView.findViewById(R.id.chk_dabingNo);

        chk_shoushuYes = (RadioButton) mView.findViewById(R.id.chk_shoushuYes);
        chk_shoushuNo = (RadioButton) mView.findViewById(R.id.chk_shoushuNo);

    }

    @Override
    public void initData() {
        // When this returns null, no view is prefilled and no later user change is written back.
        mNoticeFormModel = NewNoticeFormActivity.getOutNoticeData();
        if (mNoticeFormModel != null) {
            setDefaultDataShowView(mNoticeFormModel);
        }
    }

    /**
     * Copies model values into the views without writing anything back to the model.
     */
    private void setDefaultDataShowView(NoticeFormModel model) {
        // The two picker texts are set only when isEmptyWithNullStr reports a value, so otherwise
        // the layout's own text stays.
        if (!StringUtils.isEmptyWithNullStr(model.getInsuranceType())) {
            tv_canbaoleixing.setText(model.getInsuranceType());
        }
        if (!StringUtils.isEmptyWithNullStr(mNoticeFormModel.getPayWay())) {
            tv_hetongdanwei.setText(mNoticeFormModel.getPayWay());
        }
        // Each flag is "1" for yes and "0" for no. equals is called on the constant, so a null
        // flag is handled, and any other value leaves both buttons of the group unchecked.
        if ("1".equals(mNoticeFormModel.getEmergencyTreatmentFlag())) {
            chk_jizhenYes.setChecked(true);
        } else if ("0".equals(mNoticeFormModel.getEmergencyTreatmentFlag())) {
            chk_jizhenNo.setChecked(true);
        }
        if ("1".equals(mNoticeFormModel.getRescueFlag())) {
            chk_qiangjiuYes.setChecked(true);
        } else if ("0".equals(mNoticeFormModel.getRescueFlag())) {
            chk_qiangjiuNo.setChecked(true);
        }
        // These two always overwrite the view text, each value passed through processNullStr
        // first.
        tv_ruyuanTime.setText(StringUtils.processNullStr(mNoticeFormModel.getRescueTime()));
        tv_kaidanDeptName.setText(StringUtils.processNullStr(mNoticeFormModel.getApplyDeptName()));
        if ("1".equals(mNoticeFormModel.getOccupationalInjuriesInsuranceFlag())) {
            chk_gongshangYes.setChecked(true);
        } else if ("0".equals(mNoticeFormModel.getOccupationalInjuriesInsuranceFlag())) {
            chk_gongshangNo.setChecked(true);
        }
        if ("1".equals(mNoticeFormModel.getGiveBirthInsuranceFlag())) {
            chk_shengyuYes.setChecked(true);
        } else if ("0".equals(mNoticeFormModel.getGiveBirthInsuranceFlag())) {
            chk_shengyuNo.setChecked(true);
        }
        if ("1".equals(mNoticeFormModel.getAccidentalInjuryFlag())) {
            chk_yiwaiYes.setChecked(true);
        } else if ("0".equals(mNoticeFormModel.getAccidentalInjuryFlag())) {
            chk_yiwaiNo.setChecked(true);
        }
        if ("1".equals(mNoticeFormModel.getCityNewbornFlag())) {
            chk_xinshengerYes.setChecked(true);
        } else if ("0".equals(mNoticeFormModel.getCityNewbornFlag())) {
            chk_xinshengerNo.setChecked(true);
        }
        if ("1".equals(mNoticeFormModel.getCountrysidePovertyBigSickFlag())) {
            chk_dabingYes.setChecked(true);
        } else if ("0".equals(mNoticeFormModel.getCountrysidePovertyBigSickFlag())) {
            chk_dabingNo.setChecked(true);
        }
        if ("1".equals(mNoticeFormModel.getDaySurgeryFlag())) {
            chk_shoushuYes.setChecked(true);
        } else if ("0".equals(mNoticeFormModel.getDaySurgeryFlag())) {
            chk_shoushuNo.setChecked(true);
        }
    }

    @Override
    public void initListener() {
        // The insurance type, time and department text views open their pickers directly; the
        // payment way opens from its parent row.
        tv_canbaoleixing.setOnClickListener(this);
        tv_ruyuanTime.setOnClickListener(this);
        tv_kaidanDeptName.setOnClickListener(this);
        lay_hetongdanwei.setOnClickListener(this);

        setRadioBtnViewsClick();
    }

    @Override
    public void onDestroyView() {
        // Because mView is reused, it must leave its old parent here; adding a view that still has
        // a parent throws IllegalStateException on the next onCreateView.
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }
        super.onDestroyView();
    }

    @Override
    public void showProgress() {
        // Does nothing while the fragment is detached; otherwise the host shows its own progress
        // dialog.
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

    public void setNoDataView() {

    }

    public void setHasDataShowView(List<InquiryBean> newDatas) {

    }

    @Override
    public void onClick(View v) {
        // The insurance and payment pickers are null-checked before show; the time picker is not.
        switch (v.getId()) {
            case R.id.tv_canbaoleixing:
                if (cbPick != null) {
                    cbPick.show();
                }
                break;
            case R.id.lay_hetongdanwei:
                if (payWayPick != null) {
                    payWayPick.show();
                }
                break;
            case R.id.tv_ruyuanTime:
                tv_timePicker.show();
                break;
            case R.id.tv_kaidanDeptName:
                // Request code 1 is matched in onActivityResult, which reads the chosen
                // department.
                Intent intent = new Intent(getActivity(), MenzhenDeptActivity.class);
                startActivityForResult(intent, 1);
                break;
            default:
                break;
        }
    }

    private void initPickerData() {

        // The codes are not consecutive. Picker order is the order in which the maps are added
        // below, not the order of the codes.
        Map<String, String> map1 = new HashMap<String, String>();
        map1.put("1", "自费");
        Map<String, String> map2 = new HashMap<String, String>();
        map2.put("2", "市医保");
        Map<String, String> map3 = new HashMap<String, String>();
        map3.put("3", "省医保");
        Map<String, String> map4 = new HashMap<String, String>();
        map4.put("5", "农合转诊");
        Map<String, String> map5 = new HashMap<String, String>();
        map5.put("33", "国家平台");
        Map<String, String> map6 = new HashMap<String, String>();
        map6.put("90", "小号");

        // Clearing first keeps the lists from doubling when init runs again on an instance whose
        // fields already hold entries, as it does on every onViewCreated.
        cbTypeMap.clear();
        cbList.clear();
        cbTypeMap.add(map1);
        cbTypeMap.add(map2);
        cbTypeMap.add(map3);
        cbTypeMap.add(map4);
        cbTypeMap.add(map5);
        cbTypeMap.add(map6);

        // Each map has one entry, so this adds exactly one label per map, and cbList ends up with
        // six labels at indexes 0 to 5.
        for (int i = 0; i < cbTypeMap.size(); i++) {
            Map<String, String> map = cbTypeMap.get(i);
            Iterator<String> key = map.keySet().iterator();
            while (key.hasNext()) {
                String k = key.next();
                String value = map.get(k);
                cbList.add(value);
            }
        }

        cbPick = new OptionsPickerView.Builder(getActivity(),
                new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        if (mNoticeFormModel != null) {
                            mNoticeFormModel
                                    .setInsuranceType(tv_canbaoleixing.getText().toString());
                        }
                        //返回的分别是三个级别的选中位置
                        tv_canbaoleixing
                                .setText(cbTypeMap.get(options1).values().toString()
                                        .replace("[", "").replace("]", ""));
                        // The label was just set from cbTypeMap at options1. For options1 = 1 the
                        // map's values print as [市医保]; stripping the brackets leaves 市医保, which
                        // getCbTypeKey maps back to code 2.
                        if (mNoticeFormModel != null) {
                            mNoticeFormModel
                                    .setInsuranceType(tv_canbaoleixing.getText().toString());
                            mNoticeFormModel.setInsuranceTypeCode(
                                    getCbTypeKey(tv_canbaoleixing.getText().toString()));
                            LogUtil.e(
                                    "--- 参保类型：insuranceTypeName = " + tv_canbaoleixing.getText().toString()
                                            + " ,insuranceTypeCode = " + mNoticeFormModel
                                            .getInsuranceTypeCode());
                        }
                    }
                }).build();
        // Starts the wheel on the first entry; setPicker then supplies the labels.
        cbPick.setSelectOptions(0);
        cbPick.setPicker(cbList);

        // Codes here are three-digit strings. The label 市医保 occurs in both tables with different
        // codes, 2 and 002, so each picker must be searched with its own key method.
        Map<String, String> map7 = new HashMap<String, String>();
        map7.put("001", "省医保");
        Map<String, String> map8 = new HashMap<String, String>();
        map8.put("002", "市医保");
        Map<String, String> map9 = new HashMap<String, String>();
        map9.put("003", "市级统筹地区医保");
        Map<String, String> map10 = new HashMap<String, String>();
        map10.put("004", "公费医疗");
        Map<String, String> map11 = new HashMap<String, String>();
        map11.put("005", "其他");
        Map<String, String> map12 = new HashMap<String, String>();
        map12.put("006", "异地医保（省保）");

        payWayMap.clear();
        payWayList.clear();
        payWayMap.add(map7);
        payWayMap.add(map8);
        payWayMap.add(map9);
        payWayMap.add(map10);
        payWayMap.add(map11);
        payWayMap.add(map12);

        // As above, this gives one label per map, so payWayList holds six labels in payWayMap
        // order.
        for (int i = 0; i < payWayMap.size(); i++) {
            Map<String, String> map = payWayMap.get(i);
            Iterator<String> key = map.keySet().iterator();
            while (key.hasNext()) {
                String k = key.next();
                String value = map.get(k);
                payWayList.add(value);
            }
        }

        payWayPick = new OptionsPickerView.Builder(getActivity(),
                new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        tv_hetongdanwei
                                .setText(payWayMap.get(options1).values().toString()
                                        .replace("[", "").replace("]", ""));
                        // Same bracket stripping as the insurance picker. For options1 = 2 the
                        // text becomes 市级统筹地区医保, and getPaywayTypeKey returns 003 as the stored
                        // code.
                        if (mNoticeFormModel != null) {
                            mNoticeFormModel.setPayWay(tv_hetongdanwei.getText().toString());
                            mNoticeFormModel.setPayWayCode(getPaywayTypeKey(tv_hetongdanwei.getText().toString()));
                            LogUtil.e(
                                    "--- 合同类型：payWay = " + tv_hetongdanwei.getText().toString()
                                            + " ,payWayCode = " + mNoticeFormModel.getPayWayCode());
                        }
                    }
                }).build();
        payWayPick.setSelectOptions(0);
        payWayPick.setPicker(payWayList);
        // Formatted with the same DATE_FORMAT_DATE pattern that onTimeSelect uses and passes to
        // diffSmall, so both strings being compared share one format.
        mCurrentTime = DateUtils.DATE_FORMAT_DATE(new Date());
        //时间选择器
        Calendar calendar = Calendar.getInstance();
        // The six type flags line up with the six labels, so only the year, month and day wheels
        // show, and the wheels start at the current moment taken from calendar.
        tv_timePicker = new TimePickerView.Builder(getActivity(),
                new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        String tvTimeStr = DateUtils.DATE_FORMAT_DATE(date);
                        if (!StringUtils.isEmptyWithNullStr(tvTimeStr)) {
                            // diffSmall compares today's string with the picked one in that
                            // pattern; its result picks between the two branches below.
                            boolean isTimeSmall = DateUtils
                                    .diffSmall(mCurrentTime, tvTimeStr, DateUtils.DATE_FORMAT_DATE);
                            if (isTimeSmall) {
                                // When diffSmall is true, the date is stored only if it equals
                                // today's string; any other date shows a toast and leaves the view
                                // and model unchanged.
                                if (tvTimeStr.equals(mCurrentTime)) {
                                    tv_ruyuanTime.setText(tvTimeStr);
                                    if (mNoticeFormModel != null) {
                                        mNoticeFormModel.setRescueTime(tvTimeStr);
                                    }
                                } else {
                                    ToastUtil.showMessage("抢救实际入院时间不能晚于当前时间");
                                }
                            } else {
                                // When diffSmall is false, the picked date goes into the view and,
                                // if present, the model.
                                tv_ruyuanTime.setText(tvTimeStr);
                                if (mNoticeFormModel != null) {
                                    mNoticeFormModel.setRescueTime(tvTimeStr);
                                }
                            }
                        }
                    }
                }).setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消").setSubmitText("确定")//确认文字
                .setContentSize(18).setTitleSize(20).setTitleText("")
                .setOutSideCancelable(true)// 点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)// 是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(ContextCompat.getColor(getActivity(), R.color.blue_4785ff))
                .setCancelColor(ContextCompat.getColor(getActivity(), R.color.blue_4785ff))
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .setDate(calendar)
                .setLabel("年", "月", "日", "时", "分", "秒").build();
    }

    /**
     * Linear search of cbTypeMap for the label, returning the code of the first match, or an empty
     * string when none matches. typeValue must not be null, since equals is called on it. Example:
     * 省医保 is found in the third map and returns 3.
     */
    private String getCbTypeKey(String typeValue) {
        String key = "";
        for (int i = 0; i < cbTypeMap.size(); i++) {
            Map<String, String> map = cbTypeMap.get(i);
            Iterator<String> mapKey = map.keySet().iterator();
            while (mapKey.hasNext()) {
                String k = mapKey.next();
                String value = map.get(k);
                if (typeValue.equals(value)) {
                    key = k;
                    break;
                }
            }
            // Stops the outer loop once a code is found; the inner break only leaves the current
            // map.
            if (!StringUtils.isEmptyWithNullStr(key)) {
                break;
            }
        }
        return key;
    }

    /**
     * Reverse of getCbTypeKey: returns the label for a code, or an empty string for an unknown
     * code. For example, 33 returns 国家平台; typeKey must not be null.
     */
    private String getCbTypeValue(String typeKey) {
        String value = "";
        for (int i = 0; i < cbTypeMap.size(); i++) {
            Map<String, String> map = cbTypeMap.get(i);
            Iterator<String> mapKey = map.keySet().iterator();
            while (mapKey.hasNext()) {
                String k = mapKey.next();
                if (typeKey.equals(k)) {
                    value = map.get(typeKey);
                    break;
                }
            }
            if (!StringUtils.isEmptyWithNullStr(value)) {
                break;
            }
        }
        return value;
    }

    /**
     * Same search as getCbTypeKey but over payWayMap. For example, 其他 returns 005, and an unknown
     * label returns an empty string.
     */
    private String getPaywayTypeKey(String typeValue) {
        String key = "";
        for (int i = 0; i < payWayMap.size(); i++) {
            Map<String, String> map = payWayMap.get(i);
            Iterator<String> mapKey = map.keySet().iterator();
            while (mapKey.hasNext()) {
                String k = mapKey.next();
                String value = map.get(k);
                if (typeValue.equals(value)) {
                    key = k;
                    break;
                }
            }
            if (!StringUtils.isEmptyWithNullStr(key)) {
                break;
            }
        }
        return key;
    }

    /**
     * Code-to-label search over payWayMap. For example, 006 gives 异地医保（省保）; the result is an empty
     * string when no code matches.
     */
    private String getPaywayTypeValue(String typeKey) {
        String value = "";
        for (int i = 0; i < payWayMap.size(); i++) {
            Map<String, String> map = payWayMap.get(i);
            Iterator<String> mapKey = map.keySet().iterator();
            while (mapKey.hasNext()) {
                String k = mapKey.next();
                if (typeKey.equals(k)) {
                    value = map.get(typeKey);
                    break;
                }
            }
            if (!StringUtils.isEmptyWithNullStr(value)) {
                break;
            }
        }
        return value;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.e("NoticeThreeFragment  onActivityResult");
        switch (requestCode) {
            case 1:
                // A null Intent leaves everything unchanged. Only resultCode 3 carries a
                // department, read from the result and resultDeptCode extras and written to both
                // the view and the model.
                if (data != null) {
                    String result = data.getStringExtra("result");
                    if (resultCode == 3) {
                        tv_kaidanDeptName.setText(result);
                        deptCode = data.getStringExtra("resultDeptCode");
                        if (mNoticeFormModel != null) {
                            mNoticeFormModel.setApplyDeptCode(deptCode);
                            mNoticeFormModel.setApplyDeptName(result);
                        }
                    }

                }
                break;
        }
    }

    /**
     * Each group maps its yes button to "1" and its no button to "0", the same encoding that
     * setDefaultDataShowView reads. A checkedId matching neither button, such as -1 when a group
     * is cleared, falls to default and writes nothing.
     */
    private void setRadioBtnViewsClick() {
        radio_jizhen
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        switch (checkedId) {
                            case R.id.chk_jizhenYes:
                                if (mNoticeFormModel != null) {
                                    mNoticeFormModel.setEmergencyTreatmentFlag("1");
                                }
                                break;
                            case R.id.chk_jizhenNo:
                                if (mNoticeFormModel != null) {
                                    mNoticeFormModel.setEmergencyTreatmentFlag("0");
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });

        radio_qiangjiu
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        switch (checkedId) {
                            case R.id.chk_qiangjiuYes:
                                if (mNoticeFormModel != null) {
                                    mNoticeFormModel.setRescueFlag("1");
                                }
                                break;
                            case R.id.chk_qiangjiuNo:
                                if (mNoticeFormModel != null) {
                                    mNoticeFormModel.setRescueFlag("0");
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });

        radio_gongshang
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        switch (checkedId) {
                            case R.id.chk_gongshangYes:
                                if (mNoticeFormModel != null) {
                                    mNoticeFormModel.setOccupationalInjuriesInsuranceFlag("1");
                                }
                                break;
                            case R.id.chk_gongshangNo:
                                if (mNoticeFormModel != null) {
                                    mNoticeFormModel.setOccupationalInjuriesInsuranceFlag("0");
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });

        radio_shengyu
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        switch (checkedId) {
                            case R.id.chk_shengyuYes:
                                if (mNoticeFormModel != null) {
                                    mNoticeFormModel.setGiveBirthInsuranceFlag("1");
                                }
                                break;
                            case R.id.chk_shengyuNo:
                                if (mNoticeFormModel != null) {
                                    mNoticeFormModel.setGiveBirthInsuranceFlag("0");
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });

        radio_yiwai.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.chk_yiwaiYes:
                        if (mNoticeFormModel != null) {
                            mNoticeFormModel.setAccidentalInjuryFlag("1");
                        }
                        break;
                    case R.id.chk_yiwaiNo:
                        if (mNoticeFormModel != null) {
                            mNoticeFormModel.setAccidentalInjuryFlag("0");
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        radio_xinshenger.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.chk_xinshengerYes:
                        if (mNoticeFormModel != null) {
                            mNoticeFormModel.setCityNewbornFlag("1");
                        }
                        break;
                    case R.id.chk_xinshengerNo:
                        if (mNoticeFormModel != null) {
                            mNoticeFormModel.setCityNewbornFlag("0");
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        radio_dabing.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.chk_dabingYes:
                        if (mNoticeFormModel != null) {
                            mNoticeFormModel.setCountrysidePovertyBigSickFlag("1");
                        }
                        break;
                    case R.id.chk_dabingNo:
                        if (mNoticeFormModel != null) {
                            mNoticeFormModel.setCountrysidePovertyBigSickFlag("0");
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        radio_shoushu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.chk_shoushuYes:
                        if (mNoticeFormModel != null) {
                            mNoticeFormModel.setDaySurgeryFlag("1");
                        }
                        break;
                    case R.id.chk_shoushuNo:
                        if (mNoticeFormModel != null) {
                            mNoticeFormModel.setDaySurgeryFlag("0");
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }
}

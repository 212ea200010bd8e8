/*
 * Shows the second page of the inpatient notice form, the patient's identity details: name, sex,
 * birthday, marital status, nationality, ethnicity, native place, occupation and ID card number.
 * It runs the same lifecycle order as the first page. init builds the marital-status picker,
 * initView binds the widgets, initData fills them from the form model returned by
 * NewNoticeFormActivity.getOutNoticeData(), and initListener attaches listeners. Selecting a
 * marital option writes both its display name and its one-letter code into that shared model.
 */
package com.evlalor.xkdoctor.view.noticeform;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.model.NoticeFormModel;
import com.evlalor.xkdoctor.model.consult.InquiryBean;
import com.evlalor.xkdoctor.utils.DateUtils;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;
import com.evlalor.xkdoctor.view.base.BaseFragment;
import com.evlalor.xkdoctor.view.base.IBaseProgressView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 住院通知单Two
 */

public class NoticeTwoFragment extends BaseFragment implements IBaseProgressView {

  /**
   * Inflated once and reused across view recreation; onDestroyView detaches it from its parent.
   */
  private View mView;

  private NoticeFormModel mNoticeFormModel;

  private EditText et_name, edit_sex, edit_nativePlace, edit_occupation, edit_idCard;
  private TextView tv_birthDay, tv_marriage, tv_nationality, tv_nation;
  private View lay_hunyinStatus;//婚姻状态布局
  private OptionsPickerView mHunyinPick;//婚姻状态选择器
  /**
   * Five single-entry maps, each holding one letter code and its name; list order gives the picker
   * index, so index 1 is M/已婚.
   */
  private ArrayList<Map<String, String>> mHunyinMap = new ArrayList<>();//婚姻状态code与名称
  /**
   * Names in the same order as mHunyinMap, used as the picker's rows.
   */
  private ArrayList<String> mHunyinList = new ArrayList<>();//婚姻状态集合

  public static NoticeTwoFragment newInstance(NoticeFormModel data) {
    NoticeTwoFragment fragment = new NoticeTwoFragment();
    Bundle args = new Bundle();
    args.putParcelable("PassData", data);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    if (mView == null) {
      mView = inflater.inflate(R.layout.fragment_noticetwo, container, false);
    }
    return mView;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    init();
    initView();
    initData();
    initListener();
  }

  @Override
  public void onLazyLoad() {

  }

  @Override
  public void init() {
    initPickerData();
  }

  @Override
  public void initView() {
    tv_birthDay = (TextView) mView.findViewById(R.id.tv_birthDay);
    tv_marriage = (TextView) mView.findViewById(R.id.tv_marriage);
    tv_nationality = (TextView) mView.findViewById(R.id.tv_nationality);
    tv_nation = (TextView) mView.findViewById(R.id.tv_nation);
    et_name = (EditText) mView.findViewById(R.id.edit_name);
    edit_sex = (EditText) mView.findViewById(R.id.edit_sex);
    edit_nativePlace = (EditText) mView.findViewById(R.id.edit_nativePlace);
    edit_occupation = (EditText) mView.findViewById(R.id.edit_occupation);
    edit_idCard = (EditText) mView.findViewById(R.id.edit_idCard);
    lay_hunyinStatus = mView.findViewById(R.id.lay_hunyinStatus);
  }

  @Override
  public void initData() {
    mNoticeFormModel = NewNoticeFormActivity.getOutNoticeData();
    if (mNoticeFormModel != null) {
      setDefaultDataShowView(mNoticeFormModel);
    }
  }

  /**
   * 设置信息
   * @param noticeFormModel
   */
  private void setDefaultDataShowView(NoticeFormModel noticeFormModel) {
    et_name.setText(StringUtils.processNullStr(noticeFormModel.getPatientName()));//姓名

    // "2" or 女 shows 女, and "1" or 男 shows 男; any other non-empty value leaves the field
    // unchanged.
    if (!StringUtils.isEmptyWithNullStr(noticeFormModel.getPatientGender())) {//性别
      if ("2".equals(noticeFormModel.getPatientGender()) || "女".equals(noticeFormModel.getPatientGender())) {
        edit_sex.setText("女");
      } else if ("1".equals(noticeFormModel.getPatientGender()) || "男".equals(noticeFormModel.getPatientGender())) {
        edit_sex.setText("男");
      }
    }

    // Birthdays longer than 11 characters, such as a value with a time part, are reformatted
    // through DateUtils.formatDefault3. Shorter ones are shown as stored.
    if (!StringUtils.isEmptyWithNullStr(noticeFormModel.getPatientBirthday()) && noticeFormModel.getPatientBirthday().length() > 11) {//出生日期
      String temStr = StringUtils.isEmptyWithNullStr(noticeFormModel.getPatientBirthday()) ? "" : DateUtils.formatDefault3(noticeFormModel.getPatientBirthday());
      tv_birthDay.setText(temStr);
    } else {
      tv_birthDay.setText(StringUtils.processNullStr(noticeFormModel.getPatientBirthday()));
    }

    tv_marriage.setText(StringUtils.processNullStr(noticeFormModel.getPatientMarital()));//婚姻状态
    tv_nationality.setText(StringUtils.processNullStr(noticeFormModel.getPatientCitizenship()));//国籍
    tv_nation.setText(StringUtils.processNullStr(noticeFormModel.getPatientNation()));//民族
    edit_nativePlace.setText(StringUtils.processNullStr(noticeFormModel.getPatientDist()));//籍贯
    edit_occupation.setText(StringUtils.processNullStr(noticeFormModel.getPatientOccupation()));//职业
    edit_idCard.setText(StringUtils.processNullStr(noticeFormModel.getPatientIdCard()));//身份证
  }

  @Override
  public void initListener() {
    lay_hunyinStatus.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
      }
    });
  }

  /**
   * Builds the code and name table, the row list and the picker; it runs on every onViewCreated.
   */
  private void initPickerData() {
    Map<String, String> item1 = new HashMap<String, String>();
    item1.put("S", "未婚");
    Map<String, String> item2 = new HashMap<String, String>();
    item2.put("M", "已婚");
    Map<String, String> item3 = new HashMap<String, String>();
    item3.put("W", "丧偶");
    Map<String, String> item4 = new HashMap<String, String>();
    item4.put("D", "离婚");
    Map<String, String> item5 = new HashMap<String, String>();
    item5.put("A", "其他");

    // Clearing is needed because the lists are fields that outlive the view; without it a second
    // onViewCreated would give ten rows and shift nothing but duplicate them.
    mHunyinMap.clear();
    mHunyinList.clear();
    mHunyinMap.add(item1);
    mHunyinMap.add(item2);
    mHunyinMap.add(item3);
    mHunyinMap.add(item4);
    mHunyinMap.add(item5);
    for (int i = 0; i < mHunyinMap.size(); i++) {
      Map<String, String> tempMap = mHunyinMap.get(i);
      // Each map has exactly one key, so this adds one name per map: 未婚, 已婚, 丧偶, 离婚, 其他 at indices
      // 0 to 4.
      for (String tempKey : tempMap.keySet()) {
        String tempValue = tempMap.get(tempKey);
        mHunyinList.add(tempValue);
      }
    }

    mHunyinPick = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
      @Override
      public void onOptionsSelect(int options1, int option2, int options3, View v) {
        // values().toString() on a one-value map gives "[已婚]", and stripping the brackets leaves
        // "已婚". That label text is then stored as the name and mapped back to its code, for
        // example "M".
        tv_marriage.setText(mHunyinMap.get(options1).values().toString().replace("[", "").replace("]", ""));
        if (mNoticeFormModel != null) {
          mNoticeFormModel.setPatientMarital(tv_marriage.getText().toString());
          mNoticeFormModel.setPatientMaritalCode(getHunyinTypeKey(tv_marriage.getText().toString()));//婚姻状态code
          LogUtil.e("--- 婚姻状态：patientMarital = " + tv_marriage.getText().toString()
              + " , patientMaritalCode = " + mNoticeFormModel.getPatientMaritalCode());
        }
      }
    })
        .build();
    //设置默认第一个选择项
    mHunyinPick.setSelectOptions(0);
    //设置选项的数据
    mHunyinPick.setPicker(mHunyinList);

  }

  /**
   * 获取婚姻状态key
   * @param type 婚姻状态名称
   * @return
   */
  private String getHunyinTypeKey(String type) {
    String hunyinType = "";
    // Linear search by name: the first map whose value equals type gives its key, and "" is
    // returned when no name matches. type must be non-null because equals is called on it.
    for (int i = 0; i < mHunyinMap.size(); i++) {
      Map<String, String> tempMap = mHunyinMap.get(i);
      for (String tempKey : tempMap.keySet()) {
        String tempValue = tempMap.get(tempKey);
        if (type.equals(tempValue)) {
          hunyinType = tempKey;
          break;
        }
      }
      // Ends the outer loop once a code is found, since the inner break leaves only the inner
      // loop.
      if (!StringUtils.isEmptyWithNullStr(hunyinType)) {
        break;
      }
    }
    return hunyinType;
  }

  public void setHasDataShowView(List<InquiryBean> inquiryBeans) {

  }

  public void setNoDataView() {

  }

  /**
   * 释放资源，清理视图
   */
  @Override
  public void onDestroyView() {
    // Detaching the cached root lets onCreateView return it into a new container.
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
    // Requires a BaseAppCompatActivity host for the cast, and does nothing once the fragment is no
    // longer added.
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

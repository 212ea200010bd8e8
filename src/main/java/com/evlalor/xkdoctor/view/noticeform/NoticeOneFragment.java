/*
 * Shows and edits the first page of an inpatient notice form: admission department, admission time
 * and outpatient number. onViewCreated builds the time picker, binds the widgets, fills them from
 * the form model returned by NewNoticeFormActivity.getOutNoticeData(), and then attaches
 * listeners. Each edit is written straight into that model. Typing sets the HIS patient id, a
 * picked time sets the admission time, and a department chosen in DeptSearchActivity comes back
 * through onActivityResult with result code 3. The inflated root view is kept across view
 * recreation and detached from its parent in onDestroyView.
 */
package com.evlalor.xkdoctor.view.noticeform;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.model.NoticeFormModel;
import com.evlalor.xkdoctor.model.consult.InquiryBean;
import com.evlalor.xkdoctor.utils.DateUtils;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.utils.ToastUtil;
import com.evlalor.xkdoctor.view.IM.ImgConsult.DeptSearchActivity;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;
import com.evlalor.xkdoctor.view.base.BaseFragment;
import com.evlalor.xkdoctor.view.base.IBaseProgressView;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 住院通知单One
 */

public class NoticeOneFragment extends BaseFragment implements IBaseProgressView,View.OnClickListener {

  /**
   * Root view inflated once and reused; onDestroyView removes it from its parent so onCreateView
   * can return the same instance to a new container.
   */
  private View mView;

  /**
   * Set in initData; every write path below checks it for null and skips the model update when no
   * form was loaded.
   */
  private NoticeFormModel mNoticeFormModel;

  private EditText edit_menzhenhao;
  private TextView tv_yuyueDeptName,tv_yuyueTime;
  private View lay_yuyueDeptName,lay_yuyueTime;//住院科室/住院时间布局

  /**
   * Captured once when the picker is built, in the DateUtils formatDefault2 format, and used as
   * the lower bound for picked admission times.
   */
  private String mCurrentDay;//当前日期
  /**
   * Built in init before any view is bound; onClick shows it only when it is non-null.
   */
  private TimePickerView tv_timePicker;//时间选择器

  /**
   * Packs the model into the arguments under "PassData"; initData takes the model from
   * NewNoticeFormActivity instead.
   */
  public static NoticeOneFragment newInstance(NoticeFormModel data) {
    NoticeOneFragment fragment = new NoticeOneFragment();
    Bundle args = new Bundle();
    args.putParcelable("PassData", data);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflates only on the first call, so a recreated view returns the same widgets and their
    // current text.
    if (mView == null) {
      mView = inflater.inflate(R.layout.fragment_noticeone, container, false);
    }
    return mView;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The order matters: setDefaultDataShowView needs the widgets bound by initView, and the text
    // watcher is added after initData, so filling edit_menzhenhao from the model does not echo
    // back into it.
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
    tv_yuyueDeptName = (TextView) mView.findViewById(R.id.tv_yuyueDeptName);
    lay_yuyueDeptName = mView.findViewById(R.id.lay_yuyueDeptName);
    tv_yuyueTime = (TextView) mView.findViewById(R.id.tv_yuyueTime);
    lay_yuyueTime = mView.findViewById(R.id.lay_yuyueTime);
    edit_menzhenhao = (EditText) mView.findViewById(R.id.edit_menzhenhao);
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
    tv_yuyueDeptName.setText(StringUtils.processNullStr(noticeFormModel.getInPatientDeptName()));//住院科室
    // The time is shown only when it is longer than 16 characters, cut to its first 16. A
    // "yyyy-MM-dd HH:mm:ss" value becomes "yyyy-MM-dd HH:mm". Shorter values leave the label as it
    // was.
    if (!StringUtils.isEmptyWithNullStr(noticeFormModel.getInPatientTime()) && noticeFormModel.getInPatientTime().length() > 16) {
      String temStr = noticeFormModel.getInPatientTime().substring(0, 16);
      tv_yuyueTime.setText(temStr);//住院时间
    }
    edit_menzhenhao.setText(StringUtils.processNullStr(noticeFormModel.getHisPatientId()));//门诊号
  }

  @Override
  public void initListener() {
    lay_yuyueDeptName.setOnClickListener(this);
    lay_yuyueTime.setOnClickListener(this);

    edit_menzhenhao.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // Each keystroke writes the trimmed text into the HIS patient id (outpatient number) field
        // of the shared form; nothing is written when no form was loaded.
        String content = s.toString().trim();
        if (mNoticeFormModel != null) {
          mNoticeFormModel.setHisPatientId(content);
        }
      }
    });
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.lay_yuyueDeptName:
        // Request code 1 is not checked on return; onActivityResult reacts only to result code 3.
        startActivityForResult(new Intent(getActivity(), DeptSearchActivity.class), 1);
        break;

      case R.id.lay_yuyueTime:
        if (tv_timePicker != null) {
          tv_timePicker.show();
        }
        break;
    }
  }

  /**
   * 设置住院科室
   * @param resultDeptCode
   * @param resultDeptName
   */
  public void setInpatientDeptData(String resultDeptCode, String resultDeptName) {
    // Updates only the label; the department code and name are stored in the model by
    // onActivityResult before this is called. The null check covers calls made before initView.
    if (tv_yuyueDeptName != null) {
      tv_yuyueDeptName.setText(resultDeptName);
    }
  }

  private void initPickerData() {
    mCurrentDay = DateUtils.formatDefault2(new Date());//当前日期

    //时间选择器
    Calendar endDate = Calendar.getInstance();

    tv_timePicker = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
      @Override
      public void onTimeSelect(Date date, View v) {//选中事件回调
        // When diffSmall reports the pick as smaller than mCurrentDay, it is kept only if its
        // formatted text equals mCurrentDay exactly; otherwise a toast rejects it. Any other pick
        // is accepted. An accepted pick is shown as formatted and stored with ":00" appended,
        // because the picker has no seconds column, so "HH:mm" becomes "HH:mm:00".
        String time = DateUtils.formatDefault2(date);
        if (!StringUtils.isEmptyWithNullStr(time)) {//日期不为空
          if (DateUtils.diffSmall(time, mCurrentDay, DateUtils.DEFAULT_DATE_FORMAT2)) {
            if (time.equals(mCurrentDay)) {//判断预约日期不能早于当前日期
              tv_yuyueTime.setText(time);
              if (mNoticeFormModel != null) {
                mNoticeFormModel.setInPatientTime(time+":00");
              }
            } else {
              ToastUtil.showMessage("预约日期不能早于当前时间");
            }
          } else {
            tv_yuyueTime.setText(time);
            if (mNoticeFormModel != null) {
              mNoticeFormModel.setInPatientTime(time+":00");
            }
          }
        }
      }
    })
        .setType(new boolean[]{true, true, true, true, true, false})//显示年月日时分
        .setCancelText("取消")//取消按钮文字
        .setSubmitText("确定")//确认按钮文字
        .setContentSize(18)//滚轮文字大小
        .setTitleSize(20)//标题文字大小
        .setTitleText("")//标题文字
        .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
        .isCyclic(false)//是否循环滚动
        .setTitleColor(Color.BLACK)//标题文字颜色
        .setSubmitColor(ContextCompat.getColor(getActivity(), R.color.blue_4785ff))//确定按钮文字颜色
        .setCancelColor(ContextCompat.getColor(getActivity(), R.color.blue_4785ff))//取消按钮文字颜色
        .setTitleBgColor(Color.WHITE)//标题背景颜色
        .setBgColor(Color.WHITE)//滚轮背景颜色
        .setDate(endDate)//默认日期
        .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
        .build();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    LogUtil.e("NoticeOneFragment  onActivityResult");
    if (null != data) {
      String resultDeptName = data.getStringExtra("result");
      switch (resultCode) {
        case 3://搜索页面点击item，返回科室数据
          String resultDeptCode = data.getStringExtra("resultDeptCode");
          if (mNoticeFormModel != null) {
            mNoticeFormModel.setInPatientDeptCode(resultDeptCode);//存入实体类
            mNoticeFormModel.setInPatientDeptName(resultDeptName);//存入实体类
            setInpatientDeptData(resultDeptCode, resultDeptName);//设置住院科室
          }
          break;
      }
    }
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
    // Detaching the cached root lets the next onCreateView attach it to a new container without an
    // already-has-a-parent error.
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
    // The host activity must be a BaseAppCompatActivity or the cast throws; the checks skip the
    // dialog once the fragment is detached.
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

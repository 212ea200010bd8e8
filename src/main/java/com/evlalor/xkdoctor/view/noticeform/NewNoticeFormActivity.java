/*
 * Shows a five-page hospital admission notice form for one inquiry, laid out as a tabbed pager
 * with previous, next and submit buttons. onCreate runs init, initView, initData and initListener
 * in that order. initData fetches the default notice, and the success callback parses it into the
 * static model and builds five fragments from that same model. It then attaches the adapter and
 * replaces each tab with a numbered custom view. Submit is shown only on the last page; it stamps,
 * validates and saves the shared model, and closes the screen once the save succeeds.
 */
package com.evlalor.xkdoctor.view.noticeform;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.org.bjca.sdk.core.utils.JsonUtils;

import com.alibaba.fastjson.JSON;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.adapter.FragmentViewPagerAdapter;
import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.common.localctrl.ConsultCtrl;
import com.evlalor.xkdoctor.common.localctrl.InHospitalNoticeCtrl;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.model.NoticeFormModel;
import com.evlalor.xkdoctor.utils.FastJsonUtil;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.utils.ToastUtil;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;
import com.evlalor.xkdoctor.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 功能描述：新版住院通知单界面
 */
public class NewNoticeFormActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private TabLayout mTabLayout;
    private NoScrollViewPager mViewPager;
    /**
     * Index of the selected page, from 0 to the fragment count minus 1. Both the button handlers
     * and onPageSelected write it, so it stays equal to the pager's current item.
     */
    private int mCurrentPos = 0;
    /**
     * The five titles are added in init, in tab order. getTabView reads them by position, so their
     * order must match the fragments and tabIcons.
     */
    private List<String> mTitleList = new ArrayList<>();
    /**
     * Empty until the default notice loads successfully. Until then size() - 1 is -1, which is why
     * the next-page handler checks for a non-empty list first.
     */
    private ArrayList<Fragment> mFragmentsList = new ArrayList<>();
    private TextView mTv_prePage;
    private TextView mTv_nextPage;
    private TextView mTv_sendReport;

    private View mCommonBack;
    /**
     * Static so that getOutNoticeData can return it without an activity instance. It is null
     * before the first successful fetch and is replaced by each later one.
     */
    private static NoticeFormModel mSetNoticeFormModel;
    /**
     * Read from the intent extra "mInquiryRecId" and written into the model on submit.
     */
    private String mInquiryRecId;
    private NoticeOneFragment mNotice1Fragment;
    private NoticeThreeFragment mNotice3Fragment;
    private NoticeFourFragment mNotice4Fragment;
    /**
     * Hidden and made unclickable while loading. It becomes visible and clickable when the fetch
     * fails, the parse yields null, or the model has no id.
     */
    private TextView mLav_brokenView;
    /**
     * One entry per tab (five in all), read by position in getTabView.
     */
    private int[] tabIcons = {
            R.drawable.selector_tab_notice,
            R.drawable.selector_tab_notice,
            R.drawable.selector_tab_notice,
            R.drawable.selector_tab_notice,
            R.drawable.selector_tab_notice};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_form_new);

        // init must run before the fetch callback can reach setAdapter, because the adapter and
        // getTabView read mTitleList.
        init();
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void init() {
        mTitleList.add("住院信息");
        mTitleList.add("个人信息");
        mTitleList.add("参保信息");
        mTitleList.add("入院信息");
        mTitleList.add("基本信息");
    }

    @Override
    protected void initView() {
        setImmerseLayout();
        setBottomBar();
        mCommonBack = findViewById(R.id.common_back);
        //标题文字
        TextView common_title = findViewById(R.id.common_title);
        common_title.setVisibility(View.VISIBLE);
        common_title.setText("住院通知单");

        mTabLayout = findViewById(R.id.tabLayout);
        mViewPager = findViewById(R.id.viewPager_main);

        mTv_prePage = findViewById(R.id.tv_prePage);
        mTv_prePage.setText("< 上一张");
        mTv_nextPage = findViewById(R.id.tv_nextPage);
        mTv_sendReport = findViewById(R.id.tv_submit);
        mLav_brokenView = findViewById(R.id.tv_brokenView);
    }

    /**
     * Returns the shared model, or null if no fetch has succeeded yet or the last parse gave null.
     */
    public static NoticeFormModel getOutNoticeData() {
        return mSetNoticeFormModel;
    }

    @Override
    protected void initData() {
        mInquiryRecId = getIntent().getStringExtra("mInquiryRecId");
        // With no usable id nothing is fetched, the fragment list stays empty and the pager never
        // gets an adapter.
        if (!StringUtils.isEmptyWithNullStr(mInquiryRecId)) {
            getDefaultApply(mInquiryRecId);
        }
    }

    /**
     * 获取默认的住院通知单
     */
    private void getDefaultApply(String inquiryRecId) {
        showProgressDialog();
        // Reset the error view before each request so that a retry starts from a hidden state.
        mLav_brokenView.setVisibility(View.GONE);
        mLav_brokenView.setClickable(false);

        ConsultCtrl.getDefaultApply(inquiryRecId, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data, String msg, String code) {
                LogUtil.e("--- NewNoticeFormActivity --获取默认的住院申请单 成功，data = " + data);
                dismissProgressDialog();
                // A null parse result falls through to the else branch, which shows the error view
                // instead of the form.
                mSetNoticeFormModel = FastJsonUtil.getObject(data, NoticeFormModel.class);
                if (mSetNoticeFormModel != null) {
                    // All five fragments are built from the same model reference, which is the
                    // object that submit later stamps and sends.
                    mNotice1Fragment = NoticeOneFragment.newInstance(mSetNoticeFormModel);
                    NoticeTwoFragment notice2Fragment = NoticeTwoFragment.newInstance(mSetNoticeFormModel);
                    mNotice3Fragment = NoticeThreeFragment.newInstance(mSetNoticeFormModel);
                    mNotice4Fragment = NoticeFourFragment.newInstance(mSetNoticeFormModel);
                    NoticeFiveFragment notice5Fragment = NoticeFiveFragment.newInstance(mSetNoticeFormModel);
                    mFragmentsList.add(mNotice1Fragment);
                    mFragmentsList.add(notice2Fragment);
                    mFragmentsList.add(mNotice3Fragment);
                    mFragmentsList.add(mNotice4Fragment);
                    mFragmentsList.add(notice5Fragment);

                    // Called only after all five fragments are in the list, because the adapter is
                    // built from that list.
                    setAdapter();

                    // The form is still shown when the id is empty, but the error view and the
                    // "not filled in" toast appear as well.
                    if (StringUtils.isEmptyWithNullStr(mSetNoticeFormModel.getId())){
                        mLav_brokenView.setVisibility(View.VISIBLE);
                        mLav_brokenView.setClickable(true);
                        ToastUtil.showMessage("患者未填写住院登记信息");
                    }


                } else {
                    mLav_brokenView.setVisibility(View.VISIBLE);
                    mLav_brokenView.setClickable(true);
                    ToastUtil.showMessage("患者未填写住院登记信息");
                }
            }

            @Override
            protected void onAPIFailure(String data, String msg, String code) {
                ToastUtil.showMessage(msg);
                dismissProgressDialog();
                LogUtil.e("--- NewNoticeFormActivity --获取默认的住院申请单 失败，msg = " + msg);

                // On failure no fragments are created, so the pager stays empty behind the visible
                // error view.
                mLav_brokenView.setVisibility(View.VISIBLE);
                mLav_brokenView.setClickable(true);
            }
        });
    }

    private void setAdapter() {
        //给ViewPager设置适配器
        FragmentViewPagerAdapter viewpageradapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), mFragmentsList,
                mTitleList);
        // With five pages, a limit of 5 keeps every other page alive, so no fragment is torn down
        // while switching tabs.
        mViewPager.setOffscreenPageLimit(5);
        mViewPager.setAdapter(viewpageradapter);
        // Creates one tab per adapter page. It must come before setupTabIcons, because getTabAt(i)
        // needs those tabs to exist.
        mTabLayout.setupWithViewPager(mViewPager);

        setupTabIcons();
        // mCurrentPos is still 0 here, so "previous" is greyed and "next" is blue.
        setPosView();
    }


    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);
        mTv_prePage.setOnClickListener(this);
        mTv_nextPage.setOnClickListener(this);
        mTv_sendReport.setOnClickListener(this);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mCurrentPos = position;
                // An updatable flag of "1" gives the solid submit background. Any other value
                // gives the faded variant, which matches the submit handler refusing to save.
                if ("1".equals(mSetNoticeFormModel.getUpdatableFlag())) {
                    mTv_sendReport.setBackground(ContextCompat.getDrawable(NewNoticeFormActivity.this,R.drawable.shape_blue_solid5));
                } else {
                    mTv_sendReport.setBackground(ContextCompat.getDrawable(NewNoticeFormActivity.this,R.drawable.shape_blue_solid5_t50));
                }

                // With five fragments the last index is 4, so the submit button appears only on
                // page 4.
                if (mCurrentPos == mFragmentsList.size() - 1) {
                    mTv_sendReport.setVisibility(View.VISIBLE);
                } else {
                    mTv_sendReport.setVisibility(View.GONE);
                }
                setPosView();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 设置位置相关View
     */
    private void setPosView() {
        // Only text colours change here and the buttons stay clickable; the range checks in
        // onClick keep the index in bounds.
        if (mCurrentPos == 0) {//第一页
            //上一张按钮
            mTv_prePage.setTextColor(ContextCompat.getColor(this, R.color.gray_bbbbbb));
            //下一张按钮
            mTv_nextPage.setTextColor(ContextCompat.getColor(this, R.color.blue_4785ff));
        } else {
            //上一张按钮
            mTv_prePage.setTextColor(ContextCompat.getColor(this, R.color.blue_4785ff));
            // Example: at position 4 of 5, "previous" is blue and "next" is grey; at position 2,
            // both are blue.
            if (mCurrentPos == mFragmentsList.size() - 1) {//最后一页
                //下一张按钮
                mTv_nextPage.setTextColor(ContextCompat.getColor(this, R.color.gray_bbbbbb));
            } else {
                //下一张按钮
                mTv_nextPage.setTextColor(ContextCompat.getColor(this, R.color.blue_4785ff));
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_back:
                onBackPressed();
                break;
            case R.id.tv_nextPage://下一张
                // Guards the period before the fetch succeeds, when size() - 1 would be -1.
                if (mFragmentsList != null && mFragmentsList.size() > 0) {
                    // Example: at 3 it moves to 4; at 4 nothing happens.
                    if (mCurrentPos < (mFragmentsList.size() - 1)) {
                        mCurrentPos++;
                        // setCurrentItem also fires onPageSelected, which writes the same index
                        // again and recomputes the submit button state.
                        mViewPager.setCurrentItem(mCurrentPos);
                        setPosView();
                    }
                }
                break;
            case R.id.tv_prePage://上一张
                if (mCurrentPos > 0) {
                    mCurrentPos--;
                    mViewPager.setCurrentItem(mCurrentPos);
                    setPosView();
                }
                break;
            case R.id.tv_submit://提交
                // Enters when the model is null or the updatable flag is "1"; any other flag shows
                // the "already submitted" toast.
                if (mSetNoticeFormModel == null || "1".equals(mSetNoticeFormModel.getUpdatableFlag())) {
                    if (mSetNoticeFormModel != null) {
                        // These three fields are written onto the shared model before validation,
                        // so they stay set even when a check fails.
                        mSetNoticeFormModel.setOrgCode(SConstant.getOrgCode());
                        mSetNoticeFormModel.setInquiryRecId(mInquiryRecId);
                        mSetNoticeFormModel.setCommitType("1");

                        //必录项验证
                        if (checkMustDataOk(mSetNoticeFormModel)) {
                            LogUtil.e("NewNoticeFormActivity  mSetNoticeFormModel= " + mSetNoticeFormModel.toString());

                            // Serialises the model to JSON and parses it back with fastjson. The
                            // result is cast to a Map, which relies on the JSON being an object.
                            Map<String, Object> params = (Map<String, Object>) JSON.parse(JsonUtils.toJson(mSetNoticeFormModel));
                            showProgressDialog();
                            InHospitalNoticeCtrl.saveNotice(params, new BaseApiCallback() {
                                @Override
                                protected void onAPISuccess(String data, String msg, String code) {
                                    ToastUtil.showMessage("保存成功");
                                    LogUtil.e("--- NewNoticeFormActivity 提交保存住院申请单5页 成功,data = " + data);
                                    dismissProgressDialog();
                                    // The activity closes only on success; on failure it stays
                                    // open so the doctor can submit again.
                                    finish();
                                }

                                @Override
                                protected void onAPIFailure(String data, String msg, String code) {
                                    ToastUtil.showMessage(msg);
                                    LogUtil.e("--- NewNoticeFormActivity 提交保存住院申请单5页 失败，msg = " + msg + ",data = " + data + ",code = " + code);
                                    dismissProgressDialog();
                                }
                            });
                        }

                    }
                } else {//不能修改返回
                    ToastUtil.showMessage("您已提交过住院通知单，无法修改");
                }
                break;
            default:
                break;
        }
    }



    /**
     * 验证检查：
     * 必录项验证
     */
    private boolean checkMustDataOk(NoticeFormModel doctorData) {
        //住院科室
        if (StringUtils.isEmptyWithNullStr(doctorData.getInPatientDeptName())) {
            // The checks run in a fixed order and return on the first failure, so exactly one
            // toast names the first missing field.
            ToastUtil.showMessage("住院科室不能为空");
            return false;
        }
        //预约日期
        if (StringUtils.isEmptyWithNullStr(doctorData.getInPatientTime())) {
            ToastUtil.showMessage("预约日期不能为空");
            return false;
        }
        //参保类型
        if (StringUtils.isEmptyWithNullStr(doctorData.getInsuranceType())) {
            ToastUtil.showMessage("参保类型不能为空");
            return false;
        }
        // 只有2和3才需要填合同单位名称
        if ("2".equals(doctorData.getInsuranceTypeCode()) || "3".equals(doctorData.getInsuranceTypeCode())) {
            //合同单位名称
            if (StringUtils.isEmptyWithNullStr(doctorData.getPayWay())) {
                // The contract unit name is required only when the insurance type code is "2" or
                // "3".
                ToastUtil.showMessage("合同单位不能为空");
                return false;
            }
        }

        //是否急诊
        if (StringUtils.isEmptyWithNullStr(doctorData.getEmergencyTreatmentFlag())) {
            ToastUtil.showMessage("是否急诊不能为空");
            return false;
        }
        //抢救实际入院时间（当抢救标志为1时）
        if (!StringUtils.isEmptyWithNullStr(doctorData.getRescueFlag())){
            // The rescue admission time is required only when the rescue flag is exactly "1". An
            // empty flag or any other value skips the check.
            if ("1".equals(doctorData.getRescueFlag())){
                if (StringUtils.isEmptyWithNullStr(doctorData.getRescueTime())) {
                    ToastUtil.showMessage("抢救实际入院时间不能为空");
                    return false;
                }
            }
        }
        //开单科室
        if (StringUtils.isEmptyWithNullStr(doctorData.getApplyDeptName())) {
            ToastUtil.showMessage("开单科室不能为空");
            return false;
        }
        //入院诊断名称
        if (StringUtils.isEmptyWithNullStr(doctorData.getDiagnosisName())) {
            ToastUtil.showMessage("入院诊断名称不能为空");
            return false;
        }
        //是否隔离：为空或为"0"时均不通过
        if (StringUtils.isEmptyWithNullStr(doctorData.getIsolationFlag()) || "0".equals(doctorData.getIsolationFlag())){
            // "0" is rejected just like an empty value, so only a non-empty value other than "0"
            // passes.
            ToastUtil.showMessage("是否隔离不能为空");
            return false;
        }

        //预交金
        if (doctorData.getAdvicePrepayment() > 0) {
            //入院情况
            if (StringUtils.isEmptyWithNullStr(doctorData.getPatAdmCondition())) {
                // The admission condition is checked only when the prepayment is above 0. A
                // prepayment of 0 or less fails with "please enter the prepayment amount",
                // whatever the condition holds.
                ToastUtil.showMessage("入院情况不能为空");
                return false;
            }
        } else {
            ToastUtil.showMessage("请输入预交金额");
            return false;
        }

        //入院途径
        if (StringUtils.isEmptyWithNullStr(doctorData.getInPatientType())) {
            ToastUtil.showMessage("入院途径不能为空");
            return false;
        }

        //转入医疗机构（入院途径编码为3时）
        if ("3".equals(doctorData.getInPatientTypeCode())) {
            // Required only when the admission route code is "3". Any other code skips this field.
            if (StringUtils.isEmptyWithNullStr(doctorData.getApplyPersonMemo())) {
                ToastUtil.showMessage("转入医疗机构不能为空");
                return false;
            }
        }
        // Reached only when every applicable check above has passed.
        return true;
    }

    /**
     * 初始化tab的图标
     */
    private void setupTabIcons() {
        // Builds exactly five tabs. requireNonNull throws if any of tabs 0 to 4 is missing, so
        // this must run after setupWithViewPager.
        View view = getTabView(0);
        TextView textView = view.findViewById(R.id.tv_number);
        textView.setText("1");
        // Hiding the left line on the first tab and the right line on the last one leaves
        // connecting lines only between neighbouring step numbers.
        view.findViewById(R.id.tv_leftLine).setVisibility(View.INVISIBLE);
        Objects.requireNonNull(mTabLayout.getTabAt(0)).setCustomView(view);

        View view_1 = getTabView(1);
        TextView textView_1 = view_1.findViewById(R.id.tv_number);
        textView_1.setText("2");
        Objects.requireNonNull(mTabLayout.getTabAt(1)).setCustomView(view_1);

        View view_2 = getTabView(2);
        TextView textView_2 = view_2.findViewById(R.id.tv_number);
        textView_2.setText("3");
        Objects.requireNonNull(mTabLayout.getTabAt(2)).setCustomView(view_2);

        View view_3 = getTabView(3);
        TextView textView_3 = view_3.findViewById(R.id.tv_number);
        textView_3.setText("4");
        Objects.requireNonNull(mTabLayout.getTabAt(3)).setCustomView(view_3);

        View view_4 = getTabView(4);
        TextView textView_4 = view_4.findViewById(R.id.tv_number);
        textView_4.setText("5");
        view_4.findViewById(R.id.tv_rightLine).setVisibility(View.INVISIBLE);
        Objects.requireNonNull(mTabLayout.getTabAt(4)).setCustomView(view_4);
    }

    /**
     * 获取tab图标View
     */
    public View getTabView(int position) {
        // Inflated with no parent; setCustomView attaches the view to its tab afterwards.
        View view = LayoutInflater.from(this).inflate(R.layout.item_tab_noticepage, null);
        TextView tv = view.findViewById(R.id.tv_TabTitle);
        // The position must be between 0 and 4; anything else is out of range for both mTitleList
        // and tabIcons.
        tv.setText(mTitleList.get(position));
        ImageView img = view.findViewById(R.id.img_Tab);
        img.setImageResource(tabIcons[position]);
        return view;
    }
}

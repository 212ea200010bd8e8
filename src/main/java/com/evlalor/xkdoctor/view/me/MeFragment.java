/*
 * Shows the signed-in staff member's profile, fan count and a set of entry rows that each open
 * another screen. MePresenter does the loading; it is attached to this fragment as its IMeView and
 * answers through setStaffInfoView, setNoStaffInfo and setMyFansNum, which fill the views.
 * onLazyLoad binds views, starts the first load, wires clicks and registers for EventBus
 * login-change events. Each such event, and each onResume after the first staff-info answer, asks
 * the presenter to load again.
 */
package com.evlalor.xkdoctor.view.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evlalor.xkdoctor.CustomSetIpTestActivity;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.aop.SingleClick;
import com.evlalor.xkdoctor.config.GlideConfig;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.constant.SState;
import com.evlalor.xkdoctor.event.LoginStatusChangeEvent;
import com.evlalor.xkdoctor.model.me.OrgInfoBean;
import com.evlalor.xkdoctor.model.me.StaffModel;
import com.evlalor.xkdoctor.presenter.MePresenter;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.MyIntentUtil;
import com.evlalor.xkdoctor.utils.NetUtils;
import com.evlalor.xkdoctor.utils.SPUtils;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.view.IM.histroy.MyOrderActivity;
import com.evlalor.xkdoctor.view.IView.IMeView;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;
import com.evlalor.xkdoctor.view.base.BaseFragment;
import com.evlalor.xkdoctor.view.billing.BillingRecordMainActivity;
import com.evlalor.xkdoctor.view.serviceManage.NewServiceManageActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * ClassName MeFragment
 * <p>个人中心界面</p>
 */
public class MeFragment extends BaseFragment implements IMeView, View.OnClickListener {
    /**
     * Inflated root, kept across view recreation: onCreateView inflates only while it is null, and
     * onDestroyView unhooks it from its parent so the same instance can be returned again.
     */
    private View mView;
    private MePresenter mPresenter;
    private RelativeLayout lay_edu;
    private ImageView iv_qrCode, mImg_headview;
    private TextView tv_fans, mTv_doctorName, mTv_position, mTv_hospital, mTv_phoneName,mTv_libName;
    private View mLay_setting, mLay_EditIntroduce, mLay_shanchang, mLay_Billing, mLay_Myorder ,mLay_serviceManage, mLay_chufang,mLay_customIpSet,mLay_H5Test;
    private StaffModel mStaffModel;
    /**
     * Stays true until the presenter first answers with staff info, or reports that there is none.
     * Until then onResume skips its reload, so the first resume does not repeat the request
     * already made by onLazyLoad.
     */
    private boolean isFirstLoad = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fresh presenter is created and attached on every onCreateView call, even when the
        // cached mView is reused.
        mPresenter = new MePresenter();
        mPresenter.attachView(this);
        mPresenter.setContext(getActivity());
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_me, container, false);
        }
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onLazyLoad() {
        // Order matters: initView must fill the view fields before initData's callbacks write to
        // them and before initListener sets click handlers on them.
        init();
        initView();
        initData();
        initListener();
        // The check keeps a second lazy load from registering twice. Because the subscriber is
        // sticky, registering at once delivers any LoginStatusChangeEvent posted earlier.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Before the first staff-info callback, the lazy load's own request is still in flight, so
        // no reload is made here.
        if(isFirstLoad){
            return;
        }
        LogUtil.e("---MeFragment --onResume---getUserInfo");
        initData();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        LogUtil.e("---MeFragment --onVisible---getUserInfo");
    }

    @Override
    public void init() {

    }

    @Override
    public void initView() {
        lay_edu = (RelativeLayout) mView.findViewById(R.id.lay_edu);
        iv_qrCode = (ImageView) mView.findViewById(R.id.iv_qrCode);
        tv_fans = (TextView) mView.findViewById(R.id.tv_fans);
        mImg_headview =  mView.findViewById(R.id.img_headview);
        mTv_doctorName = mView.findViewById(R.id.tv_doctorName);
        mTv_position = mView.findViewById(R.id.tv_position);
        mTv_hospital = mView.findViewById(R.id.tv_hospital);
        mTv_phoneName = mView.findViewById(R.id.tv_phoneName);
        mLay_setting =  mView.findViewById(R.id.lay_setting);
        mLay_EditIntroduce =  mView.findViewById(R.id.lay_EditIntroduce);
        mLay_shanchang =  mView.findViewById(R.id.lay_shanchang);
        mLay_Billing = mView.findViewById(R.id.lay_Billing);
        mLay_Myorder = mView.findViewById(R.id.lay_Myorder);
        mLay_serviceManage = mView.findViewById(R.id.lay_serviceManage);
        mLay_chufang = mView.findViewById(R.id.lay_chufang);
        mTv_libName = mView.findViewById(R.id.tv_libName);
        mLay_customIpSet = mView.findViewById(R.id.lay_customIpSet);
        mLay_H5Test = mView.findViewById(R.id.lay_H5Test);
        // Only debug builds show the library label and the IP-setting and H5-test rows; other
        // builds hide all three.
        if(SState.isDebug){
            mLay_customIpSet.setVisibility(View.VISIBLE);
            mTv_libName.setVisibility(View.VISIBLE);
            mLay_H5Test.setVisibility(View.VISIBLE);

            // Reads the saved library status, defaulting to "0", and also stores it in the shared
            // SConstant.LibStatus field.
            SConstant.LibStatus = (String) SPUtils.get(getActivity(), SConstant.Key_Connect_Lib, SConstant.Key_Connect_Lib, "0");

            switch (SConstant.LibStatus){
                case "1":
                    mTv_libName.setText("正式库");
                    break;
                case "2":
                    mTv_libName.setText("测试库");
                    break;
                case "3":
                    mTv_libName.setText("开发库");
                    break;
                // Any other value, such as the default "0", hides the IP and H5 rows. tv_libName
                // stays visible but gets no text.
                default:
                    mLay_customIpSet.setVisibility(View.GONE);
                    mLay_H5Test.setVisibility(View.GONE);
                    break;
            }
        }else{
            mLay_customIpSet.setVisibility(View.GONE);
            mTv_libName.setVisibility(View.GONE);
            mLay_H5Test.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        // Both calls return their results later, through setStaffInfoView/setNoStaffInfo and
        // setMyFansNum.
        mPresenter.getStaffInfo();//获取用户信息
        mPresenter.getMyFansNum();//获取我的粉丝数量
    }

    @Override
    public void setStaffInfoView(StaffModel staffModel) {
        // The first answer of either kind arms onResume to reload from now on.
        isFirstLoad = false;
        if (staffModel != null) {
            setLoginView(staffModel);
        } else {
            setNoLoginView();
        }
    }

    @Override
    public void setNoStaffInfo() {
        isFirstLoad = false;
        setNoLoginView();
    }

    @Override
    public void setMyFansNum(String fansNum) {
        // An empty or null-like value leaves the previously shown count in place.
        if (!StringUtils.isEmptyWithNullStr(fansNum))
            tv_fans.setText(fansNum);
    }

    /**
     * Keeps the model and fills name, title and hospital. A missing value becomes "" so that old
     * text is cleared.
     */
    private void setLoginView(StaffModel staffModel) {
        this.mStaffModel = staffModel;
        mTv_doctorName.setText(StringUtils.isEmpty(mStaffModel.getStaffName()) ? "" :mStaffModel.getStaffName()); //姓名
        mTv_position.setText(StringUtils.isEmpty(mStaffModel.getTitleName()) ? "" : mStaffModel.getTitleName());   //职称
        OrgInfoBean orgInfoBean = mStaffModel.getOrgInfo();//科室/医院信息
        if (orgInfoBean != null) {
            mTv_hospital.setText(StringUtils.isEmpty(orgInfoBean.getOrgName()) ? "" : orgInfoBean.getOrgName()); //所在医院
        } else {
            mTv_hospital.setText(""); //所在医院
        }

        String mobile = mStaffModel.getMobile();  //获得电话，并隐藏中间四位
        // Only numbers longer than 10 characters are masked. For example, "13812345678" becomes
        // "138****5678". A 12-digit value has only its first 11 digits matched: "138123456789"
        // becomes "138****56789". Shorter numbers leave the phone view unchanged.
        if (!StringUtils.isEmpty(mobile) && mobile.length() > 10) {
            String blurMobile = mobile.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            mTv_phoneName.setText(blurMobile); //电话

        }

        // Glide needs the host activity. When the fragment has none, the avatar is left as it is.
        if(getActivity()!=null) {
            if (StringUtils.isEmpty(mStaffModel.getPhoto())){
                Glide.with(getActivity()).load(R.drawable.defalut_doctorheadview).apply(GlideConfig.getOptionsWithCircleTransform(getActivity())).into(mImg_headview);
            }
            else{
                // The photo value goes through NetUtils.Judgeurl with SConstant.Internet_HOST
                // before loading, and the result is cropped to a circle like the default image.
                Glide.with(getActivity()).load(NetUtils.Judgeurl(mStaffModel.getPhoto(), SConstant.Internet_HOST)).apply(GlideConfig.getOptionsWithCircleTransform(getActivity())).into(mImg_headview);
            }
        }
    }

    /**
     * Clears the profile fields and shows the default avatar. The fan count is not reset here.
     */
    private void setNoLoginView() {
        mTv_doctorName.setText("当前未登录");
        mTv_position.setText("");
        mTv_hospital.setText("");
        mTv_phoneName.setText(""); //电话
        if(getActivity()!=null)
        Glide.with(getActivity()).load(R.drawable.defalut_doctorheadview).apply(GlideConfig.getOptionsWithCircleTransform(getActivity())).into(mImg_headview);
    }

    @Override
    public void initListener() {
        // Every clickable view uses this fragment as its listener, so every tap is routed to
        // onClick.
        lay_edu.setOnClickListener(this);
        iv_qrCode.setOnClickListener(this);
        mLay_setting.setOnClickListener(this);
        mLay_Billing.setOnClickListener(this);
        mLay_Myorder.setOnClickListener(this);
        mLay_shanchang.setOnClickListener(this);
        mLay_EditIntroduce.setOnClickListener(this);
        mLay_serviceManage.setOnClickListener(this);
        mLay_customIpSet.setOnClickListener(this);
        mLay_H5Test.setOnClickListener(this);
        mLay_chufang.setOnClickListener(this);
        tv_fans.setOnClickListener(this);
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        // Each case opens one screen, chosen by the tapped view's id. Ids with no case do nothing.
        switch (v.getId()) {
            case R.id.lay_edu:
                // Opens the web screen with the URL from MyIntentUtil.getYuanchengjiaoyu().
                MyIntentUtil.WebActivity(getActivity(), MyIntentUtil.getYuanchengjiaoyu(),true);
                break;
            case R.id.iv_qrCode:
                Intent intent = new Intent(getActivity(), ShareActivity.class);
                startActivity(intent);
                break;
            case R.id.lay_setting:
                Intent intent2 = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent2);
                break;
            case R.id.lay_Billing:
                startActivity(new Intent(getActivity(), BillingRecordMainActivity.class));
                break;
            case R.id.lay_EditIntroduce:
                startActivity(new Intent(getActivity(), EditIntroduceActivity.class));
                break;
            //我的订单
            case R.id.lay_Myorder:
                startActivity(new Intent(getActivity(), MyOrderActivity.class));
                break;
            case R.id.lay_shanchang:
                startActivity(new Intent(getActivity(), ExpertDiseaseActivity.class));
                break;
            case R.id.lay_serviceManage:
                startActivity(new Intent(getActivity(), NewServiceManageActivity.class));
                break;
            case R.id.tv_fans://我的粉丝
                startActivity(new Intent(getActivity(), MyFansListActivity.class));
                break;
            case R.id.lay_customIpSet://设置IP地址
                startActivity(new Intent(getActivity(), CustomSetIpTestActivity.class));
                break;
            case R.id.lay_H5Test:
                startActivity(new Intent(getActivity(), WebTestActivity.class));
                break;
            case R.id.lay_chufang:
                startActivity(new Intent(getActivity(), PrescribeManageActivity.class));
                break;
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // The presenter is released only when the fragment detaches. A later onCreateView attaches
        // a new one.
        mPresenter.detachView();
    }

    @Override
    public void onDestroyView() {
        // Removing the cached root from its old parent lets onCreateView return it again without
        // the view already having a parent.
        if (null != mView) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (null != parent) {
                parent.removeView(mView);
            }
        }
        // Unregistering here pairs with the registration in onLazyLoad, which runs again for the
        // next view.
        if(EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void showProgress() {
        // Only shown while the fragment has a host and is added. The cast assumes that host is a
        // BaseAppCompatActivity.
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

    @Subscribe(sticky = true)
    public void onEventMainThread(LoginStatusChangeEvent loginEvent) {
        LogUtil.e("---MeFragment -- 收到登录成功/退出event通知--刷新数据");
        // The null check skips the reload if no presenter has been created yet.
        if(mPresenter!=null)
        initData();
        // Removing the sticky event stops the same event from being delivered again on the next
        // registration.
        EventBus.getDefault().removeStickyEvent(loginEvent);
    }

}

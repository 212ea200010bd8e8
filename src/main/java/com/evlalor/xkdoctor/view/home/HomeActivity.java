package com.evlalor.xkdoctor.view.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.example.myim.ImSingleBean;
import com.example.mylibraryslow.SlowSingleBean;
import com.example.mylibraryslow.SlowinitBean;
import com.example.mylibraryslow.modlebean.XmImBean;
import com.evlalor.xkdoctor.MyApplication;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.adapter.FragmentViewPagerAdapter;
import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.common.BaseApiNoValidCallback;
import com.evlalor.xkdoctor.common.localctrl.HomeCtrl;
import com.evlalor.xkdoctor.common.localctrl.IMCtrl;
import com.evlalor.xkdoctor.config.CommonMethod;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.event.AllUnreadMsgCenterCountEvent;
import com.evlalor.xkdoctor.event.HasChangeIMDataStatusEvent;
import com.evlalor.xkdoctor.event.LoginStatusChangeEvent;
import com.evlalor.xkdoctor.event.OrderNewChangeEvent;
import com.evlalor.xkdoctor.event.ReceiverMsgEvent;
import com.evlalor.xkdoctor.event.RefleshMsgcenterListEvent;
import com.evlalor.xkdoctor.event.VideoOrderSuccessEvent;
import com.evlalor.xkdoctor.model.ContentModel;
import com.evlalor.xkdoctor.model.im.ChronicInquiryByDoctorModel;
import com.evlalor.xkdoctor.model.me.OrgInfoBean;
import com.evlalor.xkdoctor.model.me.StaffModel;
import com.evlalor.xkdoctor.model.message.MsgReceiverBean;
import com.evlalor.xkdoctor.presenter.HomePresenter;
import com.evlalor.xkdoctor.utils.AndroidWorkaround;
import com.evlalor.xkdoctor.utils.AppSPUtils;
import com.evlalor.xkdoctor.utils.FastJsonUtil;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.MyAppUtil;
import com.evlalor.xkdoctor.utils.MySpManger;
import com.evlalor.xkdoctor.utils.NewbieGuide;
import com.evlalor.xkdoctor.utils.NotificationUtil;
import com.evlalor.xkdoctor.utils.PermissionUtil;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.utils.ToastUtil;
import com.evlalor.xkdoctor.view.IM.ImgConsult.ContinuationMainTabActivity;
import com.evlalor.xkdoctor.view.IM.ImgConsult.ImgConsultMainActivity;
import com.evlalor.xkdoctor.view.IM.ImgConsult.SingleChatActivity;
import com.evlalor.xkdoctor.view.IM.hotClinics.HotClinicsActivity;
import com.evlalor.xkdoctor.view.IM.hotClinics.OnlineClinicsActivity;
import com.evlalor.xkdoctor.view.IView.IMainView;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;
import com.evlalor.xkdoctor.view.me.MeFragment;
import com.evlalor.xkdoctor.view.message.MsgCenterListFragment;
import com.evlalor.xkdoctor.view.video.VideoConsultActivity;
import com.evlalor.xkdoctor.widget.CustomDialog;
import com.evlalor.xkdoctor.widget.NoScrollViewPager;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 主界面（最底下选项卡对应界面）
 */


public class HomeActivity extends BaseAppCompatActivity implements IMainView {
    private NoScrollViewPager mViewPager;
    private HomePresenter mPresenter;
    private HomeFragment mHomeFragment;
    private List<Fragment> mFragmentsList = new ArrayList<>();
    private List<String> mTitleList = new ArrayList<>();
    private int[] tabIcons = {R.drawable.selector_tab1, R.drawable.selector_tab2,
            R.drawable.selector_tab3};

    private TabLayout mTabLayout;
    private Timer mTimer;
    private TextView mTabUnread_consult;
    private long exitTime; //启动第一次按下的时间

    private int mAllUnreadMsgCenterCount = 0;//待服务是否有订单的通知
    private int mUnreadIMMsg = 0;//Im消息 是否有未读

    private static String mPermissionDescribe = "存储";

    private MultiplePermissionsListener permissionsListener = new MultiplePermissionsListener() {
        @Override
        public void onPermissionsChecked(MultiplePermissionsReport report) {
            if (report.areAllPermissionsGranted()) {
                HomePresenter.toPullNewUnreadImMsg(null);
            }
        }

        @Override
        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
            LogUtil.e("onPermissionRationale", "无授权&&非第一次授权&&非勾选“不再提醒” 时会打开。");
            PermissionUtil.onPermissionRationaleShouldBeShown(HomeActivity.this, token,
                    "应用需要" + mPermissionDescribe + "权限,请开启");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        init();
        initView();
        initData();
        initListener();
        initSlowSdk();//opensdk 初始化开方 - 慢病
        showOpenNotification();//未开启时 弹出弹框提醒跳转去开启
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        LogUtil.e("----触发了 --- HomeActivity --onNewIntent------ dealWithNotificationMsg");
        dealWithNotificationMsg(intent);
    }

    @Override
    protected void init() {
        mPresenter = new HomePresenter();
        mPresenter.attachView(this);
        mPresenter.setContext(this);
        setTimeTicker();//定时发送心跳
        mHomeFragment = new HomeFragment();
        mFragmentsList.add(mHomeFragment);
        mFragmentsList.add(new MsgCenterListFragment());
        mFragmentsList.add(new MeFragment());
        mTitleList.add("首页");
        mTitleList.add("消息");
        mTitleList.add("我");
        SConstant.MainProjectHomeActvityClassName = this.getLocalClassName();
    }

    @Override
    protected void initView() {
        // 适配问题
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }
        setImmerseLayout();
        mTabLayout = findViewById(R.id.tabLayout);
        mViewPager = findViewById(R.id.viewPager_main);
        FragmentViewPagerAdapter mAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), mFragmentsList, mTitleList);
        mViewPager.setOffscreenPageLimit(2);//预加载
        mViewPager.setAdapter(mAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void initData() {
        setupTabIcons();
        //首次获取信鸽透传数据 -----------------------
        HomePresenter.toPullNewUnreadImMsg(null);

        setFunctionGuide();

        boolean isNeedUpdatePassword = getIntent().getBooleanExtra("isNeedUpdatePassword_key", false);
        if (isNeedUpdatePassword) {
            CommonMethod.showPwd(this);
        }
        IMCtrl.getConfigContent(new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data, String msg, String code) {
                LogUtil.e("ddd-:" + data);
                ContentModel contentModel = FastJsonUtil.getObject(data, ContentModel.class);
                if (contentModel != null) {
                    String remind = MySpManger.getRemind(HomeActivity.this);
                    if (StringUtils.isEmptyWithNullStr(remind)) {
                        //不存在值
                        showRemind(contentModel.getContent());
                    } else {
                        if (!remind.equals(contentModel.getContent())) {
                            //内容有变化
                            showRemind(contentModel.getContent());
                        }
                    }

                }
            }

            @Override
            protected void onAPIFailure(String errCode, String msg, String httpCode) {
                ToastUtil.showMessage(msg);
            }
        });
    }

    private void initSlowSdk() {
        final StaffModel staffModel = MySpManger.getStaffInfoModel(this);
        if (staffModel != null) {
            // 设置基本信息
            String mFavAreaCode = "";
            OrgInfoBean orgInfo = staffModel.getOrgInfo();
            if (orgInfo != null) {
                if (!StringUtils.isEmptyWithNullStr(orgInfo.getAreaCode())) {
                    mFavAreaCode = orgInfo.getAreaCode();
                }
            }
            SlowinitBean.getInstance().setSlowinitBean(Integer.parseInt(SConstant.LibStatus),
                    "YOUR_APP_ID", "YOUR_APP_KEY", "YOUR_APP_SECRET", "YOUR_ABILITY_KEY",
                    "https://p-gateway.example", "https://test-gateway.example", "https://dev-gateway.example",
                    "https://new-doctor.example/#",
                    "https://test-doctor.example/#",
                    "http://dev-doctor.example/#",
                    "https://chronic.example/api/",
                    "https://demo-chronic-web.example/api/",
                    "http://dev-chronic.example/api/", "",
                    staffModel.getUserId(), AppSPUtils.getCurrentUID(), staffModel.getStaffName(),
                    staffModel.getPhoto(),
                    staffModel.getIdCard(), staffModel.getMobile(), mFavAreaCode);
            // 初始化 IM，成功后查询未读消息
            final String tokenInPath = "/familysign-ms/uims/client/token";
            ImSingleBean.getInstance().init(this, SlowinitBean.getInstance().getUserIndexId(),
                    SlowinitBean.getInstance().getCommonSession(), "YOUR_IM_APP_KEY",
                    SlowinitBean.getInstance().getUserProdCode(), 1,
                    SConstant.Internet_HOST,
                    tokenInPath, new ImSingleBean.ImDataCallbackInterface() {
                        @Override
                        public void success(String mtoken) {
                            try {
                                //成功后 查询未读信息
                                ImSingleBean.getInstance().getUnReadMsgByUserIndexId("YOUR_IM_APP_KEY", SlowinitBean.getInstance().getUserProdCode(), SlowinitBean.getInstance().getUserIndexId(),
                                        new ImSingleBean.ImDataCallbackInterface() {

                                            @Override
                                            public void success(String mDataJson) {
                                                LogUtil.e("SlowLogin_smInterface init success -- getUnReadMsgByUserIndexId -- success: ", mDataJson);
                                            }

                                            @Override
                                            public void fail(String error) {
                                                LogUtil.e("SlowLogin_smInterface init success -- getUnReadMsgByUserIndexId -- fail: ", error);
                                            }
                                        });
                            } catch (Exception e) {
                                LogUtil.e("SlowLogin_smInterface init Exception: ", mtoken);
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void fail(String error) {
                            LogUtil.e("SlowLogin_smInterface init fail: ", error);
                        }
                    });
            final SlowSingleBean.SlowLogin_smInterface mSlowLogin_smInterface = new SlowSingleBean.SlowLogin_smInterface() {
                @Override
                public void SlowLogin_smInterface(String data) {
                }
            };
            SlowSingleBean.getInstance().initslowDoctort_sm(this, mSlowLogin_smInterface);
            SlowinitBean.getInstance().setSlowimType(1);
            SlowSingleBean.getInstance().setShowMenuType(1);
            //慢病模块退出登录、登录失效(40004)：同强制下线，注销并回到登录页
            SlowSingleBean.getInstance().mtokenInterface = new SlowSingleBean.TokenInterface() {
                @Override
                public void TokenInterface(String code, String msg) {
                    CommonMethod.LogoutNoToast(MyApplication.getInstance().currentActivity(), true, false);
                }
            };
            SlowSingleBean.getInstance().setSendMsgInterface(new SlowSingleBean.SendMsgInterface() {
                @Override
                public void SendMsgInterface(XmImBean mXmImBean) {
                    if (mXmImBean != null) {
                        String sfz = mXmImBean.patientIdCard;
                        if (!StringUtils.isEmptyWithNullStr(sfz)) {
                            //拿到身份证去创建 InquiryRecId
                            IMCtrl.createChronicInquiryByDoctor(mXmImBean.patientName, sfz,
                                    new BaseApiCallback() {
                                        @Override
                                        protected void onAPISuccess(String data, String msg, String code) {
                                            LogUtil.e("---HomeActivity createChronicInquiryByDoctor 根据患者的姓名和身份证号去创建慢病相关的InquiryRecId号 成功 -- data = " + data);
                                            //解析
                                            ChronicInquiryByDoctorModel chronicInquiryByDoctorModel = FastJsonUtil.getObject(data, ChronicInquiryByDoctorModel.class);
                                            if (chronicInquiryByDoctorModel != null
                                                    && !StringUtils.isEmptyWithNullStr(chronicInquiryByDoctorModel.getId())) {
                                                Intent intent = new Intent(HomeActivity.this, SingleChatActivity.class);
                                                intent.putExtra("defaultIntentKey", chronicInquiryByDoctorModel.getId());
                                                HomeActivity.this.startActivity(intent);
                                            }


                                        }

                                        //"1100" 时同样解析返回的记录并跳转
                                        @Override
                                        protected void onAPIFailure(String data, String msg, String code) {
                                            if ("1100".equals(code)) {
                                                //处理跳转
                                                ChronicInquiryByDoctorModel chronicInquiryByDoctorModel = FastJsonUtil.getObject(data, ChronicInquiryByDoctorModel.class);
                                                if (chronicInquiryByDoctorModel != null
                                                        && !StringUtils.isEmptyWithNullStr(chronicInquiryByDoctorModel.getId())) {

                                                    Intent intent = new Intent(HomeActivity.this, SingleChatActivity.class);
                                                    intent.putExtra("defaultIntentKey", chronicInquiryByDoctorModel.getId());
                                                    HomeActivity.this.startActivity(intent);
                                                }

                                            } else {
                                                ToastUtil.showMessage(msg);
                                            }
                                        }
                                    });
                        }
                    }
                }
            });
        }
    }

    private void showRemind(String content) {
        if (!StringUtils.isEmptyWithNullStr(content)) {
            final CustomDialog customDialog = new CustomDialog(HomeActivity.this, "温馨提示", content,
                    "我知道了", "不再提醒", false, false);
            customDialog.show();
            customDialog.setCancelable(false);
            customDialog.setCanceledOnTouchOutside(false);
            customDialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
                @Override
                public void doConfirm() {
                    if (customDialog != null) {
                        customDialog.dismiss();
                        MySpManger.removeRemind(HomeActivity.this);
                    }
                }

                @Override
                public void doCancel() {
                    if (customDialog != null) {
                        customDialog.dismiss();
                        MySpManger.saveRemind(HomeActivity.this, content);
                    }
                }
            });
        }
    }

    @Override
    protected void initListener() {
        Objects.requireNonNull(mTabLayout.getTabAt(0)).select();
        LogUtil.e("initListener", "createGetReceiveMsg");
        mPresenter.checkTImLoginStatus();
        mPresenter.attachObserver();
        dealWithNotificationMsg(getIntent());
    }


    private void setupTabIcons() {
        Objects.requireNonNull(mTabLayout.getTabAt(0)).setCustomView(getTabView(0));
        View inflate_tab2 = getTabView(1);
        mTabUnread_consult = (TextView) inflate_tab2.findViewById(R.id.tv_unreadView);
        Objects.requireNonNull(mTabLayout.getTabAt(1)).setCustomView(inflate_tab2);
        View inflate_tab4 = getTabView(2);
        Objects.requireNonNull(mTabLayout.getTabAt(2)).setCustomView(inflate_tab4);
    }


    public View getTabView(int position) {
        View v = LayoutInflater.from(this).inflate(R.layout.listitem_tab, null);
        TextView tv = (TextView) v.findViewById(R.id.tv_TabTitle);
        tv.setText(mTitleList.get(position));
        ImageView img = (ImageView) v.findViewById(R.id.img_Tab);
        img.setImageResource(tabIcons[position]);
        return v;
    }

    public HomePresenter getPresenter() {
        if (mPresenter != null) {
            return mPresenter;
        } else {
            return null;
        }
    }

    /**
     * @param count 消息中心的未读数
     */
    public void setTabUnreadView(int count) {
        mAllUnreadMsgCenterCount = count;
        mUnreadIMMsg = mPresenter.getHasUnreadData();//IM 未读数
        final int totalCount = mAllUnreadMsgCenterCount + mUnreadIMMsg;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (totalCount > 0) {
                    mTabUnread_consult.setVisibility(View.VISIBLE);
                    if (totalCount > 99) {
                        mTabUnread_consult.setText("99+");
                    } else {
                        mTabUnread_consult.setText(String.valueOf(totalCount));
                    }
                } else {
                    mTabUnread_consult.setText("");
                    mTabUnread_consult.setVisibility(View.INVISIBLE);
                }
            }
        });

    }


    private void setFunctionGuide() {
        View view1 = findViewById(R.id.img_menu1);
        View view2 = findViewById(R.id.img_menucontinue);
        /*
         * 透明度动画
         */
        Animation enterAnimation = new AlphaAnimation(0f, 1f);
        enterAnimation.setDuration(160);
        enterAnimation.setFillAfter(true);

        Animation exitAnimation = new AlphaAnimation(1f, 0f);
        exitAnimation.setDuration(160);
        exitAnimation.setFillAfter(true);

        NewbieGuide.with(this)//传入activity
                .setLabel("page")//设置引导层标示区分多个引导层
                .alwaysShow(false)//总是显示，调试时可以打开
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(view1, HighLight.Shape.ROUND_RECTANGLE, 15)
                        .setLayoutRes(R.layout.item_usage_one_guide)
                        .setEverywhereCancelable(true)//点击任意位置跳转到下一页
                        .setEnterAnimation(enterAnimation) //进入动画
                        .setExitAnimation(exitAnimation) //退出动画
                )
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(view2, HighLight.Shape.ROUND_RECTANGLE, 15)
                        .setLayoutRes(R.layout.item_usage_two_guide)
                        .setEverywhereCancelable(true)//点击任意位置跳转到下一页
                        .setEnterAnimation(enterAnimation) //进入动画
                        .setExitAnimation(exitAnimation) //退出动画
                )
                .show();
    }


    /**
     * 通知栏 点击后处理
     *
     * @param intent
     */
    private void dealWithNotificationMsg(Intent intent) {
        if (intent == null) {
            return;
        }
        if (intent.getExtras() != null) {
            String sessionId = intent.getExtras().getString("sessionId_key");
            String classify = intent.getExtras().getString("classify_key");
            String customContent = intent.getExtras().getString("customContent");//信鸽
            if (StringUtils.isEmpty(customContent)) {
                return;
            }
            LogUtil.e("-----HomeActivity ----- 收到腾讯云 通知栏点击传递的customContent消息内容：" + customContent);
            //获取信鸽透传的消息内容
            JSONObject jsonObject = JSON.parseObject(customContent);

            for (String string : jsonObject.keySet()) {
                if ("customData".equals(string)) {
                    //--------101（可抢）---- 后处理跳转的逻辑 ---------
                    String customData = jsonObject.getString(string);
                    if (StringUtils.isEmpty(customData)) {
                        continue;
                    }
                    MsgReceiverBean msgReceiverBean = FastJsonUtil.getObject(customData, MsgReceiverBean.class);
                    if (msgReceiverBean == null || StringUtils.isEmpty(msgReceiverBean.getType())) {
                        continue;
                    }
                    String type = msgReceiverBean.getType();
                    switch (type) {
                        case "111":
                            //急速问诊
                            Activity currentActivity111 = MyApplication.getInstance().currentActivity();
                            Intent intent111 = new Intent(currentActivity111, ContinuationMainTabActivity.class);
                            startActivity(intent111);
                            EventBus.getDefault().postSticky(new OrderNewChangeEvent(true));
                            break;
                        case "101":
                            //图文问诊
                        case "102":
                            //去(今日/待服务)订单列表
                            Activity currentActivity = MyApplication.getInstance().currentActivity();
                            Intent intent101 = new Intent(currentActivity, ImgConsultMainActivity.class);
                            startActivity(intent101);
                            EventBus.getDefault().postSticky(new OrderNewChangeEvent(true));
                            break;
                        case "103":
                            //需回复的医生
                            if (mHomeFragment != null && mViewPager != null) {
                                mViewPager.setCurrentItem(0);
                                mHomeFragment.initData();
                            }

                            break;
                        case "301":
                        case "303":
                            //视频问诊
                            Activity activity303 = MyApplication.getInstance().currentActivity();
                            Intent intent303 = new Intent(activity303, VideoConsultActivity.class);
                            startActivity(intent303);
                            break;
                        case "601":
                            //去专科门诊
                            Activity activity6 = MyApplication.getInstance().currentActivity();
                            Intent intent6 = new Intent(activity6, HotClinicsActivity.class);
                            startActivity(intent6);
                            break;
                        case "801":
                            //去预约辅助诊断
                            Activity activity8 = MyApplication.getInstance().currentActivity();
                            Intent intent8 = new Intent(activity8, OnlineClinicsActivity.class);
                            startActivity(intent8);

                            break;
                        default:
                            //去首页
                            Activity activity9 = MyApplication.getInstance().currentActivity();
                            Intent intent9 = new Intent(activity9, HomeActivity.class);
                            startActivity(intent9);
                            break;
                    }


                } else {
                    //跳转-聊天页面
                    if (!StringUtils.isEmptyWithNullStr(sessionId) && ("IM_PATIENT_STAFF_RLAT".equals(classify) || "IM_INQUIRY".equals(classify) || "IM_INPATIENT".equals(classify) || "IM_CONSULTATION".equals(classify))) {
                        Intent intent1 = new Intent(this, SingleChatActivity.class);
                        intent1.putExtra("defaultIntentKey", sessionId);//msgId
                        if ("IM_PATIENT_STAFF_RLAT".equals(classify)) {
                            intent1.putExtra("ManageId", sessionId);//目前两个都一样
                        }
                        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent1);
                    }
                }
            }

        }
    }

    private void setTimeTicker() {
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = 0;
                mHandler.sendMessage(msg);
            }
        }, 0, 30000L);//30秒-1次
    }


    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    //会定时去检查一下 当前activity 有没在最前面
                    if (MyAppUtil.isActivityRun(MyApplication.getContext(), HomeActivity.class.getName())) {
                        //心跳接口
                        HomeCtrl.triggerHeartbeat(new BaseApiNoValidCallback() {
                            @Override
                            protected void onAPISuccess(String data, String msg, String code) {

                            }

                            @Override
                            protected void onAPIFailure(String errCode, String msg, String data) {

                            }
                        });
                    }

                    break;
            }
        }
    };


    private void showOpenNotification() {
        if (!NotificationUtil.checkIsOpenSysNotification()) {
            //去弹窗提示 去系统设置界面开通
            final CustomDialog customDialog = new CustomDialog(HomeActivity.this, "", "您还未开启推送通知，推荐您使用推送通知，重要消息不遗漏",
                    "去开启", "取消", false, false);
            customDialog.show();
            customDialog.setCancelable(false);
            customDialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
                @Override
                public void doConfirm() {
                    if (customDialog != null) {
                        customDialog.dismiss();
                        NotificationUtil.toSetting(HomeActivity.this);
                    }
                }

                @Override
                public void doCancel() {
                    if (customDialog != null) {
                        customDialog.dismiss();
                    }
                }
            });
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 点击返回键要执行的逻辑
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (System.currentTimeMillis() - exitTime > 2000) {
                ToastUtil.showMessage("再按一次返回桌面");
                exitTime = System.currentTimeMillis();
            } else {
                Intent i = new Intent(Intent.ACTION_MAIN); //系统Home的Action
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addCategory(Intent.CATEGORY_HOME); //点了本地的HOME键.
                startActivity(i);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        mPresenter.detachView();
    }

    @Subscribe(sticky = true)
    public void onEventMainThread(LoginStatusChangeEvent event) {
        LogUtil.e("----HomeActivity ---event收到LoginStatusChangeEvent登录状态改变的通知---");
    }

    /**
     * 更新底部tab 是否有未读的数量
     */
    @Subscribe(sticky = true)
    public void onEventMainThread(AllUnreadMsgCenterCountEvent event) {
        LogUtil.e("---HomeActivity -- 收到问诊 -- 待服务是否有订单的通知--刷新底部tab红点数据");

        //更新底部tab 是否有未读的数量
        mAllUnreadMsgCenterCount = event.count;
        setTabUnreadView(mAllUnreadMsgCenterCount);
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Subscribe(sticky = true)
    public void onEventMainThread(HasChangeIMDataStatusEvent event) {
        //更新底部tab 是否有未读的数量  -- 未读数
        setTabUnreadView(mAllUnreadMsgCenterCount);
        //再通知消息中心 更新
        EventBus.getDefault().postSticky(new RefleshMsgcenterListEvent());
        EventBus.getDefault().removeStickyEvent(event);
    }


    @Subscribe(sticky = true)
    public void onEventMainThread(ReceiverMsgEvent event) {
        LogUtil.e("---HomeFragment -- 收到改变了信鸽推送（透传 -- 只刷新数据）");
        if (event == null || StringUtils.isEmpty(event.type)) {
            EventBus.getDefault().removeStickyEvent(event);
            return;
        }
        switch (event.type) {
            case "101":
            case "102":
                //需通知待服务页面，刷新数据
                EventBus.getDefault().postSticky(new OrderNewChangeEvent(false));
                break;
            case "111":
                //急速问诊
                //需通知待服务页面，刷新数据
                EventBus.getDefault().postSticky(new OrderNewChangeEvent(false));
                break;
            case "103":
                //需回复的医生
                //是否需要通知前一个界面 ，刷新数据。如果有，则再加上
                break;
            case "301":
            case "303":
                //视频问诊消息
                EventBus.getDefault().postSticky(new VideoOrderSuccessEvent());
                break;
            case "601":
                //专科门诊
                break;
            case "801":
                //问诊辅助诊断
                break;
            default:
                break;
        }
        // 通知fragment刷新数据
        if (mHomeFragment != null) {
            mHomeFragment.initData();
        }
        EventBus.getDefault().removeStickyEvent(event);

    }

}

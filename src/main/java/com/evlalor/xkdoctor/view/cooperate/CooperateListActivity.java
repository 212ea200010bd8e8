/*
 * Shows the collaborative clinic screen: two CooperateListFragment pages, in progress and
 * completed, inside a tabbed NoScrollViewPager, plus a switch that opens or stops the clinic
 * through CooperateCtrl. onCreate runs init, initView, initData and initListener in that order,
 * because each step reads what the step before it built: the fragment and title lists, then the
 * tabs created from the adapter. The switch state comes from the server. Every server result, on
 * success or failure, is pushed back into the switch without firing its listener, and is passed to
 * the in-progress fragment through refleshInnerData. A sticky FixCooperateListEvent can select the
 * starting page.
 */
package com.evlalor.xkdoctor.view.cooperate;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.adapter.FragmentViewPagerAdapter;
import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.common.localctrl.CooperateCtrl;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.event.FixCooperateListEvent;
import com.evlalor.xkdoctor.model.DeptInfroModel;
import com.evlalor.xkdoctor.model.WhetherWorkModel;
import com.evlalor.xkdoctor.model.login.LoginStatusModel;
import com.evlalor.xkdoctor.model.me.StaffModel;
import com.evlalor.xkdoctor.utils.FastJsonUtil;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.MySpManger;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.utils.ToastUtil;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;
import com.evlalor.xkdoctor.widget.CustomDialog;
import com.evlalor.xkdoctor.widget.NoScrollViewPager;
import com.kyleduo.switchbutton.SwitchButton;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 协作门诊主页面
 */

public class CooperateListActivity extends BaseAppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private View mCommonBack;
    private TabLayout mTabLayout;
    private NoScrollViewPager mViewPager;
    private SwitchButton mSwith_NoDisturb;

    /**
     * Read from the launching intent and passed unchanged to both fragments and to every
     * CooperateCtrl call; null if the extra is absent.
     */
    private String mSourceType;

    //fragment相关
    //用于接收所有页面fragment对象
    private List<Fragment> mFragmentsList = new ArrayList<>();
    //用于接收所有页面的title对象
    private List<String> mTitleList = new ArrayList<>();

    //保存（进行中、已完成）协作门诊Fragment引用；
    private CooperateListFragment mBeingCooperateFragment;//进行中
    /**
     * Both fragment references are kept so the clinic open state can be pushed into the
     * in-progress page. Only mBeingCooperateFragment receives it.
     */
    private CooperateListFragment mDoneCooperateFragment;//已完成

    /**
     * These four are filled by initData from saved login data and sent with beginWork. Any of them
     * stays null when that data is missing or cannot be parsed.
     */
    private String mDeptId;
    private String mDeptName;
    private StaffModel mStaffInfo;
    private String mStaffName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cooperate_list);

        init();
        initView();
        initData();
        initListener();

        // Registering after the views exist matters: a sticky FixCooperateListEvent is delivered
        // during register, and its handler needs mViewPager to be set.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void init() {
        mSourceType = getIntent().getStringExtra("sourceType");

        //（协作门诊）进行中界面初始化
        mBeingCooperateFragment=CooperateListFragment.newInstance(mSourceType,"0");
        // List order fixes page indices: index 0 is in progress ("0") and index 1 is completed
        // ("1"), matching mTitleList, the tab views and the event positions.
        mFragmentsList.add(mBeingCooperateFragment);

        //（协作门诊）已完成界面初始化
        mDoneCooperateFragment=CooperateListFragment.newInstance(mSourceType,"1");
        mFragmentsList.add(mDoneCooperateFragment);

        mTitleList.add("进行中");
        mTitleList.add("已完成");
    }

    @Override
    protected void initView() {
        setImmerseLayout();
        setBottomBar();
        mCommonBack = findViewById(R.id.common_back);
        TextView tv_title = (TextView) findViewById(R.id.common_title);
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText("协作门诊");

        mTabLayout = (TabLayout) findViewById(R.id.tabLayout);//获取tab标识符
        mViewPager = (NoScrollViewPager) findViewById(R.id.viewPager_main);//获取viewpager控件

        // false here lets the user swipe between the two pages.
        mViewPager.setNoScroll(false);

        //设置适配器
        FragmentViewPagerAdapter mFragmentViewPagerAdapter =
                new FragmentViewPagerAdapter(getSupportFragmentManager(),mFragmentsList,mTitleList);
        // With only two pages, a limit of 1 keeps both fragments alive, so the completed page is
        // not rebuilt when switching tabs.
        mViewPager.setOffscreenPageLimit(1);//设置预加载
        mViewPager.setAdapter(mFragmentViewPagerAdapter);

        //关联tablayout与viewpager
        mTabLayout.setupWithViewPager(mViewPager);

        // No checked-change listener is attached yet. Until the whetherWork callback calls
        // setSwitchStatus, toggling the switch sends nothing to the server.
        mSwith_NoDisturb = findViewById(R.id.swith_NoDisturb);
    }


    @Override
    protected void initData() {
        // The tabs only exist after setupWithViewPager in initView, so this must run after
        // initView; getTabAt would otherwise return null and requireNonNull would throw.
        setupTabIcons();//设置协作门诊-进行中/已完成-tab自定义视图

        whetherWork(mSourceType);//获取开诊状态
        LoginStatusModel loginUserInfoModel = MySpManger.getLoginUserInfoModel(this);
        if(loginUserInfoModel != null){
            // Only the first department entry is used. Each entry is a JSON string parsed into
            // DeptInfroModel.
            String[] deptInfo = loginUserInfoModel.getDeptInfo();
            if(deptInfo != null && deptInfo.length >0 ){
                String deptInfoStr = deptInfo[0];
                DeptInfroModel deptInfroModel = FastJsonUtil.getObject(deptInfoStr,DeptInfroModel.class);
                if(deptInfroModel != null){
                    mDeptId = deptInfroModel.getId();//科室id
                    mDeptName = deptInfroModel.getDeptName();//科室名称
                    mStaffInfo = MySpManger.getStaffInfoModel(CooperateListActivity.this);
                    // The staff name is taken only when the saved staff record has a non-empty id.
                    // Otherwise mStaffName stays null.
                    if(mStaffInfo != null && !StringUtils.isEmpty(mStaffInfo.getId())){
                        mStaffName = mStaffInfo.getStaffName();//员工名称
                    }
                }
            }
        }

    }


    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Hides the switch on the completed page. Visibility changes only on page
                // selection, so the first page keeps whatever the layout sets.
                if(mSwith_NoDisturb != null){
                    if(position == 1){//1：已完成
                        mSwith_NoDisturb.setVisibility(View.GONE);
                    }else {//0：进行中
                        mSwith_NoDisturb.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.common_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * 获取开诊状态
     */
    public void whetherWork(String sourceType){
        CooperateCtrl.whetherWork(sourceType,new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data, String message, String code) {
                LogUtil.e("--- CooperateListActivity 获取获取开诊状态数据 成功 data = "+data);
                // Each path that is not a parsed status of exactly "1" ends as closed: empty data,
                // a null model or an empty status all set the switch off and tell the fragment
                // false.
                if(!StringUtils.isEmptyWithNullStr(data)){
                    WhetherWorkModel whetherWorkModel = FastJsonUtil.getObject(data, WhetherWorkModel.class);
                    if(whetherWorkModel != null && !StringUtils.isEmptyWithNullStr(whetherWorkModel.getStatus())){
                        String status = whetherWorkModel.getStatus();// 1:开诊
                        if("1".equals(status)){
                            setSwitchStatus(true);
                            refleshInnerData(true);
                        }else{
                            setSwitchStatus(false);
                            refleshInnerData(false);
                        }
                    }else{
                        setSwitchStatus(false);
                        refleshInnerData(false);
                    }
                }else{
                    setSwitchStatus(false);
                    refleshInnerData(false);
                }
            }

            @Override
            protected void onAPIFailure(String data, String message, String code) {
                LogUtil.e("--- CooperateListActivity 获取协作门诊 开诊状态数据  失败！"+message);
                // On failure the switch is forced off and the fragment is told the clinic is
                // closed, the same as a non-open status.
                ToastUtil.showMessage(message,SConstant.LongToastTime);
                refleshInnerData(false);//刷新内部的状态
                setSwitchStatus(false);
            }
        });

    }

    //刷新内部的状态
    private void refleshInnerData(boolean b) {
        // Only the in-progress fragment takes the open or closed flag. The completed page is not
        // touched.
        if (mBeingCooperateFragment != null) {
            mBeingCooperateFragment.refleshInnerData(b);
        }
    }


    /**
     * Detaching the listener before setChecked stops a programmatic change from reaching
     * onCheckedChanged. Without this, restoring the state would start beginWork again or reopen
     * the stop dialog. Reattaching also turns on user toggling after the first status load.
     */
    private void setSwitchStatus(boolean b) {
        mSwith_NoDisturb.setOnCheckedChangeListener(null);
        mSwith_NoDisturb.setChecked(b);
        mSwith_NoDisturb.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean b) {
        // Turning on calls the server at once. Turning off only asks for confirmation; the switch
        // already shows off until the dialog is answered.
        if (b) {//开诊
            beginWork(mDeptId,mDeptName,mStaffName,mSourceType);
        }else{//停诊
            showStopDialog();
        }
    }

    //停诊提示框
    private void showStopDialog() {
        // The dialog warns that stopping cancels pending collaboration requests. It is shown first
        // and then made non-cancelable, so back and outside taps cannot close it without a choice.
        final CustomDialog customDialog = new CustomDialog(this,"","停诊后，将自动取消待接诊的协作申请，是否确认停诊","确定","取消",false,false);
        customDialog.show();
        customDialog.setCancelable(false);
        customDialog.setClicklistener(new CustomDialog.ClickListenerInterface() {

            @Override
            public void doConfirm() {
                if(customDialog != null){
                    customDialog.dismiss();
                    // Confirming leaves the switch off and asks the server to stop. The switch
                    // goes back on only if stopWork fails.
                    stopWork(mSourceType);
                }
            }

            @Override
            public void doCancel() {
                if(customDialog != null){
                    customDialog.dismiss();
                    // Cancelling puts the switch back on silently, undoing the user's toggle
                    // without calling the server.
                    setSwitchStatus(true);
                }
            }
        });
    }

    //停诊
    public void stopWork(String sourceType){
        CooperateCtrl.stopWork(sourceType,new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data, String message, String code) {
                LogUtil.e("--- CooperateListActivity 停诊 成功 data = "+data);
                // Only success tells the in-progress fragment the clinic is closed. The switch is
                // already off from the user's toggle.
                refleshInnerData(false);
            }

            @Override
            protected void onAPIFailure(String data, String message, String code) {
                LogUtil.e("--- CooperateListActivity 停诊  失败！"+message);
                ToastUtil.showMessage(message,SConstant.LongToastTime);
                // On failure the switch is set back on, because the server is taken to still be
                // open.
                setSwitchStatus(true);
            }
        });

    }

    //开诊
    public void beginWork(String deptId, String deptName, String staffName, String sourceType){
        CooperateCtrl.beginWork(deptId,deptName,staffName,sourceType,new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data, String message, String code) {
                LogUtil.e("--- CooperateListActivity 开诊 成功 data = "+data);
                // Success tells the in-progress fragment the clinic is open. The switch is already
                // on.
                refleshInnerData(true);
            }

            @Override
            protected void onAPIFailure(String data, String message, String code) {
                LogUtil.e("--- CooperateListActivity 开诊  失败！"+message);
                ToastUtil.showMessage(message,SConstant.LongToastTime);
                // On failure the switch is set back off so it matches the unchanged server state.
                setSwitchStatus(false);
            }
        });


    }

    /**
     * 设置（协作门诊）-进行中/已完成-tab自定义视图（取代原来的tab图标）
     */
    private void setupTabIcons() {
        Objects.requireNonNull(mTabLayout.getTabAt(0)).setCustomView(getTabView(0));
        Objects.requireNonNull(mTabLayout.getTabAt(1)).setCustomView(getTabView(1));
    }

    /**
     * 获取2个item的view
     * @param currentPosition
     * @return
     */
    public View getTabView(int currentPosition) {
        // Each tab gets its own inflated view whose label comes from mTitleList at the same index,
        // so the position must be 0 or 1.
        View view= LayoutInflater.from(this).inflate(R.layout.listitem_tab_consult,null);
        TextView tv_tabTitle= (TextView) view.findViewById(R.id.tv_TabTitle);
        tv_tabTitle.setText(mTitleList.get(currentPosition));
        return view;
    }


    /**
     * 设置tab的左右间距
     * @param tabs
     * @param leftDip
     * @param rightDip
     */
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            // Reads TabLayout's private "slidingTabIndicator" field, the LinearLayout that holds
            // the tab views, by reflection. Its children are then resized.
            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        if (tabStrip != null) {
            tabStrip.setAccessible(true);
        }
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Converts dip to pixels with the system display metrics. For example, leftDip 10 at
        // density 2.0 gives 20 px, and the cast drops any fraction.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 shares the strip's width equally among all tabs, and the
            // margins then set the gap on each side of each tab.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    /**
     * 返回键隐藏输入键盘
     */
    @Override
    public void onBackPressed() {
        // The soft keyboard is hidden before the default back handling finishes the activity.
        hintKbTwo(this);
        super.onBackPressed();
    }


    @Override
    protected void onDestroy() {
        // Unregistering here pairs with the register call in onCreate, so the destroyed activity
        // no longer receives events.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }


    @Subscribe(sticky = true)
    public void onEventMainThread(FixCooperateListEvent event) {
        LogUtil.e("---CooperateListActivity -- 收到H5点击跳转到我的处方页并定位的动作消息-----");
        if(mViewPager != null){
            final String position = event.position;//消息的跳转目标位置 （0：进行中、1：已完成）；
            // An empty or null position does nothing. Any value other than "0" or "1" falls back
            // to the in-progress page.
            if(!StringUtils.isEmptyWithNullStr(position)){
                switch (position){
                    case "0"://进行中
                        mViewPager.setCurrentItem(0);
                        break;
                    case "1"://已完成
                        mViewPager.setCurrentItem(1);
                        break;
                    default:
                        mViewPager.setCurrentItem(0);
                        break;
                }
            }
        }

        // The event is removed once handled, so it is not delivered again the next time this
        // screen registers.
        EventBus.getDefault().removeStickyEvent(event);
    }

}

/*
 * Hosts a BillingRecordListFragment and a RefuseRecipeListFragment as two tabs of a pager under a
 * title bar. onCreate runs init, initView, initData and initListener in order, then registers with
 * EventBus. init fills the fragment and title lists that initView hands to the pager adapter, and
 * initData gives each tab a custom view once the TabLayout is bound to the pager. A sticky
 * FixBillingRecordEvent can switch the pager to a tab, and onDestroy undoes the registration.
 */
package com.evlalor.xkdoctor.view.billing;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.adapter.FragmentViewPagerAdapter;
import com.evlalor.xkdoctor.event.FixBillingRecordEvent;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;
import com.evlalor.xkdoctor.widget.NoScrollViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @Description: 开单记录主页界面（两个Tab的框架）
 */
public class BillingRecordMainActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private View mCommonBack;
    private TabLayout mTabLayout;
    private NoScrollViewPager mViewPager;
    /**
     * mFragmentsList and mTitleList are parallel: title i labels fragment i, and getTabView reads
     * titles by tab position.
     */
    private List<Fragment> mFragmentsList = new ArrayList<>();
    private List<String> mTitleList = new ArrayList<>();

    private BillingRecordListFragment mBillingRecordListFragment;
    private RefuseRecipeListFragment mRefuseRecipeListFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billing_record_list);
        init();
        initView();
        initData();
        initListener();

        //注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void init() {
        mBillingRecordListFragment = new BillingRecordListFragment();
        mFragmentsList.add(mBillingRecordListFragment);
        mRefuseRecipeListFragment = new RefuseRecipeListFragment();
        mFragmentsList.add(mRefuseRecipeListFragment);

        mTitleList.add("全部处方");
        mTitleList.add("未过审");
    }


    @Override
    protected void initView() {
        setImmerseLayout();
        setBottomBar();

        mCommonBack = findViewById(R.id.common_back);
        TextView common_title = (TextView) findViewById(R.id.common_title);
        common_title.setVisibility(View.VISIBLE);
        common_title.setText("我的处方");


        mTabLayout = (TabLayout) findViewById(R.id.tabLayout);
        mViewPager = (NoScrollViewPager) findViewById(R.id.viewPager_main);
        mViewPager.setNoScroll(false);

        FragmentViewPagerAdapter fragmentAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(),
                mFragmentsList,
                mTitleList);

        // With a limit of 1 and only two pages, both pages are kept, so switching tabs does not
        // destroy the other tab's view.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(fragmentAdapter);

        // 使用以上方式绑定Tablayout的好处是 可以通过adapter里面的getPageTitle()设置Tab的title
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void initData() {
        setupTabIcons();
    }

    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                onBackPressed();
                break;
        }
    }


    /**
     * Must run after setupWithViewPager, which creates one tab per adapter page; requireNonNull
     * fails fast if either of the two tabs is missing.
     */
    private void setupTabIcons() {
        Objects.requireNonNull(mTabLayout.getTabAt(0)).setCustomView(getTabView(0));
        Objects.requireNonNull(mTabLayout.getTabAt(1)).setCustomView(getTabView(1));

    }

    /**
     * Inflated without a parent, so the layout root's own layout params are not applied. The text
     * comes from mTitleList at the same index as the pager page.
     */
    public View getTabView(int position) {
        View v = LayoutInflater.from(this).inflate(R.layout.listitem_tab_consult, null);
        TextView tv = (TextView) v.findViewById(R.id.tv_TabTitle);
        tv.setText(mTitleList.get(position));
        return v;
    }


    /**
     * Reads TabLayout's private field slidingTabIndicator by reflection, then gives every tab view
     * equal width with the given left and right margins.
     */
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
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

        // The dip values are converted to pixels using the system display metrics and truncated to
        // int; for example, 10 dp at a density of 2.0 gives 20 px.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    @Override
    public void onBackPressed() {
        hintKbTwo(this);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the guarded registration in onCreate so the bus no longer holds this
        // activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Sticky, so an event posted before this activity exists is delivered when onCreate registers.
     * Position "1" selects the second tab, and any other value that passes
     * StringUtils.isEmptyWithNullStr selects the first. A value it rejects leaves the pager
     * unchanged.
     */
    @Subscribe(sticky = true)
    public void onEventMainThread(FixBillingRecordEvent mFixBillingRecordEvent) {
        LogUtil.e("---BillingRecordMainActivity -- 收到H5点击跳转到我的处方页并定位的动作消息-----");
        // If the pager is not set yet, the event is still removed below, so it is not handled
        // later.
        if(mViewPager !=null){
            String position = mFixBillingRecordEvent.position;
            if(!StringUtils.isEmptyWithNullStr(position)){
                switch (position){
                    case "1":
                        mViewPager.setCurrentItem(1);
                        break;
                    default:
                        mViewPager.setCurrentItem(0);
                        break;
                }
            }
        }
        //处理后移除本次粘性事件，避免重复处理
        EventBus.getDefault().removeStickyEvent(mFixBillingRecordEvent);
    }

}

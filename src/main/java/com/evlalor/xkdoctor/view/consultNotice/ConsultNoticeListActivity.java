/*
 * Shows two consult-notice lists, sending (type 1) and receiving (type 2), as swipeable pages tied
 * to a TabLayout whose tabs use a custom title view. onCreate calls init, initView, initData and
 * initListener in that order, and the order matters. init must fill the fragment and title lists
 * before initView builds the pager adapter from them. initData can only replace tab views after
 * setupWithViewPager has created the tabs. The activity registers with EventBus on create and
 * unregisters on destroy; the only subscriber logs a sticky event.
 */
package com.evlalor.xkdoctor.view.consultNotice;

import android.content.Intent;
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
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;
import com.evlalor.xkdoctor.widget.NoScrollViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 会诊通知 - 接收/发送 列表页面
 */
public class ConsultNoticeListActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private TabLayout mTabLayout;
    private NoScrollViewPager mViewPager;
    private List<Fragment> mFragmentsList = new ArrayList<>();

    /**
     * Created with pull type 1, so it is the sending list at page index 0.
     */
    private ConsultNoticeListFragment mBillingRecordListFragment;
    /**
     * Created with pull type 2, so it is the receiving list at page index 1.
     */
    private ConsultNoticeListFragment mRefuseRecipeListFragment;
    /**
     * Matched to mFragmentsList by index: index 0 "发送" goes with type 1 and index 1 "接收" with type
     * 2.
     */
    private List<String> mTitleList = new ArrayList<>();
    private View mCommonBack;
    private View mLay_add;   //右上角 - 新建会诊通知
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consult_notice_list);
        init();
        initView();
        initData();
        initListener();
        // EventBus throws if the same subscriber registers twice, so registration only happens
        // when it has not already.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void init() {
        mBillingRecordListFragment = ConsultNoticeListFragment.newInstance(1);
        mFragmentsList.add(mBillingRecordListFragment);
        mRefuseRecipeListFragment = ConsultNoticeListFragment.newInstance(2);
        mFragmentsList.add(mRefuseRecipeListFragment);
        mTitleList.add("发送");
        mTitleList.add("接收");
    }

    @Override
    protected void initView() {
        setImmerseLayout();
        setBottomBar();
        mCommonBack = findViewById(R.id.common_back);
        TextView commonTitle=(TextView) findViewById(R.id.common_title);
        commonTitle.setVisibility(View.VISIBLE);
        commonTitle.setText("会诊通知");
        mLay_add = findViewById(R.id.lay_add);   //右上角 - 新建会诊通知
        mTabLayout = (TabLayout) findViewById(R.id.tabLayout);
        mViewPager = (NoScrollViewPager) findViewById(R.id.viewPager_main);
        mViewPager.setNoScroll(false);   //不禁止左右滑动
        FragmentViewPagerAdapter fragmentViewPagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), mFragmentsList,mTitleList);
        // With only two pages, a limit of 1 keeps both fragments alive while the user switches
        // between them.
        mViewPager.setOffscreenPageLimit(1);   //缓存页面数量
        mViewPager.setAdapter(fragmentViewPagerAdapter);
        // This builds one tab per adapter page, using the adapter's titles; setupTabIcons later
        // swaps in custom views for these tabs.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void initData() {
        setupTabIcons();

    }

    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);
        mLay_add.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_back:
                onBackPressed();
                break;
            case R.id.lay_add:
                startActivity(new Intent(ConsultNoticeListActivity.this, NewConsultNoticeActivity.class));
                break;
            default:
                break;
        }
    }

    private void setupTabIcons() {
        // Throws NullPointerException if the pager has fewer than two pages, because getTabAt then
        // returns null.
        Objects.requireNonNull(mTabLayout.getTabAt(0)).setCustomView(getTabView(0));
        Objects.requireNonNull(mTabLayout.getTabAt(1)).setCustomView(getTabView(1));
    }

    /**
     * Builds a fresh tab view whose text is the title at the same index, so position must be 0 or
     * 1.
     */
    public View getTabView(int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.listitem_tab_consult, null);
        TextView tab_title = (TextView) view.findViewById(R.id.tv_TabTitle);
        tab_title.setText(mTitleList.get(position));
        return view;
    }

    /**
     * Reads TabLayout's private "slidingTabIndicator" layout through reflection and re-lays out
     * every tab inside it. Each tab loses its padding, gets an equal share of the width, and
     * receives the given left and right margins in dp.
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
        // Converts dp to pixels using the system display density; for example, 10 dp at density
        // 3.0 gives 30 px, and the cast truncates any fraction.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());
        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // A width of 0 with weight 1 on every child splits the strip width equally among the
            // tabs.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    /**
     * 手机物理按键back键
     */
    @Override
    public void onBackPressed() {
        //隐藏键盘
        hintKbTwo(this);
        super.onBackPressed();
    }
    @Override
    protected void onDestroy() {
        // Unregisters before the activity is destroyed so EventBus holds no reference to it
        // afterwards.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * 处理消息   - 粘性事件
     */
    @Subscribe(sticky = true)
    public void onEventMainThread(FixBillingRecordEvent event) {
        // Because the subscription is sticky, a FixBillingRecordEvent posted before registration
        // is delivered as soon as the activity registers. No threadMode is given, so delivery
        // happens on the posting thread.
        LogUtil.e("---ConsultNoticeListActivity -- 收到 FixBillingRecordEvent eventbus ---");
    }
}

/*
 * Schedule-query screen with two tabs, each a MenzhenArrangeFragment built with a different
 * argument, shown in a NoScrollViewPager linked to a TabLayout. init fills the fragment and title
 * lists, initView builds the pager adapter from them and attaches the tabs, and initData then
 * gives each tab a custom view showing the same title. The header back button and system back both
 * hide the keyboard before leaving.
 */
package com.evlalor.xkdoctor.view.arrange;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.adapter.FragmentViewPagerAdapter;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;
import com.evlalor.xkdoctor.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 功能作用：排班主页
 */

public class ArrangeMainTabActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private View mCommonBack;
    /**
     * Parallel to mTitleList: index i of each list is the same tab, and both must be filled before
     * initView creates the adapter.
     */
    private List<Fragment> mFragmentsList = new ArrayList<>();
    private List<String> mTitleList = new ArrayList<>();
    private NoScrollViewPager mViewPager;
    private TabLayout mTabLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arrange_main_tab);
        // Order matters: initView reads the lists init fills, and initData needs the tabs that
        // setupWithViewPager creates in initView.
        init();
        initView();
        initData();
        initListener();
    }

    @Override
    protected void init() {
        // Argument "1" pairs with the first title and "2" with the second, matching tab positions
        // 0 and 1.
        mFragmentsList.add(MenzhenArrangeFragment.newInstance("1"));
        mFragmentsList.add(MenzhenArrangeFragment.newInstance("2"));
        mTitleList.add("协作排班");
        mTitleList.add("门诊排班");
    }

    @Override
    protected void initView() {

        setImmerseLayout();
        setBottomBar();

        //导航条
        mCommonBack = findViewById(R.id.common_back);
        TextView tvTitle = (TextView) findViewById(R.id.common_title);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("排班查询");

        mTabLayout = (TabLayout) findViewById(R.id.tabLayout);
        mViewPager = (NoScrollViewPager) findViewById(R.id.viewPager_main);
        mViewPager.setNoScroll(false);
        FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), mFragmentsList, mTitleList);
        // With only two pages, a limit of 1 keeps the other tab's fragment alive whichever tab is
        // shown.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(adapter);
        // setupWithViewPager rebuilds the tabs from the adapter's page titles, so custom tab views
        // must be set after this call, as initData does.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void initData() {
        setupTabIcons();//初始化TabIcon
    }

    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_back://返回
                onBackPressed();
                break;

        }
    }


    private void setupTabIcons() {
        // Tab indexes are fixed at 0 and 1; requireNonNull throws if the pager holds fewer than
        // two pages.
        Objects.requireNonNull(mTabLayout.getTabAt(0)).setCustomView(getTabView(0));
        Objects.requireNonNull(mTabLayout.getTabAt(1)).setCustomView(getTabView(1));
    }

    public View getTabView(int position) {
        // Inflated without a parent, so the item root's layout params are not applied; the title
        // comes from mTitleList at the same position as the tab.
        View view = LayoutInflater.from(this).inflate(R.layout.listitem_tab_consult, null);
        TextView tv = (TextView) view.findViewById(R.id.tv_TabTitle);
        tv.setText(mTitleList.get(position));
        return view;
    }

    @Override
    public void onBackPressed() {
        // Hides the soft keyboard before the activity finishes; the header back button also
        // reaches here through onClick.
        hintKbTwo(this);
        super.onBackPressed();
    }
}

/*
 * Screen with four tabs (waiting, in service, finished and cancelled), each a fragment built for
 * the same inquiry type. onCreate runs init, which fills the parallel fragment and title lists,
 * before initView passes both lists to the pager adapter and binds the tab strip to the pager.
 * Subclasses change only the inquiry type and the title, by overriding getInquiryId and
 * getTitleText.
 */
package com.evlalor.xkdoctor.view.IM.hotClinics;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.adapter.FragmentViewPagerAdapter;
import com.evlalor.xkdoctor.view.IM.ImgConsult.CancelFragment;
import com.evlalor.xkdoctor.view.IM.ImgConsult.HotHasFinishFragment;
import com.evlalor.xkdoctor.view.IM.ImgConsult.ServingFragment;
import com.evlalor.xkdoctor.view.IM.ImgConsult.WaitServeFragment;
import com.evlalor.xkdoctor.view.base.BaseAppCompatActivity;
import com.evlalor.xkdoctor.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   专科门诊（推送 601，菜单 disp_frmz）：问诊类型 6 的待服务 / 服务中 / 已完成 / 已取消
 */
public class HotClinicsActivity extends BaseAppCompatActivity {

    /**
     * Kept in the same order as mTitleList: the fragment at index i goes with the tab title at
     * index i.
     */
    private final List<Fragment> mFragmentsList = new ArrayList<>();
    private final List<String> mTitleList = new ArrayList<>();

    /**
     * 问诊类型（列表接口的 inquiryId）
     */
    protected String getInquiryId() {
        // Read inside init, so an override takes effect before any fragment is created.
        return "6";
    }

    protected String getTitleText() {
        return "专科门诊";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_consult_status_main_list);
        init();
        initView();
        initData();
        initListener();
    }

    @Override
    public void init() {
        String inquiryId = getInquiryId();
        mFragmentsList.add(WaitServeFragment.newInstance(inquiryId));
        mFragmentsList.add(ServingFragment.newInstance(inquiryId));
        mFragmentsList.add(HotHasFinishFragment.newInstance(inquiryId));
        mFragmentsList.add(CancelFragment.newInstance(inquiryId));
        mTitleList.add("待服务");
        mTitleList.add("服务中");
        mTitleList.add("已完成");
        mTitleList.add("已取消");
    }

    @Override
    public void initView() {
        TextView title = findViewById(R.id.common_title);
        title.setVisibility(View.VISIBLE);
        title.setText(getTitleText());
        NoScrollViewPager viewPager = findViewById(R.id.viewPager_main);
        viewPager.setNoScroll(false);
        // Keeps one page on each side of the current tab alive while switching.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(new FragmentViewPagerAdapter(getSupportFragmentManager(), mFragmentsList, mTitleList));
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        // Binds the tabs to the pager, so tapping a tab selects its page and paging moves the tab
        // indicator.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        findViewById(R.id.common_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

/*
 * Shows the screening page with two tabs, "住院患者" and "门诊患者", each a Jiuzhenshaicha_Fragment
 * created with "0" or "1". The layout is inflated and bound by ButterKnife first. The pager is
 * then locked against swiping, so only the tab strip switches pages. init posts a message that
 * mHandler handles 80 ms later; the handler builds the fragment and title lists, wraps them in a
 * TablayoutvpAdapter and connects the tab strip. initView sets up the status bar.
 */
package com.example.mylibraryslow.main.jiuzhenshaicha;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.example.mylibraryslow.R;
import com.example.mylibraryslow.base.CommonAppCompatActivity;
import com.example.mylibraryslow.base.NoScrollViewPager;
import com.example.mylibraryslow.base.TablayoutvpAdapter;
import com.example.mylibraryslow.base.TitleView;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

//就诊筛查主页
public class JiuzhenshaichaActivity extends CommonAppCompatActivity {
    TitleView gongzuotaiTitleView;
    SlidingTabLayout vpTablayout;
    NoScrollViewPager feijieheHuanzhevp;
    AutoRelativeLayout contently;
    private TablayoutvpAdapter adapter;
    private Fragment[] mFragments;
    private String[] mTabTitle;
    private List<Fragment> mFragment = new ArrayList<>();
    private List<String> mTitle = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiuzhenshaicha);
        ButterKnife.bind(this);
        // This runs after ButterKnife.bind, because that call assigns feijieheHuanzhevp; calling
        // it earlier would hit a null field.
        feijieheHuanzhevp.setNoScroll(true);
        initCreate();
    }

    @Override
    protected void init() {
        // The two tabs are not built here but when mHandler handles this message, 80 ms later.
        mHandler.sendEmptyMessageDelayed(0, 80);
    }

    /**
     * Created with only a callback, so it runs on the looper of the thread that constructs the
     * activity, the main thread, where view changes are allowed.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The two fragments differ only in their string argument. Index 0 ("0") and index 1
            // ("1") line up with the titles at the same positions below.
            mFragments = new Fragment[2];
            mFragments[0] = Jiuzhenshaicha_Fragment.newInstance("0");
            mFragments[1] = Jiuzhenshaicha_Fragment.newInstance("1");
            mTabTitle = new String[]{"住院患者", "门诊患者"};
            // Fragments and titles are paired by index, so both arrays must have the same length.
            for (int i = 0; i < mFragments.length; i++) {
                mFragment.add(mFragments[i]);
                mTitle.add(mTabTitle[i]);
            }

            adapter = new TablayoutvpAdapter(getSupportFragmentManager(), mTitle, mFragment);
            feijieheHuanzhevp.setAdapter(adapter);
            // This must follow setAdapter, since the tab strip reads its tab count and titles from
            // the pager's adapter.
            vpTablayout.setViewPager(feijieheHuanzhevp);
            // Returning false lets Handler also call its own handleMessage, which does nothing by
            // default.
            return false;
        }
    });

    @Override
    protected void initView() {
        // Dark status bar text on a white bar, with fitsSystemWindows keeping the content below
        // it; the keyboard starts hidden and resizes the window when it opens.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .transparentStatusBar()
                .statusBarColor(R.color.white)
                .navigationBarEnable(false)
                .fitsSystemWindows(true)
                .keyboardEnable(false)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                .init();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }
}

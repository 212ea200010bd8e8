/*
 * Shows a single-tab page for discharged patients ("出院患者") that hosts one Jiuzhenshaicha_Fragment
 * created with the argument "2". onCreate inflates the layout and lets ButterKnife fill the view
 * fields, then calls initCreate. init posts a message that mHandler handles 80 ms later. That
 * handler builds the fragment and title lists, wraps them in a TablayoutvpAdapter and hooks the
 * tab strip to the pager. initView styles the status bar through ImmersionBar.
 */
package com.example.mylibraryslow.main.jiuzhenshaicha;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.example.mylibraryslow.R;
import com.example.mylibraryslow.base.CommonAppCompatActivity;
import com.example.mylibraryslow.base.TablayoutvpAdapter;
import com.example.mylibraryslow.base.TitleView;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

//出院患者
public class ChuyuanhuanzheActivity extends CommonAppCompatActivity {
    TitleView gongzuotaiTitleView;
    SlidingTabLayout vpTablayout;
    ViewPager feijieheHuanzhevp;
    AutoRelativeLayout contently;
    private TablayoutvpAdapter adapter;
    private Fragment[] mFragments;
    private String[] mTabTitle;
    private List<Fragment> mFragment = new ArrayList<>();
    private List<String> mTitle = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chuyuanhuanzhe);
        // This must follow setContentView, because the generated binding looks the views up in the
        // window's decor view; until it runs, the four view fields are null.
        ButterKnife.bind(this);
        initCreate();
    }

    @Override
    protected void init() {
        // The tab setup is not done inline here; it runs when mHandler handles this message, 80 ms
        // later.
        mHandler.sendEmptyMessageDelayed(0, 80);
    }

    /**
     * The Handler is given only a callback, so it uses the looper of the thread that constructs
     * the activity, which is the main thread; touching views inside it is therefore allowed.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            mFragments = new Fragment[1];
            // The string "2" is the only thing that sets this fragment apart from the "0" and "1"
            // instances that JiuzhenshaichaActivity creates.
            mFragments[0] = Jiuzhenshaicha_Fragment.newInstance("2");
            mTabTitle = new String[]{"出院患者"};
            // Each fragment is paired with the title at the same index, so both arrays need the
            // same length; a shorter title array would throw ArrayIndexOutOfBoundsException.
            for (int i = 0; i < mFragments.length; i++) {
                mFragment.add(mFragments[i]);
                mTitle.add(mTabTitle[i]);
            }

            adapter = new TablayoutvpAdapter(getSupportFragmentManager(), mTitle, mFragment);
            feijieheHuanzhevp.setAdapter(adapter);
            // This must come after setAdapter, since the tab strip builds its tabs from the
            // pager's adapter.
            vpTablayout.setViewPager(feijieheHuanzhevp);
            // Returning false lets Handler fall through to its own handleMessage, which does
            // nothing by default.
            return false;
        }
    });

    @Override
    protected void initView() {
        // Sets dark status bar text on a white bar, and fitsSystemWindows keeps the content below
        // the bar; the soft keyboard starts hidden and resizes the window when it opens.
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

/*
 * Supplies a ViewPager with a list of fragments and their tab titles, paired by index. Because
 * destroyItem does nothing, the adapter never removes pages that scroll away.
 */
package com.example.mylibraryslow.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class TablayoutvpAdapter extends FragmentPagerAdapter {
    /**
     * getCount uses this list, so title needs at least as many entries or getPageTitle throws.
     */
    private List<Fragment> views;

    private List<String> title;

    public TablayoutvpAdapter(FragmentManager fm, List<String> title, List<Fragment> views) {
        super(fm);
        this.title = title;
        this.views = views;
    }

    @Override
    public Fragment getItem(int position) {
        return views.get(position);
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return title.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 不销毁页面，保留已创建的Fragment
    }
}

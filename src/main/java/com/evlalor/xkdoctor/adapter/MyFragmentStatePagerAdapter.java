/*
 * State-saving pager adapter that serves fragments by position from a caller-supplied list,
 * reporting zero pages when the list is null.
 */
package com.evlalor.xkdoctor.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 页数多的 Fragment 适配器：离开屏幕的页会被销毁，只保存状态
 */
public class MyFragmentStatePagerAdapter extends FragmentStatePagerAdapter {
    private final List<Fragment> mFragments;

    public MyFragmentStatePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the list's own instance, so the same fragment object comes back each time a page
        // is recreated.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }
}

/*
 * Pager adapter over a caller-supplied fragment list with an optional title list in the same
 * order.
 */
package com.evlalor.xkdoctor.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 标签页的 Fragment 适配器：第 i 页是 fragments 的第 i 个，标题是 titles 的第 i 个
 */
public class FragmentViewPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mFragments;
    private final List<String> mTitles;

    public FragmentViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list yields zero pages rather than an exception.
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Missing titles give an empty string: with 3 fragments and 2 titles, page 2 has no title.
        return mTitles != null && position < mTitles.size() ? mTitles.get(position) : "";
    }
}

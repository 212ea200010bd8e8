/*
 * Pages a caller-supplied list of menu views in a ViewPager, adding the view for a position when
 * the pager asks for it and removing the same list entry when the page is destroyed; each view
 * object is its own page key, which isViewFromObject checks by identity.
 */
package com.evlalor.xkdoctor.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 首页功能操作 pager
 */
public class HomeMenuViewPagerAdapter extends PagerAdapter {
    private List<View> mDataList;
    private Context mContext;
    public HomeMenuViewPagerAdapter(List<View> list, Context context) {
        mContext=context;
        mDataList=list;
    }

    @Override
    public int getCount() {
        return mDataList==null?0:mDataList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view=null;
        if(mDataList!=null && mDataList.size()>0){
            view = mDataList.get(position);
            container.addView(view);
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mDataList.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view==object;
    }
}

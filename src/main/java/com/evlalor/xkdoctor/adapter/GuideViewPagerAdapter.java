/*
 * Pages a fixed list of guide views through a ViewPager, handing each view to the pager as its own
 * page key. Only the last page gets a click handler on its tv_to_experience view: it saves the app
 * version code in preferences, opens LoginActivity when the type is "HomeInTo", and then finishes
 * the hosting Activity.
 */
package com.evlalor.xkdoctor.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.utils.AppUtils;
import com.evlalor.xkdoctor.utils.SPUtils;
import com.evlalor.xkdoctor.view.login.LoginActivity;

import java.util.List;

/**
 * ViewPager 引导页适配器
 */
public class GuideViewPagerAdapter extends PagerAdapter {
    /**
     * Views are owned by the caller and reused as pages; the same instance is added in
     * instantiateItem and removed in destroyItem.
     */
    private List<View> mDataList;
    private Context mContext;
    private String mType;

    /**
     * The context must be an Activity, because the last page's click handler casts it to one in
     * order to finish it.
     */
    public GuideViewPagerAdapter(List<View> list,Context context,String type) {
        mContext=context;
        mDataList=list;
        mType=type;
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
            if(position==mDataList.size()-1){
                TextView tv_to_experience=(TextView)view.findViewById(R.id.tv_to_experience);
                if(tv_to_experience!=null){
                    tv_to_experience.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //将当前版本号添加至 SP
                            SPUtils.put(mContext, "indexGuide", "sp_versionCode", AppUtils.getVerCode(mContext));

                            // equals is called on the constant, so a null type skips the login
                            // screen and only finishes the Activity.
                            if("HomeInTo".equals(mType)){
                                Intent intent = new Intent(mContext, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);//打开新Activity时不使用切换动画
                                mContext.startActivity(intent);
                            }
                            ((Activity)mContext).finish();
                        }
                    });
                }
            }
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mDataList.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so an identity comparison is
        // enough.
        return view==object;
    }
}

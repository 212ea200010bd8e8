/*
 * Binds one row per weekday schedule template. The weekday name goes into a text view. That day's
 * comma-separated time string is split into a list, which feeds a nested two-column grid driven by
 * ShowArrangeChildAdapter.
 */
package com.evlalor.xkdoctor.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.model.setting.ServeManageBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 确认排班适配器
 */
public class ShowArrangeAdapter extends BaseQuickAdapter<ServeManageBean.InquiryListBean.TemplateWeekListBean, BaseViewHolder> {
    public ShowArrangeAdapter(List<ServeManageBean.InquiryListBean.TemplateWeekListBean> data) {
        super(R.layout.show_arrange_item, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ServeManageBean.InquiryListBean.TemplateWeekListBean item) {
        if (item != null) {
            helper.setText(R.id.tv_week,item.getWeekName());
            List<String> timeList = new ArrayList<>();
            // Splitting a two-slot string such as "a,b" gives two entries, and an empty string
            // still yields one empty entry. A null time string throws here before anything else is
            // bound.
            Collections.addAll(timeList,item.getTimeList().split(","));
            //设置资源排班
            RecyclerView rv_childSource = (RecyclerView) helper.getView(R.id.rv_childSource);
            // A new layout manager and child adapter are built on every bind, so a recycled row's
            // inner grid always shows the current item's slots.
            GridLayoutManager childLayoutManager = new GridLayoutManager(mContext, 2);
            rv_childSource.setLayoutManager(childLayoutManager);
            ShowArrangeChildAdapter showArrangeChildAdapter = new ShowArrangeChildAdapter(timeList);
            rv_childSource.setAdapter(showArrangeChildAdapter);

        }
    }


}

/*
 * Lists week models and writes each model's week text into tv_week of arrange_week_item. tv_week
 * is also registered as a child click target, so taps on it reach the BaseQuickAdapter
 * item-child-click listener rather than the plain item click listener.
 */
package com.evlalor.xkdoctor.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.model.WeekModel;

import java.util.List;

public class ArrangeWeekAdapter extends BaseQuickAdapter<WeekModel, BaseViewHolder> {
    public ArrangeWeekAdapter(@Nullable List<WeekModel> data) {
        super(R.layout.arrange_week_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WeekModel item) {
        if (null != item) {
            helper.setText(R.id.tv_week, item.getWeek()).addOnClickListener(R.id.tv_week);
        }
    }
}

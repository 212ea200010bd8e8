/*
 * Renders weekday entries as a tab strip: the selected entry gets blue text and a visible
 * indicator view, the rest grey text with it hidden. Taps on tv_week are registered as child
 * clicks, so they reach the host's item-child click listener.
 */
package com.evlalor.xkdoctor.adapter;

import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.model.WeekModel;

import java.util.List;

public class ManageWeekAdapter extends BaseQuickAdapter<WeekModel, BaseViewHolder> {
    public ManageWeekAdapter(List<WeekModel> data) {
        super(R.layout.manage_week_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WeekModel item) {
       if (item!= null){
           helper.setText(R.id.tv_week,item.getWeek())
                    .addOnClickListener(R.id.tv_week);
           // Both branches set color and indicator because recycled holders keep the previous
           // state.
           if (item.isSelected()){
               helper.setTextColor(R.id.tv_week,ContextCompat.getColor(mContext,R.color.blue_4785ff));
               helper.setVisible(R.id.view1,true);
           }else {
               helper.setTextColor(R.id.tv_week,ContextCompat.getColor(mContext,R.color.gray_333333));
               helper.setVisible(R.id.view1,false);
           }
       }
    }
}

/*
 * Renders selectable date chips. Each model's date value fills a text view whose colors follow the
 * model's selected flag. Taps on that view go through BaseQuickAdapter's child-click mechanism, so
 * the host decides what selection means and rebinds.
 */
package com.evlalor.xkdoctor.adapter;

import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.model.arrange.ArrangeDateModel;

import java.util.List;

/**
 * 确认排班适配器
 */
public class ShowArrangeDateAdapter extends BaseQuickAdapter<ArrangeDateModel, BaseViewHolder> {
    public ShowArrangeDateAdapter(List<ArrangeDateModel> data) {
        super(R.layout.arrange_date_item, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ArrangeDateModel item) {
        if (item != null) {
            helper.setText(R.id.tv_week,item.getDateValue())
            .addOnClickListener(R.id.tv_week);
            // Both branches set text color and background, so a recycled chip never keeps the
            // selected style of a previous item.
            if (true == item.isSelected()){
                helper.setTextColor(R.id.tv_week, ContextCompat.getColor(mContext, R.color.white))
                        .setBackgroundRes(R.id.tv_week, R.drawable.shape_blue_solid5);
            }else{
                helper.setTextColor(R.id.tv_week, ContextCompat.getColor(mContext, R.color.gray_8e8e8e))
                        .setBackgroundRes(R.id.tv_week, R.drawable.shape_eeeeee_stoke5);
            }
        }
    }
}

/*
 * Shows each time-slot string of one weekday in the single text view of the child layout. The
 * parent row adapter supplies the list, and a null entry leaves the recycled text untouched.
 */
package com.evlalor.xkdoctor.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlalor.xkdoctor.R;

import java.util.List;

/**
 * 确认排班适配器
 */
public class ShowArrangeChildAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ShowArrangeChildAdapter(List<String> data) {
        super(R.layout.show_arrange_child_item, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final String item) {
        if (item != null) {
            helper.setText(R.id.tv_source,item);
        }
    }

}

/*
 * Lists plain strings, writing each one into tv_time of arrange_source_item through the
 * BaseQuickAdapter convert callback. A null entry leaves the recycled view's earlier text in
 * place.
 */
package com.evlalor.xkdoctor.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlalor.xkdoctor.R;

import java.util.List;

public class ArrangeSourceAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ArrangeSourceAdapter(@Nullable List<String> data) {
        super(R.layout.arrange_source_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        if (null != item) {
            helper.setText(R.id.tv_time, item);
        }
    }
}

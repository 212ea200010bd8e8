/*
 * Shows each ManageArrModel as one row whose time text is its start and end time joined by a
 * hyphen; BaseQuickAdapter handles holder creation and item counting, and null items leave the row
 * untouched.
 */
package com.evlalor.xkdoctor.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.model.ManageArrModel;

import java.util.List;

public class ManageSourceAdapter extends BaseQuickAdapter<ManageArrModel, BaseViewHolder> {
    public ManageSourceAdapter(List<ManageArrModel> data) {
        super(R.layout.manage_source_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ManageArrModel item) {
        if (item!=null){
            helper.setText(R.id.tv_time,item.getStartTime()+"-"+item.getEndTime());
        }

    }
}

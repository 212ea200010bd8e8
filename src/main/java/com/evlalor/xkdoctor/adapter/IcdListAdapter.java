/*
 * Binds ICD models to dept_search_item rows, writing each item's name followed by its code in
 * full-width parentheses into tv_name; a null item leaves the row untouched.
 */
package com.evlalor.xkdoctor.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.model.IcdListModel;

import java.util.List;

public class IcdListAdapter extends BaseQuickAdapter<IcdListModel, BaseViewHolder> {

    public IcdListAdapter(List<IcdListModel> getmDataList) {
        super(R.layout.dept_search_item, getmDataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, IcdListModel item) {
        if (null != item){

            helper.setText(R.id.tv_name, item.getIcd10Name()+"（"+item.getIcd10Code()+"）");
        }
    }
}

/*
 * Shows department search results with the BaseQuickAdapter library. The base class inflates
 * dept_search_item for each DeptModel, and convert writes only the department name into the row.
 */
package com.evlalor.xkdoctor.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.model.DeptModel;

import java.util.List;

/**
 * @Description: 科室搜索Adapter
 */
public class DeptSearchAdapter extends BaseQuickAdapter<DeptModel, BaseViewHolder> {

    /**
     * 构造器
     *
     * @param data
     */
    public DeptSearchAdapter(List<DeptModel> data) {
        // The layout id goes to the base class, which handles inflation and row counting for the
        // given list.
        super(R.layout.dept_search_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeptModel item) {
        if (item != null){
            helper.setText(R.id.tv_name,item.getDeptName());
        }
    }
}

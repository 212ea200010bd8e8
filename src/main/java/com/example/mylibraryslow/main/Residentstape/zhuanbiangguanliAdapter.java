/*
 * Fills one row of item_zhuanbingguanli_slow per management-path bean, putting the path name in
 * zbgl_name and the patient count in zbgl_count.
 */
package com.example.mylibraryslow.main.Residentstape;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mylibraryslow.R;

import java.util.List;

/**
 * 专病管理菜单: 每个管理路径与其中的患者数
 */
public class zhuanbiangguanliAdapter extends BaseQuickAdapter<findMangePlanCountsBean, BaseViewHolder> {

    public zhuanbiangguanliAdapter(List<findMangePlanCountsBean> data) {
        super(R.layout.item_zhuanbingguanli_slow, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, findMangePlanCountsBean item) {
        // Concatenating with "" makes the count a string; passing the bare int to setText would
        // pick the overload that reads it as a string resource id.
        helper.setText(R.id.zbgl_name, item.getManagePathName())
                .setText(R.id.zbgl_count, "" + item.getCounts());
    }
}

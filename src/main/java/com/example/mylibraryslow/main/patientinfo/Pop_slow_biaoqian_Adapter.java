/*
 * Renders selectable tag rows, each showing its dictionary value text and a background image that
 * follows the item's selection flag.
 */
package com.example.mylibraryslow.main.patientinfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mylibraryslow.R;

import java.util.List;

public class Pop_slow_biaoqian_Adapter extends BaseQuickAdapter<SlowZjjk_bianqianBean, BaseViewHolder> {

    public Pop_slow_biaoqian_Adapter(List<SlowZjjk_bianqianBean> data) {
        super(R.layout.item_slowbase_rv_sel,data);
    }

    @Override
    protected void convert(BaseViewHolder helper,SlowZjjk_bianqianBean item) {
        helper.setText(R.id.tv_item,item.getDictValue());
        // Both branches set the background, so a recycled row never keeps the previous item's
        // selected image.
        if (item.isIsselect()){
            helper.setBackgroundRes(R.id.item_select, R.mipmap.icon_sel_duo_sel_slow);
        }else {
            helper.setBackgroundRes(R.id.item_select, R.mipmap.icon_sel_duo_normal_slow);
        }
    }
}

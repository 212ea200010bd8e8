/*
 * Binds resident category entries. When type is "1", the row shows its name, icon and resident
 * count in the data block and hides the plain name text. Any other type shows only the name text
 * and hides the data block. The icon is loaded in both cases.
 */
package com.example.mylibraryslow.main;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mylibraryslow.R;
import com.example.mylibraryslow.base.GlideUtils;

import java.util.List;

public class Slow_Patient_T_Adapter extends BaseQuickAdapter<JuMingFenLeiBean, BaseViewHolder> {
    public Slow_Patient_T_Adapter(List<JuMingFenLeiBean> data) {
        super(R.layout.jvmin_t_adapter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JuMingFenLeiBean item) {
        // Putting the literal first means a null type does not throw and falls through to the
        // name-only branch.
        if ("1".equals(item.getType())) {
            helper.setGone(R.id.jmt_TextView, false);
            helper.setGone(R.id.jmt_AutoRelativeLayout_data, true);
            helper.setText(R.id.jmt_tv, item.getDictValue());//名字
            GlideUtils.loadImage(mContext, item.getIcon(), (ImageView) helper.getView(R.id.jmt_iv));//图标
            // Appending "" makes the count text, because an int passed to setText is treated as a
            // string resource id.
            helper.setText(R.id.jmt_sl, item.getResidents() + "");//数量
        } else {
            helper.setGone(R.id.jmt_TextView, true);//展示名字
            helper.setGone(R.id.jmt_AutoRelativeLayout_data, false);//图标和数量隐藏
            helper.setText(R.id.jmt_TextView, item.getDictValue());//名字
            GlideUtils.loadImage(mContext, item.getIcon(), (ImageView) helper.getView(R.id.jmt_iv));//图标
        }
    }
}

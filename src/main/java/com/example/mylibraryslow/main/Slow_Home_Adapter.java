/*
 * Binds each SlowMenu item into a menu cell, showing the item's name and icon.
 */
package com.example.mylibraryslow.main;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mylibraryslow.R;
import com.example.mylibraryslow.modlebean.SlowMenu;
import com.github.lazylibrary.util.StringUtils;

import java.util.List;

public class Slow_Home_Adapter extends BaseQuickAdapter<SlowMenu, BaseViewHolder> {

    public Slow_Home_Adapter(List<SlowMenu> data) {
        super(R.layout.activity_slowhome_item_slow, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SlowMenu item) {
        // A blank menu name is shown as empty text rather than the raw value.
        baseViewHolder.setText(R.id.menuname, StringUtils.isBlank(item.menuName) ? "" : item.menuName);
        ImageView iv= (ImageView) baseViewHolder.getView(R.id.menuicon);
        // menuIcon is used directly as a drawable resource id, so it must hold a valid id.
        iv.setImageResource(item.menuIcon);

    }
}

/*
 * Renders each SlowMenu in the list as one row of the item layout, writing the menu name and the
 * icon.
 */
package com.example.mylibraryslow.healthmain;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mylibraryslow.R;
import com.example.mylibraryslow.modlebean.SlowMenu;
import com.github.lazylibrary.util.StringUtils;

import java.util.List;

public class SlowManagerAdapter extends BaseQuickAdapter<SlowMenu, BaseViewHolder> {

    public SlowManagerAdapter(List<SlowMenu> data) {
        super(R.layout.activity_slowmanager_item_slow, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SlowMenu item) {
        // A blank name is shown as an empty string instead of the raw value.
        helper.setText(R.id.menuname, StringUtils.isBlank(item.menuName) ? "" : item.menuName);
        ImageView imageView = helper.getView(R.id.menuicon);
        // menuIcon is used directly as a drawable resource id.
        imageView.setImageResource(item.menuIcon);
    }


}

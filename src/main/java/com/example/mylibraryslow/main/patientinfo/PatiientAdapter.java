/*
 * Shows a list of menu entries, each row filling the aatiientadapter layout with the entry's icon
 * and name.
 */
package com.example.mylibraryslow.main.patientinfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mylibraryslow.R;
import com.example.mylibraryslow.modlebean.SlowMenu;

import java.util.List;

/**
 * 患者信息的菜单adapter
 */
public class PatiientAdapter extends BaseQuickAdapter<SlowMenu, BaseViewHolder>{

    public PatiientAdapter(List<SlowMenu> data) {
        super(R.layout.aatiientadapter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SlowMenu item) {
        // menuIcon is passed as a drawable resource id, not as an image object.
        helper.setImageResource(R.id.mb_jmjk_img, item.menuIcon);
        helper.setText(R.id.mb_jmjk_tv, item.menuName);
    }
}

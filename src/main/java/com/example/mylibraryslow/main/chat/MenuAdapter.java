/*
 * Shows chat menu entries as rows of icon and name. The adapter sets its own click listener on
 * each row and forwards the tap to the single listener given through setOnItemClickListener. The
 * position it reports ignores header rows.
 */
package com.example.mylibraryslow.main.chat;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mylibraryslow.R;
import com.example.mylibraryslow.modlebean.MenuItemBean;

import java.util.List;

/**
 * 聊天输入框下方的功能菜单 (拍照、相册、快捷回复...), 点击回调菜单项
 */
public class MenuAdapter extends BaseQuickAdapter<MenuItemBean, BaseViewHolder> {
    private OnItemClickListener onItemClickListener;

    public MenuAdapter(List<MenuItemBean> data) {
        super(R.layout.item_chat_menu_slow, data);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MenuItemBean item) {
        // setImageResource takes a drawable resource id, so getIconUrl's value is used as a
        // resource id here.
        helper.setImageResource(R.id.iv_menu_icon, item.getIconUrl());
        helper.setText(R.id.tv_menu_name, item.getMenuStr());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps do nothing.
                if (onItemClickListener != null) {
                    // The position is read at tap time and header rows are subtracted. For
                    // example, layout position 2 with one header reports 1, so 0 is always the
                    // first menu item.
                    onItemClickListener.onItemClick(helper.getLayoutPosition() - getHeaderLayoutCount(), item);
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(int postion, MenuItemBean itemBean);
    }
}

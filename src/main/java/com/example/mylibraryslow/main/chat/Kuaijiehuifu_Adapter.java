/*
 * Shows one row per KuaijiehuifuBean, writing the bean's getUnreadCount value into kuaijie_tv.
 */
package com.example.mylibraryslow.main.chat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mylibraryslow.R;
import com.example.mylibraryslow.greendaobean.KuaijiehuifuBean;

import java.util.List;

/**
 * 快捷回复列表 (回复文字存在 unreadCount 里)
 */
public class Kuaijiehuifu_Adapter extends BaseQuickAdapter<KuaijiehuifuBean, BaseViewHolder> {

    /**
     * The list passed in becomes the adapter's data, with rows built from item_kuaijiehuifu_slow.
     */
    public Kuaijiehuifu_Adapter(List<KuaijiehuifuBean> data) {
        super(R.layout.item_kuaijiehuifu_slow, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KuaijiehuifuBean item) {
        helper.setText(R.id.kuaijie_tv, item.getUnreadCount());
    }
}

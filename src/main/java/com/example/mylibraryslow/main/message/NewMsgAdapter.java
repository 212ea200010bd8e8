/*
 * Fills one message-box row from a BoxlistBean: the box name, a preview and time taken from the
 * first entry of boxlistBean_itemLists, an unread badge driven by hasweidu and weidunum, and the
 * box icon loaded through Glide when boxIcon is set.
 */
package com.example.mylibraryslow.main.message;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mylibraryslow.R;
import com.example.mylibraryslow.base.FileUrlUtil;
import com.example.mylibraryslow.base.GlideUtils;
import com.example.mylibraryslow.modlebean.BoxlistBean;
import com.github.lazylibrary.util.StringUtils;

import java.util.List;

public class NewMsgAdapter extends BaseQuickAdapter<BoxlistBean, BaseViewHolder> {

    public NewMsgAdapter(List<BoxlistBean> data) {
        super(R.layout.activity_message_boxlist_slow, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final BoxlistBean item) {

        // setGone with true keeps the icon view visible; a blank or null name is shown as empty
        // text.
        helper.setText(R.id.tv_name, StringUtils.isBlank(item.name) ? "" : item.name)
                .setGone(R.id.iv_icon,true);

        // A null or empty entry list clears both fields, so a recycled row does not keep the
        // previous box's preview and time.
        if (item.boxlistBean_itemLists==null||item.boxlistBean_itemLists.size() == 0) {
            helper.setText(R.id.tv_time,"");
            helper.setText(R.id.tv_dept,"");
        } else {
            // Both the preview and the time depend on the first entry's createTime: when it is
            // blank, the preview is empty as well, even if content is set.
            helper.setText(R.id.tv_dept,StringUtils.isBlank(item.boxlistBean_itemLists.get(0).createTime) ? "" : item.boxlistBean_itemLists.get(0).content);

            helper.setText(R.id.tv_time,StringUtils.isBlank(item.boxlistBean_itemLists.get(0).createTime) ? "" : item.boxlistBean_itemLists.get(0).createTime);
        }


        if (item.hasweidu) {
            helper.setVisible(R.id.iv_red_hint,true);
            // Appending "" always gives a non-blank string, so the badge shows weidunum as text
            // whenever hasweidu is true.
            helper.setText(R.id.iv_red_hint,StringUtils.isBlank(item.weidunum + "") ? "" : item.weidunum + "");
        } else {
            helper.setVisible(R.id.iv_red_hint,false);
        }

        // When boxIcon is set, it is passed through FileUrlUtil.getUrl before loading.
        if (item.boxIcon != null) {
            GlideUtils.loadImage(mContext, FileUrlUtil.getUrl(item.boxIcon),(ImageView) helper.getView(R.id.iv_icon) );
        }
    }
}

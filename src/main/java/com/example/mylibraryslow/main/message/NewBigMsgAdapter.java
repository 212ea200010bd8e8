/*
 * Shows one list that mixes two kinds of row in the same layout: type 1 rows read from imbean,
 * type 2 rows read from msgbean, and convert dispatches on getItemType. Both kinds fill a name, a
 * time, a preview line, an unread badge capped at "99+" and a circular icon.
 */
package com.example.mylibraryslow.main.message;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mylibraryslow.R;
import com.example.mylibraryslow.base.FileUrlUtil;
import com.example.mylibraryslow.base.GlideUtils;
import com.example.mylibraryslow.cos.DateUtils;
import com.example.mylibraryslow.modlebean.Bigmodlehasnewschat;
import com.github.lazylibrary.util.StringUtils;

import java.util.Date;
import java.util.List;

public class NewBigMsgAdapter extends BaseMultiItemQuickAdapter<Bigmodlehasnewschat, BaseViewHolder> {
    public NewBigMsgAdapter(List<Bigmodlehasnewschat> data) {
        super(data);
        // Both types map to the same layout, so the view ids used in convert exist for either
        // kind; only the data source and the image loader differ.
        addItemType(1, R.layout.activity_imboxmessage_imlist_slow);
        addItemType(2, R.layout.activity_imboxmessage_imlist_slow);
    }

    @Override
    protected void convert(BaseViewHolder helper, Bigmodlehasnewschat item) {
        if (1 == item.getItemType()) {
            helper
                    .setText(R.id.tv_name, StringUtils.isBlank(item.imbean.getName()) ? "" : item.imbean.getName()) //设置名称
                    .setGone(R.id.iv_icon, true);


            // A blank unread count is treated as zero and hides the badge. Otherwise the raw count
            // is shown, and a value above 99, for example "150", is replaced by "99+".
            helper.setVisible(R.id.iv_red_hint, Integer.parseInt(StringUtils.isBlank(item.imbean.getUnreadCount()) ? "0" : item.imbean.getUnreadCount()) > 0);
            helper.setText(R.id.iv_red_hint, StringUtils.isBlank(item.imbean.getUnreadCount()) ? "" : item.imbean.getUnreadCount());

            try {
                // A blank count reaches this parse and throws NumberFormatException, which is
                // caught, so the badge keeps the empty text set above.
                if (Integer.parseInt(item.imbean.getUnreadCount()) > 99) {
                    helper.setText(R.id.iv_red_hint, "99+");
                }

            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            try {
                item.imbean.setTimestamp(item.imbean.getTimestamp());
                helper.setText(R.id.tv_time, StringUtils.isBlank("" + item.imbean.getTimestamp()) ? "" : DateUtils.formatDateTime(new Date(item.imbean.getTimestamp())));

            } catch (Exception e) {
                e.printStackTrace();
            }
            helper.setText(R.id.tv_dept, !StringUtils.isBlank(item.imbean.getLastcontent()) ? item.imbean.getLastcontent() : "");
            GlideUtils.loadChatUserCircleImage(mContext, FileUrlUtil.getUrl(item.imbean.getIcon()), (ImageView) helper.getView(R.id.iv_icon));

        } else if (2 == item.getItemType()) {
            helper.setText(R.id.tv_name, StringUtils.isBlank(item.msgbean.getBoxName()) ? "" : item.msgbean.getBoxName())//设置名称
                    .setGone(R.id.iv_icon, true);
            // A box with no last message shows an empty time and a placeholder preview instead.
            if (item.msgbean.getLastMSGpullPushListBean() == null) {
                helper.setText(R.id.tv_time, "");
                helper.setText(R.id.tv_dept, "暂无消息");
            } else {
                // The preview line shows the wrapper's lastReplyTime, and the time view is
                // formatted from the wrapper's timestamp rather than from msgbean.
                helper.setText(R.id.tv_dept, item.lastReplyTime);
                try {
                    helper.setText(R.id.tv_time, StringUtils.isBlank("" + item.timestamp) ? "" : DateUtils.formatDateTime(new Date(item.timestamp)));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // For boxes, the hasweidu flag decides whether the badge shows, not the count; a
            // weidunum above 99 is shown as "99+".
            if (item.msgbean.hasweidu) {
                helper.setVisible(R.id.iv_red_hint, true);
                helper.setText(R.id.iv_red_hint, StringUtils.isBlank(item.msgbean.weidunum + "") ? "" : item.msgbean.weidunum + "");
                if (item.msgbean.weidunum > 99) {
                    helper.setText(R.id.iv_red_hint, "99+");
                }
            } else {
                helper.setVisible(R.id.iv_red_hint, false);
            }
            // Box icons use loadCircleImage while chat rows use loadChatUserCircleImage. Both
            // resolve the stored icon through FileUrlUtil.getUrl.
            GlideUtils.loadCircleImage(mContext, FileUrlUtil.getUrl(item.msgbean.getBoxIcon()), (ImageView) helper.getView(R.id.iv_icon));

        }
    }


}

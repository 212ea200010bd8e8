/*
 * Renders each message row of the box screen from a message bean, choosing between two row layouts
 * and, for style code "8", showing an action button and an unread dot. Clicks on the go2 and go3
 * children are registered here and handled by the activity's child-click listener.
 */
package com.example.mylibraryslow.healthmain.healthmsg;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.myim.bean.MSGpullPushListBean;
import com.example.mylibraryslow.R;
import com.example.mylibraryslow.cos.DateUtils;
import com.github.lazylibrary.util.StringUtils;

import java.util.Date;
import java.util.List;

public class MessageinfoAdapter extends BaseQuickAdapter<MSGpullPushListBean, BaseViewHolder> {
    public MessageinfoAdapter( List<MSGpullPushListBean> data) {
        super(R.layout.messageadapter_itemslow2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MSGpullPushListBean item) {
        helper.setGone(R.id.messageadapter_item_remark,false);
        // Style codes other than "9" select the msgly layout; "9", a null code or a missing
        // styleJo select msgly2, filled with the raw title, content and createTime.
        if (item.getStyleJo()!=null&&item.getStyleJo().getStyleCode()!=null&&!item.getStyleJo().getStyleCode().equals("9")){
            helper.setGone(R.id.msgly,true);
            helper.setGone(R.id.msgly2,false);
        }else {
            helper.setGone(R.id.msgly,false);
            helper.setGone(R.id.msgly2,true);
            helper.setText(R.id.messageadapter_item_content2, StringUtils.isBlank(item.getContent())?"":item.getContent());//内容
            helper.setText(R.id.message_title2,StringUtils.isEmpty(item.getTitle())?"":item.getTitle());
            helper.setText(R.id.message_date2,StringUtils.isEmpty(item.getCreateTime())?"":item.getCreateTime());
        }
        helper.setGone(R.id.msgly,true);
        helper.setGone(R.id.msgly2,false);
        helper.addOnClickListener(R.id.messageadapter_go2);

        helper.addOnClickListener(R.id.messageadapter_go3);
        helper.setText(R.id.messageadapter_item_content, StringUtils.isBlank(item.getContent())?"":item.getContent());//内容
        // Timestamps are parsed as epoch milliseconds; a non-blank value that is not a whole
        // number throws NumberFormatException during binding.
        helper.setText(R.id.messageadapter_item_time,StringUtils.isBlank(item.getTimestamp())?"":DateUtils.formatDateTime(new Date(Long.parseLong(item.getTimestamp()))));
        helper.setText(R.id.message_title,StringUtils.isEmpty(item.getTitle())?"":item.getTitle());
        String m="";
        helper.setText(R.id.message_date,StringUtils.isEmpty(item.getTimestamp())?m:DateUtils.formatDateTime(new Date(Long.parseLong(item.getTimestamp()))));

        // Only style "8" rows get the action button and divider; the label defaults to the details
        // text and is replaced when the view names blood sugar or blood pressure, with pressure
        // winning if both appear because it is checked last.
        if ((item.getStyleJo()!=null)&&(item.getStyleJo().getStyleCode()!=null)&&item.getStyleJo().getStyleCode().equals("8")){
            helper.setText(R.id.messageadapter_go,"查看详情");
            if (item.getStyleJo()!=null&&item.getStyleJo().getView()!=null&&!TextUtils.isEmpty(item.getStyleJo().getView().trim())&&item.getStyleJo().getView().contains("bloodSugar")){
                helper.setText(R.id.messageadapter_go,"记录血糖");
            }
            if (item.getStyleJo()!=null&&item.getStyleJo().getView()!=null&&!TextUtils.isEmpty(item.getStyleJo().getView().trim())&&item.getStyleJo().getView().contains("bloodPressure")){
                helper.setText(R.id.messageadapter_go,"记录血压");
            }
            // The dot shows unless readFlag is exactly 1, so a message passed to setonmsgread in
            // the activity loses its dot on the next redraw.
            if (item.getReadFlag()==1){
                helper.setVisible(R.id.logo,false);
            }else {
                helper.setVisible(R.id.logo,true);
            }
            helper.setGone(R.id.messageadapter_go,true);
            helper.setGone(R.id.view_horizontal,true);
        }else {
            helper.setGone(R.id.messageadapter_go,false);
            helper.setGone(R.id.view_horizontal,false);
            helper.setVisible(R.id.logo,false);
        }
    }
}

/*
 * Binds one inquiry row inside a date group. Reservation time, name, gender and age are set first.
 * Click listeners for the four buttons are registered so the parent adapter's child-click listener
 * receives them. Accept, refuse and the cancel reason start hidden, and a switch on status then
 * fills the info line and the time line and shows the matching buttons. A gender of 1 shows male
 * and any other value shows female. A status outside 1 to 6 keeps only this common binding.
 */
package com.evlalor.xkdoctor.adapter;

import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.model.consult.InquiryBean;
import com.evlalor.xkdoctor.utils.DateUtils;
import com.evlalor.xkdoctor.utils.StringUtils;

import java.util.List;

/**
 * 待服务列表二级适配器
 */
public class WaitServiceChildAdapter extends BaseQuickAdapter<InquiryBean, BaseViewHolder> {

    public WaitServiceChildAdapter(List<InquiryBean> data) {
        super(R.layout.wait_service_child_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InquiryBean item) {
        if (null != item) {
            // Because rows are recycled, accept, refuse and the cancel reason are reset to hidden
            // before the switch, so a status 1, 4 or 5 row does not pass its buttons or reason to
            // the next binding. tv_goRoom, tv_lookDetail and iv_unRead are not reset here.
            helper.setText(R.id.tv_appTime, item.getReservationTime()).
                    setText(R.id.tv_name, StringUtils.processNullStr(item.getPatientName())).
                    setText(R.id.tv_sex, item.getPatientGender() == 1 ? "男" : "女").
                    setText(R.id.tv_age, StringUtils.processNullStr(item.getPatientAge())).
                    addOnClickListener(R.id.tv_accept).addOnClickListener(R.id.tv_refuse).addOnClickListener(R.id.tv_goRoom).addOnClickListener(R.id.tv_lookDetail).
                    setGone(R.id.tv_accept, false).setGone(R.id.tv_refuse, false).setGone(R.id.tv_cancelReason, false);
            switch (item.getStatus()) {
                case 1:
                    //待接诊
                    if (!StringUtils.isEmpty(item.getReceiptEndTime()) && item.getReceiptEndTime().length() > 16) {
                        // substring(5, 16) drops the year and the seconds, so "yyyy-MM-dd
                        // HH:mm:ss" becomes "MM-dd HH:mm". Shorter values leave tv_endTime
                        // unchanged.
                        helper.setText(R.id.tv_endTime, "订单截止：" + StringUtils.processNullStr(item.getReceiptEndTime().substring(5, 16)));
                    }
                    // Status 1 is the only case that shows the accept and refuse buttons and hides
                    // the unread marker. The common binding above hides the buttons and the cancel
                    // reason again for the other cases.
                    helper.setText(R.id.tv_preInfo, Html.fromHtml("诊前信息：<font color='#333333'>" + StringUtils.processNullStr(item.getIllState()) + "</font>")).setVisible(R.id.tv_preInfo, true)
                            .setGone(R.id.tv_refuse, true).setGone(R.id.tv_accept, true).setVisible(R.id.iv_unRead, false);
                    break;

                case 2:
                    //待问诊
                    String endTime2="";
                    // An empty limit end time skips formatting and keeps endTime2 empty.
                    if(!StringUtils.isEmpty(item.getLimitEndTime())){
                        endTime2= DateUtils.formatTimeHHMM(item.getLimitEndTime());
                    }
                    // The font tag gives the value a different colour from the label prefix.
                    // Status 2 adds only the go-room button.
                    helper.setText(R.id.tv_preInfo, Html.fromHtml("诊前信息：<font color='#333333'>" + StringUtils.processNullStr(item.getIllState()) + "</font>")).setGone(R.id.tv_preInfo, true)
                            .setGone(R.id.tv_goRoom, true).setText(R.id.tv_endTime, "服务截止：" + StringUtils.processNullStr(endTime2));
                    break;

                case 3:
                    //已完成
                    String startTime="";
                    if(!StringUtils.isEmpty(item.getStartTime())){
                        startTime= DateUtils.formatTimeHHMM(item.getStartTime());
                    }
                    // A completed inquiry shows the diagnosis name in place of the
                    // pre-consultation info, reveals the detail button and labels its start time.
                    helper.setText(R.id.tv_preInfo, Html.fromHtml("诊断：<font color='#333333'>" + StringUtils.processNullStr(item.getIcdName()) + "</font>")).setGone(R.id.tv_preInfo, true)
                            .setGone(R.id.tv_lookDetail, true).setText(R.id.tv_endTime, "问诊时间：" + startTime);
                    break;

                case 4:
                    //患者取消
                    String cancelTime="";
                    if(!StringUtils.isEmpty(item.getCancelTime())){
                        cancelTime= DateUtils.formatTimeHHMM(item.getCancelTime());
                    }
                    // Statuses 4 and 5 share this layout. They differ only in the fixed cancel
                    // type and in whether the reason and time come from the cancel fields or the
                    // refuse fields.
                    helper.setText(R.id.tv_preInfo, Html.fromHtml("取消类型：<font color='#333333'>患者取消</font>")).setVisible(R.id.tv_preInfo, true)
                            .setText(R.id.tv_cancelReason, Html.fromHtml("取消理由：<font color='#333333'>" + StringUtils.processNullStr(item.getCancelReason()) + "</font>")).setVisible(R.id.tv_cancelReason, true)
                            .setText(R.id.tv_endTime, "取消时间：" + cancelTime);
                    break;

                case 5:
                    //医生拒绝
                    String refuseTime="";
                    if(!StringUtils.isEmpty(item.getRefuseTime())){
                        refuseTime= DateUtils.formatTimeHHMM(item.getRefuseTime());
                    }
                    helper.setText(R.id.tv_preInfo, Html.fromHtml("取消类型：<font color='#333333'>医生拒绝</font>")).setVisible(R.id.tv_preInfo, true)
                            .setText(R.id.tv_cancelReason, Html.fromHtml("取消理由：<font color='#333333'>" + StringUtils.processNullStr(item.getRefuseReason()) + "</font>")).setVisible(R.id.tv_cancelReason, true)
                            .setText(R.id.tv_endTime,  "取消时间：" + refuseTime);
                    break;

                case 6:
                    //接单超时
                    String receiveTime="";
                    // Like status 4, the timeout case reads its time from getCancelTime.
                    if(!StringUtils.isEmpty(item.getCancelTime())){
                        receiveTime= DateUtils.formatTimeHHMM(item.getCancelTime());
                    }
                    // The reason label is set without a value and stays hidden, because a timeout
                    // carries no reason.
                    helper.setText(R.id.tv_preInfo, Html.fromHtml("取消类型：<font color='#333333'>接单超时</font>")).setVisible(R.id.tv_preInfo, true)
                            .setText(R.id.tv_cancelReason, "取消理由：").setGone(R.id.tv_cancelReason, false)
                            .setText(R.id.tv_endTime, "取消时间：" + receiveTime);
                    break;
            }
        }
    }
}

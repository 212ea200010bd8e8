/*
 * Renders completed video-consultation records. Each InquiryBean fills in the appointment time,
 * patient name, sex, age, diagnosis and consultation start time, followed by a management-status
 * badge. Taps on the look-detail view go through BaseQuickAdapter's child-click listener, so the
 * host handles navigation. The adapter keeps no state beyond the data list held by its base class.
 */
package com.evlalor.xkdoctor.adapter;

import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.model.consult.InquiryBean;
import com.evlalor.xkdoctor.utils.DateUtils;
import com.evlalor.xkdoctor.utils.StringUtils;

import java.util.List;

/**
 * 视频服务已完成界面适配
 */

public class VideoServiceFinishAdapter extends BaseQuickAdapter<InquiryBean,BaseViewHolder> {

    public VideoServiceFinishAdapter(List<InquiryBean> data) {
        super(R.layout.video_service_finish_item,data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final InquiryBean item) {
        // Gender code 1 is shown as male and every other code as female. Name and age go through
        // processNullStr, while the appointment time is set exactly as read.
        if (item != null) {
            //预约时间
            String yyTime = item.getReservationTime();
            //姓名
            String patientName = StringUtils.processNullStr(item.getPatientName());
            //性别
            String sex = item.getPatientGender()==1?"男":"女";
            //年龄
            String age = StringUtils.processNullStr(item.getPatientAge());
            //诊断
            String diag = item.getIcdName();
            //问诊时间
            String askTime = item.getStartTime();
            // A missing start time becomes an empty string, so the label shows only its prefix;
            // otherwise DateUtils.formatTimeHHMM reformats it.
            if (!StringUtils.isEmpty(askTime)) {
                askTime = DateUtils.formatTimeHHMM(askTime);
            }else {
                askTime = "";
            }

            // In BaseQuickAdapter, setGone(id, true) makes the view visible and false would hide
            // it, so the diagnosis line and detail button always appear. The diagnosis is wrapped
            // in an HTML font tag that Html.fromHtml turns into styled text.
            helper.setText(R.id.tv_appTime,yyTime)
                    .setText(R.id.tv_name,patientName)
                    .setText(R.id.tv_sex,sex)
                    .setText(R.id.tv_age,age)
                    .setText(R.id.tv_preInfo, Html.fromHtml("诊断：<font color='#333333'>"+ StringUtils.processNullStr(diag)+"</font>"))
                    .setGone(R.id.tv_preInfo,true)
                    .setGone(R.id.tv_lookDetail,true)
                    .setText(R.id.tv_endTime,"问诊时间："+askTime)
                    .addOnClickListener(R.id.tv_lookDetail);

            //管理状态
            String manageStatus = item.getPatientManageStatus();
            TextView tv_manageStatus = helper.getView(R.id.tv_manageStatus);
            // The badge shows only when isEmptyWithNullStr rejects the status. Codes "0" to "3"
            // map to managed, unmanaged, invited and refused styles.
            if(!StringUtils.isEmptyWithNullStr(manageStatus)){
                tv_manageStatus.setVisibility(View.VISIBLE);
                // An unrecognized code leaves the badge visible with whatever text and colors the
                // recycled view last had.
                switch (manageStatus) {
                    case "0":
                        tv_manageStatus.setText("已管理");
                        tv_manageStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_greenc_3313d389));
                        tv_manageStatus.setTextColor(ContextCompat.getColor(mContext, R.color.c_ff13d389));
                        break;
                    case "1":
                        tv_manageStatus.setText("未管理");
                        tv_manageStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_grey_33ffbbbbb));
                        tv_manageStatus.setTextColor(ContextCompat.getColor(mContext, R.color.gray_8e8e8e));
                        break;
                    case "2":
                        tv_manageStatus.setText("已邀请");
                        tv_manageStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_blue_336496ff));
                        tv_manageStatus.setTextColor(ContextCompat.getColor(mContext, R.color.blue_4785ff));
                        break;
                    case "3":
                        tv_manageStatus.setText("已拒绝");
                        tv_manageStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_orange_33ff8831));
                        tv_manageStatus.setTextColor(ContextCompat.getColor(mContext, R.color.c_FF8831));
                        break;

                }
            }else{
                tv_manageStatus.setVisibility(View.GONE);
            }

        }
    }
}

/*
 * Binds questionnaire-feedback rows into the same layout and view ids as the task list: patient
 * name, questionnaire name, feedback time, and a status label set for the whole list. The same two
 * child views are registered for taps.
 */
package com.example.mylibraryslow.main.task.wenjuanfankui;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mylibraryslow.R;

import java.util.List;

/**
 * 患者问卷反馈: type "0" 待查看, "1" 已查看; 点患者看档案, 点问卷打开详情
 */
public class WenjuanfankuiAdapter extends BaseQuickAdapter<WenJuanBean.ListBean, BaseViewHolder> {
    private final String type;

    public WenjuanfankuiAdapter(List<WenJuanBean.ListBean> data, String type) {
        // Reuses item_renwu_slow, so changing that layout or its ids affects both this list and
        // the task list.
        super(R.layout.item_renwu_slow, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, WenJuanBean.ListBean item) {
        helper.setText(R.id.rwadapter_name, item.getPatientName())
                .setText(R.id.rwadapter_content, item.getQuestionnaireName())
                .setText(R.id.rwadapter_time, item.getFeedbackTime())
                .setText(R.id.rwadapter_status, "0".equals(type) ? "待查看" : "已查看")
                .addOnClickListener(R.id.rwadapter_denan, R.id.rwadapter_AutoRelativeLayout);
    }
}

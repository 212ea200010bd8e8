/*
 * Binds task rows: patient name, content name and execute time, plus a status label that is the
 * same for the whole list and set by type. Taps on two child views are registered so the host's
 * item-child click handler can act on them.
 */
package com.example.mylibraryslow.main.task;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mylibraryslow.R;

import java.util.List;

/**
 * 任务列表: type "0" 待办, "1" 已办; 点患者看档案, 点内容打开表单
 */
public class RenWuAdapter extends BaseQuickAdapter<RenWuDaiBean.ListBean, BaseViewHolder> {
    private final String type;

    public RenWuAdapter(List<RenWuDaiBean.ListBean> data, String type) {
        super(R.layout.item_renwu_slow, data);
        // Fixed when the adapter is built; changing it later means building a new adapter.
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, RenWuDaiBean.ListBean item) {
        // Times and names are shown exactly as the bean holds them, with no reformatting.
        helper.setText(R.id.rwadapter_name, item.getPatientName())
                .setText(R.id.rwadapter_content, item.getExecutorContentName())
                .setText(R.id.rwadapter_time, item.getExecuteTime())
                .setText(R.id.rwadapter_status, "0".equals(type) ? "待执行" : "已执行")
                .addOnClickListener(R.id.rwadapter_denan, R.id.rwadapter_AutoRelativeLayout);
    }
}

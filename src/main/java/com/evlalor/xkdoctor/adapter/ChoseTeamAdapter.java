/*
 * Binds ChkDoctorModel entries into chose_team_item rows through BaseQuickAdapter's convert hook,
 * showing the staff name and a checkbox set from the model's selected flag.
 */
package com.evlalor.xkdoctor.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.model.ChkDoctorModel;

import java.util.List;

/**
 * 选择团队--adapter
 */

public class ChoseTeamAdapter extends BaseQuickAdapter<ChkDoctorModel, BaseViewHolder> {

    public ChoseTeamAdapter(List<ChkDoctorModel> data) {
        super(R.layout.chose_team_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChkDoctorModel item) {
        if (item != null) {
            helper.setText(R.id.tv_name, item.getStaffName());
            // Both states are set because recycled rows keep the last row's checkbox state.
            if (item.isSelected()) {
                helper.setChecked(R.id.chk_item, true);
            } else {
                helper.setChecked(R.id.chk_item, false);
            }
        }
    }
}

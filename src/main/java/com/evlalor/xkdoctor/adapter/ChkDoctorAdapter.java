/*
 * Lists doctors as dept_search_item rows, writing each staff name into tv_name and showing
 * img_check only while the model's selected flag is true. Both branches set visibility, so a
 * recycled row never keeps another doctor's check mark. Selection lives in the models, so a
 * toggled flag shows only after its row is rebound.
 */
package com.evlalor.xkdoctor.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.model.ChkDoctorModel;

import java.util.List;

public class ChkDoctorAdapter extends BaseQuickAdapter<ChkDoctorModel, BaseViewHolder> {
    public ChkDoctorAdapter(@Nullable List<ChkDoctorModel> data) {
        super(R.layout.dept_search_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChkDoctorModel item) {
        if (null != item) {
            helper.setText(R.id.tv_name, item.getStaffName());
            if (item.isSelected()) {
                helper.setVisible(R.id.img_check, true);
            } else {
                helper.setVisible(R.id.img_check, false);
            }
        }
    }
}

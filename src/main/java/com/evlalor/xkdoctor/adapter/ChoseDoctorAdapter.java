/*
 * Binds ChkDoctorModel entries into chose_doctor_item rows through BaseQuickAdapter's convert
 * hook. Each row shows the staff name, the title name, a checkbox following the model's selected
 * flag, and a photo loaded with Glide.
 */
package com.evlalor.xkdoctor.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.config.GlideConfig;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.model.ChkDoctorModel;
import com.evlalor.xkdoctor.utils.NetUtils;

import java.util.List;

/**
 * 选择医护--adapter
 */

public class ChoseDoctorAdapter extends BaseQuickAdapter<ChkDoctorModel, BaseViewHolder> {

    public ChoseDoctorAdapter(List<ChkDoctorModel> data) {
        super(R.layout.chose_doctor_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChkDoctorModel item) {
        if (item != null) {
            // Taps on chk_item go to the adapter's child-click listener, and this method does not
            // change the selected flag.
            helper.setText(R.id.tv_name, item.getStaffName())
                    .setText(R.id.tv_position, item.getTitleName())
                    .addOnClickListener(R.id.chk_item);
            // Both states are set because a recycled row keeps the previous row's check.
            if (item.isSelected()) {
                helper.setChecked(R.id.chk_item, true);
            } else {
                helper.setChecked(R.id.chk_item, false);
            }
            // The photo path and SConstant.Internet_HOST go through NetUtils.Judgeurl before
            // loading, and the default doctor head drawable goes to GlideConfig's options.
            Glide.with(mContext).load(NetUtils.Judgeurl(item.getPhoto(), SConstant.Internet_HOST)).apply(GlideConfig.getOptionsWithCircleTransform(mContext,R.drawable.defalut_doctorheadviewcircle)).into((ImageView) helper.getView(R.id.iv_photo));

        }
    }
}

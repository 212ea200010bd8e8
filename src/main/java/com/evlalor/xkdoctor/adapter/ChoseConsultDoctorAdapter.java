/*
 * Binds ChkDoctorModel entries into chose_doctor_item rows through BaseQuickAdapter's convert
 * hook. Each row shows the name, a gender and department line, a checkbox that mirrors the model's
 * selected flag, and a photo loaded with Glide.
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
import com.evlalor.xkdoctor.utils.StringUtils;

import java.util.List;

/**
 * 选择医护--adapter
 */

public class ChoseConsultDoctorAdapter extends BaseQuickAdapter<ChkDoctorModel, BaseViewHolder> {

    public ChoseConsultDoctorAdapter(List<ChkDoctorModel> data) {
        super(R.layout.chose_doctor_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChkDoctorModel item) {
        if (item != null) {
            // Gender code 1 shows 男 and any other value shows 女, and a null department name goes
            // through StringUtils.processNullStr. Taps on chk_item are reported as adapter child
            // clicks and do not change the model here.
            helper.setText(R.id.tv_name, item.getStaffName())
                    //性别拼接科室
                    .setText(R.id.tv_position,(item.getGender()==1?"男":"女")+" "+StringUtils.processNullStr(item.getDeptName()))
                    .addOnClickListener(R.id.chk_item);
            // Both states are set because a recycled row would otherwise keep the previous row's
            // check.
            if (item.isSelected()) {
                helper.setChecked(R.id.chk_item, true);
            } else {
                helper.setChecked(R.id.chk_item, false);
            }
            Glide.with(mContext).load(NetUtils.Judgeurl(item.getPhoto(), SConstant.Internet_HOST)).apply(GlideConfig.getOptionsWithCircleTransform(mContext,R.drawable.defalut_doctorheadviewcircle)).into((ImageView) helper.getView(R.id.iv_photo));

        }
    }
}

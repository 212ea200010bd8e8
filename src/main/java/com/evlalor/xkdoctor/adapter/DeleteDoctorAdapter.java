/*
 * Lists doctors for deletion with the BaseQuickAdapter library, one chose_doctor_item row per
 * ChkDoctorModel. Each row shows name, title, a checkbox that mirrors isSelected, and a circular
 * avatar that Glide loads from the photo path resolved against the app host. The checkbox is
 * registered as a child click, so the caller handles a tap through the adapter's child-click
 * listener and must change the model's selection itself.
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
 * @Description: 删除医生列表Adapter
 */
public class DeleteDoctorAdapter extends BaseQuickAdapter<ChkDoctorModel, BaseViewHolder> {

    /**
     * 构造器
     *
     * @param data
     */
    public DeleteDoctorAdapter(List<ChkDoctorModel> data) {
        // The row layout id goes to the base class, which inflates it for every row, so no
        // onCreateViewHolder override is needed.
        super(R.layout.chose_doctor_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChkDoctorModel item) {
        if (item != null){
            // Registering the checkbox id routes its taps to the adapter's item-child click
            // listener, not to a row click.
            helper.setText(R.id.tv_name,item.getStaffName())
                    .setText(R.id.tv_position,item.getTitleName())
                    .addOnClickListener(R.id.chk_item);//勾选框的点击事件
            // The checkbox is set in both branches because holders are recycled, so a reused row
            // never keeps another doctor's check state.
            if (item.isSelected()){
                helper.setChecked(R.id.chk_item,true);
            }else{
                helper.setChecked(R.id.chk_item,false);
            }

            //头像
            Glide.with(mContext).load(NetUtils.Judgeurl(item.getPhoto(), SConstant.Internet_HOST)).apply(GlideConfig.getOptionsWithCircleTransform(mContext, R.drawable.defalut_doctorheadviewcircle)).into((ImageView)helper.getView(R.id.iv_photo));
        }
    }
}

/*
 * Binds patient rows for a BaseQuickAdapter list using the health_manage_item layout. Each bind
 * fills age, sex, avatar, name and a tag cloud from one PatientListModel, resetting or overwriting
 * each view because rows are recycled. The avatar is first set to a gender default and then
 * replaced by the patient's own photo when a path exists. Tags go through a fresh TagAdapter on
 * the row's TagFlowLayout, and an empty or null tag list hides that layout.
 */
package com.evlalor.xkdoctor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.config.GlideConfig;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.model.patient.PatientListModel;
import com.evlalor.xkdoctor.utils.DateUtils;
import com.evlalor.xkdoctor.utils.NetUtils;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class HealthManageAdapter extends BaseQuickAdapter<PatientListModel, BaseViewHolder> {


    public HealthManageAdapter(List<PatientListModel> data) {
        super(R.layout.health_manage_item,data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, PatientListModel item) {
        if(item!=null){
            // Cleared first so a recycled row never keeps the previous patient's age when this
            // birthday is missing or fails to parse.
            helper.setText(R.id.tv_age, "");
            if(!StringUtils.isEmptyWithNullStr(item.getPatientBirthday())){
                try {
                    // Birthday parsing may throw; the exception is only logged, and the age text
                    // stays empty.
                    int age=DateUtils.getAge(DateUtils.getYYYYMMToDate(item.getPatientBirthday()));
                    helper.setText(R.id.tv_age, String.valueOf(age).contains("岁")?String.valueOf(age):String.valueOf(age)+"岁");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Only gender value 2 counts as female; any other value, including unknown ones, shows
            // 男 and the boy avatar.
            if(2 == item.getPatientGender()){
                helper.setText(R.id.tv_sex, "女");
                Glide.with(mContext).
                        load(R.drawable.defaulthead_girl).
                        apply(GlideConfig.getOptionsWithCircleTransform(mContext)).
                        into((ImageView) helper.getView(R.id.iv_photo));
            }else{
                helper.setText(R.id.tv_sex, "男");
                Glide.with(mContext).
                        load(R.drawable.defaulthead_boy).
                        apply(GlideConfig.getOptionsWithCircleTransform(mContext)).
                        into((ImageView) helper.getView(R.id.iv_photo));
            }

            //患者的头像
            if(!StringUtils.isEmptyWithNullStr(item.getPatientPhoto())){
                // Issued after the default load into the same ImageView, so Glide replaces the
                // default request with the photo URL built by NetUtils.Judgeurl against
                // SConstant.Internet_HOST.
                Glide.with(mContext).
                        load(NetUtils.Judgeurl(item.getPatientPhoto(), SConstant.Internet_HOST)).
                        apply(GlideConfig.getOptionsWithCircleTransform(mContext)).
                        into((ImageView) helper.getView(R.id.iv_photo));
            }
            helper.setText(R.id.tv_name, StringUtils.processNullStr(item.getPatientName()));

            final TagFlowLayout mFlowLayout=(TagFlowLayout)helper.getView(R.id.tag_fl);

            final List<String> mTags=item.getTagList();
            if(mTags!=null && mTags.size()>0){
                mFlowLayout.setVisibility(View.VISIBLE);
                mFlowLayout.setAdapter(new TagAdapter<String>(mTags) {
                    @Override
                    public View getView(FlowLayout parent, int position, String value) {
                        // Inflated with the flow layout as parent but not attached, so the tag
                        // layout's parameters apply and TagFlowLayout adds the returned view
                        // itself.
                        TextView tv=(TextView) LayoutInflater.from(mContext).inflate(R.layout.tag_patient_list, mFlowLayout, false);
                        tv.setText(value);
                        return tv;
                    }
                });
            }else{
                mFlowLayout.setVisibility(View.GONE);
            }

        }
    }


}

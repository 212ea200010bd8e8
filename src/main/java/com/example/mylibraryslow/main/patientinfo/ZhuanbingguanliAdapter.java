/*
 * Binds one plan per row, filling name, progress, staff, start date and visit fields. Each row
 * builds a nested single-column list of the plan's details and hands it the archive id stored
 * here. The item's iszhankai flag shows or hides that nested list and picks the arrow icon. Taps
 * on the arrow and menu views reach the adapter's child-click listener. Call setArchiveId before
 * rows bind.
 */
package com.example.mylibraryslow.main.patientinfo;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mylibraryslow.R;
import com.example.mylibraryslow.modlebean.PlanByArchiveIdBean;

import java.util.List;

public class ZhuanbingguanliAdapter extends BaseQuickAdapter<PlanByArchiveIdBean,BaseViewHolder>{

    /**
     * Stays "" until setArchiveId runs, and a later change reaches only rows that are bound again.
     */
    public String archiveId = "";

    public ZhuanbingguanliAdapter(List<PlanByArchiveIdBean> data) {
        super(R.layout.zhuanbingguanlidapter, data);
    }

    public void setArchiveId(String archiveId) {
        this.archiveId = archiveId;
    }

    @Override
    protected void convert(BaseViewHolder helper, PlanByArchiveIdBean item) {
        // A new layout manager and nested adapter are built on each bind, so a recycled row never
        // keeps another plan's details.
        RecyclerView zhuanbingjihuarv=helper.getView(R.id.zhuanbingjihuarv);
        zhuanbingjihuarv.setLayoutManager(new GridLayoutManager(mContext,1));
        ZhuanbingjihuaAdapter zhuanbingjihuaAdapter=new ZhuanbingjihuaAdapter(item.getDetails());
        zhuanbingjihuarv.setAdapter(zhuanbingjihuaAdapter);
        zhuanbingjihuaAdapter.setArchiveId(archiveId);
        // The nested list is VISIBLE only while iszhankai is true; otherwise it is GONE.
        helper.setGone(R.id.zhuanbingjihuarv, item.iszhankai);
        helper.addOnClickListener(R.id.zhankaizhuanbingiv);
        helper.addOnClickListener(R.id.zhuanbing_caidan);
        if (item.iszhankai) {
            helper.setImageResource(R.id.zhankaizhuanbingiv, R.mipmap.arrow_up_black_slow);
        } else {
            helper.setImageResource(R.id.zhankaizhuanbingiv, R.mipmap.arrow_down_black_slow);
        }
        //是否显示底部的菜单操作
        helper.setVisible(R.id.zhuanbing_caidan,item.isOperationFlag());
        //计划名称和任务进度合并
        helper.setText(R.id.guanlijihua_name,item.getManagePathName()+"("+item.getTaskProgress()+")");
        //管理医生
        helper.setText(R.id.guanlijihua_guanliyishengname,item.getManageDoctorName());
        //监管护士
        helper.setText(R.id.guanlijihua_jianguanshiname,item.getManageHealthName());
        //设置患者管理开始时间
        helper.setText(R.id.guanlijihua_guanlidate,item.getStartDate());
        //最后计划显示标识
        if (item.isLastTask()) {
            // setVisible(false) makes the mark INVISIBLE, so it still keeps its space in the
            // layout.
            helper.setVisible(R.id.lastTask, true);
        } else {
            helper.setVisible(R.id.lastTask, false);
        }
        //就诊信息全为空时隐藏就诊区域
        if (TextUtils.isEmpty(item.getPaadmAdmDeptDesc())&&
                TextUtils.isEmpty(item.getPaadmEncounterTypeDesc())&&
                TextUtils.isEmpty(item.getPaadmStartDate())){
            // The area is hidden only when all three visit fields are empty; one filled field is
            // enough to show it.
            helper.setGone(R.id.mb_data,false);
        }else {
            //设置就诊的最新日期
            helper.setGone(R.id.mb_data,true);
            if ("O".equals(item.getPaadmEncounterTypeCode())) {
                helper.setText(R.id.mb_jzrq,item.getPaadmStartDate());
            } else if ("I".equals(item.getPaadmEncounterTypeCode())) {
                if(!TextUtils.isEmpty(item.getPaadmEndDate())){
                    helper.setText(R.id.mb_jzrq,item.getPaadmStartDate()+" - "+item.getPaadmEndDate());
                }else{
                    helper.setText(R.id.mb_jzrq,item.getPaadmStartDate()+" - 至今");
                }
            }else {
                // Any other code hides the area, though the department text below is still set.
                helper.setGone(R.id.mb_data,false);
            }
            //就诊科室和就诊类型
            helper.setText(R.id.mb_jzks,item.getPaadmAdmDeptDesc()+" | "+item.getPaadmEncounterTypeDesc());
        }
    }
}

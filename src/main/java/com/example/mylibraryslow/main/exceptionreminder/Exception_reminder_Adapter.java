/*
 * Binds each abnormal-reading patient record to one list row, showing name, sex, age, measure
 * time, an unread red dot, and a blood-pressure or blood-sugar reading chosen by the record's
 * type. The showcheck flag decides whether the row's select button is shown. It is set at
 * construction or through setShowcheck. The button's image follows the item's isIsselect state.
 * Clicks on the button go to the adapter's child-click listener.
 */
package com.example.mylibraryslow.main.exceptionreminder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mylibraryslow.R;
import com.example.mylibraryslow.modlebean.FindAppPatientListBean;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class Exception_reminder_Adapter extends BaseQuickAdapter<FindAppPatientListBean.ListBean, BaseViewHolder> {
    /**
     * Shared by every row and toggled with setShowcheck so that all bound rows redraw.
     */
    public boolean showcheck = false;
    public Exception_reminder_Adapter(List<FindAppPatientListBean.ListBean> data) {
        super(R.layout.activity_exception_reminder_item_slow, data);
    } public Exception_reminder_Adapter(List<FindAppPatientListBean.ListBean> data,boolean showcheck) {
        super(R.layout.activity_exception_reminder_item_slow, data);
        this.showcheck=showcheck;
    }

    public boolean isShowcheck() {
        return showcheck;
    }

    public void setShowcheck(boolean showcheck) {
        this.showcheck = showcheck;
        // Rebinds every row so the select button appears or disappears at once; assigning the
        // public field directly does not trigger this redraw.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, FindAppPatientListBean.ListBean item) {
        if (item == null) {
            return;
        }
        // isRead "0" means unread and shows the red dot, and any other value hides it. If isRead
        // is null, the equals call throws and the exception is caught, so the dot's visibility is
        // not changed.
        try {
            if (item.isRead.equals("0")) {
                helper.setVisible(R.id.hongdian, true);
            } else {
                helper.setVisible(R.id.hongdian, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String patientName = item.getPatientName();
        helper.setText(R.id.patient_name, patientName);
        helper.setText(R.id.patient_sex, item.getSexName());
        helper.setText(R.id.patient_age, item.getAge() + "岁");
        AutoLinearLayout layout_tags = helper.getView(R.id.binghzongly);
        layout_tags.removeAllViews();
        //设置标签数据
        List<FindAppPatientListBean.ListBean.DiseasesIconBean> list_icons = item.getDiseasesIcon();
        List<FindAppPatientListBean.ListBean.DiseasesIconBean> list_bottom = new ArrayList<>();
        // All four reading views are hidden first because rows are reused. Only a matching icon
        // below turns one pair back on, so a record with no matching icon shows no reading.
        helper.setGone(R.id.xueya, false);
        helper.setGone(R.id.xueyatv, false);
        helper.setGone(R.id.xuetang, false);
        helper.setGone(R.id.xuetangtv, false);

        for (int i = 0; i < list_icons.size(); i++) {
            // The record type and the icon code must agree. For example, type BloodPressureMeasure
            // with an icon coded "01", systolic 130 and diastolic 85 shows the pressure pair with
            // the text "130/85" and hides the sugar pair.
            if (item.type.equals("BloodPressureMeasure") && list_icons.get(i).getDiseasesCode().equals("01")) {
                list_bottom.add(list_icons.get(i));
                helper.setGone(R.id.xueya, true);
                helper.setGone(R.id.xueyatv, true);
                helper.setGone(R.id.xuetang, false);
                helper.setGone(R.id.xuetangtv, false);
                helper.setText(R.id.xueyatv, item.systolicPressure + "/" + item.diastolicPressure);
            }
            if (item.type.equals("BloodSugarMeasure") && list_icons.get(i).getDiseasesCode().equals("02")) {
                list_bottom.add(list_icons.get(i));
                helper.setGone(R.id.xueya, false);
                helper.setGone(R.id.xueyatv, false);
                helper.setGone(R.id.xuetang, true);
                helper.setGone(R.id.xuetangtv, true);
                helper.setText(R.id.xuetangtv, item.bloodSugar);

            }
        }


        if(item.isIsselect()){
            helper.setBackgroundRes(R.id.item_select,R.mipmap.icon_sel_duo_sel_slow);
        }
        else{
            helper.setBackgroundRes(R.id.item_select,R.mipmap.icon_sel_duo_normal_slow);
        }
        helper.setText(R.id.timetv, item.measureDate);
        helper.addOnClickListener(R.id.item_select);
        // With showcheck false the select button is set to GONE, so it takes no space in the row.
        helper.setGone(R.id.item_select,showcheck);
    }
}

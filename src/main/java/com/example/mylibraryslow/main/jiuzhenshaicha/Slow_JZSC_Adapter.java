/*
 * Binds each patient row of the screening list and sets up its swipe button. convert first clears
 * the doctor, bed and discharge-diagnosis texts, then takes one of two paths by the item's ignore
 * flag. Ignored rows show a single status badge and a blue cancel button. Other rows fill doctor
 * and bed text according to curtype and show badges from the archive, real-name, report-doctor and
 * manage-path fields. Clicks are only registered here and are handled by view id elsewhere.
 */
package com.example.mylibraryslow.main.jiuzhenshaicha;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mylibraryslow.R;
import com.github.lazylibrary.util.StringUtils;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;

import java.util.List;

public class Slow_JZSC_Adapter extends BaseQuickAdapter<JiuZhenSaiCaiBean.ListBean, BaseViewHolder> {
    /**
     * Fixed at construction. "0" and "2" show the admitting doctor, "2" alone adds the discharge
     * diagnosis line, and any other value shows paadMopDocDesc.
     */
    String curtype;

    public Slow_JZSC_Adapter(List<JiuZhenSaiCaiBean.ListBean> data, String curtype) {
        super(R.layout.jzsc_item_slow, data);
        this.curtype = curtype;
    }

    @Override
    protected void convert(BaseViewHolder helper, JiuZhenSaiCaiBean.ListBean item) {

        helper.setText(R.id.zhenduandec, item.getPadDiagDesc());
        // Rows are recycled, so these views are reset on every bind; without the reset a row could
        // keep text from the item it showed before.
        helper.setText(R.id.yishengdec, "");
        helper.setText(R.id.chuangwei, "");
        helper.setGone(R.id.cyzd, false);
        String name = item.getPatientName();
        helper.setText(R.id.patient_name, name);
        helper.setText(R.id.patient_sex, item.getSexName());
        helper.setText(R.id.patient_age, item.getAge() + "岁");
        EasySwipeMenuLayout e_m_l = helper.getView(R.id.easySwipeMenuLayout);
        //侧滑
        TextView delete = helper.getView(R.id.right);
        // Registered for every row, ignored or not; the badge clicks further down are registered
        // only for rows that are not ignored.
        helper.addOnClickListener(R.id.right);
        // A row counts as ignored only when its flag is non-empty and not "0", so a null or empty
        // flag is treated like "0". For example, "1" shows 死亡, and "2" or any other non-zero value
        // shows 未治愈.
        if (!"0".equals(item.getIgnoreFlag()) && !TextUtils.isEmpty(item.getIgnoreFlag())) {
            // Ignored rows keep the empty doctor and bed text set at the top of convert.
            helper.setGone(R.id.jzsc_jd, false);
            helper.setGone(R.id.jzsc_smrz, false);
            helper.setGone(R.id.jzsc_xzfa, false);
            helper.setGone(R.id.jzsc_wsm, false);
            helper.setGone(R.id.jzsc_smbd, false);
            helper.setGone(R.id.jzsc_ybd, false);
            helper.setGone(R.id.jzsc_yfa, false);
            helper.setGone(R.id.jzsc_data_2, false);
            helper.setGone(R.id.jzsc_data_2, false);
            helper.setGone(R.id.jzsc_data_1, false);

            if (item.getIgnoreFlag().equals("1")) {
                helper.setGone(R.id.jzsc_wsm, true);
                helper.setText(R.id.jzsc_wsm, "死亡");
            } else {
                helper.setGone(R.id.jzsc_wsm, true);
                helper.setText(R.id.jzsc_wsm, "未治愈");
            }

            delete.setText("取消\n忽略");
            delete.setBackgroundColor(Color.parseColor("#4785FF"));

        } else {
            delete.setText("忽略");
            delete.setBackgroundColor(Color.parseColor("#FF8833"));
            if ("0".equals(curtype)||"2".equals(curtype)) {

                helper.setGone(R.id.cyzd, false);
                // With both doctor and department present, the text is "doctor|dept". With only
                // one present, that one is shown; when neither is, the text stays empty.
                if (!TextUtils.isEmpty(item.getPaadmAdmitDocDesc()) && !TextUtils.isEmpty(item.getPaadmAdmDeptDesc())) {
                    helper.setText(R.id.yishengdec, item.getPaadmAdmitDocDesc() + "|" + item.getPaadmAdmDeptDesc());
                } else {
                    if (!TextUtils.isEmpty(item.getPaadmAdmDeptDesc())) {
                        helper.setText(R.id.yishengdec, item.getPaadmAdmDeptDesc());
                    }
                    if (!TextUtils.isEmpty(item.getPaadmAdmitDocDesc())) {
                        helper.setText(R.id.yishengdec, item.getPaadmAdmitDocDesc());
                    }
                }
                // When the bed number is empty the text stays empty.
                if (!TextUtils.isEmpty(item.getPaadmCurBedNo())) {
                    helper.setText(R.id.chuangwei, item.getPaadmCurBedNo() + "床");
                }
                // Only curtype "2" shows this line, with "--" when the diagnosis is empty.
                if("2".equals(curtype)) {
                    if (!TextUtils.isEmpty(item.getOutPadDiagDesc())) {
                        helper.setGone(R.id.cyzd, true);
                        helper.setText(R.id.cyzd, "出院诊断:" + item.getOutPadDiagDesc());
                    } else {
                        helper.setGone(R.id.cyzd, true);
                        helper.setText(R.id.cyzd, "出院诊断：--");
                    }
                }

            } else {
                // Same doctor|dept composition as above, but using paadMopDocDesc in place of
                // paadmAdmitDocDesc.
                if (!TextUtils.isEmpty(item.getPaadMopDocDesc()) && !TextUtils.isEmpty(item.getPaadmAdmDeptDesc())) {
                    helper.setText(R.id.yishengdec, item.getPaadMopDocDesc() + "|" + item.getPaadmAdmDeptDesc());
                } else {
                    if (!TextUtils.isEmpty(item.getPaadmAdmDeptDesc())) {
                        helper.setText(R.id.yishengdec, item.getPaadmAdmDeptDesc());
                    }
                    if (!TextUtils.isEmpty(item.getPaadMopDocDesc())) {
                        helper.setText(R.id.yishengdec, item.getPaadMopDocDesc());
                    }
                }
                if (!TextUtils.isEmpty(item.getPaadmCurBedNo())) {
                    helper.setText(R.id.chuangwei, item.getPaadmCurBedNo() + "床");
                }
            }
            // Every badge is hidden first, and the checks below turn back on only those that apply
            // to this item.
            helper.setGone(R.id.jzsc_jd, false);
            helper.setGone(R.id.jzsc_smrz, false);
            helper.setGone(R.id.jzsc_xzfa, false);
            helper.setGone(R.id.jzsc_wsm, false);
            helper.setGone(R.id.jzsc_smbd, false);
            helper.setGone(R.id.jzsc_ybd, false);
            helper.setGone(R.id.jzsc_yfa, false);


            // With a null, empty or blank archive id, the row shows 无档案 and jzsc_jd and skips the
            // real-name, report and plan badges.
            if (StringUtils.isBlank(item.getArchiveId())) {
                //无档案
                helper.setGone(R.id.jzsc_wsm, true);
                helper.setText(R.id.jzsc_wsm, "无档案");
                helper.setGone(R.id.jzsc_jd, true);
                helper.setGone(R.id.jzsc_data_2, false);
                helper.setGone(R.id.jzsc_data_1, false);
            } else {
                helper.setGone(R.id.jzsc_data_2, true);
                helper.setGone(R.id.jzsc_data_1, true);
                //有档案
                if ("1".equals(item.getRealNameAuthentication())) {
                    // jzsc_wsm is shared with the ignore and no-archive cases. Here it shows 未实名
                    // whenever realNameAuthentication is anything but "1".
                    helper.setGone(R.id.jzsc_smrz, true);
                } else {
                    helper.setGone(R.id.jzsc_wsm, true);
                    helper.setText(R.id.jzsc_wsm, "未实名");
                }
                // Each pair shows exactly one of its two badges: jzsc_ybd or jzsc_smbd depending
                // on reportDoctor, and jzsc_yfa or jzsc_xzfa depending on managePathName.
                if (!TextUtils.isEmpty(item.getReportDoctor())) {
                    helper.setGone(R.id.jzsc_ybd, true);
                } else {
                    helper.setGone(R.id.jzsc_smbd, true);
                }

                if (!TextUtils.isEmpty(item.getManagePathName())) {
                    helper.setGone(R.id.jzsc_yfa, true);
                } else {
                    helper.setGone(R.id.jzsc_xzfa, true);
                }
            }
            // These ids are registered even when their badge is gone; a gone view takes no
            // touches, so only visible badges deliver clicks.
            helper.addOnClickListener(R.id.jzsc_smbd);
            helper.addOnClickListener(R.id.jzsc_xzfa);
            helper.addOnClickListener(R.id.jzsc_jd);
            helper.addOnClickListener(R.id.onv);



        }


    }
}

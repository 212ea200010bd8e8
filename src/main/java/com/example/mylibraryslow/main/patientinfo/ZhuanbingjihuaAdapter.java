/*
 * Binds each plan stage (a PlanByArchiveIdBean.DetailsBean) into one timeline row of a
 * BaseQuickAdapter list. For every content detail of the stage, convert inflates a child view into
 * the row, fills in its description, remark and fill status, and attaches a click handler. The
 * handler picks an H5 page path from the task type and questionnaire code and opens it through
 * UrlH5Config.toBrowser with a parameter map. The archiveId field is shared into every
 * questionnaire map. The row's position within the data list sets the connector lines and dot
 * markers, and the stage status sets a label.
 */
package com.example.mylibraryslow.main.patientinfo;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mylibraryslow.R;
import com.example.mylibraryslow.browser.UrlH5Config;
import com.example.mylibraryslow.modlebean.PlanByArchiveIdBean;
import com.github.lazylibrary.util.ToastUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZhuanbingjihuaAdapter extends BaseQuickAdapter<PlanByArchiveIdBean.DetailsBean, BaseViewHolder> {


    /**
     * Defaults to an empty string, so questionnaire maps carry "" until setArchiveId runs. The
     * click handlers read this field when tapped rather than when bound, so a later set also
     * reaches rows already on screen.
     */
    public String archiveId = "";

    public void setArchiveId(String archiveId) {
        this.archiveId = archiveId;
    }
    public ZhuanbingjihuaAdapter(List<PlanByArchiveIdBean.DetailsBean> data) {
        // The row layout must hold the ids convert looks up: wenjuanly, linetop, linebottom,
        // circle5, circle10, jihua_zhuangtai, jihua_tianshu and jihua_shijian.
        super(R.layout.zhuanbingjihuadapter, data);
    }
    /**
     * Called once per bound position with a holder that may be recycled, so every view it touches
     * is set on each call and never left from an earlier item.
     */
    @Override
    protected void convert(BaseViewHolder helper, PlanByArchiveIdBean.DetailsBean item) {
        ((AutoLinearLayout) helper.getView(R.id.wenjuanly)).removeAllViews();
        // A null or empty detail list leaves the container empty after the clear above, but the
        // timeline markers and stage labels below are still updated.
        if(item.getContentDetails() != null && item.getContentDetails().size() >0) {
            AutoLinearLayout wenjuanly = helper.getView(R.id.wenjuanly);
            for (int i = 0; i < item.getContentDetails().size(); i++) {
                // Children are appended to wenjuanly on every bind; the earlier ones are removed
                // above, so a recycled row shows only the current item.
                View layout = View.inflate(mContext, R.layout.zhuanbingjihuacontent, null);
                // These ids must exist in the zhuanbingjihuacontent layout, since findViewById is
                // called on the freshly inflated child.
                TextView tv_neirong = layout.findViewById(R.id.zhuanbingjihuaxiangqing_neirong);
                TextView tv_zhuangtai = layout.findViewById(R.id.zhuanbingjihuaxiangqing_zhuangtai);
                TextView BeiZhu = layout.findViewById(R.id.BeiZhu);
                AutoLinearLayout BeiZhu_ll = layout.findViewById(R.id.BeiZhu_ll);
                tv_neirong.setText(item.getContentDetails().get(i).getTaskTypeDesc());

                // TextUtils.isEmpty treats null and "" alike, so both hide the remark row, and
                // GONE frees its space.
                if(TextUtils.isEmpty(item.getContentDetails().get(i).getRemark())){
                    BeiZhu_ll.setVisibility(View.GONE);
                }else{
                    BeiZhu_ll.setVisibility(View.VISIBLE);
                    BeiZhu.setText("备注："+item.getContentDetails().get(i).getRemark());
                }

                //0未执行1已执行
                tv_zhuangtai.setText(item.getContentDetails().get(i).getStatus() == 0 ? "未填写" :
                        (item.getContentDetails().get(i).getStatus() == 1 ? "已填写" : "")
                        + "");
                // Only questionnaire tasks keep the fill label; for types 2 and 3 it is blanked.
                // getTaskType must not be null here, since equals is called on its result.
                if(!(item.getContentDetails().get(i).getTaskType()).equals("1")){
                    tv_zhuangtai.setText("");
                }
                //1问卷 2宣教 3提醒
                if(item.getContentDetails().get(i).getTaskType()
                        .equals("1")){
                    // The loop index is copied into a final local so the anonymous listener can
                    // capture it. The listener looks the detail up again in the item's list at tap
                    // time.
                    int finalI = i;
                    layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A page opens when questionnaireType is "1", when it is "2" with code
                            // 0004, or when the code is 0005, 0006 or 0007 whatever the type.
                            // Anything else shows a toast. For example, type "2" with code 0008
                            // gives the toast, while type "1" with code 0009 reaches the final
                            // else branch.
                            if ("1".equals(item.getContentDetails().get(finalI).getQuestionnaireType())
                                    || ("2".equals(item.getContentDetails().get(finalI).getQuestionnaireType())
                                    && "platformQuestionnaire0004".equals(item.getContentDetails().get(finalI).getQuestionnaireCode()))
                                    || "platformQuestionnaire0005".equals(item.getContentDetails().get(finalI).getQuestionnaireCode())
                                    || "platformQuestionnaire0006".equals(item.getContentDetails().get(finalI).getQuestionnaireCode())
                                    || "platformQuestionnaire0007".equals(item.getContentDetails().get(finalI).getQuestionnaireCode())) {
                              // All five branches build the same map keys and differ only in the
                              // page path. detail is "false" only when status is exactly 0; any
                              // other value, including values other than 0 and 1, gives "true".
                              if ("platformQuestionnaire0004".equals(item.getContentDetails().get(finalI).getQuestionnaireCode())) {
                                    Map<String, Object> map = new HashMap<>();
                                    if (item.getContentDetails().get(finalI).getStatus() == 0) {
                                        map.put("detail", "false");
                                    } else {
                                        map.put("detail", "true");
                                    }
                                    map.put("status", item.getContentDetails().get(finalI).getStatus());
                                    map.put("id", item.getContentDetails().get(finalI).getId());
                                    map.put("executorContentId", item.getContentDetails().get(finalI).getExecutorContentId());
                                    map.put("customQuestionnaireInfoId", item.getContentDetails().get(finalI).getCustomQuestionnaireInfoId());
                                    map.put("archiveId", archiveId);
                                  // timeStatus carries the stage's status, not the content
                                  // detail's status stored under status.
                                  map.put("timeStatus", item.getStatus());
                                  map.put("questionnaireId", item.getContentDetails().get(finalI).getQuestionnaireId());

                                  map.put("questionnaireCode", item.getContentDetails().get(finalI).getQuestionnaireCode());
                                  map.put("questionnaireType", item.getContentDetails().get(finalI).getQuestionnaireType());
                                  UrlH5Config.toBrowser((Activity) mContext, "/doctor/road-follow-up", map);
                                } else if ("platformQuestionnaire0005".equals(item.getContentDetails().get(finalI).getQuestionnaireCode())) {
                                    Map<String, Object> map = new HashMap<>();
                                    if (item.getContentDetails().get(finalI).getStatus() == 0) {
                                        map.put("detail", "false");
                                    } else {
                                        map.put("detail", "true");
                                    }
                                  map.put("status", item.getContentDetails().get(finalI).getStatus());
                                  map.put("id", item.getContentDetails().get(finalI).getId());
                                  map.put("executorContentId", item.getContentDetails().get(finalI).getExecutorContentId());
                                  map.put("customQuestionnaireInfoId", item.getContentDetails().get(finalI).getCustomQuestionnaireInfoId());
                                  map.put("archiveId", archiveId);
                                  map.put("timeStatus", item.getStatus());
                                  map.put("questionnaireId", item.getContentDetails().get(finalI).getQuestionnaireId());

                                  map.put("questionnaireCode", item.getContentDetails().get(finalI).getQuestionnaireCode());
                                  map.put("questionnaireType", item.getContentDetails().get(finalI).getQuestionnaireType());
                                    UrlH5Config.toBrowser((Activity) mContext, "/doctor/self-screening-copd", map);
                                } else if ("platformQuestionnaire0006".equals(item.getContentDetails().get(finalI).getQuestionnaireCode())) {
                                    Map<String, Object> map = new HashMap<>();
                                    if (item.getContentDetails().get(finalI).getStatus() == 0) {
                                        map.put("detail", "false");
                                    } else {
                                        map.put("detail", "true");
                                    }
                                  map.put("status", item.getContentDetails().get(finalI).getStatus());
                                  map.put("id", item.getContentDetails().get(finalI).getId());
                                  map.put("executorContentId", item.getContentDetails().get(finalI).getExecutorContentId());
                                  map.put("customQuestionnaireInfoId", item.getContentDetails().get(finalI).getCustomQuestionnaireInfoId());
                                  map.put("archiveId", archiveId);
                                  map.put("timeStatus", item.getStatus());
                                  map.put("questionnaireId", item.getContentDetails().get(finalI).getQuestionnaireId());

                                  map.put("questionnaireCode", item.getContentDetails().get(finalI).getQuestionnaireCode());
                                  map.put("questionnaireType", item.getContentDetails().get(finalI).getQuestionnaireType());
                                    UrlH5Config.toBrowser((Activity) mContext, "/doctor/baseline-questionnaire-copd", map);
                                } else if ("platformQuestionnaire0007".equals(item.getContentDetails().get(finalI).getQuestionnaireCode())) {
                                    Map<String, Object> map = new HashMap<>();
                                    if (item.getContentDetails().get(finalI).getStatus() == 0) {
                                        map.put("detail", "false");
                                    } else {
                                        map.put("detail", "true");
                                    }
                                  map.put("status", item.getContentDetails().get(finalI).getStatus());
                                  map.put("id", item.getContentDetails().get(finalI).getId());
                                  map.put("executorContentId", item.getContentDetails().get(finalI).getExecutorContentId());
                                  map.put("customQuestionnaireInfoId", item.getContentDetails().get(finalI).getCustomQuestionnaireInfoId());
                                  map.put("archiveId", archiveId);
                                  map.put("timeStatus", item.getStatus());
                                  map.put("questionnaireId", item.getContentDetails().get(finalI).getQuestionnaireId());

                                  map.put("questionnaireCode", item.getContentDetails().get(finalI).getQuestionnaireCode());
                                  map.put("questionnaireType", item.getContentDetails().get(finalI).getQuestionnaireType());
                                    UrlH5Config.toBrowser((Activity) mContext, "/doctor/somnolence-scale", map);

                                } else {
                                    // Reached for questionnaireType "1" with any code other than
                                    // 0004 to 0007, and it opens the same path as code 0004.
                                    Map<String, Object> map = new HashMap<>();
                                    if (item.getContentDetails().get(finalI).getStatus() == 0) {
                                        map.put("detail", "false");
                                    } else {
                                        map.put("detail", "true");
                                    }
                                  map.put("status", item.getContentDetails().get(finalI).getStatus());
                                  map.put("id", item.getContentDetails().get(finalI).getId());
                                  map.put("executorContentId", item.getContentDetails().get(finalI).getExecutorContentId());
                                  map.put("customQuestionnaireInfoId", item.getContentDetails().get(finalI).getCustomQuestionnaireInfoId());
                                  map.put("archiveId", archiveId);
                                  map.put("timeStatus", item.getStatus());
                                  map.put("questionnaireId", item.getContentDetails().get(finalI).getQuestionnaireId());

                                  map.put("questionnaireCode", item.getContentDetails().get(finalI).getQuestionnaireCode());
                                  map.put("questionnaireType", item.getContentDetails().get(finalI).getQuestionnaireType());
                                    UrlH5Config.toBrowser((Activity) mContext, "/doctor/road-follow-up", map);
                                }
                            } else {
                                // Questionnaires that match none of the accepted type and code
                                // pairs give only this toast and open no page.
                                ToastUtils.showToast(mContext, "开发中...");
                            }
                        }
                    });
                }else if(item.getContentDetails().get(i).getTaskType()
                        .equals("2")){
                    // Education tasks pass the detail's executorContentId under the key eduId and
                    // nothing else.
                    int finalI = i;
                    layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Map<String, Object> map = new HashMap<>();

                            map.put("eduId", item.getContentDetails().get(finalI).getExecutorContentId());
                            UrlH5Config.toBrowser((Activity) mContext, "/patient/health-edu-detail-xuanjiao", map);

                        }
                    });
                }else if(item.getContentDetails().get(i).getTaskType()
                        .equals("3")){
                    // Reminder tasks send two ids. The key patientManagePlanContentDetailId is
                    // filled from getPatientManagePlanDetailId.
                    int finalI = i;
                    layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Map<String, Object> map = new HashMap<>();

                            map.put("executorContentId", item.getContentDetails().get(finalI).getExecutorContentId());
                            map.put("patientManagePlanContentDetailId",item.getContentDetails().get(finalI).getPatientManagePlanDetailId());
                            UrlH5Config.toBrowser((Activity) mContext, "/patient/health-message", map);

                        }
                    });
                }

                // Details whose task type is not 1, 2 or 3 are still added, but with no click
                // listener.
                wenjuanly.addView(layout);
            }
        }

        // Draws the timeline connectors. The first row hides the line above it and shows circle10;
        // other rows show both lines and circle5. Both markers are set on every bind because a
        // recycled holder keeps the previous state. With 3 items, row 0 hides its top line, row 1
        // shows both lines, and row 2 hides its bottom line.
        if (helper.getPosition() == 0) {
            helper.setVisible(R.id.linetop,false);
            helper.setVisible(R.id.linebottom,true);
            helper.setGone(R.id.circle5,false);
            helper.setVisible(R.id.circle10,true);
            // A single item is both first and last, so both connector lines are hidden.
            if(getData() != null && getData().size() == 1) {
                helper.setVisible(R.id.linetop,false);
                helper.setVisible(R.id.linebottom,false);
            }
        } else {
            helper.setVisible(R.id.linetop,true);
            helper.setVisible(R.id.linebottom,true);
            helper.setVisible(R.id.circle5,true);
            helper.setGone(R.id.circle10,false);
            // This is the last row when size equals position + 1. For example, with 4 items,
            // position 3 hides its bottom line.
            if(getData() != null && getData().size() == helper.getPosition() + 1){
                helper.setVisible(R.id.linebottom,false);
            }
        }

        //0未开始  1已开始  2已过期  3已停止
        String status = "";
        // A status outside 0 to 3 leaves the label as "", which still overwrites any text left by
        // a recycled row.
        if(item.getStatus() == 0){
            status = "未开始";
        }else if(item.getStatus() == 1){
            status = "已开始";
        }else if(item.getStatus() == 2){
            status = "已过期";
        }else if(item.getStatus() == 3){
            status = "已停止";
        }
        helper.setText(R.id.jihua_zhuangtai,status);
        // The day description and start date are shown exactly as the bean returns them, with no
        // formatting.
        helper.setText(R.id.jihua_tianshu,item.getDateDescription());
        helper.setText(R.id.jihua_shijian,item.getStartDate());
    }

}

/*
 * Binds each PlanCountsqueryBean.ListBean to an R.layout.zbgl_hz_adapter row, showing avatar, age,
 * name, execution date, task progress and the unexecuted count. The unexecuted count is coloured
 * red when above zero. archivesReceiveOrNot picks a status icon. The untyped labelName becomes a
 * list of strings through a Gson round trip and feeds a TagFlowLayout, with the same rules as the
 * other patient list adapter.
 */
package com.example.mylibraryslow.main.Residentstape;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mylibraryslow.R;
import com.example.mylibraryslow.base.GlideUtils;
import com.example.mylibraryslow.http.GsonUtils;
import com.github.lazylibrary.util.StringUtils;
import com.google.gson.reflect.TypeToken;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class PlanCountsqueryBeanAdapter extends BaseQuickAdapter<PlanCountsqueryBean.ListBean, BaseViewHolder> {

    public PlanCountsqueryBeanAdapter(List<PlanCountsqueryBean.ListBean> data) {
        super(R.layout.zbgl_hz_adapter, data);
    }
    /**
     * Overwritten on every convert call, so it holds only the last bound row's flow layout.
     */
    TagFlowLayout  patientlist_flow_biaoqian;
    ImageView lingquzhuangtaiiv ;
    @Override
    protected void convert(BaseViewHolder helper, PlanCountsqueryBean.ListBean bean) {

        ImageView imageView = helper.getView(R.id.iv_signPatient_avatar);
        // The sex value is concatenated with "" to form the text passed to the sex-based circular
        // avatar loader.
        if (!StringUtils.isEmpty(bean.getPatientSex()+"")) {
            GlideUtils.loadChatUserCircleImagewithsex(mContext, "", bean.getPatientSex()+"", imageView);
        } else {
            GlideUtils.loadChatUserCircleImagewithsex(mContext, "", "", imageView);
        }
        helper.setText(R.id.gl_age, bean.getPatientAge()+"岁");
        helper.setText(R.id.gl_name, bean.getPatientName());
        // Only the first 10 characters of createTime are shown, such as the yyyy-MM-dd part of a
        // longer timestamp. A null value or one shorter than 10 characters throws here.
        helper.setText(R.id.gl_rq, "执行日期："+bean.getCreateTime().substring(0,10));
        helper.setText(R.id.gl_rw, bean.getTaskProgress());
        // Concatenating with "" passes the count as text rather than as an int argument.
        helper.setText(R.id.gl_rw_on, bean.getUnexecutedCount()+"");
        // A count of 3 turns the number red (#FF4C4C), while 0 or less keeps it dark grey
        // (#333333). Both branches set a colour so reused rows don't keep the old one.
        if(bean.getUnexecutedCount()>0){
          helper.setTextColor(R.id.gl_rw_on, Color.parseColor("#FF4C4C"));
         }else{
          helper.setTextColor(R.id.gl_rw_on, Color.parseColor("#333333"));
         }
        lingquzhuangtaiiv = helper.getView(R.id.lingquzhuangtaiiv);
        if(bean.archivesReceiveOrNot){
            lingquzhuangtaiiv.setImageDrawable(mContext.getResources().getDrawable( R.mipmap.slowzjjk_icon_yilingqu));
        }else{
            lingquzhuangtaiiv.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.slowzjjk_icon_weilingqu));
        }


        // A String or null labelName hides the flow and keeps ls empty. Any other object is
        // re-serialised with Gson and parsed as List<String>, so ["a","b"] yields two tags.
        patientlist_flow_biaoqian = (TagFlowLayout) helper.getView(R.id.patientlist_flow_biaoqian);
        List<String> ls = new ArrayList<>();
        Object labelName = bean.labelName ;
        if(labelName!=null){
            if (labelName instanceof String) {
                patientlist_flow_biaoqian.setVisibility(View.GONE);
            } else {
                ls =    GsonUtils.getGson().fromJson(GsonUtils.getGson().toJson(labelName), new TypeToken<List<String>>() {}.getType());
                patientlist_flow_biaoqian.setVisibility(View.VISIBLE);
            }
        }else{
            patientlist_flow_biaoqian.setVisibility(View.GONE);
        }

        // A fresh TagAdapter is created per bind and inflates one item view per label. The
        // selection overrides add nothing beyond the base class.
        TagAdapter<String> er = new TagAdapter<String>(ls) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                View view =   View.inflate(mContext, R.layout.flow_item_patient_biaoqian_slow, null);
                TextView l = view.findViewById(R.id.flow_tv);
                l.setText(o);
                return view;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
            }
        };
        patientlist_flow_biaoqian.setMaxSelectCount(0);//可以多选的个数
        patientlist_flow_biaoqian.setAdapter(er);
    }

}

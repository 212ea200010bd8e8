/*
 * Binds one row of the daily report list: the patient's name, sex, age and date, the disease icons
 * or a status badge, the archive action text, a selection checkbox and label tags. The presenter
 * supplies the ListBean items; the icon and label fields arrive as untyped objects and are
 * converted into typed lists through a Gson round-trip. Because rows are recycled, convert sets
 * every view in each branch, so a reused row does not keep state from an earlier item. Clicks on
 * the action button, the swipe menu and the content area reach the adapter's item-child click
 * listener.
 */
package com.example.mylibraryslow.main.baodao;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mylibraryslow.R;
import com.example.mylibraryslow.base.ScreenUtils;
import com.example.mylibraryslow.http.GsonUtils;
import com.example.mylibraryslow.main.ManBinGetIv;
import com.example.mylibraryslow.modlebean.GetReportListBean;
import com.github.lazylibrary.util.StringUtils;
import com.google.gson.reflect.TypeToken;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class Slow_Baodao_Adapter extends BaseQuickAdapter<GetReportListBean.ListBean, BaseViewHolder> {
    ImageView lingquzhuangtaiiv;
    TagFlowLayout patientlist_flow_biaoqian;
    /**
     * When true, every row shows its selection checkbox; the value is read in convert, so callers
     * must refresh the list after changing it.
     */
    boolean isBQXZ;
    public void setisBQXZ(boolean b){
        this.isBQXZ =b;
    };

    public Slow_Baodao_Adapter(List<GetReportListBean.ListBean> list) {
        super(R.layout.item_jinribaodao,list);

    }
    @Override
    protected void convert(BaseViewHolder helper, GetReportListBean.ListBean item) {

            // With the library's setGone, true makes the view visible and false hides it.
            if (isBQXZ){
                helper.setGone(R.id.isBQ,true);
            }else {
                helper.setGone(R.id.isBQ,false);
            }
        helper.addOnClickListener(R.id.Baodao_onkl);
        helper.addOnClickListener(R.id.right);
        helper.addOnClickListener(R.id.content);
        EasySwipeMenuLayout rl = (EasySwipeMenuLayout) helper.getView(R.id.easySwipeMenuLayout);
        // Left swipe is turned off for every row before any status check, so the right-hand menu
        // cannot be swiped open.
        rl.setCanLeftSwipe(false);
        if (!StringUtils.isBlank(item.getManageStatus()) && item.getManageStatus().equals("0")) {
            rl.setCanLeftSwipe(false);
        } else if (!StringUtils.isBlank(item.getManageStatus())) {
            item.getManageStatus().equals("1");
        }
        helper.setText(R.id.baodao_guanlizhuangtai,"");
        helper.setText(R.id.baodao_name,item.getPatientName());
        helper.setText(R.id.baodao_sex,item.getSexName());
        // A blank age shows nothing instead of a bare unit; for example, age "65" is shown as
        // "65岁".
        helper.setText(R.id.baodao_age,StringUtils.isBlank(item.getAge())?"":item.getAge() + "岁");
        helper.setText(R.id.baodao_date,item.getReportDate());

        AutoLinearLayout baodao_bingzhongly = helper.getView(R.id.baodao_bingzhongly);
        // The container is cleared first because a recycled row would otherwise keep the icons of
        // the item it showed before.
        baodao_bingzhongly.removeAllViews();

        List<GetReportListBean.ListBean.DiseasesIconBean> diseaseslist = new ArrayList<>();
        try {
            // diseasesIcon is an untyped object, so it is turned into JSON and parsed back as a
            // typed list. If it is null, toString throws, the catch swallows it and the list stays
            // empty, so no icons are drawn.
            if (!StringUtils.isBlank(item.getDiseasesIcon().toString())) {
                diseaseslist = GsonUtils.getGson().fromJson(GsonUtils.getGson().toJson(item.getDiseasesIcon()), new TypeToken<List<GetReportListBean.ListBean.DiseasesIconBean>>() {
                }.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i = 0; i < diseaseslist.size(); i++) {
            ImageView imageView = new ImageView(mContext);
            // The icon is wrapped so that tinting changes this copy; each disease is tinted with
            // its own grading colour.
            Drawable wrap = DrawableCompat.wrap(ManBinGetIv.getIv(diseaseslist.get(i).getDiseasesCode(), mContext));
            // Color.parseColor throws on a malformed or null colour; the icon is then left untinted.
            try {
                DrawableCompat.setTint(wrap, Color.parseColor(diseaseslist.get(i).getGradingColor()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            imageView.setImageDrawable(wrap);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Each icon is 20×18 dp; the right margin of 10 is in raw pixels, not dp.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtils.dip2px(20 * 1), ScreenUtils.dip2px(18 * 1));
            layoutParams.rightMargin = 10;
            baodao_bingzhongly.addView(imageView, layoutParams);

        }
        // A crowd type of "1" or "2" removes the disease icons and shows one bordered badge
        // instead: red for the high-risk group and blue for the general group.
        if (item.crowdType.equals("1")) {
            baodao_bingzhongly.removeAllViews();
            View view = View.inflate(mContext, R.layout.patient_disease_item_slow, null);
            AutoUtils.auto(view);
            CardView gaoxueyacv = (CardView) view.findViewById(R.id.gaoxueyacv);
            try {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                gradientDrawable.setCornerRadius(ScreenUtils.dip2px(3 * 1));
                gradientDrawable.setStroke(ScreenUtils.dip2px(1 * 1), Color.parseColor("#FF4C4C"));
                gaoxueyacv.setBackground(gradientDrawable);

            } catch (Exception e) {
                e.printStackTrace();
            }
            TextView gaoxueyatv = (TextView) view.findViewById(R.id.gaoxueyatv);
            gaoxueyatv.setText("高危人群");
            gaoxueyatv.setTextColor(Color.parseColor("#FF4C4C"));
            baodao_bingzhongly.addView(view);

        } else if (item.crowdType.equals("2")) {

            baodao_bingzhongly.removeAllViews();
            View view = View.inflate(mContext, R.layout.patient_disease_item_slow, null);
            AutoUtils.auto(view);
            CardView gaoxueyacv = (CardView) view.findViewById(R.id.gaoxueyacv);
            try {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                gradientDrawable.setStroke(ScreenUtils.dip2px(1 * 1), Color.parseColor("#4785FF"));
                gradientDrawable.setCornerRadius(ScreenUtils.dip2px(3 * 1));

                gaoxueyacv.setBackground(gradientDrawable);

            } catch (Exception e) {
                e.printStackTrace();
            }
            TextView gaoxueyatv = (TextView) view.findViewById(R.id.gaoxueyatv);
            gaoxueyatv.setText("一般人群");
            gaoxueyatv.setTextColor(Color.parseColor("#4785FF"));
            baodao_bingzhongly.addView(view);


        }
        // This check runs after the crowd-type one, so for an unarchived patient the grey
        // no-archive badge replaces any icon or crowd badge, and the action button reads as
        // create-archive.
        if (item.getArchiveFlag().equals("0")) {
            helper.setText(R.id.Baodao_onkl_tv,"建档");
            baodao_bingzhongly.removeAllViews();
            View view = View.inflate(mContext, R.layout.patient_disease_item_slow, null);

            AutoUtils.auto(view);
            CardView gaoxueyacv = (CardView) view.findViewById(R.id.gaoxueyacv);
            try {

                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                gradientDrawable.setCornerRadius(ScreenUtils.dip2px(3 * 1));
                gradientDrawable.setStroke(ScreenUtils.dip2px(1 * 1), Color.parseColor("#DDDDDD"));
                gaoxueyacv.setBackground(gradientDrawable);

            } catch (Exception e) {
                e.printStackTrace();
            }
            TextView gaoxueyatv = (TextView) view.findViewById(R.id.gaoxueyatv);
            gaoxueyatv.setText("无档案");
            gaoxueyatv.setTextColor(Color.parseColor("#333333"));
            baodao_bingzhongly.addView(view);

        }
        if (item.getArchiveFlag().equals("1")) {
            helper.setText(R.id.Baodao_onkl_tv,"管理");
        }
        // Only archived rows show a selectable checkbox that reflects isBQ; unarchived rows get a
        // grey image in its place.
        if (!item.getArchiveFlag().equals("0")) {

            if (item.isBQ()) {
                helper.setImageResource(R.id.isBQ, R.mipmap.icon_sel_duo_sel_slow);
            } else {
                helper.setImageResource(R.id.isBQ, R.mipmap.icon_sel_duo_normal_slow);
            }
        } else {
            helper.setImageResource(R.id.isBQ, R.drawable.hui);
        }
        // The plan line is hidden when the plan is empty and is otherwise shown with a fixed
        // prefix.
        if (TextUtils.isEmpty(item.getLastManagePlan())) {
            helper.setGone(R.id.zhuangbingfangan,false);
        } else {
            helper.setGone(R.id.zhuangbingfangan,true);
            helper.setText(R.id.zhuangbingfangan,"专病方案：" + item.getLastManagePlan());

        }

        patientlist_flow_biaoqian = (TagFlowLayout) helper.getView(R.id.patientlist_flow_biaoqian);
        List<String> labelList = new ArrayList<>();
          Object labelName1 = item.getLabelName();
        TagFlowLayout patientlist_flow_biaoqian = (TagFlowLayout) helper.getView(R.id.patientlist_flow_biaoqian);
        // The field ends up holding the tag layout of the row bound most recently, not one per
        // row.
        this.patientlist_flow_biaoqian = patientlist_flow_biaoqian;
        if (labelName1 != null) {
            // A string label value is taken to mean no list, so the tag area is hidden; any other
            // non-null value is parsed as a list of strings.
            if (labelName1 instanceof String) {
                patientlist_flow_biaoqian.setVisibility(View.GONE);
            } else {
                labelList = GsonUtils.getGson().fromJson(GsonUtils.getGson().toJson(labelName1), new TypeToken<List<String>>() {
                }.getType());
                patientlist_flow_biaoqian.setVisibility(View.VISIBLE);
                patientlist_flow_biaoqian.setVisibility(View.VISIBLE);
                // Each label becomes one inflated tag view showing that text; the selection
                // callbacks only call the base class.
                TagAdapter tagAdapter = new TagAdapter<String>(labelList) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        View inflate = View.inflate(mContext, R.layout.flow_item_patient_biaoqian_slow, null) ;
                        TextView flow_tv = (TextView) inflate.findViewById(R.id.flow_tv);
                        flow_tv.setText(s);
                        return inflate;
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
                patientlist_flow_biaoqian.setMaxSelectCount(0);
                patientlist_flow_biaoqian.setAdapter(tagAdapter);
            }
        } else {
            // A null label value hides the tag area, so a recycled row does not show the previous
            // item's tags.
            patientlist_flow_biaoqian.setVisibility(View.GONE);
        }
    }
}

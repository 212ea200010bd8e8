/*
 * Binds one patient row per bean into the item layout: a bed or date column chosen by curtype, the
 * text fields, a strip of tinted disease icons or a crowd badge, an archive badge, the
 * receive-status icon and a flow of label tags. curtype is read only at bind time, so rows already
 * on screen change only after a caller uses setCurtype and then rebinds them. diseasesIcon and
 * labelName arrive as loosely typed objects. A Gson round trip turns each into a typed list, and a
 * String value in either is treated as no data.
 */
package com.example.mylibraryslow.main.jiuzhenshaicha;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mylibraryslow.R;
import com.example.mylibraryslow.base.GlideUtils;
import com.example.mylibraryslow.base.ScreenUtils;
import com.example.mylibraryslow.http.GsonUtils;
import com.example.mylibraryslow.main.ManBinGetIv;
import com.example.mylibraryslow.modlebean.FindAppPatientListBean;
import com.example.mylibraryslow.modlebean.FindInHospitalPatientInfoListBean;
import com.github.lazylibrary.util.StringUtils;
import com.google.gson.reflect.TypeToken;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class Slow_Jiuzhenshaicha_Adapter extends BaseQuickAdapter<FindInHospitalPatientInfoListBean.ListBean, BaseViewHolder> {


    /**
     * Selects which column convert fills: "0" shows the bed number, "1" the value of
     * getPaadMopTime and "2" the value of getPaadmEndDate. Any other value runs no branch, so both
     * views keep whatever state a recycled holder last gave them.
     */
    public String curtype = "0";

    public Slow_Jiuzhenshaicha_Adapter(List<FindInHospitalPatientInfoListBean.ListBean> data) {
        super(R.layout.jiuzhenshaicha_item_slow, data);

    }

    public String getCurtype() {
        return curtype;
    }

    public void setCurtype(String curtype) {
        this.curtype = curtype;
    }


    /**
     * Holds only the view from the most recent convert call and is overwritten on every bind, so
     * it does not point to any particular row.
     */
    ImageView lingquzhuangtaiiv;

    @Override
    protected void convert(BaseViewHolder helper, final FindInHospitalPatientInfoListBean.ListBean bean) {
        // A null bean returns early and leaves the recycled holder's previous contents on screen.
        if (bean == null) {
            return;
        }
        // setVisible switches between VISIBLE and INVISIBLE, so the hidden time view still takes
        // up its space. setGone with true shows the bed view, and with false removes it from
        // layout.
        if (curtype.equals("0")) {
            helper.setVisible(R.id.time, false);
            helper.setGone(R.id.chuangwei,true);
            helper.setText(R.id.chuangwei, bean.getPaadmCurBedNo() + "床");
        } else if (curtype.equals("1")) {
            helper.setVisible(R.id.time, true);
            helper.setGone(R.id.chuangwei,false);
            helper.setText(R.id.time, "" + bean.getPaadMopTime());
        } else if (curtype.equals("2")) {
            helper.setVisible(R.id.time, true);
            helper.setGone(R.id.chuangwei,false);
            helper.setText(R.id.time, "" + bean.getPaadmEndDate());
        }


        // An exception from any getter here skips the remaining setText calls, so the fields after
        // the failing one keep the recycled row's old text.
        try {
            helper.setText(R.id.zhenduandec, bean.getPadDiagDesc());
            helper.setText(R.id.phonenum, bean.getDesensitizationLinkPhone());
            helper.setText(R.id.idnum, bean.getDesensitizationIdCardNo());
            String text = bean.getPatientName();
            helper.setText(R.id.patient_name, text);
            helper.setText(R.id.patient_sex, bean.getSexName());
            helper.setText(R.id.patient_age, bean.getAge() + "岁");
            helper.setText(R.id.yishengdec, bean.getManageDoctorName());

        } catch (Exception e) {
            e.printStackTrace();
        }

        //处理患者病种图标展示
        AutoLinearLayout binghz_iv_linearlayout = (AutoLinearLayout) helper.getView(R.id.binghzongly);
        // Holders are recycled, so the strip must be cleared first; otherwise icons from a
        // previously bound patient would pile up.
        binghz_iv_linearlayout.removeAllViews();
        List<FindAppPatientListBean.ListBean.DiseasesIconBean> diseasesIcon = new ArrayList<>();
        Object object = bean.getDiseasesIcon();
        // A String value counts as no icons, and a null field leaves the list empty. Any other
        // object is serialized and parsed again so Gson can turn it into DiseasesIconBean items.
        if (object != null && !(object instanceof String)) {
            String dicmapstr = GsonUtils.getGson().toJson(object);
            diseasesIcon = GsonUtils.getGson().fromJson(dicmapstr, new TypeToken<List<FindAppPatientListBean.ListBean.DiseasesIconBean>>() {
            }.getType());
        }
        for (int j = 0; j < diseasesIcon.size(); j++) {
            ImageView imageView = new ImageView(mContext);
            Drawable img_off = ManBinGetIv.getIv(diseasesIcon.get(j).getDiseasesCode(), mContext);
            // Wrapping lets DrawableCompat tint the icon on older platform versions. Each icon is
            // tinted with its own grading color.
            Drawable mDrawable = DrawableCompat.wrap(img_off);
            //根据颜色值的不同给图标设置不同颜色
            try {
                // A missing or unparseable color string is caught here, and that icon is still
                // added in its untinted form.
                DrawableCompat.setTint(mDrawable, Color.parseColor(diseasesIcon.get(j).getGradingColor()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            imageView.setImageDrawable(mDrawable);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Width and height are converted from dp, but the right margin of 10 is in raw pixels,
            // so the gap between icons shrinks on denser screens.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtils.dip2px(20), ScreenUtils.dip2px(18));
            layoutParams.rightMargin = 10;
            binghz_iv_linearlayout.addView(imageView, layoutParams);

        }

        // Crowd types "1" and "2" replace the disease icons with a single bordered badge, because
        // removeAllViews discards the icons just added. Other values keep the icons.
        if (bean.getCrowdType().equals("1")) {

            binghz_iv_linearlayout.removeAllViews();
            final View inflate = View.inflate(mContext, R.layout.patient_disease_item_slow, null);
            AutoUtils.auto(inflate);
            CardView moreleixingcv = inflate.findViewById(R.id.gaoxueyacv);
            try {
                // The border and the label text share one color so the badge reads as a single
                // outlined tag, with 3 dp corners and a 1 dp stroke.
                GradientDrawable gd_more = new GradientDrawable();//创建drawable
                gd_more.setShape(GradientDrawable.RECTANGLE);

                gd_more.setCornerRadius(ScreenUtils.dip2px(3));
                gd_more.setStroke(ScreenUtils.dip2px(1), Color.parseColor("#FF4C4C"));
                moreleixingcv.setBackground(gd_more);
            } catch (Exception e) {
                e.printStackTrace();
            }

            TextView disease_tv = inflate.findViewById(R.id.gaoxueyatv);
            disease_tv.setText("高危人群");
            disease_tv.setTextColor(Color.parseColor("#FF4C4C"));
            binghz_iv_linearlayout.addView(inflate);
        } else if (bean.getCrowdType().equals("2")) {

            // Built the same way as the crowd type "1" badge, differing only in color and label
            // text.
            binghz_iv_linearlayout.removeAllViews();
            final View inflate = View.inflate(mContext, R.layout.patient_disease_item_slow, null);
            AutoUtils.auto(inflate);
            CardView moreleixingcv = inflate.findViewById(R.id.gaoxueyacv);


            try {
                GradientDrawable gd_more1 = new GradientDrawable();//创建drawable
                gd_more1.setShape(GradientDrawable.RECTANGLE);
                gd_more1.setStroke(ScreenUtils.dip2px(1), Color.parseColor("#4785FF"));
                gd_more1.setCornerRadius(ScreenUtils.dip2px(3));
                moreleixingcv.setBackground(gd_more1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            TextView disease_tv = inflate.findViewById(R.id.gaoxueyatv);
            disease_tv.setText("一般人群");
            disease_tv.setTextColor(Color.parseColor("#4785FF"));
            binghz_iv_linearlayout.addView(inflate);
        }


        ImageView header = (ImageView) helper.getView(R.id.iv_signPatient_avatar);
        if (!StringUtils.isEmpty(bean.getSex())) {
            // The image URL is always empty, so the avatar depends only on the sex value; a null
            // or empty sex is passed as an empty string.
            GlideUtils.loadChatUserCircleImagewithsex(mContext, "", bean.getSex(), header);
        } else {
            GlideUtils.loadChatUserCircleImagewithsex(mContext, "", "", header);
        }


        lingquzhuangtaiiv = helper.getView(R.id.lingquzhuangtaiiv);
        if (bean.archivesReceiveOrNot) {
            lingquzhuangtaiiv.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.slowzjjk_icon_yilingqu));
        } else {
            lingquzhuangtaiiv.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.slowzjjk_icon_weilingqu));
        }


        // A blank archive id shows jiandang_r and appends a grey-bordered badge after whatever the
        // strip already holds, so a row can show a crowd badge followed by this one.
        if (StringUtils.isBlank(bean.getArchiveId())) {
            helper.setVisible(R.id.jiandang_r, true);
            final View inflate = View.inflate(mContext, R.layout.patient_disease_item_slow, null);
            AutoUtils.auto(inflate);
            CardView moreleixingcv = inflate.findViewById(R.id.gaoxueyacv);
            try {
                GradientDrawable gd_more1 = new GradientDrawable();//创建drawable
                gd_more1.setShape(GradientDrawable.RECTANGLE);
                gd_more1.setCornerRadius(ScreenUtils.dip2px(3));
                gd_more1.setStroke(ScreenUtils.dip2px(1), Color.parseColor("#DDDDDD"));


                moreleixingcv.setBackground(gd_more1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            TextView disease_tv = inflate.findViewById(R.id.gaoxueyatv);
            disease_tv.setText("无档案");
            disease_tv.setTextColor(Color.parseColor("#333333"));
            binghz_iv_linearlayout.addView(inflate);

        } else {
            helper.setVisible(R.id.jiandang_r, false);
        }
        // Makes the receive-status icon visible on every bind, after its image has been chosen
        // above.
        helper.setGone(R.id.lingquzhuangtaiiv, true);
        patientlist_flow_biaoqian = (TagFlowLayout) helper.getView(R.id.patientlist_flow_biaoqian);
        List<String> datalist = new ArrayList<>();
        // A null or String labelName hides the tag flow and leaves datalist empty. Any other value
        // goes through the same Gson round trip as the disease icons and yields a list of label
        // strings.
        if (bean.labelName != null) {
            Object ob = bean.labelName;
            if (ob instanceof String) {
                patientlist_flow_biaoqian.setVisibility(View.GONE);
            } else {
                String dicmapstr = GsonUtils.getGson().toJson(ob);
                datalist = GsonUtils.getGson().fromJson(dicmapstr, new TypeToken<List<String>>() {
                }.getType());
                patientlist_flow_biaoqian.setVisibility(View.VISIBLE);
            }
        } else {
            patientlist_flow_biaoqian.setVisibility(View.GONE);
        }
        // A new TagAdapter is built on every bind, so the tags always come from this bean's
        // labels. Each tag inflates its own item view with the label as its text.
        TagAdapter tagAdapter = new TagAdapter<String>(datalist) {
            @Override
            public View getView(FlowLayout parent, int position, String item) {
                View view = View.inflate(mContext, R.layout.flow_item_patient_biaoqian_slow, null);
                TextView tv = (TextView) view.findViewById(R.id.flow_tv);
                tv.setText(item);
                return view;
            }

            // Both selection callbacks only delegate to the base class and add nothing.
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

    /**
     * Like lingquzhuangtaiiv, this is reassigned on each bind and refers only to the last bound
     * row's flow layout.
     */
    TagFlowLayout patientlist_flow_biaoqian;
}

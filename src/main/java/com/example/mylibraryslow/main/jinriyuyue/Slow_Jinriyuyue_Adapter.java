/*
 * Binds each list entry to an item_jinriyuyue row showing name, sex, age, start date and a strip
 * of disease icons in baodao_bingzhongly. Icons come from a diseases list converted through JSON
 * into typed beans, and each icon is looked up by disease code and tinted with its grading color.
 * When crowdType is "1" or "2", the strip is cleared and a single bordered text badge is shown
 * instead; any other value keeps the icons.
 */
package com.example.mylibraryslow.main.jinriyuyue;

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
import com.example.mylibraryslow.base.ScreenUtils;
import com.example.mylibraryslow.http.GsonUtils;
import com.example.mylibraryslow.main.ManBinGetIv;
import com.example.mylibraryslow.modlebean.JinriyuyueBean;
import com.github.lazylibrary.util.StringUtils;
import com.google.gson.reflect.TypeToken;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class Slow_Jinriyuyue_Adapter extends BaseQuickAdapter<JinriyuyueBean.ListBean, BaseViewHolder> {



    public Slow_Jinriyuyue_Adapter(List<JinriyuyueBean.ListBean> data) {
        super(R.layout.item_jinriyuyue, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JinriyuyueBean.ListBean item) {
        helper.setText(R.id.baodao_name, item.getPatientName());
        helper.setText(R.id.baodao_sex, item.getSexName());
        // A blank age shows an empty field; otherwise the suffix is appended, so "65" becomes
        // "65岁".
        helper.setText(R.id.baodao_age, StringUtils.isBlank(item.getAge()) ? "" : item.getAge()+"岁");
        helper.setText(R.id.baodao_date, item.getstartDate());

        AutoLinearLayout baodao_bingzhongly = helper.getView(R.id.baodao_bingzhongly);
        // Row views are recycled, so the previous row's icons or badge must be removed before new
        // ones are added.
        baodao_bingzhongly.removeAllViews();



        // Stays empty if the conversion below fails, so the row then shows no icons.
        List<JinriyuyueBean.ListBean.DiseasesIconBean> diseasesIconBeanList=new ArrayList<>();

        try {
            if(!StringUtils.isBlank(item.getDiseasesIcon().toString())){
                // getDiseasesIcon is round-tripped through JSON to turn whatever it holds into a
                // typed list via the TypeToken.
                diseasesIconBeanList= GsonUtils.getGson().fromJson(GsonUtils.getGson().toJson(item.getDiseasesIcon()), new TypeToken<List<JinriyuyueBean.ListBean.DiseasesIconBean>>(){}.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i = 0; i < diseasesIconBeanList.size(); i++) {
            ImageView iv2 = new ImageView(mContext);
            // Wrapping is needed before DrawableCompat tinting so the tint applies to older
            // platform drawables as well.
            Drawable drawable2 = DrawableCompat.wrap(ManBinGetIv.getIv(diseasesIconBeanList.get(i).getDiseasesCode(),mContext));
            // An unparsable color leaves the icon untinted.
            try {
                // The grading color is expected in a form Color.parseColor accepts, such as
                // "#RRGGBB".
                DrawableCompat.setTint(drawable2, Color.parseColor(diseasesIconBeanList.get(i).getGradingColor() ));
            } catch (Exception e) {
                e.printStackTrace();
            }
            iv2.setImageDrawable(drawable2);
            iv2.setScaleType(ImageView.ScaleType.FIT_XY);
            // Each icon is 20 by 18 dp; the right margin of 10 is in raw pixels, not dp.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtils.dip2px(20), ScreenUtils.dip2px(18)); // dip2px为根据手机分辩率自定义的像素转化方法
            layoutParams.rightMargin=10;
            baodao_bingzhongly.addView(iv2, layoutParams);
        }



        // A badge replaces any icons just added; a crowdType of "1" gets a red border and red
        // text.
        if (item.crowdType.equals("1")) {
            baodao_bingzhongly.removeAllViews();
            // Inflated without a parent, so AutoUtils.auto applies the autolayout screen scaling
            // to the badge directly.
            View contentview = View.inflate(mContext, R.layout.patient_disease_item_slow, null);
            AutoUtils.auto(contentview);
            CardView cardView = contentview.findViewById(R.id.gaoxueyacv);
            try {
                GradientDrawable drawable = new GradientDrawable();
                drawable.setShape(GradientDrawable.RECTANGLE);
                // The badge background is a rectangle with 3 dp corners and a 1 dp stroke in the
                // badge color.
                drawable.setCornerRadius(ScreenUtils.dip2px(3));
                drawable.setStroke(ScreenUtils.dip2px(1), Color.parseColor("#FF4C4C"));
                cardView.setBackground(drawable);
            } catch (Exception e) {
                e.printStackTrace();
            }
            TextView gaoxueyatv = contentview.findViewById(R.id.gaoxueyatv);
            gaoxueyatv.setText("高危人群");
            gaoxueyatv.setTextColor(Color.parseColor("#FF4C4C"));
            baodao_bingzhongly.addView(contentview);


        } else if (item.crowdType.equals("2")) {
            // Same badge as the "1" branch, but in blue with its own label.
            baodao_bingzhongly.removeAllViews();
            View contentview = View.inflate(mContext, R.layout.patient_disease_item_slow, null);
            AutoUtils.auto(contentview);

            CardView cardView = contentview.findViewById(R.id.gaoxueyacv);
            try {
                GradientDrawable drawable = new GradientDrawable();
                drawable.setShape(GradientDrawable.RECTANGLE);
                drawable.setStroke(ScreenUtils.dip2px(1), Color.parseColor("#4785FF"));
                drawable.setCornerRadius(ScreenUtils.dip2px(3));
                cardView.setBackground(drawable);
            } catch (Exception e) {
                e.printStackTrace();
            }
            TextView gaoxueyatv = contentview.findViewById(R.id.gaoxueyatv);
            gaoxueyatv.setText("一般人群");
            gaoxueyatv.setTextColor(Color.parseColor("#4785FF"));
            baodao_bingzhongly.addView(contentview);

        }
        }




}

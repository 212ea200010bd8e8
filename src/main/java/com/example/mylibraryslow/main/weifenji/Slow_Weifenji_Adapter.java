/*
 * Binds each pending-grading list entry to an item_weifenji row: name, sex, age and a strip of
 * disease icons inside the baodao_bingzhongly container. The icon list comes from the item's
 * diseasesIcon value, turned into typed DiseasesIconBean objects by a Gson round trip. Each icon
 * is looked up by its disease code and tinted with its grading colour. When crowdType is "1" or
 * "2" the icons are dropped and replaced by one bordered label, red 高危人群 or blue 一般人群; any other
 * crowdType keeps the icons.
 */
package com.example.mylibraryslow.main.weifenji;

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
import com.example.mylibraryslow.modlebean.WeifenjiBean;
import com.github.lazylibrary.util.StringUtils;
import com.google.gson.reflect.TypeToken;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows are recycled, so everything convert adds to the container has to be cleared again at the
 * start of the next bind.
 */
public class Slow_Weifenji_Adapter extends BaseQuickAdapter<WeifenjiBean.ListBean, BaseViewHolder> {


    /**
     * The activity passes null here and fills the rows later through setNewData and addData.
     */
    public Slow_Weifenji_Adapter(List<WeifenjiBean.ListBean> list) {
        super(R.layout.item_weifenji, list);

    }

    @Override
    protected void convert(BaseViewHolder helper, WeifenjiBean.ListBean item) {
        helper.setText(R.id.baodao_name, item.getPatientName());
        helper.setText(R.id.baodao_sex, item.getSexName());
        // A blank age shows nothing instead of a bare 岁; for example, age "65" shows as "65岁".
        helper.setText(R.id.baodao_age, StringUtils.isBlank(item.getAge()) ?
                "" : item.getAge() + "岁");
        final AutoLinearLayout baodao_bingzhongly = helper.getView(R.id.baodao_bingzhongly);
        // Without this, a recycled row would keep the icons of the item it showed before and add
        // new ones after them.
        baodao_bingzhongly.removeAllViews();
        List<WeifenjiBean.ListBean.DiseasesIconBean> diseasesCode = new ArrayList<>();
        try {
            // A null diseasesIcon throws here, and the catch leaves diseasesCode as the empty
            // list, so no icons are drawn.
            if (!StringUtils.isBlank(item.getDiseasesIcon().toString())) {
                // Serialising and parsing again turns whatever object Gson first produced for
                // diseasesIcon into a typed list; a parse failure also falls through to the empty
                // list.
                diseasesCode = GsonUtils.getGson().fromJson(GsonUtils.getGson().toJson(item.getDiseasesIcon()),
                        new TypeToken<List<WeifenjiBean.ListBean.DiseasesIconBean>>() {
                        }.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i = 0; i < diseasesCode.size(); i++) {

            ImageView image = new ImageView(mContext);
            Drawable drawable = ManBinGetIv.getIv(diseasesCode.get(i).getDiseasesCode(), mContext);
            // The drawable is wrapped through DrawableCompat so setTint also works on older API
            // levels.
            Drawable wrapperd1 = DrawableCompat.wrap(drawable);
            // The grading colour must be a string Color.parseColor accepts; anything else leaves
            // the icon untinted.
            try {
                DrawableCompat.setTint(wrapperd1,
                        Color.parseColor(diseasesCode.get(i).getGradingColor()));//设置图片颜色
            } catch (Exception e) {
                e.printStackTrace();
            }
            image.setImageDrawable(wrapperd1);
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            // Each icon is 20dp wide and 18dp tall, converted to pixels.
            LinearLayout.LayoutParams lpp = new LinearLayout.LayoutParams(
                    ScreenUtils.dip2px(20), ScreenUtils.dip2px(18));
            // The right margin is a raw 10 pixels and is not converted from dp.
            lpp.rightMargin = 10;
            baodao_bingzhongly.addView(image, lpp);
        }
        // Crowd type "1" discards the icons just added and shows the high-risk label instead.
        if (item.getCrowdType().equals("1")) {
            baodao_bingzhongly.removeAllViews();
            View view = View.inflate(mContext, R.layout.patient_disease_item_slow, null);
            AutoUtils.auto(view);
            CardView gaoxueyacv = view.findViewById(R.id.gaoxueyacv);
            try {
                // Draws a rectangle with 3dp corners and a 1dp border in the same red as the label
                // text.
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                gradientDrawable.setCornerRadius(ScreenUtils.dip2px(3));
                gradientDrawable.setStroke(ScreenUtils.dip2px(1), Color.parseColor("#FF4C4C"));
                gaoxueyacv.setBackground(gradientDrawable);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            TextView gaoxueyatv = view.findViewById(R.id.gaoxueyatv);
            gaoxueyatv.setText("高危人群");
            gaoxueyatv.setTextColor(Color.parseColor("#FF4C4C"));
            baodao_bingzhongly.addView(view);
        }
        // Crowd type "2" does the same as "1", but with the general-population label and a blue
        // border and text colour.
        if (item.getCrowdType().equals("2")) {
            baodao_bingzhongly.removeAllViews();
            View view = View.inflate(mContext, R.layout.patient_disease_item_slow, null);
            AutoUtils.auto(view);
            CardView gaoxueyacv = view.findViewById(R.id.gaoxueyacv);
            try {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                gradientDrawable.setStroke(ScreenUtils.dip2px(1), Color.parseColor("#4785FF"));
                gradientDrawable.setCornerRadius(ScreenUtils.dip2px(3));
                gaoxueyacv.setBackground(gradientDrawable);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            TextView gaoxueyatv = view.findViewById(R.id.gaoxueyatv);
            gaoxueyatv.setText("一般人群");
            gaoxueyatv.setTextColor(Color.parseColor("#4785FF"));
            baodao_bingzhongly.addView(view);
        }

    }

}

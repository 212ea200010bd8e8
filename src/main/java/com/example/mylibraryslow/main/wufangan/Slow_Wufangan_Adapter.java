/*
 * Binds one patient row: name, sex and age text, then a strip of views in baodao_bingzhongly. The
 * strip first gets one tinted disease icon for each entry parsed from the item's diseasesIcon
 * data. A crowd type of "1" or "2" then clears those icons and shows a single bordered label
 * instead, so icons stay visible only for other crowd types. Every view in the strip is built
 * fresh on each bind.
 */
package com.example.mylibraryslow.main.wufangan;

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
import com.example.mylibraryslow.modlebean.WufanganBean;
import com.github.lazylibrary.util.StringUtils;
import com.google.gson.reflect.TypeToken;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class Slow_Wufangan_Adapter extends BaseQuickAdapter<WufanganBean.ListBean, BaseViewHolder> {

    public Slow_Wufangan_Adapter(List<WufanganBean.ListBean> data) {
        // Rows inflate item_wufangan over the list passed in, which the activity replaces or
        // extends after each page loads.
        super(R.layout.item_wufangan, data);

    }


    @Override
    protected void convert(BaseViewHolder helper, WufanganBean.ListBean item) {

        helper.setText(R.id.baodao_name, item.getPatientName());

        helper.setText(R.id.baodao_sex, item.getSexName());

        // A blank age shows nothing rather than a lone 岁 suffix; "56" becomes "56岁".
        helper.setText(R.id.baodao_age, StringUtils.isBlank(item.getAge()) ? "" : (item.getAge() + "岁"));

        AutoLinearLayout bingzhongly = helper.getView(R.id.baodao_bingzhongly);
        // Rows are recycled, so views added for a previous patient must be dropped before new ones
        // go in.
        bingzhongly.removeAllViews();

        List<WufanganBean.ListBean.DiseasesIconBean> listbing = new ArrayList<>();
        try {
            // diseasesIcon arrives as an untyped value; if it is null, toString throws and the
            // catch leaves listbing empty, so the row shows no icons.
            if (!StringUtils.isBlank(item.getDiseasesIcon().toString())) {
                // Serialising back to JSON and parsing with a TypeToken turns the loose structure
                // into typed DiseasesIconBean entries carrying the code and grading colour.
                listbing = GsonUtils.getGson().fromJson(GsonUtils.getGson().toJson(item.getDiseasesIcon()), new TypeToken<List<WufanganBean.ListBean.DiseasesIconBean>>() {
                }.getType());

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        for (int i = 0; i < listbing.size(); i++) {
            //每种病种一个着色图标
            ImageView tv = new ImageView(mContext);
            // The icon is chosen by disease code, and wrapping it lets DrawableCompat.setTint
            // apply the grading colour below.
            Drawable drawable = DrawableCompat.wrap(ManBinGetIv.getIv(listbing.get(i).getDiseasesCode(), mContext));
            // An invalid or null grading color is caught like the parse above, leaving the icon
            // untinted.
            try {
                DrawableCompat.setTint(drawable, Color.parseColor(listbing.get(i).getGradingColor()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            tv.setImageDrawable(drawable);
            tv.setScaleType(ImageView.ScaleType.FIT_XY);

            // Each icon is 20 by 18 dp; the right margin of 10 is raw pixels, not passed through
            // dip2px.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ScreenUtils.dip2px(20), ScreenUtils.dip2px(18));
            lp.rightMargin = 10;
            bingzhongly.addView(tv, lp);
        }
        // This crowd type replaces the icon strip with one label whose border and text use
        // #FF4C4C.
        if (item.getCrowdType().equals("1")) {//高危

            bingzhongly.removeAllViews();

            View vv = View.inflate(mContext, R.layout.patient_disease_item_slow, null);
            // Applies autolayout scaling to the label, which is inflated here by hand.
            AutoUtils.auto(vv);
            CardView cardView = vv.findViewById(R.id.gaoxueyacv);
            try {
                // The border is a GradientDrawable set as the card background: a 1 dp stroke with
                // 3 dp rounded corners.
                GradientDrawable drawable = new GradientDrawable();
                drawable.setShape(GradientDrawable.RECTANGLE);
                drawable.setCornerRadius(ScreenUtils.dip2px(3));
                drawable.setStroke(ScreenUtils.dip2px(1), Color.parseColor("#FF4C4C"));
                cardView.setBackground(drawable);
            } catch (Exception e) {
                e.printStackTrace();
            }
            TextView textView = (TextView) vv.findViewById(R.id.gaoxueyatv);
            textView.setText("高危人群");
            textView.setTextColor(Color.parseColor("#FF4C4C"));

            bingzhongly.addView(vv);
        } else if (item.getCrowdType().equals("2")) {//一般
            bingzhongly.removeAllViews();

            View vv = View.inflate(mContext, R.layout.patient_disease_item_slow, null);
            AutoUtils.auto(vv);
            CardView cardView = vv.findViewById(R.id.gaoxueyacv);
            try {
                GradientDrawable drawable = new GradientDrawable();
                drawable.setShape(GradientDrawable.RECTANGLE);
                drawable.setStroke(ScreenUtils.dip2px(1), Color.parseColor("#4785FF"));
                drawable.setCornerRadius(ScreenUtils.dip2px(3));
                cardView.setBackground(drawable);
            } catch (Exception e) {
                e.printStackTrace();
            }
            TextView textView = (TextView) vv.findViewById(R.id.gaoxueyatv);
            textView.setText("一般人群");
            textView.setTextColor(Color.parseColor("#4785FF"));


            bingzhongly.addView(vv);
        }
    }
}

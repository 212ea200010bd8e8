/*
 * Binds each follow-up patient row: name, sex, age with a 岁 suffix, a strip of disease icons
 * tinted by grading colour, a sex-based avatar and the next follow-up date. The adapter-wide
 * showcheck flag decides whether the selection button is shown, and each ListBean's isselect flag
 * decides which selection icon it shows. The hosting screen changes both: it flips showcheck
 * through setShowcheck and toggles isselect on the beans. Taps on the selection button are
 * reported through the adapter's child-click listener.
 */
package com.example.mylibraryslow.main.needsuifang;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mylibraryslow.R;
import com.example.mylibraryslow.base.GlideUtils;
import com.example.mylibraryslow.base.ScreenUtils;
import com.example.mylibraryslow.main.ManBinGetIv;
import com.example.mylibraryslow.modlebean.FindFollowUpPatientListBean;
import com.github.lazylibrary.util.StringUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

public class Need_Suifang_Adapter extends BaseQuickAdapter<FindFollowUpPatientListBean.ListBean, BaseViewHolder> {

    /**
     * Assigning this field directly does not redraw the rows; setShowcheck does.
     */
    public boolean showcheck = false;

    public Need_Suifang_Adapter(List<FindFollowUpPatientListBean.ListBean> data) {
        super(R.layout.activity_needsuifang_item_slow, data);
    }

    public Need_Suifang_Adapter(List<FindFollowUpPatientListBean.ListBean> data, boolean showcheck) {
        super(R.layout.activity_needsuifang_item_slow, data);
        this.showcheck = showcheck;
    }

    public boolean isShowcheck() {
        return showcheck;
    }

    public void setShowcheck(boolean showcheck) {
        this.showcheck = showcheck;
        // Rebinds every row, so the selection button's visibility follows the new flag at once.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, final FindFollowUpPatientListBean.ListBean item) {

        // A null item returns early, leaving the row with whatever it showed before.
        if (item == null) return;
        String name = item.getPatientName();
        helper.setText(R.id.patient_name, name);
        helper.setText(R.id.patient_sex, item.getSexName());
        // For example, an age of 65 is shown as "65岁".
        helper.setText(R.id.patient_age, item.getAge() + "岁");
        AutoLinearLayout ly_img = helper.getView(R.id.binghzongly);
        // Rows are recycled, so the old icons are cleared first; otherwise each rebind would add
        // more icons to the strip.
        ly_img.removeAllViews();
        List<FindFollowUpPatientListBean.ListBean.DiseasesIconBean> iconbeanlist =
                item.getDiseasesIcon();
        // A null or empty getDiseasesIcon() leaves the icon strip blank.
        for (int i = 0; iconbeanlist != null && i < iconbeanlist.size(); i++) {
            // Each icon gets a fresh ImageView; ManBinGetIv.getIv picks the drawable from the
            // disease code and DrawableCompat.wrap makes it tintable.
            ImageView iv_icon = new ImageView(mContext);
            //改变图片着色
            Drawable colordra = DrawableCompat.wrap(ManBinGetIv.getIv(iconbeanlist.get(i).getDiseasesCode(),mContext));
            // Color.parseColor throws IllegalArgumentException unless getGradingColor() is a color
            // string such as "#RRGGBB"; the icon is then left untinted.
            try {
                DrawableCompat.setTint(colordra, Color.parseColor(iconbeanlist.get(i).getGradingColor()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            iv_icon.setImageDrawable(colordra);
            iv_icon.setScaleType(ImageView.ScaleType.FIT_XY);
            // Each icon is 20 by 18 dp, converted to pixels, while the right margin of 10 is in
            // raw pixels.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.dip2px( 20), ScreenUtils.dip2px(18));
            params.rightMargin = 10;
            ly_img.addView(iv_icon, params);
        }
        //处理是否被选中
        if (item.isIsselect()) {
            // Shows the checked or unchecked icon from the bean's isselect flag, which the hosting
            // screen toggles.
            helper.setBackgroundRes(R.id.item_select, R.mipmap.icon_sel_duo_sel_slow);
        } else {
            helper.setBackgroundRes(R.id.item_select, R.mipmap.icon_sel_duo_normal_slow);
        }
        //点击事件
        helper.addOnClickListener(R.id.item_select);
        //根据设置显示选择按钮
        helper.setGone(R.id.item_select,showcheck);
        // The avatar is chosen from sex alone, with an empty URL; an empty sex is passed as "".
        ImageView view1 = helper.getView(R.id.iv_signPatient_avatar);
        if (!StringUtils.isEmpty(item.getSex())) {
            GlideUtils.loadChatUserCircleImagewithsex(mContext, "", item.getSex(),  view1);
        } else {
            GlideUtils.loadChatUserCircleImagewithsex(mContext, "", "",  view1);
        }

        //特别处理这个时间
        helper.setGone(R.id.time,true);
        // The time view is made visible first; any exception while setting the text is swallowed,
        // and a null date still prints as "null".
        try {
            helper.setText(R.id.time, "下次随访日期:" + item.getNextFollowupDate());
        } catch (Exception e) {
        }
    }
}

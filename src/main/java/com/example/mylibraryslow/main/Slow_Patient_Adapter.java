/*
 * Fills each patient row from a FindAppPatientListBean.ListBean with name, sex, age, a row of
 * tinted disease icons, a select box, a sex-based avatar, a receive-status icon or follow-up date,
 * and doctor tags in a flow layout. A crowdType of "1" or "2" replaces the disease icons with a
 * single outlined chip. Two public flags apply to every row. showcheck shows the select box, and
 * its setter rebinds the list. showmanbingsuifang swaps the status icon for the next follow-up
 * date, but its setter does not rebind, so it only reaches rows bound after the change.
 */
package com.example.mylibraryslow.main;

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
import com.example.mylibraryslow.modlebean.FindAppPatientListBean;
import com.github.lazylibrary.util.StringUtils;
import com.google.gson.reflect.TypeToken;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class Slow_Patient_Adapter extends BaseQuickAdapter<FindAppPatientListBean.ListBean, BaseViewHolder> {
    /**
     * Shows or hides item_select in every row and defaults to hidden.
     */
    public boolean showcheck = false;
    public boolean showmanbingsuifang = false;
    /**
     * These two fields are reassigned on every convert call, so they only hold the views of the
     * row bound most recently.
     */
    ImageView lingquzhuangtaiiv;
    TagFlowLayout patientlist_flow_biaoqian;

    public Slow_Patient_Adapter(List<FindAppPatientListBean.ListBean> data) {
        super(R.layout.activity_slowpatient_item_slow, data);
    }

    /**
     * No refresh is needed here because no row has been bound yet.
     */
    public Slow_Patient_Adapter(List<FindAppPatientListBean.ListBean> data, boolean showcheck) {
        super(R.layout.activity_slowpatient_item_slow, data);
        this.showcheck = showcheck;
    }

    public boolean isShowcheck() {
        return showcheck;
    }

    public void setShowcheck(boolean showcheck) {
        this.showcheck = showcheck;
        // Rebinds all visible rows so every select box appears or disappears at once.
        notifyDataSetChanged();
    }

    public boolean isShowmanbingsuifang() {
        return showmanbingsuifang;
    }

    public void setShowmanbingsuifang(boolean showmanbingsuifang) {
        // Unlike setShowcheck this does not call notifyDataSetChanged, so rows already on screen
        // keep their old layout until they are rebound.
        this.showmanbingsuifang = showmanbingsuifang;
    }

    @Override
    protected void convert(BaseViewHolder helper, FindAppPatientListBean.ListBean item) {
        // A null item returns before any view is touched, so a recycled row keeps whatever the
        // previous patient showed.
        if (item == null) {
            return;
        }
        //患者基础信息
        String patientName = item.getPatientName();
        helper.setText(R.id.patient_name, patientName);

        helper.setText(R.id.patient_sex, item.getSexName());
        // For example, an age of 65 is shown as "65岁".
        helper.setText(R.id.patient_age, item.getAge() + "岁");

        //患者疾病信息
        AutoLinearLayout binghzongly = helper.getView(R.id.binghzongly);
        // The holder is recycled, so without this clear the icons of earlier patients would pile
        // up in the row.
        binghzongly.removeAllViews();
        List<FindAppPatientListBean.ListBean.DiseasesIconBean> diseases = item.getDiseasesIcon();
        ImageView iv;
        // A null or empty getDiseasesIcon() leaves the row blank unless crowdType adds a chip.
        for (int i = 0; diseases != null && i < diseases.size(); i++) {
            iv = new ImageView(mContext);
            Drawable drawable = ManBinGetIv.getIv(diseases.get(i).getDiseasesCode(), mContext);
            // Wrapping lets DrawableCompat.setTint act on the icon on older API levels as well.
            drawable = DrawableCompat.wrap(drawable);
            // parseColor throws on a null or malformed colour string; the icon is then left
            // untinted.
            try {
                DrawableCompat.setTint(drawable, Color.parseColor(diseases.get(i).getGradingColor()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            iv.setImageDrawable(drawable);

            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            // Each icon is 20 by 18 dp, while the right margin of 10 is in raw pixels rather than
            // dp.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtils.dip2px(20), ScreenUtils.dip2px(18));
            layoutParams.rightMargin = 10;
            binghzongly.addView(iv, layoutParams);
        }

        // Either crowd type throws away the disease icons built above and shows one chip. Any
        // other value leaves the icons as they are.
        if (item.crowdType.equals("1")) {
            //高危人群
            binghzongly.removeAllViews();
            View view = View.inflate(mContext, R.layout.patient_disease_item_slow, null);
            // Applies the autolayout screen scaling to the sizes in the inflated chip layout.
            AutoUtils.auto(view);
            CardView cardView = view.findViewById(R.id.gaoxueyacv);

            try {
                // The chip gets a 1 dp outline with 3 dp corners in the same colour as its label.
                GradientDrawable drawable = new GradientDrawable();
                drawable.setShape(GradientDrawable.RECTANGLE);
                drawable.setCornerRadius(ScreenUtils.dip2px(3));
                drawable.setStroke(ScreenUtils.dip2px(1), Color.parseColor("#FF4C4C"));
                cardView.setBackground(drawable);
            } catch (Exception e) {
                e.printStackTrace();
            }

            TextView textView = view.findViewById(R.id.gaoxueyatv);
            textView.setText("高危人群");
            textView.setTextColor(Color.parseColor("#FF4C4C"));
            binghzongly.addView(view);
        } else if (item.crowdType.equals("2")) {
            //一般人群
            binghzongly.removeAllViews();
            View view = View.inflate(mContext, R.layout.patient_disease_item_slow, null);
            AutoUtils.auto(view);
            CardView cardView = view.findViewById(R.id.gaoxueyacv);

            try {
                GradientDrawable drawable = new GradientDrawable();
                drawable.setShape(GradientDrawable.RECTANGLE);
                drawable.setStroke(ScreenUtils.dip2px(1), Color.parseColor("#4785FF"));
                drawable.setCornerRadius(ScreenUtils.dip2px(3));
                cardView.setBackground(drawable);
            } catch (Exception e) {
                e.printStackTrace();
            }

            TextView textView = view.findViewById(R.id.gaoxueyatv);
            textView.setText("一般人群");
            textView.setTextColor(Color.parseColor("#4785FF"));
            binghzongly.addView(view);
        }

        //支持多选
        if (item.isIsselect()) {
            // The selected state is stored on the bean, so it survives row recycling and the icon
            // is chosen again on each bind.
            helper.setBackgroundRes(R.id.item_select, R.mipmap.icon_sel_duo_sel_slow);
        } else {
            helper.setBackgroundRes(R.id.item_select, R.mipmap.icon_sel_duo_normal_slow);
        }
        // Taps on the box go to the adapter's item-child click listener rather than the whole-row
        // click.
        helper.addOnClickListener(R.id.item_select);
        // setGone shows the view when the flag is true and removes it from layout when false.
        helper.setGone(R.id.item_select, showcheck);
        //设置患者头像
        ImageView icon = helper.getView(R.id.iv_signPatient_avatar);
        if (!StringUtils.isEmpty(item.getSex())) {
            // An empty URL is passed, so the avatar is picked from sex alone. A null or empty sex
            // is passed on as "".
            GlideUtils.loadChatUserCircleImagewithsex(mContext, "", item.getSex(), icon);
        } else {
            GlideUtils.loadChatUserCircleImagewithsex(mContext, "", "", icon);
        }

        //领取状态
        lingquzhuangtaiiv = helper.getView(R.id.lingquzhuangtaiiv);
        if (item.archivesReceiveOrNot) {
            lingquzhuangtaiiv.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.slowzjjk_icon_yilingqu));
        } else {
            lingquzhuangtaiiv.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.slowzjjk_icon_weilingqu));
        }
        //       慢病随访显示
        helper.setGone(R.id.lingquzhuangtaiiv, !isShowmanbingsuifang());
        helper.setVisible(R.id.time, isShowmanbingsuifang());
        if (isShowmanbingsuifang()) {
            try {
                helper.setText(R.id.time, "下次随访日期:" + item.getNextFollowupDate());
            } catch (Exception e) {

            }
        }
        //医生标签
        patientlist_flow_biaoqian = ((TagFlowLayout) helper.getView(R.id.patientlist_flow_biaoqian));
        // The list starts empty, so rows without tags still get an empty adapter, which clears
        // tags left by the previous patient.
        List tagdatas = new ArrayList<>();
        if (item.labelName != null) {
            // labelName has no fixed type. A String means the patient has no tags yet. Any other
            // value is written back to JSON and parsed as List<String>, so a parsed array such as
            // ["A","B"] becomes two tags.
            if (item.labelName instanceof String) {
                //还没有医生标签
                patientlist_flow_biaoqian.setVisibility(View.GONE);
            } else {
                String json2 = GsonUtils.getGson().toJson(item.labelName);
                tagdatas = GsonUtils.getGson().fromJson(json2, new TypeToken<List<String>>() {
                }.getType());
                patientlist_flow_biaoqian.setVisibility(View.VISIBLE);
            }
        } else {
            patientlist_flow_biaoqian.setVisibility(View.GONE);
        }
        // A new adapter is built on each bind. It inflates one label per tag string.
        TagAdapter tagAdapter1 = new TagAdapter<String>(tagdatas) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                View view = View.inflate(mContext, R.layout.flow_item_patient_biaoqian_slow, null);
                TextView flow_tv = view.findViewById(R.id.flow_tv);
                flow_tv.setText(o);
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
        // A max select count of 0 makes the tags display-only.
        patientlist_flow_biaoqian.setMaxSelectCount(0);
        patientlist_flow_biaoqian.setAdapter(tagAdapter1);
    }
}

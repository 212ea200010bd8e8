/*
 * Binds each patient record into one list row. Name, organization, phone and creation time are
 * shown as text; sex and age show only when the record has an archive; a strip of small coloured
 * tags and a round avatar complete the row. BaseQuickAdapter calls convert for every row it binds,
 * using the row layout given to the constructor. Tags are built first from the record's disease
 * icons, one per disease, and a crowd type of "1" or "2" then replaces them all with a single
 * fixed label. Rows are reused, so each branch sets both the text and the visibility of every view
 * it touches.
 */
package com.example.mylibraryslow.main.saoma;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mylibraryslow.R;
import com.example.mylibraryslow.base.GlideUtils;
import com.example.mylibraryslow.main.BorderSlowTextView;
import com.example.mylibraryslow.modlebean.RelationqueryBean;
import com.github.lazylibrary.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity creates this adapter with null and fills the rows later through setNewData and
 * addData.
 */
public class Saoma_Adapter extends BaseQuickAdapter<RelationqueryBean.ListBean, BaseViewHolder> {

    public Saoma_Adapter(List<RelationqueryBean.ListBean> data) {
        super(R.layout.activity_saoma_item_slow, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RelationqueryBean.ListBean item) {
        // A null item returns early, so the row keeps whatever a previous binding left in its
        // reused views.
        if (item == null) {
            return;
        }
        String name = item.getPatientName();
        helper.setText(R.id.patient_name, name);
        // A blank organization clears the label instead of showing the bare prefix. The text must
        // be reset because the view may still hold a previous row's value.
        if (StringUtils.isBlank(item.getOrgName())) {
            helper.setText(R.id.guanlijigou, "");
        } else {

            helper.setText(R.id.guanlijigou, "管理机构:" + item.getOrgName());
        }
        helper.setText(R.id.patient_phone, item.getLinkPhone());
        helper.setText(R.id.time, item.getCreateTime());

        // setGone(id, true) makes a view visible, and false makes it gone. With archive flag 1,
        // sex and age are shown and the archive label is set but hidden. Any other flag hides sex
        // and age and shows the no-archive label.
        if (item.getArchiveFlag() == 1) {
            helper.setText(R.id.patient_sex, item.getSexName());
            helper.setText(R.id.patient_age, item.getAge() + "岁");
            helper.setText(R.id.dangan, "有档案");

            helper.setGone(R.id.dangan, false);
            helper.setGone(R.id.patient_sex, true);
            helper.setGone(R.id.patient_age, true);

        } else {
            helper.setText(R.id.patient_sex, "");
            helper.setText(R.id.patient_age, "");
            helper.setGone(R.id.patient_sex, false);
            helper.setGone(R.id.patient_age, false);
            helper.setText(R.id.dangan, "无档案");
            helper.setGone(R.id.dangan, true);
        }


        // The tag container is emptied first because a reused row would otherwise keep the tags of
        // the item it last showed.
        AutoLinearLayout group = (AutoLinearLayout) helper.getView(R.id.binghzongly);
        group.removeAllViews();
        List<RelationqueryBean.ListBean.DiseasesIconBean> diseasesIcon = new ArrayList<>();
        try {
            // The icon data goes through a Gson round trip to get a typed list whatever shape the
            // getter returns. A failed parse or a "null" result leaves an empty list, so no tags
            // are drawn.
            diseasesIcon = new Gson().fromJson(new Gson().toJson(item.getPatientDiseasesIcon()), new TypeToken<List<RelationqueryBean.ListBean.DiseasesIconBean>>() {
            }.getType());
        } catch (Exception e) {

        }

        if (diseasesIcon == null) {
            diseasesIcon = new ArrayList<>();
        }
        // Each disease icon gives one tag whose text is the first character of its name. Example:
        // three icons give three tags in list order, each with a 10 pixel right margin.
        for (int i = 0; i < diseasesIcon.size(); i++) {
            BorderSlowTextView textView = new BorderSlowTextView(mContext);
            textView.setTextColor(Color.parseColor("#427af3"));
            textView.setTextSize(12);
            // The fixed blue stays when the grading colour is null or is not a string
            // Color.parseColor accepts. parseColor throws in both cases, and the exception is only
            // logged.
            try {
                textView.setTextColor(Color.parseColor(diseasesIcon.get(i).getGradingColor()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The text is reset first so that a blank name gives an empty tag and substring is
            // never called on it.
            textView.setText("");
            if (!StringUtils.isBlank(diseasesIcon.get(i).getDiseasesName()) && diseasesIcon.get(i).getDiseasesName().length() > 0) {
                textView.setText(diseasesIcon.get(i).getDiseasesName().substring(0, 1));

            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.rightMargin = 10;
            group.addView(textView, layoutParams);

        }
        // crowdType is read as a field, not through a getter. The values "1" and "2" throw away
        // the disease tags and show one fixed label, while any other value, null included, keeps
        // the disease tags.
        if ("1".equals(item.crowdType)) {

            group.removeAllViews();
            BorderSlowTextView textView = new BorderSlowTextView(mContext);
            // The white set here is replaced right away by the fixed blue, and that literal always
            // parses.
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(12);
            try {
                textView.setTextColor(Color.parseColor("#427af3"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            textView.setText("高危人群");
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.rightMargin = 10;
            group.addView(textView, layoutParams);
        } else if ("2".equals(item.crowdType)) {

            group.removeAllViews();
            BorderSlowTextView textView = new BorderSlowTextView(mContext);
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(12);
            try {
                textView.setTextColor(Color.parseColor("#427af3"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            textView.setText("一般人群");
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.rightMargin = 10;
            group.addView(textView, layoutParams);
        }


        // The avatar load gets an empty URL and the record's sex, with an empty string passed when
        // the sex is null or empty.
        ImageView imageView = helper.getView(R.id.iv_signPatient_avatar);
        if (!StringUtils.isEmpty(item.getSex())) {
            GlideUtils.loadChatUserCircleImagewithsex(mContext, "", item.getSex(), imageView);
        } else {
            GlideUtils.loadChatUserCircleImagewithsex(mContext, "", "", imageView);
        }
    }
}

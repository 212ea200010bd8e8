/*
 * Binds each ManBin_1_Bean.ListBean to an R.layout.mbfl_1 row of a BaseQuickAdapter list, filling
 * in name, age, sex and a circular avatar chosen by sex. The crowdType fixed in the constructor
 * decides how the category area looks. Values 1 to 3 apply one style to every row, while 0 lets
 * each row's own getCrowdType pick a red tag, a blue tag or a strip of tinted disease icons.
 * Labels arrive as an untyped labelName object, are converted through Gson into a list of strings
 * and shown as tags in a TagFlowLayout. archivesReceiveOrNot chooses the status icon.
 */
package com.example.mylibraryslow.main.Residentstape;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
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
import com.github.lazylibrary.util.StringUtils;
import com.google.gson.reflect.TypeToken;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class ManBin_1_Adapter extends BaseQuickAdapter<ManBin_1_Bean.ListBean, BaseViewHolder> {
    /**
     * Display mode for the whole list. 1, 2, 3 and 0 each have a branch in convert, and any other
     * value leaves the category tag and icon strip untouched.
     */
    int crowdType =0;
    public ManBin_1_Adapter(int crowdType,List<ManBin_1_Bean.ListBean> data) {
        super(R.layout.mbfl_1, data);
        this.crowdType = crowdType;
    }
    /**
     * Reassigned on every convert call, so after binding it refers only to the most recently bound
     * row's flow layout.
     */
    TagFlowLayout  patientlist_flow_biaoqian;
    /**
     * Like the flow field, this is overwritten per bind and holds the last bound row's status icon
     * view.
     */
    ImageView lingquzhuangtaiiv ;
    @Override
    protected void convert(BaseViewHolder helper, ManBin_1_Bean.ListBean bean) {
        TextView fenlei_jb = helper.getView(R.id.fenlei_jb);
        helper.setText(R.id.fenlei_name, bean.getPatientName());
        helper.setText(R.id.fenlei_age, bean.getAge()+"岁");
        helper.setText(R.id.fenlei_sex, bean.getSexName());
        ImageView imageView = helper.getView(R.id.iv_signPatient_avatar);
        // The sex value is turned into text by concatenating it with "" before it is checked and
        // passed to the avatar loader with an empty image address.
        if (!StringUtils.isEmpty(bean.getSex()+"")) {
            GlideUtils.loadChatUserCircleImagewithsex(mContext, "", bean.getSex()+"", imageView);
        } else {
            GlideUtils.loadChatUserCircleImagewithsex(mContext, "", "", imageView);
        }
        // Mode 1 shows the bean's crowd type name in red on a red-bordered background, whatever
        // the row's own crowd type is.
        if (crowdType==1) {
            helper.setBackgroundRes(R.id.fenlei_jb, R.drawable.bk_hong_5px);
            helper.setTextColor(R.id.fenlei_jb, Color.parseColor("#FF4C4C"));
            helper.setText(R.id.fenlei_jb, bean.getCrowdTypeName());
        }
        if (crowdType==2) {
            fenlei_jb.setVisibility(View.GONE);
        }
        // Mode 3 hides the text tag and rebuilds the disease icon strip from the bean's icon list.
        if (crowdType==3) {
            fenlei_jb.setVisibility(View.GONE);
            AutoLinearLayout glb =  helper.getView(R.id.binghzongly);
            // Clearing first stops icons from a reused row accumulating alongside the new ones.
            glb.removeAllViews();

            List<FindAppPatientListBean.ListBean.DiseasesIconBean> sq = bean.getDiseasesIcon();
            // A null or empty getDiseasesIcon just leaves the strip empty.
            for (int i = 0; sq != null && i < sq.size(); i++) {
                ImageView imag = new ImageView(mContext);
                // The base icon comes from ManBinGetIv.getIv keyed by the disease code, and
                // wrapping it with DrawableCompat lets setTint apply the grading colour on older
                // API levels too.
                Drawable mutate = DrawableCompat.wrap(ManBinGetIv.getIv(sq.get(i).getDiseasesCode(), mContext));
                int dip2px = ScreenUtils.dip2px(20);
                int dip2px1 = ScreenUtils.dip2px(18);
                // parseColor throws IllegalArgumentException on a malformed or null colour string;
                // the icon is then left untinted.
                try {
                    DrawableCompat.setTint(mutate, Color.parseColor(sq.get(i).getGradingColor()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                imag.setImageDrawable(mutate);
                imag.setScaleType(ImageView.ScaleType.FIT_XY);
                // Icons are 20 by 18 dp after dip2px conversion, while the 10 right margin is
                // given directly in pixels.
                LinearLayout.LayoutParams pamas = new LinearLayout.LayoutParams(dip2px, dip2px1);
                pamas.rightMargin = 10;
                glb.addView(imag, pamas);
            }
        }
        // Mode 0 decides per row. Crowd type 1 gives a red tag, 2 gives a blue tag, 3 gives the
        // icon strip, and every branch sets both views' visibility so a recycled row cannot show
        // both.
        if (crowdType==0) {
            AutoLinearLayout glb =  helper.getView(R.id.binghzongly);
            if (bean.getCrowdType()==1) {
                glb.setVisibility(View.GONE);
                fenlei_jb.setVisibility(View.VISIBLE);
                helper.setBackgroundRes(R.id.fenlei_jb, R.drawable.bk_hong_5px);
                helper.setTextColor(R.id.fenlei_jb, Color.parseColor("#FF4C4C"));
                helper.setText(R.id.fenlei_jb, bean.getCrowdTypeName());
            } else if (bean.getCrowdType()==2) {
                glb.setVisibility(View.GONE);
                fenlei_jb.setVisibility(View.VISIBLE);
                helper.setBackgroundRes(R.id.fenlei_jb, R.drawable.bk_lan_5px);
                helper.setTextColor(R.id.fenlei_jb,  Color.parseColor("#4785FF"));
                helper.setText(R.id.fenlei_jb, bean.getCrowdTypeName());
            } else if (bean.getCrowdType()==3) {
                glb.setVisibility(View.VISIBLE);
                fenlei_jb.setVisibility(View.GONE);
                glb.removeAllViews();

                List<FindAppPatientListBean.ListBean.DiseasesIconBean> sq = bean.getDiseasesIcon();
                for (int i = 0; sq != null && i < sq.size(); i++) {
                    ImageView imag = new ImageView(mContext);
                    Drawable mutate = DrawableCompat.wrap(ManBinGetIv.getIv(sq.get(i).getDiseasesCode(), mContext));
                    int dip2px = ScreenUtils.dip2px(20);
                    int dip2px1 = ScreenUtils.dip2px(18);
                    try {
                        DrawableCompat.setTint(mutate, Color.parseColor(sq.get(i).getGradingColor()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    imag.setImageDrawable(mutate);
                    imag.setScaleType(ImageView.ScaleType.FIT_XY);
                    LinearLayout.LayoutParams pamas = new LinearLayout.LayoutParams(dip2px, dip2px1);
                    pamas.rightMargin = 10;
                    glb.addView(imag, pamas);
                }
            }
        }

        // labelName is untyped. A String or null value hides the flow and leaves ls as an empty
        // list, so the adapter gets zero tags.
        patientlist_flow_biaoqian = (TagFlowLayout) helper.getView(R.id.patientlist_flow_biaoqian);
        List<String> ls = new ArrayList<>();
        Object labelName = bean.labelName ;
        if(labelName!=null){
            if (labelName instanceof String) {
                patientlist_flow_biaoqian.setVisibility(View.GONE);
            } else {
                // Any other value, such as the list Gson produces for a JSON array, is serialised
                // back to JSON and parsed as List<String>. ["a","b"] becomes two tags.
                ls =    GsonUtils.getGson().fromJson(GsonUtils.getGson().toJson(labelName), new TypeToken<List<String>>() {}.getType());
                patientlist_flow_biaoqian.setVisibility(View.VISIBLE);
            }
        }else{
            patientlist_flow_biaoqian.setVisibility(View.GONE);
        }

        // A new adapter is built on every bind. getView inflates one item layout per label and
        // sets its text, and the selection callbacks only defer to the base class.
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

        lingquzhuangtaiiv = helper.getView(R.id.lingquzhuangtaiiv);
        // true and false each pick a different mipmap, so the icon is always replaced and never
        // left from a recycled row.
        if(bean.archivesReceiveOrNot){
            lingquzhuangtaiiv.setImageDrawable(mContext.getResources().getDrawable( R.mipmap.slowzjjk_icon_yilingqu));
        }else{
            lingquzhuangtaiiv.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.slowzjjk_icon_weilingqu));
        }
    }

}

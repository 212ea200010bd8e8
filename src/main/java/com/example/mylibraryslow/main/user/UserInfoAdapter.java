/*
 * Renders a list of role menu entries, each row showing the entry's name and icon. The two profile
 * rows, with codes doctor-my-intrduce and doctor-my-goodAt, also have a collapsible text area for
 * the introduction or good-at text. The profile arrives through setinfo and the expand state
 * changes through changeshanchang and changejianjie; each of these rebinds every row with
 * notifyDataSetChanged. Tapping a profile text area opens InputActivity with code 100 for the
 * introduction or 200 for good-at, the codes that Slow_User_Presenter.updateAppUserInfo maps to
 * those fields.
 */
package com.example.mylibraryslow.main.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mylibraryslow.R;
import com.example.mylibraryslow.base.GlideUtils;
import com.example.mylibraryslow.modlebean.FindappBody;
import com.example.mylibraryslow.modlebean.MenuByRoleBean;
import com.github.lazylibrary.util.StringUtils;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

public class UserInfoAdapter extends BaseQuickAdapter<MenuByRoleBean.ChildMenuListBean, BaseViewHolder> {

    /**
     * Profile shown in the two text rows; it stays null until setinfo is called, and until then
     * those rows show the placeholder text.
     */
    FindappBody curFindappBody = null;
    /**
     * openshanchang controls the good-at row and openjianjie the introduction row; both start
     * true, so those rows first appear expanded.
     */
    public boolean openshanchang = true;
    public boolean openjianjie = true;

    public UserInfoAdapter(List<MenuByRoleBean.ChildMenuListBean> list) {
        super(R.layout.fragment_user_item_slow, list);
    }

    public void setinfo(FindappBody curFindappBody) {
        this.curFindappBody = curFindappBody;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, final MenuByRoleBean.ChildMenuListBean item) {
        // A blank menu name shows as empty text.
        helper.setText(R.id.tv_remark_hint, StringUtils.isBlank(item.menuName) ? "" : item.menuName);
        GlideUtils.loadlocalImage(mContext, item.menuIcon, (ImageView) helper.getView(R.id.iv_icon));

        final TextView tv_remark_content = helper.getView(R.id.tv_remark_content);
        final AutoRelativeLayout rl_remark_content = helper.getView(R.id.rl_remark_content);
        // menuCode must be non-null because equals is called on it; rows with any other code skip
        // the text and click binding.
        if (item.menuCode.equals("doctor-my-intrduce")) {
            if (curFindappBody != null && !StringUtils.isEmpty(curFindappBody.getIntroduction())) {
                tv_remark_content.setText("" + curFindappBody.getIntroduction());
                // The click handler reads getIntroduction() again when tapped, so it passes
                // whatever text the current profile holds at that moment.
                rl_remark_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        InputActivity.toActivity(mContext, "更改简介", curFindappBody.getIntroduction(), 100);
                    }
                });
            } else {
                tv_remark_content.setText("暂无简介");
                rl_remark_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no introduction, the placeholder itself is handed to InputActivity
                        // as the starting text.
                        InputActivity.toActivity(mContext, "更改简介", "暂无简介", 100);
                    }
                });
            }
        } else if (item.menuCode.equals("doctor-my-goodAt")) {
            if (curFindappBody != null && !StringUtils.isEmpty(curFindappBody.getGoodAtField())) {
                tv_remark_content.setText("" + curFindappBody.getGoodAtField());
                rl_remark_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        InputActivity.toActivity(mContext, "更改擅长", curFindappBody.getGoodAtField(), 200);
                    }
                });
            } else {
                // The good-at row uses the same placeholder text as the introduction row, both on
                // screen and as InputActivity's starting text.
                tv_remark_content.setText("暂无简介");
                rl_remark_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        InputActivity.toActivity(mContext, "更改擅长", "暂无简介", 200);
                    }
                });
            }
        }


        // The arrow is reset to its collapsed image first because view holders are recycled; rows
        // with other codes keep this image.
        helper.setImageResource(R.id.nextiv, R.drawable.icon_subordinate_arrow);
        if (item.menuCode.equals("doctor-my-goodAt")) {
            if (openshanchang) {
                helper.setImageResource(R.id.nextiv, R.drawable.icon_dow_arrow);
                rl_remark_content.setVisibility(View.VISIBLE);
            } else {
                helper.setImageResource(R.id.nextiv, R.drawable.icon_subordinate_arrow);
                rl_remark_content.setVisibility(View.GONE);
            }
        } else if (item.menuCode.equals("doctor-my-intrduce")) {
            if (openjianjie) {
                helper.setImageResource(R.id.nextiv, R.drawable.icon_dow_arrow);
                rl_remark_content.setVisibility(View.VISIBLE);
            } else {
                helper.setImageResource(R.id.nextiv, R.drawable.icon_subordinate_arrow);
                rl_remark_content.setVisibility(View.GONE);
            }
        } else {
            // Rows other than the two profile rows never show the text area.
            rl_remark_content.setVisibility(View.GONE);
        }

    }

    /**
     * Flips the good-at row between expanded and collapsed; notifyDataSetChanged then rebinds all
     * rows so convert applies the new state.
     */
    public void changeshanchang() {
        openshanchang = !openshanchang;
        notifyDataSetChanged();
    }

    public void changejianjie() {
        openjianjie = !openjianjie;
        notifyDataSetChanged();
    }
}

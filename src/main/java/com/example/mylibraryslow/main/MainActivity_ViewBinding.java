/*
 * Binds MainActivity's view fields by layout id in the ButterKnife style and clears them again on
 * unbind. ButterKnife.bind(this) in MainActivity.onCreate finds this class by its name. The
 * one-argument constructor searches the window's decor view; the two-argument one searches any
 * given root. Every lookup is required, so a missing id or a view of the wrong type fails during
 * construction with a message naming the field. materialDialog, iv_sanfang_home and
 * iv_sanfang_close are not set here; MainActivity assigns them itself.
 */
package com.example.mylibraryslow.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.mylibraryslow.R;
import com.example.mylibraryslow.base.TitleView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * 主活动视图绑定
 */

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind and used as the marker that bindings are already cleared.
     */
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target) {
        // Searching from the decor view reaches any view in the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
        target.tvTitleScreen = Utils.findRequiredViewAsType(source, R.id.tv_title_screen, "field 'tvTitleScreen'", TextView.class);
        target.rbMyContract = Utils.findRequiredViewAsType(source, R.id.rb_my_contract, "field 'rbMyContract'", RadioButton.class);
        target.rbMyTeam = Utils.findRequiredViewAsType(source, R.id.rb_my_team, "field 'rbMyTeam'", RadioButton.class);
        target.sgTablayout = Utils.findRequiredViewAsType(source, R.id.sg_tablayout, "field 'sgTablayout'", SegmentedGroup.class);
        target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
        target.imTitleSet = Utils.findRequiredViewAsType(source, R.id.im_title_set, "field 'imTitleSet'", ImageView.class);
        target.tlTitleRight = Utils.findRequiredViewAsType(source, R.id.tl_title_right, "field 'tlTitleRight'", AutoLinearLayout.class);
        // vLine and grayLayout are plain View fields, so findRequiredView needs no type check.
        target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
        target.mainContainer = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mainContainer'", FrameLayout.class);
        target.grayLayout = Utils.findRequiredView(source, R.id.gray_layout, "field 'grayLayout'");
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", AutoLinearLayout.class);
        // Tab containers, icons, labels and dots are bound one by one; MainActivity groups them
        // into arrays in onCreate, after this constructor has run.
        target.Tad0 = Utils.findRequiredViewAsType(source, R.id.tad_0, "field 'Tad0'", AutoRelativeLayout.class);
        target.Tad1 = Utils.findRequiredViewAsType(source, R.id.tad_1, "field 'Tad1'", AutoRelativeLayout.class);
        target.Tad2 = Utils.findRequiredViewAsType(source, R.id.tad_2, "field 'Tad2'", AutoRelativeLayout.class);
        target.Tad3 = Utils.findRequiredViewAsType(source, R.id.tad_3, "field 'Tad3'", AutoRelativeLayout.class);
        target.Im0 = Utils.findRequiredViewAsType(source, R.id.img_0, "field 'Im0'", ImageView.class);
        target.Im1 = Utils.findRequiredViewAsType(source, R.id.img_1, "field 'Im1'", ImageView.class);
        target.Im2 = Utils.findRequiredViewAsType(source, R.id.img_2, "field 'Im2'", ImageView.class);
        target.Im3 = Utils.findRequiredViewAsType(source, R.id.img_3, "field 'Im3'", ImageView.class);
        target.Name0 = Utils.findRequiredViewAsType(source, R.id.tv_name_0, "field 'Name0'", TextView.class);
        target.Name1 = Utils.findRequiredViewAsType(source, R.id.tv_name_1, "field 'Name1'", TextView.class);
        target.Name2 = Utils.findRequiredViewAsType(source, R.id.tv_name_2, "field 'Name2'", TextView.class);
        target.Name3 = Utils.findRequiredViewAsType(source, R.id.tv_name_3, "field 'Name3'", TextView.class);
        target.Dian0 = Utils.findRequiredViewAsType(source, R.id.iv_red_hint_0, "field 'Dian0'", ImageView.class);
        target.Dian1 = Utils.findRequiredViewAsType(source, R.id.iv_red_hint_1, "field 'Dian1'", ImageView.class);
        target.Dian2 = Utils.findRequiredViewAsType(source, R.id.iv_red_hint_2, "field 'Dian2'", ImageView.class);
        target.Dian3 = Utils.findRequiredViewAsType(source, R.id.iv_red_hint_3, "field 'Dian3'", ImageView.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // The target is cleared before the fields so a second unbind throws instead of nulling
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this every bound field reads null, so code using them must not run after unbind.
        target.titleView = null;
        target.tvTitleScreen = null;
        target.rbMyContract = null;
        target.rbMyTeam = null;
        target.sgTablayout = null;
        target.tvTitleRight = null;
        target.imTitleSet = null;
        target.tlTitleRight = null;
        target.vLine = null;
        target.mainContainer = null;
        target.grayLayout = null;
        target.mTabLayout = null;
        target.Tad0 = null;
        target.Tad1 = null;
        target.Tad2 = null;
        target.Tad3 = null;
        target.Im0 = null;
        target.Im1 = null;
        target.Im2 = null;
        target.Im3 = null;
        target.Name0 = null;
        target.Name1 = null;
        target.Name2 = null;
        target.Name3 = null;
        target.Dian0 = null;
        target.Dian1 = null;
        target.Dian2 = null;
        target.Dian3 = null;
    }
}

/*
 * Full-screen popup card built from its own layout. Its text, image and layout views are public
 * fields that the caller fills after creation. Tapping the root view dismisses the popup.
 */
package com.example.mylibraryslow.main;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.mylibraryslow.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;

import razerdp.basepopup.BasePopupWindow;

/**
 * 医生二维码名片: 姓名、职位、科室、机构与二维码, 可保存图片; 点背景关闭
 */
public class DoctorerweimaPop extends BasePopupWindow {
    /**
     * These fields are set only once onCreatePopupView has run and stay null before that.
     */
    public TextView name;
    public TextView zhiwei;
    public TextView keshi;
    public TextView dizhi;
    public ImageView iverweima;
    public TextView xiazaitupian;
    public AutoLinearLayout erweimaly;
    private View root;

    public DoctorerweimaPop(Activity context) {
        super(context);
        // Makes the popup cover the whole screen, including the status bar area, so the root view
        // acts as the dim background.
        setPopupWindowFullScreen(true);
    }

    @Override
    public View onCreatePopupView() {
        root = createPopupById(R.layout.pop_doctor_erweima_slow);
        // Scales the inflated views' sizes for the current screen, so it must run before the views
        // are used.
        AutoUtils.auto(root);
        name = (TextView) root.findViewById(R.id.erweima_name);
        zhiwei = (TextView) root.findViewById(R.id.erweima_zhiwei);
        keshi = (TextView) root.findViewById(R.id.erweima_keshi);
        dizhi = (TextView) root.findViewById(R.id.erweima_dizhi);
        iverweima = (ImageView) root.findViewById(R.id.iv_erweima);
        xiazaitupian = (TextView) root.findViewById(R.id.xiazaitupian);
        erweimaly = (AutoLinearLayout) root.findViewById(R.id.erweimaly);
        return root;
    }

    @Override
    public View getClickToDismissView() {
        // Returning the whole root means a tap anywhere on it that no child consumes closes the
        // popup.
        return root;
    }
}

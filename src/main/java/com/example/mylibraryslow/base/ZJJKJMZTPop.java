/*
 * Builds a full-screen popup from the jmztpop layout that grows out of its top-right corner while
 * fading in, and offers a two-way choice between the SW and WZY rows. onCreatePopupView inflates
 * and scales the layout, keeps its child views in public fields, and wires the choice and close
 * clicks. The choice lives in the tags of sw_im and wzy_im, where "1" marks the chosen image, and
 * each click handler and setSurvivalStatus leaves exactly one of them tagged "1". set and
 * setSurvivalStatus use the stored views, so onCreatePopupView must have run before either is
 * called.
 */
package com.example.mylibraryslow.base;

import android.animation.Animator;
import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.mylibraryslow.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;

import razerdp.basepopup.BasePopupWindow;

public class ZJJKJMZTPop extends BasePopupWindow {
    /**
     * Check-mark images for the two choices; each tag holds "1" when chosen and "0" when not.
     */
    public ImageView sw_im, wzy_im;

    public TextView close, queding, neirong, biaoti;
    public AutoLinearLayout SW, WZY, data_AutoLinearLayout;
    public TextView data_TextView;

    public ZJJKJMZTPop(Activity context) {
        super(context);
        setPopupWindowFullScreen(true);


    }


    @Override
    public Animator initShowAnimator() {
        return null;
    }

    @Override
    protected Animation initShowAnimation() {
        // The true argument makes the scale and the fade share the decelerating interpolator, so
        // both slow down together.
        AnimationSet set = new AnimationSet(true);
        set.setInterpolator(new DecelerateInterpolator());
        // Both axes scale from 0 to 1 around a pivot at 1 of the width and 0 of the height, the
        // top-right corner, so the popup unfolds toward the bottom-left.
        set.addAnimation(getScaleAnimation(0f, 1f, 0f, 1f,  //动画的x轴和y轴方向的缩放比例
                Animation.RELATIVE_TO_SELF, 1f,             //x轴缩放的中心放点：自身x的1处
                Animation.RELATIVE_TO_SELF, 0f));          //y轴缩放的中心放点：自身y的0处开始
        set.addAnimation(getDefaultAlphaAnimation());
        return set;

    }

    @Override
    public View getClickToDismissView() {
        // Returning the root view makes the whole popup view the tap-to-dismiss area.
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        View pp = createPopupById(R.layout.jmztpop);
        // Rescales the inflated sizes to the current screen before the child views are looked up.
        AutoUtils.auto(pp);
        close = pp.findViewById(R.id.close);
        queding = pp.findViewById(R.id.queding);
        neirong = pp.findViewById(R.id.content);
        biaoti = pp.findViewById(R.id.biaoti);

        SW = pp.findViewById(R.id.siwang);
        WZY = pp.findViewById(R.id.weiziyv);
        wzy_im = pp.findViewById(R.id.wzy_im);
        sw_im = pp.findViewById(R.id.sw_im);
        data_AutoLinearLayout = pp.findViewById(R.id.data_AutoLinearLayout);
        data_TextView = pp.findViewById(R.id.data_TextView);
        SW.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null tag counts as not chosen, because "1".equals(null) is false, so the first
                // tap on a row selects it; a tap on the row already chosen changes nothing.
                if (!"1".equals(sw_im.getTag())) {
                    sw_im.setTag("1");
                    sw_im.setImageResource(R.mipmap.qbc_yuan_ok_lan);
                    wzy_im.setImageResource(R.mipmap.qbc_yuan_on);
                    wzy_im.setTag("0");
                }
            }
        });
        WZY.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!"1".equals(wzy_im.getTag())) {
                    sw_im.setTag("0");
                    sw_im.setImageResource(R.mipmap.qbc_yuan_on);
                    wzy_im.setImageResource(R.mipmap.qbc_yuan_ok_lan);
                    wzy_im.setTag("1");
                }
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (isShowing()) {
                    dismiss();
                }
            }
        });

        return pp;
    }

    @Override
    public View initAnimaView() {
        return null;
    }


    /**
     * A status of "1" selects sw_im; any other value, such as "0" or "2", selects wzy_im; a null
     * status throws NullPointerException because equals is called on it.
     */
    public void setSurvivalStatus(String status) {
        if (status.equals("1")) {
            sw_im.setTag("1");
            sw_im.setImageResource(R.mipmap.qbc_yuan_ok_lan);
            wzy_im.setImageResource(R.mipmap.qbc_yuan_on);
            wzy_im.setTag("0");
        } else {
            sw_im.setTag("0");
            sw_im.setImageResource(R.mipmap.qbc_yuan_on);
            wzy_im.setImageResource(R.mipmap.qbc_yuan_ok_lan);
            wzy_im.setTag("1");
        }


    }

    /**
     * With types 1, data_AutoLinearLayout is shown and data_TextView hidden; any other value, such
     * as 0 or 2, reverses both and sets the second title and note.
     */
    public void set(int types) {
        if (types == 1) {
            biaoti.setText("忽略原因");
            data_AutoLinearLayout.setVisibility(View.VISIBLE);

            data_TextView.setVisibility(View.GONE);
            neirong.setText("注:忽略后的患者不计入考核统计范围。");
        } else {
            biaoti.setText("取消忽略");
            data_AutoLinearLayout.setVisibility(View.GONE);

            data_TextView.setVisibility(View.VISIBLE);
            neirong.setText("注：取消后该患者将记入考核统计范围。");
        }
    }
}

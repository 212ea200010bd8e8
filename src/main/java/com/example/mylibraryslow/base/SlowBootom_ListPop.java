/*
 * Builds a full-screen list popup on BasePopupWindow with the same slowbottomlistpop layout,
 * fields, close handling and show animation as SlowBasePop. Callers fill neirong, wire queding and
 * give mRecyclerView its adapter after onCreatePopupView has assigned them; before that all four
 * fields are null. The close view dismisses the popup if it is showing, and a tap on the popup
 * view also dismisses it. Showing scales the popup up from its top-right corner with deceleration
 * while it fades in.
 */
package com.example.mylibraryslow.base;

import android.animation.Animator;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.example.mylibraryslow.R;
import com.zhy.autolayout.utils.AutoUtils;

import razerdp.basepopup.BasePopupWindow;

public class SlowBootom_ListPop extends BasePopupWindow {
    public SlowBootom_ListPop(Activity context) {
        super(context);
        setPopupWindowFullScreen(true);
    }

    public TextView close;
    public TextView neirong;
    public TextView queding;
    public RecyclerView mRecyclerView;
    @Override
    public View onCreatePopupView() {
        View contentView = createPopupById(R.layout.slowbottomlistpop);
        AutoUtils.auto(contentView);
        close=(TextView)contentView.findViewById(R.id.close);
        queding=(TextView)contentView.findViewById(R.id.queding);
        neirong=(TextView)contentView.findViewById(R.id.content);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isShowing()) {
                    dismiss();
                }
            }
        });
        // The RecyclerView is only looked up here; its adapter and layout manager must come from
        // the caller.
        mRecyclerView=(RecyclerView)contentView.findViewById(R.id.recycleview);
        return contentView;
    }
    @Override
    public View getClickToDismissView() {
        // The whole popup view is the dismiss target, so a tap on it closes the popup.
        return getPopupWindowView();
    }
    @Override
    public View initAnimaView() {
        return null;
    }
    public Animator initShowAnimator() {
        return null;
    }
    @Override
    protected Animation initShowAnimation() {
        AnimationSet set = new AnimationSet(true);
        set.setInterpolator(new DecelerateInterpolator());
        // Pivot x 1f and y 0f relative to self puts the scale origin at the top-right corner,
        // growing from 0 to full size.
        set.addAnimation(getScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f));
        set.addAnimation(getDefaultAlphaAnimation());
        return set;
    }
}

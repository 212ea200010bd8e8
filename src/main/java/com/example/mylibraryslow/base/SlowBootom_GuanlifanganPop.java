/*
 * Builds a full-screen popup on BasePopupWindow from the slowbottomguanlifanganlistpop layout,
 * scaled with AutoUtils. It exposes the close and content text views plus three further text views
 * (bianjitv, tingzhitv, shanchutv) as public fields. Only close gets a listener here, which
 * dismisses the popup; callers attach the other handlers after onCreatePopupView has assigned the
 * fields. A tap on the popup view also dismisses it. Showing plays a decelerated scale-up from the
 * top-right corner combined with a fade.
 */
package com.example.mylibraryslow.base;

import android.animation.Animator;
import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.example.mylibraryslow.R;
import com.zhy.autolayout.utils.AutoUtils;

import razerdp.basepopup.BasePopupWindow;

public class SlowBootom_GuanlifanganPop extends BasePopupWindow {
    public SlowBootom_GuanlifanganPop(Activity context) {
        super(context);
        setPopupWindowFullScreen(true);
    }

    public TextView close;
    public TextView neirong;
    public TextView bianjitv;
    public TextView tingzhitv;
    public TextView shanchutv;
    @Override
    public View onCreatePopupView() {
        View contentView = createPopupById(R.layout.slowbottomguanlifanganlistpop);
        AutoUtils.auto(contentView);
        close=(TextView)contentView.findViewById(R.id.close);
        neirong=(TextView)contentView.findViewById(R.id.content);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isShowing()) {
                    dismiss();
                }
            }
        });
        // These three views get no listeners here, so a tap on them does nothing until a caller
        // sets one.
        bianjitv=(TextView)contentView.findViewById(R.id.fanganbianjitv);
        tingzhitv=(TextView)contentView.findViewById(R.id.fangantingzhitv);
        shanchutv=(TextView)contentView.findViewById(R.id.fanganshanchutv);
        return contentView;
    }
    @Override
    public View getClickToDismissView() {
        // Passing the whole popup view as the dismiss target means a tap anywhere on it closes the
        // popup.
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
        // Scale from 0 to 1 pivots at x 1f and y 0f relative to the view itself, the top-right
        // corner.
        set.addAnimation(getScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f));
        set.addAnimation(getDefaultAlphaAnimation());
        return set;
    }
}

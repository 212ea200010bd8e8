/*
 * Builds a full-screen popup from the slowbaselistpop layout that holds a title, a note, close and
 * confirm texts, and a RecyclerView. The popup grows out of its top-right corner while fading in.
 * onCreatePopupView inflates and scales the layout, stores the views in public fields, wires close
 * to dismiss and gives the list a vertical LinearLayoutManager.
 */
package com.example.mylibraryslow.base;

import android.animation.Animator;
import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.example.mylibraryslow.R;
import com.zhy.autolayout.utils.AutoUtils;

import razerdp.basepopup.BasePopupWindow;

public class ZJJKslowListPop extends BasePopupWindow {
    public TextView close, queding, neirong, biaoti;
    public RecyclerView baserv;

    public ZJJKslowListPop(Activity context) {
        super(context);
        setPopupWindowFullScreen(true);


    }


    @Override
    public Animator initShowAnimator() {
        return null;
    }

    @Override
    protected Animation initShowAnimation() {
        AnimationSet set = new AnimationSet(true);
        set.setInterpolator(new DecelerateInterpolator());
        // Scale from 0 to 1 with the pivot at x 1 and y 0 of the view itself makes the popup grow
        // from its top-right corner.
        set.addAnimation(getScaleAnimation(0f, 1f, 0f, 1f,  //动画的x轴和y轴方向的缩放比例
                Animation.RELATIVE_TO_SELF, 1f,             //x轴缩放的中心放点：自身x的1处
                Animation.RELATIVE_TO_SELF, 0f));          //y轴缩放的中心放点：自身y的0处开始
        set.addAnimation(getDefaultAlphaAnimation());
        return set;

    }

    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        View pp = createPopupById(R.layout.slowbaselistpop);
        AutoUtils.auto(pp);
        close = pp.findViewById(R.id.close);
        queding = pp.findViewById(R.id.queding);
        neirong = pp.findViewById(R.id.content);
        biaoti = pp.findViewById(R.id.biaoti);
        baserv = pp.findViewById(R.id.contentrv);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (isShowing()) {
                    // dismiss is reached only while the popup is showing, so a tap after it has
                    // closed does nothing.
                    dismiss();
                }
            }
        });
        // No adapter is set here, so the RecyclerView shows no rows until an adapter is attached
        // through baserv.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        baserv.setLayoutManager(mLinearLayoutManager);
        return pp;
    }

    @Override
    public View initAnimaView() {
        return null;
    }


}

/*
 * A full-screen popup menu with three actions, move up, move down and delete, for an inserted
 * follow-up item. Each action dismisses the popup and reports 1, 2 or 3 to the listener given
 * through setPopWindosListenser. That listener has to be set before the popup is shown, because
 * the click handlers call it without a null check.
 */
package com.evlalor.xkdoctor.view.follow;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;
import com.zhy.autolayout.utils.AutoUtils;

import razerdp.basepopup.BasePopupWindow;

/**
 * 描述:插入随访内容菜单弹窗
 */
public class FollowUpPopwindows extends BasePopupWindow {
    //弹窗子类项按钮监听接口
    private MyPopWindosListenser mItemClickListenser = null;

    public FollowUpPopwindows(Activity context) {
        super(context);
        setPopupWindowFullScreen(true);
    }

    public void setPopWindosListenser(MyPopWindosListenser itemClickListenser) {
        this.mItemClickListenser = itemClickListenser;
    }

    /**
     * The whole popup view is given as the tap-to-dismiss area.
     */
    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }


    @Override
    protected Animation initShowAnimation() {
        // Grows the menu from zero to full size, pivoting on its top-right corner (x at 1 and y at
        // 0 relative to itself), while it fades in. Both effects decelerate.
        AnimationSet set = new AnimationSet(true);

        set.setInterpolator(new DecelerateInterpolator());
        set.addAnimation(getScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f));
        set.addAnimation(getDefaultAlphaAnimation());

        return set;
    }

    @Override
    public View initAnimaView() {
        return null;
    }


    /***
     * 插入菜单弹窗子类项按钮点击事件
     */
    public interface MyPopWindosListenser {
        void myHandelMsg(int position);
    }


    @Override
    public View onCreatePopupView() {
        View contentView = createPopupById(R.layout.pop_insert_item);
        AutoUtils.auto(contentView);
        TextView upRow = (TextView) contentView.findViewById(R.id.tv_upRow);
        TextView downRow = (TextView) contentView.findViewById(R.id.tv_downRow);
        TextView delete = (TextView) contentView.findViewById(R.id.tv_delete);

        upRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isShowing check makes a tap during dismissal do nothing. The popup is
                // dismissed before the listener runs, so the listener sees it closed.
                if (isShowing()) {
                    dismiss();
                    mItemClickListenser.myHandelMsg(1);
                }
            }
        });
        downRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                    mItemClickListenser.myHandelMsg(2);
                }
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                    mItemClickListenser.myHandelMsg(3);
                }
            }
        });

        return contentView;
    }

}

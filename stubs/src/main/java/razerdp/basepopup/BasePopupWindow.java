// Stand-in for BasePopup 1.x (razerdp.basepopup.BasePopupWindow): a PopupWindow around the view that
// the subclass builds in onCreatePopupView (built in the constructor, so its fields are set once
// the popup exists); full-window over the activity or dropped below an anchor, dismissed by a tap
// on getClickToDismissView, playing the subclass's show animation on initAnimaView.
package razerdp.basepopup;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {
    private final Context mContext;
    private final View mPopupView;
    private final View mAnimaView;
    private final PopupWindow mPopupWindow;

    public BasePopupWindow(Context context) {
        mContext = context;
        mPopupView = onCreatePopupView();
        mAnimaView = initAnimaView();
        mPopupWindow = new PopupWindow(mPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        View dismissView = getClickToDismissView();
        if (dismissView != null) {
            dismissView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    public abstract View onCreatePopupView();

    /** The view the show animation plays on; null for none. */
    public View initAnimaView() {
        return null;
    }

    /** A tap on this view dismisses the popup; null for none. */
    public View getClickToDismissView() {
        return null;
    }

    protected Animation initShowAnimation() {
        return null;
    }

    public Animator initShowAnimator() {
        return null;
    }

    /** Full screen: the popup also covers the status bar area. */
    public void setPopupWindowFullScreen(boolean fullScreen) {
        mPopupWindow.setClippingEnabled(!fullScreen);
    }

    public View createPopupById(int resId) {
        return LayoutInflater.from(mContext).inflate(resId, null);
    }

    public View getPopupWindowView() {
        return mPopupView;
    }

    public Context getContext() {
        return mContext;
    }

    protected Animation getDefaultAlphaAnimation() {
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(300);
        return animation;
    }

    protected Animation getScaleAnimation(float fromX, float toX, float fromY, float toY,
                                          int pivotXType, float pivotXValue, int pivotYType, float pivotYValue) {
        ScaleAnimation animation = new ScaleAnimation(fromX, toX, fromY, toY, pivotXType, pivotXValue, pivotYType, pivotYValue);
        animation.setDuration(300);
        return animation;
    }

    public void showPopupWindow() {
        Context context = mContext;
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        View parent = ((Activity) context).getWindow().getDecorView();
        mPopupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        playShowAnimation();
    }

    public void showPopupWindow(View anchorView) {
        mPopupWindow.showAsDropDown(anchorView);
        playShowAnimation();
    }

    private void playShowAnimation() {
        Animation animation = initShowAnimation();
        if (mAnimaView != null && animation != null) mAnimaView.startAnimation(animation);
        Animator animator = initShowAnimator();
        if (animator != null) animator.start();
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    /**
     * This stub closes the popup at once. BasePopup 1.x first plays the subclass's exit animation
     * when one is given.
     */
    public void dismiss() {
        mPopupWindow.dismiss();
    }
}

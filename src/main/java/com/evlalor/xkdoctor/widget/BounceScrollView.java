/*
 * A ScrollView that lets its first child be dragged past the top or bottom edge and springs it
 * back when the finger lifts. dispatchTouchEvent watches every touch event and decides whether the
 * gesture is vertical (more than 12 px and more than the horizontal travel). Once it is, each
 * later event of that gesture also goes to commOnTouchEvent, which shifts the child by half the
 * finger movement while the view is scrolled to an edge. The child's resting bounds are saved in
 * normal, and on ACTION_UP animation() restores them. onScrollChanged separately reports the
 * scroll offset and the top and bottom states to two optional listeners.
 */
package com.evlalor.xkdoctor.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

/**
 * 描述: 具有回弹效果的ScrollView
 */
public class BounceScrollView extends ScrollView {

    private static final String TAG = "BounceScrollView";
    private View inner;// 孩子View
    private OnScrollListener listener;// 监听器
    private OnScrollToBottomListener mOnScrollToBottomListener;
    private float y;// 点击时y坐标
    /**
     * Empty means the child is at its resting place; non-empty means it has been displaced and
     * must be restored on release.
     */
    private Rect normal = new Rect();// 矩形(这里只是个形式,只是为了要有一个区域:
    // 放需要平移的layout)
    private boolean isCount = false;// 是否开始计算
    // 以下用于解决水平和垂直滑动  start
    // 是否是上下滑动或左右滑动
    private float lastX = 0;
    private float lastY = 0;
    private float currentX = 0;
    private float currentY = 0;
    private float distanceX = 0;
    private float distanceY = 0;
    /**
     * Once set, this stays true until clear0 runs on ACTION_UP inside commOnTouchEvent.
     */
    private boolean upDownSlide = false; // fasle水平,ture垂直
    // 以上用于解决水平和垂直滑动   end

    public BounceScrollView(Context context) {
        super(context);
    }

    public BounceScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BounceScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 描述:根据 XML 生成视图工作完成.该函数在生成视图的最后调用，在所有子视图添加完之后.
     * 在此方法中获得子View
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            // Only the first child bounces; if there is none, inner stays null and
            // dispatchTouchEvent skips the bounce handling.
            inner = getChildAt(0);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        currentX = ev.getX();
        currentY = ev.getY();
        switch (ev.getAction()) {

            case MotionEvent.ACTION_MOVE:
                // lastX and lastY hold the previous event's position, so these are per-event
                // steps. For example, a move of 3 px sideways and 15 px down counts as vertical.
                distanceX = currentX - lastX;
                distanceY = currentY - lastY;
                if (Math.abs(distanceX) < Math.abs(distanceY) && Math.abs(distanceY) > 12) {
                    upDownSlide = true;
                }
                break;
        }

        lastX = currentX;
        lastY = currentY;

        // Bounce handling runs before super, so normal scrolling still receives every event.
        if (upDownSlide) {
            if (inner != null) {
                commOnTouchEvent(ev);
            }
        }
        return super.dispatchTouchEvent(ev);

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    /**
     * 描述：监听touch，若滑动到边界，则使用动画移动View
     */
    public void commOnTouchEvent(MotionEvent ev) {
        int action = ev.getAction();// 获取事件类型
        switch (action) {
            case MotionEvent.ACTION_UP: // 当手指离开时
                if (isNeedAnimation()) {
                    animation();
                }
                isCount = false;
                clear0();
                break;

            case MotionEvent.ACTION_MOVE: // 开始移动时
                final float preY = y;// 按下时的y坐标
                float nowY = ev.getY();// 时时y坐标
                // A positive value means the finger moved up. The child moves by half of it, so a
                // 20 px downward drag gives -20 and shifts the child down by 10 px. Integer
                // division drops odd remainders.
                int deltaY = (int) (preY - nowY);// 滑动距离
                // y still holds the last gesture's position, so the first move only seeds y and
                // moves nothing.
                if (!isCount) {
                    deltaY = 0; // 在这里要记录初始距离
                }
                y = nowY;// 把当前距离按下的距离
                // 当滚动到最上或者最下时就不会再滚动,具体解释见isNeedMove()
                if (isNeedMove()) {
                    // 初始化头部矩形
                    if (normal.isEmpty()) {
                        // 保存正常的布局位置
                        normal.set(inner.getLeft(), inner.getTop(),
                                inner.getRight(), inner.getBottom());
                    }
                    // 移动布局
                    inner.layout(inner.getLeft(), inner.getTop() - deltaY / 2,
                            inner.getRight(), inner.getBottom() - deltaY / 2);
                }
                isCount = true;// 记录移动
                break;

        }
    }

    /**
     * 描述：回缩动画
     */
    public void animation() {
        // 开启移动动画
        TranslateAnimation ta = new TranslateAnimation(0, 0, inner.getTop(), normal.top);
        // Right after the animation starts, the child is laid back out at normal. Clearing normal
        // makes isNeedAnimation false until the next edge drag.
        ta.setDuration(200);
        inner.startAnimation(ta);
        // 设置回到正常的布局位置
        inner.layout(normal.left, normal.top, normal.right, normal.bottom);
        normal.setEmpty();

    }

    public boolean isNeedAnimation() {

        return !normal.isEmpty();
    }

    /**
     * 描述：是否需要移动布局
     */
    public boolean isNeedMove() {
        // offset is the largest scroll position. With a 1500 px child in an 800 px view it is 700,
        // so scrollY 0 or 700 allows moving. If the child is shorter than the view, offset is
        // negative and only 0 matches.
        int offset = inner.getMeasuredHeight() - getHeight();
        int scrollY = getScrollY();
        // 0是顶部，后面那个是底部
        return scrollY == 0 || scrollY == offset;
    }


    /**
     * Resets direction detection, so the next gesture must again move more than 12 px vertically
     * before bouncing.
     */
    private void clear0() {
        lastX = 0;
        lastY = 0;
        distanceX = 0;
        distanceY = 0;
        upDownSlide = false;
    }


    // 设置滚动接口
    public interface OnScrollListener {
        /**
         * Receives the new vertical scroll offset from onScrollChanged.
         */
        void onScroll(int scrollY);
    }

    /**
     * Each scroll change fires exactly one of each pair: bottom or not bottom, then top or not
     * top.
     */
    public interface OnScrollToBottomListener {
         /* 滚动到最底部的回调 */

        void onScrollToBottom();

        /* 滚动不到底部的回调 */

        void onScrollNotToBottom();

        /* 滚动到顶部的回调 */

        void onScrollToTop();

        /* 滚动不到顶部的回调 */

        void onScrollNotToTop();
    }

    /*
     * 滚动的回调接口
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.onScroll(t);
        }

        // With t=700, height 800 and a 1500 px child, 700+800 reaches 1500, so this counts as the
        // bottom.
        if (t + getHeight() >= getChildAt(0).getMeasuredHeight()) {
            if (mOnScrollToBottomListener != null) {
                mOnScrollToBottomListener.onScrollToBottom();
            }
        } else {
            if (mOnScrollToBottomListener != null) {
                mOnScrollToBottomListener.onScrollNotToBottom();
            }
        }

        if (mOnScrollToBottomListener != null) {
            if (getScrollY() == 0) {
                mOnScrollToBottomListener.onScrollToTop();
            } else {
                mOnScrollToBottomListener.onScrollNotToTop();
            }
        }
    }

    public void setScrollToBottomListener(OnScrollToBottomListener mListener) {
        this.mOnScrollToBottomListener = mListener;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.listener = listener;
    }
}

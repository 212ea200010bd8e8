/*
 * Shows one-time guide overlays over an activity. A Builder gathers GuidePage objects, a label and
 * the alwaysShow flag; show checks that label in the File_Guide preferences through SPUtils,
 * records it as shown, then posts the creation of a GuideLayout to the content view. GuideLayout
 * adds itself over the whole content view, dims it, clears holes at each highlighted view and
 * inflates the page layout; taps step through the pages until the last one removes the overlay.
 */
package com.evlalor.xkdoctor.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;

import java.util.ArrayList;
import java.util.List;

/**
 * 新手引导：在界面上盖一层半透明蒙层，挖空要突出的控件并显示说明布局，点击进入下一页；
 * 每个 label 只显示一次（alwaysShow 为 true 时每次都显示）
 */
public class NewbieGuide {
    /**
     * Preferences file holding one boolean per label, true once that guide has been shown.
     */
    private static final String File_Guide = "file_newbie_guide";

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static class Builder {
        private final Activity activity;
        private final List<GuidePage> pages = new ArrayList<>();
        /**
         * Key of the shown flag; guides given the same label share one flag.
         */
        private String label;
        private boolean alwaysShow;

        private Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder alwaysShow(boolean alwaysShow) {
            this.alwaysShow = alwaysShow;
            return this;
        }

        public Builder addGuidePage(GuidePage page) {
            pages.add(page);
            return this;
        }

        public void show() {
            // A guide without pages is neither shown nor recorded.
            if (pages.isEmpty()) {
                return;
            }
            // The stored value comes back as a Boolean because the default false is a Boolean.
            if (!alwaysShow && (Boolean) SPUtils.get(activity, File_Guide, label, false)) {
                return;
            }
            // Recording before display means a guide left on its first page still counts as shown.
            SPUtils.put(activity, File_Guide, label, true);
            final ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
            // Posting defers the overlay until the content view's pending layout is done, so
            // highlighted views have positions when onDraw reads them.
            content.post(new Runnable() {
                @Override
                public void run() {
                    new GuideLayout(activity, content, pages).showPage(0);
                }
            });
        }
    }

    /**
     * 蒙层：画半透明背景并挖出高亮区域，子 View 是当前页的说明布局
     */
    private static class GuideLayout extends FrameLayout {
        /**
         * Container the overlay adds itself to, and removes itself from after the last page.
         */
        private final ViewGroup parent;
        private final List<GuidePage> pages;
        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * Index of the page on screen, read by onDraw and next.
         */
        private int current;

        GuideLayout(Context context, ViewGroup parent, List<GuidePage> pages) {
            super(context);
            this.parent = parent;
            this.pages = pages;
            // A ViewGroup skips onDraw by default; this turns drawing on so the dim layer is
            // painted.
            setWillNotDraw(false);
            // Clickable so touches on the overlay stop there instead of reaching the views
            // beneath, even on pages with no click listener.
            setClickable(true);
            // CLEAR erases the pixels it covers, which punches the highlight holes in the dim
            // layer.
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        void showPage(int index) {
            current = index;
            final GuidePage page = pages.get(index);
            // The previous page's views go before the new layout is inflated; a layout id of 0
            // leaves only the dim layer and holes.
            removeAllViews();
            if (page.getLayoutResId() != 0) {
                LayoutInflater.from(getContext()).inflate(page.getLayoutResId(), this, true);
            }
            // Only pages marked everywhere-cancelable advance on a tap anywhere; for other pages
            // no click listener is set on the overlay.
            setOnClickListener(page.isEverywhereCancelable() ? new OnClickListener() {
                @Override
                public void onClick(View v) {
                    next();
                }
            } : null);
            if (page.getEnterAnimation() != null) {
                startAnimation(page.getEnterAnimation());
            }
            // Forces onDraw so the holes follow the new page's highlights.
            invalidate();
        }

        private void next() {
            // Starts the leaving page's exit animation, then shows the next page at once, or
            // removes the overlay after the last page.
            Animation exit = pages.get(current).getExitAnimation();
            if (exit != null) {
                startAnimation(exit);
            }
            if (current + 1 < pages.size()) {
                showPage(current + 1);
            } else {
                parent.removeView(this);
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Drawing into a separate layer lets CLEAR erase only the dim colour, not the window
            // content underneath.
            int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            canvas.drawColor(Color.parseColor("#B2000000"));
            int[] self = new int[2];
            // Highlight positions are window coordinates; subtracting the overlay's own window
            // position moves them into this view's coordinates, so a view at (100, 300) under an
            // overlay at (0, 80) maps to (100, 220).
            getLocationInWindow(self);
            for (HighLight highLight : pages.get(current).getHighLights()) {
                View view = highLight.getView();
                // Highlights without a view are skipped.
                if (view == null) {
                    continue;
                }
                int[] location = new int[2];
                view.getLocationInWindow(location);
                RectF rect = new RectF(location[0] - self[0], location[1] - self[1],
                        location[0] - self[0] + view.getWidth(), location[1] - self[1] + view.getHeight());
                switch (highLight.getShape()) {
                    case CIRCLE:
                        // The radius is half the longer side so the circle covers the whole view:
                        // 200x100 gives radius 100.
                        canvas.drawCircle(rect.centerX(), rect.centerY(), Math.max(rect.width(), rect.height()) / 2, clearPaint);
                        break;
                    case OVAL:
                        canvas.drawOval(rect, clearPaint);
                        break;
                    case ROUND_RECTANGLE:
                        canvas.drawRoundRect(rect, highLight.getRound(), highLight.getRound(), clearPaint);
                        break;
                    // Any other shape clears the view's bounding box.
                    default:
                        canvas.drawRect(rect, clearPaint);
                        break;
                }
            }
            // Restoring the layer composites the dimmed, punched layer onto the canvas.
            canvas.restoreToCount(layer);
        }
    }
}

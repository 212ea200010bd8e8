/*
 * Draws a row of dot images for a ViewPager and keeps one dot highlighted as pages change. The
 * constructor adds one ImageView per page to the given LinearLayout and highlights the starting
 * position. As a ViewPager.OnPageChangeListener, it receives page selections and maps each page
 * index onto a dot by taking it modulo the dot count, so pagers with more pages than dots still
 * work. Scroll callbacks are ignored.
 */
package com.evlalor.xkdoctor.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evlalor.xkdoctor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager的轮播指示条
 */
public class ViewPagerIndicator implements ViewPager.OnPageChangeListener {

    // 选中的那个指示图
    private int indicator_selected = R.drawable.indicator_selected;
    // 未选中的指示图
    private int indicator_unselected = R.drawable.indicator_unselected;
    // 指示图的大小
    private int imgSize = 15;

    /**
     * Stored but not read after construction.
     */
    private Context context;
    // 指示器的布局
    private LinearLayout dotLayout;
    // 指示器的个数
    private int size;
    // 指示器的集合
    private List<ImageView> dotViewLists = new ArrayList<>();

    /**
     * @param context
     * @param dotLayout      存放指示器的布局
     * @param bannerCount    指示器的个数
     * @param pos            指示器开始的位置
     */
    public ViewPagerIndicator(Context context,
                              LinearLayout dotLayout,
                              int bannerCount,
                              int pos) {
        // Dots are appended to dotLayout without clearing it, so creating a second indicator on
        // the same layout adds a second row of dots.
        super();
        this.context = context;
        this.dotLayout = dotLayout;
        this.size = bannerCount;
        // 添加指示图
        for (int i = 0; i < bannerCount; i++) {
            ImageView view = new ImageView(context);
            // 创建布局参数
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
            // 设置位置
            lp.leftMargin = 10;
            // Layout parameter values are in pixels, so each dot is 15×15 pixels with a 10-pixel
            // gap on each side.
            lp.rightMargin = 10;
            // 设置大小
            lp.height = imgSize;
            lp.width = imgSize;

            dotLayout.addView(view, lp);

            dotViewLists.add(view);
        }

        // 设置刚进去时指示器图标的位置
        for (int i = 0; i < bannerCount; i++) {
            // A pos outside 0 to bannerCount-1 leaves every dot unselected until the first page
            // change.
            if (i == pos) { // 如果是图片当前位置
                dotViewLists.get(i).setBackgroundResource(indicator_selected);
            } else {
                dotViewLists.get(i).setBackgroundResource(indicator_unselected);
            }
        }
    }

    // 页面选中后，根据位置设置指示条的选中项
    @Override
    public void onPageSelected(int pos) {
        // The loop does not run when size is 0, so the modulo below never divides by zero. For
        // example, with 3 dots, page 7 highlights dot 1.
        for (int i = 0; i < size; i++) {
            if (pos % size == i) { // 如果是图片当前位置的
                dotViewLists.get(i).setBackgroundResource(indicator_selected);
            } else {
                dotViewLists.get(i).setBackgroundResource(indicator_unselected);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}

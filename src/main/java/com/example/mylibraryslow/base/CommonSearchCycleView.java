/*
 * Adds no behaviour to CommonSearchView. It re-declares the parent's two listener interfaces under
 * this class's name. Any implementation of them is also of the parent's listener type.
 */
package com.example.mylibraryslow.base;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 扫码列表用的搜索栏, 与 CommonSearchView 相同 (提示、搜索、清除)
 */
public class CommonSearchCycleView extends CommonSearchView {

    /**
     * This is the only constructor, so the view can be created only from a layout with attributes.
     */
    public CommonSearchCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface ISearchViewListener extends CommonSearchView.ISearchViewListener {
    }

    public interface CleanViewListener extends CommonSearchView.CleanViewListener {
    }
}

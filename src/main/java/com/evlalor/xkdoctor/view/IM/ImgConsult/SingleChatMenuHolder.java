/*
 * Supplies the pages of a ConvenientBanner. createView builds a four-column grid RecyclerView with
 * a MenuHomeAdapter, and UpdateUI fills that grid with the menu list for one page. Taps on
 * non-null items are forwarded to the ISetMenuClick given to the constructor. createView must run
 * before UpdateUI, because it creates the adapter.
 */
package com.evlalor.xkdoctor.view.IM.ImgConsult;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bigkoo.convenientbanner.holder.Holder;
import com.evlalor.xkdoctor.adapter.MenuHomeAdapter;
import com.evlalor.xkdoctor.model.menu.MenuModel;

import java.util.List;

/**
 * 快捷辅助入口的holder
 */

public class SingleChatMenuHolder implements Holder<List<MenuModel>> {

    private Context mContext;

    private MenuHomeAdapter adp_menu;
    private ISetMenuClick iSetMenuClick;

    private MenuHomeAdapter.ItemClickInterface menuListener = new MenuHomeAdapter.ItemClickInterface() {
        @Override
        public void onItemClick(MenuModel item, int pos) {
            // Null items are ignored; the callback given to the constructor must not be null.
            if (item != null) {
                iSetMenuClick.setMenu(item);
            }
        }
    };

    public SingleChatMenuHolder(ISetMenuClick iSetMenuClick) {
        this.iSetMenuClick = iSetMenuClick;
    }

    @Override
    public View createView(Context context) {

        mContext = context;
        RecyclerView lay_menu = new RecyclerView(context);

        lay_menu.setOverScrollMode(View.OVER_SCROLL_NEVER);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        lay_menu.setLayoutManager(layoutManager);
        // The adapter starts with a null list; its content arrives through UpdateUI.
        adp_menu = new MenuHomeAdapter(context, null, menuListener);
        lay_menu.setAdapter(adp_menu);
        return lay_menu;
    }

    @Override
    public void UpdateUI(Context context, int position, List<MenuModel> data) {
        // Replaces the whole list for this page and redraws every cell.
        adp_menu.setDataList(data);
        adp_menu.notifyDataSetChanged();
    }

    /**
     * Implemented by the caller to handle a tapped menu entry.
     */
    public interface ISetMenuClick {
        void setMenu(MenuModel item);
    }

}

/*
 * Shows one page of a carousel as a four-column grid of menu entries. createView builds the
 * RecyclerView and its adapter, and UpdateUI later puts that page's menu list into the same
 * adapter, so createView has to run first. A tap on an entry is handed to MenuClickMethod along
 * with the context that createView received.
 */
package com.evlalor.xkdoctor.view.home;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bigkoo.convenientbanner.holder.Holder;
import com.evlalor.xkdoctor.adapter.MenuHomeAdapter;
import com.evlalor.xkdoctor.common.MenuClickMethod;
import com.evlalor.xkdoctor.model.menu.MenuModel;

import java.util.List;

public class HomeMenuHolder implements Holder<List<MenuModel>> {
    /**
     * Set only by the one-argument constructor and returned by getMenuList; the grid gets its data
     * from UpdateUI instead.
     */
    private List<MenuModel> menuModelList;
    private Context mContext;
    private MenuHomeAdapter adp_menu;

    public interface ISetMenuClick{
        void setMenu(MenuModel menumodel);
    }
    public HomeMenuHolder(List<MenuModel> menuModelList) {
        this.menuModelList = menuModelList;
    }

    public HomeMenuHolder() {
    }

    @Override
    public View createView(Context context) {
        this.mContext = context;
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setLayoutManager(new GridLayoutManager(context,4));

        // The adapter starts with no data, and the rows appear once UpdateUI calls setDataList.
        adp_menu = new MenuHomeAdapter(context,null,menuListener);
        recyclerView.setAdapter(adp_menu);
        return recyclerView;
    }

    @Override
    public void UpdateUI(Context context, int position, List<MenuModel> data) {
        adp_menu.setDataList(data);
        adp_menu.notifyDataSetChanged();
    }

    public List<MenuModel> getMenuList() {
        return menuModelList;
    }

    private MenuHomeAdapter.ItemClickInterface menuListener = new MenuHomeAdapter.ItemClickInterface() {
        @Override
        public void onItemClick(MenuModel bean, int pos) {
            if (bean != null){
                // The cast needs createView to have been given an Activity; any other Context
                // throws ClassCastException here. Null items are ignored.
                MenuClickMethod.MenuCLick(bean, (Activity) mContext);
            }
        }
    };
}

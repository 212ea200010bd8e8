/*
 * Connects WufanganActivity's six @BindView fields to views found under a root view and sets them
 * back to null on unbind; the activity creates it through ButterKnife.bind.
 */
package com.example.mylibraryslow.main.wufangan;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.mylibraryslow.R;
import com.example.mylibraryslow.base.CommonSearchViewSlowWhite;
import com.example.mylibraryslow.base.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.autolayout.AutoLinearLayout;

public class WufanganActivity_ViewBinding implements Unbinder {
  private WufanganActivity target;

  public WufanganActivity_ViewBinding(WufanganActivity target) {
    // Uses the window's decor view, so it finds the views only after the activity's content view
    // has been set.
    this(target, target.getWindow().getDecorView());
  }

  public WufanganActivity_ViewBinding(WufanganActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing from the layout or the
    // view is of another type.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.mSelectTimetv = Utils.findRequiredViewAsType(source, R.id.select_time_tv, "field 'mSelectTimetv'", TextView.class);
    target.mCommonSearchViewSlowWhite = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'mCommonSearchViewSlowWhite'", CommonSearchViewSlowWhite.class);
    target.toply = Utils.findRequiredViewAsType(source, R.id.toply, "field 'toply'", AutoLinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WufanganActivity target = this.target;
    // A second unbind throws, since target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.mSelectTimetv = null;
    target.mCommonSearchViewSlowWhite = null;
    target.toply = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}

/*
 * Connects WeifenjiActivity's annotated view fields to views in the layout. The constructor looks
 * up each view by id under a root view and assigns it to the activity field with the matching
 * type. unbind clears those fields again and can only succeed once.
 */
package com.example.mylibraryslow.main.weifenji;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class WeifenjiActivity_ViewBinding implements Unbinder {
  private WeifenjiActivity target;

  @UiThread
  public WeifenjiActivity_ViewBinding(WeifenjiActivity target) {
    // The window's decor view is used as the root, so any id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeifenjiActivity_ViewBinding(WeifenjiActivity target, View source) {
    this.target = target;

    // The string names the field in the error that is raised when the id is missing or the view
    // has another type.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.mSelectTimetv = Utils.findRequiredViewAsType(source, R.id.select_time_tv, "field 'mSelectTimetv'", TextView.class);
    target.mCommonSearchViewSlowWhite = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'mCommonSearchViewSlowWhite'", CommonSearchViewSlowWhite.class);
    target.toply = Utils.findRequiredViewAsType(source, R.id.toply, "field 'toply'", AutoLinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeifenjiActivity target = this.target;
    // Calling unbind a second time throws, because target was set to null on the first call.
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

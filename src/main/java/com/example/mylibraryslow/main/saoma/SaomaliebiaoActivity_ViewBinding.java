/*
 * Connects the activity's six view fields to views found by id inside a source view, and sets the
 * fields back to null on unbind. Each lookup throws an exception naming the field when the view is
 * missing or has another type.
 */
package com.example.mylibraryslow.main.saoma;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.mylibraryslow.R;
import com.example.mylibraryslow.base.CommonSearchCycleView;
import com.example.mylibraryslow.base.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SaomaliebiaoActivity_ViewBinding implements Unbinder {
  private SaomaliebiaoActivity target;

  @UiThread
  public SaomaliebiaoActivity_ViewBinding(SaomaliebiaoActivity target) {
    // The decor view holds everything set by setContentView, so this constructor only finds the
    // views after that call.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaomaliebiaoActivity_ViewBinding(SaomaliebiaoActivity target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message when the lookup fails.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", CommonSearchCycleView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.startdate = Utils.findRequiredViewAsType(source, R.id.startdate, "field 'startdate'", TextView.class);
    target.enddate = Utils.findRequiredViewAsType(source, R.id.enddate, "field 'enddate'", TextView.class);
  }

  @Override
  public void unbind() {
    SaomaliebiaoActivity target = this.target;
    // A second call to unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.searchView = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.startdate = null;
    target.enddate = null;
  }
}

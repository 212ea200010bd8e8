/*
 * Binds the title bar, list and refresh container of SlowManagerActivity into the activity's
 * fields by view id, and clears them again in unbind. One constructor searches under the window's
 * decor view; the other accepts any root view. unbind may run only once: it drops the stored
 * target first, so a second call throws instead of clearing the fields twice.
 */
package com.example.mylibraryslow.healthmain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.mylibraryslow.R;
import com.example.mylibraryslow.base.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SlowManagerActivity_ViewBinding implements Unbinder {
  private SlowManagerActivity target;

  @UiThread
  public SlowManagerActivity_ViewBinding(SlowManagerActivity target) {
    // The decor view is the search root, so the activity's content must already be set or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SlowManagerActivity_ViewBinding(SlowManagerActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SlowManagerActivity target = this.target;
    // Reading the target into a local first lets the field be cleared before the activity's fields
    // are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}

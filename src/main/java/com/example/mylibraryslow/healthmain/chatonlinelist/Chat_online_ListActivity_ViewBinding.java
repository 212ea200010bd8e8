/*
 * Binds the three views of Chat_online_ListActivity by id and clears them again in unbind. The
 * one-argument constructor searches under the window's decor view, and the two-argument one
 * searches the given root. findRequiredViewAsType throws if a view is missing or has another type.
 * unbind nulls target before clearing the fields, so a second call throws IllegalStateException.
 */
package com.example.mylibraryslow.healthmain.chatonlinelist;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.mylibraryslow.R;
import com.example.mylibraryslow.base.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Chat_online_ListActivity_ViewBinding implements Unbinder {
  private Chat_online_ListActivity target;

  public Chat_online_ListActivity_ViewBinding(Chat_online_ListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Chat_online_ListActivity_ViewBinding(Chat_online_ListActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    Chat_online_ListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}

/*
 * Finds the title bar, message list and refresh container of MessageinfoActivity by id, from the
 * decor view when no source is given, and nulls them on unbind.
 */
package com.example.mylibraryslow.healthmain.healthmsg;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.mylibraryslow.R;
import com.example.mylibraryslow.base.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageinfoActivity_ViewBinding implements Unbinder {
  private MessageinfoActivity target;

  public MessageinfoActivity_ViewBinding(MessageinfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageinfoActivity_ViewBinding(MessageinfoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the inflated layout or the view has another
    // type, so all three fields are non-null once binding succeeds.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MessageinfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw.
    this.target = null;

    target.titleView = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}

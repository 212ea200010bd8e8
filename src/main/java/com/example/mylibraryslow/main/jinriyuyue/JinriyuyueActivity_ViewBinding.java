/*
 * Binds JinriyuyueActivity's view fields to their layout ids and clears them again on unbind.
 */
package com.example.mylibraryslow.main.jinriyuyue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.mylibraryslow.R;
import com.example.mylibraryslow.base.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.autolayout.AutoLinearLayout;

public class JinriyuyueActivity_ViewBinding implements Unbinder {
  private JinriyuyueActivity target;

  public JinriyuyueActivity_ViewBinding(JinriyuyueActivity target) {
    // Views are searched under the window's decor view, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public JinriyuyueActivity_ViewBinding(JinriyuyueActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws here, naming the field in the message.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'numTv'", TextView.class);
    target.toply = Utils.findRequiredViewAsType(source, R.id.toply, "field 'toply'", AutoLinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    JinriyuyueActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first makes any later unbind hit the check above.
    this.target = null;

    target.titleView = null;
    target.numTv = null;
    target.toply = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
  }
}

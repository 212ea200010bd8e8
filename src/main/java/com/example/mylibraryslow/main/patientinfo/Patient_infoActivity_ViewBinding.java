/*
 * Connects the activity's recycler list and refresh layout to their views and later clears them.
 * The one-argument constructor searches the window's decor view. The two-argument constructor
 * finds each view by id under the given root and casts it, failing if it is missing.
 */
package com.example.mylibraryslow.main.patientinfo;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.mylibraryslow.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Patient_infoActivity_ViewBinding implements Unbinder {
  private Patient_infoActivity target;

  public Patient_infoActivity_ViewBinding(Patient_infoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Patient_infoActivity_ViewBinding(Patient_infoActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    Patient_infoActivity target = this.target;
    // A second call finds the target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }

}

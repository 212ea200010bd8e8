/*
 * Looks up the activity's tag flow layout, recycler view and refresh layout by id, stores them in
 * its fields, and clears them again on unbind.
 */
package com.example.mylibraryslow.main.exceptionreminder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.mylibraryslow.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class Exception_reminder_ListActivity_ViewBinding implements Unbinder {
  private Exception_reminder_ListActivity target;

  public Exception_reminder_ListActivity_ViewBinding(Exception_reminder_ListActivity target) {
    // Without a given root view, the window's decor view is searched, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public Exception_reminder_ListActivity_ViewBinding(Exception_reminder_ListActivity target,
      View source) {
    this.target = target;

    // Throws if a view is missing or has another type, and the quoted text names the field in that
    // error.
    target.patientFlow = Utils.findRequiredViewAsType(source, R.id.patient_flow, "field 'patientFlow'", TagFlowLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    Exception_reminder_ListActivity target = this.target;
    // A second unbind throws, since the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.patientFlow = null;
    target.recyclerView = null;
    target.mSmartRefreshLayout = null;
  }
}

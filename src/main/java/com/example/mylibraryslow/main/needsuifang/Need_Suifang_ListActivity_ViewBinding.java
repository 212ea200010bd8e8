/*
 * ButterKnife view binding for the follow-up list screen. The constructor looks up the three
 * @BindView views under a source view, which defaults to the window's decor view, and assigns them
 * to the activity. unbind clears them and may be called only once.
 */
package com.example.mylibraryslow.main.needsuifang;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.mylibraryslow.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class Need_Suifang_ListActivity_ViewBinding implements Unbinder {
  private Need_Suifang_ListActivity target;

  public Need_Suifang_ListActivity_ViewBinding(Need_Suifang_ListActivity target) {
    // The decor view is the root for all three lookups.
    this(target, target.getWindow().getDecorView());
  }

  public Need_Suifang_ListActivity_ViewBinding(Need_Suifang_ListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has another type; the quoted field
    // name is used in that error message.
    target.patientFlow = Utils.findRequiredViewAsType(source, R.id.patient_flow, "field 'patientFlow'", TagFlowLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    Need_Suifang_ListActivity target = this.target;
    // target is nulled after the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.patientFlow = null;
    target.recyclerView = null;
    target.mSmartRefreshLayout = null;
  }
}

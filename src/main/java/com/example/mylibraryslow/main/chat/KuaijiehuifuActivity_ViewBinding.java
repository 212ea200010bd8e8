/*
 * Uses ButterKnife's Unbinder contract. The one-argument constructor binds against the window's
 * decor view. The two-argument one looks up each required view by id and casts it into the
 * target's field. unbind clears those fields and may run only once.
 */
package com.example.mylibraryslow.main.chat;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.mylibraryslow.R;
import com.example.mylibraryslow.base.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Assigns the quick-reply list's bound view fields from its layout ids and clears them again on
 * unbind.
 */
public class KuaijiehuifuActivity_ViewBinding implements Unbinder {
  private KuaijiehuifuActivity target;

  public KuaijiehuifuActivity_ViewBinding(KuaijiehuifuActivity target) {
    // The decor view is the lookup root, so the content view must already be set, or the required
    // lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public KuaijiehuifuActivity_ViewBinding(KuaijiehuifuActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class; the quoted
    // field name goes into that error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleView.class);
  }

  @Override
  public void unbind() {
    KuaijiehuifuActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mSmartRefreshLayout = null;
    // Nulling the fields releases the views along with the binding.
    target.titleView = null;
  }
}

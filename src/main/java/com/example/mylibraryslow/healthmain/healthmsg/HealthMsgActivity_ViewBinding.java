/*
 * Binds the msgly container of HealthMsgActivity, from its decor view when no source is given, and
 * clears it again on unbind.
 */
package com.example.mylibraryslow.healthmain.healthmsg;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.mylibraryslow.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class HealthMsgActivity_ViewBinding implements Unbinder {
  private HealthMsgActivity target;

  public HealthMsgActivity_ViewBinding(HealthMsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HealthMsgActivity_ViewBinding(HealthMsgActivity target, View source) {
    this.target = target;

    // Throws when the layout has no view with this id or that view is not an AutoRelativeLayout.
    target.msgly = Utils.findRequiredViewAsType(source, R.id.msgly, "field 'msgly'", AutoRelativeLayout.class);
  }

  @Override
  public void unbind() {
    HealthMsgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind call throw.
    this.target = null;

    target.msgly = null;
  }
}

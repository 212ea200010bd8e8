/*
 * Fills ChuyuanhuanzheActivity's four view fields from the inflated layout and clears them again
 * in unbind. The one-argument constructor searches the activity's decor view.
 * findRequiredViewAsType throws if an id is missing or its view has a different type, and the
 * error message names the field.
 */
package com.example.mylibraryslow.main.jiuzhenshaicha;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.mylibraryslow.R;
import com.example.mylibraryslow.base.TitleView;
import com.flyco.tablayout.SlidingTabLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class ChuyuanhuanzheActivity_ViewBinding implements Unbinder {
  private ChuyuanhuanzheActivity target;

  public ChuyuanhuanzheActivity_ViewBinding(ChuyuanhuanzheActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChuyuanhuanzheActivity_ViewBinding(ChuyuanhuanzheActivity target, View source) {
    this.target = target;

    target.gongzuotaiTitleView = Utils.findRequiredViewAsType(source, R.id.gongzuotai_TitleView, "field 'gongzuotaiTitleView'", TitleView.class);
    target.vpTablayout = Utils.findRequiredViewAsType(source, R.id.vp_tablayout, "field 'vpTablayout'", SlidingTabLayout.class);
    target.feijieheHuanzhevp = Utils.findRequiredViewAsType(source, R.id.feijiehe_huanzhevp, "field 'feijieheHuanzhevp'", ViewPager.class);
    target.contently = Utils.findRequiredViewAsType(source, R.id.contently, "field 'contently'", AutoRelativeLayout.class);
  }

  @Override
  public void unbind() {
    ChuyuanhuanzheActivity target = this.target;
    // A second call to unbind fails here, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gongzuotaiTitleView = null;
    target.vpTablayout = null;
    target.feijieheHuanzhevp = null;
    target.contently = null;
  }
}

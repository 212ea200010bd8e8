/*
 * Assigns JiuzhenshaichaActivity's four view fields from the inflated layout and clears them in
 * unbind. The one-argument constructor searches the activity's decor view. The pager is looked up
 * as a NoScrollViewPager, so the view with that id must be of that type; otherwise
 * findRequiredViewAsType throws with the field named in the message.
 */
package com.example.mylibraryslow.main.jiuzhenshaicha;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.mylibraryslow.R;
import com.example.mylibraryslow.base.NoScrollViewPager;
import com.example.mylibraryslow.base.TitleView;
import com.flyco.tablayout.SlidingTabLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class JiuzhenshaichaActivity_ViewBinding implements Unbinder {
  private JiuzhenshaichaActivity target;

  public JiuzhenshaichaActivity_ViewBinding(JiuzhenshaichaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JiuzhenshaichaActivity_ViewBinding(JiuzhenshaichaActivity target, View source) {
    this.target = target;

    target.gongzuotaiTitleView = Utils.findRequiredViewAsType(source, R.id.gongzuotai_TitleView, "field 'gongzuotaiTitleView'", TitleView.class);
    target.vpTablayout = Utils.findRequiredViewAsType(source, R.id.vp_tablayout, "field 'vpTablayout'", SlidingTabLayout.class);
    // The type requested here must match the declared type of feijieheHuanzhevp, which is
    // NoScrollViewPager rather than the plain ViewPager used by the other activity.
    target.feijieheHuanzhevp = Utils.findRequiredViewAsType(source, R.id.feijiehe_huanzhevp, "field 'feijieheHuanzhevp'", NoScrollViewPager.class);
    target.contently = Utils.findRequiredViewAsType(source, R.id.contently, "field 'contently'", AutoRelativeLayout.class);
  }

  @Override
  public void unbind() {
    JiuzhenshaichaActivity target = this.target;
    // Guards against a second unbind, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gongzuotaiTitleView = null;
    target.vpTablayout = null;
    target.feijieheHuanzhevp = null;
    target.contently = null;
  }
}

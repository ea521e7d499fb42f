/*
 * Binds the two GuideActivity views marked with @BindView and clears them again on unbind. The
 * one-argument constructor searches from the window's decor view.
 */
package com.welretra.wuhan.jade;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welretra.wuhan.jade.view.viewpager.JazzyViewPager;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  public GuideActivity_ViewBinding(GuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup fail with the quoted field name.
    target.jazzyPager = Utils.findRequiredViewAsType(source, R.id.jazzy_pager, "field 'jazzyPager'", JazzyViewPager.class);
    target.helpBtn = Utils.findRequiredViewAsType(source, R.id.help_btn, "field 'helpBtn'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    // Target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jazzyPager = null;
    target.helpBtn = null;
  }
}

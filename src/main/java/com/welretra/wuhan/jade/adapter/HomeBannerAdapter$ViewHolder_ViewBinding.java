/*
 * Binds HomeBannerAdapter.ViewHolder.homeImage to the R.id.riv_home_image view of a row, and
 * unbind clears that binding exactly once.
 */
package com.welretra.wuhan.jade.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.welretra.wuhan.jade.R;

public class HomeBannerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeBannerAdapter.ViewHolder target;

  @UiThread
  public HomeBannerAdapter$ViewHolder_ViewBinding(HomeBannerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The lookup throws when the id is absent or is not a RoundedImageView, so the row layout must
    // provide that view.
    target.homeImage = Utils.findRequiredViewAsType(source, R.id.riv_home_image, "field 'homeImage'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeBannerAdapter.ViewHolder target = this.target;
    // Because target is nulled below, a second unbind call ends here with the exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeImage = null;
  }
}

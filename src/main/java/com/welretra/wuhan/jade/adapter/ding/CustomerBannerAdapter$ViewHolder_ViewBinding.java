/*
 * Connects CustomerBannerAdapter.ViewHolder to its views: the constructor finds riv_home_image in
 * the source view and stores it in homeImage, and unbind clears that field and the target.
 */
package com.welretra.wuhan.jade.adapter.ding;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.welretra.wuhan.jade.R;

public class CustomerBannerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CustomerBannerAdapter.ViewHolder target;

  public CustomerBannerAdapter$ViewHolder_ViewBinding(CustomerBannerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is absent or is not a RoundedImageView.
    target.homeImage = Utils.findRequiredViewAsType(source, R.id.riv_home_image, "field 'homeImage'", RoundedImageView.class);
  }

  @Override
  public void unbind() {
    CustomerBannerAdapter.ViewHolder target = this.target;
    // unbind works once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeImage = null;
  }
}

/*
 * Fills the image and text fields of EmptyDataAdapter's view holder from its inflated layout and
 * clears them on unbind. ButterKnife.bind in the holder's constructor creates this object. A
 * missing view id makes the lookup throw, and the error names the field.
 */
package com.welretra.wuhan.jade.adapter.vlayout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welretra.wuhan.jade.R;

public class EmptyDataAdapter$HomeBannerViewHolder_ViewBinding implements Unbinder {
  private EmptyDataAdapter.HomeBannerViewHolder target;

  public EmptyDataAdapter$HomeBannerViewHolder_ViewBinding(EmptyDataAdapter.HomeBannerViewHolder target,
      View source) {
    this.target = target;

    target.emptyImg = Utils.findRequiredViewAsType(source, R.id.empty_data_message_img, "field 'emptyImg'", ImageView.class);
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.empty_data_message_tv, "field 'emptyTv'", TextView.class);
  }

  @Override
  public void unbind() {
    EmptyDataAdapter.HomeBannerViewHolder target = this.target;
    // A second unbind call throws, because the first one already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyImg = null;
    target.emptyTv = null;
  }
}

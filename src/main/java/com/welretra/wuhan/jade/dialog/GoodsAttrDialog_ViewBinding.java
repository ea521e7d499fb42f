/*
 * Connects GoodsAttrDialog's annotated fields to views in its layout and routes clicks on the
 * close, add and buy views to onViewClicked. The constructor looks up each view by id under the
 * given root, assigns it to the matching field on the target, and keeps the three clickable views
 * so their listeners can be removed later. unbind reverses this once: it clears the target
 * reference and every field, then detaches the three listeners.
 */
package com.welretra.wuhan.jade.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.view.CalculateView;

public class GoodsAttrDialog_ViewBinding implements Unbinder {
  private GoodsAttrDialog target;

  private View view7f09025f;

  private View view7f09025c;

  private View view7f09025d;

  /**
   * Uses the dialog window's decor view as the root, so the content view must already be set or
   * the required lookups fail.
   */
  public GoodsAttrDialog_ViewBinding(GoodsAttrDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodsAttrDialog_ViewBinding(final GoodsAttrDialog target, View source) {
    this.target = target;

    View view;
    target.goodsImg = Utils.findRequiredViewAsType(source, R.id.dialog_attr_goods_img, "field 'goodsImg'", RoundedImageView.class);
    target.groupNumberTv = Utils.findRequiredViewAsType(source, R.id.dialog_attr_group_number_tv, "field 'groupNumberTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.dialog_attr_price_tv, "field 'priceTv'", TextView.class);
    target.goodsNumberTv = Utils.findRequiredViewAsType(source, R.id.dialog_attr_goodsnumber_tv, "field 'goodsNumberTv'", TextView.class);
    target.attrTv = Utils.findRequiredViewAsType(source, R.id.dialog_attr_tv, "field 'attrTv'", TextView.class);
    // Clickable views are first found as a plain View so the same object can be stored for unbind,
    // then cast to the field type and given a debouncing listener that forwards to onViewClicked.
    view = Utils.findRequiredView(source, R.id.dialog_attr_close_img, "field 'closeImg' and method 'onViewClicked'");
    target.closeImg = Utils.castView(view, R.id.dialog_attr_close_img, "field 'closeImg'", ImageView.class);
    view7f09025f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.calculateViewLayout = Utils.findRequiredViewAsType(source, R.id.dialog_calulate_layout, "field 'calculateViewLayout'", LinearLayout.class);
    target.calculateView = Utils.findRequiredViewAsType(source, R.id.dialog_attr_calculateView, "field 'calculateView'", CalculateView.class);
    view = Utils.findRequiredView(source, R.id.dialog_attr_add_tv, "field 'addTv' and method 'onViewClicked'");
    target.addTv = Utils.castView(view, R.id.dialog_attr_add_tv, "field 'addTv'", TextView.class);
    view7f09025c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_attr_buy_tv, "field 'buyTv' and method 'onViewClicked'");
    target.buyTv = Utils.castView(view, R.id.dialog_attr_buy_tv, "field 'buyTv'", TextView.class);
    view7f09025d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.attr_recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GoodsAttrDialog target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsImg = null;
    target.groupNumberTv = null;
    target.priceTv = null;
    target.goodsNumberTv = null;
    target.attrTv = null;
    target.closeImg = null;
    target.calculateViewLayout = null;
    target.calculateView = null;
    target.addTv = null;
    target.buyTv = null;
    target.recyclerView = null;

    // Removing the listeners releases their hold on the dialog, since each anonymous listener
    // captures target.
    view7f09025f.setOnClickListener(null);
    view7f09025f = null;
    view7f09025c.setOnClickListener(null);
    view7f09025c = null;
    view7f09025d.setOnClickListener(null);
    view7f09025d = null;
  }
}

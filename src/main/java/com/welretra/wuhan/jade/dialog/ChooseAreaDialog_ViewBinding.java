/*
 * Binds ChooseAreaDialog's fields to the views in its window. Each field's view is looked up by
 * id, checked for type and assigned. Clicks on the close image and the four level headers are
 * routed to onViewClicked. The clickable views are also held here, so unbind can detach their
 * listeners after the dialog's fields are cleared. unbind may be called only once.
 */
package com.welretra.wuhan.jade.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welretra.wuhan.jade.R;

public class ChooseAreaDialog_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value marks the bindings as already cleared.
   */
  private ChooseAreaDialog target;

  /**
   * Held separately so unbind can still reach the view after target.provinceTv is nulled.
   */
  private View provinceView;

  private View cityView;

  private View areaView;

  private View streetView;

  private View closeView;

  public ChooseAreaDialog_ViewBinding(ChooseAreaDialog target) {
    // Uses the window's decor view as the lookup root, so it must run after setContentView, as the
    // dialog's constructor does.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseAreaDialog_ViewBinding(final ChooseAreaDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // quoted text names the field in that error.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.choose_area_title_tv, "field 'titleTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.choose_province_tv, "field 'provinceTv' and method 'onViewClicked'");
    target.provinceTv = Utils.castView(view, R.id.choose_province_tv, "field 'provinceTv'", TextView.class);
    provinceView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one is re-enabled,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_city_tv, "field 'cityTv' and method 'onViewClicked'");
    target.cityTv = Utils.castView(view, R.id.choose_city_tv, "field 'cityTv'", TextView.class);
    cityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_area_tv, "field 'areaTv' and method 'onViewClicked'");
    target.areaTv = Utils.castView(view, R.id.choose_area_tv, "field 'areaTv'", TextView.class);
    areaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_street_tv, "field 'streetTv' and method 'onViewClicked'");
    target.streetTv = Utils.castView(view, R.id.choose_street_tv, "field 'streetTv'", TextView.class);
    streetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // recyclerView gets no click listener; its item taps are handled by the adapter in the dialog.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.area_recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.choose_close_img, "field 'chooseCloseImg' and method 'onViewClicked'");
    target.chooseCloseImg = Utils.castView(view, R.id.choose_close_img, "field 'chooseCloseImg'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChooseAreaDialog target = this.target;
    // A second unbind throws here instead of failing on the nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.provinceTv = null;
    target.cityTv = null;
    target.areaTv = null;
    target.streetTv = null;
    target.recyclerView = null;
    target.chooseCloseImg = null;

    // Removing the listeners drops the views' references back to the dialog.
    provinceView.setOnClickListener(null);
    provinceView = null;
    cityView.setOnClickListener(null);
    cityView = null;
    areaView.setOnClickListener(null);
    areaView = null;
    streetView.setOnClickListener(null);
    streetView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}

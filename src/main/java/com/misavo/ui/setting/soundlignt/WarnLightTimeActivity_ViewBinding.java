/*
 * ButterKnife binding that finds the four duration rows by id, stores them in the activity's
 * fields and sends clicks on any of them to the activity's single onClick. It keeps its own
 * reference to each view, so unbind can still remove the listeners after it has nulled the
 * activity's fields.
 */
package com.misavo.ui.setting.soundlignt;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misavo.R;
import com.misavo.views.ItemViewForSetting;

public class WarnLightTimeActivity_ViewBinding implements Unbinder {
  private WarnLightTimeActivity target;

  /**
   * Held apart from the target's fields because unbind clears those fields first and still needs
   * these views to detach their listeners.
   */
  private View itemTime10View;

  private View itemTime15View;

  private View itemTime30View;

  private View itemTime60View;

  @UiThread
  public WarnLightTimeActivity_ViewBinding(WarnLightTimeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WarnLightTimeActivity_ViewBinding(final WarnLightTimeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.item_time_10, "field 'mItemTime10' and method 'onClick'");
    target.mItemTime10 = Utils.castView(view, R.id.item_time_10, "field 'mItemTime10'", ItemViewForSetting.class);
    itemTime10View = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a fast double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_time_15, "field 'mItemTime15' and method 'onClick'");
    target.mItemTime15 = Utils.castView(view, R.id.item_time_15, "field 'mItemTime15'", ItemViewForSetting.class);
    itemTime15View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_time_30, "field 'mItemTime30' and method 'onClick'");
    target.mItemTime30 = Utils.castView(view, R.id.item_time_30, "field 'mItemTime30'", ItemViewForSetting.class);
    itemTime30View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_time_60, "field 'mItemTime60' and method 'onClick'");
    target.mItemTime60 = Utils.castView(view, R.id.item_time_60, "field 'mItemTime60'", ItemViewForSetting.class);
    itemTime60View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WarnLightTimeActivity target = this.target;
    // target is cleared on the first unbind, so any second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemTime10 = null;
    target.mItemTime15 = null;
    target.mItemTime30 = null;
    target.mItemTime60 = null;

    // Removing the listeners stops these views from calling back into an activity that has been
    // unbound.
    itemTime10View.setOnClickListener(null);
    itemTime10View = null;
    itemTime15View.setOnClickListener(null);
    itemTime15View = null;
    itemTime30View.setOnClickListener(null);
    itemTime30View = null;
    itemTime60View.setOnClickListener(null);
    itemTime60View = null;
  }
}

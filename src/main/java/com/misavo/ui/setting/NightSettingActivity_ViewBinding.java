/*
 * Wires NightSettingActivity to its layout in the ButterKnife style. The constructor finds the
 * three required rows in the source view, casts them into the activity's ItemViewForSetting fields
 * and gives each a debouncing listener that forwards the tap to target.onClick. The row views are
 * also kept here so that unbind can detach their listeners. unbind then clears the fields and the
 * listeners, and it throws if it is called a second time.
 */
package com.misavo.ui.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misavo.R;
import com.misavo.views.ItemViewForSetting;

/**
 * Binds the three night-vision rows to their fields and sends every tap to onClick.
 */
public class NightSettingActivity_ViewBinding implements Unbinder {
  private NightSettingActivity target;

  private View nightSwitchView;

  private View nightAutoView;

  private View nightOffView;

  /**
   * With no source given, the window's decor view is searched, so setContentView must already have
   * run.
   */
  public NightSettingActivity_ViewBinding(NightSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NightSettingActivity_ViewBinding(final NightSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the description names
    // the field and the method in that error.
    view = Utils.findRequiredView(source, R.id.item_night_switch, "field 'mItemNightSwitch' and method 'onClick'");
    target.mItemNightSwitch = Utils.castView(view, R.id.item_night_switch, "field 'mItemNightSwitch'", ItemViewForSetting.class);
    nightSwitchView = view;
    // DebouncingOnClickListener drops a tap that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_night_auto, "field 'mItemNightAuto' and method 'onClick'");
    target.mItemNightAuto = Utils.castView(view, R.id.item_night_auto, "field 'mItemNightAuto'", ItemViewForSetting.class);
    nightAutoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_night_off, "field 'mItemNightOff' and method 'onClick'");
    target.mItemNightOff = Utils.castView(view, R.id.item_night_off, "field 'mItemNightOff'", ItemViewForSetting.class);
    nightOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NightSettingActivity target = this.target;
    // The target is cleared first, so a second unbind fails here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemNightSwitch = null;
    target.mItemNightAuto = null;
    target.mItemNightOff = null;

    // Each listener holds a reference to target, so it is removed to keep the views from holding
    // the activity.
    nightSwitchView.setOnClickListener(null);
    nightSwitchView = null;
    nightAutoView.setOnClickListener(null);
    nightAutoView = null;
    nightOffView.setOnClickListener(null);
    nightOffView = null;
  }
}

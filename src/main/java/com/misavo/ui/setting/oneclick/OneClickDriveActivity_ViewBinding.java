/*
 * Connects OneClickDriveActivity to its layout. It looks up the two switch rows and the duration
 * row by id and stores them in the activity's fields, then routes taps on the duration row to the
 * activity's onClick through a debouncing listener; unbind reverses this.
 */
package com.misavo.ui.setting.oneclick;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misavo.R;
import com.misavo.views.ItemViewForSetting;

public class OneClickDriveActivity_ViewBinding implements Unbinder {
  private OneClickDriveActivity target;

  private View mItemDurationView;

  public OneClickDriveActivity_ViewBinding(OneClickDriveActivity target) {
    // Searches the whole window from its decor view; a missing id makes the lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public OneClickDriveActivity_ViewBinding(final OneClickDriveActivity target, View source) {
    this.target = target;

    View view;
    target.mItemAudioSwitch = Utils.findRequiredViewAsType(source, R.id.item_audio_switch, "field 'mItemAudioSwitch'", ItemViewForSetting.class);
    target.mItemLightSwitch = Utils.findRequiredViewAsType(source, R.id.item_light_switch, "field 'mItemLightSwitch'", ItemViewForSetting.class);
    view = Utils.findRequiredView(source, R.id.item_duration, "field 'mItemDuration' and method 'onClick'");
    target.mItemDuration = Utils.castView(view, R.id.item_duration, "field 'mItemDuration'", ItemViewForSetting.class);
    mItemDurationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OneClickDriveActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice; removing the
    // listener drops the reference it holds to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemAudioSwitch = null;
    target.mItemLightSwitch = null;
    target.mItemDuration = null;

    mItemDurationView.setOnClickListener(null);
    mItemDurationView = null;
  }
}

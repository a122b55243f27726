/*
 * Attaches VolumeFrequencyActivity's three count rows from a root view to mItemLevel1, mItemLevel3
 * and mItemLevel5, and forwards their clicks to onClick. unbind nulls those fields and detaches
 * the listeners, and a second call throws.
 */
package com.misavo.ui.setting.soundlignt;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misavo.R;
import com.misavo.views.ItemViewForSetting;

public class VolumeFrequencyActivity_ViewBinding implements Unbinder {
  private VolumeFrequencyActivity target;

  private View view7f090199;

  private View view7f09019a;

  private View view7f09019b;

  public VolumeFrequencyActivity_ViewBinding(VolumeFrequencyActivity target) {
    // Without an explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public VolumeFrequencyActivity_ViewBinding(final VolumeFrequencyActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is missing, and the quoted text names the field and method in
    // that message.
    view = Utils.findRequiredView(source, R.id.item_level_1, "field 'mItemLevel1' and method 'onClick'");
    target.mItemLevel1 = Utils.castView(view, R.id.item_level_1, "field 'mItemLevel1'", ItemViewForSetting.class);
    view7f090199 = view;
    // With the debounced listener, a rapid second tap is dropped, so onClick does not run twice
    // for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_level_3, "field 'mItemLevel3' and method 'onClick'");
    target.mItemLevel3 = Utils.castView(view, R.id.item_level_3, "field 'mItemLevel3'", ItemViewForSetting.class);
    view7f09019a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_level_5, "field 'mItemLevel5' and method 'onClick'");
    target.mItemLevel5 = Utils.castView(view, R.id.item_level_5, "field 'mItemLevel5'", ItemViewForSetting.class);
    view7f09019b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VolumeFrequencyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemLevel1 = null;
    target.mItemLevel3 = null;
    target.mItemLevel5 = null;

    // Detaching the listeners stops the rows from calling onClick on an unbound activity.
    view7f090199.setOnClickListener(null);
    view7f090199 = null;
    view7f09019a.setOnClickListener(null);
    view7f09019a = null;
    view7f09019b.setOnClickListener(null);
    view7f09019b = null;
  }
}

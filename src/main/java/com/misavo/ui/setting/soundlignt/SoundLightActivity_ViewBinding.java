/*
 * Connects SoundLightActivity to its layout. It looks up the eight ItemViewForSetting rows from a
 * root view into the activity's fields, and attaches a click listener to five of them that
 * forwards to onViewClicked. The three rows without a listener are the switch rows, which the
 * activity wires to onCheckedChanged itself. unbind reverses this by nulling the fields and
 * detaching the listeners, and it may run only once per instance.
 */
package com.misavo.ui.setting.soundlignt;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misavo.R;
import com.misavo.views.ItemViewForSetting;

public class SoundLightActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind uses this to detect a second call.
   */
  private SoundLightActivity target;

  /**
   * Each of the five view fields keeps a clickable row, so unbind can clear its listener without
   * another lookup.
   */
  private View view7f0901d0;

  private View view7f0901ce;

  private View view7f0901c8;

  private View view7f0901c9;

  private View view7f0901ca;

  public SoundLightActivity_ViewBinding(SoundLightActivity target) {
    // With only the activity given, its window's decor view is the root searched for the rows.
    this(target, target.getWindow().getDecorView());
  }

  public SoundLightActivity_ViewBinding(final SoundLightActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType and findRequiredView throw when the id is absent from the root, and
    // the quoted text names the field and method in that error.
    target.mItemWarn = Utils.findRequiredViewAsType(source, R.id.item_warn, "field 'mItemWarn'", ItemViewForSetting.class);
    view = Utils.findRequiredView(source, R.id.item_warn_time, "field 'mItemWarnTime' and method 'onViewClicked'");
    target.mItemWarnTime = Utils.castView(view, R.id.item_warn_time, "field 'mItemWarnTime'", ItemViewForSetting.class);
    view7f0901d0 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending, which keeps a quick double tap from reaching onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mItemVolumeWarn = Utils.findRequiredViewAsType(source, R.id.item_volume_warn, "field 'mItemVolumeWarn'", ItemViewForSetting.class);
    view = Utils.findRequiredView(source, R.id.item_volume_frequency, "field 'mItemVolumeFrequency' and method 'onViewClicked'");
    target.mItemVolumeFrequency = Utils.castView(view, R.id.item_volume_frequency, "field 'mItemVolumeFrequency'", ItemViewForSetting.class);
    view7f0901c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_volume_level, "field 'mItemVolumeLevel' and method 'onViewClicked'");
    target.mItemVolumeLevel = Utils.castView(view, R.id.item_volume_level, "field 'mItemVolumeLevel'", ItemViewForSetting.class);
    view7f0901c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_volume_type, "field 'mItemVolumeType' and method 'onViewClicked'");
    target.mItemVolumeType = Utils.castView(view, R.id.item_volume_type, "field 'mItemVolumeType'", ItemViewForSetting.class);
    view7f0901ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mItemWarnLight = Utils.findRequiredViewAsType(source, R.id.item_warn_light, "field 'mItemWarnLight'", ItemViewForSetting.class);
    view = Utils.findRequiredView(source, R.id.item_warn_light_time, "field 'mItemWarnLightTime' and method 'onViewClicked'");
    target.mItemWarnLightTime = Utils.castView(view, R.id.item_warn_light_time, "field 'mItemWarnLightTime'", ItemViewForSetting.class);
    view7f0901ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SoundLightActivity target = this.target;
    // Calling unbind a second time fails here rather than touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemWarn = null;
    target.mItemWarnTime = null;
    target.mItemVolumeWarn = null;
    target.mItemVolumeFrequency = null;
    target.mItemVolumeLevel = null;
    target.mItemVolumeType = null;
    target.mItemWarnLight = null;
    target.mItemWarnLightTime = null;

    // Clearing the listeners stops these rows from calling back into the activity after it is
    // unbound.
    view7f0901d0.setOnClickListener(null);
    view7f0901d0 = null;
    view7f0901c8.setOnClickListener(null);
    view7f0901c8 = null;
    view7f0901c9.setOnClickListener(null);
    view7f0901c9 = null;
    view7f0901ca.setOnClickListener(null);
    view7f0901ca = null;
    view7f0901ce.setOnClickListener(null);
    view7f0901ce = null;
  }
}

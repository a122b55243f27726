/*
 * Connects OneClickDriveDurationActivity to its layout. Each of the four duration rows is found by
 * id, cast into its field and kept in a private view field. Each row also gets a listener that
 * forwards taps to the activity's single onClick, which tells the rows apart by view id. unbind
 * clears the fields and detaches the listeners.
 */
package com.misavo.ui.setting.oneclick;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misavo.R;
import com.misavo.views.ItemViewForSetting;

public class OneClickDriveDurationActivity_ViewBinding implements Unbinder {
  private OneClickDriveDurationActivity target;

  private View mItemTime10View;

  private View mItemTime15View;

  private View mItemTime30View;

  private View mItemTime60View;

  public OneClickDriveDurationActivity_ViewBinding(OneClickDriveDurationActivity target) {
    // Searches from the window's decor view; if any of the four ids is absent, the lookups below
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  public OneClickDriveDurationActivity_ViewBinding(final OneClickDriveDurationActivity target,
      View source) {
    this.target = target;

    View view;
    // The same view object serves as the field and the click source. It is kept in mItemTime10View
    // so unbind can remove its listener, and the three blocks below repeat this for 15, 30 and 60.
    view = Utils.findRequiredView(source, R.id.item_time_10, "field 'mItemTime10' and method 'onClick'");
    target.mItemTime10 = Utils.castView(view, R.id.item_time_10, "field 'mItemTime10'", ItemViewForSetting.class);
    mItemTime10View = view;
    // ButterKnife's DebouncingOnClickListener drops taps that arrive before its posted reset runs,
    // so a quick double tap on the rows reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_time_15, "field 'mItemTime15' and method 'onClick'");
    target.mItemTime15 = Utils.castView(view, R.id.item_time_15, "field 'mItemTime15'", ItemViewForSetting.class);
    mItemTime15View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_time_30, "field 'mItemTime30' and method 'onClick'");
    target.mItemTime30 = Utils.castView(view, R.id.item_time_30, "field 'mItemTime30'", ItemViewForSetting.class);
    mItemTime30View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_time_60, "field 'mItemTime60' and method 'onClick'");
    target.mItemTime60 = Utils.castView(view, R.id.item_time_60, "field 'mItemTime60'", ItemViewForSetting.class);
    mItemTime60View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first makes a second call throw; removing each listener releases the
    // activity that the anonymous listeners capture.
    OneClickDriveDurationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemTime10 = null;
    target.mItemTime15 = null;
    target.mItemTime30 = null;
    target.mItemTime60 = null;

    mItemTime10View.setOnClickListener(null);
    mItemTime10View = null;
    mItemTime15View.setOnClickListener(null);
    mItemTime15View = null;
    mItemTime30View.setOnClickListener(null);
    mItemTime30View = null;
    mItemTime60View.setOnClickListener(null);
    mItemTime60View = null;
  }
}

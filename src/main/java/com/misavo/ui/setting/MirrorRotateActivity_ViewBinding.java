/*
 * Connects MirrorRotateActivity to its layout: it looks up the four mode rows, stores them in the
 * activity's fields, and sends clicks on any of them to the activity's single onClick. It keeps
 * its own reference to each row so that unbind can remove the listeners later. The constructor
 * must run before the activity touches its fields, and unbind may run only once.
 */
package com.misavo.ui.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misavo.R;
import com.misavo.views.ItemViewForSetting;

public class MirrorRotateActivity_ViewBinding implements Unbinder {
  private MirrorRotateActivity target;

  private View mirror0View;

  private View mirror1View;

  private View mirror2View;

  private View mirror3View;

  /**
   * Uses the window's decor view as the root, so the rows must already be in the activity's
   * content view.
   */
  public MirrorRotateActivity_ViewBinding(MirrorRotateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MirrorRotateActivity_ViewBinding(final MirrorRotateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, so a layout without this row fails at binding
    // rather than at first use.
    view = Utils.findRequiredView(source, R.id.item_mirror_0, "field 'mItemMirror0' and method 'onClick'");
    target.mItemMirror0 = Utils.castView(view, R.id.item_mirror_0, "field 'mItemMirror0'", ItemViewForSetting.class);
    mirror0View = view;
    // The debouncing listener drops rapid repeat clicks, so one burst of taps sends one set-mode
    // command.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_mirror_1, "field 'mItemMirror1' and method 'onClick'");
    target.mItemMirror1 = Utils.castView(view, R.id.item_mirror_1, "field 'mItemMirror1'", ItemViewForSetting.class);
    mirror1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_mirror_2, "field 'mItemMirror2' and method 'onClick'");
    target.mItemMirror2 = Utils.castView(view, R.id.item_mirror_2, "field 'mItemMirror2'", ItemViewForSetting.class);
    mirror2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_mirror_3, "field 'mItemMirror3' and method 'onClick'");
    target.mItemMirror3 = Utils.castView(view, R.id.item_mirror_3, "field 'mItemMirror3'", ItemViewForSetting.class);
    mirror3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MirrorRotateActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling fields and listeners drops every reference between the views and the activity, so
    // neither keeps the other alive.
    target.mItemMirror0 = null;
    target.mItemMirror1 = null;
    target.mItemMirror2 = null;
    target.mItemMirror3 = null;

    mirror0View.setOnClickListener(null);
    mirror0View = null;
    mirror1View.setOnClickListener(null);
    mirror1View = null;
    mirror2View.setOnClickListener(null);
    mirror2View = null;
    mirror3View.setOnClickListener(null);
    mirror3View = null;
  }
}

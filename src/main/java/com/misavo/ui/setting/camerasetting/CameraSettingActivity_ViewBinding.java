/*
 * Connects a CameraSettingActivity to its layout by finding both of its setting items under the
 * source root, and sends clicks on the schedule item to the activity's onClick. unbind nulls both
 * fields, removes the one click listener, and throws if it is called a second time.
 */
package com.misavo.ui.setting.camerasetting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misavo.R;
import com.misavo.views.ItemViewForSetting;

public class CameraSettingActivity_ViewBinding implements Unbinder {
  private CameraSettingActivity target;

  private View view7f0a02b4;

  public CameraSettingActivity_ViewBinding(CameraSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CameraSettingActivity_ViewBinding(final CameraSettingActivity target, View source) {
    this.target = target;

    View view;
    // The switch item gets no click listener here; the activity attaches its own checked-change
    // listener to it.
    target.mItemCamSwitch = Utils.findRequiredViewAsType(source, R.id.item_cam_switch, "field 'mItemCamSwitch'", ItemViewForSetting.class);
    view = Utils.findRequiredView(source, R.id.item_cam_setting, "field 'mItemCamSetting' and method 'onClick'");
    target.mItemCamSetting = Utils.castView(view, R.id.item_cam_setting, "field 'mItemCamSetting'", ItemViewForSetting.class);
    // The schedule item is also kept in view7f0a02b4 so that unbind can detach its listener.
    view7f0a02b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CameraSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemCamSwitch = null;
    target.mItemCamSetting = null;

    // Removing the listener drops its captured reference to the activity.
    view7f0a02b4.setOnClickListener(null);
    view7f0a02b4 = null;
  }
}

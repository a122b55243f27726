/*
 * Assigns eight views from DevResetSettingActivity's layout to its fields by id. Each one throws
 * if the id is missing or the type is wrong. No listeners are set here; the activity attaches its
 * own. unbind nulls the fields and may run only once.
 */
package com.misavo.ui.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misavo.R;

public class DevResetSettingActivity_ViewBinding implements Unbinder {
  private DevResetSettingActivity target;

  public DevResetSettingActivity_ViewBinding(DevResetSettingActivity target) {
    // Searches the whole window, starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public DevResetSettingActivity_ViewBinding(DevResetSettingActivity target, View source) {
    this.target = target;

    // Fields typed as plain View need no cast, so only presence is checked.
    target.viewOff = Utils.findRequiredView(source, R.id.view_off, "field 'viewOff'");
    target.viewTimeArea = Utils.findRequiredView(source, R.id.view_time_area, "field 'viewTimeArea'");
    target.tvOff = Utils.findRequiredViewAsType(source, R.id.tv_off, "field 'tvOff'", TextView.class);
    target.ivOff = Utils.findRequiredViewAsType(source, R.id.iv_off, "field 'ivOff'", ImageView.class);
    target.tvTimeDay = Utils.findRequiredViewAsType(source, R.id.tv_time_day, "field 'tvTimeDay'", TextView.class);
    target.tvTimeWeek = Utils.findRequiredViewAsType(source, R.id.tv_time_week, "field 'tvTimeWeek'", TextView.class);
    target.ivTimeSelected = Utils.findRequiredViewAsType(source, R.id.iv_time_selected, "field 'ivTimeSelected'", ImageView.class);
    target.viewTimeInfo = Utils.findRequiredView(source, R.id.view_time_info, "field 'viewTimeInfo'");
  }

  @Override
  public void unbind() {
    DevResetSettingActivity target = this.target;
    // A second call throws instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only bound fields are cleared; the popup views and wheels created by the activity are left
    // as they are.
    target.viewOff = null;
    target.viewTimeArea = null;
    target.tvOff = null;
    target.ivOff = null;
    target.tvTimeDay = null;
    target.tvTimeWeek = null;
    target.ivTimeSelected = null;
    target.viewTimeInfo = null;
  }
}

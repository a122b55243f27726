/*
 * Connects the device-info screen's layout to the fields of DevInfoActivity and sends taps on
 * three of those views to its onClick. The two-argument constructor looks up each view by id under
 * the given root. It assigns the view to the activity and, for the device name, the "yy soft" item
 * and the format button, installs a debounced click listener. Each lookup fails with an exception
 * naming the field when the id is missing or the view has the wrong type. unbind undoes
 * everything: it nulls the activity fields and detaches the three listeners. It may run only once
 * per binding.
 */
package com.misavo.ui.setting;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misavo.R;
import com.misavo.views.ItemViewForSetting;

public class DevInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a second unbind is detected.
   */
  private DevInfoActivity target;

  /**
   * Kept apart from the activity field because unbind nulls the activity fields first and still
   * needs this view to remove its listener.
   */
  private View devinfoDeviceNameView;

  private View devinfoYySoftView;

  private View btnFormatSdView;

  public DevInfoActivity_ViewBinding(DevInfoActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public DevInfoActivity_ViewBinding(final DevInfoActivity target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the exception message if the id is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.devinfo_device_name, "field 'devinfoDeviceName' and method 'onClick'");
    target.devinfoDeviceName = Utils.castView(view, R.id.devinfo_device_name, "field 'devinfoDeviceName'", ItemViewForSetting.class);
    devinfoDeviceNameView = view;
    // Debouncing drops rapid repeat taps so that a quick double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are looked up and type-checked in one call; no reference is
    // kept for unbind.
    target.devinfoXtSoft = Utils.findRequiredViewAsType(source, R.id.devinfo_xt_soft, "field 'devinfoXtSoft'", ItemViewForSetting.class);
    view = Utils.findRequiredView(source, R.id.devinfo_yy_soft, "field 'devinfoYySoft' and method 'onClick'");
    target.devinfoYySoft = Utils.castView(view, R.id.devinfo_yy_soft, "field 'devinfoYySoft'", ItemViewForSetting.class);
    devinfoYySoftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.devinfoLlCameraInfo = Utils.findRequiredViewAsType(source, R.id.devinfo_ll_camera_info, "field 'devinfoLlCameraInfo'", LinearLayout.class);
    target.devinfoDeviceType = Utils.findRequiredViewAsType(source, R.id.devinfo_device_type, "field 'devinfoDeviceType'", ItemViewForSetting.class);
    target.devinfoDeviceId = Utils.findRequiredViewAsType(source, R.id.devinfo_device_id, "field 'devinfoDeviceId'", ItemViewForSetting.class);
    target.devinfoWifiName = Utils.findRequiredViewAsType(source, R.id.devinfo_wifi_name, "field 'devinfoWifiName'", ItemViewForSetting.class);
    target.sivUsedSpace = Utils.findRequiredViewAsType(source, R.id.siv_used_space, "field 'sivUsedSpace'", ItemViewForSetting.class);
    target.sivUnUseedSpace = Utils.findRequiredViewAsType(source, R.id.siv_un_useed_space, "field 'sivUnUseedSpace'", ItemViewForSetting.class);
    // The format button is cast to Button; a view of another type under this id throws here.
    view = Utils.findRequiredView(source, R.id.btn_format_sd, "field 'btnFormatSd' and method 'onClick'");
    target.btnFormatSd = Utils.castView(view, R.id.btn_format_sd, "field 'btnFormatSd'", Button.class);
    btnFormatSdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.devinfoInfoTf = Utils.findRequiredViewAsType(source, R.id.devinfo_info_tf, "field 'devinfoInfoTf'", TextView.class);
    target.sivDevinfoIccid = Utils.findRequiredViewAsType(source, R.id.devinfo_iccid, "field 'sivDevinfoIccid'", ItemViewForSetting.class);
    target.sivDevinfoImei = Utils.findRequiredViewAsType(source, R.id.devinfo_imei, "field 'sivDevinfoImei'", ItemViewForSetting.class);
  }

  @Override
  public void unbind() {
    DevInfoActivity target = this.target;
    // A second call fails rather than silently clearing already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.devinfoDeviceName = null;
    target.devinfoXtSoft = null;
    target.devinfoYySoft = null;
    target.devinfoLlCameraInfo = null;
    target.devinfoDeviceType = null;
    target.devinfoDeviceId = null;
    target.devinfoWifiName = null;
    target.sivUsedSpace = null;
    target.sivUnUseedSpace = null;
    target.btnFormatSd = null;
    target.devinfoInfoTf = null;
    target.sivDevinfoIccid = null;
    target.sivDevinfoImei = null;

    // Listeners capture the activity, so removing them stops the views from holding it after
    // unbind.
    devinfoDeviceNameView.setOnClickListener(null);
    devinfoDeviceNameView = null;
    devinfoYySoftView.setOnClickListener(null);
    devinfoYySoftView = null;
    btnFormatSdView.setOnClickListener(null);
    btnFormatSdView = null;
  }
}

/*
 * Connects DeviceCloudPackageStatusActivity to its layout. The constructor looks up each required
 * view by id, stores it in the activity's fields, and sends clicks on the pay button and the
 * details icon to the activity's onClick. unbind undoes this by clearing the fields and listeners,
 * and it may run only once.
 */
package com.misavo.ui.pay.cloud;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misavo.R;

public class DeviceCloudPackageStatusActivity_ViewBinding implements Unbinder {
  private DeviceCloudPackageStatusActivity target;

  private View btnPayView;
  private View cloudDetailsView;

  public DeviceCloudPackageStatusActivity_ViewBinding(DeviceCloudPackageStatusActivity target) {
    // With no explicit root, the lookups start at the window's decor view, so the activity's
    // content must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceCloudPackageStatusActivity_ViewBinding(final DeviceCloudPackageStatusActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type.
    target.mTvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'mTvDeviceName'", TextView.class);
    target.mTvDeviceId = Utils.findRequiredViewAsType(source, R.id.tv_device_id, "field 'mTvDeviceId'", TextView.class);
    target.mTvCloudStatus = Utils.findRequiredViewAsType(source, R.id.tv_cloud_status, "field 'mTvCloudStatus'", TextView.class);
    target.mTvCloudType = Utils.findRequiredViewAsType(source, R.id.tv_cloud_type, "field 'mTvCloudType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'mBtnPay' and method 'onClick'");
    target.mBtnPay = Utils.castView(view, R.id.btn_pay, "field 'mBtnPay'", Button.class);
    // The found view is kept so unbind can remove its listener later.
    btnPayView = view;
    // The debouncing listener drops rapid repeat taps, so a quick burst of taps on the button
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cloud_details, "method 'onClick'");
    cloudDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceCloudPackageStatusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind hit the check above and throw.
    this.target = null;

    target.mTvDeviceName = null;
    target.mTvDeviceId = null;
    target.mTvCloudStatus = null;
    target.mTvCloudType = null;
    target.mBtnPay = null;

    // Removing the listeners drops their references to the activity.
    btnPayView.setOnClickListener(null);
    btnPayView = null;
    cloudDetailsView.setOnClickListener(null);
    cloudDetailsView = null;
  }
}

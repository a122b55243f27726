/*
 * Wires a DeviceSimPackageStatusActivity to its layout: the constructor finds five text views and
 * the pay button by id, stores them in the activity's fields, and routes clicks on the pay button
 * and the cloud-details image to the activity's onClick. The two clickable views are also kept
 * here so unbind can detach their listeners later. Build it once the content view is set; unbind
 * works only once, since a second call throws.
 */
package com.misavo.ui.pay.sim;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misavo.R;

public class DeviceSimPackageStatusActivity_ViewBinding implements Unbinder {
  private DeviceSimPackageStatusActivity target;

  /**
   * Kept only so unbind can clear the listener set below; the activity's own mBtnPay field is
   * nulled separately.
   */
  private View btnPayView;

  private View ivCloudDetailsView;

  public DeviceSimPackageStatusActivity_ViewBinding(DeviceSimPackageStatusActivity target) {
    // With no explicit root, views are searched from the window's decor view, so the activity's
    // content must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceSimPackageStatusActivity_ViewBinding(final DeviceSimPackageStatusActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'mTvDeviceName'", TextView.class);
    target.mTvDeviceId = Utils.findRequiredViewAsType(source, R.id.tv_device_id, "field 'mTvDeviceId'", TextView.class);
    target.mTvICCID = Utils.findRequiredViewAsType(source, R.id.tv_iccid, "field 'mTvICCID'", TextView.class);
    target.mTvCloudStatus = Utils.findRequiredViewAsType(source, R.id.tv_cloud_status, "field 'mTvCloudStatus'", TextView.class);
    target.mTvCloudType = Utils.findRequiredViewAsType(source, R.id.tv_cloud_type, "field 'mTvCloudType'", TextView.class);
    // findRequiredView throws if the id is absent from the tree; the description string only feeds
    // that error message.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'mBtnPay' and method 'onClick'");
    target.mBtnPay = Utils.castView(view, R.id.btn_pay, "field 'mBtnPay'", Button.class);
    btnPayView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one is
    // handled, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // This view has no field in the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.iv_cloud_details, "method 'onClick'");
    ivCloudDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceSimPackageStatusActivity target = this.target;
    // target doubles as the bound flag: it is nulled first, so a second unbind fails here instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDeviceName = null;
    target.mTvDeviceId = null;
    target.mTvICCID = null;
    target.mTvCloudStatus = null;
    target.mTvCloudType = null;
    target.mBtnPay = null;

    btnPayView.setOnClickListener(null);
    btnPayView = null;
    ivCloudDetailsView.setOnClickListener(null);
    ivCloudDetailsView = null;
  }
}

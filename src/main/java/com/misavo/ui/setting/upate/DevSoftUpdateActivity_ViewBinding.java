/*
 * Connects the activity's view fields to their layout ids and routes taps on the update button to
 * the activity's onClick. unbind nulls those fields and removes the listener, and it may run only
 * once.
 */
package com.misavo.ui.setting.upate;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misavo.R;
import com.misavo.views.ItemViewForSetting;

public class DevSoftUpdateActivity_ViewBinding implements Unbinder {
  private DevSoftUpdateActivity target;

  private View btnUpdateClickView;

  public DevSoftUpdateActivity_ViewBinding(DevSoftUpdateActivity target) {
    // Without an explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public DevSoftUpdateActivity_ViewBinding(DevSoftUpdateActivity target, View source) {
    this.target = target;

    target.mSivDevVersion = Utils.findRequiredViewAsType(source, R.id.siv_dev_version, "field 'mSivDevVersion'", ItemViewForSetting.class);
    target.mSivDevNewVersion = Utils.findRequiredViewAsType(source, R.id.siv_dev_new_version, "field 'mSivDevNewVersion'", ItemViewForSetting.class);
    target.mLlDes = Utils.findRequiredViewAsType(source, R.id.ll_des, "field 'mLlDes'", LinearLayout.class);
    target.mTvVersionDes = Utils.findRequiredViewAsType(source, R.id.tv_version_des, "field 'mTvVersionDes'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_update, "field 'mBtnUpdate' and method 'onClick'");
    target.mBtnUpdate = Utils.castView(view, R.id.btn_update, "field 'mBtnUpdate'", Button.class);
    btnUpdateClickView = view;
    // The debouncing listener ignores further clicks until the main thread has moved on, so a
    // quick double tap opens only one confirm dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    DevSoftUpdateActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSivDevVersion = null;
    target.mSivDevNewVersion = null;
    target.mLlDes = null;
    target.mTvVersionDes = null;
    target.mBtnUpdate = null;

    btnUpdateClickView.setOnClickListener(null);
    btnUpdateClickView = null;
  }
}

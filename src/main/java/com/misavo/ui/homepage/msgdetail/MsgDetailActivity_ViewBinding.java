/*
 * Connects MsgDetailActivity's view fields to the views in its layout by id, and clears them
 * again. The constructor looks up each view in source and casts it to the field's type, while
 * unbind nulls every field and drops the target reference. No click listeners are set here,
 * because MsgDetailActivity attaches its own in initEventAndData.
 */
package com.misavo.ui.homepage.msgdetail;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misavo.R;

public class MsgDetailActivity_ViewBinding implements Unbinder {
  private MsgDetailActivity target;

  @UiThread
  public MsgDetailActivity_ViewBinding(MsgDetailActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgDetailActivity_ViewBinding(MsgDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type. A layout mismatch therefore shows up at bind time rather than as a
    // later null.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRlPlay = Utils.findRequiredViewAsType(source, R.id.rl_play, "field 'mRlPlay'", RelativeLayout.class);
    target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
    target.mIbtnPlayScreen = Utils.findRequiredViewAsType(source, R.id.ibtn_play_screen, "field 'mIbtnPlayScreen'", ImageButton.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvType1 = Utils.findRequiredViewAsType(source, R.id.tv_type_1, "field 'mTvType1'", TextView.class);
    target.mDevName1 = Utils.findRequiredViewAsType(source, R.id.tv_dev_name_1, "field 'mDevName1'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvTime1 = Utils.findRequiredViewAsType(source, R.id.tv_time_1, "field 'mTvTime1'", TextView.class);
    target.mRlInfo = Utils.findRequiredViewAsType(source, R.id.rl_info, "field 'mRlInfo'", RelativeLayout.class);
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    target.mIvQux = Utils.findRequiredViewAsType(source, R.id.iv_qux, "field 'mIvQux'", ImageView.class);
    target.mIvPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
    target.mRlNoSell = Utils.findRequiredViewAsType(source, R.id.rl_no_sell, "field 'mRlNoSell'", RelativeLayout.class);
    target.mTvSell = Utils.findRequiredViewAsType(source, R.id.tv_sell, "field 'mTvSell'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgDetailActivity target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRlPlay = null;
    target.mIvPhoto = null;
    target.mIbtnPlayScreen = null;
    target.mTvType = null;
    target.mTvType1 = null;
    target.mDevName1 = null;
    target.mTvTime = null;
    target.mTvTime1 = null;
    target.mRlInfo = null;
    target.mLlBottom = null;
    target.mIvQux = null;
    target.mIvPlay = null;
    target.mRlNoSell = null;
    target.mTvSell = null;
  }
}

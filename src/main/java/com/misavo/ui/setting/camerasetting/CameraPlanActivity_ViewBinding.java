/*
 * Connects a CameraPlanActivity to its layout and forwards its clicks back to it. The constructor
 * looks up each view by id under the source root, stores the ones the activity declares as fields,
 * and gives four rows a click listener that calls the activity's onClick. The four clickable views
 * are also kept in this object so that unbind can remove their listeners later. unbind must be
 * called only once, after which the activity's view fields are null.
 */
package com.misavo.ui.setting.camerasetting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misavo.R;

public class CameraPlanActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is set to null by unbind, and that null is how a second unbind is
   * detected.
   */
  private CameraPlanActivity target;

  /**
   * Each view7f field keeps one clickable view only so that unbind can detach its listener,
   * because some of these views have no field on the activity.
   */
  private View view7f0a0332;

  private View view7f0a0300;

  private View view7f0a02b1;

  private View view7f0a02c8;

  public CameraPlanActivity_ViewBinding(CameraPlanActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups will throw.
    this(target, target.getWindow().getDecorView());
  }

  public CameraPlanActivity_ViewBinding(final CameraPlanActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under source, and the text names the field and
    // method so that the error can be traced.
    view = Utils.findRequiredView(source, R.id.ll_not_open, "field 'mLlNotOpen' and method 'onClick'");
    target.mLlNotOpen = Utils.castView(view, R.id.ll_not_open, "field 'mLlNotOpen'", LinearLayout.class);
    view7f0a0332 = view;
    // The debouncing listener drops rapid repeat clicks, and the ones that pass reach the
    // activity's onClick with the clicked view, which it tells apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvNotOpen = Utils.findRequiredViewAsType(source, R.id.iv_not_open, "field 'mIvNotOpen'", ImageView.class);
    target.mIvDayTime = Utils.findRequiredViewAsType(source, R.id.iv_day_time, "field 'mIvDayTime'", ImageView.class);
    target.mIvNight = Utils.findRequiredViewAsType(source, R.id.iv_night, "field 'mIvNight'", ImageView.class);
    target.mIvCustomize = Utils.findRequiredViewAsType(source, R.id.iv_customize, "field 'mIvCustomize'", ImageView.class);
    target.mTvTimeDay = Utils.findRequiredViewAsType(source, R.id.tv_time_day, "field 'mTvTimeDay'", TextView.class);
    target.mTvTimeWeek = Utils.findRequiredViewAsType(source, R.id.tv_time_week, "field 'mTvTimeWeek'", TextView.class);
    target.mTvNotOpen = Utils.findRequiredViewAsType(source, R.id.tv_not_open, "field 'mTvNotOpen'", TextView.class);
    target.mTvDayTime = Utils.findRequiredViewAsType(source, R.id.tv_day_time, "field 'mTvDayTime'", TextView.class);
    target.mTvDayTime2 = Utils.findRequiredViewAsType(source, R.id.tv_day_time2, "field 'mTvDayTime2'", TextView.class);
    target.mTvNight = Utils.findRequiredViewAsType(source, R.id.tv_night, "field 'mTvNight'", TextView.class);
    target.mTvNight2 = Utils.findRequiredViewAsType(source, R.id.tv_night2, "field 'mTvNight2'", TextView.class);
    // The day, night and customize rows are bound only for clicks, so the only reference to each
    // row is kept in its view7f field.
    view = Utils.findRequiredView(source, R.id.ll_day_time, "method 'onClick'");
    view7f0a0300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_night, "method 'onClick'");
    view7f0a02b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_customize, "method 'onClick'");
    view7f0a02c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CameraPlanActivity target = this.target;
    // Taking a local copy and clearing the field first makes any later call fail fast with this
    // exception instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlNotOpen = null;
    target.mIvNotOpen = null;
    target.mIvDayTime = null;
    target.mIvNight = null;
    target.mIvCustomize = null;
    target.mTvTimeDay = null;
    target.mTvTimeWeek = null;
    target.mTvNotOpen = null;
    target.mTvDayTime = null;
    target.mTvDayTime2 = null;
    target.mTvNight = null;
    target.mTvNight2 = null;

    // Detaching the listeners drops the anonymous callbacks, which capture the activity, so the
    // views no longer refer to the activity through them.
    view7f0a0332.setOnClickListener(null);
    view7f0a0332 = null;
    view7f0a0300.setOnClickListener(null);
    view7f0a0300 = null;
    view7f0a02b1.setOnClickListener(null);
    view7f0a02b1 = null;
    view7f0a02c8.setOnClickListener(null);
    view7f0a02c8 = null;
  }
}

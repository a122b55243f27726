/*
 * Binds WarnTimeActivity's annotated fields and its onClick handler to views found under a root
 * view. Each required view is looked up by id and cast to its field type. The four option rows get
 * listeners that forward to target.onClick. A missing id makes the lookup throw, so binding must
 * happen after the activity's layout is set. unbind undoes all of this exactly once.
 */
package com.misavo.ui.setting.soundlignt;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misavo.R;

public class WarnTimeActivity_ViewBinding implements Unbinder {
  private WarnTimeActivity target;

  /**
   * The row views are kept only so unbind can detach their click listeners.
   */
  private View llNotOpenView;
  private View llDayTimeView;
  private View llNightView;
  private View llCustomizeView;

  public WarnTimeActivity_ViewBinding(WarnTimeActivity target) {
    // Binding against the activity uses its window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public WarnTimeActivity_ViewBinding(final WarnTimeActivity target, View source) {
    this.target = target;

    View view;
    // The not-open row is both a bound field and a click target, so its lookup message names both.
    view = Utils.findRequiredView(source, R.id.ll_not_open, "field 'mLlNotOpen' and method 'onClick'");
    target.mLlNotOpen = Utils.castView(view, R.id.ll_not_open, "field 'mLlNotOpen'", LinearLayout.class);
    llNotOpenView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding them to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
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
    // The day, night and customise rows have no fields and are bound only for clicks.
    view = Utils.findRequiredView(source, R.id.ll_day_time, "method 'onClick'");
    llDayTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_night, "method 'onClick'");
    llNightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_customize, "method 'onClick'");
    llCustomizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WarnTimeActivity target = this.target;
    // A second call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and removing the listeners releases the views and stops clicks from
    // reaching an unbound activity.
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

    llNotOpenView.setOnClickListener(null);
    llNotOpenView = null;
    llDayTimeView.setOnClickListener(null);
    llDayTimeView = null;
    llNightView.setOnClickListener(null);
    llNightView = null;
    llCustomizeView.setOnClickListener(null);
    llCustomizeView = null;
  }
}

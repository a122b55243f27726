/*
 * Looks up MsgPlanActivity's views under a root view, writes twelve of them into the activity's
 * fields, and sends clicks on five of them to target.onClick. The one-argument constructor takes
 * the window's decor view as root, so it can only find views once the activity's layout is in
 * place. unbind clears the fields and listeners and works once; a second call throws.
 */
package com.misavo.ui.setting.msgsetting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misavo.R;

/**
 * Binds MsgPlanActivity's views and routes the back button's and the four plan rows' clicks to its
 * onClick.
 */
public class MsgPlanActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then serves as the sign that the bindings are cleared.
   */
  private MsgPlanActivity target;

  /**
   * The clickable views are held only so unbind can take their listeners off again.
   */
  private View notOpenView;

  private View dayTimeView;

  private View nightView;

  private View customizeView;

  private View backView;

  public MsgPlanActivity_ViewBinding(MsgPlanActivity target) {
    // Searches the whole window, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MsgPlanActivity_ViewBinding(final MsgPlanActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, naming the quoted field or method in the
    // message.
    view = Utils.findRequiredView(source, R.id.ibtn_back, "method 'onClick'");
    backView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick forwards the view to
    // the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_not_open, "field 'mLlNotOpen' and method 'onClick'");
    // castView checks the view is a LinearLayout before it is stored in the field.
    target.mLlNotOpen = Utils.castView(view, R.id.ll_not_open, "field 'mLlNotOpen'", LinearLayout.class);
    notOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views only fill fields; they get no listener.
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
    // This row and the two after it get a listener but no field.
    view = Utils.findRequiredView(source, R.id.ll_day_time, "method 'onClick'");
    dayTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_night, "method 'onClick'");
    nightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_customize, "method 'onClick'");
    customizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MsgPlanActivity target = this.target;
    // A second unbind fails here instead of touching the views again.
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

    // Removing the listeners drops the views' links back to the activity.
    notOpenView.setOnClickListener(null);
    notOpenView = null;
    dayTimeView.setOnClickListener(null);
    dayTimeView = null;
    nightView.setOnClickListener(null);
    nightView = null;
    customizeView.setOnClickListener(null);
    customizeView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}

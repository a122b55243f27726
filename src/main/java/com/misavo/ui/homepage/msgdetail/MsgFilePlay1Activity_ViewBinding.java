/*
 * Binds MsgFilePlay1Activity's toolbar and two tab views by id and routes clicks on both tabs to
 * its onClick. The tab views are also kept in viewCloud and viewTf, so unbind can detach their
 * listeners as well as clear the fields.
 */
package com.misavo.ui.homepage.msgdetail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misavo.R;

public class MsgFilePlay1Activity_ViewBinding implements Unbinder {
  private MsgFilePlay1Activity target;

  private View viewCloud;

  private View viewTf;

  @UiThread
  public MsgFilePlay1Activity_ViewBinding(MsgFilePlay1Activity target) {
    // Searches from the window's decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgFilePlay1Activity_ViewBinding(final MsgFilePlay1Activity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_cloud, "field 'mTvCloud' and method 'onClick'");
    target.mTvCloud = Utils.castView(view, R.id.tv_cloud, "field 'mTvCloud'", TextView.class);
    viewCloud = view;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding to onClick, which
    // tells the two tabs apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tf, "field 'mTvTf' and method 'onClick'");
    target.mTvTf = Utils.castView(view, R.id.tv_tf, "field 'mTvTf'", TextView.class);
    viewTf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgFilePlay1Activity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvCloud = null;
    target.mTvTf = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    viewCloud.setOnClickListener(null);
    viewCloud = null;
    viewTf.setOnClickListener(null);
    viewTf = null;
  }
}

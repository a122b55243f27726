/*
 * Connects a DetectionAreaActivity to its layout by finding six views under the source root and
 * storing them in the activity's fields. The save text and the clear, eraser and select-all icons
 * get debouncing click listeners that call the activity's onClick, and each of them is also kept
 * here. unbind uses those kept views to remove the listeners, then nulls the activity's fields,
 * and it throws if called after the bindings were already cleared.
 */
package com.misavo.ui.setting.intelligent;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misavo.R;
import com.misavo.views.PointInPathView;

public class DetectionAreaActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and that null is what makes a repeated unbind throw.
   */
  private DetectionAreaActivity target;

  /**
   * Each view7f field holds one clickable view only so that unbind can detach its listener.
   */
  private View view7f0a026a;

  private View view7f0a0272;

  private View view7f0a0274;

  private View view7f0a02c0;

  public DetectionAreaActivity_ViewBinding(DetectionAreaActivity target) {
    // Searches from the window's decor view, so this must run after the activity's content view is
    // set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public DetectionAreaActivity_ViewBinding(final DetectionAreaActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if right_text is missing, and castView throws if the view found is
    // not a TextView.
    view = Utils.findRequiredView(source, R.id.right_text, "field 'mRightText' and method 'onClick'");
    target.mRightText = Utils.castView(view, R.id.right_text, "field 'mRightText'", TextView.class);
    view7f0a026a = view;
    // Repeated taps in quick succession are dropped, so one tap on save sends only one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The overlay and the snapshot image are bound as fields only, with no click listener.
    target.mPipv = Utils.findRequiredViewAsType(source, R.id.pipv, "field 'mPipv'", PointInPathView.class);
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'mIvClear' and method 'onClick'");
    target.mIvClear = Utils.castView(view, R.id.iv_clear, "field 'mIvClear'", ImageView.class);
    view7f0a0274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_eraser, "field 'mIvEraser' and method 'onClick'");
    target.mIvEraser = Utils.castView(view, R.id.iv_eraser, "field 'mIvEraser'", ImageView.class);
    view7f0a0272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_select_all, "field 'mIvSelectAll' and method 'onClick'");
    target.mIvSelectAll = Utils.castView(view, R.id.iv_select_all, "field 'mIvSelectAll'", ImageView.class);
    view7f0a02c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DetectionAreaActivity target = this.target;
    // Copying the target and clearing the field first makes a second call fail instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRightText = null;
    target.mPipv = null;
    target.mIvImg = null;
    target.mIvClear = null;
    target.mIvEraser = null;
    target.mIvSelectAll = null;

    // Listeners are removed because each anonymous callback captures the activity.
    view7f0a026a.setOnClickListener(null);
    view7f0a026a = null;
    view7f0a0274.setOnClickListener(null);
    view7f0a0274 = null;
    view7f0a0272.setOnClickListener(null);
    view7f0a0272 = null;
    view7f0a02c0.setOnClickListener(null);
    view7f0a02c0 = null;
  }
}

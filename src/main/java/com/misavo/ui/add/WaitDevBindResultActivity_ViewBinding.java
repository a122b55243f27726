/*
 * Binds the title and progress TextViews of WaitDevBindResultActivity by view ID, and unbind()
 * clears them once.
 */
package com.misavo.ui.add;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misavo.R;

public class WaitDevBindResultActivity_ViewBinding implements Unbinder {
  private WaitDevBindResultActivity target;

  public WaitDevBindResultActivity_ViewBinding(WaitDevBindResultActivity target) {
    // Uses the window's decor view as the root, so both IDs must exist in the inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  public WaitDevBindResultActivity_ViewBinding(WaitDevBindResultActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is absent or has another view type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'mTvProgress'", TextView.class);
  }

  @Override
  public void unbind() {
    WaitDevBindResultActivity target = this.target;
    // The target is nulled after the first call, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvProgress = null;
  }
}

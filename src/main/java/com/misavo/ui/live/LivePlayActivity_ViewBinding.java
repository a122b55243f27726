/*
 * Connects LivePlayActivity's fields to its views and routes clicks on the back, settings and two
 * tab views to its onClick, then releases them in unbind. The one-argument constructor searches
 * from the activity's window decor view, so lookups cover the whole window. Each clickable view is
 * kept in a private field so unbind can detach its listener after the activity's fields are
 * nulled. unbind may run only once.
 */
package com.misavo.ui.live;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misavo.R;

public class LivePlayActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings were already released.
   */
  private LivePlayActivity target;

  private View view2131296591;

  private View view2131296597;

  private View view2131297201;

  private View view2131297240;

  public LivePlayActivity_ViewBinding(LivePlayActivity target) {
    // Delegates to the two-argument constructor, using the decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public LivePlayActivity_ViewBinding(final LivePlayActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.ibtn_back, "field 'mIbtnBack' and method 'onClick'");
    target.mIbtnBack = Utils.castView(view, R.id.ibtn_back, "field 'mIbtnBack'", ImageButton.class);
    view2131296591 = view;
    // Forwards to the activity's single onClick, which branches on the clicked view's id; the
    // debouncing filters rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_right, "field 'mIbtnRight' and method 'onClick'");
    target.mIbtnRight = Utils.castView(view, R.id.ibtn_right, "field 'mIbtnRight'", ImageButton.class);
    view2131296597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // mLlType has no click handler, so it is not kept for unbind.
    target.mLlType = Utils.findRequiredView(source, R.id.ll_type, "field 'mLlType'");
    view = Utils.findRequiredView(source, R.id.tv_live, "field 'mTvLive' and method 'onClick'");
    target.mTvLive = Utils.castView(view, R.id.tv_live, "field 'mTvLive'", TextView.class);
    view2131297201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_playback, "field 'mTvPlayback' and method 'onClick'");
    target.mTvPlayback = Utils.castView(view, R.id.tv_playback, "field 'mTvPlayback'", TextView.class);
    view2131297240 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LivePlayActivity target = this.target;
    // Throws on a second call, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mIbtnBack = null;
    target.mIbtnRight = null;
    target.mLlType = null;
    target.mTvLive = null;
    target.mTvPlayback = null;

    // Detaches each listener from its kept view. The listeners capture the activity, so this drops
    // the views' references to it.
    view2131296591.setOnClickListener(null);
    view2131296591 = null;
    view2131296597.setOnClickListener(null);
    view2131296597 = null;
    view2131297201.setOnClickListener(null);
    view2131297201 = null;
    view2131297240.setOnClickListener(null);
    view2131297240 = null;
  }
}

/*
 * Binds SimPayActivity to its layout: the RecyclerView and the right-hand image button are stored
 * in the activity, and that button, the agreement text and the pay button all forward debounced
 * clicks to the activity's onClick. Each clickable view is kept here so unbind can remove its
 * listener; unbind clears everything once and throws on a second call.
 */
package com.misavo.ui.pay.sim;

import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misavo.R;

public class SimPayActivity_ViewBinding implements Unbinder {
  private SimPayActivity target;

  private View ibtnRightView;

  private View tvPayXyView;

  private View btnPayView;

  public SimPayActivity_ViewBinding(SimPayActivity target) {
    // With no root given, lookups start at the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SimPayActivity_ViewBinding(final SimPayActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ibtn_right, "field 'mIbtnRight' and method 'onClick'");
    target.mIbtnRight = Utils.castView(view, R.id.ibtn_right, "field 'mIbtnRight'", ImageButton.class);
    ibtnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // tv_pay_xy and btn_pay have no field in the activity; they are held here only for their
    // listeners.
    view = Utils.findRequiredView(source, R.id.tv_pay_xy, "method 'onClick'");
    tvPayXyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'onClick'");
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SimPayActivity target = this.target;
    // Nulling target first marks the binding as cleared, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mIbtnRight = null;

    ibtnRightView.setOnClickListener(null);
    ibtnRightView = null;
    tvPayXyView.setOnClickListener(null);
    tvPayXyView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
  }
}

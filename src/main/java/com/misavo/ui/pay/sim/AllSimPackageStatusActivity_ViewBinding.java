/*
 * Binds AllSimPackageStatusActivity's grid and pay button by id and forwards debounced pay-button
 * clicks to its onClick. unbind nulls those fields, removes the listener, and throws if it is
 * called a second time.
 */
package com.misavo.ui.pay.sim;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misavo.R;

public class AllSimPackageStatusActivity_ViewBinding implements Unbinder {
  private AllSimPackageStatusActivity target;

  private View btnPayView;

  public AllSimPackageStatusActivity_ViewBinding(AllSimPackageStatusActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be in
    // place.
    this(target, target.getWindow().getDecorView());
  }

  public AllSimPackageStatusActivity_ViewBinding(final AllSimPackageStatusActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // The pay button is looked up once and used for both the field and the click listener. The
    // view is kept so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'mBtnPay' and method 'onClick'");
    target.mBtnPay = Utils.castView(view, R.id.btn_pay, "field 'mBtnPay'", Button.class);
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AllSimPackageStatusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail at the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.mBtnPay = null;

    btnPayView.setOnClickListener(null);
    btnPayView = null;
  }
}

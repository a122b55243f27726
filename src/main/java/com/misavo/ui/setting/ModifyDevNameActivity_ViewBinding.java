/*
 * Connects ModifyDevNameActivity to its layout: it finds the title-bar views, the edit box and the
 * preset list, and stores them in the activity's fields. The "save" text and the clear icon both
 * forward clicks to the activity's onClick. unbind removes both listeners and nulls the fields,
 * and it throws if called a second time.
 */
package com.misavo.ui.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misavo.R;

public class ModifyDevNameActivity_ViewBinding implements Unbinder {
  private ModifyDevNameActivity target;

  private View rightTextView;

  private View imgClearEditView;

  public ModifyDevNameActivity_ViewBinding(ModifyDevNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyDevNameActivity_ViewBinding(final ModifyDevNameActivity target, View source) {
    this.target = target;

    View view;
    // The save text is both a field and a click target, so it is looked up once and used for both.
    view = Utils.findRequiredView(source, R.id.right_text, "field 'mRightText' and method 'onClick'");
    target.mRightText = Utils.castView(view, R.id.right_text, "field 'mRightText'", TextView.class);
    rightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three views are fields only and get no listener.
    target.mIbtnRight = Utils.findRequiredViewAsType(source, R.id.ibtn_right, "field 'mIbtnRight'", ImageButton.class);
    target.modifyEtDevname = Utils.findRequiredViewAsType(source, R.id.modify_et_devname, "field 'modifyEtDevname'", EditText.class);
    target.modifyRvDefaultname = Utils.findRequiredViewAsType(source, R.id.modify_rv_defaultname, "field 'modifyRvDefaultname'", RecyclerView.class);
    // The clear icon is only a click target, so its view is kept here just so unbind can detach
    // the listener.
    view = Utils.findRequiredView(source, R.id.img_clear_edit, "method 'onClick'");
    imgClearEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyDevNameActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRightText = null;
    target.mIbtnRight = null;
    target.modifyEtDevname = null;
    target.modifyRvDefaultname = null;

    rightTextView.setOnClickListener(null);
    rightTextView = null;
    imgClearEditView.setOnClickListener(null);
    imgClearEditView = null;
  }
}

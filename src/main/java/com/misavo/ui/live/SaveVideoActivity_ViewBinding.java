/*
 * Binds the save-video screen's views to fields of SaveVideoActivity and sends clicks on three of
 * them to its onClick method. The constructor looks up each view by resource id and stores three
 * text views into the activity. It wraps each clickable view in a debouncing listener that calls
 * target.onClick with the tapped view. Unbind undoes both steps once.
 */
package com.misavo.ui.live;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misavo.R;

public class SaveVideoActivity_ViewBinding implements Unbinder {
  private SaveVideoActivity target;

  private View rlSaveTotalTimeView;
  private View btnSaveView;
  private View ibtnBackView;

  /**
   * Searches the whole window from its decor view down, so every id must exist in the inflated
   * content; a missing one makes the lookup throw during construction.
   */
  public SaveVideoActivity_ViewBinding(SaveVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SaveVideoActivity_ViewBinding(final SaveVideoActivity target, View source) {
    this.target = target;

    View view;
    target.mEtSaveName = Utils.findRequiredViewAsType(source, R.id.et_save_name, "field 'mEtSaveName'", EditText.class);
    target.mTvSaveStartTime = Utils.findRequiredViewAsType(source, R.id.tv_save_startTime, "field 'mTvSaveStartTime'", TextView.class);
    target.mTvSaveTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_save_total_time, "field 'mTvSaveTotalTime'", TextView.class);
    // Kept here only so unbind can detach its listener; the activity gets no field for it, and
    // onClick must tell the three clickable views apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.rl_save_total_time, "method 'onClick'");
    rlSaveTotalTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_back, "method 'onClick'");
    ibtnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SaveVideoActivity target = this.target;
    // Nulling target first makes a second call fail here, before it reaches listener fields that
    // the first call already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSaveName = null;
    target.mTvSaveStartTime = null;
    target.mTvSaveTotalTime = null;

    rlSaveTotalTimeView.setOnClickListener(null);
    rlSaveTotalTimeView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    ibtnBackView.setOnClickListener(null);
    ibtnBackView = null;
  }
}

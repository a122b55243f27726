/*
 * Connects the activity's annotated fields to views found by id and routes clicks on the save text
 * to its onClick through a debouncing listener. unbind clears these references and the listener,
 * and may run only once per binding.
 */
package com.misavo.ui.setting.soundlignt;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misavo.R;

public class WarnVolumeLevelActivity_ViewBinding implements Unbinder {
  private WarnVolumeLevelActivity target;

  private View view7f0902ca;

  public WarnVolumeLevelActivity_ViewBinding(WarnVolumeLevelActivity target) {
    // The one-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public WarnVolumeLevelActivity_ViewBinding(final WarnVolumeLevelActivity target, View source) {
    this.target = target;

    View view;
    target.mSbVolume = Utils.findRequiredViewAsType(source, R.id.sb_volume, "field 'mSbVolume'", SeekBar.class);
    target.mTvAudioSetProgress = Utils.findRequiredViewAsType(source, R.id.tv_audio_set, "field 'mTvAudioSetProgress'", TextView.class);
    // The save text is looked up once and used both as the field and as the click target, and it
    // is kept in view7f0902ca so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.right_text, "field 'mRightText' and method 'onClick'");
    target.mRightText = Utils.castView(view, R.id.right_text, "field 'mRightText'", TextView.class);
    view7f0902ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WarnVolumeLevelActivity target = this.target;
    // A second call throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSbVolume = null;
    target.mTvAudioSetProgress = null;
    target.mRightText = null;

    view7f0902ca.setOnClickListener(null);
    view7f0902ca = null;
  }
}

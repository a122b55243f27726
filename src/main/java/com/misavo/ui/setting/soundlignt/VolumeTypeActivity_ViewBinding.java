/*
 * ButterKnife binding that finds the RecyclerView with id rv_audio_type under the given root,
 * which is the window's decor view by default, and assigns it to mRvAudioType; unbind clears that
 * field again.
 */
package com.misavo.ui.setting.soundlignt;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misavo.R;

public class VolumeTypeActivity_ViewBinding implements Unbinder {
  private VolumeTypeActivity target;

  @UiThread
  public VolumeTypeActivity_ViewBinding(VolumeTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VolumeTypeActivity_ViewBinding(VolumeTypeActivity target, View source) {
    this.target = target;

    target.mRvAudioType = Utils.findRequiredViewAsType(source, R.id.rv_audio_type, "field 'mRvAudioType'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VolumeTypeActivity target = this.target;
    // target is cleared on the first unbind, so any second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvAudioType = null;
  }
}

/*
 * Fills the three view fields of FileDetailActivity from its layout and clears them on unbind.
 * Constructing it with just the activity searches the window's decor view, and a missing or
 * wrongly typed view throws at bind time.
 */
package com.misavo.ui.setting.album;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misavo.R;
import com.misavo.views.ItemViewForSetting;

public class FileDetailActivity_ViewBinding implements Unbinder {
  private FileDetailActivity target;

  public FileDetailActivity_ViewBinding(FileDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FileDetailActivity_ViewBinding(FileDetailActivity target, View source) {
    this.target = target;

    target.mSivSource = Utils.findRequiredViewAsType(source, R.id.siv_source, "field 'mSivSource'", ItemViewForSetting.class);
    target.mSivTime = Utils.findRequiredViewAsType(source, R.id.siv_time, "field 'mSivTime'", ItemViewForSetting.class);
    target.mFilePath = Utils.findRequiredViewAsType(source, R.id.tv_file_path, "field 'mFilePath'", TextView.class);
  }

  @Override
  public void unbind() {
    FileDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields are cleared makes any second unbind throw, so each binding
    // is cleared once.
    this.target = null;

    target.mSivSource = null;
    target.mSivTime = null;
    target.mFilePath = null;
  }
}

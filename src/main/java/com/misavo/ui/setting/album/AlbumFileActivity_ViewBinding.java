/*
 * Binds the views of an AlbumFileActivity layout to the activity's fields and sends clicks on five
 * of them to the activity's single onClick method. The constructor looks up each view by id under
 * the given root and throws if a view is missing or of the wrong type. It keeps the five clickable
 * views in its own fields so that unbind can detach their listeners later. unbind clears every
 * field it set and may run only once, since a second call throws.
 */
package com.misavo.ui.setting.album;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misavo.R;

public class AlbumFileActivity_ViewBinding implements Unbinder {
  private AlbumFileActivity target;

  /**
   * Only the five click targets are held here, because their listeners must be removed in unbind;
   * views without listeners are kept only on the activity.
   */
  private View view2131362306;

  private View view2131362304;

  private View view2131362266;

  private View view2131362284;

  private View view2131362296;

  /**
   * The window's decor view is the search root, so the content view must already be set when this
   * runs, or every required lookup fails.
   */
  public AlbumFileActivity_ViewBinding(AlbumFileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AlbumFileActivity_ViewBinding(final AlbumFileActivity target, View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    // findRequiredView throws if the id is absent, and the message string names the field and
    // method for that error; castView then checks the type separately.
    view = Utils.findRequiredView(source, R.id.right_text, "field 'mRightText' and method 'onClick'");
    target.mRightText = Utils.castView(view, R.id.right_text, "field 'mRightText'", TextView.class);
    view2131362266 = view;
    // ButterKnife's debouncing listener ignores repeated clicks until its re-enable post runs on
    // the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same onClick, so the activity has to tell them apart by the
        // view it receives, for example by its id.
        target.onClick(p0);
      }
    });
    target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'mIvPlay' and method 'onClick'");
    target.mIvPlay = Utils.castView(view, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
    view2131362304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'mTvCurrentTime'", TextView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'mSeekBar'", SeekBar.class);
    target.mTvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'mTvTotalTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_fullscreen, "field 'mIvFullscreen' and method 'onClick'");
    target.mIvFullscreen = Utils.castView(view, R.id.iv_fullscreen, "field 'mIvFullscreen'", ImageButton.class);
    view2131362296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", VideoView.class);
    target.mRlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'mRlVideo'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_download, "field 'mIvDownload' and method 'onClick'");
    target.mIvDownload = Utils.castView(view, R.id.iv_download, "field 'mIvDownload'", ImageView.class);
    view2131362284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'onClick'");
    target.mIvDelete = Utils.castView(view, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
    view2131362306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlButton = Utils.findRequiredViewAsType(source, R.id.ll_button, "field 'mLlButton'", LinearLayout.class);
    // mLlBottom is bound as a plain View, so unlike the other fields it gets no type check.
    target.mLlBottom = Utils.findRequiredView(source, R.id.ll_bottom, "field 'mLlBottom'");
  }

  @Override
  public void unbind() {
    // Copying target to a local lets this.target be nulled first, so a null value here means
    // unbind has already run.
    AlbumFileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mRightText = null;
    target.mIvPhoto = null;
    target.mIvPlay = null;
    target.mTvCurrentTime = null;
    target.mSeekBar = null;
    target.mTvTotalTime = null;
    target.mIvFullscreen = null;
    target.mVideoView = null;
    target.mRlVideo = null;
    target.mIvDownload = null;
    target.mIvDelete = null;
    target.mLlButton = null;
    target.mLlBottom = null;

    // Removing the listeners drops their references to the activity, so a view that outlives the
    // activity does not keep it reachable.
    view2131362266.setOnClickListener(null);
    view2131362266 = null;
    view2131362304.setOnClickListener(null);
    view2131362304 = null;
    view2131362296.setOnClickListener(null);
    view2131362296 = null;
    view2131362284.setOnClickListener(null);
    view2131362284 = null;
    view2131362306.setOnClickListener(null);
    view2131362306 = null;
  }
}

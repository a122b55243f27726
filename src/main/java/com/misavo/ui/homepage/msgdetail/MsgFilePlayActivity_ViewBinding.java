/*
 * Wires the views of a MsgFilePlayActivity's playback screen into the activity's fields and sends
 * clicks from five views to its single onClick method. Construction looks up each view by id in a
 * source view and casts it where the field has a narrower type. Any missing id or wrong view type
 * throws at once. The binding keeps its own references to the clickable views. unbind may run
 * once: it nulls the activity's fields, then detaches and forgets those listeners.
 */
package com.misavo.ui.homepage.msgdetail;

import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misavo.R;

public class MsgFilePlayActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private MsgFilePlayActivity target;

  /**
   * Held only so unbind can remove this view's click listener; the other View fields below serve
   * the same purpose.
   */
  private View flPlayContainerView;

  private View ivPlayView;

  private View ivFullscreenView;

  private View ivPlayTakePhotoView;

  private View ivPlayCutView;

  /**
   * For an activity, the window's decor view covers the whole content layout, so every id below is
   * searched in the full window tree.
   */
  public MsgFilePlayActivity_ViewBinding(MsgFilePlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MsgFilePlayActivity_ViewBinding(final MsgFilePlayActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description only feeds the exception message raised when the id is missing or the
    // view is not a Toolbar.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // One lookup serves both the field and the click binding, so the view is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.fl_play_container, "field 'mFlPlayContainer' and method 'onClick'");
    target.mFlPlayContainer = Utils.castView(view, R.id.fl_play_container, "field 'mFlPlayContainer'", FrameLayout.class);
    flPlayContainerView = view;
    // The listener captures target, which is why unbind must clear it; the clicked view is passed
    // on so one onClick can tell the buttons apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTextureView = Utils.findRequiredViewAsType(source, R.id.textureView, "field 'mTextureView'", TextureView.class);
    target.mIvPrepare = Utils.findRequiredViewAsType(source, R.id.iv_prepare, "field 'mIvPrepare'", ImageView.class);
    // Bound as a plain View, so no cast check applies to this id.
    target.mLlCtrBottom = Utils.findRequiredView(source, R.id.ll_ctr_bottom, "field 'mLlCtrBottom'");
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'mIvPlay' and method 'onClick'");
    target.mIvPlay = Utils.castView(view, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
    ivPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'mTvCurrentTime'", TextView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'mSeekBar'", SeekBar.class);
    target.mTvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'mTvTotalTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_fullscreen, "field 'mIvFullscreen' and method 'onClick'");
    target.mIvFullscreen = Utils.castView(view, R.id.iv_fullscreen, "field 'mIvFullscreen'", ImageButton.class);
    ivFullscreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.mLlBottom = Utils.findRequiredView(source, R.id.ll_bottom, "field 'mLlBottom'");
    // Only a click handler is bound here, so the activity gets no field and the view is referenced
    // only by this binding.
    view = Utils.findRequiredView(source, R.id.iv_play_take_photo, "method 'onClick'");
    ivPlayTakePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play_cut, "method 'onClick'");
    ivPlayCutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MsgFilePlayActivity target = this.target;
    // Guards against a second call, which would otherwise fail on the view fields already nulled
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mFlPlayContainer = null;
    target.mTextureView = null;
    target.mIvPrepare = null;
    target.mLlCtrBottom = null;
    target.mIvPlay = null;
    target.mTvCurrentTime = null;
    target.mSeekBar = null;
    target.mTvTotalTime = null;
    target.mIvFullscreen = null;
    target.mTvCenter = null;
    target.mLlBottom = null;

    // Removing the listeners drops each view's path back to the activity through the target
    // captured in the listener.
    flPlayContainerView.setOnClickListener(null);
    flPlayContainerView = null;
    ivPlayView.setOnClickListener(null);
    ivPlayView = null;
    ivFullscreenView.setOnClickListener(null);
    ivFullscreenView = null;
    ivPlayTakePhotoView.setOnClickListener(null);
    ivPlayTakePhotoView = null;
    ivPlayCutView.setOnClickListener(null);
    ivPlayCutView = null;
  }
}

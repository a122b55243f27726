/*
 * Binds the views of a MsgFilePlayTfFragment's playback screen into the fragment's fields and
 * routes clicks from five views to its onClick method. It binds the same views as the activity
 * binding, minus the toolbar and the decor-view constructor, so the caller supplies the root view
 * to search. Lookups throw on a missing id or a failed cast, so construction stops at the first
 * failure, possibly after some fields are set. unbind may be called once; it nulls the fragment's
 * fields and then detaches and drops the listeners held here.
 */
package com.misavo.ui.homepage.msgdetail;

import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misavo.R;

public class MsgFilePlayTfFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as cleared.
   */
  private MsgFilePlayTfFragment target;

  private View flPlayContainerView;

  private View ivPlayView;

  private View ivFullscreenView;

  private View ivPlayTakePhotoView;

  /**
   * Stored only so unbind can remove this view's click listener.
   */
  private View ivPlayCutView;

  /**
   * source must be the root that contains every id below, since a view outside it cannot be found.
   */
  public MsgFilePlayTfFragment_ViewBinding(final MsgFilePlayTfFragment target, View source) {
    this.target = target;

    View view;
    // The description text only appears in the exception thrown when the id is absent or the view
    // is not a FrameLayout.
    view = Utils.findRequiredView(source, R.id.fl_play_container, "field 'mFlPlayContainer' and method 'onClick'");
    target.mFlPlayContainer = Utils.castView(view, R.id.fl_play_container, "field 'mFlPlayContainer'", FrameLayout.class);
    flPlayContainerView = view;
    // The clicked view is passed through, so the fragment's single onClick decides what each
    // button does.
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
    // Only a click handler is bound, so the fragment never gets a field for this view.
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
    MsgFilePlayTfFragment target = this.target;
    // A second unbind throws here; without this check it would fail on the listener fields nulled
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Detaching each listener removes the captured reference from the view back to the fragment.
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

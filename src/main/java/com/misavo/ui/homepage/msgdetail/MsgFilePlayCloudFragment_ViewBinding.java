/*
 * Binds the views of a MsgFilePlayCloudFragment's playback screen into the fragment's fields and
 * sends clicks from six views, the sell button among them, to its onClick method. Unlike the
 * activity binding there is no decor-view constructor, so the caller must pass the root view that
 * holds the layout. Each lookup throws if an id is missing or a cast fails, so the layout must
 * contain every id used here. unbind may run once: it nulls the fragment's fields, then detaches
 * and drops the listeners stored in this binding.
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

public class MsgFilePlayCloudFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null here means the bindings are already gone.
   */
  private MsgFilePlayCloudFragment target;

  private View flPlayContainerView;

  private View ivPlayView;

  private View ivFullscreenView;

  /**
   * Kept only so unbind can detach the sell button's listener.
   */
  private View tvSellBtnView;

  private View ivPlayTakePhotoView;

  private View ivPlayCutView;

  /**
   * source must contain every id below; a failed lookup throws rather than leaving a field null,
   * though fields bound before it stay set.
   */
  public MsgFilePlayCloudFragment_ViewBinding(final MsgFilePlayCloudFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fl_play_container, "field 'mFlPlayContainer' and method 'onClick'");
    target.mFlPlayContainer = Utils.castView(view, R.id.fl_play_container, "field 'mFlPlayContainer'", FrameLayout.class);
    flPlayContainerView = view;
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
    // Also a plain View, so any view type under rl_no_sell is accepted.
    target.mRlNoSell = Utils.findRequiredView(source, R.id.rl_no_sell, "field 'mRlNoSell'");
    // mTvSell is looked up by the id tv, not tv_sell; tv_sell belongs to mTvSellBtn just below.
    target.mTvSell = Utils.findRequiredViewAsType(source, R.id.tv, "field 'mTvSell'", TextView.class);
    // One lookup feeds both the field and the click binding, and the view is then cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_sell, "field 'mTvSellBtn' and method 'onClick'");
    target.mTvSellBtn = Utils.castView(view, R.id.tv_sell, "field 'mTvSellBtn'", TextView.class);
    tvSellBtnView = view;
    // Every listener forwards the clicked view, so the fragment's one onClick must branch on which
    // view it received.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.mLlBottom = Utils.findRequiredView(source, R.id.ll_bottom, "field 'mLlBottom'");
    // No field is bound for this view; the only reference to it is the one kept here for unbind.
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
    MsgFilePlayCloudFragment target = this.target;
    // A repeated unbind throws here instead of failing on the null view fields further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields leaves any later use of them after unbind to fail on null
    // rather than touch detached views.
    target.mFlPlayContainer = null;
    target.mTextureView = null;
    target.mIvPrepare = null;
    target.mLlCtrBottom = null;
    target.mIvPlay = null;
    target.mTvCurrentTime = null;
    target.mSeekBar = null;
    target.mTvTotalTime = null;
    target.mIvFullscreen = null;
    target.mRlNoSell = null;
    target.mTvSell = null;
    target.mTvSellBtn = null;
    target.mTvCenter = null;
    target.mLlBottom = null;

    // Each listener holds the fragment through the captured target, so clearing them stops the
    // views from keeping it reachable.
    flPlayContainerView.setOnClickListener(null);
    flPlayContainerView = null;
    ivPlayView.setOnClickListener(null);
    ivPlayView = null;
    ivFullscreenView.setOnClickListener(null);
    ivFullscreenView = null;
    tvSellBtnView.setOnClickListener(null);
    tvSellBtnView = null;
    ivPlayTakePhotoView.setOnClickListener(null);
    ivPlayTakePhotoView = null;
    ivPlayCutView.setOnClickListener(null);
    ivPlayCutView = null;
  }
}

/*
 * Binds the playback fragment's layout to thirty fields of TFPlaybackFragment and sends clicks on
 * fourteen views to its single onClick method. The constructor reads every id from the given root
 * view in one pass. A view that is both a field and a click target is looked up once, cast for the
 * field, and also remembered in this object. Each listener captures the fragment and forwards the
 * clicked view, so onClick must branch on that view. Unbind reverses the binding once: it nulls
 * the fragment's fields, then removes and forgets the fourteen listeners.
 */
package com.misavo.ui.live;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.player.surface.GLFrameSurface;
import com.misavo.R;
import com.views.timescale.view.TimeScaleRecyclerView;

public class TFPlaybackFragment_ViewBinding implements Unbinder {
  private TFPlaybackFragment target;

  /**
   * Holds each clickable view so unbind can remove its listener; the two zoom views have no field
   * on the fragment, so this object holds their only reference here.
   */
  private View landscapeTitleView;
  private View ibtnPlayView;
  private View ibtnAudioView;
  private View ibtnScreenView;
  private View ivEditView;
  private View ivLeftView;
  private View ivRightView;
  private View tvTimeView;
  private View tvPlayTakePhotoView;
  private View tvPlayCutView;
  private View tvFilterView;
  private View ivSelectCloudView;
  private View ivZoomInView;
  private View ivZoomOutView;

  /**
   * The caller must pass the inflated root, since no constructor takes the fragment alone. Every
   * id below must exist under that root: each required lookup throws IllegalStateException naming
   * the field or method given in its third argument when the id is absent, and the typed lookups
   * also throw when the view has another class.
   */
  public TFPlaybackFragment_ViewBinding(final TFPlaybackFragment target, View source) {
    this.target = target;

    View view;
    // Stored as a plain View with no cast, so any element type is accepted for this id; the same
    // holds for the other fields bound with findRequiredView alone.
    target.mLl = Utils.findRequiredView(source, R.id.ll, "field 'mLl'");
    target.mFlPlayContainer = Utils.findRequiredViewAsType(source, R.id.fl_play_container, "field 'mFlPlayContainer'", FrameLayout.class);
    target.mRlDayTime = Utils.findRequiredViewAsType(source, R.id.rl_day_time, "field 'mRlDayTime'", RelativeLayout.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    // One lookup serves both the field and the listener; the description names both, so a missing
    // id reports every binding it breaks.
    view = Utils.findRequiredView(source, R.id.tv_landscape_title, "field 'mTvLandscapeTitle' and method 'onClick'");
    target.mTvLandscapeTitle = Utils.castView(view, R.id.tv_landscape_title, "field 'mTvLandscapeTitle'", TextView.class);
    landscapeTitleView = view;
    // ButterKnife's debouncing listener drops a further click on any bound view that arrives
    // before its re-enable step runs on the main thread, so a fast double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPbLoad = Utils.findRequiredViewAsType(source, R.id.pb_load, "field 'mPbLoad'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.ibtn_play, "field 'mIbtnPlay' and method 'onClick'");
    target.mIbtnPlay = Utils.castView(view, R.id.ibtn_play, "field 'mIbtnPlay'", ImageButton.class);
    ibtnPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_audio, "field 'mIbtnAudio' and method 'onClick'");
    target.mIbtnAudio = Utils.castView(view, R.id.ibtn_audio, "field 'mIbtnAudio'", ImageButton.class);
    ibtnAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_screen, "field 'mIbtnScreen' and method 'onClick'");
    target.mIbtnScreen = Utils.castView(view, R.id.ibtn_screen, "field 'mIbtnScreen'", ImageButton.class);
    ibtnScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'mTvMsg'", TextView.class);
    target.mRlNotSupportTF = Utils.findRequiredView(source, R.id.rl_not_support_tf, "field 'mRlNotSupportTF'");
    // The cast requires the element at this id to be a TimeScaleRecyclerView or a subclass; a
    // plain RecyclerView here would make binding throw.
    target.mTimeScaleRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerTimeScaleView, "field 'mTimeScaleRecyclerView'", TimeScaleRecyclerView.class);
    target.mLrDataList = Utils.findRequiredViewAsType(source, R.id.lr_data_list, "field 'mLrDataList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'mIvEdit' and method 'onClick'");
    target.mIvEdit = Utils.castView(view, R.id.iv_edit, "field 'mIvEdit'", ImageView.class);
    ivEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'onClick'");
    target.mIvLeft = Utils.castView(view, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'mIvRight' and method 'onClick'");
    target.mIvRight = Utils.castView(view, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'mTvTime' and method 'onClick'");
    target.mTvTime = Utils.castView(view, R.id.tv_time, "field 'mTvTime'", TextView.class);
    tvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mFlEmptyFile = Utils.findRequiredView(source, R.id.fl_empty_file, "field 'mFlEmptyFile'");
    target.mFlNoSd = Utils.findRequiredView(source, R.id.fl_no_sd, "field 'mFlNoSd'");
    target.mTvNoSd = Utils.findRequiredViewAsType(source, R.id.tv_no_sd, "field 'mTvNoSd'", TextView.class);
    target.mFlDevOffline = Utils.findRequiredView(source, R.id.fl_dev_offline, "field 'mFlDevOffline'");
    view = Utils.findRequiredView(source, R.id.tv_play_take_photo, "field 'mTvPlayTakePhoto' and method 'onClick'");
    target.mTvPlayTakePhoto = Utils.castView(view, R.id.tv_play_take_photo, "field 'mTvPlayTakePhoto'", TextView.class);
    tvPlayTakePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_play_cut, "field 'mTvPlayCut' and method 'onClick'");
    target.mTvPlayCut = Utils.castView(view, R.id.tv_play_cut, "field 'mTvPlayCut'", TextView.class);
    tvPlayCutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The element at gl_surface must be a GLFrameSurface or a subclass, or the cast throws during
    // binding.
    target.mGlSurface = Utils.findRequiredViewAsType(source, R.id.gl_surface, "field 'mGlSurface'", GLFrameSurface.class);
    target.mRlPlayTopCtrl = Utils.findRequiredViewAsType(source, R.id.rl_play_top_ctrl, "field 'mRlPlayTopCtrl'", RelativeLayout.class);
    target.mRlPlayBottomCtrl = Utils.findRequiredViewAsType(source, R.id.rl_play_bottom_ctrl, "field 'mRlPlayBottomCtrl'", RelativeLayout.class);
    // Typed as TextView, so the element at tv_indicate_time must be a TextView or a subclass.
    target.mIvIndicateTime = Utils.findRequiredViewAsType(source, R.id.tv_indicate_time, "field 'mIvIndicateTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_filter, "field 'mTvFilter' and method 'onClick'");
    target.mTvFilter = Utils.castView(view, R.id.tv_filter, "field 'mTvFilter'", TextView.class);
    tvFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Unlike the other clickable fields, this one is stored uncast as a plain View, so any element
    // type works for this id.
    view = Utils.findRequiredView(source, R.id.iv_select_cloud, "field 'mIvSelectCloud' and method 'onClick'");
    target.mIvSelectCloud = view;
    ivSelectCloudView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a field only, with no listener, so it needs no listener field and unbind only nulls
    // it.
    target.mIvSelectTF = Utils.findRequiredView(source, R.id.iv_select_tf, "field 'mIvSelectTF'");
    // The zoom views are click targets only; the fragment never receives a reference to them.
    view = Utils.findRequiredView(source, R.id.iv_zoom_in, "method 'onClick'");
    ivZoomInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zoom_out, "method 'onClick'");
    ivZoomOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TFPlaybackFragment target = this.target;
    // Nulling target before clearing makes a repeated call throw here, instead of failing with a
    // NullPointerException on listener fields that the first call already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references means views thrown away with the layout are no longer reachable
    // through the fragment.
    target.mLl = null;
    target.mFlPlayContainer = null;
    target.mRlDayTime = null;
    target.mLlContent = null;
    target.mTvLandscapeTitle = null;
    target.mPbLoad = null;
    target.mIbtnPlay = null;
    target.mIbtnAudio = null;
    target.mIbtnScreen = null;
    target.mTvMsg = null;
    target.mRlNotSupportTF = null;
    target.mTimeScaleRecyclerView = null;
    target.mLrDataList = null;
    target.mIvEdit = null;
    target.mIvLeft = null;
    target.mIvRight = null;
    target.mTvTime = null;
    target.mFlEmptyFile = null;
    target.mFlNoSd = null;
    target.mTvNoSd = null;
    target.mFlDevOffline = null;
    target.mTvPlayTakePhoto = null;
    target.mTvPlayCut = null;
    target.mGlSurface = null;
    target.mRlPlayTopCtrl = null;
    target.mRlPlayBottomCtrl = null;
    target.mIvIndicateTime = null;
    target.mTvFilter = null;
    target.mIvSelectCloud = null;
    target.mIvSelectTF = null;

    // Each listener is an anonymous class holding the fragment through target, so removing it
    // keeps a view that outlives this binding from keeping the fragment reachable.
    landscapeTitleView.setOnClickListener(null);
    landscapeTitleView = null;
    ibtnPlayView.setOnClickListener(null);
    ibtnPlayView = null;
    ibtnAudioView.setOnClickListener(null);
    ibtnAudioView = null;
    ibtnScreenView.setOnClickListener(null);
    ibtnScreenView = null;
    ivEditView.setOnClickListener(null);
    ivEditView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    tvPlayTakePhotoView.setOnClickListener(null);
    tvPlayTakePhotoView = null;
    tvPlayCutView.setOnClickListener(null);
    tvPlayCutView = null;
    tvFilterView.setOnClickListener(null);
    tvFilterView = null;
    ivSelectCloudView.setOnClickListener(null);
    ivSelectCloudView = null;
    ivZoomInView.setOnClickListener(null);
    ivZoomInView = null;
    ivZoomOutView.setOnClickListener(null);
    ivZoomOutView = null;
  }
}

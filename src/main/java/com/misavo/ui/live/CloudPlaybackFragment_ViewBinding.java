/*
 * Looks up the child views of an inflated cloud-playback layout, stores them in fields of a
 * CloudPlaybackFragment, and routes clicks on 17 of them to that fragment's single onClick method.
 * The constructor does all lookups and wiring at once, and unbind undoes them later. Between the
 * two calls, the fragment's view fields and this object's private View fields refer to the same
 * views. After unbind, the fragment's fields are null and those views no longer call back into it.
 * unbind may run only once, and only after the constructor has finished.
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

public class CloudPlaybackFragment_ViewBinding implements Unbinder {
  /**
   * Acts as the "still bound" flag: it is non-null from construction until the first unbind, and
   * unbind uses null here to reject a second call.
   */
  private CloudPlaybackFragment target;

  /**
   * This field and the other private View fields exist only so unbind can remove the click
   * listeners again. Each holds the same view that the listener below was attached to, including
   * the zoom, download and delete views that have no field on the fragment.
   */
  private View tvLandscapeTitleView;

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

  private View tvSellView;

  private View ivSelectTfView;

  private View ivZoomInView;

  private View ivZoomOutView;

  private View tvPlayDownloadView;

  private View tvPlayDeleteView;

  /**
   * source must already contain every id looked up here. Each lookup is done in turn, so a missing
   * id or wrong view class stops binding at that point with an IllegalStateException from
   * ButterKnife's Utils. The quoted description names the field or method involved in the error
   * message. Fields assigned before the failure stay set.
   */
  public CloudPlaybackFragment_ViewBinding(final CloudPlaybackFragment target, View source) {
    this.target = target;

    // findRequiredView applies no cast, so mLl and the other plain lookups accept any View
    // subclass found under the id.
    target.mLl = Utils.findRequiredView(source, R.id.ll, "field 'mLl'");
    target.mFlPlayContainer = Utils.findRequiredViewAsType(source, R.id.fl_play_container, "field 'mFlPlayContainer'", FrameLayout.class);
    target.mRlDayTime = Utils.findRequiredViewAsType(source, R.id.rl_day_time, "field 'mRlDayTime'", RelativeLayout.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    // One local is reused for every view that needs both a field and a listener, because the same
    // instance must be cast, remembered for unbind, and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_landscape_title, "field 'mTvLandscapeTitle' and method 'onClick'");
    // castView checks the found view against the expected class and fails at bind time instead of
    // with a ClassCastException at first use.
    target.mTvLandscapeTitle = Utils.castView(view, R.id.tv_landscape_title, "field 'mTvLandscapeTitle'", TextView.class);
    tvLandscapeTitleView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click has
    // been handled, which stops quick double taps from triggering an action twice. The anonymous
    // class captures target, so each view keeps the fragment reachable until unbind clears the
    // listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor calls the same method and passes the clicked view.
        // The fragment must therefore tell the actions apart from the view itself, typically by
        // its id.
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
    // mFlEmptyFile gets a field but no listener, so it cannot be tracked here and is not touched
    // by the listener cleanup in unbind.
    target.mFlEmptyFile = Utils.findRequiredView(source, R.id.fl_empty_file, "field 'mFlEmptyFile'");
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
    target.mGlSurface = Utils.findRequiredViewAsType(source, R.id.gl_surface, "field 'mGlSurface'", GLFrameSurface.class);
    target.mRlPlayTopCtrl = Utils.findRequiredViewAsType(source, R.id.rl_play_top_ctrl, "field 'mRlPlayTopCtrl'", RelativeLayout.class);
    target.mRlPlayBottomCtrl = Utils.findRequiredViewAsType(source, R.id.rl_play_bottom_ctrl, "field 'mRlPlayBottomCtrl'", RelativeLayout.class);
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
    target.mRlNoCloud = Utils.findRequiredView(source, R.id.rl_no_cloud, "field 'mRlNoCloud'");
    target.mTvNoCloud = Utils.findRequiredViewAsType(source, R.id.tv_no_cloud, "field 'mTvNoCloud'", TextView.class);
    target.mTvNoCloudNotice = Utils.findRequiredViewAsType(source, R.id.tv_no_cloud_notice, "field 'mTvNoCloudNotice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sell, "field 'mTvSell' and method 'onClick'");
    target.mTvSell = Utils.castView(view, R.id.tv_sell, "field 'mTvSell'", TextView.class);
    tvSellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_select_cloud is only looked up and gets no click handling here, unlike iv_select_tf just
    // below.
    target.mIvSelectCloud = Utils.findRequiredView(source, R.id.iv_select_cloud, "field 'mIvSelectCloud'");
    view = Utils.findRequiredView(source, R.id.iv_select_tf, "field 'mIvSelectTF' and method 'onClick'");
    // The raw view is stored without castView, so this fragment field is expected to be a plain
    // View.
    target.mIvSelectTF = view;
    ivSelectTfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The message mentions only the method because no fragment field receives this view. The
    // private field below is the only reference kept, and it is used solely to detach the
    // listener.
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
    // The download and delete buttons follow the same pattern as the zoom buttons: they have a
    // listener and a private reference, but no fragment field.
    view = Utils.findRequiredView(source, R.id.tv_play_download, "method 'onClick'");
    tvPlayDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_play_delete, "method 'onClick'");
    tvPlayDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the field to a local and nulls it before any cleanup. This means a second unbind
    // fails at the check below rather than clearing fields twice.
    CloudPlaybackFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the 30 fragment fields drops the fragment's references to views of a layout that is
    // going away. Code in the fragment that runs after unbind must expect these to be null.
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
    target.mTimeScaleRecyclerView = null;
    target.mLrDataList = null;
    target.mIvEdit = null;
    target.mIvLeft = null;
    target.mIvRight = null;
    target.mTvTime = null;
    target.mFlEmptyFile = null;
    target.mTvPlayTakePhoto = null;
    target.mTvPlayCut = null;
    target.mGlSurface = null;
    target.mRlPlayTopCtrl = null;
    target.mRlPlayBottomCtrl = null;
    target.mIvIndicateTime = null;
    target.mTvFilter = null;
    target.mRlNoCloud = null;
    target.mTvNoCloud = null;
    target.mTvNoCloudNotice = null;
    target.mTvSell = null;
    target.mIvSelectCloud = null;
    target.mIvSelectTF = null;

    // Each listener is removed before its reference is dropped. A view that outlives the fragment
    // would otherwise keep the captured fragment alive and could still call onClick on it.
    tvLandscapeTitleView.setOnClickListener(null);
    tvLandscapeTitleView = null;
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
    tvSellView.setOnClickListener(null);
    tvSellView = null;
    ivSelectTfView.setOnClickListener(null);
    ivSelectTfView = null;
    ivZoomInView.setOnClickListener(null);
    ivZoomInView = null;
    ivZoomOutView.setOnClickListener(null);
    ivZoomOutView = null;
    // The download and delete views are cleaned up here like the others, even though no fragment
    // field ever pointed at them.
    tvPlayDownloadView.setOnClickListener(null);
    tvPlayDownloadView = null;
    tvPlayDeleteView.setOnClickListener(null);
    tvPlayDeleteView = null;
  }
}

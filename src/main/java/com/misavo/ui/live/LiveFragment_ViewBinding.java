/*
 * Connects a LiveFragment to the views inside a given root view and later disconnects them. The
 * constructor looks up each required view by id, casts the typed ones, and stores each in the
 * matching fragment field. For clickable views it also keeps the view in a private field and
 * attaches a debouncing listener that forwards the click to the fragment's onClick. unbind
 * reverses this: it nulls every fragment field, then removes each listener and drops the kept
 * views. The calls must come in order: construct once, then unbind once, because a second unbind
 * throws.
 */
package com.misavo.ui.live;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.player.surface.GLFrameSurface;
import com.misavo.R;
import com.misavo.views.WheelView;
import com.suke.widget.SwitchButton;

/**
 * Implements ButterKnife's Unbinder, so the owner can release all of these bindings with one
 * unbind call.
 */
public class LiveFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private LiveFragment target;

  /**
   * Holds the clickable view found for mTvLandscapeTitle, kept only so unbind can remove its
   * listener. Each view field below plays the same role for one other clickable view, fourteen in
   * all.
   */
  private View view2131297197;

  private View view2131296590;

  private View view2131296598;

  private View view2131297243;

  private View view2131296563;

  private View view2131296564;

  private View view2131296562;

  private View view2131296557;

  private View view2131296558;

  private View view2131297196;

  private View view2131296542;

  private View view2131296550;

  private View view2131297205;

  private View view2131296592;

  /**
   * Runs against source, the fragment's root view. The layout must contain every id used here,
   * because a failed lookup in Utils.findRequiredView raises an exception whose message includes
   * the quoted description.
   */
  public LiveFragment_ViewBinding(final LiveFragment target, View source) {
    this.target = target;

    // Reused for each clickable view. The view is fetched untyped first so the same instance can
    // be cast into the fragment field, stored for unbind and given a listener.
    View view;
    // Bound as a plain View because the fragment field needs no narrower type; typed fields use
    // findRequiredViewAsType instead.
    target.mFlLoad = Utils.findRequiredView(source, R.id.fl_load, "field 'mFlLoad'");
    target.mPbLoad = Utils.findRequiredViewAsType(source, R.id.pb_load, "field 'mPbLoad'", ProgressBar.class);
    target.mTvLoad = Utils.findRequiredViewAsType(source, R.id.tv_load, "field 'mTvLoad'", TextView.class);
    target.mTvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'mTvMsg'", TextView.class);
    target.mIvPrepare = Utils.findRequiredViewAsType(source, R.id.iv_prepare, "field 'mIvPrepare'", ImageView.class);
    // The description names both the field and the onClick method, so a missing view reports both
    // of its uses.
    view = Utils.findRequiredView(source, R.id.tv_landscape_title, "field 'mTvLandscapeTitle' and method 'onClick'");
    target.mTvLandscapeTitle = Utils.castView(view, R.id.tv_landscape_title, "field 'mTvLandscapeTitle'", TextView.class);
    view2131297197 = view;
    // Every listener here forwards to the same target.onClick and passes the clicked view.
    // DebouncingOnClickListener filters out rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The play container, the GL surface and both wheel views are looked up with their concrete
    // types, so a layout element of another type fails here rather than later in the fragment.
    target.mFlPlayContainer = Utils.findRequiredViewAsType(source, R.id.fl_play_container, "field 'mFlPlayContainer'", FrameLayout.class);
    target.mGlSurfaceView = Utils.findRequiredViewAsType(source, R.id.gl_surface, "field 'mGlSurfaceView'", GLFrameSurface.class);
    target.mWheelView = Utils.findRequiredViewAsType(source, R.id.wlv_ptz, "field 'mWheelView'", WheelView.class);
    target.mWheelViewLandscape = Utils.findRequiredViewAsType(source, R.id.wlv_ptz_landscape, "field 'mWheelViewLandscape'", WheelView.class);
    target.mFlPlayBottomCtrl = Utils.findRequiredView(source, R.id.fl_play_bottom_ctrl, "field 'mFlPlayBottomCtrl'");
    view = Utils.findRequiredView(source, R.id.ibtn_audio, "field 'mIbtnAudio' and method 'onClick'");
    target.mIbtnAudio = Utils.castView(view, R.id.ibtn_audio, "field 'mIbtnAudio'", ImageButton.class);
    view2131296590 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_screen, "field 'mIbtnScreen' and method 'onClick'");
    target.mIbtnScreen = Utils.castView(view, R.id.ibtn_screen, "field 'mIbtnScreen'", ImageButton.class);
    view2131296598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mFlPlayTopCtrl = Utils.findRequiredView(source, R.id.fl_play_top_ctrl, "field 'mFlPlayTopCtrl'");
    target.mLlDevSwitch = Utils.findRequiredView(source, R.id.ll_dev_switch, "field 'mLlDevSwitch'");
    target.mLsb = Utils.findRequiredViewAsType(source, R.id.lsb, "field 'mLsb'", SwitchButton.class);
    target.mTvSignal = Utils.findRequiredViewAsType(source, R.id.tv_signal, "field 'mTvSignal'", TextView.class);
    target.mFlServiceNavigation = Utils.findRequiredView(source, R.id.fl_service_navigation, "field 'mFlServiceNavigation'");
    target.mLlPtz = Utils.findRequiredViewAsType(source, R.id.ll_ptz, "field 'mLlPtz'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_preset, "field 'mTvPreset' and method 'onClick'");
    target.mTvPreset = Utils.castView(view, R.id.tv_preset, "field 'mTvPreset'", TextView.class);
    view2131297243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mLlBottom = Utils.findRequiredView(source, R.id.ll_bottom, "field 'mLlBottom'");
    target.mFlContainerTakePhoto = Utils.findRequiredView(source, R.id.fl_container_take_photo, "field 'mFlContainerTakePhoto'");
    view = Utils.findRequiredView(source, R.id.fl_take_photo, "field 'mFlTakePhoto' and method 'onClick'");
    // Stored without a cast because the field takes a plain View; only the TextView and
    // ImageButton fields go through Utils.castView.
    target.mFlTakePhoto = view;
    view2131296563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mFlContainerVideoRecord = Utils.findRequiredView(source, R.id.fl_container_video_record, "field 'mFlContainerVideoRecord'");
    view = Utils.findRequiredView(source, R.id.fl_video_record, "field 'mFlVideoRecord' and method 'onClick'");
    target.mFlVideoRecord = view;
    view2131296564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mFlContainerSpeak = Utils.findRequiredView(source, R.id.fl_container_speak, "field 'mFlContainerSpeak'");
    view = Utils.findRequiredView(source, R.id.fl_speak, "field 'mFlSpeak' and method 'onClick'");
    target.mFlSpeak = view;
    view2131296562 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mFlContainerPreset = Utils.findRequiredView(source, R.id.fl_container_preset, "field 'mFlContainerPreset'");
    view = Utils.findRequiredView(source, R.id.fl_preset, "field 'mFlPreset' and method 'onClick'");
    target.mFlPreset = view;
    view2131296557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mFlContainerQuality = Utils.findRequiredView(source, R.id.fl_container_quality, "field 'mFlContainerQuality'");
    view = Utils.findRequiredView(source, R.id.fl_quality, "field 'mFlQuality' and method 'onClick'");
    target.mFlQuality = view;
    view2131296558 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // mTvQuality is display-only and gets no listener, unlike mTvLandscapeQuality just below,
    // which is clickable.
    target.mTvQuality = Utils.findRequiredViewAsType(source, R.id.tv_quality, "field 'mTvQuality'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_landscape_quality, "field 'mTvLandscapeQuality' and method 'onClick'");
    target.mTvLandscapeQuality = Utils.castView(view, R.id.tv_landscape_quality, "field 'mTvLandscapeQuality'", TextView.class);
    view2131297196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'mTvRecordTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_cloud, "field 'mFlCloud' and method 'onClick'");
    target.mFlCloud = view;
    view2131296542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_flow, "field 'mFlFlow' and method 'onClick'");
    target.mFlFlow = view;
    view2131296550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_look_all, "field 'mTvLookAll' and method 'onClick'");
    target.mTvLookAll = Utils.castView(view, R.id.tv_look_all, "field 'mTvLookAll'", TextView.class);
    view2131297205 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_click_drive, "field 'mIbtnClickDrive' and method 'onClick'");
    target.mIbtnClickDrive = Utils.castView(view, R.id.ibtn_click_drive, "field 'mIbtnClickDrive'", ImageButton.class);
    view2131296592 = view;
    // This is the last clickable binding; each of the fourteen is matched by a view field and by a
    // listener removal in unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Copies target to a local and clears the field first, so a second call sees null and throws
   * IllegalStateException instead of running again.
   */
  @Override
  public void unbind() {
    LiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field the constructor set, so the fragment no longer holds views after
    // unbinding.
    target.mFlLoad = null;
    target.mPbLoad = null;
    target.mTvLoad = null;
    target.mTvMsg = null;
    target.mIvPrepare = null;
    target.mTvLandscapeTitle = null;
    target.mFlPlayContainer = null;
    target.mGlSurfaceView = null;
    target.mWheelView = null;
    target.mWheelViewLandscape = null;
    target.mFlPlayBottomCtrl = null;
    target.mIbtnAudio = null;
    target.mIbtnScreen = null;
    target.mFlPlayTopCtrl = null;
    target.mLlDevSwitch = null;
    target.mLsb = null;
    target.mTvSignal = null;
    target.mFlServiceNavigation = null;
    target.mLlPtz = null;
    target.mTvPreset = null;
    target.mLlBottom = null;
    target.mFlContainerTakePhoto = null;
    target.mFlTakePhoto = null;
    target.mFlContainerVideoRecord = null;
    target.mFlVideoRecord = null;
    target.mFlContainerSpeak = null;
    target.mFlSpeak = null;
    target.mFlContainerPreset = null;
    target.mFlPreset = null;
    target.mFlContainerQuality = null;
    target.mFlQuality = null;
    target.mTvQuality = null;
    target.mTvLandscapeQuality = null;
    target.mTvRecordTime = null;
    target.mFlCloud = null;
    target.mFlFlow = null;
    target.mTvLookAll = null;
    target.mIbtnClickDrive = null;

    // Listeners are removed through the stored views because the fragment's fields were just
    // nulled. Each anonymous listener captures the fragment, so a listener left attached would
    // keep the fragment reachable from its view.
    view2131297197.setOnClickListener(null);
    view2131297197 = null;
    view2131296590.setOnClickListener(null);
    view2131296590 = null;
    view2131296598.setOnClickListener(null);
    view2131296598 = null;
    view2131297243.setOnClickListener(null);
    view2131297243 = null;
    view2131296563.setOnClickListener(null);
    view2131296563 = null;
    view2131296564.setOnClickListener(null);
    view2131296564 = null;
    view2131296562.setOnClickListener(null);
    view2131296562 = null;
    view2131296557.setOnClickListener(null);
    view2131296557 = null;
    view2131296558.setOnClickListener(null);
    view2131296558 = null;
    view2131297196.setOnClickListener(null);
    view2131297196 = null;
    view2131296542.setOnClickListener(null);
    view2131296542 = null;
    view2131296550.setOnClickListener(null);
    view2131296550 = null;
    view2131297205.setOnClickListener(null);
    view2131297205 = null;
    view2131296592.setOnClickListener(null);
    view2131296592 = null;
  }
}

/*
 * Connects a DevSettingActivity to the views of its inflated layout and sends their taps to the
 * activity's single onClick(View) handler. The constructor looks up each view by resource id in a
 * source view tree and stores it in one of the activity's fields, checking its type first. Views
 * that take taps also get a debouncing listener, and the view is kept in a private field of this
 * binder. unbind() must be called at most once. It nulls the activity's fields, then detaches each
 * listener, so the view tree no longer holds the activity through them.
 */
package com.misavo.ui.setting;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misavo.R;
import com.misavo.views.ItemViewForSetting;

/**
 * Holds the activity while bound, plus one reference to each view that got a click listener. It
 * needs those references because several of them, such as rl_device and ibtn_back, have no
 * matching field on the activity that unbind() could use to reach them.
 */
public class DevSettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind() runs. unbind() uses a null value here to detect a
   * second call.
   */
  private DevSettingActivity target;

  /**
   * Each of these View fields points at a view whose click listener was set in the constructor.
   * They are kept only so unbind() can remove those listeners and then drop the references.
   */
  private View itemMotionView;
  private View itemIntelligentDetectionView;
  private View itemWarnSoundLightView;
  private View itemOneClickDriveView;
  private View itemDevResetView;
  private View itemCloudView;
  private View itemRotateView;
  private View itemNightView;
  private View itemShareView;
  private View itemAlbumView;
  private View itemClockView;
  private View itemVoiceDetectionView;
  private View itemMsg2View;
  private View itemVolumeView;
  private View itemCameraSettingView;
  private View btnResetDevView;
  private View btnDeleteDevView;
  private View rlDeviceView;
  private View ibtnBackView;

  /**
   * Uses the activity's window decor view as the search root, so the layout must already be set on
   * the activity. Otherwise the required-view lookups below find nothing and throw.
   */
  public DevSettingActivity_ViewBinding(DevSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds the activity's fields in a fixed order and throws on the first id that is missing from
   * source or whose view has the wrong class. In that case, the fields and listeners set before
   * the failure stay set and no binder is returned.
   */
  public DevSettingActivity_ViewBinding(final DevSettingActivity target, View source) {
    this.target = target;

    // One local is reused for every click-bound lookup. Each result must be copied into its target
    // field and its private field before the next lookup overwrites it.
    View view;
    // The quoted text only feeds the exception message that is thrown when the id is absent or the
    // view is not a TextView. It has no effect on a successful lookup.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mImgDevType = Utils.findRequiredViewAsType(source, R.id.img_dev_type, "field 'mImgDevType'", ImageView.class);
    target.mTvDevName = Utils.findRequiredViewAsType(source, R.id.tv_dev_name, "field 'mTvDevName'", TextView.class);
    target.mTvDevId = Utils.findRequiredViewAsType(source, R.id.tv_dev_id, "field 'mTvDevId'", TextView.class);
    // These lookups skip the type check, so the target fields get a plain View. Any view class
    // placed at these ids in the layout binds without error.
    target.mViewVersionTag = Utils.findRequiredView(source, R.id.view_version_tag, "field 'mViewVersionTag'");
    target.mCvPart0 = Utils.findRequiredView(source, R.id.cv_part_0, "field 'mCvPart0'");
    target.mCvPart1 = Utils.findRequiredView(source, R.id.cv_part_1, "field 'mCvPart1'");
    target.mCvPart2 = Utils.findRequiredView(source, R.id.cv_part_2, "field 'mCvPart2'");
    target.mCvPart3 = Utils.findRequiredView(source, R.id.cv_part_3, "field 'mCvPart3'");
    target.mCvPart4 = Utils.findRequiredView(source, R.id.cv_part_4, "field 'mCvPart4'");
    target.mLlPart0 = Utils.findRequiredViewAsType(source, R.id.ll_part_0, "field 'mLlPart0'", LinearLayout.class);
    // Click-bound views use two steps: an untyped lookup, then castView with the same id. This
    // lets the untyped View get the listener while the target field still receives the checked
    // ItemViewForSetting type.
    view = Utils.findRequiredView(source, R.id.item_motion, "field 'mItemMotion' and method 'onClick'");
    target.mItemMotion = Utils.castView(view, R.id.item_motion, "field 'mItemMotion'", ItemViewForSetting.class);
    // Saved so unbind() can clear this listener even after the activity's mItemMotion has been set
    // to null.
    itemMotionView = view;
    // DebouncingOnClickListener drops a tap that arrives while an earlier accepted tap's re-enable
    // is still pending on the main thread. Two fast taps, on this view or on any other debounced
    // view, therefore produce one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every click binding in this constructor forwards to this same method. The activity has
        // to tell the sources apart, for example by v.getId() matching R.id.item_motion.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_intelligent_detection, "field 'mItemIntelligentDetection' and method 'onClick'");
    target.mItemIntelligentDetection = Utils.castView(view, R.id.item_intelligent_detection, "field 'mItemIntelligentDetection'", ItemViewForSetting.class);
    itemIntelligentDetectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_warn_sound_light, "field 'mItemWarnSoundLight' and method 'onClick'");
    target.mItemWarnSoundLight = Utils.castView(view, R.id.item_warn_sound_light, "field 'mItemWarnSoundLight'", ItemViewForSetting.class);
    itemWarnSoundLightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_one_click_drive, "field 'mItemOneClickDrive' and method 'onClick'");
    target.mItemOneClickDrive = Utils.castView(view, R.id.item_one_click_drive, "field 'mItemOneClickDrive'", ItemViewForSetting.class);
    itemOneClickDriveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // mItemTemp and mItemCry are only looked up and typed, with no listener. Taps on them are not
    // routed to onClick by this binder, so any handling must be set up by the activity itself.
    target.mItemTemp = Utils.findRequiredViewAsType(source, R.id.item_temp, "field 'mItemTemp'", ItemViewForSetting.class);
    target.mItemCry = Utils.findRequiredViewAsType(source, R.id.item_cry, "field 'mItemCry'", ItemViewForSetting.class);
    view = Utils.findRequiredView(source, R.id.item_dev_reset, "field 'mItemDevReset' and method 'onClick'");
    target.mItemDevReset = Utils.castView(view, R.id.item_dev_reset, "field 'mItemDevReset'", ItemViewForSetting.class);
    itemDevResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These settings items get field bindings only. They take no part in the shared click routing.
    target.mItemCamSwitch = Utils.findRequiredViewAsType(source, R.id.item_cam_switch, "field 'mItemCamSwitch'", ItemViewForSetting.class);
    target.mItemCamMic = Utils.findRequiredViewAsType(source, R.id.item_cam_mic, "field 'mItemCamMic'", ItemViewForSetting.class);
    target.mLlPart2 = Utils.findRequiredViewAsType(source, R.id.ll_part_2, "field 'mLlPart2'", LinearLayout.class);
    target.mLlPart3 = Utils.findRequiredViewAsType(source, R.id.ll_part_3, "field 'mLlPart3'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.item_cloud, "field 'mItemCloud' and method 'onClick'");
    target.mItemCloud = Utils.castView(view, R.id.item_cloud, "field 'mItemCloud'", ItemViewForSetting.class);
    itemCloudView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // mItemIndicator is bound without a listener. In this stretch of the layout, tap routing
    // reaches only item_rotate, not the item_rotate_180 item that follows.
    target.mItemIndicator = Utils.findRequiredViewAsType(source, R.id.item_indicator, "field 'mItemIndicator'", ItemViewForSetting.class);
    view = Utils.findRequiredView(source, R.id.item_rotate, "field 'mItemRotate' and method 'onClick'");
    target.mItemRotate = Utils.castView(view, R.id.item_rotate, "field 'mItemRotate'", ItemViewForSetting.class);
    itemRotateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mItemRotate180 = Utils.findRequiredViewAsType(source, R.id.item_rotate_180, "field 'mItemRotate180'", ItemViewForSetting.class);
    view = Utils.findRequiredView(source, R.id.item_night, "field 'mItemNight' and method 'onClick'");
    target.mItemNight = Utils.castView(view, R.id.item_night, "field 'mItemNight'", ItemViewForSetting.class);
    itemNightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_share, "field 'mItemShare' and method 'onClick'");
    target.mItemShare = Utils.castView(view, R.id.item_share, "field 'mItemShare'", ItemViewForSetting.class);
    itemShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The storage items item_tf and item_tf_record_time are field-only. In this area, only
    // item_album receives the debounced click listener.
    target.mItemTf = Utils.findRequiredViewAsType(source, R.id.item_tf, "field 'mItemTf'", ItemViewForSetting.class);
    target.mItemTfRecordTime = Utils.findRequiredViewAsType(source, R.id.item_tf_record_time, "field 'mItemTfRecordTime'", ItemViewForSetting.class);
    view = Utils.findRequiredView(source, R.id.item_album, "field 'mItemAlbum' and method 'onClick'");
    target.mItemAlbum = Utils.castView(view, R.id.item_album, "field 'mItemAlbum'", ItemViewForSetting.class);
    itemAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLlPart4 = Utils.findRequiredViewAsType(source, R.id.ll_part_4, "field 'mLlPart4'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.item_clock, "field 'mItemClock' and method 'onClick'");
    target.mItemClock = Utils.castView(view, R.id.item_clock, "field 'mItemClock'", ItemViewForSetting.class);
    itemClockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mItemWifi = Utils.findRequiredViewAsType(source, R.id.item_wifi, "field 'mItemWifi'", ItemViewForSetting.class);
    target.mItemInfrared = Utils.findRequiredViewAsType(source, R.id.item_infrared, "field 'mItemInfrared'", ItemViewForSetting.class);
    target.mItemCellulardata = Utils.findRequiredViewAsType(source, R.id.item_cellulardata, "field 'mItemCellulardata'", ItemViewForSetting.class);
    view = Utils.findRequiredView(source, R.id.item_voice_detection, "field 'mItemVoiceDetection' and method 'onClick'");
    target.mItemVoiceDetection = Utils.castView(view, R.id.item_voice_detection, "field 'mItemVoiceDetection'", ItemViewForSetting.class);
    itemVoiceDetectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mItemTalkMode = Utils.findRequiredViewAsType(source, R.id.item_talk_mode, "field 'mItemTalkMode'", ItemViewForSetting.class);
    target.mItemAccess = Utils.findRequiredViewAsType(source, R.id.item_access, "field 'mItemAccess'", ItemViewForSetting.class);
    target.mItemLight = Utils.findRequiredViewAsType(source, R.id.item_light, "field 'mItemLight'", ItemViewForSetting.class);
    target.mItemAddSensor = Utils.findRequiredViewAsType(source, R.id.item_add_sensor, "field 'mItemAddSensor'", ItemViewForSetting.class);
    target.mItemSceneTask = Utils.findRequiredViewAsType(source, R.id.item_scene_task, "field 'mItemSceneTask'", ItemViewForSetting.class);
    target.mItemPlayMusic = Utils.findRequiredViewAsType(source, R.id.item_play_music, "field 'mItemPlayMusic'", ItemViewForSetting.class);
    target.mItemSetsmd = Utils.findRequiredViewAsType(source, R.id.item_setsmd, "field 'mItemSetsmd'", ItemViewForSetting.class);
    target.mItemObjsmd = Utils.findRequiredViewAsType(source, R.id.item_objsmd, "field 'mItemObjsmd'", ItemViewForSetting.class);
    target.mItemAi = Utils.findRequiredViewAsType(source, R.id.item_ai, "field 'mItemAi'", ItemViewForSetting.class);
    // These two fields take their ids from devinfo_* resources rather than item_* ones. The
    // binding still works the same way: required lookup, then a check for ItemViewForSetting.
    target.mDoorStationUpdate = Utils.findRequiredViewAsType(source, R.id.devinfo_door_station_update, "field 'mDoorStationUpdate'", ItemViewForSetting.class);
    target.mDoorbellUpdate = Utils.findRequiredViewAsType(source, R.id.devinfo_door_bell_update, "field 'mDoorbellUpdate'", ItemViewForSetting.class);
    target.mLlPart1 = Utils.findRequiredViewAsType(source, R.id.ll_part_1, "field 'mLlPart1'", LinearLayout.class);
    target.mItemRingNotice = Utils.findRequiredViewAsType(source, R.id.item_ring_notice, "field 'mItemRingNotice'", ItemViewForSetting.class);
    target.mItemBellLedNotice = Utils.findRequiredViewAsType(source, R.id.item_bell_len_notice, "field 'mItemBellLedNotice'", ItemViewForSetting.class);
    target.mItemElc = Utils.findRequiredViewAsType(source, R.id.item_elc, "field 'mItemElc'", ItemViewForSetting.class);
    target.mItemPirSetting = Utils.findRequiredViewAsType(source, R.id.item_pir_setting, "field 'mItemPirSetting'", ItemViewForSetting.class);
    target.mItemMsg = Utils.findRequiredViewAsType(source, R.id.item_msg, "field 'mItemMsg'", ItemViewForSetting.class);
    // The item_msg2 view is click-bound. By contrast, mItemMsg on the previous line only has its
    // field set, so the two message items behave differently on tap.
    view = Utils.findRequiredView(source, R.id.item_msg2, "field 'mItemMsg2' and method 'onClick'");
    target.mItemMsg2 = Utils.castView(view, R.id.item_msg2, "field 'mItemMsg2'", ItemViewForSetting.class);
    itemMsg2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mItemHumanTracking = Utils.findRequiredViewAsType(source, R.id.item_human_tracking, "field 'mItemHumanTracking'", ItemViewForSetting.class);
    view = Utils.findRequiredView(source, R.id.item_volume, "field 'mItemVolume' and method 'onClick'");
    target.mItemVolume = Utils.castView(view, R.id.item_volume, "field 'mItemVolume'", ItemViewForSetting.class);
    itemVolumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mItemTsVolume = Utils.findRequiredViewAsType(source, R.id.item_ts_volume, "field 'mItemTsVolume'", ItemViewForSetting.class);
    target.mItemCjVolume = Utils.findRequiredViewAsType(source, R.id.item_cj_volume, "field 'mItemCjVolume'", ItemViewForSetting.class);
    target.mItemStateLedNotice = Utils.findRequiredViewAsType(source, R.id.item_state_led_notice, "field 'mItemStateLedNotice'", ItemViewForSetting.class);
    target.mItemRemoveAlarm = Utils.findRequiredViewAsType(source, R.id.item_bell_remove_alarm, "field 'mItemRemoveAlarm'", ItemViewForSetting.class);
    target.mItemLowPower = Utils.findRequiredViewAsType(source, R.id.item_low_power, "field 'mItemLowPower'", ItemViewForSetting.class);
    // The only layout views typed here as TextView and LinearLayout instead of ItemViewForSetting.
    // A layout change that swaps their classes would make castView throw at bind time.
    target.mTvPowerSaving = Utils.findRequiredViewAsType(source, R.id.tv_power_saving, "field 'mTvPowerSaving'", TextView.class);
    target.mLLLowPower = Utils.findRequiredViewAsType(source, R.id.ll_low_power, "field 'mLLLowPower'", LinearLayout.class);
    target.mItemWideDynamic = Utils.findRequiredViewAsType(source, R.id.item_wide_dynamic, "field 'mItemWideDynamic'", ItemViewForSetting.class);
    target.mItemReceiver = Utils.findRequiredViewAsType(source, R.id.item_receiver, "field 'mItemReceiver'", ItemViewForSetting.class);
    view = Utils.findRequiredView(source, R.id.item_camera_setting, "field 'mItemCameraSetting' and method 'onClick'");
    target.mItemCameraSetting = Utils.castView(view, R.id.item_camera_setting, "field 'mItemCameraSetting'", ItemViewForSetting.class);
    itemCameraSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The two buttons are cast to Button, not ItemViewForSetting. The reset and delete actions
    // still go through the shared onClick and its debouncing.
    view = Utils.findRequiredView(source, R.id.btn_reset_dev, "field 'mBtnResetDev' and method 'onClick'");
    target.mBtnResetDev = Utils.castView(view, R.id.btn_reset_dev, "field 'mBtnResetDev'", Button.class);
    btnResetDevView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete_dev, "field 'mBtnDeleteDev' and method 'onClick'");
    target.mBtnDeleteDev = Utils.castView(view, R.id.btn_delete_dev, "field 'mBtnDeleteDev'", Button.class);
    btnDeleteDevView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // rl_device is bound for clicks only. The activity gets no field for it, and this binder's
    // rlDeviceView is the only stored reference to it.
    view = Utils.findRequiredView(source, R.id.rl_device, "method 'onClick'");
    rlDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back button is also click-only. Its tap goes to onClick with the ibtn_back view, so the
    // activity's onClick handles navigation back as well.
    view = Utils.findRequiredView(source, R.id.ibtn_back, "method 'onClick'");
    ibtnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Reverses the constructor: first the target's fields, then each stored view's listener. It
   * throws IllegalStateException if called a second time.
   */
  @Override
  public void unbind() {
    // Copied into a local before clearing the field, so the steps below can still reach the
    // activity after this binder has marked itself unbound.
    DevSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so a repeated unbind() call hits the guard above. The guard
    // also fires if an exception interrupts the rest of this method.
    this.target = null;

    // After these assignments, any activity code that reads these view fields gets null. Such code
    // must not run after unbind(), for example from a delayed callback.
    target.mTvTitle = null;
    target.mImgDevType = null;
    target.mTvDevName = null;
    target.mTvDevId = null;
    target.mViewVersionTag = null;
    target.mCvPart0 = null;
    target.mCvPart1 = null;
    target.mCvPart2 = null;
    target.mCvPart3 = null;
    target.mCvPart4 = null;
    target.mLlPart0 = null;
    target.mItemMotion = null;
    target.mItemIntelligentDetection = null;
    target.mItemWarnSoundLight = null;
    target.mItemOneClickDrive = null;
    target.mItemTemp = null;
    target.mItemCry = null;
    target.mItemDevReset = null;
    target.mItemCamSwitch = null;
    target.mItemCamMic = null;
    target.mLlPart2 = null;
    target.mLlPart3 = null;
    target.mItemCloud = null;
    target.mItemIndicator = null;
    target.mItemRotate = null;
    target.mItemRotate180 = null;
    target.mItemNight = null;
    target.mItemShare = null;
    target.mItemTf = null;
    target.mItemTfRecordTime = null;
    target.mItemAlbum = null;
    target.mLlPart4 = null;
    target.mItemClock = null;
    target.mItemWifi = null;
    target.mItemInfrared = null;
    target.mItemCellulardata = null;
    target.mItemVoiceDetection = null;
    target.mItemTalkMode = null;
    target.mItemAccess = null;
    target.mItemLight = null;
    target.mItemAddSensor = null;
    target.mItemSceneTask = null;
    target.mItemPlayMusic = null;
    target.mItemSetsmd = null;
    target.mItemObjsmd = null;
    target.mItemAi = null;
    target.mDoorStationUpdate = null;
    target.mDoorbellUpdate = null;
    target.mLlPart1 = null;
    target.mItemRingNotice = null;
    target.mItemBellLedNotice = null;
    target.mItemElc = null;
    target.mItemPirSetting = null;
    target.mItemMsg = null;
    target.mItemMsg2 = null;
    target.mItemHumanTracking = null;
    target.mItemVolume = null;
    target.mItemTsVolume = null;
    target.mItemCjVolume = null;
    target.mItemStateLedNotice = null;
    target.mItemRemoveAlarm = null;
    target.mItemLowPower = null;
    target.mTvPowerSaving = null;
    target.mLLLowPower = null;
    target.mItemWideDynamic = null;
    target.mItemReceiver = null;
    target.mItemCameraSetting = null;
    target.mBtnResetDev = null;
    target.mBtnDeleteDev = null;

    // Each listener's anonymous class holds the activity. Setting the listener to null breaks the
    // path from the view tree back to the activity, and nulling the field drops this binder's own
    // reference.
    itemMotionView.setOnClickListener(null);
    itemMotionView = null;
    itemIntelligentDetectionView.setOnClickListener(null);
    itemIntelligentDetectionView = null;
    itemWarnSoundLightView.setOnClickListener(null);
    itemWarnSoundLightView = null;
    itemOneClickDriveView.setOnClickListener(null);
    itemOneClickDriveView = null;
    itemDevResetView.setOnClickListener(null);
    itemDevResetView = null;
    itemCloudView.setOnClickListener(null);
    itemCloudView = null;
    itemRotateView.setOnClickListener(null);
    itemRotateView = null;
    itemNightView.setOnClickListener(null);
    itemNightView = null;
    itemShareView.setOnClickListener(null);
    itemShareView = null;
    itemAlbumView.setOnClickListener(null);
    itemAlbumView = null;
    itemClockView.setOnClickListener(null);
    itemClockView = null;
    itemVoiceDetectionView.setOnClickListener(null);
    itemVoiceDetectionView = null;
    itemMsg2View.setOnClickListener(null);
    itemMsg2View = null;
    itemVolumeView.setOnClickListener(null);
    itemVolumeView = null;
    itemCameraSettingView.setOnClickListener(null);
    itemCameraSettingView = null;
    btnResetDevView.setOnClickListener(null);
    btnResetDevView = null;
    btnDeleteDevView.setOnClickListener(null);
    btnDeleteDevView = null;
    // rl_device and ibtn_back had no target fields to clear above. This step is their only
    // cleanup.
    rlDeviceView.setOnClickListener(null);
    rlDeviceView = null;
    // The last listener removed. After this, the binder holds no views and no activity, and it
    // cannot be bound again.
    ibtnBackView.setOnClickListener(null);
    ibtnBackView = null;
  }
}

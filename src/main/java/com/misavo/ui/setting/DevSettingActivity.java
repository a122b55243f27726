/*
 * Builds the settings screen for one device: the device is looked up by the id in the launch
 * intent, and its ownership and capability flags decide which rows and sections are shown. For
 * owned devices it asks the platform for the current value of each supported parameter and fills
 * the switches and labels through fillDevParam. Toggling a switch sends the new value back, and
 * tapping a row opens a detail screen. Live updates arrive through the long-connection callback
 * (onMessage) and EventBus, so both registrations are made in initEventAndData and removed in
 * onDestroy.
 */
package com.misavo.ui.setting;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.sc.api.BasicApi;
import com.sc.api.ResponsePacket;
import com.sc.api.cloud.CloudApi;
import com.sc.api.cloud.CloudCallback;
import com.sc.api.cloud.CloudResult;
import com.sc.api.cloud.GetCloudServiceDataValidResult;
import com.sc.api.platfrom.CheckNewerVerRequestPacket;
import com.sc.api.platfrom.CheckNewerVerResponsePacket;
import com.sc.api.platfrom.DeviceParamReportNotifyPacket;
import com.sc.api.platfrom.GetDevicePushStateRequestPacket;
import com.sc.api.platfrom.GetDevicePushStateResponsePacket;
import com.sc.api.platfrom.SetDevicePushStateRequestPacket;
import com.sc.api.platfrom.UnbindSmartDeviceRequestPacket;
import com.sc.api.platfrom.bypassparam.BypassParam;
import com.sc.api.platfrom.bypassparam.BypassParamRequestPacket;
import com.sc.api.platfrom.param.AppGetDeviceParamRequestPacket;
import com.sc.api.platfrom.param.AppGetDeviceParamResponsePacket;
import com.sc.api.platfrom.param.AppSetDeviceParamRequestPacket;
import com.sc.api.platfrom.param.BatteryInfoParam;
import com.sc.api.platfrom.param.DevParam;
import com.sc.api.platfrom.param.DeviceSwitchParam;
import com.sc.api.platfrom.param.DoorbellLedSwitchParam;
import com.sc.api.platfrom.param.DoorbellVolumeParam;
import com.sc.api.platfrom.param.HumanTrackSettingParam;
import com.sc.api.platfrom.param.LedSwitchParam;
import com.sc.api.platfrom.param.LowpowerModeSettingParam;
import com.sc.api.platfrom.param.MicSwitchParam;
import com.sc.api.platfrom.param.MirrorModeSettingParam;
import com.sc.api.platfrom.param.NightSettingParam;
import com.sc.api.platfrom.param.ObjTrackSettingParam;
import com.sc.api.platfrom.param.PirSettingParam;
import com.sc.api.platfrom.param.RecordDurationParam;
import com.sc.api.platfrom.param.RemoveAlarmParam;
import com.sc.api.platfrom.param.ResetSettingParam;
import com.sc.api.platfrom.param.SmdAlarmSettingParam;
import com.sc.api.platfrom.param.TfRecordSettingParam;
import com.sc.api.platfrom.param.VolumeSettingParam;
import com.misavo.R;
import com.misavo.common.DeviceStatus;
import com.misavo.common.entity.Device;
import com.misavo.common.entity.DeviceCapability;
import com.misavo.ui.base.BaseActivity;
import com.misavo.ui.pay.cloud.DeviceCloudPackageStatusActivity;
import com.misavo.ui.setting.album.AlbumActivity;
import com.misavo.ui.setting.camerasetting.CameraSettingActivity;
import com.misavo.ui.setting.intelligent.IntelligentDetectionActivity;
import com.misavo.ui.setting.msgsetting.MsgSettingActivity;
import com.misavo.ui.setting.oneclick.OneClickDriveActivity;
import com.misavo.ui.setting.share.ShareDevActivity;
import com.misavo.ui.setting.soundlignt.SoundLightActivity;
import com.misavo.utils.DateUtils;
import com.misavo.utils.DialogUtil;
import com.misavo.utils.ErrorCodeUtil;
import com.misavo.utils.SharedPreferencesUtil;
import com.misavo.utils.Utils;
import com.misavo.utils.eventbus.EventPayResult;
import com.misavo.utils.eventbus.EventUpdateDeviceList;
import com.misavo.utils.manager.DeviceManager;
import com.misavo.views.ItemViewForSetting;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * Implements the row toggle listener so every registered switch row reports to onCheckedChanged,
 * and the long-connection callback so pushed parameter reports reach onMessage while the screen is
 * alive.
 */
public class DevSettingActivity extends BaseActivity implements
        ItemViewForSetting.OnCheckedChangeListener, BasicApi.LongConnectCallback {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_power_saving)
    TextView mTvPowerSaving;
    @BindView(R.id.devinfo_door_bell_update)
    ItemViewForSetting mDoorbellUpdate;
    @BindView(R.id.devinfo_door_station_update)
    ItemViewForSetting mDoorStationUpdate;
    @BindView(R.id.item_cloud)
    ItemViewForSetting mItemCloud;
    @BindView(R.id.item_share)
    ItemViewForSetting mItemShare;
    @BindView(R.id.item_cellulardata)
    ItemViewForSetting mItemCellulardata;
    @BindView(R.id.item_motion)
    ItemViewForSetting mItemMotion;
    @BindView(R.id.item_objsmd)
    ItemViewForSetting mItemObjsmd;
    @BindView(R.id.item_setsmd)
    ItemViewForSetting mItemSetsmd;
    @BindView(R.id.item_voice_detection)
    ItemViewForSetting mItemVoiceDetection;
    @BindView(R.id.item_human_tracking)
    ItemViewForSetting mItemHumanTracking;
    @BindView(R.id.item_cam_mic)
    ItemViewForSetting mItemCamMic;
    @BindView(R.id.item_cam_switch)
    ItemViewForSetting mItemCamSwitch;
    @BindView(R.id.item_indicator)
    ItemViewForSetting mItemIndicator;
    @BindView(R.id.item_tf)
    ItemViewForSetting mItemTf;
    @BindView(R.id.item_msg)
    ItemViewForSetting mItemMsg;
    @BindView(R.id.item_msg2)
    ItemViewForSetting mItemMsg2;
    @BindView(R.id.item_elc)
    ItemViewForSetting mItemElc;
    @BindView(R.id.item_cry)
    ItemViewForSetting mItemCry;
    @BindView(R.id.item_temp)
    ItemViewForSetting mItemTemp;
    @BindView(R.id.item_ai)
    ItemViewForSetting mItemAi;
    @BindView(R.id.item_infrared)
    ItemViewForSetting mItemInfrared;
    @BindView(R.id.item_dev_reset)
    ItemViewForSetting mItemDevReset;
    @BindView(R.id.item_intelligent_detection)
    ItemViewForSetting mItemIntelligentDetection;
    @BindView(R.id.item_warn_sound_light)
    ItemViewForSetting mItemWarnSoundLight;
    @BindView(R.id.item_night)
    ItemViewForSetting mItemNight;
    @BindView(R.id.item_light)
    ItemViewForSetting mItemLight;
    @BindView(R.id.item_rotate)
    ItemViewForSetting mItemRotate;
    @BindView(R.id.item_rotate_180)
    ItemViewForSetting mItemRotate180;
    @BindView(R.id.item_album)
    ItemViewForSetting mItemAlbum;
    @BindView(R.id.item_ts_volume)
    ItemViewForSetting mItemTsVolume;
    @BindView(R.id.item_cj_volume)
    ItemViewForSetting mItemCjVolume;
    @BindView(R.id.item_volume)
    ItemViewForSetting mItemVolume;
    @BindView(R.id.item_receiver)
    ItemViewForSetting mItemReceiver;
    @BindView(R.id.item_talk_mode)
    ItemViewForSetting mItemTalkMode;
    @BindView(R.id.item_camera_setting)
    ItemViewForSetting mItemCameraSetting;
    /**
     * Each cv_part/ll_part pair wraps one section of rows: a handlePartN method sets the row
     * visibilities inside ll_part_N, then shows or hides both views of the pair together depending
     * on whether any row in it stayed visible.
     */
    @BindView(R.id.cv_part_0)
    View mCvPart0;
    @BindView(R.id.ll_part_0)
    LinearLayout mLlPart0;
    @BindView(R.id.cv_part_1)
    View mCvPart1;
    @BindView(R.id.ll_part_1)
    LinearLayout mLlPart1;
    @BindView(R.id.cv_part_2)
    View mCvPart2;
    @BindView(R.id.ll_part_2)
    LinearLayout mLlPart2;
    @BindView(R.id.cv_part_3)
    View mCvPart3;
    @BindView(R.id.ll_part_3)
    LinearLayout mLlPart3;
    @BindView(R.id.tv_dev_name)
    TextView mTvDevName;
    @BindView(R.id.img_dev_type)
    ImageView mImgDevType;
    @BindView(R.id.view_version_tag)
    View mViewVersionTag;
    @BindView(R.id.btn_delete_dev)
    Button mBtnDeleteDev;
    @BindView(R.id.tv_dev_id)
    TextView mTvDevId;
    @BindView(R.id.btn_reset_dev)
    Button mBtnResetDev;
    @BindView(R.id.ll_part_4)
    LinearLayout mLlPart4;
    @BindView(R.id.cv_part_4)
    View mCvPart4;
    @BindView(R.id.item_clock)
    ItemViewForSetting mItemClock;
    @BindView(R.id.item_wifi)
    ItemViewForSetting mItemWifi;
    @BindView(R.id.item_bell_len_notice)
    ItemViewForSetting mItemBellLedNotice;
    @BindView(R.id.item_state_led_notice)
    ItemViewForSetting mItemStateLedNotice;
    @BindView(R.id.item_ring_notice)
    ItemViewForSetting mItemRingNotice;
    @BindView(R.id.item_bell_remove_alarm)
    ItemViewForSetting mItemRemoveAlarm;
    @BindView(R.id.item_wide_dynamic)
    ItemViewForSetting mItemWideDynamic;
    @BindView(R.id.item_add_sensor)
    ItemViewForSetting mItemAddSensor;
    @BindView(R.id.item_scene_task)
    ItemViewForSetting mItemSceneTask;
    @BindView(R.id.item_tf_record_time)
    ItemViewForSetting mItemTfRecordTime;
    @BindView(R.id.item_one_click_drive)
    ItemViewForSetting mItemOneClickDrive;
    @BindView(R.id.item_play_music)
    ItemViewForSetting mItemPlayMusic;
    @BindView(R.id.item_access)
    ItemViewForSetting mItemAccess;
    /**
     * Container around the low-power switch row; handlePart2 toggles the container rather than
     * mItemLowPower itself, so the row's own visibility is never changed here.
     */
    @BindView(R.id.ll_low_power)
    LinearLayout mLLLowPower;
    @BindView(R.id.item_low_power)
    ItemViewForSetting mItemLowPower;
    @BindView(R.id.item_pir_setting)
    ItemViewForSetting mItemPirSetting;

    /**
     * Holds the last mirror_mode value delivered by a cap32 report; it is written only in
     * fillDevParam.
     */
    int mirror;
    /**
     * Shared device entity found in getIntentExtras; it is read throughout and written by
     * fillDevParam (lowpowerSwitch) and updateCloudStatus (cloudStatus), so those changes land on
     * the object DeviceManager returned.
     */
    Device device;

    /**
     * Launch helper; the "extra_device_id" key must match the key getIntentExtras reads, otherwise
     * device ends up looked up with a null id.
     */
    public static void startActivity(Context context, String deviceId) {
        Intent intent = new Intent(context, DevSettingActivity.class);
        intent.putExtra("extra_device_id", deviceId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_dev_setting;
    }

    @Override
    protected void getIntentExtras(Intent intent) {
        String deviceId = intent.getStringExtra("extra_device_id");
        // The result of findDeviceById is stored as is; initEventAndData and initData dereference
        // device without a null check, while onResume and showUpdateView do check it.
        device = DeviceManager.INSTANCE.findDeviceById(deviceId);
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        mTvTitle.setText(R.string.setting);
        // Registers fillDevParam and eventPay as main-thread EventBus subscribers; the matching
        // unregister in onDestroy keeps a finished activity from receiving events.
        EventBus.getDefault().register(this);
        // The type icon is set to the same image for every device.
        mImgDevType.setImageResource(R.mipmap.icon_dev_4g);
        mTvDevId.setText(device.deviceHdType);
        // Only rows registered here reach onCheckedChanged; a switch row added to the layout also
        // needs a line here and a case in onCheckedChanged to send anything.
        mItemCamSwitch.setOnCheckedChangeListener(this);
        mItemCamMic.setOnCheckedChangeListener(this);
        mItemIndicator.setOnCheckedChangeListener(this);
        mItemRotate180.setOnCheckedChangeListener(this);
        mItemTf.setOnCheckedChangeListener(this);
        mItemInfrared.setOnCheckedChangeListener(this);
        mItemCellulardata.setOnCheckedChangeListener(this);
        mItemSetsmd.setOnCheckedChangeListener(this);
        mItemObjsmd.setOnCheckedChangeListener(this);
        mItemHumanTracking.setOnCheckedChangeListener(this);
        mItemBellLedNotice.setOnCheckedChangeListener(this);
        mItemStateLedNotice.setOnCheckedChangeListener(this);
        mItemMsg.setOnCheckedChangeListener(this);
        mItemLowPower.setOnCheckedChangeListener(this);
        mItemWideDynamic.setOnCheckedChangeListener(this);
        mItemRemoveAlarm.setOnCheckedChangeListener(this);
        // initData runs after the listeners are attached, so the switch states it later fills in
        // come from device replies.
        initData();
        // After this call onMessage starts receiving pushed packets; removeLongConnectCallback in
        // onDestroy ends that.
        BasicApi.INSTANCE.addLongConnectCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the name and recomputes every section from the shared device each time the
        // screen returns to the foreground, so changes made to that object while another screen
        // was open are shown.
        if (device != null) {
            mTvDevName.setText(device.deviceName);
            showDevCapView();
        }
    }

    @Override
    protected void onDestroy() {
        // Both registrations are removed before super.onDestroy so no event or pushed packet is
        // delivered to a destroyed screen.
        EventBus.getDefault().unregister(this);
        BasicApi.INSTANCE.removeLongConnectCallback(this);
        super.onDestroy();
    }

    @OnClick({R.id.ibtn_back,
            R.id.item_cloud,
            R.id.item_share,
            R.id.item_clock,
            R.id.item_rotate,
            R.id.item_album,
            R.id.item_intelligent_detection,
            R.id.item_msg2,
            R.id.item_volume,
            R.id.item_warn_sound_light,
            R.id.item_night,
            R.id.item_camera_setting,
            R.id.item_one_click_drive,
            R.id.btn_reset_dev,
            R.id.btn_delete_dev,
            R.id.item_dev_reset,
            R.id.item_motion,
            R.id.item_voice_detection,
            R.id.rl_device})
    public void onClick(View v) {
        // Dispatches on the clicked view id; most rows simply pass mDeviceId and a target screen
        // class to the inherited startActivity helper, while the reset and delete buttons send
        // platform commands after a confirmation dialog.
        switch (v.getId()) {
            case R.id.ibtn_back:
                finish();
                break;
            case R.id.item_cloud:
                startActivity(DevSettingActivity.this, mDeviceId, DeviceCloudPackageStatusActivity.class);
                break;
            case R.id.item_share:
                ShareDevActivity.startActivity(DevSettingActivity.this, device.deviceID);
                break;
            case R.id.item_clock:
                startActivity(DevSettingActivity.this, mDeviceId, TimeSettingActivity.class);
                break;
            case R.id.item_album:
                startActivity(DevSettingActivity.this, mDeviceId, AlbumActivity.class);
                break;
            case R.id.item_intelligent_detection:
                startActivity(DevSettingActivity.this, mDeviceId, IntelligentDetectionActivity.class);
                break;
            case R.id.item_volume:
                VolumeLevelActivity.startActivity(DevSettingActivity.this, mDeviceId);
                break;
            case R.id.item_warn_sound_light:
                startActivity(DevSettingActivity.this, mDeviceId, SoundLightActivity.class);
                break;
            case R.id.item_msg2:
                startActivity(DevSettingActivity.this, mDeviceId, MsgSettingActivity.class);
                break;
            case R.id.item_night:
                // The night screen gets type 2 only when nightVisonType is exactly 2; any other
                // value, for example 0 or 3, is passed as 1.
                int nightType = device.getDeviceCapability().nightVisonType == 2 ? 2 : 1;
                NightSettingActivity.startActivity(DevSettingActivity.this, mDeviceId, nightType);
                break;
            case R.id.item_rotate:
                MirrorRotateActivity.startActivity(DevSettingActivity.this, mDeviceId);
                break;
            case R.id.item_one_click_drive:
                startActivity(DevSettingActivity.this, mDeviceId, OneClickDriveActivity.class);
                break;
            case R.id.item_dev_reset:
                startActivity(DevSettingActivity.this, mDeviceId, DevResetSettingActivity.class);
                break;
            case R.id.item_camera_setting:
                startActivity(DevSettingActivity.this, mDeviceId, CameraSettingActivity.class);
                break;
            case R.id.item_motion:
                startActivity(DevSettingActivity.this, mDeviceId, MoveMotionSettingActivity.class);
                break;
            case R.id.item_voice_detection:
                startActivity(DevSettingActivity.this, mDeviceId, VoiceDetectionActivity.class);
                break;
            case R.id.btn_reset_dev:
                // Rejects the reset before any dialog when the device is not ONLINE and shows the
                // offline toast instead.
                if (device.getDeviceStatus() != DeviceStatus.ONLINE) {
                    showToast(getString(R.string.dev_off_line));
                    return;
                }
                DialogUtil.showDialog(DevSettingActivity.this,
                        getString(R.string.reset_dev_confirm),
                        null,
                        getString(R.string.cancel),
                        getString(R.string.reset_dev),
                        new DialogUtil.DialogListener() {
                    @Override
                    public void onPositive(@NotNull Dialog dialog) {
                        dialog.dismiss();
                        // The reset is sent as a bypass parameter packet addressed by mDeviceId
                        // with a fixed BypassParam code.
                        BypassParamRequestPacket requestPacket = new BypassParamRequestPacket();
                        requestPacket.DeviceId = mDeviceId;
                        requestPacket.DeviceParam = new BypassParam(4400);

                        // The send runs on a new thread and the outcome is posted back with
                        // runOnUiThread, because showToast touches the UI.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Stays -1 if sendPlatformCmdOnlySend throws, so an exception
                                // reports failure; only a returned 0 shows the success toast.
                                int res = -1;
                                try {
                                    res = BasicApi.INSTANCE.sendPlatformCmdOnlySend(requestPacket);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                final int finalCode = res;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Skips the toast when the activity is already finishing,
                                        // since the background send can complete after the user
                                        // has left.
                                        if (!isFinishing()) {
                                            showToast(finalCode == 0 ?
                                                    getString(R.string.reset_dev_success) :
                                                    getString(R.string.reset_dev_failed));
                                        }
                                    }
                                });
                            }
                        }).start();
                    }

                    @Override
                    public void onNegative(Dialog dialog) {
                        dialog.dismiss();
                    }
                }, false, true);

                break;
            case R.id.rl_device:
                startActivity(DevSettingActivity.this, mDeviceId, DevInfoActivity.class);
                break;

            case R.id.btn_delete_dev:
                // True only for a device that supports cloud and is owned by the current account;
                // it selects the stronger cloud-deletion warning.
                boolean isCloudIDorCloudID_V2 = device.getDeviceCapability().isSupportCloud &&
                        device.isOwn;
                int delTipRes =
                        isCloudIDorCloudID_V2 ? R.string.sure_delete_cloud_device : R.string.sure_delete_device;
                // For a cloud device the dialog uses delete_notice as title and the cloud warning
                // as message; otherwise the plain confirmation becomes the title and the message
                // is empty.
                DialogUtil.showDialog(this,
                        isCloudIDorCloudID_V2 ? getString(R.string.delete_notice) : getString(delTipRes),
                        isCloudIDorCloudID_V2 ? getString(delTipRes) : "",
                        getString(R.string.cancel),
                        getString(R.string.setting_delete),
                        new DialogUtil.DialogListener() {
                    @Override
                    public void onPositive(@NotNull Dialog dialog) {
                        dialog.dismiss();
                        UnbindSmartDeviceRequestPacket packet = new UnbindSmartDeviceRequestPacket();
                        packet.DeviceId = device.deviceID;
                        // Tells the platform whether this account is the owner (1) or not (0) of
                        // the device being unbound.
                        packet.DeviceOwner = device.isOwn ? 1 : 0;
                        BasicApi.INSTANCE.sendPlatformCmd(packet, new BasicApi.PlatformCmdCallback() {
                            @Override
                            public void onSuccess(@NotNull ResponsePacket packet) {
                                // On ResultCode 0 the screen posts EventUpdateDeviceList for other
                                // subscribers and closes; any other code is turned into a message
                                // by ErrorCodeUtil and the screen stays open.
                                if (packet.ResultCode == 0) {
                                    EventBus.getDefault().post(new EventUpdateDeviceList());
                                    showToast(getString(R.string.unbind_success));
                                    finish();
                                } else {
                                    showToast(ErrorCodeUtil.handlePlatResultCode(packet.ResultCode));
                                }
                            }

                            @Override
                            public void onFailure(@NotNull String command, @NotNull Exception e) {
                                showToast(getString(R.string.request_failed));
                            }
                        });
                    }

                    @Override
                    public void onNegative(Dialog dialog) {
                        dialog.dismiss();
                    }
                }, false, true);
                break;
        }
    }

    /**
     * 展示设备能力
     */
    protected void showDevCapView() {
        // Each handlePartN sets its rows first and then decides its section's visibility, so the
        // five calls are independent and can run in any order; all of them run again on every
        // onResume.
        DeviceCapability capability = device.getDeviceCapability();
        handlePart0(device, capability);
        handlePart1(device, capability);
        handlePart2(device, capability);
        handlePart3(device, capability);
        handlePart4(device, capability);
    }

    protected void handlePart0(Device device, DeviceCapability cap) {
        // The door-station update row appears only for owned devices of deviceType 8; the doorbell
        // update row below appears for owned types 8, 6 or 9, so type 8 shows both.
        mDoorStationUpdate.setVisibility(device.isOwn &&
                8 == device.deviceType ? View.VISIBLE : View.GONE);
        mDoorbellUpdate.setVisibility(device.isOwn &&
                (8 == device.deviceType
                        || 6 == device.deviceType
                        || 9 == device.deviceType) ? View.VISIBLE : View.GONE);
        // Unlike the later checks, this line and the parts of handlePart1 and handlePart2 that
        // read cap fields directly do not test cap for null.
        mItemCloud.setVisibility(device.isOwn && cap.isSupportCloud ? View.VISIBLE : View.GONE);
        mItemShare.setVisibility(device.isOwn ? View.VISIBLE : View.GONE);
        mItemAlbum.setVisibility(View.VISIBLE);
        boolean isSupportPushInterval = cap != null && cap.supportPushInterval > 0;
        // Exactly one of the two message rows shows for an owned device: supportPushInterval of 0
        // or less gives the inline switch mItemMsg, a positive value gives mItemMsg2, which opens
        // MsgSettingActivity.
        mItemMsg.setVisibility(device.isOwn && !isSupportPushInterval ? View.VISIBLE : View.GONE);
        mItemMsg2.setVisibility(device.isOwn && isSupportPushInterval ? View.VISIBLE : View.GONE);
        // Must run after all rows of the section are set, because isHasChildVisible reads the
        // children's current visibility.
        boolean show0 = isHasChildVisible(mLlPart0);
        mLlPart0.setVisibility(show0 ? View.VISIBLE : View.GONE);
        mCvPart0.setVisibility(show0 ? View.VISIBLE : View.GONE);
    }

    protected void handlePart1(Device device, DeviceCapability cap) {
        // A devResetType above 0 shows both the scheduled-reset row and the immediate reset
        // button, each only for the owner.
        boolean isSupportReset = cap != null && cap.devResetType > 0;

        mItemDevReset.setVisibility(device.isOwn && isSupportReset ? View.VISIBLE : View.GONE);
        mBtnResetDev.setVisibility(device.isOwn && isSupportReset ? View.VISIBLE : View.GONE);
        // mirrorMode 1 shows the simple 180-degree switch and mirrorMode 2 shows the row that
        // opens MirrorRotateActivity; 0 or any other value shows neither.
        boolean supportRotate = cap != null && cap.mirrorMode == 1;
        mItemRotate180.setVisibility(device.isOwn && supportRotate ? View.VISIBLE : View.GONE);
        boolean supportRotate2 = cap != null && cap.mirrorMode == 2;
        mItemRotate.setVisibility(device.isOwn && supportRotate2 ? View.VISIBLE : View.GONE);

        boolean isSupportLedSw = cap != null && cap.isSupportLedSw;
        mItemIndicator.setVisibility(device.isOwn && isSupportLedSw ? View.VISIBLE : View.GONE);
        // The state LED row is always hidden here even though initEventAndData attaches a listener
        // to it.
        mItemStateLedNotice.setVisibility(View.GONE);
        boolean isSupDoorbellLed = cap != null && cap.isSupDoorbellLed;
        mItemBellLedNotice.setVisibility(device.isOwn && isSupDoorbellLed ? View.VISIBLE : View.GONE);
        boolean isSupportMicSw = cap != null && cap.isSupportMicSw;
        mItemCamMic.setVisibility(device.isOwn && isSupportMicSw ? View.VISIBLE : View.GONE);
        // Only isSupportSpeakerVolume equal to 1 shows the volume row, while initData requests
        // cap53 for any positive value.
        boolean isSupportVolume = cap != null && cap.isSupportSpeakerVolume == 1;
        mItemVolume.setVisibility(device.isOwn && isSupportVolume ? View.VISIBLE : View.GONE);
        mItemTsVolume.setVisibility(View.GONE);
        mItemCjVolume.setVisibility(View.GONE);
        boolean isSupDoorbellRing = cap != null && cap.isSupportDoorbellRing;
        mItemRingNotice.setVisibility(device.isOwn && isSupDoorbellRing ? View.VISIBLE : View.GONE);
        boolean isSupportNightVison = cap != null && cap.hasNightVison;
        // The night row's left label is set each time it is shown, so the row keeps
        // R.string.setting_night whatever label the layout gave it.
        if (device.isOwn && isSupportNightVison) {
            mItemNight.setVisibility(View.VISIBLE);
            mItemNight.setLeftText(R.string.setting_night);
        } else {
            mItemNight.setVisibility(View.GONE);
        }

        boolean hasLightFlag = cap != null && cap.hasLightFlag;
        mItemLight.setVisibility(device.isOwn && hasLightFlag ? View.VISIBLE : View.GONE);
        boolean isSupportrecordAlarm = cap != null && cap.recordAlarmAllType > 0;
        mItemTf.setVisibility(device.isOwn && isSupportrecordAlarm ? View.VISIBLE : View.GONE);
        boolean isSupportRecord = cap != null && cap.isSupportRecord;
        mItemTfRecordTime.setVisibility(device.isOwn && isSupportRecord ? View.VISIBLE : View.GONE);
        boolean isSupDoorbellDynamic = cap != null && cap.doorbellBandwidth == 1;
        mItemWideDynamic.setVisibility(device.isOwn && isSupDoorbellDynamic ? View.VISIBLE : View.GONE);
        boolean hasBattery = cap != null && cap.isSupportBatteryLevel;
        // The battery row depends only on the capability and is shown to shared (non-owner) users
        // too.
        mItemElc.setVisibility(hasBattery ? View.VISIBLE : View.GONE);
        mItemCameraSetting.setVisibility(device.isOwn && cap.isSupportCameraSetting ? View.VISIBLE : View.GONE);
        boolean isSupportCamSw = cap != null && cap.isSupportCamSw;
        // When the device supports the full camera setting screen, the simple camera on/off switch
        // is hidden in favour of that row.
        mItemCamSwitch.setVisibility(device.isOwn && isSupportCamSw && !cap.isSupportCameraSetting ? View.VISIBLE :
                View.GONE);
        boolean show = isHasChildVisible(mLlPart1);
        mLlPart1.setVisibility(show ? View.VISIBLE : View.GONE);
        mCvPart1.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    protected void handlePart2(Device device, DeviceCapability cap) {
        // The AI and PIR-setting rows are always hidden in this screen.
        mItemAi.setVisibility(View.GONE);
        mItemPirSetting.setVisibility(View.GONE);
        boolean hasTemp = cap != null && cap.hasTemp;
        mItemTemp.setVisibility(device.isOwn && hasTemp ? View.VISIBLE : View.GONE);
        boolean isSupportCryAlarm = cap != null && cap.isSupportCryAlarm;
        mItemCry.setVisibility(device.isOwn && isSupportCryAlarm ? View.VISIBLE : View.GONE);
        boolean isSupportMotion = cap != null && cap.motionType > 0;
        mItemMotion.setVisibility(device.isOwn && isSupportMotion ? View.VISIBLE : View.GONE);
        boolean isSupVoiceDet = cap != null && cap.hasVoiceDetection;
        mItemVoiceDetection.setVisibility(device.isOwn && isSupVoiceDet ? View.VISIBLE : View.GONE);
        boolean isSupportcapObjectD = cap != null && cap.smartMotionDetection > 1;
        mItemIntelligentDetection.setVisibility(device.isOwn && isSupportcapObjectD ? View.VISIBLE : View.GONE);
        boolean isSupportWarnSoundLight = cap != null && cap.isSupportWarnSoundLight;
        mItemWarnSoundLight.setVisibility(device.isOwn && isSupportWarnSoundLight ? View.VISIBLE : View.GONE);
        // The one-click drive row needs warnSoundLight exactly 2, separate from the
        // isSupportWarnSoundLight flag that controls the sound-and-light row.
        mItemOneClickDrive.setVisibility(device.isOwn && cap.warnSoundLight == 2 ? View.VISIBLE : View.GONE);
        boolean isSupportSetsmd = cap != null && cap.smartMotionDetection == 1;
        mItemSetsmd.setVisibility(device.isOwn && isSupportSetsmd ? View.VISIBLE : View.GONE);
        boolean isSmdSupObjMon = cap != null && cap.smartObjMotionDetection == 1;
        mItemObjsmd.setVisibility(device.isOwn && isSmdSupObjMon ? View.VISIBLE : View.GONE);
        boolean isSmdSupPeoTrack = cap != null && cap.humanMotionDetection == 1;
        mItemHumanTracking.setVisibility(device.isOwn && isSmdSupPeoTrack ? View.VISIBLE : View.GONE);
        boolean isSupportInfrared = cap != null && cap.hasPir;
        mItemInfrared.setVisibility(device.isOwn && isSupportInfrared ? View.VISIBLE : View.GONE);
        boolean isSupDoorbellRemoveAlarm = cap != null && cap.isSupDoorbellRemoveAlarm;
        mItemRemoveAlarm.setVisibility(device.isOwn && isSupDoorbellRemoveAlarm ? View.VISIBLE : View.GONE);
        boolean isSupDoorbellLowpower = cap != null && cap.isSupDoorbellLowpower;
        // Hides or shows the whole low-power block, including the explanatory text in
        // mTvPowerSaving that doorbellLowPowerView updates.
        mLLLowPower.setVisibility(device.isOwn && isSupDoorbellLowpower ? View.VISIBLE : View.GONE);
        boolean show = isHasChildVisible(mLlPart2);
        mLlPart2.setVisibility(show ? View.VISIBLE : View.GONE);
        mCvPart2.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    protected void handlePart3(Device device, DeviceCapability cap) {
        // The access row appears when any one of the four assistant integration flags is set.
        boolean isSupportIot = cap != null && (cap.isSupportAlexaSkills
                || cap.isSupportEhco || cap.isSupportShow || cap.isSupportGoogleHome);
        mItemAccess.setVisibility(device.isOwn && isSupportIot ? View.VISIBLE : View.GONE);
        boolean isSupportIotSensor = cap != null && cap.isSupportIotSensor;
        // When sensors are supported only the add-sensor row is made visible and the scene-task
        // row keeps its current visibility; otherwise both are hidden.
        if (device.isOwn && isSupportIotSensor) {
            mItemAddSensor.setVisibility(View.VISIBLE);
        } else {
            mItemAddSensor.setVisibility(View.GONE);
            mItemSceneTask.setVisibility(View.GONE);
        }
        // The talk-mode row is always hidden here.
        mItemTalkMode.setVisibility(View.GONE);
        boolean isSupportLullaby = cap != null && cap.isSupportLullaby;
        mItemPlayMusic.setVisibility(device.isOwn && isSupportLullaby ? View.VISIBLE : View.GONE);
        boolean show = isHasChildVisible(mLlPart3);
        mLlPart3.setVisibility(show ? View.VISIBLE : View.GONE);
        mCvPart3.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    protected void handlePart4(Device device, DeviceCapability cap) {
        boolean isSupClock = cap != null && cap.timeZoneType > 0;
        mItemClock.setVisibility(device.isOwn && isSupClock ? View.VISIBLE : View.GONE);
        // Wi-Fi settings are offered for ethernetType 0, 2, 3 or 4; ethernetType 1 or any other
        // value hides the row.
        boolean isSupWifi = cap != null && (cap.ethernetType == 0
                || cap.ethernetType == 2
                || cap.ethernetType == 3
                || cap.ethernetType == 4);
        mItemWifi.setVisibility(device.isOwn && isSupWifi ? View.VISIBLE : View.GONE);
        // The receiver row is tied to deviceType 6 rather than to a capability flag.
        mItemReceiver.setVisibility(device.isOwn && 6 == device.deviceType ?
                View.VISIBLE : View.GONE);
        // The cellular-data row is always hidden, although its switch still reads and writes the
        // per-device preference in initData and onCheckedChanged.
        mItemCellulardata.setVisibility(View.GONE);
        boolean show = isHasChildVisible(mLlPart4);
        mLlPart4.setVisibility(show ? View.VISIBLE : View.GONE);
        mCvPart4.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns true as soon as one direct child is VISIBLE; INVISIBLE and GONE children both count
     * as hidden, nested children are not inspected, and an empty group returns false.
     */
    public boolean isHasChildVisible(@NonNull ViewGroup viewGroup) {
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = viewGroup.getChildAt(i);
            if (childView.getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }


    /**
     * Receives DevParam objects from EventBus on the main thread and is also called directly from
     * the initData reply and from onMessage; each case only refreshes views, except cap32 and
     * cap48, which also store the value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fillDevParam(DevParam devParam) {
        // Each command type string is cast to its matching parameter class, so a param whose
        // getCMDType does not match its class would throw ClassCastException; unknown types fall
        // to default and are ignored.
        switch (devParam.getCMDType()) {
            case "cap6":
                PirSettingParam pirSettingParam = (PirSettingParam) devParam;
                boolean pirOpen = pirSettingParam.un_switch == 1;
                pirView(pirOpen);
                break;
            case "cap13":
                NightSettingParam param13 = (NightSettingParam) devParam;
                boolean isNightOpen = param13.un_day_night == 1;
                boolean isNightAuto = param13.un_auto == 1;
                showNightSettingView(isNightOpen, isNightAuto);
                break;
            case "cap17":
                RecordDurationParam param217 = (RecordDurationParam) devParam;
                tfRecordTimeView(param217.un_duration);
                break;
            case "cap23":
                LedSwitchParam ledSwitchParam = (LedSwitchParam) devParam;
                boolean ledOpen = ledSwitchParam.device_led_switch == 1;
                ledView(ledOpen);
                break;
            case "cap24":
                DeviceSwitchParam param = (DeviceSwitchParam) devParam;
                // A device_switch of 1 turns the camera switch on and any other value turns it
                // off.
                boolean close = param.device_switch == 1;
                cameraSwitchView(close);
                break;
            case "cap25":
                MicSwitchParam param1 = (MicSwitchParam) devParam;
                boolean micSwitch = param1.device_mic_switch == 1;
                micView(micSwitch);
                break;
            case "cap29":
                BatteryInfoParam param2 = (BatteryInfoParam) devParam;
                batteryInfoView(param2.battery_level);
                break;
            case "cap32":
                MirrorModeSettingParam param3 = (MirrorModeSettingParam) devParam;
                // Keeps the raw mode before mirrorView turns it into the row text and the
                // 180-degree switch state.
                mirror = param3.mirror_mode;
                mirrorView(param3.mirror_mode);
                break;
            case "cap35":
                DoorbellVolumeParam param4 = (DoorbellVolumeParam) devParam;
                doorbellBellVolume(param4.volume_level);
                break;
            case "cap41":
                ResetSettingParam param5 = (ResetSettingParam) devParam;
                resetSetting(param5);
                break;
            case "cap45":
                DoorbellLedSwitchParam param6 = (DoorbellLedSwitchParam) devParam;
                doorbellLedView(param6.doorbell_led_switch);
                break;
            case "cap47":
                RemoveAlarmParam param7 = (RemoveAlarmParam) devParam;
                doorbellRemoveAlarmView(param7.a_doorbell_remove_alarm);
                break;
            case "cap48":
                LowpowerModeSettingParam param10 = (LowpowerModeSettingParam) devParam;
                doorbellLowPowerView(param10.a_doorbell_lowpower);
                // Also copies the low-power flag onto the shared device object, so other readers
                // of that entity see the latest report.
                device.lowpowerSwitch = param10.a_doorbell_lowpower;
                break;
            case "cap50":
                SmdAlarmSettingParam param8 = (SmdAlarmSettingParam) devParam;
                boolean smdSw1 = param8.un_switch == 1;
                showSmdAlarm(smdSw1);
                break;
            case "cap51":
                ObjTrackSettingParam param81 = (ObjTrackSettingParam) devParam;
                boolean smdSw2 = param81.un_switch == 1;
                showSmdObjAlarm(smdSw2);
                break;
            case "cap52":
                HumanTrackSettingParam param82 = (HumanTrackSettingParam) devParam;
                boolean smdSw = param82.un_switch == 1;
                showHumanTrackAlarm(smdSw);
                break;
            case "cap53":
                VolumeSettingParam param9 = (VolumeSettingParam) devParam;
                ipcVolumeSettingView(param9.volume);
                break;
            case "cap63":
                TfRecordSettingParam param11 = (TfRecordSettingParam) devParam;
                boolean recordSw = param11.manual_record_switch == 1;
                tfRecordView(recordSw);
                break;
            default:
                break;
        }
    }

    /**
     * Refreshes only the cloud row and only for cloud payments for this device id; it redraws from
     * device.cloudStatus and does not ask the server again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventPay(EventPayResult eventPayResult) {
        if (eventPayResult.serviceType == EventPayResult.CLOUD) {
            if (TextUtils.equals(mDeviceId, eventPayResult.deviceId)) {
                showCloudStatusView();
            }
        }
    }

    /**
     * Each case wraps the new state as 1 (on) or 0 (off) in the matching parameter and sends it
     * with setDeviceParam, except the cellular-data and message rows, which use a local preference
     * and the push-state command instead.
     */
    @Override
    public void onCheckedChanged(ItemViewForSetting view, boolean checked) {
        switch (view.getId()) {
            case R.id.item_cam_switch:
                DeviceSwitchParam param = new DeviceSwitchParam();
                param.device_switch = checked ? 1 : 0;
                setDeviceParam(param);
                break;
            case R.id.item_cam_mic:
                MicSwitchParam param1 = new MicSwitchParam();
                param1.device_mic_switch = checked ? 1 : 0;
                setDeviceParam(param1);
                break;
            case R.id.item_rotate_180:
                MirrorModeSettingParam param2 = new MirrorModeSettingParam();
                // Checking the 180-degree switch sends mirror mode 3 and unchecking sends 0, the
                // same value mirrorView tests when it sets this switch from a report.
                param2.mirror_mode = checked ? 3 : 0;
                setDeviceParam(param2);
                break;
            case R.id.item_indicator:
                LedSwitchParam param3 = new LedSwitchParam();
                param3.device_led_switch = checked ? 1 : 0;
                setDeviceParam(param3);
                break;
            case R.id.item_cellulardata:
                // Stored locally per device under "sp_cellular_data" plus mDeviceId; initData
                // reads the same key, so both must stay identical.
                SharedPreferencesUtil.putBoolean(mActivity, "sp_cellular_data" + mDeviceId, checked);
                break;
            case R.id.item_setsmd:
                SmdAlarmSettingParam param4 = new SmdAlarmSettingParam();
                param4.un_switch = checked ? 1 : 0;
                // The sensitivity is always sent as 3 alongside the on/off flag; this switch
                // offers no way to pick another level.
                param4.un_sensitivity = 3;
                setDeviceParam(param4);
                break;
            case R.id.item_objsmd:
                ObjTrackSettingParam param42 = new ObjTrackSettingParam();
                param42.un_switch = checked ? 1 : 0;
                setDeviceParam(param42);
                break;
            case R.id.item_human_tracking:
                HumanTrackSettingParam param43 = new HumanTrackSettingParam();
                param43.un_switch = checked ? 1 : 0;
                setDeviceParam(param43);
                break;
            case R.id.item_infrared:
                PirSettingParam param5 = new PirSettingParam();
                param5.un_switch = checked ? 1 : 0;
                setDeviceParam(param5);
                break;
            case R.id.item_tf:
                TfRecordSettingParam param6 = new TfRecordSettingParam();
                param6.manual_record_switch = checked ? 1 : 0;
                setDeviceParam(param6);
                break;
            case R.id.item_msg:
                // Push state is changed through a list with a single entry for this device,
                // reusing the DevicePushStatus type from the get-state response.
                SetDevicePushStateRequestPacket packet = new SetDevicePushStateRequestPacket();
                packet.DeviceList = new ArrayList<>();
                GetDevicePushStateResponsePacket.DevicePushStatus devicePushStatus = new GetDevicePushStateResponsePacket.DevicePushStatus();
                devicePushStatus.DeviceId = mDeviceId;
                devicePushStatus.PushFlag = checked ? 1 : 0;
                packet.DeviceList.add(devicePushStatus);
                BasicApi.INSTANCE.sendPlatformCmd(packet, new BasicApi.PlatformCmdCallback() {
                    @Override
                    public void onSuccess(@NotNull ResponsePacket packet) {
                        if (packet.ResultCode != 0) {
                            showToast(getString(R.string.request_failed) + "," +
                                    ErrorCodeUtil.handlePlatResultCode(packet.ResultCode));
                        }
                    }

                    @Override
                    public void onFailure(@NotNull String command, @NotNull Exception e) {
                        showToast(getString(R.string.request_failed));
                    }
                });
                break;
            case R.id.item_low_power:
                LowpowerModeSettingParam lowpowerModeSettingParam = new LowpowerModeSettingParam();
                lowpowerModeSettingParam.a_doorbell_lowpower = checked ? 1 : 0;
                setDeviceParam(lowpowerModeSettingParam);
                // The explanatory text is switched before any reply arrives, so it follows the
                // switch even if the set command later fails.
                int savingStrId = checked ? R.string.power_saving_tip2 : R.string.power_saving_tip;
                mTvPowerSaving.setText(savingStrId);
                // Turning low-power mode off also shows a one-button tip dialog; its negative
                // handler does nothing because only the confirm button is offered.
                if (!checked) {
                    DialogUtil.showTipDialog(this,
                            getString(R.string.close_more_power),
                            null,
                            getString(R.string.sure),
                            new DialogUtil.DialogListener() {
                        @Override
                        public void onPositive(@NotNull Dialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onNegative(Dialog dialog) {

                        }
                    }, false, false);
                }
                break;
            case R.id.item_bell_len_notice:
                DoorbellLedSwitchParam doorbellLedSwitchParam = new DoorbellLedSwitchParam();
                doorbellLedSwitchParam.doorbell_led_switch = checked ? 1 : 0;
                setDeviceParam(doorbellLedSwitchParam);
                break;
            case R.id.item_bell_remove_alarm:
                RemoveAlarmParam removeAlarmParam = new RemoveAlarmParam();
                removeAlarmParam.a_doorbell_remove_alarm = checked ? 1 : 0;
                setDeviceParam(removeAlarmParam);
                break;
        }
    }

    /**
     * Applies values handed back by child screens: 102 carries night switch and auto flags, 103 a
     * doorbell volume, 104 a speaker volume and 105 a mirror mode; a null data intent leaves the
     * row unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 102) {
            if (data != null) {
                boolean nightOpen = data.getBooleanExtra("NightSwitch", false);
                boolean nightAuto = data.getBooleanExtra("NightAuto", false);
                showNightSettingView(nightOpen, nightAuto);
            }
        } else if (requestCode == 103) {
            if (data != null) {
                // -1 is the default when the extra is absent, so a returned volume of -1 is
                // treated as no value; for example volume 5 sets the ring row to the doorbell
                // label followed by 5.
                int volume = data.getIntExtra("volume", -1);
                if (volume != -1) {
                    doorbellBellVolume(volume);
                }
            }
        } else if (requestCode == 104) {
            if (data != null) {
                int volume = data.getIntExtra("volume", -1);
                if (volume != -1) {
                    ipcVolumeSettingView(volume);
                }
            }
        } else if (requestCode == 105) {
            if (data != null) {
                int mirror = data.getIntExtra("mirror", -1);
                if (mirror != -1) {
                    mirrorView(mirror);
                }
            }
        }
    }

    /**
     * Runs once from initEventAndData: for owned devices it sends the parameter query, the
     * push-state query and the version check, and for every device it restores the cellular switch
     * and may start the cloud query.
     */
    private void initData() {
        // Shared devices skip every device-parameter, push-state and version request, so their
        // switches keep their layout defaults.
        if (device.isOwn) {
            AppGetDeviceParamRequestPacket packet = new AppGetDeviceParamRequestPacket();
            packet.DeviceId = device.deviceID;
            DeviceCapability cap = device.getDeviceCapability();
            // Each supported capability adds its command type to one batched query; the answer
            // comes back as a list of DevParam handled by the same fillDevParam cases as pushed
            // reports.
            if (cap.isSupportCamSw) {
                packet.CMDTypeList.add("cap24");
            }
            if (cap.isSupportMicSw) {
                packet.CMDTypeList.add("cap25");
            }
            if (cap.isSupportLedSw) {
                packet.CMDTypeList.add("cap23");
            }
            // mirrorMode above 0 covers both mirror UI variants, so cap32 is requested whether the
            // 180-degree switch or the rotate row is shown.
            if (cap.mirrorMode > 0) {
                packet.CMDTypeList.add("cap32");
            }
            if (cap.hasNightVison) {
                packet.CMDTypeList.add("cap13");
            }
            if (cap.recordAlarmAllType > 0) {
                packet.CMDTypeList.add("cap63");
            }
            if (cap.hasPir) {
                packet.CMDTypeList.add("cap6");
            }
            // These queries use values above 0 while handlePart2 shows the matching switches only
            // for exactly 1, so a value of 2 fetches a state that has no visible switch to fill.
            if (cap.humanMotionDetection > 0) {
                packet.CMDTypeList.add("cap52");
            }
            if (cap.smartObjMotionDetection > 0) {
                packet.CMDTypeList.add("cap51");
            }
            if (cap.smartMotionDetection > 0) {
                packet.CMDTypeList.add("cap50");
            }
            if(cap.isSupportSpeakerVolume > 0){
                packet.CMDTypeList.add("cap53");
            }
            if(cap.isSupportRecord){
                packet.CMDTypeList.add("cap17");
            }
            if(cap.devResetType > 0){
                packet.CMDTypeList.add("cap41");
            }
            if(cap.isSupportBatteryLevel){
                packet.CMDTypeList.add("cap29");
            }
            if(cap.isSupDoorbellLed){
                packet.CMDTypeList.add("cap45");
            }
            if(cap.isSupDoorbellRemoveAlarm){
                packet.CMDTypeList.add("cap47");
            }
            if(cap.isSupportDoorbellRing){
                packet.CMDTypeList.add("cap35");
            }
            if(cap.isSupDoorbellLowpower){
                packet.CMDTypeList.add("cap48");
            }

            // An empty list means no supported parameter, so no request is sent at all.
            if (!packet.CMDTypeList.isEmpty()) {
                BasicApi.INSTANCE.sendPlatformCmd(packet, new BasicApi.PlatformCmdCallback() {
                    @Override
                    public void onSuccess(@NotNull ResponsePacket packet) {
                        if (packet.ResultCode == 0) {
                            AppGetDeviceParamResponsePacket param = (AppGetDeviceParamResponsePacket) packet;
                            // Stops safely when devParams is null; a non-zero ResultCode or an
                            // onFailure leaves the views unchanged, since both paths do nothing.
                            for (int i = 0; param.devParams != null && i < param.devParams.size(); i++) {
                                DevParam devParam = param.devParams.get(i);
                                fillDevParam(devParam);
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NotNull String command, @NotNull Exception e) {

                    }
                });
            }

            // 获取推送状态
            if (cap.supportPushInterval == 0) {
                GetDevicePushStateRequestPacket getDevicePushStateRequestPacket = new GetDevicePushStateRequestPacket();
                // The request identifies this app by package name and sends the phone UUID as both
                // UUID and Token.
                getDevicePushStateRequestPacket.AppId = getPackageName();
                getDevicePushStateRequestPacket.UUID = Utils.getPhoneUUID();
                getDevicePushStateRequestPacket.Token = Utils.getPhoneUUID();
                BasicApi.INSTANCE.sendPlatformCmd(getDevicePushStateRequestPacket, new BasicApi.PlatformCmdCallback() {
                    @Override
                    public void onSuccess(@NotNull ResponsePacket packet) {
                        if (packet.ResultCode == 0) {
                            GetDevicePushStateResponsePacket resp = (GetDevicePushStateResponsePacket) packet;
                            for (int i = 0; resp.DeviceList != null && i < resp.DeviceList.size(); i++) {
                                GetDevicePushStateResponsePacket.DevicePushStatus devicePushStatus =
                                        resp.DeviceList.get(i);
                                // The reply lists devices; only the entry whose DeviceId equals
                                // mDeviceId is used, and the loop stops at the first match.
                                if (TextUtils.equals(devicePushStatus.DeviceId, mDeviceId)) {
                                    // 判断当前设备推送状态
                                    boolean pushOpen = devicePushStatus.PushFlag == 1;
                                    showPushStatus(pushOpen);
                                    break;
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NotNull String command, @NotNull Exception e) {

                    }
                });
            }

            boolean isSupportCloud = cap.isSupportCloud;

            // Hides the update badge before the check so no stale badge shows while the request is
            // pending or if it fails.
            showUpdateView(device.deviceSfwVer, false);
            CheckNewerVerRequestPacket checkNewerVerRequestPacket = new CheckNewerVerRequestPacket();
            checkNewerVerRequestPacket.DeviceType = device.deviceHdType;
            BasicApi.INSTANCE.sendPlatformCmd(checkNewerVerRequestPacket, new BasicApi.PlatformCmdCallback() {
                @Override
                public void onSuccess(@NotNull ResponsePacket packet) {
                    if (packet.ResultCode == 0) {
                        CheckNewerVerResponsePacket response = (CheckNewerVerResponsePacket) packet;
                        // The platform's latest version for this hardware type is compared with
                        // the installed version, and the result alone decides whether the badge
                        // becomes visible.
                        boolean compare = Utils.compareDeviceSoftwareVersion(device.deviceSfwVer, response.Version);
                        showUpdateView(device.deviceSfwVer, compare);
                    }
                }

                @Override
                public void onFailure(@NotNull String command, @NotNull Exception e) {

                }
            });
        }

        // Read for every device, owned or not, and defaults to off when nothing has been stored
        // yet.
        boolean open = SharedPreferencesUtil.getBoolean(mActivity, "sp_cellular_data" + mDeviceId, false);
        mItemCellulardata.setChecked(open);

        //请求云服务状态
        if (device.getDeviceCapability().supportCloudType > 0) {
            updateCloudStatus();
        }
    }

    /**
     * Sends one parameter per request for mDeviceId; a non-zero ResultCode or a transport failure
     * only shows a toast, and nothing here reverts the switch that triggered the call.
     */
    protected void setDeviceParam(DevParam devParam) {
        AppSetDeviceParamRequestPacket packet = new AppSetDeviceParamRequestPacket();
        packet.DeviceId = mDeviceId;
        packet.devParams.add(devParam);
        BasicApi.INSTANCE.sendPlatformCmd(packet, new BasicApi.PlatformCmdCallback() {
            @Override
            public void onSuccess(@NotNull ResponsePacket packet) {
                if (packet.ResultCode != 0) {
                    showToast(getString(R.string.request_failed) + "," +
                            ErrorCodeUtil.handlePlatResultCode(packet.ResultCode));
                }
            }

            @Override
            public void onFailure(@NotNull String command, @NotNull Exception e) {
                showToast(getString(R.string.request_failed));
            }
        });
    }

    private void cameraSwitchView(boolean open) {
        mItemCamSwitch.setChecked(open);
    }

    private void pirView(boolean open) {
        mItemInfrared.setChecked(open);
    }

    private void micView(boolean open) {
        mItemCamMic.setChecked(open);
    }

    private void ledView(boolean open) {
        mItemIndicator.setChecked(open);
    }

    /**
     * The mode indexes the mirror_mode string array for the rotate row text; an index outside the
     * array throws and is only logged, but the 180-degree switch below is still updated.
     */
    private void mirrorView(int mode) {
        try {
            String[] modeStrs = getResources().getStringArray(R.array.mirror_mode);
            mItemRotate.setRightText(modeStrs[mode]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only mode 3 checks the 180-degree switch, the value onCheckedChanged sends when it is
        // turned on; any other mode unchecks it.
        mItemRotate180.setChecked(mode == 3);
    }

    /**
     * The switch flag wins over the auto flag: open and auto both true shows the "on" text, open
     * false with auto true shows the auto text, and both false shows the "off" text, each in the
     * wording that nightVisonType 2 selects.
     */
    private void showNightSettingView(boolean nightOpen, boolean autoOpen) {
        boolean isHicnightVison = device.getDeviceCapability().nightVisonType == 2;
        if (nightOpen) {
            mItemNight.setRightText(isHicnightVison ? R.string.setting_night_ : R.string.kai_qi);
        } else if (autoOpen) {
            mItemNight.setRightText(isHicnightVison ? R.string.night_auto_ : R.string.night_auto);
        } else {
            mItemNight.setRightText(isHicnightVison ? R.string.night_normal : R.string.guan_bi);
        }
    }

    private void tfRecordView(boolean open) {
        mItemTf.setChecked(open);
    }

    private void showPushStatus(boolean open) {
        mItemMsg.setChecked(open);
    }

    private void showHumanTrackAlarm(boolean open) {
        mItemHumanTracking.setChecked(open);
    }

    /**
     * Shows the level with a percent sign, for example 80 becomes "80%".
     */
    private void batteryInfoView(int bat) {
        mItemElc.setRightText(bat + "%");
    }

    private void doorbellLedView(int open) {
        mItemBellLedNotice.setChecked(open == 1);
    }

    private void doorbellRemoveAlarmView(int open) {
        mItemRemoveAlarm.setChecked(open == 1);
    }

    /**
     * The doorbell label and the level are joined with no separator, for example the label
     * followed directly by 3.
     */
    private void doorbellBellVolume(int volume) {
        mItemRingNotice.setRightText(getString(R.string.doorbell) + volume);
    }

    /**
     * Keeps the switch and the explanatory text in step; only 1 counts as on, so any other
     * reported value shows the off text.
     */
    private void doorbellLowPowerView(int open) {
        mItemLowPower.setChecked(open == 1);
        int stringRes = open == 1 ? R.string.power_saving_tip2 : R.string.power_saving_tip;
        mTvPowerSaving.setText(stringRes);
    }

    private void ipcVolumeSettingView(int volume) {
        mItemVolume.setRightText(volume + "");
    }

    private void showSmdAlarm(boolean open) {
        mItemSetsmd.setChecked(open);
    }

    private void showSmdObjAlarm(boolean open) {
        mItemObjsmd.setChecked(open);
    }

    /**
     * Shows the duration with an "s" suffix, for example 30 becomes "30s".
     */
    public void tfRecordTimeView(int duration) {
        mItemTfRecordTime.setRightText(duration + "s");
    }

    /**
     * enable 0 shows the not-turned-on text; any other value shows the start time as hours and
     * minutes with the repeat days on a second line.
     */
    public void resetSetting(ResetSettingParam param) {

        if (param.enable == 0) {
            mItemDevReset.setRightText(R.string.not_turn_on);
        } else {
            String time = DateUtils.getTimeHHMM(param.start_time);
            mItemDevReset.setRightText(time + "\n" + Utils.getWeeksByScheduleRepeat(this, param.repeat));
            // Right gravity is set only on the two-line text, so it stays in place if a later
            // report switches back to the single not-turned-on text.
            mItemDevReset.setRightGravity(Gravity.RIGHT);
        }
    }

    /**
     * The version argument is not read; the badge depends on hasNewVer and ownership, and
     * INVISIBLE keeps its layout space reserved.
     */
    public void showUpdateView(String version, boolean hasNewVer) {
        if (device != null && device.isOwn) {
            mViewVersionTag.setVisibility(hasNewVer ? View.VISIBLE : View.INVISIBLE);
        } else {
            mViewVersionTag.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Maps cloudStatus 1, 2 and 0 to their status strings; any other value leaves an empty right
     * text.
     */
    public void showCloudStatusView() {
        String status = "";
        switch (device.cloudStatus) {
            case 1:
                status = getString(R.string.service_already_open);
                break;
            case 2:
                status = getString(R.string.service_no_open);
                break;
            case 0:
                status = getString(R.string.service_time_out);
                break;
        }
        mItemCloud.setRightText(status);
    }

    /**
     * Queries the cloud service for mDeviceId, writes the outcome into device.cloudStatus, then
     * redraws the row from that field.
     */
    public void updateCloudStatus() {
        CloudApi.INSTANCE.getCloudServiceDataValid(mDeviceId, new CloudCallback() {
            @Override
            public void callback(@NotNull CloudResult result) {
                // Code 0 reads the status string, while 1200 and 1204 set the status directly; any
                // other code leaves both the field and the row unchanged.
                if (result.code == 0) {
                    // status 是否有效（0:失效 1:有效）
                    GetCloudServiceDataValidResult result2 = (GetCloudServiceDataValidResult) result;
                    // Only "0" and "1" change cloudStatus; any other status string keeps the
                    // previous value, although the row is still redrawn.
                    if (TextUtils.equals(result2.data.status, "0")) {
                        device.cloudStatus = 0;
                    } else if (TextUtils.equals(result2.data.status, "1")) {
                        device.cloudStatus = 1;
                    }
                    showCloudStatusView();
                } else if (result.code == 1200) {
                    // 云服务失效
                    device.cloudStatus = 0;
                    showCloudStatusView();
                } else if (result.code == 1204) {
                    // 未开通服务
                    device.cloudStatus = 2;
                    showCloudStatusView();
                }
            }
        });
    }

    /**
     * Called for every packet on the long connection; only DeviceParamReportNotify packets are
     * handled, and all others are ignored.
     */
    @Override
    public void onMessage(@NotNull ResponsePacket packet) {
        if (TextUtils.equals(packet.getCommand(), "DeviceParamReportNotify")) {
            DeviceParamReportNotifyPacket param = (DeviceParamReportNotifyPacket) packet;
            // Reports for other devices are dropped; matching ones go through fillDevParam one by
            // one, with a null list handled by the loop condition.
            if (TextUtils.equals(param.DeviceId, mDeviceId)) {
                for (int i = 0; param.devParams != null && i < param.devParams.size(); i++) {
                    DevParam devParam = param.devParams.get(i);
                    fillDevParam(devParam);
                }
            }
        }
    }
}

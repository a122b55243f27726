/*
 * Shows and edits a device's sound-and-light warning settings, which are held in one shared
 * SoundLightWarnSettingParam. initEventAndData first fills that field with an empty block whose
 * light, audio and schedule parts exist. It then asks the platform for the "cap40" block and, on
 * success, swaps it in and renders it with updateSettingParam. The three switch rows write into
 * the shared block and send all of it through saveData, which stays silent until that first load
 * has succeeded. The other rows open detail screens with the block; VolumeFrequencyActivity posts
 * its saved block over EventBus, and the main-thread subscriber updateSettingParam re-renders from
 * it.
 */
package com.misavo.ui.setting.soundlignt;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.sc.api.BasicApi;
import com.sc.api.ResponsePacket;
import com.sc.api.platfrom.param.AppGetDeviceParamRequestPacket;
import com.sc.api.platfrom.param.AppGetDeviceParamResponsePacket;
import com.sc.api.platfrom.param.AppSetDeviceParamRequestPacket;
import com.sc.api.platfrom.param.SoundLightWarnSettingParam;
import com.misavo.R;
import com.misavo.ui.base.BaseActivity;
import com.misavo.utils.DateUtils;
import com.misavo.utils.ErrorCodeUtil;
import com.misavo.utils.Utils;
import com.misavo.views.ItemViewForSetting;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SoundLightActivity extends BaseActivity implements ItemViewForSetting.OnCheckedChangeListener {

    @BindView(R.id.item_warn)
    ItemViewForSetting mItemWarn;
    @BindView(R.id.item_warn_time)
    ItemViewForSetting mItemWarnTime;
    @BindView(R.id.item_volume_warn)
    ItemViewForSetting mItemVolumeWarn;
    @BindView(R.id.item_volume_frequency)
    ItemViewForSetting mItemVolumeFrequency;
    @BindView(R.id.item_volume_level)
    ItemViewForSetting mItemVolumeLevel;
    @BindView(R.id.item_volume_type)
    ItemViewForSetting mItemVolumeType;
    @BindView(R.id.item_warn_light)
    ItemViewForSetting mItemWarnLight;
    @BindView(R.id.item_warn_light_time)
    ItemViewForSetting mItemWarnLightTime;

    /**
     * Replaced wholesale by the loaded block and by any posted one. The placeholder parts built in
     * initEventAndData let the switch handlers write audio and light before a load has returned.
     */
    SoundLightWarnSettingParam mWarnSettingParam;
    /**
     * True only after a load with ResultCode 0; saveData checks it so the placeholder's default
     * values are never sent.
     */
    private boolean mParamLoaded;

    /**
     * Parallel to volumeNos: the name at index i belongs to the code at index i of volumeNos.
     */
    String[] volumeNames;
    /**
     * Codes as strings, wrapped by Arrays.asList so updateSettingParam can find a code with
     * indexOf.
     */
    List<String> volumeNos;

    @Override
    protected void getIntentExtras(Intent intent) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_sound_light;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        setTitles(R.string.sound_light_);
        // Registered before any detail screen can be opened, so their posted blocks reach
        // updateSettingParam; onDestroy undoes it.
        EventBus.getDefault().register(this);
        mWarnSettingParam = new SoundLightWarnSettingParam();
        mWarnSettingParam.light = new SoundLightWarnSettingParam.Light();
        mWarnSettingParam.audio = new SoundLightWarnSettingParam.Audio();
        mWarnSettingParam.schedule = new SoundLightWarnSettingParam.Schedule();
        volumeNames = getResources().getStringArray(R.array.warn_audio_list);
        volumeNos = Arrays.asList(getResources().getStringArray(R.array.warn_audio_list_no));
        mItemWarn.setOnCheckedChangeListener(this);
        mItemVolumeWarn.setOnCheckedChangeListener(this);
        mItemWarnLight.setOnCheckedChangeListener(this);

        AppGetDeviceParamRequestPacket reqPacket = new AppGetDeviceParamRequestPacket();
        reqPacket.DeviceId = mDeviceId;
        // The reply is read as one block: the first entry of devParams, cast to
        // SoundLightWarnSettingParam.
        reqPacket.CMDTypeList.add("cap40");
        BasicApi.INSTANCE.sendPlatformCmd(reqPacket, new BasicApi.PlatformCmdCallback() {
            @Override
            public void onSuccess(ResponsePacket packet) {
                if (packet.ResultCode == 0) {
                    AppGetDeviceParamResponsePacket responsePacket = (AppGetDeviceParamResponsePacket) packet;
                    mWarnSettingParam = (SoundLightWarnSettingParam) responsePacket.devParams.get(0);
                    mParamLoaded = true;
                    updateSettingParam(mWarnSettingParam);
                } else
                    showToast(ErrorCodeUtil.handlePlatResultCode(packet.ResultCode));
            }

            @Override
            public void onFailure(String errMsg, Exception e) {
                // After a failed load mParamLoaded stays false, so switch changes show on screen
                // but are never sent.
                showToast(getString(R.string.request_failed));
            }
        });
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick({
            R.id.item_warn_time,
            R.id.item_volume_frequency,
            R.id.item_volume_level,
            R.id.item_volume_type,
            R.id.item_warn_light_time
    })
    public void onViewClicked(View view) {
        // Each row passes the device id and the current block; a detail screen's changes come back
        // here when it posts a block over EventBus, as VolumeFrequencyActivity does.
        switch (view.getId()) {
            case R.id.item_warn_time:
                WarnTimeActivity.startActivity(this, mDeviceId, mWarnSettingParam);
                break;
            case R.id.item_volume_frequency:
                VolumeFrequencyActivity.startActivity(this, mDeviceId, mWarnSettingParam);
                break;
            case R.id.item_volume_level:
                WarnVolumeLevelActivity.startActivity(this, mDeviceId, mWarnSettingParam);
                break;
            case R.id.item_volume_type:
                VolumeTypeActivity.startActivity(this, mDeviceId, mWarnSettingParam);
                break;
            case R.id.item_warn_light_time:
                WarnLightTimeActivity.startActivity(this, mDeviceId, mWarnSettingParam);
                break;
        }
    }

    @Override
    public void onCheckedChanged(ItemViewForSetting view, boolean on) {
        // Maps each switch row to an un_switch flag, 1 for on and 0 for off: item_warn to the
        // block itself, item_volume_warn to audio, and item_warn_light to light. Only the main
        // switch re-renders, because its flag decides whether the other rows are visible.
        switch (view.getId()) {
            case R.id.item_warn:
                if (mWarnSettingParam != null) {
                    mWarnSettingParam.un_switch = on ? 1 : 0;
                    // Sends the whole block, not just the changed field. Nothing is sent until
                    // the block has been loaded.
                    saveData();
                    updateSettingParam(mWarnSettingParam);
                }
                break;
            case R.id.item_volume_warn:
                if (mWarnSettingParam != null) {
                    mWarnSettingParam.audio.un_switch = on ? 1 : 0;
                    saveData();
                }
                break;
            case R.id.item_warn_light:
                if (mWarnSettingParam != null) {
                    mWarnSettingParam.light.un_switch = on ? 1 : 0;
                    saveData();
                }
                break;
        }
    }

    private void saveData() {
        // Before a successful load the shared block holds only placeholder defaults, and sending
        // it would push those defaults as the device's settings.
        if (!mParamLoaded) return;
        AppSetDeviceParamRequestPacket reqPacket = new AppSetDeviceParamRequestPacket();
        reqPacket.DeviceId = mDeviceId;
        reqPacket.devParams.add(mWarnSettingParam);
        BasicApi.INSTANCE.sendPlatformCmd(reqPacket, new BasicApi.PlatformCmdCallback() {
            @Override
            public void onSuccess(ResponsePacket packet) {
                if (packet.ResultCode != 0) {
                    showToast(getString(R.string.request_failed) + "," + ErrorCodeUtil.handlePlatResultCode(packet.ResultCode));
                }
            }

            @Override
            public void onFailure(String errMsg, Exception e) {
                showToast(getString(R.string.request_failed));
            }
        });
    }

    /**
     * Takes param as the new shared block and sets every row from it. It runs directly after a
     * load or a main-switch change, and on the main thread for each SoundLightWarnSettingParam
     * posted over EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateSettingParam(SoundLightWarnSettingParam param) {
        mWarnSettingParam = param;
        mItemWarn.setChecked(mWarnSettingParam.un_switch == 1);
        // A schedule.un_switch of 0 shows the "not turned on" text; any other value shows the time
        // range and the repeat days on two lines.
        if (mWarnSettingParam.schedule.un_switch == 0)
            mItemWarnTime.setRightText(getString(R.string.not_turn_on));
        else {
            // A start not earlier than the end means the window runs into the next day, so the end
            // gets the next-day label. For example, times formatting as 22:00 and 06:00 give
            // "22:00-", then the label, then "06:00"; equal times count as next day too.
            boolean isOverTwoDays = mWarnSettingParam.schedule.start_time >= mWarnSettingParam.schedule.end_time;
            String start = DateUtils.getTimeHHMM((int) mWarnSettingParam.schedule.start_time);
            String end = DateUtils.getTimeHHMM((int) mWarnSettingParam.schedule.end_time);
            mItemWarnTime.setRightText(start + "-" + (isOverTwoDays ? getResources().getString(R.string.next_day) + " " : "") + end + "\n" + Utils.getWeeksByScheduleRepeat(this, mWarnSettingParam.schedule.un_repeat));
        }
        mItemWarnTime.setRightGravity(Gravity.RIGHT);

        mItemVolumeWarn.setChecked(mWarnSettingParam.audio.un_switch == 1);
        mItemVolumeFrequency.setRightText(mWarnSettingParam.audio.un_times + getString(R.string.ci));
        mItemVolumeLevel.setRightText(mWarnSettingParam.audio.un_volume + "");
        String volumeName = "";
        // A un_type of 0 or less, or a code missing from volumeNos (indexOf gives -1), leaves the
        // type text empty; the try only logs an exception and keeps the empty name.
        if (mWarnSettingParam.audio.un_type > 0) {
            try {
                int index = volumeNos.indexOf(mWarnSettingParam.audio.un_type + "");
                if (index >= 0) volumeName = volumeNames[index];
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mItemVolumeType.setRightText(volumeName);

        mItemWarnLight.setChecked(mWarnSettingParam.light.un_switch == 1);
        mItemWarnLightTime.setRightText(mWarnSettingParam.light.un_duration + getString(R.string.second));

        // Every row except the main switch depends on the block's own un_switch; INVISIBLE hides
        // them but keeps their space in the layout.
        mItemWarnTime.setVisibility(mWarnSettingParam.un_switch == 1 ? View.VISIBLE : View.INVISIBLE);
        mItemVolumeWarn.setVisibility(mWarnSettingParam.un_switch == 1 ? View.VISIBLE : View.INVISIBLE);
        mItemVolumeFrequency.setVisibility(mWarnSettingParam.un_switch == 1 ? View.VISIBLE : View.INVISIBLE);
        mItemVolumeLevel.setVisibility(mWarnSettingParam.un_switch == 1 ? View.VISIBLE : View.INVISIBLE);
        mItemVolumeType.setVisibility(mWarnSettingParam.un_switch == 1 ? View.VISIBLE : View.INVISIBLE);
        mItemWarnLight.setVisibility(mWarnSettingParam.un_switch == 1 ? View.VISIBLE : View.INVISIBLE);
        mItemWarnLightTime.setVisibility(mWarnSettingParam.un_switch == 1 ? View.VISIBLE : View.INVISIBLE);
    }
}

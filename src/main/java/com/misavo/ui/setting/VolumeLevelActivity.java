/*
 * Loads one volume setting from the platform, shows it on a seek bar with its number beside it,
 * and sends the edited value back to the device. The static starter and getIntentExtras make the
 * same capability test, so the request code and the parameter code asked for always agree. The
 * fetched DevParam is kept and edited in place when saving, so the set request carries whatever
 * else the device returned with it. Saving does nothing until that fetch has succeeded.
 */
package com.misavo.ui.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.SeekBar;
import android.widget.TextView;

import com.misavo.R;
import com.misavo.common.entity.DeviceCapability;
import com.misavo.ui.base.BaseActivity;
import com.misavo.utils.ErrorCodeUtil;
import com.misavo.utils.manager.DeviceManager;
import com.sc.api.BasicApi;
import com.sc.api.ResponsePacket;
import com.sc.api.platfrom.param.AppGetDeviceParamRequestPacket;
import com.sc.api.platfrom.param.AppGetDeviceParamResponsePacket;
import com.sc.api.platfrom.param.AppSetDeviceParamRequestPacket;
import com.sc.api.platfrom.param.DevParam;
import com.sc.api.platfrom.param.DoorbellVolumeParam;
import com.sc.api.platfrom.param.VolumeSettingParam;

/**
 * The device's volume, 0 to 100: the speaker's (cap53) where the device has one, else the
 * doorbell ring's (cap35). Saving hands the level back as the int extra "volume", for request
 * code 104 (speaker) or 103 (doorbell).
 */
public class VolumeLevelActivity extends BaseActivity {
    /**
     * Request codes, not result codes: the calling screen tells which volume came back by these.
     */
    static final int REQUEST_DOORBELL = 103;
    static final int REQUEST_SPEAKER = 104;
    SeekBar mSeekBar;
    TextView mTvVolume;
    /**
     * True when isSupportSpeakerVolume is above 0; it picks cap53 over cap35 for the fetch.
     */
    boolean speaker;
    /**
     * Null until the fetch answers with ResultCode 0; save returns early while it is null.
     */
    DevParam param;

    /**
     * deviceId must name a device DeviceManager can find, and context must be an Activity because
     * the result is expected back.
     */
    public static void startActivity(Context context, String deviceId) {
        DeviceCapability cap = DeviceManager.INSTANCE.findDeviceById(deviceId).getDeviceCapability();
        Intent intent = new Intent(context, VolumeLevelActivity.class);
        intent.putExtra("extra_device_id", deviceId);
        ((Activity) context).startActivityForResult(intent, cap.isSupportSpeakerVolume > 0 ? REQUEST_SPEAKER : REQUEST_DOORBELL);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_volume_level;
    }

    @Override
    protected void getIntentExtras(Intent intent) {
        // The same test as in startActivity, repeated here because only the device id travels in
        // the intent.
        speaker = mDevice.getDeviceCapability().isSupportSpeakerVolume > 0;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        setTitles(R.string.volume_level);
        mSeekBar = findViewById(R.id.sb_volume);
        mTvVolume = findViewById(R.id.tv_volume);
        TextView save = findViewById(R.id.right_text);
        save.setText(R.string.save);
        // Saves the bar's position at the moment of the click, whether or not the user moved it.
        save.setOnClickListener(v -> save(mSeekBar.getProgress()));
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Also runs for the setProgress call after the fetch, so the number shows the
                // device's value before any touch.
                mTvVolume.setText(String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        AppGetDeviceParamRequestPacket packet = new AppGetDeviceParamRequestPacket();
        packet.DeviceId = mDeviceId;
        // Only one code is asked for, so the answer's first DevParam is the one wanted.
        packet.CMDTypeList.add(speaker ? "cap53" : "cap35");
        BasicApi.INSTANCE.sendPlatformCmd(packet, new BasicApi.PlatformCmdCallback() {
            @Override
            public void onSuccess(ResponsePacket responsePacket) {
                if (responsePacket.ResultCode == 0) {
                    param = ((AppGetDeviceParamResponsePacket) responsePacket).devParams.get(0);
                    // The field read depends on the answer's class: a VolumeSettingParam gives
                    // volume, anything else is treated as a DoorbellVolumeParam and gives
                    // volume_level.
                    mSeekBar.setProgress(param instanceof VolumeSettingParam
                            ? ((VolumeSettingParam) param).volume : ((DoorbellVolumeParam) param).volume_level);
                } else {
                    showToast(ErrorCodeUtil.handlePlatResultCode(responsePacket.ResultCode));
                }
            }

            @Override
            public void onFailure(String command, Exception e) {
                showToast(getString(R.string.request_failed));
            }
        });
    }

    void save(final int volume) {
        // A click before the fetch has answered, or after it failed, is ignored.
        if (param == null) {
            return;
        }
        // Writes into the fetched object, so the set packet is the device's own parameter with
        // only the level changed.
        if (param instanceof VolumeSettingParam) {
            ((VolumeSettingParam) param).volume = volume;
        } else {
            ((DoorbellVolumeParam) param).volume_level = volume;
        }
        AppSetDeviceParamRequestPacket packet = new AppSetDeviceParamRequestPacket();
        packet.DeviceId = mDeviceId;
        packet.devParams.add(param);
        BasicApi.INSTANCE.sendPlatformCmd(packet, new BasicApi.PlatformCmdCallback() {
            @Override
            public void onSuccess(ResponsePacket responsePacket) {
                if (responsePacket.ResultCode == 0) {
                    // Only after the device accepts does the caller get the level, e.g. 40 as
                    // "volume".
                    setResult(RESULT_OK, new Intent().putExtra("volume", volume));
                    finish();
                } else {
                    // On refusal the screen stays open with the bar where the user left it.
                    showToast(ErrorCodeUtil.handlePlatResultCode(responsePacket.ResultCode));
                }
            }

            @Override
            public void onFailure(String command, Exception e) {
                showToast(getString(R.string.setting_failed));
            }
        });
    }
}

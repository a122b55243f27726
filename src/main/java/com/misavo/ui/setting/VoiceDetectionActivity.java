/*
 * Edits the device's sound detection through cap19. It loads the current SoundDetectionParam into
 * param, and fillData mirrors it onto the switch and the three level rows. Each user change builds
 * a copy with one field altered and passes it to save. param is replaced only after the device
 * accepts the change, and fillData repaints after both success and failure, so a rejected change
 * returns the UI to the stored value.
 */
package com.misavo.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.misavo.R;
import com.misavo.ui.base.BaseActivity;
import com.misavo.utils.ErrorCodeUtil;
import com.misavo.views.ItemViewForSetting;
import com.sc.api.BasicApi;
import com.sc.api.ResponsePacket;
import com.sc.api.platfrom.param.AppGetDeviceParamRequestPacket;
import com.sc.api.platfrom.param.AppGetDeviceParamResponsePacket;
import com.sc.api.platfrom.param.AppSetDeviceParamRequestPacket;
import com.sc.api.platfrom.param.SoundDetectionParam;

/**
 * Sound detection (cap19): on or off, and how loud a sound must be (sensitivity 0 low, 1 middle,
 * 2 high).
 */
public class VoiceDetectionActivity extends BaseActivity implements ItemViewForSetting.OnCheckedChangeListener {
    ItemViewForSetting mItemSwitch;
    ItemViewForSetting[] mItemLevels;
    View mLlLevel;
    /**
     * A default param stands in until the cap19 read arrives, so copy never reads null.
     */
    SoundDetectionParam param = new SoundDetectionParam();

    @Override
    protected int getLayoutId() {
        return R.layout.layout_voice_detection;
    }

    @Override
    protected void getIntentExtras(Intent intent) {
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        setTitles(R.string.voice_detection);
        mItemSwitch = findViewById(R.id.item_voice_switch);
        mLlLevel = findViewById(R.id.ll_level);
        // The array order is the sensitivity value: index 0 is low, 1 is middle and 2 is high.
        mItemLevels = new ItemViewForSetting[]{findViewById(R.id.item_level_low),
                findViewById(R.id.item_level_middle), findViewById(R.id.item_level_high)};
        for (int i = 0; i < mItemLevels.length; i++) {
            final int level = i;
            mItemLevels[i].setOnClickListener(v -> {
                SoundDetectionParam next = copy();
                next.un_sensitivity = level;
                save(next);
            });
        }
        AppGetDeviceParamRequestPacket packet = new AppGetDeviceParamRequestPacket();
        packet.DeviceId = mDeviceId;
        packet.CMDTypeList.add("cap19");
        BasicApi.INSTANCE.sendPlatformCmd(packet, new BasicApi.PlatformCmdCallback() {
            @Override
            public void onSuccess(ResponsePacket responsePacket) {
                if (responsePacket.ResultCode == 0) {
                    // Only the first param is read, cast as the cap19 reply type.
                    param = (SoundDetectionParam) ((AppGetDeviceParamResponsePacket) responsePacket).devParams.get(0);
                    fillData();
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

    /**
     * A fresh object is built so that a failed save leaves param untouched.
     */
    SoundDetectionParam copy() {
        SoundDetectionParam next = new SoundDetectionParam();
        next.un_switch = param.un_switch;
        next.un_sensitivity = param.un_sensitivity;
        return next;
    }

    void fillData() {
        // The listener is detached while the switch is set from code, so repainting does not fire
        // onCheckedChanged and send another save.
        mItemSwitch.setOnCheckedChangeListener(null);
        mItemSwitch.setChecked(param.un_switch == 1);
        mItemSwitch.setOnCheckedChangeListener(this);
        // The level rows show only while detection is on.
        mLlLevel.setVisibility(param.un_switch == 1 ? View.VISIBLE : View.GONE);
        for (int i = 0; i < mItemLevels.length; i++) {
            // The row whose index equals the sensitivity is marked; a value outside 0 to 2 marks
            // none.
            mItemLevels[i].setRightPicSelected(i == param.un_sensitivity);
        }
    }

    @Override
    public void onCheckedChanged(ItemViewForSetting itemView, boolean checked) {
        SoundDetectionParam next = copy();
        next.un_switch = checked ? 1 : 0;
        save(next);
    }

    /** Shows the new value once the device took it, else the old one again. */
    void save(final SoundDetectionParam next) {
        AppSetDeviceParamRequestPacket packet = new AppSetDeviceParamRequestPacket();
        packet.DeviceId = mDeviceId;
        packet.devParams.add(next);
        BasicApi.INSTANCE.sendPlatformCmd(packet, new BasicApi.PlatformCmdCallback() {
            @Override
            public void onSuccess(ResponsePacket responsePacket) {
                if (responsePacket.ResultCode == 0) {
                    param = next;
                } else {
                    showToast(ErrorCodeUtil.handlePlatResultCode(responsePacket.ResultCode));
                }
                // Repainting after a failure too flips the switch back if the device rejected the
                // toggle.
                fillData();
            }

            @Override
            public void onFailure(String command, Exception e) {
                showToast(getString(R.string.setting_failed));
                // A transport failure also repaints, so the UI shows the stored value again.
                fillData();
            }
        });
    }
}

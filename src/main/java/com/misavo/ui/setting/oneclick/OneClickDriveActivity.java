/*
 * Shows and edits a device's one-click-drive settings: two on/off switches and a duration in
 * seconds. On start it registers with EventBus and asks the platform for the device's current
 * values. A successful reply fills the screen through updateSettingParam, which also receives the
 * object that the duration screen posts after it saves. Each switch toggle writes 1 or 0 into the
 * shared settingParam and sends the whole object back, so the switches and the duration travel
 * together. Tapping the duration row opens OneClickDriveDurationActivity with the same
 * settingParam.
 */
package com.misavo.ui.setting.oneclick;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.sc.api.BasicApi;
import com.sc.api.ResponsePacket;
import com.sc.api.platfrom.param.AppGetDeviceParamRequestPacket;
import com.sc.api.platfrom.param.AppGetDeviceParamResponsePacket;
import com.sc.api.platfrom.param.AppSetDeviceParamRequestPacket;
import com.sc.api.platfrom.param.OneClickDriveSettingParam;
import com.misavo.R;
import com.misavo.ui.base.BaseActivity;
import com.misavo.utils.ErrorCodeUtil;
import com.misavo.views.ItemViewForSetting;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OneClickDriveActivity extends BaseActivity implements ItemViewForSetting.OnCheckedChangeListener {
    @BindView(R.id.item_audio_switch)
    ItemViewForSetting mItemAudioSwitch;
    @BindView(R.id.item_light_switch)
    ItemViewForSetting mItemLightSwitch;
    @BindView(R.id.item_duration)
    ItemViewForSetting mItemDuration;

    /**
     * Starts as a fresh object and is replaced by the device's values once the fetch succeeds; a
     * switch toggled before that is not sent.
     */
    OneClickDriveSettingParam settingParam;
    /**
     * Gates onCheckedChanged and is never reset. The fetch callback sets it on ResultCode 0, and
     * so does updateSettingParam. On ResultCode 0 with a null or empty devParams list it still
     * turns true, so later toggles send the fresh default object.
     */
    private boolean paramLoaded;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_one_click_drive;
    }

    @Override
    protected void getIntentExtras(Intent intent) {

    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        setTitles(R.string.one_click_drive);
        mItemAudioSwitch.setOnCheckedChangeListener(this);
        mItemLightSwitch.setOnCheckedChangeListener(this);
        // Registering here and unregistering in onDestroy lets updateSettingParam receive the
        // param posted by the duration screen while this screen is alive.
        EventBus.getDefault().register(this);
        settingParam = new OneClickDriveSettingParam();

        AppGetDeviceParamRequestPacket requestPacket = new AppGetDeviceParamRequestPacket();
        requestPacket.DeviceId = mDeviceId;
        requestPacket.CMDTypeList.add("cap40-1");

        BasicApi.INSTANCE.sendPlatformCmd(requestPacket, new BasicApi.PlatformCmdCallback() {
            @Override
            public void onSuccess(ResponsePacket response) {
                if (response.ResultCode == 0) {
                    paramLoaded = true;
                    AppGetDeviceParamResponsePacket paramResponsePacket = (AppGetDeviceParamResponsePacket) response;
                    if (paramResponsePacket.devParams != null && !paramResponsePacket.devParams.isEmpty()) {
                        // Only the first entry is used and cast to OneClickDriveSettingParam; the
                        // local name hides the field, which updateSettingParam then assigns.
                        OneClickDriveSettingParam settingParam = (OneClickDriveSettingParam) paramResponsePacket.devParams.get(0);
                        updateSettingParam(settingParam);
                    }
                } else {
                    showToast(ErrorCodeUtil.handlePlatResultCode(response.ResultCode));
                }
            }

            @Override
            public void onFailure(@org.jetbrains.annotations.Nullable String err, Exception ex) {
                showToast(getString(R.string.request_failed) + "," + ex.getMessage());
            }
        });
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateSettingParam(OneClickDriveSettingParam settingParam) {
        this.settingParam = settingParam;
        paramLoaded = true;
        mItemAudioSwitch.setChecked(settingParam.un_audio_switch == 1);
        mItemLightSwitch.setChecked(this.settingParam.un_light_switch == 1);
        mItemDuration.setRightText(this.settingParam.un_duration + getString(R.string.second));
    }

    @OnClick({R.id.item_duration})
    public void onClick(View view) {
        if (view.getId() == R.id.item_duration) {
            // Hands over the current settingParam, so the duration screen starts from the values
            // loaded here.
            OneClickDriveDurationActivity.startActivity(this, mDeviceId, settingParam);
        }
    }

    @Override
    public void onCheckedChanged(ItemViewForSetting buttonView, boolean isChecked) {
        if (!paramLoaded) {
            return;
        }
        // Each case writes only its own flag, then setSettingParam sends the full object; a call
        // from any other view id does nothing.
        switch (buttonView.getId()) {
            case R.id.item_audio_switch:
                settingParam.un_audio_switch = isChecked ? 1 : 0;
                setSettingParam();
                break;
            case R.id.item_light_switch:
                settingParam.un_light_switch = isChecked ? 1 : 0;
                setSettingParam();
                break;
        }
    }

    /**
     * 更新设备参数
     */
    public void setSettingParam() {
        AppSetDeviceParamRequestPacket requestPacket = new AppSetDeviceParamRequestPacket();
        requestPacket.DeviceId = mDeviceId;
        requestPacket.devParams.add(settingParam);

        // ResultCode 0 is silent and a non-zero code shows its mapped message. A transport failure
        // shows the generic text plus the exception message. In every case settingParam keeps the
        // new value.
        BasicApi.INSTANCE.sendPlatformCmd(requestPacket, new BasicApi.PlatformCmdCallback() {
            @Override
            public void onSuccess(ResponsePacket response) {
                if (response.ResultCode != 0) {
                    showToast(ErrorCodeUtil.handlePlatResultCode(response.ResultCode));
                }
            }

            @Override
            public void onFailure(@org.jetbrains.annotations.Nullable String err, Exception ex) {
                showToast(getString(R.string.request_failed) + "," + ex.getMessage());
            }
        });
    }
}

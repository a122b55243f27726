/*
 * Shows the camera's on/off switch together with a one-word summary of its schedule, and sends
 * switch changes to the device. On start the screen subscribes to EventBus and asks the platform
 * for the "cap24" and "cap37" parameters. Each parameter that comes back goes through fillData,
 * the same subscriber method that EventBus calls when other screens post a parameter, so both
 * paths update the screen the same way. Turning the switch sends a DeviceSwitchParam, and tapping
 * the schedule row opens CameraPlanActivity.
 */
package com.misavo.ui.setting.camerasetting;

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
import com.sc.api.platfrom.param.CameraSwitchPlanSettingParam;
import com.sc.api.platfrom.param.DevParam;
import com.sc.api.platfrom.param.DeviceSwitchParam;
import com.misavo.R;
import com.misavo.ui.base.BaseActivity;
import com.misavo.utils.ErrorCodeUtil;
import com.misavo.views.ItemViewForSetting;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CameraSettingActivity extends BaseActivity implements ItemViewForSetting.OnCheckedChangeListener {
    @BindView(R.id.item_cam_switch)
    ItemViewForSetting mItemCamSwitch;
    @BindView(R.id.item_cam_setting)
    ItemViewForSetting mItemCamSetting;

    @Override
    protected void getIntentExtras(Intent intent) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_camera_setting;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // Registration must come before any post is expected and is paired with the unregister in
        // onDestroy, without which EventBus would keep a reference to the finished activity.
        EventBus.getDefault().register(this);
        setTitles(R.string.setting_cam_switch);
        mItemCamSwitch.setOnCheckedChangeListener(this);
        AppGetDeviceParamRequestPacket packet = new AppGetDeviceParamRequestPacket();
        packet.DeviceId = mDeviceId;
        // fillData casts "cap24" to DeviceSwitchParam for the switch and "cap37" to
        // CameraSwitchPlanSettingParam for the schedule text.
        packet.CMDTypeList.add("cap24");
        packet.CMDTypeList.add("cap37");
        BasicApi.INSTANCE.sendPlatformCmd(packet, new BasicApi.PlatformCmdCallback() {
            @Override
            public void onSuccess(ResponsePacket responsePacket) {
                // A ResultCode of 0 means success. Any other code is turned into a user-facing
                // message by ErrorCodeUtil.
                if (responsePacket.ResultCode == 0) {
                    AppGetDeviceParamResponsePacket param = (AppGetDeviceParamResponsePacket) responsePacket;
                    // A null devParams list is treated like an empty one, so nothing is filled in
                    // and no exception is thrown.
                    for (int i = 0; param.devParams != null && i < param.devParams.size() ; i++) {
                        fillData(param.devParams.get(i));
                    }
                } else {
                    showToast(ErrorCodeUtil.handlePlatResultCode(responsePacket.ResultCode));
                }
            }

            @Override
            public void onFailure(String s, Exception e) {
                // onFailure covers a request that got no usable response, as opposed to a response
                // carrying an error code.
                showToast(getString(R.string.request_failed));
            }
        });
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.item_cam_setting})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_cam_setting:
                startActivity(mActivity, mDeviceId, CameraPlanActivity.class);
                break;
        }
    }

    @Override
    public void onCheckedChanged(ItemViewForSetting settingItem, boolean isChecked) {
        switch (settingItem.getId()) {
            case R.id.item_cam_switch:
                AppSetDeviceParamRequestPacket packet = new AppSetDeviceParamRequestPacket();
                packet.DeviceId = mDeviceId;
                DeviceSwitchParam param = new DeviceSwitchParam();
                // A checked switch is sent as 1 and an unchecked one as 0, the same encoding
                // fillData reads back in "cap24".
                param.device_switch = isChecked ? 1:0;
                packet.devParams.add(param);
                BasicApi.INSTANCE.sendPlatformCmd(packet, new BasicApi.PlatformCmdCallback() {
                    @Override
                    public void onSuccess(ResponsePacket responsePacket) {
                        // On success nothing else happens, because the switch already shows the
                        // new state; errors are only shown in a toast.
                        if (responsePacket.ResultCode != 0) {
                            showToast(ErrorCodeUtil.handlePlatResultCode(responsePacket.ResultCode));
                        }
                    }

                    @Override
                    public void onFailure(String s, Exception e) {
                        showToast(getString(R.string.setting_failed));
                    }
                });
                break;
        }
    }

    /**
     * EventBus delivers posted events on the main thread, but direct calls from the request
     * callback run on whatever thread the callback uses.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fillData(DevParam param) {
        // Command types other than "cap37" and "cap24" fall through the switch and are ignored.
        switch (param.getCMDType()) {
            case "cap37":
                CameraSwitchPlanSettingParam setting = (CameraSwitchPlanSettingParam) param;
                int start = setting.start_time;
                int end = setting.end_time;
                int repeat = setting.repeat;
                // repeat 127 sets all seven weekday bits; times are seconds of the day (08:00 and 20:00)
                if (setting.enable == 0) {
                    mItemCamSetting.setRightText(R.string.not_turn_on);
                } else if (repeat == 127 && start == 28800 && end == 72000) {
                    mItemCamSetting.setRightText(R.string.daytime);
                } else if (repeat == 127 && start == 72000 && end == 28800) {
                    mItemCamSetting.setRightText(R.string.night);
                } else {
                    mItemCamSetting.setRightText(R.string.customize);
                }
                break;
            case "cap24":
                DeviceSwitchParam deviceSwitchParam = (DeviceSwitchParam)param;
                // The listener is detached so that setChecked does not fire onCheckedChanged and
                // send the value just read back to the device.
                mItemCamSwitch.setOnCheckedChangeListener(null);
                // Any value other than 1 leaves the switch unchecked.
                boolean check = (deviceSwitchParam.device_switch == 1);
                mItemCamSwitch.setOnCheckedChangeListener(null);
                mItemCamSwitch.setChecked(check);
                mItemCamSwitch.setOnCheckedChangeListener(this);
                break;
        }
    }
}

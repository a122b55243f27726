/*
 * Lets the user choose how long the warning light stays on, from 10, 15, 30 or 60 rows. The
 * initial check marks come from settingParam.light.un_duration. Tapping an unchecked row moves the
 * check there, stores its value and sends the whole parameter to the device. On success the
 * parameter is posted on EventBus and the screen closes; on failure a toast is shown and the
 * screen stays.
 */
package com.misavo.ui.setting.soundlignt;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.sc.api.BasicApi;
import com.sc.api.ResponsePacket;
import com.sc.api.platfrom.param.AppSetDeviceParamRequestPacket;
import com.sc.api.platfrom.param.SoundLightWarnSettingParam;
import com.misavo.R;
import com.misavo.ui.base.BaseActivity;
import com.misavo.utils.ErrorCodeUtil;
import com.misavo.views.ItemViewForSetting;

import org.greenrobot.eventbus.EventBus;

public class WarnLightTimeActivity extends BaseActivity {
    @BindView(R.id.item_time_10)
    ItemViewForSetting mItemTime10;
    @BindView(R.id.item_time_15)
    ItemViewForSetting mItemTime15;
    @BindView(R.id.item_time_30)
    ItemViewForSetting mItemTime30;
    @BindView(R.id.item_time_60)
    ItemViewForSetting mItemTime60;

    /**
     * Read from the intent in getIntentExtras; onClick changes light.un_duration, and saveData
     * sends and posts this same object.
     */
    SoundLightWarnSettingParam settingParam;

    public static void startActivity(Context context, String device, SoundLightWarnSettingParam settingParam) {
        Intent intent = new Intent(context, WarnLightTimeActivity.class);
        intent.putExtra("extra_device_id", device);
        intent.putExtra("extra_param", settingParam);
        context.startActivity(intent);
    }

    @Override
    protected void getIntentExtras(Intent intent) {
        settingParam = (SoundLightWarnSettingParam) intent.getSerializableExtra("extra_param");
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        setTitles(R.string.light_time);

        // A row is checked only when un_duration equals its value exactly, so a stored value such
        // as 20 leaves all four rows unchecked.
        mItemTime10.setRightPicSelected(settingParam.light.un_duration == 10);
        mItemTime15.setRightPicSelected(settingParam.light.un_duration == 15);
        mItemTime30.setRightPicSelected(settingParam.light.un_duration == 30);
        mItemTime60.setRightPicSelected(settingParam.light.un_duration == 60);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_light_time;
    }

    @OnClick({R.id.item_time_10, R.id.item_time_15, R.id.item_time_30, R.id.item_time_60})
    public void onClick(View view) {
        // Each case first unchecks the other three rows, then returns if its own row is already
        // checked. Otherwise it checks that row, stores the value and saves. Example: with
        // un_duration 15, tapping item_time_30 unchecks 10, 15 and 60, finds 30 unchecked, checks
        // it, sets un_duration to 30 and calls saveData.
        switch (view.getId()) {
            case R.id.item_time_10:
                mItemTime15.setRightPicSelected(false);
                mItemTime30.setRightPicSelected(false);
                mItemTime60.setRightPicSelected(false);
                // Tapping the row that is already checked sends nothing and keeps the screen open.
                if (mItemTime10.isRightPicSelected()) {
                    return;
                }
                mItemTime10.setRightPicSelected(true);
                settingParam.light.un_duration = 10;
                saveData();
                break;
            case R.id.item_time_15:
                mItemTime10.setRightPicSelected(false);
                mItemTime30.setRightPicSelected(false);
                mItemTime60.setRightPicSelected(false);
                if (mItemTime15.isRightPicSelected()) {
                    return;
                }
                mItemTime15.setRightPicSelected(true);
                settingParam.light.un_duration = 15;
                saveData();
                break;
            case R.id.item_time_30:
                mItemTime10.setRightPicSelected(false);
                mItemTime15.setRightPicSelected(false);
                mItemTime60.setRightPicSelected(false);
                if (mItemTime30.isRightPicSelected()) {
                    return;
                }
                mItemTime30.setRightPicSelected(true);
                settingParam.light.un_duration = 30;
                saveData();
                break;
            case R.id.item_time_60:
                mItemTime10.setRightPicSelected(false);
                mItemTime15.setRightPicSelected(false);
                mItemTime30.setRightPicSelected(false);
                if (mItemTime60.isRightPicSelected()) {
                    return;
                }
                mItemTime60.setRightPicSelected(true);
                settingParam.light.un_duration = 60;
                saveData();
                break;
        }
    }

    /**
     * Sends the parameter for the device in mDeviceId, inherited from BaseActivity. If the call
     * fails, the new row stays checked and un_duration keeps the new value, so tapping that same
     * row again returns early without resending.
     */
    private void saveData() {
        AppSetDeviceParamRequestPacket setAudioAndLightRequestPacket = new AppSetDeviceParamRequestPacket();
        setAudioAndLightRequestPacket.DeviceId = mDeviceId;
        setAudioAndLightRequestPacket.devParams.add(settingParam);
        BasicApi.INSTANCE.sendPlatformCmd(setAudioAndLightRequestPacket, new BasicApi.PlatformCmdCallback() {
            @Override
            public void onSuccess(ResponsePacket r) {
                if (r.ResultCode == 0) {
                    EventBus.getDefault().post(settingParam);
                    finish();
                } else {
                    showToast(getString(R.string.request_failed) + "," + ErrorCodeUtil.handlePlatResultCode(r.ResultCode));
                }
            }

            @Override
            public void onFailure(String errorCode, Exception exception) {
                showToast(getString(R.string.request_failed));
            }
        });
    }
}

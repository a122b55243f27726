/*
 * Lets the user choose how many times the warning sound plays (1, 3 or 5) and stores the choice in
 * audio.un_times of a settings block passed in by startActivity. initEventAndData ticks the row
 * whose count matches the block. onClick moves the tick and calls saveData for a new choice, and
 * saveData sends the whole block to the platform. Only when the reply has ResultCode 0 is the
 * block posted over EventBus, where SoundLightActivity re-renders from it, and then this screen
 * closes; otherwise it stays open with an error toast.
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

public class VolumeFrequencyActivity extends BaseActivity {

    @BindView(R.id.item_level_1)
    ItemViewForSetting mItemLevel1;
    @BindView(R.id.item_level_3)
    ItemViewForSetting mItemLevel3;
    @BindView(R.id.item_level_5)
    ItemViewForSetting mItemLevel5;

    SoundLightWarnSettingParam settingParam;

    /**
     * The block travels as a Serializable extra under "extra_param", and the device id goes under
     * "extra_device_id"; saveData uses the inherited mDeviceId.
     */
    public static void startActivity(Context context, String deviceId, SoundLightWarnSettingParam settingParam) {
        Intent intent = new Intent(context, VolumeFrequencyActivity.class);
        intent.putExtra("extra_device_id", deviceId);
        intent.putExtra("extra_param", settingParam);
        context.startActivity(intent);
    }

    @Override
    protected void getIntentExtras(Intent intent) {
        // initEventAndData reads settingParam.audio, so the screen needs this extra to be present.
        settingParam = (SoundLightWarnSettingParam) intent.getSerializableExtra("extra_param");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_volume_frequency;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        setTitles(R.string.play_cis);
        // A count other than 1, 3 or 5 leaves every row unticked.
        mItemLevel1.setRightPicSelected(settingParam.audio.un_times == 1);
        mItemLevel3.setRightPicSelected(settingParam.audio.un_times == 3);
        mItemLevel5.setRightPicSelected(settingParam.audio.un_times == 5);
    }

    @OnClick({R.id.item_level_1, R.id.item_level_3, R.id.item_level_5})
    public void onClick(View view) {
        // Each case unticks the other two rows and acts only if the tapped row was unticked. For
        // example, with un_times 3, tapping the 5 row clears 1 and 3, ticks 5, sets un_times to 5
        // and saves, while tapping 3 again sends nothing.
        switch (view.getId()) {
            case R.id.item_level_1:
                mItemLevel3.setRightPicSelected(false);
                mItemLevel5.setRightPicSelected(false);
                if (!mItemLevel1.isRightPicSelected()) {
                    mItemLevel1.setRightPicSelected(true);
                    settingParam.audio.un_times = 1;
                    saveData();
                }
                break;
            case R.id.item_level_3:
                mItemLevel1.setRightPicSelected(false);
                mItemLevel5.setRightPicSelected(false);
                if (!mItemLevel3.isRightPicSelected()) {
                    mItemLevel3.setRightPicSelected(true);
                    settingParam.audio.un_times = 3;
                    saveData();
                }
                break;
            case R.id.item_level_5:
                mItemLevel1.setRightPicSelected(false);
                mItemLevel3.setRightPicSelected(false);
                if (!mItemLevel5.isRightPicSelected()) {
                    mItemLevel5.setRightPicSelected(true);
                    settingParam.audio.un_times = 5;
                    saveData();
                }
                break;
        }
    }

    private void saveData() {
        AppSetDeviceParamRequestPacket reqPacket = new AppSetDeviceParamRequestPacket();
        reqPacket.DeviceId = mDeviceId;
        reqPacket.devParams.add(settingParam);
        BasicApi.INSTANCE.sendPlatformCmd(reqPacket, new BasicApi.PlatformCmdCallback() {
            @Override
            public void onSuccess(ResponsePacket packet) {
                if (packet.ResultCode == 0) {
                    // Posting before finish hands the saved block to SoundLightActivity's
                    // main-thread subscriber.
                    EventBus.getDefault().post(settingParam);
                    finish();
                } else
                    showToast(getString(R.string.request_failed) + "," + ErrorCodeUtil.handlePlatResultCode(packet.ResultCode));
            }

            @Override
            public void onFailure(String errMsg, Exception e) {
                showToast(getString(R.string.request_failed));
            }
        });
    }
}

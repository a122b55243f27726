/*
 * Lets the user pick one of four one-click-drive durations, 10, 15, 30 or 60 seconds, for the
 * settings object handed over by OneClickDriveActivity. On start it marks the row matching the
 * received un_duration. Tapping an unmarked row clears the others, marks it, stores its value and
 * sends the whole object to the platform. A successful save posts the object on EventBus, where
 * OneClickDriveActivity picks it up and refreshes, and then closes this screen; a failed save
 * leaves the screen open.
 */
package com.misavo.ui.setting.oneclick;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.sc.api.BasicApi;
import com.sc.api.ResponsePacket;
import com.sc.api.platfrom.param.AppSetDeviceParamRequestPacket;
import com.sc.api.platfrom.param.OneClickDriveSettingParam;
import com.misavo.R;
import com.misavo.ui.base.BaseActivity;
import com.misavo.utils.ErrorCodeUtil;
import com.misavo.views.ItemViewForSetting;

import org.greenrobot.eventbus.EventBus;

public class OneClickDriveDurationActivity extends BaseActivity {
    @BindView(R.id.item_time_10)
    ItemViewForSetting mItemTime10;
    @BindView(R.id.item_time_15)
    ItemViewForSetting mItemTime15;
    @BindView(R.id.item_time_30)
    ItemViewForSetting mItemTime30;
    @BindView(R.id.item_time_60)
    ItemViewForSetting mItemTime60;

    OneClickDriveSettingParam driveSettingParam;

    /**
     * The extra key for the param must match the one getIntentExtras reads; it is read back with
     * getSerializableExtra, so it travels as a Serializable.
     */
    public static void startActivity(Context context, String deviceId, OneClickDriveSettingParam driveSettingParam) {
        Intent intent = new Intent(context, OneClickDriveDurationActivity.class);
        intent.putExtra("extra_device_id", deviceId);
        intent.putExtra("extra_param", driveSettingParam);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_one_click_drive_duration;
    }

    @Override
    protected void getIntentExtras(Intent intent) {
        driveSettingParam = (OneClickDriveSettingParam) intent.getSerializableExtra("extra_param");
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        setTitles(R.string.one_click_duration);
        // Expects driveSettingParam to have been read from the extra; a duration outside the four
        // values, e.g. 20, leaves every row unmarked.
        mItemTime10.setRightPicSelected(driveSettingParam.un_duration == 10);
        mItemTime15.setRightPicSelected(driveSettingParam.un_duration == 15);
        mItemTime30.setRightPicSelected(driveSettingParam.un_duration == 30);
        mItemTime60.setRightPicSelected(driveSettingParam.un_duration == 60);
    }

    @OnClick({R.id.item_time_10, R.id.item_time_15, R.id.item_time_30, R.id.item_time_60})
    public void onClick(View v) {
        // Example: with 15 marked, tapping the 30 row clears 10, 15 and 60, finds 30 unmarked,
        // marks it, sets un_duration to 30 and calls saveData. Tapping the already-marked row only
        // re-clears the others and sends nothing.
        switch (v.getId()) {
            case R.id.item_time_10:
                mItemTime15.setRightPicSelected(false);
                mItemTime30.setRightPicSelected(false);
                mItemTime60.setRightPicSelected(false);

                if (!mItemTime10.isRightPicSelected()) {
                    mItemTime10.setRightPicSelected(true);
                    driveSettingParam.un_duration = 10;
                    saveData();
                }
                break;
            case R.id.item_time_15:
                mItemTime10.setRightPicSelected(false);
                mItemTime30.setRightPicSelected(false);
                mItemTime60.setRightPicSelected(false);

                if (!mItemTime15.isRightPicSelected()) {
                    mItemTime15.setRightPicSelected(true);
                    driveSettingParam.un_duration = 15;
                    saveData();
                }
                break;
            case R.id.item_time_30:
                mItemTime10.setRightPicSelected(false);
                mItemTime15.setRightPicSelected(false);
                mItemTime60.setRightPicSelected(false);

                if (!mItemTime30.isRightPicSelected()) {
                    mItemTime30.setRightPicSelected(true);
                    driveSettingParam.un_duration = 30;
                    saveData();
                }
                break;
            case R.id.item_time_60:
                mItemTime10.setRightPicSelected(false);
                mItemTime15.setRightPicSelected(false);
                mItemTime30.setRightPicSelected(false);

                if (!mItemTime60.isRightPicSelected()) {
                    mItemTime60.setRightPicSelected(true);
                    driveSettingParam.un_duration = 60;
                    saveData();
                }
                break;
        }
    }

    /**
     * Sends driveSettingParam as the single entry of a set request, together with the switch flags
     * it arrived with.
     */
    private void saveData() {
        AppSetDeviceParamRequestPacket requestPacket = new AppSetDeviceParamRequestPacket();
        requestPacket.DeviceId = mDeviceId;
        requestPacket.devParams.add(driveSettingParam);

        BasicApi.INSTANCE.sendPlatformCmd(requestPacket, new BasicApi.PlatformCmdCallback() {
            @Override
            public void onSuccess(ResponsePacket response) {
                if (response.ResultCode == 0) {
                    // Posting before finish lets the subscriber update from this object. On a
                    // non-zero code or a failure, the new un_duration and row mark stay in place,
                    // so tapping that row again sends nothing until another row is chosen.
                    EventBus.getDefault().post(driveSettingParam);
                    finish();
                } else {
                    showToast(getString(R.string.request_failed) + "," + ErrorCodeUtil.handlePlatResultCode(response.ResultCode));
                }
            }

            @Override
            public void onFailure(String err, Exception ex) {
                // Only the generic text is shown; err and ex are not used.
                showToast(getString(R.string.request_failed));
            }
        });
    }

}

/*
 * Edits the motion detection sensitivity of one device. startActivity passes the device id and the
 * settings object as extras; getIntentExtras reads the object back, and initEventAndData sets the
 * seek bar and picture from its un_sensitivity. Tapping the title bar's save text copies the seek
 * bar level into the object, sends the whole object to the platform, and on success posts it
 * through EventBus so the detection screen updates.
 */
package com.misavo.ui.setting.intelligent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sc.api.BasicApi;
import com.sc.api.ResponsePacket;
import com.sc.api.platfrom.param.AppSetDeviceParamRequestPacket;
import com.sc.api.platfrom.param.SmdAlarmSettingParam;
import com.misavo.R;
import com.misavo.ui.base.BaseActivity;
import com.misavo.utils.ErrorCodeUtil;
import com.warkiz.widget.IndicatorSeekBar;

import org.greenrobot.eventbus.EventBus;

public class SensitivitySettingActivity extends BaseActivity {

    @BindView(R.id.right_text)
    TextView mRightText;
    @BindView(R.id.iv_sensitivity)
    ImageView mIvSensitivity;
    @BindView(R.id.isb_level)
    IndicatorSeekBar mIsbLevel;

    SmdAlarmSettingParam settingParam;

    public static void startActivity(Context context, String deviceId, SmdAlarmSettingParam smdAlarmSettingParam) {
        Intent intent = new Intent(context, SensitivitySettingActivity.class);
        intent.putExtra("extra_device_id", deviceId);
        // This key must match the one read in getIntentExtras.
        intent.putExtra("extra_sms_alarm", smdAlarmSettingParam);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_sensitivity_setting;
    }

    @Override
    protected void getIntentExtras(Intent savedInstanceState) {
        // Must run before initEventAndData, which reads settingParam without a null check.
        settingParam = (SmdAlarmSettingParam) savedInstanceState.getSerializableExtra("extra_sms_alarm");
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        setTitles(R.string.detection_sensitivity);
        mRightText.setText(R.string.save);
        // Hides the right image button so only the save text shows in the title bar.
        findViewById(R.id.ibtn_right).setVisibility(View.GONE);

        // The seek bar position is the stored level itself, so the value read back on save goes
        // straight into un_sensitivity.
        mIsbLevel.setProgress(settingParam.un_sensitivity);
        setSensitivityImg(settingParam.un_sensitivity);
    }

    @OnClick(R.id.right_text)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right_text:
                int progress = mIsbLevel.getProgress();
                settingParam.un_sensitivity = progress;

                AppSetDeviceParamRequestPacket requestPacket = new AppSetDeviceParamRequestPacket();
                requestPacket.DeviceId = mDeviceId;
                requestPacket.devParams.add(settingParam);
                BasicApi.INSTANCE.sendPlatformCmd(requestPacket, new BasicApi.PlatformCmdCallback() {
                    @Override
                    public void onSuccess(ResponsePacket packet) {
                        if (packet.ResultCode == 0) {
                            // Posts the same object that was sent; the detection screen's
                            // subscriber takes it as its new settings and relabels its rows.
                            EventBus.getDefault().post(settingParam);
                            showToast(getString(R.string.set_success));
                        } else {
                            showToast(ErrorCodeUtil.handlePlatResultCode(packet.ResultCode));
                        }
                    }

                    @Override
                    public void onFailure(String message, Exception e) {
                        showToast(getString(R.string.setting_failed));
                    }
                });

                break;
        }
    }

    /**
     * Sets a picture for levels 5, 3 and 1 only; any other position leaves the current image as it
     * was.
     */
    public void setSensitivityImg(int position) {
        if (position == 5) {
            mIvSensitivity.setImageResource(R.mipmap.icon_sensitivity_high);
        } else if (position == 3) {
            mIvSensitivity.setImageResource(R.mipmap.icon_sensitivity_medium);
        } else if (position == 1) {
            mIvSensitivity.setImageResource(R.mipmap.icon_sensitivity_low);
        }
    }
}

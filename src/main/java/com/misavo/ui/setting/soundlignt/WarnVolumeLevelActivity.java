/*
 * Lets the user pick the alarm audio volume for a device's sound-and-light warning settings on a
 * seek bar and save it to the platform. The setting object arrives as a serializable intent extra
 * through startActivity and getIntentExtras. Once the layout has been measured, onGlobalLayout
 * moves the bar to the stored un_volume and places the number label over the thumb, and each later
 * progress change moves the label again through refreshProgress. Tapping the save text copies the
 * bar's progress into the shared settingParam and sends it in a set-device-param request. On a
 * zero result code it posts the updated object on EventBus and closes.
 */
package com.misavo.ui.setting.soundlignt;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sc.api.BasicApi;
import com.sc.api.ResponsePacket;
import com.sc.api.platfrom.param.AppSetDeviceParamRequestPacket;
import com.sc.api.platfrom.param.SoundLightWarnSettingParam;
import com.sc.api.utils.Log;
import com.misavo.R;
import com.misavo.ui.base.BaseActivity;
import com.misavo.utils.ErrorCodeUtil;

import org.greenrobot.eventbus.EventBus;

public class WarnVolumeLevelActivity extends BaseActivity implements ViewTreeObserver.OnGlobalLayoutListener {
    @BindView(R.id.sb_volume)
    SeekBar mSbVolume;
    @BindView(R.id.tv_audio_set)
    TextView mTvAudioSetProgress;
    @BindView(R.id.right_text)
    TextView mRightText;

    /**
     * Shared by the initial load, the save request and the success event; saving changes this same
     * object in place rather than a copy.
     */
    SoundLightWarnSettingParam settingParam;

    /**
     * Packs the device id and the setting object into the intent under fixed keys; getIntentExtras
     * reads the param back by the same key.
     */
    public static void startActivity(Context context, String deviceId, SoundLightWarnSettingParam param) {
        Intent intent = new Intent(context, WarnVolumeLevelActivity.class);
        intent.putExtra("extra_device_id", deviceId);
        intent.putExtra("extra_param", param);
        context.startActivity(intent);
    }

    @Override
    protected void getIntentExtras(Intent intent) {
        settingParam = (SoundLightWarnSettingParam) intent.getSerializableExtra("extra_param");
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        setTitles(R.string.audio_level);
        mRightText.setText(getString(R.string.save));
        // Hides the right image button so only the save text shows in the title bar.
        findViewById(R.id.ibtn_right).setVisibility(View.GONE);
        mSbVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {//添加拖动事件
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                refreshProgress(progress);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Initial positioning waits for layout because refreshProgress reads thumb bounds and view
        // widths, which are still zero before measurement.
        mSbVolume.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_warn_volume_level;
    }

    @Override
    public void onGlobalLayout() {
        mSbVolume.setProgress(settingParam.audio.un_volume);
        refreshProgress(settingParam.audio.un_volume);
        // Removed after the first pass so later layout passes don't reset the bar to the stored
        // value over the user's changes.
        mSbVolume.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    /**
     * 设置对应和当前进度
     */
    public void refreshProgress(int progress) {
        mTvAudioSetProgress.setText("" + progress);
        LinearLayout.LayoutParams textLayoutParams = (LinearLayout.LayoutParams) mTvAudioSetProgress.getLayoutParams();//设置显示数字的位置
        float thumbWidth = mSbVolume.getThumb().getBounds().width();//获取滑块的宽度
        float thumbLeft = mSbVolume.getThumb().getBounds().left;//获取 进度条图片前端在组件的位置
        // Centres the label over the thumb: with bar left 40, thumb left 100, thumb width 30 and
        // label width 20, the margin is 40 + 100 + 15 - 10 = 145.
        int marginStart = (int) (mSbVolume.getLeft() + thumbLeft + thumbWidth / 2 - mTvAudioSetProgress.getWidth() / 2);//设置显示的位置的偏移位置
        Log.D("onProgressChanged", "thumbWidth=" + thumbWidth + ",thumbLeft=" + thumbLeft + ",sb_audio_set.getLeft()=" +
                mSbVolume.getLeft());
        Log.D("onProgressChanged", "marginStart=" + marginStart + "," + mTvAudioSetProgress.getWidth() + "," +
                (mSbVolume.getWidth() - marginStart));
        textLayoutParams.setMarginStart(marginStart);
        mTvAudioSetProgress.setLayoutParams(textLayoutParams);
        mTvAudioSetProgress.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.right_text)
    public void onClick(View view) {
        if (view.getId() == R.id.right_text) {
            int progress = mSbVolume.getProgress();
            // Written into the shared object before sending, so it holds the new value even if the
            // request then fails.
            settingParam.audio.un_volume = progress;
            saveData();
        }
    }

    private void saveData() {
        AppSetDeviceParamRequestPacket requestPacket = new AppSetDeviceParamRequestPacket();
        requestPacket.DeviceId = mDeviceId;
        requestPacket.devParams.add(settingParam);
        BasicApi.INSTANCE.sendPlatformCmd(requestPacket, new BasicApi.PlatformCmdCallback() {
            @Override
            public void onSuccess(ResponsePacket responsePacket) {
                // Only a zero result code counts as success; other codes are shown with the
                // ErrorCodeUtil text and the screen stays open so the user can try again.
                if (responsePacket.ResultCode == 0) {
                    // Posts the same settingParam instance, so subscribers to this type receive
                    // the updated volume.
                    EventBus.getDefault().post(settingParam);
                    finish();
                } else {
                    showToast(getString(R.string.request_failed) + "," +
                            ErrorCodeUtil.handlePlatResultCode(responsePacket.ResultCode));
                }
            }

            @Override
            public void onFailure(String str, Exception e) {
                showToast(getString(R.string.request_failed));
            }
        });
    }
}

/*
 * Shows a device's smart motion detection settings and lets the user toggle frame drawing or open
 * the area and sensitivity editors. On start it registers with EventBus and fetches the "cap50"
 * parameter from the platform, keeping the result in smdAlarmSettingParam, which every other
 * method reads. That field stays null until the request answers, so earlier clicks and toggles do
 * nothing; on any error it becomes a fresh default object instead. The sensitivity screen posts
 * its saved object back through EventBus, where postSmdAlarmSettingParam swaps it in and refreshes
 * the labels.
 */
package com.misavo.ui.setting.intelligent;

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
import com.sc.api.platfrom.param.SmdAlarmSettingParam;
import com.misavo.R;
import com.misavo.ui.base.BaseActivity;
import com.misavo.utils.ErrorCodeUtil;
import com.misavo.views.ItemViewForSetting;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IntelligentDetectionActivity extends BaseActivity implements ItemViewForSetting.OnCheckedChangeListener {

    @BindView(R.id.item_detection_area)
    ItemViewForSetting mItemDetectionArea;
    @BindView(R.id.item_detection_sensitivity)
    ItemViewForSetting mItemDetectionSensitivity;
    @BindView(R.id.item_draw_frame)
    ItemViewForSetting mItemDrawFrame;
    /**
     * Shared settings object: filled by the fetch, replaced by EventBus posts, changed by the
     * draw-frame toggle and handed to the sub-screens.
     */
    SmdAlarmSettingParam smdAlarmSettingParam;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_intelligent_detection;
    }

    @Override
    protected void getIntentExtras(Intent savedInstanceState) {
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        setTitles(R.string.intelligent_detection);
        // The draw-frame row is offered only when smartMotionDetection exceeds 2; INVISIBLE keeps
        // its layout space, and the listener is attached only in the visible case, so a hidden row
        // never sends a request.
        if (mDevice.getDeviceCapability().smartMotionDetection > 2) {
            mItemDrawFrame.setVisibility(View.VISIBLE);
            mItemDrawFrame.setOnCheckedChangeListener(this);
        } else {
            mItemDrawFrame.setVisibility(View.INVISIBLE);
        }
        // Registering before the fetch lets later posts reach this screen; it is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        showLoading("", true);
        AppGetDeviceParamRequestPacket requestPacket = new AppGetDeviceParamRequestPacket();
        requestPacket.DeviceId = mDeviceId;
        // Asks only for the "cap50" group, which the success branch reads back as the
        // SmdAlarmSettingParam at index 0 of devParams.
        requestPacket.CMDTypeList.add("cap50");
        BasicApi.INSTANCE.sendPlatformCmd(requestPacket, new BasicApi.PlatformCmdCallback() {
            @Override
            public void onSuccess(ResponsePacket packet) {
                dismissLoading();
                if (packet.ResultCode == 0) {
                    AppGetDeviceParamResponsePacket responsePacket = (AppGetDeviceParamResponsePacket) packet;
                    smdAlarmSettingParam = (SmdAlarmSettingParam) responsePacket.devParams.get(0);
                    showDetectInfo(smdAlarmSettingParam);
                } else {
                    // A default object keeps the field non-null, so the area and sensitivity rows
                    // still open after a failed fetch.
                    smdAlarmSettingParam = new SmdAlarmSettingParam();
                    showToast(ErrorCodeUtil.handlePlatResultCode(packet.ResultCode));
                }
            }

            @Override
            public void onFailure(String message, Exception e) {
                dismissLoading();
                smdAlarmSettingParam = new SmdAlarmSettingParam();
                showToast(getString(R.string.request_failed));
            }
        });
    }

    @OnClick({R.id.item_detection_area, R.id.item_detection_sensitivity})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_detection_area:
                // Null means the fetch has not answered yet; the click is dropped rather than
                // passing null to the next screen.
                if (smdAlarmSettingParam != null) {
                    DetectionAreaActivity.startActivity(this, mDeviceId, smdAlarmSettingParam);
                }
                break;
            case R.id.item_detection_sensitivity:
                if (smdAlarmSettingParam != null) {
                    SensitivitySettingActivity.startActivity(this, mDeviceId, smdAlarmSettingParam);
                }
                break;
        }
    }

    /**
     * Runs on the main thread because it updates views; a null post is ignored and the current
     * settings stay.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void postSmdAlarmSettingParam(SmdAlarmSettingParam settingParam) {
        if (settingParam != null) {
            smdAlarmSettingParam = settingParam;
            showDetectInfo(settingParam);
        }
    }

    /**
     * Fills all three rows from one settings object. Sensitivity 5 shows high, 2 through 4 medium,
     * 1 low, and anything else, such as 0, an empty label.
     */
    public void showDetectInfo(SmdAlarmSettingParam responsePacket) {

        if (responsePacket.un_sensitivity == 5) {
            mItemDetectionSensitivity.setRightText(R.string.gao);
        } else if (responsePacket.un_sensitivity == 2 || responsePacket.un_sensitivity == 3 || responsePacket.un_sensitivity == 4) {
            mItemDetectionSensitivity.setRightText(R.string.subdev_setting_md_value_mid);
        } else if (responsePacket.un_sensitivity == 1) {
            mItemDetectionSensitivity.setRightText(R.string.di);
        } else {
            mItemDetectionSensitivity.setRightText("");
        }

        // The whole area is selected when the single region covers all four corners (0..10000)
        boolean isAll = false;
        // Any region count other than one, or a region with other than four points, counts as a
        // partial area. One region with points (0,0),(10000,0),(10000,10000),(0,10000) in that
        // order gives all area; the same points in another order give partial.
        if (responsePacket.perms.size() == 1) {
            SmdAlarmSettingParam.Perms perm = responsePacket.perms.get(0);
            if (perm.rect.size() == 4) {
                SmdAlarmSettingParam.Rect rect1 = perm.rect.get(0);
                SmdAlarmSettingParam.Rect rect2 = perm.rect.get(1);
                SmdAlarmSettingParam.Rect rect3 = perm.rect.get(2);
                SmdAlarmSettingParam.Rect rect4 = perm.rect.get(3);

                boolean isRect1 = rect1.x == 0 && rect1.y == 0;
                boolean isRect2 = rect2.x == 10000 && rect2.y == 0;
                boolean isRect3 = rect3.x == 10000 && rect3.y == 10000;
                boolean isRect4 = rect4.x == 0 && rect4.y == 10000;

                if (isRect1 && isRect2 && isRect3 && isRect4) {
                    isAll = true;
                }
            }
        }
        mItemDetectionArea.setRightText(isAll ? R.string.all_area : R.string.part_area);
        // Only draw_frame equal to 1 checks the toggle.
        mItemDrawFrame.setChecked(responsePacket.draw_frame == 1 ? true : false);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops posts from reaching a destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onCheckedChanged(ItemViewForSetting itemView, boolean isChecked) {
        // Writes the flag into the shared object and sends the whole object, so the request also
        // carries its current sensitivity and area values. A failed send only shows a toast; the
        // field keeps the new flag.
        if (smdAlarmSettingParam != null) {
            smdAlarmSettingParam.draw_frame = isChecked ? 1 : 0;
            AppSetDeviceParamRequestPacket requestPacket = new AppSetDeviceParamRequestPacket();
            requestPacket.DeviceId = mDeviceId;
            requestPacket.devParams.add(smdAlarmSettingParam);
            BasicApi.INSTANCE.sendPlatformCmd(requestPacket, new BasicApi.PlatformCmdCallback() {
                @Override
                public void onSuccess(ResponsePacket packet) {
                    if (packet.ResultCode != 0) {
                        showToast(ErrorCodeUtil.handlePlatResultCode(packet.ResultCode));
                    }
                }

                @Override
                public void onFailure(String message, Exception e) {
                    showToast(getString(R.string.setting_failed));
                }
            });
        }
    }

}

/*
 * Fetches the device's push-message parameter, fills the six switch rows, the interval row and the
 * plan row from it, and writes each change back by sending the whole object. The
 * PushMessageParamsSettingParam in param is the state they all share: switch toggles and the
 * interval screen's answer edit it in place and then save sends it, while any refusal or failure
 * reloads it so the rows go back to the stored values. The plan screen is started with only the
 * device id and is answered by a fresh load.
 */
package com.misavo.ui.setting.msgsetting;

import android.content.Intent;
import android.os.Bundle;

import com.misavo.R;
import com.misavo.ui.base.BaseActivity;
import com.misavo.utils.DateUtils;
import com.misavo.utils.ErrorCodeUtil;
import com.misavo.utils.Utils;
import com.misavo.views.ItemViewForSetting;
import com.sc.api.BasicApi;
import com.sc.api.ResponsePacket;
import com.sc.api.platfrom.param.AppGetDeviceParamRequestPacket;
import com.sc.api.platfrom.param.AppGetDeviceParamResponsePacket;
import com.sc.api.platfrom.param.AppSetDeviceParamRequestPacket;
import com.sc.api.platfrom.param.PushMessageParamsSettingParam;

/**
 * The device's push messages (cap54): which detections send one, how often at most (the interval)
 * and when (the plan).
 */
public class MsgSettingActivity extends BaseActivity implements ItemViewForSetting.OnCheckedChangeListener {
    /**
     * Compared with the result code in onActivityResult, not with a request code.
     */
    static final int PLAN_RESULT = 100;
    ItemViewForSetting mItemMotion;
    ItemViewForSetting mItemSound;
    ItemViewForSetting mItemPerson;
    ItemViewForSetting mItemPir;
    ItemViewForSetting mItemCry;
    ItemViewForSetting mItemTemperature;
    ItemViewForSetting mItemInterval;
    ItemViewForSetting mItemPlan;
    /**
     * Null until the first successful load; switch listeners are only attached in fillData and the
     * interval row checks for null, so nothing edits it before then.
     */
    PushMessageParamsSettingParam param;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_msg_setting;
    }

    @Override
    protected void getIntentExtras(Intent intent) {
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        setTitles(R.string.msg_setting);
        mItemMotion = findViewById(R.id.item_motion_switch);
        mItemSound = findViewById(R.id.item_sound_switch);
        mItemPerson = findViewById(R.id.item_person_switch);
        mItemPir = findViewById(R.id.item_pir_switch);
        mItemCry = findViewById(R.id.item_cry_switch);
        mItemTemperature = findViewById(R.id.item_temperature_switch);
        mItemInterval = findViewById(R.id.item_interval);
        mItemPlan = findViewById(R.id.item_plan);
        mItemInterval.setOnClickListener(v -> {
            if (param != null) {
                // Hands over the current interval in seconds.
                MsgIntervalActivity.startActivity(this, mDeviceId, param.interval);
            }
        });
        // Unlike the interval row, this one opens even before the setting has loaded.
        mItemPlan.setOnClickListener(v -> MsgPlanActivity.startActivity(this, mDeviceId));
        load();
    }

    void load() {
        AppGetDeviceParamRequestPacket packet = new AppGetDeviceParamRequestPacket();
        packet.DeviceId = mDeviceId;
        packet.CMDTypeList.add("cap54");
        BasicApi.INSTANCE.sendPlatformCmd(packet, new BasicApi.PlatformCmdCallback() {
            @Override
            public void onSuccess(ResponsePacket responsePacket) {
                if (responsePacket.ResultCode == 0) {
                    // Only cap54 is asked for, so the first DevParam is taken to be the push
                    // setting.
                    param = (PushMessageParamsSettingParam) ((AppGetDeviceParamResponsePacket) responsePacket).devParams.get(0);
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

    void fillData() {
        ItemViewForSetting[] switches = {mItemMotion, mItemSound, mItemPerson, mItemPir, mItemCry, mItemTemperature};
        int[] values = {param.motion_detection_switch, param.sound_detection_switch, param.person_detection_switch,
                param.pir_alarm_switch, param.cry_alarm_switch, param.temperature_alarm_switch};
        for (int i = 0; i < switches.length; i++) {
            // The listener is off while the stored value is applied, so filling the rows is not
            // treated as a toggle that would save again.
            switches[i].setOnCheckedChangeListener(null);
            // 1 means on; any other value shows off.
            switches[i].setChecked(values[i] == 1);
            switches[i].setOnCheckedChangeListener(this);
        }
        // The interval is in seconds and shown in whole minutes: 300 gives 5, and 90 gives 1
        // because the division drops the rest.
        mItemInterval.setRightText(param.interval / 60 + getString(R.string.minute));
        PushMessageParamsSettingParam.Schedule plan = param.schedule;
        // No schedule, or one with enable 0, is shown as all day.
        if (plan == null || plan.enable == 0) {
            mItemPlan.setRightText(R.string.msg_plan_all_day);
        } else {
            // Start and end are seconds since midnight, e.g. 28800 and 64800 give "08:00-18:00"
            // followed by the repeat days.
            mItemPlan.setRightText(DateUtils.getTimeHHMM(plan.start_time) + "-" + DateUtils.getTimeHHMM(plan.end_time)
                    + " " + Utils.getWeeksByScheduleRepeat(this, plan.repeat));
        }
    }

    @Override
    public void onCheckedChanged(ItemViewForSetting itemView, boolean checked) {
        // Switches are stored as 1 or 0, the same values fillData reads.
        int value = checked ? 1 : 0;
        if (itemView == mItemMotion) {
            param.motion_detection_switch = value;
        } else if (itemView == mItemSound) {
            param.sound_detection_switch = value;
        } else if (itemView == mItemPerson) {
            param.person_detection_switch = value;
        } else if (itemView == mItemPir) {
            param.pir_alarm_switch = value;
        } else if (itemView == mItemCry) {
            param.cry_alarm_switch = value;
        } else if (itemView == mItemTemperature) {
            param.temperature_alarm_switch = value;
        }
        // Each toggle is sent at once, together with all other fields of param.
        save();
    }

    /** Sends the whole setting; a refusal shows the device's values again. */
    void save() {
        AppSetDeviceParamRequestPacket packet = new AppSetDeviceParamRequestPacket();
        packet.DeviceId = mDeviceId;
        packet.devParams.add(param);
        BasicApi.INSTANCE.sendPlatformCmd(packet, new BasicApi.PlatformCmdCallback() {
            @Override
            public void onSuccess(ResponsePacket responsePacket) {
                if (responsePacket.ResultCode == 0) {
                    // After success the rows are redrawn from the object that was sent.
                    fillData();
                } else {
                    showToast(ErrorCodeUtil.handlePlatResultCode(responsePacket.ResultCode));
                    // Reloading throws away the local edit that the device refused.
                    load();
                }
            }

            @Override
            public void onFailure(String command, Exception e) {
                showToast(getString(R.string.setting_failed));
                load();
            }
        });
    }

    /** The interval screen answers RESULT_OK with the interval; the plan screen saved its plan itself. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result only counts as an interval when data came back and a setting has loaded to
        // write it into.
        if (resultCode == RESULT_OK && data != null && param != null) {
            // A missing extra keeps the current interval, so the save then resends an unchanged
            // value.
            param.interval = data.getIntExtra("extra_push_interval", param.interval);
            save();
        } else if (resultCode == PLAN_RESULT) {
            // The plan was stored by the plan screen, so only the device's new value has to be
            // read.
            load();
        }
    }
}

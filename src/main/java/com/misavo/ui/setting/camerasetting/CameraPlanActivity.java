/*
 * Lets the user pick when a camera's on/off plan is active: not open, daytime every day, night
 * every day, or a custom time range on chosen weekdays. Startup fetches the current plan from the
 * platform, highlights the matching row and only then builds the bottom dialog used for custom
 * ranges. Each choice edits the one shared CameraSwitchPlanSettingParam and sends it with
 * saveData. A success copies the plan into the enable/repeat/startTime/endTime fields and posts it
 * on EventBus. A failure restores the plan from those fields, so they act as the last confirmed
 * state.
 */
package com.misavo.ui.setting.camerasetting;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.sc.api.BasicApi;
import com.sc.api.ResponsePacket;
import com.sc.api.platfrom.param.AppGetDeviceParamRequestPacket;
import com.sc.api.platfrom.param.AppGetDeviceParamResponsePacket;
import com.sc.api.platfrom.param.AppSetDeviceParamRequestPacket;
import com.sc.api.platfrom.param.CameraSwitchPlanSettingParam;
import com.misavo.R;
import com.misavo.ui.base.BaseActivity;
import com.misavo.utils.DateUtils;
import com.misavo.utils.ErrorCodeUtil;
import com.misavo.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CameraPlanActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.iv_not_open)
    ImageView mIvNotOpen;
    @BindView(R.id.tv_not_open)
    TextView mTvNotOpen;
    @BindView(R.id.ll_not_open)
    LinearLayout mLlNotOpen;
    @BindView(R.id.iv_day_time)
    ImageView mIvDayTime;
    @BindView(R.id.tv_day_time)
    TextView mTvDayTime;
    @BindView(R.id.tv_day_time2)
    TextView mTvDayTime2;
    @BindView(R.id.iv_night)
    ImageView mIvNight;
    @BindView(R.id.tv_night)
    TextView mTvNight;
    @BindView(R.id.tv_night2)
    TextView mTvNight2;
    @BindView(R.id.iv_customize)
    ImageView mIvCustomize;
    @BindView(R.id.tv_time_day)
    TextView mTvTimeDay;
    @BindView(R.id.tv_time_week)
    TextView mTvTimeWeek;


    /**
     * These four fields mirror the last plan the platform accepted or returned; saveData restores
     * the working param from them when a write is rejected or fails.
     */
    public int enable;
    public int repeat;
    public int startTime;
    public int endTime;

    /**
     * 每天
     */
    final int EVERY_DAY = 0b1111111;
    /**
     * Times are seconds since midnight, so 8:00 is 28800 and 20:00 (below) is 72000; the presets
     * compare against these exact values.
     */
    int time8 = 8 * 3600;
    int time20 = 20 * 3600;

    /**
     * Set true when a daytime, night or custom plan is chosen and false when the plan is turned
     * off.
     */
    boolean isOpen;
    boolean isCustom;


    /**
     * Working copy of the plan; click handlers change it before saving, so until a save answer
     * arrives it may hold values the device has not accepted.
     */
    CameraSwitchPlanSettingParam cameraSwitchPlanSettingParam;
    String deviceUid;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_camera_plan;
    }

    @Override
    protected void getIntentExtras(Intent intent) {
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        setTitles(R.string.camera_open_plan_settings);
        cameraSwitchPlanSettingParam = new CameraSwitchPlanSettingParam();
        // Preset rows show their fixed ranges, e.g. "08:00—20:00" followed by the every-day text;
        // the night row adds the next-day label before its end time because that range crosses
        // midnight.
        mTvDayTime2.setText(DateUtils.getTimeHHMM(time8) + "—" + DateUtils.getTimeHHMM(time20) + getString(R.string.every_day));
        mTvNight2.setText(DateUtils.getTimeHHMM(time20) + "—" + getResources().getString(R.string.next_day) + DateUtils.getTimeHHMM(time8) + getString(R.string.every_day));

        AppGetDeviceParamRequestPacket appGetDeviceParamRequestPacket = new AppGetDeviceParamRequestPacket();
        appGetDeviceParamRequestPacket.DeviceId = mDeviceId;
        // Requests the single device parameter identified by this command type; the success path
        // reads only the first entry of devParams.
        appGetDeviceParamRequestPacket.CMDTypeList.add("cap37");
        BasicApi.INSTANCE.sendPlatformCmd(appGetDeviceParamRequestPacket, new BasicApi.PlatformCmdCallback() {
            @Override
            public void onSuccess(ResponsePacket responsePacket) {
                if (responsePacket.ResultCode == 0) {
                    AppGetDeviceParamResponsePacket response = (AppGetDeviceParamResponsePacket) responsePacket;
                    // The request replaces the placeholder param created above, so later clicks
                    // edit the device's real plan rather than an empty one.
                    cameraSwitchPlanSettingParam = (CameraSwitchPlanSettingParam) response.devParams.get(0);
                    enable = cameraSwitchPlanSettingParam.enable;
                    repeat = cameraSwitchPlanSettingParam.repeat;
                    startTime = cameraSwitchPlanSettingParam.start_time;
                    endTime = cameraSwitchPlanSettingParam.end_time;
                    fillTimeArea();
                    // The custom-range dialog is built only after the plan arrives, which is why
                    // the customize click returns early while mTimeDialog is still null.
                    initTimeRangeWindow();
                } else {
                    showToast(ErrorCodeUtil.handlePlatResultCode(responsePacket.ResultCode));
                }
            }

            @Override
            public void onFailure(String requestPacket, Exception e) {
                showToast(getString(R.string.request_failed));
            }
        });
    }


    /**
     * Views of the custom-range dialog; all are assigned in initTimeRangeWindow and stay null
     * until the device plan has loaded.
     */
    Dialog mTimeDialog;
    TextView tvWeekSelected;
    View tvSunday;
    View tvMonday;
    View tvTuesday;
    View tvWednesday;
    View tvThursday;
    View tvFriday;
    View tvSaturday;
    WheelPicker mWpStartHH;
    WheelPicker mWpStartMM;
    WheelPicker mWpEndHH;
    WheelPicker mWpEndMM;
    TextView tvCi;
    PopupWindow timeRangeWindow;

    /**
     * Handles both the four rows of the main layout, through the annotation, and the seven weekday
     * toggles inside the dialog, which initTimeRangeWindow registers with this same listener.
     */
    @OnClick({R.id.ll_customize, R.id.ll_not_open, R.id.ll_day_time, R.id.ll_night})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_customize:
                if (mTimeDialog == null) {
                    return;
                }

                if (mTimeDialog.isShowing()) {
                    mTimeDialog.dismiss();
                } else {

                    // Resyncs the mirror fields from the plan before deciding how to prefill the
                    // dialog.
                    enable = cameraSwitchPlanSettingParam.enable;
                    repeat = cameraSwitchPlanSettingParam.repeat;
                    startTime = cameraSwitchPlanSettingParam.start_time;
                    endTime = cameraSwitchPlanSettingParam.end_time;

                    boolean dayTime = repeat == EVERY_DAY && startTime == time8 && endTime == time20;
                    boolean nightTime = repeat == EVERY_DAY && startTime == time20 && endTime == time8;

                    // Wheels and weekday toggles are loaded from the plan only when it is an
                    // enabled custom plan; for a preset or a disabled plan they keep whatever they
                    // showed last.
                    if (!dayTime && !nightTime && enable == 1) {
                        initTime();
                        updateWeekSelected();
                    }

                    mTimeDialog.show();
                }
                break;
            case R.id.ll_not_open:
                resetSelect();
                isOpen = false;
                mIvNotOpen.setVisibility(View.VISIBLE);
                mTvNotOpen.setTextColor(getResources().getColor(R.color.colorAccent));
                // Only the enable flag changes here, so the stored repeat and times survive and
                // can still be seen if the plan is turned back on later.
                cameraSwitchPlanSettingParam.enable = 0;
                saveData();
                break;
            case R.id.ll_day_time:
                if (cameraSwitchPlanSettingParam == null) {
                    return;
                }
                resetSelect();
                isOpen = true;
                mIvDayTime.setVisibility(View.VISIBLE);
                mTvDayTime.setTextColor(getResources().getColor(R.color.colorAccent));
                cameraSwitchPlanSettingParam.enable = 1;
                // Daytime preset: all seven weekday bits (127) with a range from 28800 to 72000
                // seconds.
                cameraSwitchPlanSettingParam.repeat = EVERY_DAY;
                cameraSwitchPlanSettingParam.start_time = time8;
                cameraSwitchPlanSettingParam.end_time = time20;
                saveData();
                break;
            case R.id.ll_night:
                resetSelect();
                isOpen = true;
                mIvNight.setVisibility(View.VISIBLE);
                mTvNight.setTextColor(getResources().getColor(R.color.colorAccent));
                cameraSwitchPlanSettingParam.enable = 1;
                cameraSwitchPlanSettingParam.repeat = EVERY_DAY;
                // Night preset swaps the daytime bounds, so start (72000) is after end (28800) and
                // the range runs across midnight.
                cameraSwitchPlanSettingParam.start_time = time20;
                cameraSwitchPlanSettingParam.end_time = time8;
                saveData();
                break;
            // Each weekday toggle flips its own selected state and then recomputes the bitmask and
            // its label.
            case R.id.tv_sunday:
                tvSunday.setSelected(!tvSunday.isSelected());
                updateWeekSelected();
                break;
            case R.id.tv_monday:
                tvMonday.setSelected(!tvMonday.isSelected());
                updateWeekSelected();
                break;
            case R.id.tv_tuesday:
                tvTuesday.setSelected(!tvTuesday.isSelected());
                updateWeekSelected();
                break;
            case R.id.tv_wednesday:
                tvWednesday.setSelected(!tvWednesday.isSelected());
                updateWeekSelected();
                break;
            case R.id.tv_thursday:
                tvThursday.setSelected(!tvThursday.isSelected());
                updateWeekSelected();
                break;
            case R.id.tv_friday:
                tvFriday.setSelected(!tvFriday.isSelected());
                updateWeekSelected();
                break;
            case R.id.tv_saturday:
                tvSaturday.setSelected(!tvSaturday.isSelected());
                updateWeekSelected();
                break;
        }
    }

    /**
     * Moves the four wheels and seven weekday toggles to match the stored plan. Because hhList and
     * mmList hold 0–23 and 0–59 at their own index, the padded value's index equals the number,
     * e.g. 07:30 gives hour index 7 and minute index 30.
     */
    public void initTime() {
        int startHH = DateUtils.getHH(cameraSwitchPlanSettingParam.start_time);
        int startMM = DateUtils.getMM(cameraSwitchPlanSettingParam.start_time);
        // wheel entries are zero-padded to two digits
        mWpStartHH.setSelectedItemPosition(hhList.indexOf((startHH < 10 ? "0" : "") + startHH));
        mWpStartMM.setSelectedItemPosition(mmList.indexOf((startMM < 10 ? "0" : "") + startMM));
        int endHH = DateUtils.getHH(cameraSwitchPlanSettingParam.end_time);
        int endMM = DateUtils.getMM(cameraSwitchPlanSettingParam.end_time);
        mWpEndHH.setSelectedItemPosition(hhList.indexOf((endHH < 10 ? "0" : "") + endHH));
        mWpEndMM.setSelectedItemPosition(mmList.indexOf((endMM < 10 ? "0" : "") + endMM));
        // The next-day marker appears when start is not before end, e.g. 22:00 (79200) to 06:00
        // (21600); an equal start and end counts as crossing too.
        tvCi.setVisibility(cameraSwitchPlanSettingParam.start_time >= cameraSwitchPlanSettingParam.end_time ? View.VISIBLE : View.INVISIBLE);
        // repeat is a weekday bitmask with bit 0 for Sunday up to bit 6 for Saturday; e.g. 10
        // (0b0001010) selects Monday and Wednesday.
        int day = cameraSwitchPlanSettingParam.repeat;
        tvSunday.setSelected((day & 0x01) == 1);
        tvMonday.setSelected(((day >> 1) & 0x01) == 1);
        tvTuesday.setSelected(((day >> 2) & 0x01) == 1);
        tvWednesday.setSelected(((day >> 3) & 0x01) == 1);
        tvThursday.setSelected(((day >> 4) & 0x01) == 1);
        tvFriday.setSelected(((day >> 5) & 0x01) == 1);
        tvSaturday.setSelected(((day >> 6) & 0x01) == 1);
    }

    /**
     * Sends the current plan to the device. The param has already been changed by the caller, so
     * the callbacks either commit it into the mirror fields or roll it back from them.
     */
    void saveData() {

        AppSetDeviceParamRequestPacket appSetDeviceParamRequestPacket = new AppSetDeviceParamRequestPacket();
        appSetDeviceParamRequestPacket.DeviceId = mDeviceId;
        appSetDeviceParamRequestPacket.devParams.add(cameraSwitchPlanSettingParam);
        BasicApi.INSTANCE.sendPlatformCmd(appSetDeviceParamRequestPacket, new BasicApi.PlatformCmdCallback() {
            @Override
            public void onSuccess(ResponsePacket responsePacket) {
                if (responsePacket.ResultCode == 0) {

                    // Commit: the plan the platform accepted becomes the new confirmed state.
                    enable = cameraSwitchPlanSettingParam.enable;
                    repeat = cameraSwitchPlanSettingParam.repeat;
                    startTime = cameraSwitchPlanSettingParam.start_time;
                    endTime = cameraSwitchPlanSettingParam.end_time;

                    boolean dayTime = repeat == EVERY_DAY && startTime == time8 && endTime == time20;
                    boolean nightTime = repeat == EVERY_DAY && startTime == time20 && endTime == time8;

                    // A custom plan marks the schedule as open; a preset puts the custom row's
                    // texts back to their default labels, replacing any range text left there by
                    // an earlier custom plan.
                    if (!dayTime && !nightTime) {
                        isOpen = true;
                    } else {
                        mTvTimeDay.setText(R.string.customize);
                        mTvTimeWeek.setText(R.string.set_schedule);
                    }
                    fillTimeArea();
                    // Other screens can receive the saved plan through EventBus; the same param
                    // object is posted and keeps being edited here afterwards.
                    EventBus.getDefault().post(cameraSwitchPlanSettingParam);
                } else {
                    showToast(ErrorCodeUtil.handlePlatResultCode(responsePacket.ResultCode));
                    // Rollback for a non-zero result code: the plan gets back its last confirmed
                    // values and the rows are redrawn so the highlight matches the device again.
                    cameraSwitchPlanSettingParam.enable = enable;
                    cameraSwitchPlanSettingParam.repeat = repeat;
                    cameraSwitchPlanSettingParam.start_time = startTime;
                    cameraSwitchPlanSettingParam.end_time = endTime;
                    fillTimeArea();
                }
            }

            @Override
            public void onFailure(String requestPacket, Exception e) {
                showToast(getString(R.string.setting_failed));
                // Same rollback when the request itself fails, e.g. a network error.
                cameraSwitchPlanSettingParam.enable = enable;
                cameraSwitchPlanSettingParam.repeat = repeat;
                cameraSwitchPlanSettingParam.start_time = startTime;
                cameraSwitchPlanSettingParam.end_time = endTime;
                fillTimeArea();
            }
        });
    }

    /**
     * Clears every highlight, then lights exactly one row, checked in this order: disabled,
     * daytime preset, night preset, otherwise custom. For example enable=1, repeat=127,
     * start=72000, end=28800 selects the night row.
     */
    void fillTimeArea() {
        resetSelect();
        int startTime = cameraSwitchPlanSettingParam.start_time;
        int endTime = cameraSwitchPlanSettingParam.end_time;
        int repeat = cameraSwitchPlanSettingParam.repeat;
        int enable = cameraSwitchPlanSettingParam.enable;
        if (enable == 0) {
            mIvNotOpen.setVisibility(View.VISIBLE);
            mTvNotOpen.setTextColor(getResources().getColor(R.color.colorAccent));
        } else if (repeat == EVERY_DAY && startTime == time8 && endTime == time20) {
            mIvDayTime.setVisibility(View.VISIBLE);
            mTvDayTime.setTextColor(getResources().getColor(R.color.colorAccent));
        } else if (repeat == EVERY_DAY && startTime == time20 && endTime == time8) {
            mIvNight.setVisibility(View.VISIBLE);
            mTvNight.setTextColor(getResources().getColor(R.color.colorAccent));
        } else {
            mIvCustomize.setVisibility(View.VISIBLE);
            mTvTimeDay.setTextColor(getResources().getColor(R.color.colorAccent));
            boolean c = startTime >= endTime;
            // Custom range text, e.g. 22:00 to 06:00 shows "22:00—" plus the next-day label plus
            // "06:00", since 79200 >= 21600.
            mTvTimeDay.setText(DateUtils.getTimeHHMM(startTime) + "—" + (c ? getResources().getString(R.string.next_day) + " " : "") + DateUtils.getTimeHHMM(endTime));
            String every = getString(R.string.every);
            // The "every" prefix is added only when some days are missing; an every-day custom
            // plan shows just the weekday text.
            mTvTimeWeek.setText((repeat == EVERY_DAY ? "" : every) + Utils.getWeeksByScheduleRepeat(mActivity, repeat));
        }
    }

    /**
     * Bitmask of the weekday toggles in the dialog; the confirm button refuses to save while it is
     * 0. It changes only in updateWeekSelected, so it keeps its previous value (0 at first) until
     * a toggle or initTime path runs it.
     */
    int tempWeekSelected;

    /**
     * Builds the bitmask in the same bit order initTime reads, e.g. Sunday plus Saturday gives 0x1
     * | 0x40 = 65, and shows the matching weekday text, or clears the label when no day is chosen.
     */
    private void updateWeekSelected() {
        int selected = 0;
        if (tvSunday.isSelected()) selected = selected | 0x1;
        if (tvMonday.isSelected()) selected = selected | 0x2;
        if (tvTuesday.isSelected()) selected = selected | 0x4;
        if (tvWednesday.isSelected()) selected = selected | 0x8;
        if (tvThursday.isSelected()) selected = selected | 0x10;
        if (tvFriday.isSelected()) selected = selected | 0x20;
        if (tvSaturday.isSelected()) selected = selected | 0x40;
        tempWeekSelected = selected;
        if (tempWeekSelected == 0) {
            tvWeekSelected.setText("");
        } else {
            tvWeekSelected.setText(Utils.getWeeksByScheduleRepeat(mActivity, tempWeekSelected));
        }
    }

    /**
     * Returns all four rows to the unselected look: checkmarks gone and labels in the secondary
     * text color.
     */
    public void resetSelect() {
        mIvNotOpen.setVisibility(View.GONE);
        mIvDayTime.setVisibility(View.GONE);
        mIvNight.setVisibility(View.GONE);
        mIvCustomize.setVisibility(View.GONE);

        mTvNotOpen.setTextColor(getResources().getColor(R.color.text2));
        mTvDayTime.setTextColor(getResources().getColor((R.color.text2)));
        mTvNight.setTextColor(getResources().getColor(R.color.text2));
        mTvTimeDay.setTextColor(getResources().getColor(R.color.text2));

    }

    /**
     * Builds the bottom-anchored custom-range dialog from its layout, fills the hour and minute
     * wheels, and wires the weekday toggles, cancel and confirm. Nothing happens if the plan has
     * not been set.
     */
    public void initTimeRangeWindow() {

        if (cameraSwitchPlanSettingParam == null) return;
        if (timeRangeWindow != null) {
            timeRangeWindow = null;
        }
        mTimeDialog = new Dialog(this, R.style.DialogTheme);
        View popupTimeRange = View.inflate(this, R.layout.layout_pop_camera_plan, null);
        mTimeDialog.setContentView(popupTimeRange);
        Window dialogWindow = mTimeDialog.getWindow();
        // Full width and pinned to the bottom, with a slide animation style.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.anim_menu_bottombar);  //添加动画
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);


        tvWeekSelected = popupTimeRange.findViewById(R.id.tv_week_selected);
        tvSunday = popupTimeRange.findViewById(R.id.tv_sunday);
        // Weekday toggles use the activity as listener, so their clicks reach the
        // tv_sunday…tv_saturday cases of onClick.
        tvSunday.setOnClickListener(this);
        tvMonday = popupTimeRange.findViewById(R.id.tv_monday);
        tvMonday.setOnClickListener(this);
        tvTuesday = popupTimeRange.findViewById(R.id.tv_tuesday);
        tvTuesday.setOnClickListener(this);
        tvWednesday = popupTimeRange.findViewById(R.id.tv_wednesday);
        tvWednesday.setOnClickListener(this);
        tvThursday = popupTimeRange.findViewById(R.id.tv_thursday);
        tvThursday.setOnClickListener(this);
        tvFriday = popupTimeRange.findViewById(R.id.tv_friday);
        tvFriday.setOnClickListener(this);
        tvSaturday = popupTimeRange.findViewById(R.id.tv_saturday);
        tvSaturday.setOnClickListener(this);
        tvCi = popupTimeRange.findViewById(R.id.tv_ci);
        mWpStartHH = (WheelPicker) popupTimeRange.findViewById(R.id.wp_start_hh);
        mWpStartMM = (WheelPicker) popupTimeRange.findViewById(R.id.wp_start_mm);
        mWpEndHH = (WheelPicker) popupTimeRange.findViewById(R.id.wp_end_hh);
        mWpEndMM = (WheelPicker) popupTimeRange.findViewById(R.id.wp_end_mm);
        TextView tvCancel = popupTimeRange.findViewById(R.id.tv_cancel);
        TextView tvSure = popupTimeRange.findViewById(R.id.tv_sure);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTimeDialog.dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // At least one weekday must be chosen; otherwise a toast is shown and the
                    // dialog stays open with nothing saved.
                    if (tempWeekSelected == 0) {
                        showToast(getString(R.string.select_repeat_week));
                        return;
                    }
                    mTimeDialog.dismiss();
                    // Reads the wheels at confirm time, so the saved range is whatever the wheels
                    // show, even if they were never scrolled.
                    updateHHMM();
                    // Confirming always enables the plan with the chosen range and weekdays, then
                    // saves; if the save fails, saveData puts back the previous values.
                    cameraSwitchPlanSettingParam.enable = 1;
                    cameraSwitchPlanSettingParam.start_time = startTempStartTime;
                    cameraSwitchPlanSettingParam.end_time = endTempEndTime;
                    cameraSwitchPlanSettingParam.repeat = tempWeekSelected;
                    saveData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Wheel data: 24 hours "00"–"23" and 60 minutes "00"–"59", each at the index equal to its
        // value, which initTime and updateHHMM rely on.
        List<String> timeList = new ArrayList<>();
        hhList = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                hhList.add("0" + i);
            } else {
                hhList.add(i + "");
            }
        }
        mmList = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                mmList.add("0" + i);
            } else {
                mmList.add(i + "");
            }
        }
        mWpStartHH.setData(hhList);
        mWpStartMM.setData(mmList);
        mWpEndHH.setData(hhList);
        mWpEndMM.setData(mmList);

        // One shared listener for all four wheels keeps the temporary times and the next-day
        // marker current while the user scrolls.
        mWpStartHH.setOnWheelChangeListener(onWheelChangeListener);
        mWpStartMM.setOnWheelChangeListener(onWheelChangeListener);
        mWpEndHH.setOnWheelChangeListener(onWheelChangeListener);
        mWpEndMM.setOnWheelChangeListener(onWheelChangeListener);

        // A PopupWindow is also built over the same content view, with a dismiss handler that
        // restores the screen's alpha and dim.
        timeRangeWindow = new PopupWindow(popupTimeRange, ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        timeRangeWindow.setTouchable(true);
        timeRangeWindow.setFocusable(true);
        timeRangeWindow.setOutsideTouchable(true);
        timeRangeWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        timeRangeWindow.setAnimationStyle(R.style.anim_menu_bottombar);
        timeRangeWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = CameraPlanActivity.this.getWindow().getAttributes();
                params.alpha = 1.0f;
                CameraPlanActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                CameraPlanActivity.this.getWindow().setAttributes(params);
            }
        });

        // When the dialog closes, the activity window gets full opacity back and the dim flag is
        // cleared.
        mTimeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                WindowManager.LayoutParams params = CameraPlanActivity.this.getWindow().getAttributes();
                params.alpha = 1.0f;
                CameraPlanActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                CameraPlanActivity.this.getWindow().setAttributes(params);
            }
        });

    }

    /**
     * Temporary range read from the wheels, in seconds since midnight; the confirm button copies
     * these into the plan.
     */
    int startTempStartTime;
    int endTempEndTime;

    /**
     * Turns the wheel positions into seconds, e.g. hour "07" and minute "30" give 7*3600 + 30*60 =
     * 27000.
     */
    private void updateHHMM() {
        String HH = hhList.get(mWpStartHH.getCurrentItemPosition());
        String MM = mmList.get(mWpStartMM.getCurrentItemPosition());
        startTempStartTime = Integer.parseInt(HH) * 3600 + Integer.parseInt(MM) * 60;
        HH = hhList.get(mWpEndHH.getCurrentItemPosition());
        MM = mmList.get(mWpEndMM.getCurrentItemPosition());
        endTempEndTime = Integer.parseInt(HH) * 3600 + Integer.parseInt(MM) * 60;
    }

    /**
     * Only selection matters here: each settled wheel recomputes both temporary times and shows
     * the next-day marker when start >= end.
     */
    WheelPicker.OnWheelChangeListener onWheelChangeListener = new WheelPicker.OnWheelChangeListener() {
        @Override
        public void onWheelScrolled(int offset) {

        }

        @Override
        public void onWheelScrollStateChanged(int state) {

        }

        @Override
        public void onWheelSelected(int position) {
            updateHHMM();
            tvCi.setVisibility(startTempStartTime >= endTempEndTime ? View.VISIBLE : View.INVISIBLE);
        }
    };

    List<String> hhList;
    List<String> mmList;

    /**
     * 将7个元素的数组组合为星期位掩码，下标i的值放在第i位
     *
     * @param DayOn 7个元素，每个元素为0或1
     * @return day 星期位掩码
     */
    public int getDay(int[] DayOn) {

        // Each entry is shifted into its own bit, index 0 to bit 0, matching the Sunday-first
        // order of initTime; e.g. {1,0,1,0,0,0,0} gives 1 | 4 = 5. Only entries of 0 or 1 keep the
        // result within 7 bits, since masking with 0xFF keeps larger values.
        int day = ((DayOn[0] & 0xFF))
                | ((DayOn[1] & 0xFF) << 1)
                | ((DayOn[2] & 0xFF) << 2)
                | ((DayOn[3] & 0xFF) << 3)
                | ((DayOn[4] & 0xFF) << 4)
                | ((DayOn[5] & 0xFF) << 5)
                | ((DayOn[6] & 0xFF) << 6);
        return day;
    }
}

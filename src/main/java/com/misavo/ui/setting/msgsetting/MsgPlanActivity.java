/*
 * Lets the user choose when a device pushes messages: off, a fixed 08:00–20:00 daily window, a
 * fixed 20:00–next-day 08:00 daily window, or a custom time range on chosen weekdays. On start it
 * fetches the device's current schedule from the platform. fillTimeArea then highlights the
 * matching option, and initTimeRangeWindow builds a bottom dialog with hour and minute wheels and
 * seven weekday toggles. Each choice writes into the shared planSettingParam.schedule and calls
 * saveData, which sends the whole parameter back. On success saveData refreshes the highlight; on
 * error it restores the schedule from the enable/repeat/startTime/endTime snapshot fields. Times
 * are seconds since midnight, and repeat is a seven-bit weekday mask running from bit 0 for Sunday
 * to bit 6 for Saturday.
 */
package com.misavo.ui.setting.msgsetting;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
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
import com.sc.api.platfrom.param.PushMessageParamsSettingParam;
import com.misavo.R;
import com.misavo.ui.base.BaseActivity;
import com.misavo.utils.DateUtils;
import com.misavo.utils.ErrorCodeUtil;
import com.misavo.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class MsgPlanActivity extends BaseActivity implements View.OnClickListener {


    /**
     * The bound views fall into two groups. The fixed-option labels (mTvDayTime2, mTvNight2) show
     * the preset ranges. The custom-option labels (mTvTimeDay, mTvTimeWeek) show the saved custom
     * range and its weekdays.
     */
    @BindView(R.id.tv_day_time2)
    TextView mTvDayTime2;
    @BindView(R.id.tv_night2)
    TextView mTvNight2;
    @BindView(R.id.tv_time_week)
    TextView mTvTimeWeek;
    @BindView(R.id.tv_time_day)
    TextView mTvTimeDay;

    /**
     * Only one of these four check icons is visible at a time, because every highlight change
     * first calls resetSelect.
     */
    @BindView(R.id.iv_day_time)
    ImageView mIvDayTime;
    @BindView(R.id.iv_night)
    ImageView mIvNight;
    @BindView(R.id.iv_not_open)
    ImageView mIvNotOpen;
    @BindView(R.id.iv_customize)
    ImageView mIvCustomize;
    @BindView(R.id.ll_not_open)
    LinearLayout mLlNotOpen;
    @BindView(R.id.tv_day_time)
    TextView mTvDayTime;
    @BindView(R.id.tv_night)
    TextView mTvNight;
    @BindView(R.id.tv_not_open)
    TextView mTvNotOpen;

    /**
     * Built alongside mTimeDialog from the same content view. The custom range is actually shown
     * through mTimeDialog.
     */
    PopupWindow timeRangeWindow;

    /**
     * Each wheel lists zero-padded strings from hhList or mmList, so a position maps straight to
     * an hour or minute value.
     */
    WheelPicker mWpStartHH;
    WheelPicker mWpStartMM;
    WheelPicker mWpEndHH;
    WheelPicker mWpEndMM;

    /**
     * 127 is binary 1111111, meaning all seven weekday bits of the repeat mask are set.
     */
    final int EVERY_DAY = 127;
    /**
     * Times are seconds since midnight, matching updateHHMM: 8 * 3600 = 28800 and 20 * 3600 =
     * 72000.
     */
    int time8 = 28800;//8点
    int time20 = 72000;//20点

    /**
     * Last range read from the wheels by updateHHMM, in seconds since midnight. It is committed to
     * the schedule only when the dialog's confirm button is pressed.
     */
    int endTempEndTime;
    int startTempStartTime;
    TextView tvWeekSelected;
    View tvSunday;
    View tvMonday;
    View tvTuesday;
    View tvWednesday;
    View tvThursday;
    View tvFriday;
    View tvSaturday;
    /**
     * Weekday mask built from the dialog toggles by updateWeekSelected. Zero means no day is
     * chosen, and confirm refuses a zero mask.
     */
    int tempWeekSelected;
    TextView tvCi;

    /**
     * Filled by initTimeRangeWindow: "00".."23" and "00".."59". initTime and updateHHMM both
     * depend on them existing.
     */
    List<String> hhList;
    List<String> mmList;

    PushMessageParamsSettingParam planSettingParam;

    /**
     * Snapshot of the schedule, used by saveData to roll back when a save fails. It is refreshed
     * after each successful save and whenever the custom dialog is opened.
     */
    public int enable;
    public int repeat;
    public int startTime;
    public int endTime;
    boolean isOpen;
    boolean isCustom;


    Dialog mTimeDialog;
    String deviceUid;

    /**
     * Opened for a result with request code 0. The device id travels as the "extra_device_id"
     * extra.
     */
    public static void startActivity(Activity activity, String deviceUid) {
        Intent intent = new Intent(activity, MsgPlanActivity.class);
        intent.putExtra("extra_device_id", deviceUid);
        activity.startActivityForResult(intent, 0);
    }

    @Override
    protected void getIntentExtras(Intent intent) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_msg_plan;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // Gives planSettingParam a non-null schedule before the device reply arrives. Option
        // clicks made in the meantime then write into it instead of failing on null.
        setTitles(R.string.camera_open_plan_settings);
        planSettingParam = new PushMessageParamsSettingParam();
        planSettingParam.schedule = new PushMessageParamsSettingParam.Schedule();

        // Both preset labels are built from the same time8/time20 values that the click handlers
        // and fillTimeArea compare against, so label and behaviour stay in step.
        mTvDayTime2.setText(DateUtils.getTimeHHMM(time8) + "—" + DateUtils.getTimeHHMM(time20) + getString(R.string.every_day));
        mTvNight2.setText(DateUtils.getTimeHHMM(time20) + "—" + getResources().getString(R.string.next_day) + DateUtils.getTimeHHMM(time8) + getString(R.string.every_day));


        // Requests a single parameter type for the current device. The reply's first devParams
        // entry is taken as the push-message settings.
        AppGetDeviceParamRequestPacket getCloudDeviceRequestPacket = new AppGetDeviceParamRequestPacket();
        getCloudDeviceRequestPacket.DeviceId = mDeviceId;
        getCloudDeviceRequestPacket.CMDTypeList.add("cap54");
        BasicApi.INSTANCE.sendPlatformCmd(getCloudDeviceRequestPacket, new BasicApi.PlatformCmdCallback() {
            @Override
            public void onSuccess(ResponsePacket packet) {
                // A non-zero result code or a transport failure closes the screen, since there is
                // no schedule to edit.
                if (packet.ResultCode != 0) {
                    showToast(ErrorCodeUtil.handlePlatResultCode(packet.ResultCode));
                    finish();
                    return;
                }
                AppGetDeviceParamResponsePacket getDeviceParamResponsePacket = (AppGetDeviceParamResponsePacket) packet;
                // Replaces the locally created object. The dialog is built only after this point,
                // so ll_customize does nothing until the device has answered.
                planSettingParam = ((PushMessageParamsSettingParam) getDeviceParamResponsePacket.devParams.get(0));
                fillTimeArea();
                initTimeRangeWindow();
            }

            @Override
            public void onFailure(String message, Exception e) {
                showToast(getString(R.string.request_failed));
                finish();
            }
        });
    }


    @Override
    public void onBackPressed() {
        // Returns result code 100 with an empty intent, the same as the toolbar back button.
        Intent data = new Intent();
        setResult(100, data);
        finish();
        super.onBackPressed();
    }

    @OnClick({R.id.ibtn_back, R.id.ll_not_open, R.id.ll_day_time, R.id.ll_customize, R.id.ll_night})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibtn_back:
                Intent data = new Intent();
                setResult(100, data);
                finish();
                break;
            // The three preset options edit the schedule in place and save immediately. None of
            // them refreshes the rollback snapshot first, so a failed save restores whatever the
            // snapshot last held.
            case R.id.ll_not_open:
                resetSelect();
                isOpen = false;
                mIvNotOpen.setVisibility(View.VISIBLE);
                mTvNotOpen.setTextColor(getResources().getColor(R.color.colorAccent));
                planSettingParam.schedule.enable = 0;
                saveData();
                break;
            case R.id.ll_night:
                resetSelect();
                isOpen = true;
                mIvNight.setVisibility(View.VISIBLE);
                mTvNight.setTextColor(getResources().getColor(R.color.colorAccent));
                // 20:00 start with an 08:00 end gives start > end, which fillTimeArea treats as a
                // range ending the next day.
                planSettingParam.schedule.enable = 1;
                planSettingParam.schedule.repeat = EVERY_DAY;
                planSettingParam.schedule.start_time = time20;
                planSettingParam.schedule.end_time = time8;
                saveData();
                break;
            case R.id.ll_day_time:
                if (planSettingParam == null) {
                    return;
                }
                resetSelect();
                isOpen = true;
                mIvDayTime.setVisibility(View.VISIBLE);
                mTvDayTime.setTextColor(getResources().getColor(R.color.colorAccent));
                planSettingParam.schedule.enable = 1;
                planSettingParam.schedule.repeat = EVERY_DAY;
                planSettingParam.schedule.start_time = time8;
                planSettingParam.schedule.end_time = time20;
                saveData();
                break;
            case R.id.ll_customize://自定义时间段
                // mTimeDialog exists only after the fetch succeeds and initTimeRangeWindow has
                // run. Before that, the click is ignored.
                if (mTimeDialog == null) {
                    return;
                }
                // A second tap while the dialog is visible closes it instead of reopening it.
                if (mTimeDialog.isShowing()) {
                    mTimeDialog.dismiss();
                    return;
                } else {
                    // Takes the rollback snapshot before the user edits anything, because the
                    // confirm button calls saveData without snapshotting.
                    enable = planSettingParam.schedule.enable;
                    repeat = planSettingParam.schedule.repeat;
                    startTime = planSettingParam.schedule.start_time;
                    endTime = planSettingParam.schedule.end_time;

                    boolean isDayTime = repeat == EVERY_DAY && startTime == time8 && endTime == time20;
                    boolean isNight = repeat == EVERY_DAY && startTime == time20 && endTime == time8;
                    // The wheels and weekday toggles are preloaded only when the saved plan is an
                    // enabled custom plan. Otherwise they keep their previous state, initially
                    // 00:00 with no day selected. updateWeekSelected runs after initTime so that
                    // tempWeekSelected and the summary text match the toggles just set.
                    if (!isDayTime && !isNight && enable == 1) {
                        initTime();
                        updateWeekSelected();
                    }

                    mTimeDialog.show();
                }

                break;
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
            default:
                break;
        }
    }

    //初始化时间
    public void initTime() {
        int startHH = DateUtils.getHH(planSettingParam.schedule.start_time);
        int startMM = DateUtils.getMM(planSettingParam.schedule.start_time);
        mWpStartHH.setSelectedItemPosition(hhList.indexOf(startHH < 10 ? "0" + startHH : startHH + ""));
        mWpStartMM.setSelectedItemPosition(mmList.indexOf(startMM < 10 ? "0" + startMM : startMM + ""));

        int endHH = DateUtils.getHH(planSettingParam.schedule.end_time);
        int endMM = DateUtils.getMM(planSettingParam.schedule.end_time);
        mWpEndHH.setSelectedItemPosition(hhList.indexOf(endHH < 10 ? "0" + endHH : endHH + ""));
        mWpEndMM.setSelectedItemPosition(mmList.indexOf(endMM < 10 ? "0" + endMM : endMM + ""));

        // The next-day marker appears when start >= end. For example, 20:00–08:00 is shown with
        // it, and so is a range where start equals end.
        tvCi.setVisibility(planSettingParam.schedule.start_time>=planSettingParam.schedule.end_time?View.VISIBLE:View.INVISIBLE);

        // Reads bit n of the mask for weekday n. For example, repeat 34 (binary 0100010) selects
        // Monday and Friday.
        int repeat = planSettingParam.schedule.repeat;
        int sunday = (repeat >> 0) & 1;
        int monday = (repeat >> 1) & 1;
        int tuesday = (repeat >> 2) & 1;
        int wednesday = (repeat >> 3) & 1;
        int thursday = (repeat >> 4) & 1;
        int friday = (repeat >> 5)  &1;
        int saturday = (repeat >> 6)  &1;
        tvSunday.setSelected(sunday == 1);
        tvMonday.setSelected(monday == 1);
        tvTuesday.setSelected(tuesday == 1);
        tvWednesday.setSelected(wednesday == 1);
        tvThursday.setSelected(thursday == 1);
        tvFriday.setSelected(friday == 1);
        tvSaturday.setSelected(saturday == 1);
    }

    /* 保存数据*/
    void saveData() {
        // Sends the whole planSettingParam, not just the changed field, so every schedule value
        // goes to the device together.
        AppSetDeviceParamRequestPacket packet = new AppSetDeviceParamRequestPacket();
        packet.DeviceId = mDeviceId;
        packet.devParams.add(planSettingParam);
        BasicApi.INSTANCE.sendPlatformCmd(packet, new BasicApi.PlatformCmdCallback() {
            @Override
            public void onSuccess(ResponsePacket packet) {
                // A platform error puts the schedule back to the snapshot. The on-screen highlight
                // already changed by the click is left as it is.
                if (packet.ResultCode != 0) {
                    showToast(ErrorCodeUtil.handlePlatResultCode(packet.ResultCode));
                    planSettingParam.schedule.enable = enable;
                    planSettingParam.schedule.repeat = repeat;
                    planSettingParam.schedule.start_time = startTime;
                    planSettingParam.schedule.end_time = endTime;
                } else {
                    // On success the snapshot is advanced to the saved values, so the next failure
                    // rolls back to this state.
                    enable = planSettingParam.schedule.enable;
                    repeat = planSettingParam.schedule.repeat;
                    startTime = planSettingParam.schedule.start_time;
                    endTime = planSettingParam.schedule.end_time;
                    boolean isDayTime = repeat == EVERY_DAY && startTime == time8 && endTime == time20;
                    boolean isNight = repeat == EVERY_DAY && startTime == time20 && endTime == time8;
                    if (!isDayTime && !isNight) {
                        isOpen = true;
                    } else {
                        mTvTimeDay.setText(R.string.customize);
                        mTvTimeWeek.setText(R.string.set_schedule);
                    }
                    fillTimeArea();
                }

            }

            @Override
            public void onFailure(String message, Exception e) {
                showToast(getString(R.string.setting_failed));
                planSettingParam.schedule.enable = enable;
                planSettingParam.schedule.repeat = repeat;
                planSettingParam.schedule.start_time = startTime;
                planSettingParam.schedule.end_time = endTime;
            }
        });
    }

    //根据当前计划显示选中项
    void fillTimeArea() {
        // Chooses exactly one option. Disabled wins over any stored times. After that come an
        // exact match with the day preset, then the night preset. Everything else counts as
        // custom.
        resetSelect();
        int start_time = planSettingParam.schedule.start_time;
        int end_time = planSettingParam.schedule.end_time;
        int repeat = planSettingParam.schedule.repeat;
        int enable = planSettingParam.schedule.enable;
        boolean isNextDay = false;
        if (enable == 0) {//关闭
            mIvNotOpen.setVisibility(View.VISIBLE);
            mTvNotOpen.setTextColor(getResources().getColor(R.color.colorAccent));
        } else if (repeat == EVERY_DAY && start_time == time8 && end_time == time20) {//白天模式
            mIvDayTime.setVisibility(View.VISIBLE);
            mTvDayTime.setTextColor(getResources().getColor(R.color.colorAccent));
        } else if (repeat == EVERY_DAY && start_time == time20 && end_time == time8) {//夜间模式
            mIvNight.setVisibility(View.VISIBLE);
            mTvNight.setTextColor(getResources().getColor(R.color.colorAccent));
        } else {
            mIvCustomize.setVisibility(View.VISIBLE);
            mTvTimeDay.setTextColor(getResources().getColor(R.color.colorAccent));
            // For example, start 79200 (22:00) and end 21600 (06:00) gives start >= end, so the
            // end time is prefixed with the next-day text.
            if (start_time >= end_time) {
                isNextDay = true;
            }
            String startTime = DateUtils.getTimeHHMM(start_time);
            mTvTimeDay.setText(startTime + "—" + (isNextDay ? getResources().getString(R.string.next_day) + " " : "") + DateUtils.getTimeHHMM(end_time));
            // The label is the "every" string followed by the weekday names for the mask.
            String weeks = Utils.getWeeksByScheduleRepeat(this, repeat);
            String every = getString(R.string.every);

            mTvTimeWeek.setText(every + weeks);
        }
    }

    /**
     * Rebuilds the weekday mask from the toggle states, one bit per day. For example, Monday and
     * Friday give 2 | 32 = 34. An empty selection leaves the summary text blank.
     */
    private void updateWeekSelected() {
        int repeat = 0;
        if (tvSunday.isSelected()) {
            repeat |= 1;
        }
        if (tvMonday.isSelected()) {
            repeat |= 1 << 1;
        }
        if (tvTuesday.isSelected()) {
            repeat |= 1 << 2;
        }
        if (tvWednesday.isSelected()) {
            repeat |= 1 << 3;
        }
        if (tvThursday.isSelected()) {
            repeat |= 1 << 4;
        }
        if (tvFriday.isSelected()) {
            repeat |= 1 << 5;
        }
        if (tvSaturday.isSelected()) {
            repeat |= 1 << 6;
        }
        tempWeekSelected = repeat;

        if (repeat == 0) {
            tvWeekSelected.setText("");
        } else {
            tvWeekSelected.setText(Utils.getWeeksByScheduleRepeat(this, repeat));
        }
    }

    /**
     * Clears all four check icons and greys all four option labels. Callers then highlight the
     * single chosen option.
     */
    public void resetSelect() {
        mIvNotOpen.setVisibility(View.GONE);
        mIvDayTime.setVisibility(View.GONE);
        mIvNight.setVisibility(View.GONE);
        mIvCustomize.setVisibility(View.GONE);
        mTvNotOpen.setTextColor(getResources().getColor(R.color.text2));
        mTvDayTime.setTextColor(getResources().getColor(R.color.text2));
        mTvNight.setTextColor(getResources().getColor(R.color.text2));
        mTvTimeDay.setTextColor(getResources().getColor(R.color.text2));
    }

    public void initTimeRangeWindow() {
        // initTimeRangeWindow must run only once the device schedule is loaded. It creates the
        // views, lists and listeners that initTime, updateHHMM and the ll_customize branch later
        // use.
        if (planSettingParam == null) {
            return;
        }
        if (timeRangeWindow != null) {
            timeRangeWindow = null;
        }

        mTimeDialog = new Dialog(this, R.style.DialogTheme);
        View contentView = View.inflate(this, R.layout.layout_pop_camera_plan, null);

        mTimeDialog.setContentView(contentView);
        Window dialogWindow = mTimeDialog.getWindow();
        // The dialog sits at the bottom of the screen at full width, with wrap-content height.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.anim_menu_bottombar);
        dialogWindow.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        tvWeekSelected = contentView.findViewById(R.id.tv_week_selected);
        tvSunday = contentView.findViewById(R.id.tv_sunday);
        // The weekday toggles route back into this activity's onClick, where each tap flips its
        // selected state and recomputes tempWeekSelected.
        tvSunday.setOnClickListener(this);
        tvMonday = contentView.findViewById(R.id.tv_monday);
        tvMonday.setOnClickListener(this);
        tvTuesday = contentView.findViewById(R.id.tv_tuesday);
        tvTuesday.setOnClickListener(this);
        tvWednesday = contentView.findViewById(R.id.tv_wednesday);
        tvWednesday.setOnClickListener(this);
        tvThursday = contentView.findViewById(R.id.tv_thursday);
        tvThursday.setOnClickListener(this);
        tvFriday = contentView.findViewById(R.id.tv_friday);
        tvFriday.setOnClickListener(this);
        tvSaturday = contentView.findViewById(R.id.tv_saturday);
        tvSaturday.setOnClickListener(this);

        tvCi = contentView.findViewById(R.id.tv_ci);

        mWpStartHH = contentView.findViewById(R.id.wp_start_hh);
        mWpStartMM = contentView.findViewById(R.id.wp_start_mm);
        mWpEndHH = contentView.findViewById(R.id.wp_end_hh);
        mWpEndMM = contentView.findViewById(R.id.wp_end_mm);

        TextView cancel = contentView.findViewById(R.id.tv_cancel);
        TextView sure = contentView.findViewById(R.id.tv_sure);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTimeDialog.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm needs at least one weekday. Without one it shows a hint and keeps the
                // dialog open.
                try {
                    if (tempWeekSelected == 0) {
                        showToast(getString(R.string.select_repeat_week));
                        return;
                    }
                    mTimeDialog.dismiss();
                    // Reads the wheels again at confirm time, so the range is correct even if no
                    // wheel was scrolled after the dialog opened.
                    updateHHMM();
                    planSettingParam.schedule.enable = 1;
                    planSettingParam.schedule.start_time = startTempStartTime;
                    planSettingParam.schedule.end_time = endTempEndTime;
                    planSettingParam.schedule.repeat = tempWeekSelected;
                    saveData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        hhList = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            if (i < 10)
                hhList.add("0" + i);
            else
                hhList.add(i + "");
        }
        mmList = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            if (i < 10)
                mmList.add("0" + i);
            else
                mmList.add(i + "");
        }

        mWpStartHH.setData(hhList);
        mWpStartMM.setData(mmList);
        mWpEndHH.setData(hhList);
        mWpEndMM.setData(mmList);

        mWpStartHH.setOnWheelChangeListener(onWheelChangeListener);
        mWpStartMM.setOnWheelChangeListener(onWheelChangeListener);
        mWpEndHH.setOnWheelChangeListener(onWheelChangeListener);
        mWpEndMM.setOnWheelChangeListener(onWheelChangeListener);


        timeRangeWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        timeRangeWindow.setTouchable(true);
        timeRangeWindow.setFocusable(true);
        timeRangeWindow.setOutsideTouchable(true);
        timeRangeWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // 设置动画
        timeRangeWindow.setAnimationStyle(R.style.anim_menu_bottombar);
        timeRangeWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Both dismiss listeners restore full window opacity and clear the dim flag, so
                // the activity is not left dimmed after the popup closes.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }
        });
        mTimeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }
        });
    }


    WheelPicker.OnWheelChangeListener onWheelChangeListener = new WheelPicker.OnWheelChangeListener() {
        @Override
        public void onWheelScrolled(int offset) {

        }

        @Override
        public void onWheelSelected(int position) {
            updateHHMM();
            tvCi.setVisibility(startTempStartTime >= endTempEndTime?View.VISIBLE:View.INVISIBLE);
        }

        @Override
        public void onWheelScrollStateChanged(int state) {

        }
    };

    /**
     * Converts the four wheel positions into seconds since midnight. For example, 22 and 30 give
     * 22 * 3600 + 30 * 60 = 81000.
     */
    private void updateHHMM() {
        String hh1 = hhList.get(mWpStartHH.getCurrentItemPosition());
        String mm1 = mmList.get(mWpStartMM.getCurrentItemPosition());
        int start = Integer.parseInt(hh1) * 60 * 60 + Integer.parseInt(mm1) * 60;
        startTempStartTime = start;

        String hh2 = hhList.get(mWpEndHH.getCurrentItemPosition());
        String mm2 = mmList.get(mWpEndMM.getCurrentItemPosition());
        int end = Integer.parseInt(hh2) * 60 * 60 + Integer.parseInt(mm2) * 60;
        endTempEndTime = end;
    }

    /**
     * Packs seven day flags into a mask: element n is masked to its low 8 bits and shifted left by
     * n. For example, {1,0,0,0,0,1,0} gives 1 | 32 = 33. The array needs at least seven elements,
     * or an ArrayIndexOutOfBoundsException is thrown.
     */
    public int getDay(int[] arr) {
        int ret = 0;
        int i = 0;
        ret = arr[i++] & 0xff;
        ret |= (arr[i++] & 0xff) << 1;
        ret |= (arr[i++] & 0xff) << 2;
        ret |= (arr[i++] & 0xff) << 3;
        ret |= (arr[i++] & 0xff) << 4;
        ret |= (arr[i++] & 0xff) << 5;
        ret |= (arr[i++] & 0xff) << 6;
        return ret;
    }
}

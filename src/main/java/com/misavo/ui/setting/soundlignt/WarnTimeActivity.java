/*
 * Edits the on/off schedule held in a SoundLightWarnSettingParam and sends it to the platform. The
 * schedule can be off, a fixed daily 08:00–20:00 window, a fixed daily 20:00–08:00 window, or a
 * custom range with chosen weekdays. fillTimeArea reads the schedule to highlight the matching
 * option. Each option click writes the schedule fields in place and then calls saveData. The
 * custom option opens a bottom dialog whose hour and minute wheels and seven day chips fill
 * temporary fields that are committed on confirm. Times are seconds since midnight and weekdays
 * form a 7-bit mask with Sunday in bit 0; a successful save posts the param on EventBus and closes
 * the activity.
 */
package com.misavo.ui.setting.soundlignt;

import android.app.Dialog;
import android.content.Context;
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
import com.sc.api.platfrom.param.AppSetDeviceParamRequestPacket;
import com.sc.api.platfrom.param.SoundLightWarnSettingParam;
import com.misavo.R;
import com.misavo.ui.base.BaseActivity;
import com.misavo.utils.DateUtils;
import com.misavo.utils.ErrorCodeUtil;
import com.misavo.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements View.OnClickListener so one onClick serves both the four option rows bound by Butter
 * Knife and the seven day chips registered by hand in initTimeRangeWindow.
 */
public class WarnTimeActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ll_not_open)
    LinearLayout mLlNotOpen;
    @BindView(R.id.iv_not_open)
    ImageView mIvNotOpen;
    @BindView(R.id.iv_day_time)
    ImageView mIvDayTime;
    @BindView(R.id.iv_night)
    ImageView mIvNight;
    @BindView(R.id.iv_customize)
    ImageView mIvCustomize;
    @BindView(R.id.tv_time_day)
    TextView mTvTimeDay;
    @BindView(R.id.tv_time_week)
    TextView mTvTimeWeek;
    @BindView(R.id.tv_not_open)
    TextView mTvNotOpen;
    @BindView(R.id.tv_day_time)
    TextView mTvDayTime;
    @BindView(R.id.tv_day_time2)
    TextView mTvDayTime2;
    @BindView(R.id.tv_night)
    TextView mTvNight;
    @BindView(R.id.tv_night2)
    TextView mTvNight2;


    /**
     * The param travels as a Serializable extra, so SoundLightWarnSettingParam must be
     * Serializable for getIntentExtras to cast it back.
     */
    public static void startActivity(Context context, String deviceId, SoundLightWarnSettingParam param) {
        Intent intent = new Intent(context, WarnTimeActivity.class);
        intent.putExtra("extra_device_id", deviceId);
        intent.putExtra("extra_param", param);
        context.startActivity(intent);
    }

    /**
     * The single schedule object that every option, the custom dialog and saveData read and mutate
     * in place.
     */
    SoundLightWarnSettingParam settingParam;

    @Override
    protected void getIntentExtras(Intent intent) {
        settingParam = (SoundLightWarnSettingParam) intent.getSerializableExtra("extra_param");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_warn_time;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        setTitles(R.string.warn_time_setting);
        // The preset labels are built from the same time8 and time20 constants that the click
        // handlers send, so the text and the saved values stay in step.
        mTvDayTime2.setText(DateUtils.getTimeHHMM(time8) + "—" + DateUtils.getTimeHHMM(time20) + getString(R.string.every_day));
        mTvNight2.setText(DateUtils.getTimeHHMM(time20) + "—" + this.getResources().getString(R.string.next_day) + DateUtils.getTimeHHMM(time8) + getString(R.string.every_day));
        // time8 and time20 are declared further down, but instance field initialisers run at
        // construction, so they are already set here. The highlight is filled before the dialog is
        // built because it needs only the bound views.
        fillTimeArea();
        initTimeRangeWindow();
    }

    /**
     * Preset boundaries in seconds since midnight: 8 * 3600 = 28800 and 20 * 3600 = 72000.
     */
    int time8 = 8 * 3600;
    int time20 = 20 * 3600;

    @Override
    @OnClick({R.id.ll_not_open, R.id.ll_day_time, R.id.ll_night, R.id.ll_customize})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_not_open:
                // Clearing every highlight first leaves only the tapped option marked.
                resetSelect();
                mIvNotOpen.setVisibility(View.VISIBLE);
                mTvNotOpen.setTextColor(getResources().getColor(R.color.colorAccent));
                // Turning the schedule off clears only un_switch; the start, end and repeat values
                // are sent unchanged.
                settingParam.schedule.un_switch = 0;
                saveData();
                break;
            case R.id.ll_day_time:
                resetSelect();
                mIvDayTime.setVisibility(View.VISIBLE);
                mTvDayTime.setTextColor(getResources().getColor(R.color.colorAccent));
                settingParam.schedule.un_switch = 1;
                settingParam.schedule.un_repeat = EVERY_DAY;
                settingParam.schedule.start_time = time8;
                settingParam.schedule.end_time = time20;
                saveData();
                break;
            case R.id.ll_night:
                resetSelect();
                mIvNight.setVisibility(View.VISIBLE);
                mTvNight.setTextColor(getResources().getColor(R.color.colorAccent));
                settingParam.schedule.un_switch = 1;
                settingParam.schedule.un_repeat = EVERY_DAY;
                settingParam.schedule.start_time = time20;
                // Here the start (72000) is later than the end (28800), which fillTimeArea and the
                // dialog treat as ending on the next day.
                settingParam.schedule.end_time = time8;
                saveData();
                break;
            case R.id.ll_customize:
                // The dialog is null when initTimeRangeWindow returned early for a missing
                // settingParam, so the custom row then does nothing.
                if (mTimeDialog == null) {
                    return;
                }
                if (mTimeDialog.isShowing()) {
                    mTimeDialog.dismiss();
                } else {
                    enable = settingParam.schedule.un_switch;
                    repeat = settingParam.schedule.un_repeat;
                    startTime = (int) settingParam.schedule.start_time;
                    endTime = (int) settingParam.schedule.end_time;
                    boolean isDayTime = (repeat == EVERY_DAY && startTime == time8 && endTime == time20);
                    boolean isNight = (repeat == EVERY_DAY && startTime == time20 && endTime == time8);

                    // The wheels and chips are preloaded only for an enabled custom schedule.
                    // Otherwise they keep whatever the dialog last showed and tempWeekSelected is
                    // not recomputed, so it can still be 0 and confirm will ask for a weekday.
                    if (!isDayTime && !isNight && enable == 1) {
                        initTime();
                        updateWeekSelected();
                    }
                    mTimeDialog.show();
                }
                break;
            case R.id.tv_sunday:
                // Each chip toggles its selected state and the mask is rebuilt at once, so
                // tempWeekSelected always mirrors the chips.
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

    /**
     * Loads the stored schedule into the dialog. Hours and minutes are zero-padded to match the
     * wheel list entries, so hour 7 becomes "07", which is found at index 7.
     */
    public void initTime() {
        int startHour = DateUtils.getHH((int) settingParam.schedule.start_time);
        int startMinutes = DateUtils.getMM((int) settingParam.schedule.start_time);
        mWpStartHH.setSelectedItemPosition(hhList.indexOf((startHour < 10 ? "0" : "") + startHour));
        mWpStartMM.setSelectedItemPosition(mmList.indexOf((startMinutes < 10 ? "0" : "") + startMinutes));

        int endHour = DateUtils.getHH((int) settingParam.schedule.end_time);
        int endMinutes = DateUtils.getMM((int) settingParam.schedule.end_time);
        mWpEndHH.setSelectedItemPosition(hhList.indexOf((endHour < 10 ? "0" : "") + endHour));
        mWpEndMM.setSelectedItemPosition(mmList.indexOf((endMinutes < 10 ? "0" : "") + endMinutes));

        // The marker shows whenever the start is not before the end, including equal times. This
        // is the same test fillTimeArea uses to add the next_day text.
        tvCi.setVisibility(settingParam.schedule.start_time >= settingParam.schedule.end_time ? View.VISIBLE : View.INVISIBLE);

        // Decodes the mask one bit per chip. For example, 34 = 0b0100010 selects Monday (bit 1)
        // and Friday (bit 5).
        int unRepeat = settingParam.schedule.un_repeat;
        tvSunday.setSelected(((unRepeat >> 0) & 1) == 1);
        tvMonday.setSelected(((unRepeat >> 1) & 1) == 1);
        tvTuesday.setSelected(((unRepeat >> 2) & 1) == 1);
        tvWednesday.setSelected(((unRepeat >> 3) & 1) == 1);
        tvThursday.setSelected(((unRepeat >> 4) & 1) == 1);
        tvFriday.setSelected(((unRepeat >> 5) & 1) == 1);
        tvSaturday.setSelected(((unRepeat >> 6) & 1) == 1);
    }

    /**
     * Sends the whole param for mDeviceId. The schedule has already been changed in memory before
     * this call, so a failure leaves the new values in settingParam and the activity open.
     */
    private void saveData() {
        AppSetDeviceParamRequestPacket requestPacket = new AppSetDeviceParamRequestPacket();
        requestPacket.DeviceId = mDeviceId;
        requestPacket.devParams.add(settingParam);
        BasicApi.INSTANCE.sendPlatformCmd(requestPacket, new BasicApi.PlatformCmdCallback() {
            @Override
            public void onSuccess(ResponsePacket packet) {
                // ResultCode 0 means success. Any other code is turned into a message by
                // ErrorCodeUtil and shown after the generic failure text.
                if (packet.ResultCode == 0) {
                    fillTimeArea();
                    // The same edited object is posted, so subscribers receive the schedule
                    // exactly as it was sent.
                    EventBus.getDefault().post(settingParam);
                    finish();
                } else {
                    showToast(getString(R.string.request_failed) + "," + ErrorCodeUtil.handlePlatResultCode(packet.ResultCode));
                }
            }

            @Override
            public void onFailure(String errorMessage, Exception e) {
                showToast(getString(R.string.request_failed));
            }
        });
    }

    //根据当前使用的参数填充模式选择框
    void fillTimeArea() {
        // The checks run in order: off, then the day preset, then the night preset, else custom.
        // For example, enabled with repeat 127 and 28800–72000 matches the day preset, while the
        // same times with repeat 62 (Monday to Friday) fall through to custom because the mask is
        // not EVERY_DAY.
        resetSelect();
        int startTime = (int) settingParam.schedule.start_time;
        int endTime = (int) settingParam.schedule.end_time;
        int repeat = settingParam.schedule.un_repeat;
        int enable = settingParam.schedule.un_switch;
        if (enable == 0) {
            mIvNotOpen.setVisibility(View.VISIBLE);
            mTvNotOpen.setTextColor(getResources().getColor(R.color.colorAccent));
        } else {
            if (repeat == EVERY_DAY && startTime == time8 && endTime == time20) {
                mIvDayTime.setVisibility(View.VISIBLE);
                mTvDayTime.setTextColor(getResources().getColor(R.color.colorAccent));
            } else if (repeat == EVERY_DAY && startTime == time20 && endTime == time8) {
                mIvNight.setVisibility(View.VISIBLE);
                mTvNight.setTextColor(getResources().getColor(R.color.colorAccent));
            } else {
                mIvCustomize.setVisibility(View.VISIBLE);
                mTvTimeDay.setTextColor(getResources().getColor(R.color.colorAccent));
                // This local shadows the isCustom field. It is true when the range runs past
                // midnight, which puts the next_day text before the end time.
                boolean isCustom = startTime >= endTime;
                mTvTimeDay.setText(DateUtils.getTimeHHMM(startTime) + "—" + (isCustom ? this.getResources().getString(R.string.next_day) + " " : "") + DateUtils.getTimeHHMM(endTime));
                String every = getString(R.string.every);
                // The "every" prefix is added only when the mask is not all seven days.
                mTvTimeWeek.setText((repeat == EVERY_DAY ? "" : every) + Utils.getWeeksByScheduleRepeat(mActivity, repeat));
            }
        }
    }

    /**
     * Rebuilds the weekday mask from the chip states, with Sunday as bit 0 through Saturday as bit
     * 6. Sunday plus Saturday gives 1 + 64 = 65.
     */
    private void updateWeekSelected() {
        int week = 0;
        week |= (tvSunday.isSelected() ? 0x01 : 0x00);
        week |= (tvMonday.isSelected() ? 0x01 << 1 : 0x00);
        week |= (tvTuesday.isSelected() ? 0x01 << 2 : 0x00);
        week |= (tvWednesday.isSelected() ? 0x01 << 3 : 0x00);
        week |= (tvThursday.isSelected() ? 0x01 << 4 : 0x00);
        week |= (tvFriday.isSelected() ? 0x01 << 5 : 0x00);
        week |= (tvSaturday.isSelected() ? 0x01 << 6 : 0x00);
        tempWeekSelected = week;
        // An empty mask clears the summary text, and the confirm button refuses to save it.
        if (tempWeekSelected == 0) {
            tvWeekSelected.setText("");
        } else {
            tvWeekSelected.setText(Utils.getWeeksByScheduleRepeat(mActivity, tempWeekSelected));
        }
    }

    /**
     * Restores the unselected look for all four options. For the custom option, mTvTimeDay carries
     * the highlight colour.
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

    /**
     * All seven weekday bits set, which equals 127.
     */
    final int EVERY_DAY = 0b01111111;

    View tvSunday;
    View tvMonday;
    View tvTuesday;
    View tvWednesday;
    View tvThursday;
    View tvFriday;
    View tvSaturday;
    TextView tvWeekSelected;
    TextView tvCi;

    /**
     * A snapshot of the schedule taken when the custom dialog opens, used to decide whether to
     * preload it.
     */
    public int repeat;
    public int startTime;
    public int endTime;
    public int enable;
    /**
     * The picked start and end in seconds since midnight, written only by updateHHMM.
     */
    int startTempStartTime;
    int endTempEndTime;
    /**
     * The weekday mask built from the chips. A value of 0 blocks confirmation.
     */
    int tempWeekSelected;

    boolean isCustom;
    WheelPicker mWpStartHH;
    WheelPicker mWpStartMM;
    WheelPicker mWpEndHH;
    WheelPicker mWpEndMM;

    /**
     * Zero-padded strings "00" to "23" and "00" to "59". Wheel positions index into these lists,
     * and initTime looks values up by string.
     */
    List<String> hhList;
    List<String> mmList;
    PopupWindow timeRangeWindow;
    Dialog mTimeDialog;

    /**
     * Builds the custom-range dialog and its widgets once. It returns early without a schedule,
     * which leaves mTimeDialog null.
     */
    public void initTimeRangeWindow() {
        if (settingParam == null) {
            return;
        }

        if (timeRangeWindow != null) {
            timeRangeWindow = null;
        }

        // The dialog is anchored to the bottom, full width and content height, with the bottom-bar
        // animation.
        mTimeDialog = new Dialog(this, R.style.DialogTheme);
        View pop = View.inflate(this, R.layout.layout_pop_camera_plan, null);
        mTimeDialog.setContentView(pop);
        Window window = mTimeDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.anim_menu_bottombar);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        tvWeekSelected = pop.findViewById(R.id.tv_week_selected);

        // The chips use the activity as their listener, so taps arrive in onClick's tv_* cases.
        tvSunday = pop.findViewById(R.id.tv_sunday);
        tvSunday.setOnClickListener(this);
        tvMonday = pop.findViewById(R.id.tv_monday);
        tvMonday.setOnClickListener(this);
        tvTuesday = pop.findViewById(R.id.tv_tuesday);
        tvTuesday.setOnClickListener(this);
        tvWednesday = pop.findViewById(R.id.tv_wednesday);
        tvWednesday.setOnClickListener(this);
        tvThursday = pop.findViewById(R.id.tv_thursday);
        tvThursday.setOnClickListener(this);
        tvFriday = pop.findViewById(R.id.tv_friday);
        tvFriday.setOnClickListener(this);
        tvSaturday = pop.findViewById(R.id.tv_saturday);
        tvSaturday.setOnClickListener(this);
        tvCi = pop.findViewById(R.id.tv_ci);

        mWpStartHH = pop.findViewById(R.id.wp_start_hh);
        mWpStartMM = pop.findViewById(R.id.wp_start_mm);
        mWpEndHH = pop.findViewById(R.id.wp_end_hh);
        mWpEndMM = pop.findViewById(R.id.wp_end_mm);

        TextView tvCancel = pop.findViewById(R.id.tv_cancel);
        TextView tvSure = pop.findViewById(R.id.tv_sure);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTimeDialog.dismiss();
            }
        });

        // Confirm commits the wheels and mask as an enabled schedule and saves. Any exception is
        // only printed, which leaves the dialog state as it was.
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // This check runs before dismissing, so the dialog stays open for the user to
                    // pick a day.
                    if (tempWeekSelected == 0) {
                        showToast(getString(R.string.select_repeat_week));
                        return;
                    }
                    mTimeDialog.dismiss();
                    // The wheels are re-read here rather than trusting the last onWheelSelected
                    // values.
                    updateHHMM();
                    settingParam.schedule.un_switch = 1;
                    settingParam.schedule.start_time = startTempStartTime;
                    settingParam.schedule.end_time = endTempEndTime;
                    settingParam.schedule.un_repeat = tempWeekSelected;
                    saveData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The lists are filled before setData so that each wheel shows every hour and minute.
        hhList = new ArrayList<>();
        for (int i = 0; i < 24; ++i) {
            if (i < 10) {
                hhList.add("0" + i);
            } else {
                hhList.add("" + i);
            }
        }
        mmList = new ArrayList<>();
        for (int i = 0; i < 60; ++i) {
            if (i < 10) {
                mmList.add("0" + i);
            } else {
                mmList.add("" + i);
            }
        }

        mWpStartHH.setData(hhList);
        mWpStartMM.setData(mmList);
        mWpEndHH.setData(hhList);
        mWpEndMM.setData(mmList);

        mWpStartHH.setOnWheelChangeListener(onWheelChangeListener);
        mWpStartMM.setOnWheelChangeListener(onWheelChangeListener);
        mWpEndHH.setOnWheelChangeListener(onWheelChangeListener);
        mWpEndMM.setOnWheelChangeListener(onWheelChangeListener);

        // A PopupWindow on the same content view. Its dismiss listener restores full window alpha
        // and clears dimming, like the dialog's listener.
        timeRangeWindow = new PopupWindow(pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        timeRangeWindow.setTouchable(true);
        timeRangeWindow.setFocusable(true);
        timeRangeWindow.setOutsideTouchable(true);
        timeRangeWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        timeRangeWindow.setAnimationStyle(R.style.anim_menu_bottombar);
        timeRangeWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(params);
            }
        });

        // Every dismissal path of the dialog, whether cancel, confirm or tapping outside, resets
        // the activity window to full alpha and clears FLAG_DIM_BEHIND.
        mTimeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(params);
            }
        });
    }

    /**
     * Converts the four wheel positions to seconds. For example, 22:30 gives 22 * 3600 + 30 * 60 =
     * 81000, and 06:00 gives 21600.
     */
    private void updateHHMM() {
        String startHH = hhList.get(mWpStartHH.getCurrentItemPosition());
        String startMM = mmList.get(mWpStartMM.getCurrentItemPosition());
        startTempStartTime = Integer.parseInt(startHH) * 3600 + Integer.parseInt(startMM) * 60;
        String endHH = hhList.get(mWpEndHH.getCurrentItemPosition());
        String endMM = mmList.get(mWpEndMM.getCurrentItemPosition());
        endTempEndTime = Integer.parseInt(endHH) * 3600 + Integer.parseInt(endMM) * 60;
    }

    // Recompute the picked range when a wheel settles and mark it as ending on the next day if needed
    WheelPicker.OnWheelChangeListener onWheelChangeListener = new WheelPicker.OnWheelChangeListener() {
        @Override
        public void onWheelScrolled(int i) {

        }

        @Override
        public void onWheelSelected(int i) {
            // When a wheel settles, the range is recomputed. With 22:30 to 06:00, 81000 >= 21600,
            // so tvCi is shown.
            updateHHMM();
            tvCi.setVisibility(startTempStartTime >= endTempEndTime ? View.VISIBLE : View.INVISIBLE);
        }

        @Override
        public void onWheelScrollStateChanged(int i) {

        }
    };
}

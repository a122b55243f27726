/*
 * Shows and edits a device's scheduled reset plan: either off, or a time of day with a weekday
 * repeat mask. On start it asks the platform for the device's "cap41" parameter and keeps the
 * first returned entry as resetSettingParam, then renders it with fillData. Each user action
 * changes resetSettingParam, re-renders it and sends the whole object back with saveData. When the
 * reply succeeds, saveData re-renders and posts the object on the EventBus. The time popup is
 * built once by initPopup. Its day toggles build a pending mask in tempWeekSelected, which is
 * copied into the parameter only when OK is pressed.
 */
package com.misavo.ui.setting;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.sc.api.BasicApi;
import com.sc.api.ResponsePacket;
import com.sc.api.platfrom.param.AppGetDeviceParamRequestPacket;
import com.sc.api.platfrom.param.AppGetDeviceParamResponsePacket;
import com.sc.api.platfrom.param.AppSetDeviceParamRequestPacket;
import com.sc.api.platfrom.param.ResetSettingParam;
import com.misavo.R;
import com.misavo.ui.base.BaseActivity;
import com.misavo.utils.DateUtils;
import com.misavo.utils.ErrorCodeUtil;
import com.misavo.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DevResetSettingActivity extends BaseActivity implements View.OnClickListener {

	@BindView(R.id.view_off)
	View viewOff;

	@BindView(R.id.view_time_area)
	View viewTimeArea;

	@BindView(R.id.tv_off)
	TextView tvOff;

	@BindView(R.id.iv_off)
	ImageView ivOff;

	@BindView(R.id.tv_time_day)
	TextView tvTimeDay;

	@BindView(R.id.tv_time_week)
	TextView tvTimeWeek;

	@BindView(R.id.iv_time_selected)
	ImageView ivTimeSelected;

	@BindView(R.id.view_time_info)
	View viewTimeInfo;

	/**
	 * Hour and minute wheels; these and the day views below stay null until initPopup has run.
	 */
	WheelPicker wpHHs;
	WheelPicker wpMMs;

	/**
	 * Wheel labels are plain decimal strings without leading zeros ("0".."23" and "0".."59"), and
	 * positions are found by string lookup.
	 */
	List<String> hhList;
	List<String> list;
	PopupWindow mPopupWindow;

	View tvSunday;
	View tvMonday;
	View tvTuesday;
	View tvWednesday;
	View tvThursday;
	View tvFriday;
	View tvSaturday;
	TextView tvWeekSelected;
	/**
	 * Pending repeat mask edited in the popup; Cancel leaves resetSettingParam.repeat untouched.
	 */
	int tempWeekSelected;

	/**
	 * Initialised so that taps made before the device reply arrives still have an object to edit.
	 */
	ResetSettingParam resetSettingParam = new ResetSettingParam();

	@Override
	protected int getLayoutId() {
		return R.layout.layout_dev_reset_setting;
	}

	@Override
	protected void initEventAndData(Bundle savedInstanceState) {

		setTitles(R.string.device_reset_plan);

		resetSettingParam = new ResetSettingParam();
		viewOff.setOnClickListener(this);
		viewTimeArea.setOnClickListener(this);
		viewTimeInfo.setOnClickListener(this);

		AppGetDeviceParamRequestPacket appGetDeviceParamRequestPacket = new AppGetDeviceParamRequestPacket();
		appGetDeviceParamRequestPacket.DeviceId = mDeviceId;
		// Requests a single parameter type; the first devParams entry of the reply is cast to
		// ResetSettingParam.
		appGetDeviceParamRequestPacket.CMDTypeList.add("cap41");
		BasicApi.INSTANCE.sendPlatformCmd(appGetDeviceParamRequestPacket, new BasicApi.PlatformCmdCallback() {
			@Override
			public void onSuccess(ResponsePacket responsePacket) {
				// ResultCode 0 means success; other codes are mapped to a message for the toast.
				if(responsePacket.ResultCode == 0) {
					AppGetDeviceParamResponsePacket getDeviceParamResponsePacket = (AppGetDeviceParamResponsePacket) responsePacket;
					resetSettingParam = (ResetSettingParam) getDeviceParamResponsePacket.devParams.get(0);
					fillData();
				}
				else {
					showToast(ErrorCodeUtil.handlePlatResultCode(responsePacket.ResultCode));
				}
			}

			@Override
			public void onFailure(String errorMsg, Exception e) {
				showToast(getString(R.string.request_failed));
			}
		});
	}


	@Override
	protected void getIntentExtras(Intent intent) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.view_off:
				// Turning the plan off keeps start_time and repeat, and it is sent at once, with
				// no confirmation step.
				resetSettingParam.enable = 0;
				fillData();
				saveData();
				break;

			case R.id.view_time_area:
				// Re-enabling reuses the stored start_time and repeat unchanged.
				resetSettingParam.enable = 1;
				fillData();
				saveData();
				break;

			case R.id.view_time_info:
				// initPopup must run first so that mPopupWindow and the wheels exist before
				// isShowing is called.
				initPopup();
				if (mPopupWindow.isShowing()) {
					mPopupWindow.dismiss();
				}
				else {
					int hh = DateUtils.getHH(resetSettingParam.start_time);
					int mm = DateUtils.getMM(resetSettingParam.start_time);
					// Labels carry no leading zeros, so "" + hh matches directly; for example hour
					// 7 selects index 7.
					wpHHs.setSelectedItemPosition(hhList.indexOf("" + hh));
					wpMMs.setSelectedItemPosition(list.indexOf("" + mm));

					mPopupWindow.showAtLocation((View) findViewById(R.id.ll), Gravity.BOTTOM, 0, 0);
					WindowManager.LayoutParams lp = getWindow().getAttributes();
					// Dims the activity while the popup is open; the dismiss listener restores
					// alpha and clears the flag.
					lp.alpha = 0.4F;
					getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
					getWindow().setAttributes(lp);

					// Each day toggle reads one bit of repeat; for example repeat 34 (0x22)
					// selects Monday (bit 1) and Friday (bit 5).
					tvSunday.setSelected((resetSettingParam.repeat & 1) == 1);
					tvMonday.setSelected((resetSettingParam.repeat >> 1 & 1) == 1);
					tvTuesday.setSelected((resetSettingParam.repeat >> 2 & 1) == 1);
					tvWednesday.setSelected((resetSettingParam.repeat >> 3 & 1) == 1);
					tvThursday.setSelected((resetSettingParam.repeat >> 4 & 1) == 1);
					tvFriday.setSelected((resetSettingParam.repeat >> 5 & 1) == 1);
					tvSaturday.setSelected((resetSettingParam.repeat >> 6 & 1) == 1);
					// Re-derives tempWeekSelected from the toggles, so OK without touching any day
					// writes the current days back.
					updateWeekSelected();
				}
				break;

			case R.id.tv_sunday:
				// Day taps only flip the toggle and the pending mask; nothing is sent until OK.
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

	private void fillData() {

		// Only enable 0 counts as off; any other value is shown as the timed option.
		boolean off = resetSettingParam.enable == 0;
		ivOff.setVisibility(off ? View.VISIBLE : View.INVISIBLE);
		tvOff.setTextColor(off ? getResources().getColor(R.color.colorAccent) : getResources().getColor(R.color.textColor));

		ivTimeSelected.setVisibility(off ? View.INVISIBLE : View.VISIBLE);
		tvTimeDay.setTextColor(!off ? getResources().getColor(R.color.colorAccent) : getResources().getColor(R.color.textColor));
		// start_time holds seconds since midnight, as computed in the OK handler.
		String time = DateUtils.getTimeHHMM(resetSettingParam.start_time);
		tvTimeDay.setText(time);

		tvTimeWeek.setText(Utils.getWeeksByScheduleRepeat(mActivity, resetSettingParam.repeat));
	}

	// Repeat mask: bit 0 is Sunday up to bit 6 for Saturday.
	private void updateWeekSelected() {
		// Example: Sunday and Saturday selected gives 0x01 | 0x40 = 0x41 (65).
		int week = 0;
		week |= tvSunday.isSelected() ? 0x01 : 0x00;
		week |= tvMonday.isSelected() ? 0x02 : 0x00;
		week |= tvTuesday.isSelected() ? 0x04 : 0x00;
		week |= tvWednesday.isSelected() ? 0x08 : 0x00;
		week |= tvThursday.isSelected() ? 0x10 : 0x00;
		week |= tvFriday.isSelected() ? 0x20 : 0x00;
		week |= tvSaturday.isSelected() ? 0x40 : 0x00;
		tempWeekSelected = week;
		// The label reflects the pending mask, not the saved one.
		tvWeekSelected.setText(Utils.getWeeksByScheduleRepeat(mActivity, tempWeekSelected));
	}

	void saveData() {
		AppSetDeviceParamRequestPacket appSetDeviceParamRequestPacket = new AppSetDeviceParamRequestPacket();
		appSetDeviceParamRequestPacket.DeviceId = mDeviceId;
		// Sends the full object, so enable, start_time and repeat are all written together.
		appSetDeviceParamRequestPacket.devParams.add(resetSettingParam);

		BasicApi.INSTANCE.sendPlatformCmd(appSetDeviceParamRequestPacket, new BasicApi.PlatformCmdCallback() {
			@Override
			public void onSuccess(ResponsePacket responsePacket) {
				if(responsePacket.ResultCode == 0) {
					fillData();
					// Other subscribers receive the same object instance that this screen keeps
					// editing.
					EventBus.getDefault().post(resetSettingParam);
				}
				else {
					showToast(ErrorCodeUtil.handlePlatResultCode(responsePacket.ResultCode));
				}
			}

			@Override
			public void onFailure(String errorMsg, Exception e) {
				showToast(getString(R.string.setting_failed));
			}
		});
	}

	private void initPopup() {
		// Built only once; later opens reuse the same views, listeners and wheels.
		if (mPopupWindow == null) {
			View contentView = View.inflate(this, R.layout.layout_item_time, null);

			View btnCancel = contentView.findViewById(R.id.btn_cancel);
			btnCancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mPopupWindow.dismiss();
				}
			});

			View btnOk = contentView.findViewById(R.id.btn_ok);
			btnOk.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A parse or index failure is only printed; the popup stays open and nothing
					// is saved.
					try {
						String hh = hhList.get(wpHHs.getCurrentItemPosition());
						String mm =  list.get(wpMMs.getCurrentItemPosition());
						// Example: hour "7" and minute "30" give 7*3600 + 30*60 = 27000 seconds.
						int time = Integer.parseInt(hh) * 3600 + Integer.parseInt(mm) * 60;
						resetSettingParam.start_time = time;
						// Confirming a time always switches the plan on, even if it was off.
						resetSettingParam.enable = 1;
						resetSettingParam.repeat = tempWeekSelected;
						fillData();
						saveData();
						mPopupWindow.dismiss();

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

			wpHHs = contentView.findViewById(R.id.wp_hh_s);
			wpMMs = contentView.findViewById(R.id.wp_mm_s);
			hhList = new ArrayList<>();
			// The hour wheel runs 0 to 23 inclusive, 24 entries, so start_time stays below 86400
			// seconds.
			for (int i = 0; i < 24; i++) {
				hhList.add(i + "");
			}

			list = new ArrayList<>();
			// 60 minute labels, so the minute part stays below 3600 seconds.
			for(int i=0; i < 60; i++) {
				list.add(i + "");
			}

			wpHHs.setData(hhList);
			wpMMs.setData(list);

			mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			mPopupWindow.setTouchable(true);
			mPopupWindow.setFocusable(true);
			mPopupWindow.setOutsideTouchable(true);
			// A non-null background drawable lets outside touches dismiss the popup.
			mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
			mPopupWindow.setAnimationStyle(R.style.anim_menu_bottombar);
			// Runs on every way of closing the popup (Cancel, OK, outside touch), so the dimming
			// is always undone.
			mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					WindowManager.LayoutParams lp = getWindow().getAttributes();
					lp.alpha = 1.0F;
					getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
					getWindow().setAttributes(lp);
				}
			});
			tvWeekSelected = contentView.findViewById(R.id.tv_week_selected);
			tvSunday = contentView.findViewById(R.id.tv_sunday);
			// Day views share the activity's onClick, which tells them apart by view id.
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
		}
	}
}

/*
 * Lets the user pick one of three night settings for a device, shown as the switch, auto and off
 * items, of which the code marks one at a time. On start it reads the "cap13" parameters and marks
 * the matching item; tapping an unmarked item marks it and sends the new state. nightSwitch and
 * auto hold the last state the device confirmed, so a failed send restores the marks, while a
 * successful one returns the chosen state to the caller and closes the screen. The type extra only
 * changes the title and item labels.
 */
package com.misavo.ui.setting;

import android.app.Activity;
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
import com.sc.api.platfrom.param.NightSettingParam;
import com.misavo.R;
import com.misavo.ui.base.BaseActivity;
import com.misavo.utils.ErrorCodeUtil;
import com.misavo.views.ItemViewForSetting;

public class NightSettingActivity extends BaseActivity {


  @BindView(R.id.item_night_switch)
  ItemViewForSetting mItemNightSwitch;
  @BindView(R.id.item_night_auto)
  ItemViewForSetting mItemNightAuto;
  @BindView(R.id.item_night_off)
  ItemViewForSetting mItemNightOff;
  /**
   * Label variant read from the "type" extra; 2 selects the alternative strings.
   */
  int type;
  /**
   * Last confirmed un_day_night and un_auto values, where 1 means set.
   */
  int nightSwitch;
  int auto;

  @Override
  protected int getLayoutId() {
    return R.layout.layout_night_setting;
  }

  @Override
  protected void getIntentExtras(Intent intent) {
    type = getIntent().getIntExtra("type", 0);
  }

  @Override
  protected void initEventAndData(Bundle savedInstanceState) {
    int type = getIntent().getIntExtra("type", 0);
    setTitles(type == 2 ? R.string.setting_night_ : R.string.setting_night);
    mItemNightSwitch.setLeftText(type == 2 ? R.string.setting_night_ : R.string.kai_qi);
    mItemNightAuto.setLeftText(type == 2 ? R.string.night_auto_ : R.string.night_auto);
    mItemNightOff.setLeftText(type == 2 ? R.string.night_normal : R.string.guan_bi);

    AppGetDeviceParamRequestPacket packet = new AppGetDeviceParamRequestPacket();
    packet.DeviceId = mDeviceId;
    // Asks for the "cap13" group; the first devParams entry of a successful reply is cast to
    // NightSettingParam.
    packet.CMDTypeList.add("cap13");

    BasicApi.INSTANCE.sendPlatformCmd(packet, new BasicApi.PlatformCmdCallback() {
      @Override
      public void onSuccess(ResponsePacket responsePacket) {
        if (responsePacket.ResultCode == 0) {
          AppGetDeviceParamResponsePacket packet = (AppGetDeviceParamResponsePacket) responsePacket;
          NightSettingParam param = (NightSettingParam) packet.devParams.get(0);
          nightSwitch = param.un_day_night;
          auto = param.un_auto;
          showNightSettingView(param.un_day_night == 1, param.un_auto == 1);
        }
      }

      @Override
      public void onFailure(String error, Exception e) {

      }
    });
  }

  /**
   * Off is marked only when both flags are false. Example: un_day_night 0 with un_auto 1 marks
   * only auto, while 1 with 1 marks both switch and auto.
   */
  public void showNightSettingView(boolean open, boolean auto) {
    mItemNightAuto.setRightPicSelected(auto);
    mItemNightOff.setRightPicSelected(!open && !auto);
    mItemNightSwitch.setRightPicSelected(open);
  }

  @OnClick({R.id.item_night_switch, R.id.item_night_auto, R.id.item_night_off})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.item_night_auto://自动
        mItemNightSwitch.setRightPicSelected(false);
        mItemNightOff.setRightPicSelected(false);
        // Tapping the already marked item sends nothing; the other two are cleared either way.
        if (!mItemNightAuto.isRightPicSelected()) {
          mItemNightAuto.setRightPicSelected(true);
          updateNightSettingInfo(false, true);
        }
        break;
      case R.id.item_night_off://关闭
        mItemNightAuto.setRightPicSelected(false);
        mItemNightSwitch.setRightPicSelected(false);
        if (!mItemNightOff.isRightPicSelected()) {
          mItemNightOff.setRightPicSelected(true);
          updateNightSettingInfo(false, false);
        }
        break;
      case R.id.item_night_switch://开启
        mItemNightAuto.setRightPicSelected(false);
        mItemNightOff.setRightPicSelected(false);
        if (!mItemNightSwitch.isRightPicSelected()) {
          mItemNightSwitch.setRightPicSelected(true);
          updateNightSettingInfo(true, false);
        }
        break;
    }
  }

  protected void updateNightSettingInfo(boolean open, boolean isAuto) {
    AppSetDeviceParamRequestPacket packet = new AppSetDeviceParamRequestPacket();
    packet.DeviceId = mDeviceId;
    NightSettingParam nightSettingParam = new NightSettingParam();
    // onClick never passes both as true, so the device receives 1/0, 0/1 or 0/0.
    nightSettingParam.un_day_night = open ? 1 : 0;
    nightSettingParam.un_auto = isAuto ? 1 : 0;
    packet.devParams.add(nightSettingParam);

    BasicApi.INSTANCE.sendPlatformCmd(packet, new BasicApi.PlatformCmdCallback() {
      @Override
      public void onSuccess(ResponsePacket responsePacket) {
        if (responsePacket.ResultCode == 0) {
          nightSwitch = nightSettingParam.un_day_night;
          auto = nightSettingParam.un_auto;
          // The caller receives the marks as booleans under NightSwitch and NightAuto, with result
          // code 0.
          Intent intent = new Intent();
          intent.putExtra("NightSwitch", mItemNightSwitch.isRightPicSelected());
          intent.putExtra("NightAuto", mItemNightAuto.isRightPicSelected());
          setResult(0, intent);
          finish();
        } else {
          showToast(getString(R.string.request_failed) + "," + ErrorCodeUtil.handlePlatResultCode(responsePacket.ResultCode));
          // Restores the marks from the last confirmed values, undoing the change onClick made
          // before sending.
          showNightSettingView(nightSwitch == 1, auto == 1);
        }
      }

      @Override
      public void onFailure(String s, Exception e) {
        showToast(getString(R.string.request_failed));
        showNightSettingView(nightSwitch == 1, auto == 1);
      }
    });
  }

  /**
   * Starts the screen for a result with request code 102; the device id goes under extra_device_id
   * and the label variant under type.
   */
  public static void startActivity(Activity activity, String deviceId, int type) {
    Intent intent = new Intent(activity, NightSettingActivity.class);
    intent.putExtra("extra_device_id", deviceId);
    intent.putExtra("type", type);
    activity.startActivityForResult(intent, 102);
  }
}

/*
 * Lets the user pick one of four mirror/rotate modes for a device. On start it labels the four
 * rows from a string array, then asks the platform for the device's current mode and ticks the
 * matching row once the reply arrives. The shared field mirror holds the chosen mode: the fetch
 * reply and row taps both write it, and fillData redraws the ticks from it. A tap also sends the
 * new mode to the device, and a success reply returns it to the caller and closes the screen.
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
import com.sc.api.platfrom.param.MirrorModeSettingParam;
import com.misavo.R;
import com.misavo.ui.base.BaseActivity;
import com.misavo.utils.ErrorCodeUtil;
import com.misavo.views.ItemViewForSetting;

public class MirrorRotateActivity extends BaseActivity {

    @BindView(R.id.item_mirror_0)
    ItemViewForSetting mItemMirror0;
    @BindView(R.id.item_mirror_1)
    ItemViewForSetting mItemMirror1;
    @BindView(R.id.item_mirror_2)
    ItemViewForSetting mItemMirror2;
    @BindView(R.id.item_mirror_3)
    ItemViewForSetting mItemMirror3;
    /**
     * Selected mode index 0..3, matching rows mMirror0..3; it stays 0 and no row is ticked until
     * the fetch reply or a tap sets it.
     */
    int mirror;

    /**
     * Launches this screen with the device id under "extra_device_id"; the caller gets the outcome
     * in onActivityResult for request code 0x69.
     */
    public static void startActivity(Activity activity, String devId) {
        Intent i = new Intent(activity, MirrorRotateActivity.class);
        i.putExtra("extra_device_id", devId);
        activity.startActivityForResult(i, 0x69);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_mirror_rotate;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        setTitles(getString(R.string.setting_rotate_));

        // The mode array needs at least four entries, or these lookups throw
        // ArrayIndexOutOfBoundsException.
        String[] mirrorModes = getResources().getStringArray(R.array.mirror_mode);
        mItemMirror0.setLeftText(mirrorModes[0]);
        mItemMirror1.setLeftText(mirrorModes[1]);
        mItemMirror2.setLeftText(mirrorModes[2]);
        mItemMirror3.setLeftText(mirrorModes[3]);


        AppGetDeviceParamRequestPacket packet = new AppGetDeviceParamRequestPacket();
        packet.DeviceId = mDeviceId;
        // Asks only for the "cap32" parameter, so the reply's first param is expected to hold the
        // mirror mode.
        packet.CMDTypeList.add("cap32");
        BasicApi.INSTANCE.sendPlatformCmd(packet, new BasicApi.PlatformCmdCallback() {
            @Override
            public void onFailure(String code, Exception e) {

            }

            @Override
            public void onSuccess(ResponsePacket response) {
                if (response.ResultCode == 0) {
                    AppGetDeviceParamResponsePacket packet = (AppGetDeviceParamResponsePacket) response;
                    // Requires the first returned param to be a MirrorModeSettingParam; an empty
                    // list or another type throws here.
                    mirror=((MirrorModeSettingParam) packet.devParams.get(0)).mirror_mode;
                    fillData();
                }
            }
        });
    }

    /**
     * Clears all four ticks first, so exactly one row is ticked for mode 0..3; any other value
     * leaves none ticked.
     */
    private void fillData() {
        mItemMirror0.setRightPicSelected(false);
        mItemMirror1.setRightPicSelected(false);
        mItemMirror2.setRightPicSelected(false);
        mItemMirror3.setRightPicSelected(false);

        switch (mirror){
            case 0:
                mItemMirror0.setRightPicSelected(true);
                break;
            case 1:
                mItemMirror1.setRightPicSelected(true);
                break;
            case 2:
                mItemMirror2.setRightPicSelected(true);
                break;
            case 3:
                mItemMirror3.setRightPicSelected(true);
                break;
        }
    }

    @Override
    protected void getIntentExtras(Intent intent) {

    }

    /**
     * The tick moves before the device confirms, so a failed send leaves the new row ticked with
     * only a toast.
     */
    @OnClick({R.id.item_mirror_0, R.id.item_mirror_1, R.id.item_mirror_2, R.id.item_mirror_3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_mirror_0:
                mirror = 0;
                break;
            case R.id.item_mirror_1:
                mirror = 1;
                break;
            case R.id.item_mirror_2:
                mirror = 2;
                break;
            case R.id.item_mirror_3:
                mirror = 3;
                break;
        }
        fillData();

        // For example, tapping item_mirror_2 sets mirror to 2, ticks the third row and sends
        // mirror_mode 2 in this packet.
        AppSetDeviceParamRequestPacket  packet=new AppSetDeviceParamRequestPacket();
        packet.DeviceId=mDeviceId;
        MirrorModeSettingParam param=new MirrorModeSettingParam();
        param.mirror_mode=mirror;
        packet.devParams.add(param);
        BasicApi.INSTANCE.sendPlatformCmd(packet, new BasicApi.PlatformCmdCallback() {
            @Override
            public void onFailure(String code, Exception e) {
                showToast(getString(R.string.setting_failed));
            }

            @Override
            public void onSuccess(ResponsePacket response) {
                if(response.ResultCode==0){
                    // The caller reads the confirmed mode from the "mirror" extra.
                    Intent intent=new Intent();
                    intent.putExtra("mirror",mirror);
                    setResult(0,intent);
                    finish();
                }else {
                    showToast(ErrorCodeUtil.handlePlatResultCode(response.ResultCode));
                }
            }
        });
    }
}

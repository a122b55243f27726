/*
 * Shows the device's details. The fields held in mDevice are written once on create, while the
 * name and software version are rewritten on each resume. Network and TF card data come from one
 * parameter request for cap14 and cap10, and each returned DevParam goes through fillData, which
 * dispatches on its type. The card section starts hidden and appears only when a card reports as
 * present. Formatting goes through a confirm dialog and then a bypass command, and its response
 * repaints the card section through the same showTfCard.
 */
package com.misavo.ui.setting;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.misavo.R;
import com.misavo.ui.base.BaseActivity;
import com.misavo.ui.setting.upate.DevSoftUpdateActivity;
import com.misavo.utils.DialogUtil;
import com.misavo.utils.ErrorCodeUtil;
import com.misavo.utils.Utils;
import com.misavo.views.ItemViewForSetting;
import com.sc.api.BasicApi;
import com.sc.api.ResponsePacket;
import com.sc.api.platfrom.bypassparam.BypassParamRequestPacket;
import com.sc.api.platfrom.bypassparam.BypassParamResponsePacket;
import com.sc.api.platfrom.bypassparam.FormatStorageReqParam;
import com.sc.api.platfrom.bypassparam.FormatStorageResqParam;
import com.sc.api.platfrom.param.AppGetDeviceParamRequestPacket;
import com.sc.api.platfrom.param.AppGetDeviceParamResponsePacket;
import com.sc.api.platfrom.param.CurrentWifiInfoParam;
import com.sc.api.platfrom.param.DevParam;
import com.sc.api.platfrom.param.SdCardInfoParam;

/**
 * The device's information: name, firmware, type and id, its network (cap14) and its TF card
 * (cap10), which it can format.
 */
public class DevInfoActivity extends BaseActivity {
    @BindView(R.id.devinfo_device_name)
    ItemViewForSetting devinfoDeviceName;
    @BindView(R.id.devinfo_xt_soft)
    ItemViewForSetting devinfoXtSoft;
    @BindView(R.id.devinfo_yy_soft)
    ItemViewForSetting devinfoYySoft;
    @BindView(R.id.devinfo_ll_camera_info)
    LinearLayout devinfoLlCameraInfo;
    @BindView(R.id.devinfo_device_type)
    ItemViewForSetting devinfoDeviceType;
    @BindView(R.id.devinfo_device_id)
    ItemViewForSetting devinfoDeviceId;
    @BindView(R.id.devinfo_wifi_name)
    ItemViewForSetting devinfoWifiName;
    @BindView(R.id.siv_used_space)
    ItemViewForSetting sivUsedSpace;
    @BindView(R.id.siv_un_useed_space)
    ItemViewForSetting sivUnUseedSpace;
    @BindView(R.id.btn_format_sd)
    Button btnFormatSd;
    @BindView(R.id.devinfo_info_tf)
    TextView devinfoInfoTf;
    /**
     * The ICCID and IMEI rows stay hidden unless the cap14 response carries non-empty values.
     */
    @BindView(R.id.devinfo_iccid)
    ItemViewForSetting sivDevinfoIccid;
    @BindView(R.id.devinfo_imei)
    ItemViewForSetting sivDevinfoImei;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_dev_info;
    }

    @Override
    protected void getIntentExtras(Intent intent) {
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        setTitles(R.string.device_info);
        devinfoXtSoft.setRightText(mDevice.deviceHdwVer);
        devinfoDeviceType.setRightText(mDevice.deviceHdType);
        devinfoDeviceId.setRightText(mDevice.deviceID);
        // The rows that depend on the response start hidden, so a failed request leaves no empty
        // ICCID or IMEI rows and no card controls.
        sivDevinfoIccid.setVisibility(View.GONE);
        sivDevinfoImei.setVisibility(View.GONE);
        // Passing false hides the space rows and the format button and shows the no-card text.
        showTfCard(false, 0, 0);
        AppGetDeviceParamRequestPacket packet = new AppGetDeviceParamRequestPacket();
        packet.DeviceId = mDeviceId;
        // Both capabilities go in one request; the response order does not matter because fillData
        // checks each param's type.
        packet.CMDTypeList.add("cap14");
        packet.CMDTypeList.add("cap10");
        BasicApi.INSTANCE.sendPlatformCmd(packet, new BasicApi.PlatformCmdCallback() {
            @Override
            public void onSuccess(ResponsePacket responsePacket) {
                // A nonzero result shows the text ErrorCodeUtil maps from the code, and no rows
                // are filled.
                if (responsePacket.ResultCode != 0) {
                    showToast(ErrorCodeUtil.handlePlatResultCode(responsePacket.ResultCode));
                    return;
                }
                for (DevParam param : ((AppGetDeviceParamResponsePacket) responsePacket).devParams) {
                    fillData(param);
                }
            }

            @Override
            public void onFailure(String command, Exception e) {
                showToast(getString(R.string.request_failed));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The name and the firmware may have changed on the screens this one opens.
        devinfoDeviceName.setRightText(mDevice.deviceName);
        devinfoYySoft.setRightText(mDevice.deviceSfwVer);
    }

    /**
     * A param of any type other than the two checked here is ignored.
     */
    void fillData(DevParam param) {
        if (param instanceof CurrentWifiInfoParam) {
            CurrentWifiInfoParam wifi = (CurrentWifiInfoParam) param;
            devinfoWifiName.setRightText(wifi.a_SSID);
            // An empty ICCID leaves both the row and mDevice.iccid unchanged.
            if (!TextUtils.isEmpty(wifi.a_iccid)) {
                // The card's ICCID is what the 4G screens ask the cloud about.
                mDevice.iccid = wifi.a_iccid;
                sivDevinfoIccid.setRightText(wifi.a_iccid);
                sivDevinfoIccid.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(wifi.a_imei)) {
                sivDevinfoImei.setRightText(wifi.a_imei);
                sivDevinfoImei.setVisibility(View.VISIBLE);
            }
        } else if (param instanceof SdCardInfoParam) {
            SdCardInfoParam sd = (SdCardInfoParam) param;
            // A card counts as present only when its status is 0 and its total size is above 0;
            // for example, status 0 with total 0 shows as no card.
            showTfCard(sd.a_sd_status == 0 && sd.a_total_size > 0, sd.a_used_size, sd.a_free_size);
        }
    }

    /** The card's space, or that there is no card. */
    void showTfCard(boolean present, long used, long free) {
        devinfoInfoTf.setText(present ? R.string.tf_card_normal : R.string.tf_card_none);
        sivUsedSpace.setVisibility(present ? View.VISIBLE : View.GONE);
        sivUnUseedSpace.setVisibility(present ? View.VISIBLE : View.GONE);
        btnFormatSd.setVisibility(present ? View.VISIBLE : View.GONE);
        // The space texts are set even while their rows are hidden, so they are already filled
        // when the card is shown.
        sivUsedSpace.setRightText(Utils.getStorage(used));
        sivUnUseedSpace.setRightText(Utils.getStorage(free));
    }

    /**
     * Routes taps by view id; any other id does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.devinfo_device_name:
                startActivity(this, mDeviceId, ModifyDevNameActivity.class);
                break;
            case R.id.devinfo_yy_soft:
                DevSoftUpdateActivity.startActivity(this, mDeviceId);
                break;
            case R.id.btn_format_sd:
                // Only the positive button formats the card; both buttons dismiss the dialog
                // first.
                DialogUtil.showDialog(this, getString(R.string.format_tf_confirm), null, getString(R.string.cancel),
                        getString(R.string.format_tf), new DialogUtil.DialogListener() {
                            @Override
                            public void onPositive(Dialog dialog) {
                                dialog.dismiss();
                                formatTfCard();
                            }

                            @Override
                            public void onNegative(Dialog dialog) {
                                dialog.dismiss();
                            }
                        }, false, true);
                break;
        }
    }

    void formatTfCard() {
        showLoading(getString(R.string.formatting), false);
        BypassParamRequestPacket packet = new BypassParamRequestPacket();
        packet.DeviceId = mDeviceId;
        FormatStorageReqParam param = new FormatStorageReqParam();
        // A format value of 1 in the bypass payload requests the format.
        param.format = 1;
        packet.DeviceParam = param;
        BasicApi.INSTANCE.sendPlatformCmd(packet, new BasicApi.PlatformCmdCallback() {
            @Override
            public void onSuccess(ResponsePacket responsePacket) {
                // The loading view is dismissed on both the success and failure paths, before any
                // toast.
                dismissLoading();
                BypassParamResponsePacket response = (BypassParamResponsePacket) responsePacket;
                // Success needs both a 0 result and a FormatStorageResqParam payload; otherwise
                // the failure toast carries ErrorCodeUtil's text for the code.
                if (response.ResultCode == 0 && response.bypassParam instanceof FormatStorageResqParam) {
                    FormatStorageResqParam sd = (FormatStorageResqParam) response.bypassParam;
                    // Here presence depends only on the status, whereas fillData also requires a
                    // total size above 0.
                    showTfCard(sd.a_sd_status == 0, sd.a_used_size, sd.a_free_size);
                    showToast(getString(R.string.format_success));
                } else {
                    showToast(getString(R.string.format_failed) + "," + ErrorCodeUtil.handlePlatResultCode(response.ResultCode));
                }
            }

            @Override
            public void onFailure(String command, Exception e) {
                dismissLoading();
                showToast(getString(R.string.format_failed));
            }
        });
    }
}

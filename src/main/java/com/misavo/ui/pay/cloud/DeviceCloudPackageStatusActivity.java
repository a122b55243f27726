/*
 * Shows the cloud video-service state of one device and lets the user open its order details or
 * buy a package. Setup writes the device name and id, registers with EventBus and runs update.
 * update asks CloudApi for the device's service data and maps the reply code to the status text,
 * the pay-button label and whether the plan line shows. A payment result for this same device and
 * the cloud service type runs update again, so the screen refreshes after a purchase. The EventBus
 * registration is removed in onDestroy.
 */
package com.misavo.ui.pay.cloud;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sc.api.cloud.CloudApi;
import com.sc.api.cloud.CloudCallback;
import com.sc.api.cloud.CloudResult;
import com.sc.api.cloud.GetCloudServiceDataValidResult;
import com.sc.api.cloud.entiy.ServiceDataValid;
import com.misavo.R;
import com.misavo.ui.base.BaseActivity;
import com.misavo.utils.DateUtils;
import com.misavo.utils.ErrorCodeUtil;
import com.misavo.utils.eventbus.EventPayResult;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Cloud service package status, check and upgrade
 */
public class DeviceCloudPackageStatusActivity extends BaseActivity {

    @BindView(R.id.tv_device_name)      TextView mTvDeviceName;
    @BindView(R.id.tv_device_id)        TextView mTvDeviceId;
    @BindView(R.id.tv_cloud_status)     TextView mTvCloudStatus;
    @BindView(R.id.tv_cloud_type)       TextView mTvCloudType;
    /**
     * Its label switches between the buy-again and buy-now strings depending on the reply handled
     * in update.
     */
    @BindView(R.id.btn_pay)             Button mBtnPay;

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        setTitles(getString(R.string.video_cloud_));
        // mDevice and mDeviceId are not declared here and come from the parent class; both must be
        // set before this runs, since these labels and update read them.
        mTvDeviceName.setText(getString(R.string.dev_name_) + mDevice.deviceName);
        mTvDeviceId.setText(getString(R.string.device_id) + mDevice.deviceID);
        // Registering before the first query means a payment result posted while that query is
        // still pending also triggers a refresh.
        EventBus.getDefault().register(this);
        update();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_device_cloud_package_status;
    }

    @Override
    protected void getIntentExtras(Intent intent) {

    }

    @OnClick({R.id.btn_pay, R.id.iv_cloud_details})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_cloud_details:
                // Both targets receive only this device's id; the details screen gets it through
                // the inherited startActivity helper.
                startActivity(this, mDeviceId, CloudPayOrderDetailsActivity.class);
                break;
            case R.id.btn_pay:{//跳转到充值套餐接口 传入deviceId
                CloudServicePayActivity.startActivity(this, mDeviceId);
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventPay(EventPayResult result) {
        // A SIM payment, or a payment for another device, is ignored; TextUtils.equals also treats
        // two null ids as equal.
        if (result.serviceType == EventPayResult.CLOUD && TextUtils.equals(mDeviceId, result.deviceId)) {
            update();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void update(){
        CloudApi.INSTANCE.getCloudServiceDataValid(mDeviceId, new CloudCallback() {
            @Override
            public void callback(CloudResult result) {
                // The cast expects every reply to be a GetCloudServiceDataValidResult; data is
                // read before the switch but is dereferenced only in case 0.
                ServiceDataValid data = ((GetCloudServiceDataValidResult) result).data;
                switch (result.code) {
                    case 0:
                        // Times arrive as seconds and are multiplied by 1000 for milliseconds, so
                        // "60" becomes 60000, then shown as a start-to-end range. A status other
                        // than "1" or "0" leaves the status text and button unchanged but still
                        // shows the plan line.
                        if (TextUtils.equals(data.status, "1")) {
                            mTvCloudStatus.setText(getString(R.string.cloud_service_status) + getString(R.string.service_already_open) + "(" + DateUtils.stampToDate(Long.parseLong(data.startTime) * 1000, "yyyy/MM/dd") + "-" + DateUtils.stampToDate(Long.parseLong(data.preinvalidTime) * 1000, "yyyy/MM/dd") + ")");
                            mBtnPay.setText(R.string.buy_agin);
                        } else if (TextUtils.equals(data.status, "0")) {
                            mTvCloudStatus.setText(getString(R.string.cloud_service_status) + getString(R.string.service_time_out));
                            mBtnPay.setText(R.string.buy_agin);
                        }
                        mTvCloudType.setVisibility(View.VISIBLE);
                        mTvCloudType.setText(getString(R.string.cloud_service_type) + data.planName);
                        break;
                    // Codes 1200 and 1204 carry no plan, so the plan line is hidden with
                    // INVISIBLE, which keeps its layout space. 1200 shows the expired text with
                    // the buy-again label, and 1204 shows the not-opened text with the buy-now
                    // label.
                    case 1200:
                        mTvCloudStatus.setText(getString(R.string.cloud_service_status) + getString(R.string.service_time_out));
                        mBtnPay.setText(R.string.buy_agin);
                        mTvCloudType.setVisibility(View.INVISIBLE);
                        break;
                    case 1204:
                        mTvCloudStatus.setText(getString(R.string.cloud_service_status) + getString(R.string.service_no_open));
                        mBtnPay.setText(R.string.liji_sell);
                        mTvCloudType.setVisibility(View.INVISIBLE);
                        break;
                    default:
                        // Any other code only shows a toast with the message ErrorCodeUtil derives
                        // from it, and the views keep their previous content.
                        showToast(ErrorCodeUtil.handlePlatResultCode(result.code));
                        break;
                }
            }
        });
    }
}

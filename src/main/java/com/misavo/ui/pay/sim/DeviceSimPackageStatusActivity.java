/*
 * Shows the SIM package state of one device: its name, id and ICCID, then a status line and plan
 * name filled from a batch query sent for this device alone. The details icon and the pay button
 * open this device's order list and payment screen, passing its id. A SIM payment result for this
 * same device runs update again, so the status refreshes after a purchase. The EventBus
 * registration made at setup is removed in onDestroy.
 */
package com.misavo.ui.pay.sim;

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
import com.sc.api.cloud.PayDgsimBatchQueryResult;
import com.sc.api.cloud.entiy.DgsimStatus;
import com.misavo.R;
import com.misavo.ui.base.BaseActivity;
import com.misavo.utils.DateUtils;
import com.misavo.utils.eventbus.EventPayResult;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 4G sim卡套餐 查询与升级
 */
public class DeviceSimPackageStatusActivity extends BaseActivity {
    @BindView(R.id.tv_device_name) TextView mTvDeviceName;
    @BindView(R.id.tv_device_id) TextView mTvDeviceId;
    @BindView(R.id.tv_iccid) TextView        mTvICCID;
    @BindView(R.id.tv_cloud_status) TextView mTvCloudStatus;
    @BindView(R.id.tv_cloud_type) TextView mTvCloudType;
    @BindView(R.id.btn_pay) Button mBtnPay;

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        setTitles(getString(R.string.device_4g));
        mTvDeviceName.setText(getString(R.string.dev_name_) + mDevice.deviceName);
        mTvDeviceId.setText(getString(R.string.device_id) + mDevice.deviceID);
        // The ICCID comes from the inherited device object and is also sent in the query, so it
        // must belong to the same device as mDeviceId.
        mTvICCID.setText("ICCID：" + mDevice.iccid);
        EventBus.getDefault().register(this);
        update();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_device_sim_package_status;
    }

    @Override
    protected void getIntentExtras(Intent intent) {
    }

    @OnClick({R.id.btn_pay, R.id.iv_cloud_details})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_cloud_details:
                startActivity(this, mDeviceId, SimPayOrderDetailsActivity.class);
                break;
            case R.id.btn_pay:{//跳转到充值套餐接口 传入deviceId
                SimPayActivity.startActivity(this, mDeviceId);
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventPay(EventPayResult result) {
        // Payments for other devices, or for the cloud service type, do not trigger a refresh.
        if (result.serviceType == EventPayResult.SIM && TextUtils.equals(mDeviceId, result.deviceId)) {
            update();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void update(){
        List<String> deviceIds = new ArrayList<>();
        // The batch call takes two parallel lists; here each holds one element, the device id and
        // its ICCID at the same index.
        deviceIds.add(mDeviceId);
        List<String> iccids = new ArrayList<>();
        iccids.add(mDevice.iccid);
        CloudApi.INSTANCE.payDgsimBatchQuery(deviceIds, iccids, new CloudCallback() {
            @Override
            public void callback(CloudResult result) {
                // A non-zero code is ignored without any message, so the views keep their previous
                // content.
                if(result.code == 0){
                    List<DgsimStatus> dgsimStatusList = ((PayDgsimBatchQueryResult)result).dgsimStatusList;
                    // Only the first entry is read because one device was asked for; an empty list
                    // changes nothing.
                    if(!dgsimStatusList.isEmpty()){
                        DgsimStatus dgsimStatus = dgsimStatusList.get(0);
                        // endTime is parsed only when status is not 0, because the conditional
                        // evaluates just the chosen branch. It must be decimal seconds, which are
                        // scaled by 1000 to milliseconds ("60" becomes 60000); otherwise
                        // Long.parseLong throws.
                        mTvCloudStatus.setText(getString(R.string.cloud_service_status) + (dgsimStatus.status == 0 ? getString(R.string.service_no_open) :
                                getString(R.string.service_already_open) +
                        "(" + DateUtils.stampToDate(Long.parseLong(dgsimStatus.endTime) * 1000, "yyyy/MM/dd") + getString(R.string.time_out_) + ")"));

                        // The plan text is written only for status 1, while the plan line is
                        // hidden only for status 0.
                        if(dgsimStatus.status == 1){
                            mTvCloudType.setText(getString(R.string.cloud_service_type) + dgsimStatus.planName);
                        }
                        mTvCloudType.setVisibility(dgsimStatus.status == 0 ? View.INVISIBLE : View.VISIBLE);
                    }
                }
            }
        });
    }
}

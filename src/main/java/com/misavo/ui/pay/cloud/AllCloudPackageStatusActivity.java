/*
 * Lists every device known to DeviceManager with the state of its cloud-storage service. update
 * fetches the valid-service list from the cloud into services, then refills the adapter with the
 * devices. Each row looks up its device's service with serviceOf and shows it as not open, open
 * with its plan and end date, or expired. The list is refetched when a cloud payment result is
 * posted on EventBus, and a tap opens DeviceCloudPackageStatusActivity for the tapped device.
 */
package com.misavo.ui.pay.cloud;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misavo.R;
import com.misavo.common.entity.Device;
import com.misavo.ui.base.BaseActivity;
import com.misavo.utils.DateUtils;
import com.misavo.utils.ErrorCodeUtil;
import com.misavo.utils.eventbus.EventPayResult;
import com.misavo.utils.manager.DeviceManager;
import com.sc.api.cloud.CloudApi;
import com.sc.api.cloud.CloudCallback;
import com.sc.api.cloud.CloudResult;
import com.sc.api.cloud.GetCloudServiceDataValidListResult;
import com.sc.api.cloud.entiy.ServiceDataValid;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The cloud-storage service of every device; a tap opens that device's service page.
 */
public class AllCloudPackageStatusActivity extends BaseActivity {
    RecyclerView mRecyclerView;
    StatusAdapter statusAdapter;
    /** The services the cloud reported, by device. */
    List<ServiceDataValid> services = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.layout_all_cloud_package_status;
    }

    @Override
    protected void getIntentExtras(Intent intent) {
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        setTitles(R.string.video_cloud_);
        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        statusAdapter = new StatusAdapter();
        statusAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows are Device items, so the tapped device's id becomes the new screen's device
                // extra.
                startActivity(mActivity, ((Device) adapter.getItem(position)).deviceID, DeviceCloudPackageStatusActivity.class);
            }
        });
        mRecyclerView.setAdapter(statusAdapter);
        // Unregistered in onDestroy.
        EventBus.getDefault().register(this);
        update();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventPay(EventPayResult result) {
        // Payment results of other service types are ignored.
        if (result.serviceType == EventPayResult.CLOUD) {
            update();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    void update() {
        CloudApi.INSTANCE.getCloudServiceDataValidList(new CloudCallback() {
            @Override
            public void callback(CloudResult result) {
                if (result.code == 0) {
                    List<ServiceDataValid> list = ((GetCloudServiceDataValidListResult) result).serviceDataValidList;
                    // A missing list becomes empty, so serviceOf can loop without a null check and
                    // every device reads as not open.
                    services = list == null ? new ArrayList<ServiceDataValid>() : list;
                    // The service list is set before the rows are replaced, because binding each
                    // row reads it.
                    statusAdapter.replaceData(new ArrayList<>(DeviceManager.INSTANCE.getDeviceList()));
                } else {
                    // On failure the rows are left as they were.
                    showToast(ErrorCodeUtil.handlePlatResultCode(result.code));
                }
            }
        });
    }

    /**
     * A linear search that returns the first service with the device's id, or null when none
     * matches; TextUtils.equals also matches two nulls.
     */
    ServiceDataValid serviceOf(String deviceId) {
        for (ServiceDataValid service : services) {
            if (TextUtils.equals(deviceId, service.deviceId)) {
                return service;
            }
        }
        return null;
    }

    class StatusAdapter extends BaseQuickAdapter<Device, BaseViewHolder> {
        StatusAdapter() {
            super(R.layout.item_all_package_status);
        }

        @Override
        protected void convert(BaseViewHolder helper, Device device) {
            helper.setText(R.id.tv_device_name, device.deviceName);
            ServiceDataValid service = serviceOf(device.deviceID);
            String status;
            // No service means not open. Only status "1" counts as open, and any other status the
            // service has, empty or null included, is shown as expired.
            if (service == null) {
                status = getString(R.string.service_no_open);
            } else if (TextUtils.equals(service.status, "1")) {
                // preinvalidTime is taken as seconds, so "1500" becomes 1,500,000 ms before
                // formatting. An empty or non-numeric value makes parseLong throw while the row is
                // bound.
                status = getString(R.string.service_already_open) + "(" + service.planName + ", "
                        + DateUtils.stampToDate(Long.parseLong(service.preinvalidTime) * 1000, "yyyy/MM/dd") + getString(R.string.time_out_) + ")";
            } else {
                status = getString(R.string.service_time_out);
            }
            helper.setText(R.id.tv_discount, status);
        }
    }
}

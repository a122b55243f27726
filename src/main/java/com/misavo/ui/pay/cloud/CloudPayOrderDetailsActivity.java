/*
 * Shows the cloud-storage orders of the device given in the screen's extra. initEventAndData asks
 * the cloud for them once. On success the adapter gets the list and the empty hint follows its
 * size; on failure only a toast shows. Each row shows the order number, the plan, a time and
 * whether the order is paid.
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
import com.misavo.ui.base.BaseActivity;
import com.misavo.utils.DateUtils;
import com.misavo.utils.ErrorCodeUtil;
import com.sc.api.cloud.CloudApi;
import com.sc.api.cloud.CloudCallback;
import com.sc.api.cloud.CloudResult;
import com.sc.api.cloud.GetCloudServiceDeviceOrdersResult;
import com.sc.api.cloud.entiy.ServiceDataValid;

import java.util.List;

/**
 * The device's cloud-storage orders.
 */
public class CloudPayOrderDetailsActivity extends BaseActivity {
    RecyclerView mRecyclerView;
    View mTvNoData;
    OrderAdapter orderAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_pay_order_details;
    }

    @Override
    protected void getIntentExtras(Intent intent) {
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        setTitles(R.string.order_details);
        mRecyclerView = findViewById(R.id.recycler_view);
        mTvNoData = findViewById(R.id.tv_no_data);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        orderAdapter = new OrderAdapter();
        mRecyclerView.setAdapter(orderAdapter);
        // BaseActivity has already read mDeviceId before this runs.
        CloudApi.INSTANCE.getCloudServiceDeviceOrders(mDeviceId, new CloudCallback() {
            @Override
            public void callback(CloudResult result) {
                if (result.code == 0) {
                    List<ServiceDataValid> orders = ((GetCloudServiceDeviceOrdersResult) result).serviceDataValidList;
                    // A null list leaves the adapter's current data, which is still empty on this
                    // single fetch.
                    if (orders != null) {
                        orderAdapter.replaceData(orders);
                    }
                    mTvNoData.setVisibility(orderAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    // ErrorCodeUtil turns the error code into a message, and the empty hint is
                    // left unchanged.
                    showToast(ErrorCodeUtil.handlePlatResultCode(result.code));
                }
            }
        });
    }

    class OrderAdapter extends BaseQuickAdapter<ServiceDataValid, BaseViewHolder> {
        OrderAdapter() {
            super(R.layout.item_package_order);
        }

        @Override
        protected void convert(BaseViewHolder helper, ServiceDataValid order) {
            helper.setText(R.id.tv_order_no, getString(R.string.order_no) + order.orderNo);
            helper.setText(R.id.tv_plan_name, order.planName);
            // The payment time is shown when present, otherwise the creation time.
            String time = TextUtils.isEmpty(order.payTime) ? order.createTime : order.payTime;
            // Times are in seconds and are multiplied by 1000, so "60" becomes 60,000 ms. A blank
            // time shows nothing, and a non-numeric one makes parseLong throw.
            helper.setText(R.id.tv_time, TextUtils.isEmpty(time) ? "" : DateUtils.stampToDate(Long.parseLong(time) * 1000, "yyyy/MM/dd HH:mm"));
            // An order counts as paid exactly when it has a payment time.
            helper.setText(R.id.tv_status, TextUtils.isEmpty(order.payTime) ? R.string.order_unpaid : R.string.order_paid);
        }
    }
}

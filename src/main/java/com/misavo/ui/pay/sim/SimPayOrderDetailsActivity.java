/*
 * Lists the payment orders of the SIM card whose ICCID is held in mDevice.iccid, and on a tap
 * shows one order's payment in a dialog. The list comes from an asynchronous cloud request whose
 * CloudCallback fills the adapter and decides whether the no-data view shows. The detail call
 * blocks, so it runs on a new thread and passes its result back to the UI thread for the dialog.
 * OrderAdapter turns each DgsimPayOrder into one row.
 */
package com.misavo.ui.pay.sim;

import android.app.AlertDialog;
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
import com.sc.api.cloud.CloudApi;
import com.sc.api.cloud.CloudCallback;
import com.sc.api.cloud.CloudResult;
import com.sc.api.cloud.PayDgsimAllOrderResult;
import com.sc.api.cloud.PayDgsimOrderDetailResult;
import com.sc.api.cloud.entiy.DgsimOrderDetail;
import com.sc.api.cloud.entiy.DgsimPayOrder;

import java.util.List;

/**
 * The SIM orders of the device's card; a tap shows the order's payment.
 */
public class SimPayOrderDetailsActivity extends BaseActivity {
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
        // The item is cast to DgsimPayOrder because the adapter only ever holds the list from the
        // order response.
        orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                showDetail(((DgsimPayOrder) adapter.getItem(position)).orderNo);
            }
        });
        mRecyclerView.setAdapter(orderAdapter);
        // The request is keyed by the card's ICCID, so the list is empty or fails if mDevice.iccid
        // was never set.
        CloudApi.INSTANCE.payDgsimAllOrder(mDevice.iccid, new CloudCallback() {
            @Override
            public void callback(CloudResult result) {
                // A code of 0 is success; any other code shows a toast and leaves the list as it
                // was.
                if (result.code == 0) {
                    List<DgsimPayOrder> orders = ((PayDgsimAllOrderResult) result).dgsimPayOrderList;
                    // A null list keeps whatever rows the adapter already had.
                    if (orders != null) {
                        orderAdapter.replaceData(orders);
                    }
                    // The check reads the adapter, not the response, so a null list with no
                    // earlier rows still shows the no-data view.
                    mTvNoData.setVisibility(orderAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    // For example, code 5 shows the request_failed text followed by ",5".
                    showToast(getString(R.string.request_failed) + "," + result.code);
                }
            }
        });
    }

    /** payDgsimOrgerDetail blocks, so it runs off the main thread. */
    void showDetail(final String orderNo) {
        showLoading(null, true);
        new Thread(() -> {
            PayDgsimOrderDetailResult result;
            try {
                // Any exception from the blocking call is turned into a null result, which is then
                // reported like a failed code.
                result = CloudApi.INSTANCE.payDgsimOrgerDetail(orderNo);
            } catch (Exception e) {
                result = null;
            }
            // The lambda below needs an effectively final variable, and result is assigned twice,
            // so it is copied here.
            final PayDgsimOrderDetailResult detail = result;
            runOnUiThread(() -> {
                // The dialog needs a live activity, so nothing is shown once it is finishing.
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                // There are three failure cases: an exception, a nonzero code, or no detail
                // object; -1 in the toast marks the exception case.
                if (detail == null || detail.code != 0 || detail.dgsimOrderDetail == null) {
                    showToast(getString(R.string.request_failed) + "," + (detail == null ? -1 : detail.code));
                    return;
                }
                DgsimOrderDetail order = detail.dgsimOrderDetail;
                // payTime holds seconds, so it is multiplied by 1000 for the millisecond stamp
                // DateUtils takes; an empty payNo or payTime shows as "-".
                new AlertDialog.Builder(mActivity)
                        .setTitle(getString(R.string.order_no) + order.orderNo)
                        .setMessage(getString(R.string.order_pay_detail, order.price,
                                TextUtils.isEmpty(order.payNo) ? "-" : order.payNo,
                                TextUtils.isEmpty(order.payTime) ? "-" : DateUtils.stampToDate(Long.parseLong(order.payTime) * 1000, "yyyy/MM/dd HH:mm")))
                        .setPositiveButton(R.string.ok, null)
                        .show();
            });
        }).start();
    }

    class OrderAdapter extends BaseQuickAdapter<DgsimPayOrder, BaseViewHolder> {
        OrderAdapter() {
            super(R.layout.item_package_order);
        }

        @Override
        protected void convert(BaseViewHolder helper, DgsimPayOrder order) {
            helper.setText(R.id.tv_order_no, getString(R.string.order_no) + order.orderNo);
            helper.setText(R.id.tv_plan_name, order.planName);
            // endTime is in seconds, like payTime; an empty value leaves the time text blank
            // instead of showing the time_out_ label.
            helper.setText(R.id.tv_time, TextUtils.isEmpty(order.endTime) ? "" : getString(R.string.time_out_) + " "
                    + DateUtils.stampToDate(Long.parseLong(order.endTime) * 1000, "yyyy/MM/dd"));
            // Only status 1 counts as paid; any other value shows as unpaid.
            helper.setText(R.id.tv_status, order.status == 1 ? R.string.order_paid : R.string.order_unpaid);
        }
    }
}

/*
 * Buys a cloud-storage plan for the device in the screen's extra. It loads the plans and
 * preselects the first. On pay it creates an order for the selected plan, asks the cloud to
 * prepare it for WeChat or Alipay according to the chosen method, and starts that app's payment.
 * WeChat's result comes back as a broadcast caught by weixinReceiver, and Alipay's from a
 * background PayTask. Both end in onPayResult, which on success posts a cloud EventPayResult and
 * closes the screen. The loading dialog stays up from order creation until a failure or a result.
 */
package com.misavo.ui.pay.cloud;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misavo.R;
import com.misavo.common.Contact;
import com.misavo.ui.base.BaseActivity;
import com.misavo.utils.eventbus.EventPayResult;
import com.sc.api.cloud.CloudApi;
import com.sc.api.cloud.CloudCallback;
import com.sc.api.cloud.CloudResult;
import com.sc.api.cloud.CreateCloudServiceAliOrderPrepareResult;
import com.sc.api.cloud.CreateCloudServiceOrderResult;
import com.sc.api.cloud.CreateCloudServiceWechatOrderPrepareResult;
import com.sc.api.cloud.GetCloudServicePackageResult;
import com.sc.api.cloud.entiy.CloudServicePackage;
import com.sc.api.cloud.entiy.WechatPrepare;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * Buys a cloud-storage plan for the device: the plans, an order for the chosen one, then WeChat
 * or Alipay pays it.
 */
public class CloudServicePayActivity extends BaseActivity {
    final int WEIXIN = 1;
    final int ZHIFUBAO = 2;
    /**
     * Decides which payment path createOrder takes; it is WEIXIN until the user picks otherwise.
     */
    int currentPay = WEIXIN;
    RecyclerView mRecyclerView;
    ImageView mIvWeiXin;
    ImageView mIvAli;
    PlanAdapter planAdapter;
    /**
     * The plan to buy, compared by identity in the adapter to mark the selected row; it is null
     * until the plans load or a row is tapped.
     */
    CloudServicePackage selectedPlan;
    /**
     * Set by each order creation and read by both prepare calls.
     */
    String orderNo;
    /**
     * True while an order request is out, so a second pay tap does nothing.
     */
    boolean isCreateOrder;

    public static void startActivity(Context context, String deviceId) {
        startActivity(context, deviceId, CloudServicePayActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_cloud_service_pay;
    }

    @Override
    protected void getIntentExtras(Intent intent) {
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        setTitles(R.string.buy_cloud_service);
        mRecyclerView = findViewById(R.id.recycler_view);
        mIvWeiXin = findViewById(R.id.iv_weixin);
        mIvAli = findViewById(R.id.iv_ali);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        planAdapter = new PlanAdapter();
        planAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectedPlan = (CloudServicePackage) adapter.getItem(position);
                // Redraws every row so the old selection loses its mark and the new one gains it.
                adapter.notifyDataSetChanged();
            }
        });
        mRecyclerView.setAdapter(planAdapter);
        findViewById(R.id.ll_weixin).setOnClickListener(v -> selectPay(WEIXIN));
        findViewById(R.id.ll_ali).setOnClickListener(v -> selectPay(ZHIFUBAO));
        findViewById(R.id.btn_pay).setOnClickListener(v -> createOrder());
        selectPay(WEIXIN);
        // The plans load only once, here; a failure leaves the list empty and nothing selected, so
        // the pay button does nothing.
        CloudApi.INSTANCE.getCloudServicePackage(null, new CloudCallback() {
            @Override
            public void callback(CloudResult result) {
                if (result.code == 0) {
                    GetCloudServicePackageResult packageResult = (GetCloudServicePackageResult) result;
                    if (packageResult.cloudServicePackageList != null && !packageResult.cloudServicePackageList.isEmpty()) {
                        selectedPlan = packageResult.cloudServicePackageList.get(0);
                        planAdapter.replaceData(packageResult.cloudServicePackageList);
                    }
                } else {
                    showToast(getString(R.string.request_failed) + "," + result.code);
                }
            }
        });
        // Registered for the whole life of the screen and removed in onDestroy.
        registerReceiver(weixinReceiver, new IntentFilter(Contact.PAY_RESULT_ACTION));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(weixinReceiver);
    }

    void selectPay(int pay) {
        currentPay = pay;
        mIvWeiXin.setImageResource(pay == WEIXIN ? R.mipmap.icon_check_1 : R.mipmap.icon_uncheck_1);
        mIvAli.setImageResource(pay == ZHIFUBAO ? R.mipmap.icon_check_1 : R.mipmap.icon_uncheck_1);
    }

    void createOrder() {
        // With no plan selected, or an order already in flight, the tap is turned away.
        if (selectedPlan == null || isCreateOrder) {
            return;
        }
        isCreateOrder = true;
        // The dialog is not cancelable, so the user cannot back out while the order and payment
        // run.
        showLoading(null, false);
        CloudApi.INSTANCE.createCloudServiceOrder(mDeviceId, selectedPlan.planId, "1", selectedPlan.price, new CloudCallback() {
            @Override
            public void callback(CloudResult result) {
                // Cleared on every reply, so pay can be tapped again after a failure or after a
                // payment ends.
                isCreateOrder = false;
                orderNo = ((CreateCloudServiceOrderResult) result).orderNo;
                // A reply without an order number counts as failed even when the code is 0.
                if (result.code != 0 || TextUtils.isEmpty(orderNo)) {
                    dismissLoading();
                    showToast(getString(R.string.request_failed) + "," + result.code);
                } else if (currentPay == WEIXIN) {
                    payWeiXin();
                } else {
                    payAli();
                }
            }
        });
    }

    void payWeiXin() {
        CloudApi.INSTANCE.createCloudServiceWechatOrderPrepare(orderNo, "", new CloudCallback() {
            @Override
            public void callback(CloudResult result) {
                if (result.code != 0) {
                    dismissLoading();
                    showToast(getString(R.string.pay_failed) + "," + result.code);
                    return;
                }
                WechatPrepare prepare = ((CreateCloudServiceWechatOrderPrepareResult) result).wechatPrepare;
                // The app id from the prepare reply is stored in Contact.WEIXIN_APP_ID as well as
                // used to register the API.
                Contact.WEIXIN_APP_ID = prepare.appid;
                IWXAPI api = WXAPIFactory.createWXAPI(getApplicationContext(), prepare.appid);
                api.registerApp(prepare.appid);
                // Without WeChat installed no request is sent, so the loading dialog is closed
                // here.
                if (!api.isWXAppInstalled()) {
                    dismissLoading();
                    showLongToast(getString(R.string.wx_not_installed));
                    return;
                }
                // Each field is copied straight from the cloud's prepare reply, with the sign
                // field passed through unchanged.
                PayReq request = new PayReq();
                request.appId = prepare.appid;
                request.partnerId = prepare.partnerid;
                request.prepayId = prepare.prepayid;
                request.packageValue = prepare._package;
                request.nonceStr = prepare.noncestr;
                request.timeStamp = prepare.timestamp;
                request.sign = prepare.sign;
                // The result comes back through WXPayEntryActivity's PAY_RESULT_ACTION broadcast.
                api.sendReq(request);
            }
        });
    }

    void payAli() {
        CloudApi.INSTANCE.createCloudServiceAliOrderPrepare(orderNo, new CloudCallback() {
            @Override
            public void callback(CloudResult result) {
                if (result.code != 0) {
                    dismissLoading();
                    showToast(getString(R.string.pay_failed) + "," + result.code);
                    return;
                }
                final String signParam = ((CreateCloudServiceAliOrderPrepareResult) result).signParam;
                // payV2 waits for the Alipay flow to finish, so it runs on its own thread and the
                // result is handled back on the main thread.
                new Thread(() -> {
                    final Map<String, String> payResult = new PayTask(mActivity).payV2(signParam, true);
                    runOnUiThread(() -> {
                        // If the screen is already finishing, the result is dropped.
                        if (!isFinishing()) {
                            dismissLoading();
                            // Only resultStatus "9000" counts as paid, and every other status maps
                            // to -1, so the Alipay path never shows the cancel message.
                            onPayResult(TextUtils.equals(payResult.get("resultStatus"), "9000") ? 0 : -1);
                        }
                    });
                }).start();
            }
        });
    }

    /** 0 paid, -2 cancelled, anything else failed. */
    void onPayResult(int code) {
        if (code == 0) {
            showLongToast(getString(R.string.pay_success));
            // The event carries the device id and the CLOUD type, which
            // AllCloudPackageStatusActivity listens for in order to refetch.
            EventBus.getDefault().post(new EventPayResult(mDeviceId, 0, EventPayResult.CLOUD));
            finish();
        } else {
            showLongToast(getString(code == -2 ? R.string.pay_cancel : R.string.pay_failed));
        }
    }

    BroadcastReceiver weixinReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            dismissLoading();
            // A broadcast without errCode is treated as -1, a failure.
            onPayResult(intent.getIntExtra("errCode", -1));
        }
    };

    class PlanAdapter extends BaseQuickAdapter<CloudServicePackage, BaseViewHolder> {
        PlanAdapter() {
            super(R.layout.item_pay_cloud_service);
        }

        @Override
        protected void convert(BaseViewHolder helper, CloudServicePackage item) {
            helper.setText(R.id.tv_plan_name, item.planName);
            helper.setText(R.id.tv_value, "¥" + item.price);
            // serviceLife is filled into the pay_4g_service_time format string.
            helper.setText(R.id.tv_term_of_validity, String.format(getString(R.string.pay_4g_service_time), item.serviceLife));
            // The comparison is by identity: a row is marked only when it is the very object held
            // in selectedPlan.
            helper.setVisible(R.id.iv_selected, item == selectedPlan);
            helper.getView(R.id.rl).setSelected(item == selectedPlan);
        }
    }
}

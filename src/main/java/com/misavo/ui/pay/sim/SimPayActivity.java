/*
 * Lets the user pick a SIM data plan for one device and pay for it through WeChat Pay or Alipay.
 * On start it loads the plan list into a RecyclerView and preselects the first plan; tapping pay
 * creates an order on the server and then opens a bottom dialog where the payment method is
 * chosen. WeChat results come back later as a "PAY_RESULT_ACTION" broadcast handled by
 * weixinReceiver, while Alipay runs on a worker thread and reports back on the UI thread. On
 * success either path posts an EventPayResult, then opens the order details screen after one
 * second and finishes. selectedDgsimPlan, dgsimOrder and currentPay are shared by the list, the
 * order request and the dialog.
 */
package com.misavo.ui.pay.sim;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sc.api.cloud.CloudApi;
import com.sc.api.cloud.CloudCallback;
import com.sc.api.cloud.CloudResult;
import com.sc.api.cloud.PayDgsimAliPrepareResult;
import com.sc.api.cloud.PayDgsimCreateOrderResult;
import com.sc.api.cloud.PayDgsimPlanResult;
import com.sc.api.cloud.PayDgsimWechatPrepareResult;
import com.sc.api.cloud.entiy.DgsimOrder;
import com.sc.api.cloud.entiy.DgsimPlan;
import com.sc.api.cloud.entiy.WechatPrepare;
import com.misavo.R;
import com.misavo.MisaVoApplication;
import com.misavo.common.Contact;
import com.misavo.ui.base.BaseActivity;
import com.misavo.ui.user.WebPageActivity;
import com.misavo.utils.DateUtils;
import com.misavo.utils.ScreenUtil;
import com.misavo.utils.StatusBarUtil;
import com.misavo.utils.ToastUtil;
import com.misavo.utils.eventbus.EventPayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

public class SimPayActivity extends BaseActivity {

    /**
     * Payment method codes held in currentPay; WeChat is the default until the dialog switches it.
     */
    final int WEIXIN = 1;
    final int ZHIFUBAO = 2;
    int currentPay = WEIXIN;
    @BindView(R.id.ibtn_right)
    ImageButton mIbtnRight;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * The highlighted plan, compared by reference in the adapter; it stays null until the plan
     * request returns a non-empty list, and pay does nothing while it is null.
     */
    DgsimPlan selectedDgsimPlan;
    /**
     * Order from the last successful create request; the pay dialog and both payment calls read
     * its price, creation time and order number.
     */
    DgsimOrder dgsimOrder;
    SimPackageAdapter simPackageAdapter;
    // 是否正在创建订单
    boolean isCreateOrder;

    /**
     * Starts this screen for one device, passing its id under the "extra_device_id" key.
     */
    public static void startActivity(Activity activity, String deviceId) {
        Intent intent = new Intent(activity, SimPayActivity.class);
        intent.putExtra("extra_device_id", deviceId);
        activity.startActivity(intent);
    }

    @Override
    protected void initEventAndData(Bundle extras) {
        ScreenUtil.fullScreen(this);
        // Pads the view with id ll for the status bar, since the previous line draws the screen
        // full screen.
        StatusBarUtil.setPaddingSmart(this, findViewById(R.id.ll));
        StatusBarUtil.darkMode(this, false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        DividerItemDecoration decoration = new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(mActivity, R.drawable.shape_common_list_divider));
        mRecyclerView.addItemDecoration(decoration);
        simPackageAdapter = new SimPackageAdapter();
        // Tapping a row only moves the selection; the full refresh lets convert redraw the check
        // mark on both the old and the new row.
        simPackageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectedDgsimPlan = (DgsimPlan) adapter.getItem(position);
                adapter.notifyDataSetChanged();
            }
        });
        mRecyclerView.setAdapter(simPackageAdapter);

        // Plans are fetched for the fixed code "002"; on success the first plan is selected before
        // the data is set, so convert marks it on first draw. A null or empty list leaves the
        // adapter and the selection untouched.
        CloudApi.INSTANCE.payDgsimPlan("002", new CloudCallback() {
            @Override
            public void callback(CloudResult result) {
                if (result.code == 0) {
                    PayDgsimPlanResult payDgsimPlanResult = (PayDgsimPlanResult) result;
                    if (payDgsimPlanResult.dgsimPlanList != null && !payDgsimPlanResult.dgsimPlanList.isEmpty()) {
                        selectedDgsimPlan = payDgsimPlanResult.dgsimPlanList.get(0);
                        simPackageAdapter.replaceData(payDgsimPlanResult.dgsimPlanList);
                    }
                } else {
                    // Failure shows the request_failed string, a comma and the numeric result
                    // code.
                    showToast(getString(R.string.request_failed) + "," + result.code);
                }
            }
        });

        // Registered here and unregistered in onDestroy, so the receiver hears WeChat results only
        // while this screen exists.
        IntentFilter filter = new IntentFilter();
        filter.addAction("PAY_RESULT_ACTION");
        registerReceiver(weixinReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(weixinReceiver);
    }

    /**
     * Handles the order-history button, the agreement link and the pay button; the binding class
     * routes all three here through debounced listeners.
     */
    @OnClick({R.id.btn_pay, R.id.ibtn_right, R.id.tv_pay_xy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibtn_right:
                // Opens the order details screen for the same device.
                BaseActivity.startActivity(this, mDeviceId, SimPayOrderDetailsActivity.class);
                break;
            case R.id.tv_pay_xy:
                WebPageActivity.startActivity(this,getString(R.string.pay_4g_xie_yi),getString(R.string.sim_policy_url));
                break;
            case R.id.btn_pay:
                // While the application-wide useShield flag is set, pay is ignored.
                if (MisaVoApplication.app.useShield) {
                    return;
                }
                // The device's card id is required for the order; an empty one makes pay a no-op
                // below.
                String iccid = mDevice.iccid;
                if (selectedDgsimPlan == null) {
                    return;
                }
                // 防止重复提交
                if (isCreateOrder) {
                    return;
                }
                // Each guard returns silently, with no message to the user.
                if (TextUtils.isEmpty(iccid)) {
                    return;
                }
                // Set before the request and cleared in the callback after either outcome, so taps
                // made while a request is in flight are dropped.
                isCreateOrder = true;
                // Arguments: the plan id as text, the plan's pricd value as the amount, the card
                // id, the device id, then the fixed 1 and null this call takes.
                CloudApi.INSTANCE.payDgsimCreateOrder(selectedDgsimPlan.planId + "", selectedDgsimPlan.pricd, iccid, mDeviceId, 1, null, new CloudCallback() {
                    @Override
                    public void callback(CloudResult result) {
                        if (result.code == 0) {
                            PayDgsimCreateOrderResult payDgsimCreateOrderResult = (PayDgsimCreateOrderResult) result;
                            dgsimOrder = payDgsimCreateOrderResult.dgsimOrder;
                            // A success without an order opens no dialog and shows nothing.
                            if (dgsimOrder != null) {
                                showPayDialog();
                            }
                        } else {
                            showToast(getString(R.string.request_failed) + "," + result.code);
                        }
                        isCreateOrder = false;
                    }
                });
                break;
        }
    }

    /**
     * Row adapter for plans; each row's selected state comes from reference equality with
     * selectedDgsimPlan, so a new list needs selectedDgsimPlan pointed at one of its items, as the
     * load callback does.
     */
    class SimPackageAdapter extends BaseQuickAdapter<DgsimPlan, BaseViewHolder> {

        public SimPackageAdapter() {
            super(R.layout.item_pay_4g);
        }

        @Override
        protected void convert(BaseViewHolder helper, DgsimPlan item) {
            helper.setText(R.id.tv_plan_desc, item.planDesc);
            helper.setText(R.id.tv_value, item.pricd);
            TextView textView = helper.getView(R.id.tv_price_reduction);
            // The same pricd value appears again with a strike-through, so the struck-out and
            // current prices show the same number.
            textView.setText("¥" + item.pricd);
            textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // pay_4g_service_time is a format string filled with serviceLife; for serviceLife 30
            // the next line shows "/30" followed by the day string.
            helper.setText(R.id.tv_term_of_validity, String.format(getString(R.string.pay_4g_service_time), item.serviceLife));
            helper.setText(R.id.tv_time, "/" + item.serviceLife + getString(R.string.day));
            helper.setVisible(R.id.iv_selected, item == selectedDgsimPlan);
            helper.getView(R.id.rl).setSelected(item == selectedDgsimPlan);
        }
    }

    /**
     * Lives only while shown: onDismiss nulls it, so each showPayDialog after a dismissal builds a
     * fresh dialog from the current order.
     */
    Dialog mPayDialog;

    public void showPayDialog() {
        // An existing dialog is only shown again, keeping the price and time of the order it was
        // built with.
        if (mPayDialog == null) {
            mPayDialog = new Dialog(this, R.style.DialogTheme);
            View dialogView = View.inflate(this, R.layout.item_sim_pay_select, null);
            mPayDialog.setContentView(dialogView);
            Window window = mPayDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.anim_menu_bottombar);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            final ImageView ivWeiXin = dialogView.findViewById(R.id.iv_weixin);
            final ImageView ivZhifubao = dialogView.findViewById(R.id.iv_ali);

            // The check icons start from currentPay, so a method chosen earlier is kept when the
            // dialog is rebuilt.
            if (currentPay == WEIXIN) {
                ivWeiXin.setImageResource(R.mipmap.icon_check_1);
                ivZhifubao.setImageResource(R.mipmap.icon_uncheck_1);
            } else if (currentPay == ZHIFUBAO) {
                ivWeiXin.setImageResource(R.mipmap.icon_uncheck_1);
                ivZhifubao.setImageResource(R.mipmap.icon_check_1);
            }

            TextView tvPrice = dialogView.findViewById(R.id.tv_price);
            // The large price shows the order total as is, while the package row below prefixes a
            // yuan sign.
            tvPrice.setText(dgsimOrder.totalPrice);

            TextView tvPackageName = dialogView.findViewById(R.id.tv_package_name);
            tvPackageName.setText(selectedDgsimPlan.planDesc);

            TextView tvPackagePrice = dialogView.findViewById(R.id.tv_package_value);
            tvPackagePrice.setText("¥" + dgsimOrder.totalPrice);

            TextView tvPackageTime = dialogView.findViewById(R.id.tv_package_time);
            // createTime is parsed with the compact pattern yyyyMMddHHmmss into a timestamp and
            // shown again with dashes and colons.
            long actionTime = DateUtils.stringToTime("yyyyMMddHHmmss", dgsimOrder.createTime);
            tvPackageTime.setText(DateUtils.stampToDate(actionTime, "yyyy-MM-dd HH:mm:ss"));
            dialogView.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPayDialog.dismiss();
                }
            });

            // The two rows act as a radio pair: each tap sets both icons and currentPay together.
            dialogView.findViewById(R.id.ll_weixin).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ivWeiXin.setImageResource(R.mipmap.icon_check_1);
                    ivZhifubao.setImageResource(R.mipmap.icon_uncheck_1);
                    currentPay = WEIXIN;
                }
            });

            dialogView.findViewById(R.id.ll_ali).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ivWeiXin.setImageResource(R.mipmap.icon_uncheck_1);
                    ivZhifubao.setImageResource(R.mipmap.icon_check_1);
                    currentPay = ZHIFUBAO;
                }
            });

            // Dismissing before paying also nulls mPayDialog through the dismiss listener, so the
            // next pay tap rebuilds it.
            dialogView.findViewById(R.id.btn_sell).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPayDialog.dismiss();
                    if (currentPay == WEIXIN) {
                        payWeiXin();
                    } else if (currentPay == ZHIFUBAO) {
                        payAli();
                    }
                }
            });
            mPayDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    mPayDialog = null;
                }
            });
        }
        mPayDialog.show();
    }

    /**
     * Asks the server to prepare a WeChat payment for the current order and hands the returned
     * fields to the WeChat app. Loading stays up after sendReq; weixinReceiver clears it when the
     * result broadcast arrives.
     */
    void payWeiXin() {
        showLoading(null, false);
        CloudApi.INSTANCE.payDgsimWechatPrePare(dgsimOrder.orderNo, new CloudCallback() {
            @Override
            public void callback(CloudResult result) {
                if (result.code == 0) {
                    PayDgsimWechatPrepareResult payDgsimWechatPrepareResult = (PayDgsimWechatPrepareResult) result;
                    WechatPrepare wechatPrepare = payDgsimWechatPrepareResult.wechatPrepare;
                    // The server's app id overwrites the shared Contact.WEIXIN_APP_ID, so other
                    // readers of that field see the id used for this payment.
                    Contact.WEIXIN_APP_ID = wechatPrepare.appid;
                    IWXAPI api;
                    api = WXAPIFactory.createWXAPI(mActivity.getApplicationContext(), Contact.WEIXIN_APP_ID);
                    api.registerApp(wechatPrepare.appid);
                    // Without WeChat installed, loading is cleared, a long toast explains why, and
                    // no request is sent.
                    boolean isSupport = api.isWXAppInstalled();
                    if (!isSupport) {
                        dismissLoading();
                        Toast.makeText(mActivity.getApplicationContext(), R.string.wx_not_installed, Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Each PayReq field is copied unchanged from the server's prepare result,
                    // including the signature; the _package field maps to packageValue.
                    PayReq request = new PayReq();
                    request.appId = wechatPrepare.appid;
                    request.partnerId = wechatPrepare.partnerid;
                    request.prepayId = wechatPrepare.prepayid;
                    request.packageValue = wechatPrepare._package;
                    request.nonceStr = wechatPrepare.noncestr;
                    request.timeStamp = wechatPrepare.timestamp;
                    request.sign = wechatPrepare.sign;
                    api.sendReq(request);
                } else {
                    dismissLoading();
                    showToast(getString(R.string.pay_failed) + "," + result.code);
                }
            }
        });
    }

    /**
     * 支付宝支付
     */
    void payAli() {
        // Gets the signed order string from the server, then runs PayTask.payV2 on a new thread,
        // because that call blocks until the Alipay flow ends.
        showLoading(null, false);
        CloudApi.INSTANCE.payDgsimAliPrePare(dgsimOrder.orderNo, new CloudCallback() {
            @Override
            public void callback(CloudResult result) {
                if (result.code == 0) {
                    PayDgsimAliPrepareResult payDgsimAliPrepareResult = (PayDgsimAliPrepareResult) result;
                    final String signParam = payDgsimAliPrepareResult.signParam;
                    Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(mActivity);
                            // Passing true lets the SDK show its own loading UI; the outcome comes
                            // back as a map of strings.
                            final Map<String, String> result = alipay.payV2(signParam, true);

                            // The result is handled on the UI thread; if the activity is
                            // finishing, nothing is shown and loading is not dismissed.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (isFinishing()) {
                                        return;
                                    }
                                    dismissLoading();
                                    String resultStatus = "";
                                    String resultInfo = "";
                                    String memo = "";
                                    // Picks the three known keys out of the map; absent keys keep
                                    // their empty defaults.
                                    for (String key : result.keySet()) {
                                        if (TextUtils.equals(key, "resultStatus")) {
                                            resultStatus = result.get(key);
                                        } else if (TextUtils.equals(key, "result")) {
                                            resultInfo = result.get(key);
                                        } else if (TextUtils.equals(key, "memo")) {
                                            memo = result.get(key);
                                        }
                                    }
                                    // Status "9000" is Alipay's success code; any other value,
                                    // including a cancel, shows the generic failure toast.
                                    if (TextUtils.equals(resultStatus, "9000")) {
                                        Toast.makeText(mActivity, getString(R.string.pay_success), Toast.LENGTH_LONG).show();
                                        EventBus.getDefault().post(new EventPayResult(mDeviceId, 0, EventPayResult.SIM));
                                        // After a one-second delay on the main looper, the order
                                        // details screen opens and this activity finishes.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                BaseActivity.startActivity(mActivity, mDeviceId, SimPayOrderDetailsActivity.class);
                                                finish();
                                            }
                                        }, 1000);
                                    } else {
                                        Toast.makeText(mActivity, getString(R.string.pay_failed), Toast.LENGTH_LONG).show();
                                    }
                                }
                            });
                        }
                    };
                    // One plain thread per payment attempt; nothing here joins or cancels it.
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } else {
                    dismissLoading();
                    showToast(getString(R.string.pay_failed) + "," + result.code);
                }
            }
        });


    }

    @Override
    protected void getIntentExtras(Intent extras) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_sim_pay;
    }

    /**
     * Handles WeChat results sent as "PAY_RESULT_ACTION" broadcasts with an int errCode: 0
     * success, -1 failure, -2 cancel. A missing errCode reads as -1 and so counts as failure; any
     * other code only dismisses loading.
     */
    BroadcastReceiver weixinReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            dismissLoading();
            int code = intent.getIntExtra("errCode", -1);
            if (0 == code) {
                dismissLoading();
                ToastUtil.showToast(getApplicationContext(), R.string.pay_success, 1);
                // Success mirrors the Alipay path: an EventBus notice, then the details screen and
                // finish one second later.
                EventBus.getDefault().post(new EventPayResult(mDeviceId, 0, EventPayResult.SIM));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BaseActivity.startActivity(mActivity, mDeviceId, SimPayOrderDetailsActivity.class);
                        finish();
                    }
                }, 1000);
            } else if (-1 == code) {
                dismissLoading();
                ToastUtil.showToast(getApplicationContext(), R.string.pay_failed, 1);
            } else if (-2 == code) {
                dismissLoading();
                ToastUtil.showToast(getApplicationContext(), R.string.pay_cancel, 1);
            }
        }
    };
}

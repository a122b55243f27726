/*
 * Runs the last step of adding a device. It asks the platform whether the device in AddDeviceInfo
 * is already bound, fetches a bind token if it is not, then polls the bind result with that token
 * while a one-second timer drives a percentage display. Both loops run on one main-thread Handler
 * and share the timeOut counter and the BindToken field. getBindToken must succeed before polling
 * starts, because the poll sends the stored token. Success stops the timer and posts a device-list
 * update event, and hitting the time limit stops polling and offers a retry from the status query.
 */
package com.misavo.ui.add;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.sc.api.BasicApi;
import com.sc.api.ResponsePacket;
import com.sc.api.platfrom.GetBindTokenRequestPacket;
import com.sc.api.platfrom.GetBindTokenResponsePacket;
import com.sc.api.platfrom.QueryDeviceBindRequestPacket;
import com.sc.api.platfrom.QueryDeviceBindResponsePacket;
import com.sc.api.platfrom.QueryUserBindResultRequestPacket;
import com.sc.api.platfrom.QueryUserBindResultResponsePacket;
import com.misavo.R;
import com.misavo.common.entity.AddDeviceInfo;
import com.misavo.ui.base.BaseActivity;
import com.misavo.ui.homepage.HomePageActivity;
import com.misavo.utils.DialogUtil;
import com.misavo.utils.ErrorCodeUtil;
import com.misavo.utils.eventbus.EventUpdateDeviceList;

import org.greenrobot.eventbus.EventBus;

/**
 * description：等待设备绑定结果
 */

public class WaitDevBindResultActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_progress)
    TextView mTvProgress;

    int timeOut;
    /**
     * Tick limit for the timer; the timeout dialog appears once timeOut reaches TIME_OUT - 1, so
     * about 179 one-second ticks.
     */
    final int TIME_OUT = 180;  //进度    1--180
    /**
     * Set only by a successful getBindToken and read by every poll request; it stays null until
     * then.
     */
    String BindToken;

    /**
     * Each post replaces these fields with the newest Runnable, so removeCallbacks on them cancels
     * only the pending instance of each loop.
     */
    Runnable mTimeOutRunnable;
    Runnable mCheckBindRunnable;
    Handler mHandler = new Handler();

    @Override
    protected int getLayoutId() {
        // Keeps the screen on during the wait, which can last about three minutes, so the device
        // does not sleep mid-poll.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.layout_wait_dev_bind_result;
    }

    @Override
    protected void getIntentExtras(Intent intent) {

    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        mTvTitle.setText(R.string.dev_bond);
        // Starts the chain: status query, then token, then the timer and polling loops.
        queryBindStatus();
    }

    /** 绑定前先查询设备绑定状态 */
    protected void queryBindStatus() {
        // Resets the tick count and clears the progress text, so a retry from the timeout dialog
        // starts again at zero.
        timeOut = 0;
        mTvProgress.setText("");
        QueryDeviceBindRequestPacket request = new QueryDeviceBindRequestPacket();
        request.DeviceId = AddDeviceInfo.INSTANCE.deviceID;
        BasicApi.INSTANCE.sendPlatformCmd(request, new BasicApi.PlatformCmdCallback() {
            @Override
            public void onSuccess(ResponsePacket rp) {
                if(rp.ResultCode == 0){
                    QueryDeviceBindResponsePacket response = (QueryDeviceBindResponsePacket)rp;
                    // Status 1 and 3 both end the screen through a non-cancelable tip dialog; any
                    // other status value goes on to request a bind token.
                    if(response.BindStatus == 1){//绑定到自己账号
                        DialogUtil.showTipDialog(WaitDevBindResultActivity.this, getString(R.string.dev_bind_own), "", getString(R.string.sure),  new DialogUtil.DialogListener() {
                            @Override
                            public void onPositive(Dialog dialog) {
                                dialog.dismiss();
                                finish();
                            }

                            @Override
                            public void onNegative(Dialog dialog) {

                            }
                        }, false, false);
                    }else if(response.BindStatus == 3){//已绑定到其他账号
                        DialogUtil.showTipDialog(WaitDevBindResultActivity.this, getString(R.string.dev_bind_other), "", getString(R.string.sure),  new DialogUtil.DialogListener() {
                            @Override
                            public void onPositive(Dialog dialog) {
                                dialog.dismiss();
                                finish();
                            }

                            @Override
                            public void onNegative(Dialog dialog) {

                            }
                        }, false, false);
                    }else {//可以继续绑定
                        // Reached for any BindStatus other than 1 or 3.
                        getBindToken();
                    }
                }else{
                    // A non-zero platform result only shows a toast, with no retry; the activity
                    // stays on its blank progress text.
                    showLongToast(ErrorCodeUtil.handlePlatResultCode(rp.ResultCode));
                }
            }

            @Override
            public void onFailure(String info, Exception e) {
                showLongToast(getString(R.string.request_failed));
            }
        });
    }

    /** 获取BindToken */
    protected void getBindToken() {
        GetBindTokenRequestPacket request = new GetBindTokenRequestPacket();
        request.DeviceId = AddDeviceInfo.INSTANCE.deviceID;
        BasicApi.INSTANCE.sendPlatformCmd(request, new BasicApi.PlatformCmdCallback() {
            @Override
            public void onSuccess(ResponsePacket rp) {
                if(rp.ResultCode == 0){
                    GetBindTokenResponsePacket response = (GetBindTokenResponsePacket)rp;
                    BindToken = response.BindToken;
                    // Both loops start with zero delay: the timer's first tick sets timeOut to 1
                    // and the first poll goes out at once.
                    startTimeOutLoop(0);
                    checkBindToken(0);
                }else{
                    showLongToast(ErrorCodeUtil.handlePlatResultCode(rp.ResultCode));
                }
            }

            @Override
            public void onFailure(String info, Exception e) {
                showLongToast(getString(R.string.request_failed));
            }
        });
    }

    /** 绑定超时循环 */
    protected void startTimeOutLoop(long delayTime) {
        mHandler.postDelayed(mTimeOutRunnable = new Runnable() {
            @Override
            public void run() {
                //绑定超时，给出提示框
                timeOut++;
                // With TIME_OUT 180 this fires when timeOut reaches 179. The dialog's positive
                // callback restarts from queryBindStatus and its negative callback finishes the
                // activity.
                if(timeOut >= TIME_OUT - 1){
                    DialogUtil.showDialog(WaitDevBindResultActivity.this, getString(R.string.bind_time_out), "",
                            getString(R.string.exit), getString(R.string.retry), new DialogUtil.DialogListener() {
                                @Override
                                public void onPositive(Dialog dialog) {
                                    dialog.dismiss();
                                    queryBindStatus();
                                }

                                @Override
                                public void onNegative(Dialog dialog) {
                                    dialog.dismiss();
                                    finish();
                                }
                            }, false, false);
                    // Stops any queued poll so no new bind query is scheduled after the timeout
                    // dialog appears.
                    mHandler.removeCallbacks(mCheckBindRunnable);
                }else{
                    // Float division keeps the fraction: timeOut 90 gives 90 / 180 * 100 = 50, and
                    // timeOut 178 gives 98.88, truncated to 98.
                    int progress = (int) (timeOut * 1.0f /TIME_OUT * 100);
                    mTvProgress.setText(progress + "%");
                    // Reschedules itself one second later, so the loop continues until the limit
                    // branch above stops posting.
                    startTimeOutLoop(1000);
                }
            }
        }, delayTime);
    }

    /** 轮询查询绑定结果 */
    protected void checkBindToken(long delayTime) {
        // Drops any pending poll before posting, so repeated calls keep a single polling chain
        // instead of stacking several.
        mHandler.removeCallbacks(mCheckBindRunnable);
        mHandler.postDelayed(mCheckBindRunnable = new Runnable() {
            @Override
            public void run() {
                QueryUserBindResultRequestPacket request = new QueryUserBindResultRequestPacket();
                request.BindToken = BindToken;
                BasicApi.INSTANCE.sendPlatformCmd(request, new BasicApi.PlatformCmdCallback() {
                    @Override
                    public void onSuccess(ResponsePacket rp) {
                        // The network callback can arrive after the user has left; returning here
                        // avoids showing dialogs on a finishing activity.
                        if(isFinishing()){
                            return;
                        }
                        QueryUserBindResultResponsePacket response = (QueryUserBindResultResponsePacket)rp;
                        // Only result 0 and ±10128 end polling; every other code, and any failed
                        // request, polls again after 3 seconds.
                        switch (rp.ResultCode){
                            case 0://绑定成功
                                EventBus.getDefault().post(new EventUpdateDeviceList());//更新设备列表
                                // Stops the progress timer so the timeout dialog cannot appear
                                // over the success dialog.
                                mHandler.removeCallbacks(mTimeOutRunnable);
                                DialogUtil.showDialog(WaitDevBindResultActivity.this, getString(R.string.add_sensor_success), "",
                                        getString(R.string.go), getString(R.string.add_again), new DialogUtil.DialogListener() {
                                            @Override
                                            public void onPositive(Dialog dialog) {
                                                dialog.dismiss();
                                                // The positive callback opens SelectDevTypeActivity
                                                // and the negative one opens HomePageActivity; both
                                                // finish this screen.
                                                readyGoFinish(SelectDevTypeActivity.class);
                                            }

                                            @Override
                                            public void onNegative(Dialog dialog) {
                                                dialog.dismiss();
                                                readyGoFinish(HomePageActivity.class);
                                            }
                                        }, false, false);
                                break;
                            // Both signs of this code are handled the same way: the timer is
                            // stopped and the current holder's details are shown.
                            case -10128:
                            case 10128://此设备已扫码绑定
                                mHandler.removeCallbacks(mTimeOutRunnable);
                                String accountName = null;
                                String deviceId = "";
                                try {
                                    if(!TextUtils.isEmpty(response.ResultDescribe)){
                                        // Expects two key=value pairs joined by "&". For
                                        // "k1=A&k2=B", deviceId becomes A and accountName becomes
                                        // B. Fewer pairs or a missing "=" throws, and the catch
                                        // keeps whatever was already parsed.
                                        String result[] = response.ResultDescribe.split("&");
                                        for(int i = 0; i < 2; i++) {
                                            String value[] = result[i].split("=");
                                            if(i == 0) {
                                                deviceId = value[1];
                                            }else if(i == 1) {
                                                accountName = value[1];
                                            }
                                        }
                                    }
                                }catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Java string concatenation turns a still-null accountName into
                                // the text "null" in the dialog body.
                                String info = getString(R.string.account_info) + "\n" + getString(R.string.account_name) + accountName + "\n" +getString(R.string.device_id) + deviceId;
                                // The listener is an anonymous class, so it needs an effectively
                                // final copy of deviceId to read.
                                final String id = deviceId;
                                DialogUtil.showDialog(WaitDevBindResultActivity.this, getString(R.string.device_already_bind), info,
                                        getString(R.string.back), getString(R.string.clip_id), new DialogUtil.DialogListener() {
                                            @Override
                                            public void onPositive(Dialog dialog) {
                                                dialog.dismiss();
                                                //复制id
                                                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                                // Copies the parsed device ID to the system
                                                // clipboard; if parsing failed, this is the empty
                                                // string it started with.
                                                cmb.setText(id);
                                                showToast(getString(R.string.clip_success));
                                                dialog.dismiss();
                                                readyGoFinish(HomePageActivity.class);
                                            }

                                            @Override
                                            public void onNegative(Dialog dialog) {
                                                dialog.dismiss();
                                                readyGoFinish(HomePageActivity.class);
                                            }
                                        }, false, false);
                                break;
                            default:
                                // Pending codes keep polling every 3 seconds until the timer's
                                // limit branch removes the queued poll.
                                checkBindToken(3000);
                                break;
                        }
                    }

                    @Override
                    public void onFailure(String info, Exception e) {
                        // Network failures are retried the same way as pending results, not
                        // reported to the user.
                        checkBindToken(3000);
                    }
                });
            }
        }, delayTime);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every queued Runnable and message, stopping both loops so none run
        // against a destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
    }
}

/*
 * Shows a device's current firmware version, asks the platform for a newer one for the device's
 * hardware type, and, once the user confirms, drives the remote upgrade from a background thread.
 * That worker wakes a sleeping device, resets its upgrade status, sends the package details, then
 * polls the device status every two seconds. Each poll is handed to the main thread, which updates
 * a progress dialog or shows a result dialog. A Handler-posted watchdog and a single Rx
 * subscription are shared between the worker, the UI callbacks and onDestroy. The watchdog ends a
 * stalled upgrade with code -302.
 */
package com.misavo.ui.setting.upate;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sc.api.BasicApi;
import com.sc.api.ResponsePacket;
import com.sc.api.platfrom.CheckNewerVerRequestPacket;
import com.sc.api.platfrom.CheckNewerVerResponsePacket;
import com.sc.api.platfrom.QueryDeviceOnlineStatusRequestPacket;
import com.sc.api.platfrom.QueryDeviceOnlineStatusResponsePacket;
import com.sc.api.platfrom.WakeUpDeviceRequestPacket;
import com.sc.api.platfrom.bypassparam.BypassParamRequestPacket;
import com.sc.api.platfrom.bypassparam.UpgradeInfoReqParam;
import com.sc.api.platfrom.param.AppGetDeviceParamRequestPacket;
import com.sc.api.platfrom.param.AppGetDeviceParamResponsePacket;
import com.sc.api.platfrom.param.AppSetDeviceParamRequestPacket;
import com.sc.api.platfrom.param.UpgradeStatusParam;
import com.misavo.R;
import com.misavo.common.DeviceStatus;
import com.misavo.common.DeviceType;
import com.misavo.common.entity.Device;
import com.misavo.ui.base.BaseActivity;
import com.misavo.ui.homepage.HomePageActivity;
import com.misavo.utils.DialogUtil;
import com.misavo.utils.Utils;
import com.misavo.utils.manager.DeviceManager;
import com.misavo.views.FileDownLoadDialog;
import com.misavo.views.ItemViewForSetting;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class DevSoftUpdateActivity extends BaseActivity {
    @BindView(R.id.siv_dev_version)
    ItemViewForSetting mSivDevVersion;
    @BindView(R.id.siv_dev_new_version)
    ItemViewForSetting mSivDevNewVersion;
    @BindView(R.id.ll_des)
    LinearLayout mLlDes;
    @BindView(R.id.tv_version_des)
    TextView mTvVersionDes;
    @BindView(R.id.btn_update)
    Button mBtnUpdate;

    boolean hasSoftNewVersion;
    Device device;
    /**
     * Set only when the version check returns result code 0; its Version, Url, MD5 and FileSize
     * feed both the confirm dialog title and the upgrade request.
     */
    CheckNewerVerResponsePacket verResponsePacket;
    /**
     * Created in getIntentExtras, on the thread that runs it; the worker thread later posts and
     * cancels timeOutRunnable through it, so the watchdog runs back on that thread.
     */
    Handler mHandler;

    private Dialog mFileSuccDialog;
    private FileDownLoadDialog mFileLoadDialog;
    /**
     * Decides whether the progress and success dialogs may appear. Confirming the update sets it
     * true, and dismissing the progress dialog sets it false, so later polls keep the dialogs
     * hidden.
     */
    boolean isFileLoadDialogShowEnable = false;


    /**
     * Stops a second tap from starting a second worker while one is running; it is cleared by the
     * watchdog and by the subscriber.
     */
    boolean isUpdating;
    Disposable updateDispose;
    /**
     * Watchdog fired by mHandler when no upgrade progress has been seen for the armed delay. It
     * disposes the worker, whose loop then stops at its isDisposed check, and reports code -302
     * unless the activity is closing.
     */
    Runnable timeOutRunnable = new Runnable() {
        @Override
        public void run() {
            isUpdating = false;
            if (updateDispose != null && !updateDispose.isDisposed()) {
                updateDispose.dispose();
            }

            if (!isFinishing()) {
                showSetSoftUpdateFailed(-302);
            }

        }
    };

    /**
     * Opens this screen for one device, passing its id under the extra key "extra_device_id".
     */
    public static void startActivity(Context context, String deviceId) {
        Intent intent = new Intent(context, DevSoftUpdateActivity.class);
        intent.putExtra("extra_device_id", deviceId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_dev_soft_update;
    }

    @Override
    protected void getIntentExtras(Intent intent) {
        // The device is looked up by mDeviceId, and every later step reads its status, type,
        // battery and version from this one object.
        device = DeviceManager.INSTANCE.findDeviceById(mDeviceId);
        mHandler = new Handler();
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        setTitles(R.string.soft_version);

        // The new-version row, description and update button stay hidden until a check reports a
        // newer version.
        mSivDevNewVersion.setVisibility(View.INVISIBLE);
        mLlDes.setVisibility(View.INVISIBLE);
        mBtnUpdate.setVisibility(View.INVISIBLE);

        mSivDevVersion.setRightText(device.deviceSfwVer);

        CheckNewerVerRequestPacket requestPacket = new CheckNewerVerRequestPacket();
        requestPacket.DeviceType = device.deviceHdType;
        // The version check runs asynchronously. On result code 0 the device's version is compared
        // with the offered one through Utils.compareDeviceSoftwareVersion. On a failure or any
        // other result code the views stay hidden.
        BasicApi.INSTANCE.sendPlatformCmd(requestPacket, new BasicApi.PlatformCmdCallback() {
            @Override
            public void onSuccess(ResponsePacket packet) {
                if (packet.ResultCode == 0) {
                    verResponsePacket = (CheckNewerVerResponsePacket) packet;
                    boolean isNew = Utils.compareDeviceSoftwareVersion(device.deviceSfwVer, verResponsePacket.Version);
                    showDevSoftUpdateView(isNew, verResponsePacket.Version, verResponsePacket.Desc);
                }
            }

            @Override
            public void onFailure(String error, Exception e) {

            }
        });
    }


    /**
     * Shows or hides the new-version row, description and update button together, depending on the
     * comparison result.
     */
    public void showDevSoftUpdateView(boolean isHasSoftVersion, String newVersion, String desc) {
        hasSoftNewVersion = isHasSoftVersion;
        if (isHasSoftVersion) {
            mSivDevNewVersion.setRightText(newVersion);
            mTvVersionDes.setText(desc);
            mSivDevNewVersion.setVisibility(View.VISIBLE);
            mLlDes.setVisibility(View.VISIBLE);
            mBtnUpdate.setVisibility(View.VISIBLE);
        } else {
            mSivDevNewVersion.setVisibility(View.INVISIBLE);
            mLlDes.setVisibility(View.INVISIBLE);
            mBtnUpdate.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick({R.id.btn_update})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_update:
                // An offline device is refused at once with code 333, before any dialog or network
                // call.
                if (device.getDeviceStatus() == DeviceStatus.OFFLINE) {
                    showSetSoftUpdateFailed(333);
                    return;
                }

                // For deviceType 6 or 9, a zero charging value (not charging) with battery below 20
                // is refused with code 666 (low battery). For example, battery 19 is refused and
                // battery 20 goes ahead.
                if ((device.deviceType == DeviceType.DOOR_BELL || device.deviceType == DeviceType.BATTERY_IPC)
                        && device.charging == 0
                        && device.battery < 20) {
                    showSetSoftUpdateFailed(666);
                    return;
                }

                // The confirm dialog's title appends verResponsePacket.Version to the "update_to"
                // text. Only the positive button starts the upgrade.
                DialogUtil.showDialog(DevSoftUpdateActivity.this, getResources().getString(R.string.update_to) + verResponsePacket.Version, null, getString(R.string.cancel), getString(R.string.update_now), new DialogUtil.DialogListener() {
                    @Override
                    public void onPositive(Dialog dialog) {
                        dialog.dismiss();

                        // Creates the progress dialog and sets it to 0 of 100. The flag is set
                        // after this call, so on a first run the dialog appears at the first poll
                        // that reports status 0, 3 or 4, not here.
                        showSetSoftUpdateSucc(0, 0);
                        dialog.dismiss();
                        isFileLoadDialogShowEnable = true;
                        updateSoftNewVersion();
                    }

                    @Override
                    public void onNegative(Dialog dialog) {
                        dialog.dismiss();
                    }
                }, false, true);
                break;
        }
    }

    /**
     * Builds the progress dialog once and reuses it for every later call. Its dismiss listener
     * clears isFileLoadDialogShowEnable, so a dialog the user closes is not shown again.
     */
    private void createLoadDialog() {
        if (mFileLoadDialog == null) {
            mFileLoadDialog = new FileDownLoadDialog(this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
            mFileLoadDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    isFileLoadDialogShowEnable = false;
                }
            });
        }
    }

    /**
     * Maps a polled upgrade status to UI. Statuses 0, 3 and 4 update the progress dialog, where
     * progress is out of 100, so 45 shows 45/100. Statuses 1, 2 and 5 close any dialogs and go to
     * showSetSoftUpdateFailed. Status 6 shows the success tip. Other values do nothing.
     */
    public void showSetSoftUpdateSucc(int progress, int status) {
        switch (status) {

            case 0:
            case 3:
            case 4:
                createLoadDialog();
                mFileLoadDialog.update(progress, 100);

                if (isFileLoadDialogShowEnable) {
                    mFileLoadDialog.show();
                }
                break;
            case 1:
            case 2:
            case 5:
                if (mFileLoadDialog != null) {
                    mFileLoadDialog.dismiss();
                }
                if (mFileSuccDialog != null) {
                    mFileSuccDialog.dismiss();
                }
                showSetSoftUpdateFailed(status);
                break;
            case 6:

                // The success tip is shown only while the flag is true; its button goes to the
                // home page and closes this screen.
                if (mFileLoadDialog != null) {
                    mFileLoadDialog.dismiss();
                }
                if (isFileLoadDialogShowEnable) {
                    //success dialog
                    mFileSuccDialog = DialogUtil.showTipDialog(
                            DevSoftUpdateActivity.this,
                            getString(R.string.update_success),
                            null,
                            getString(R.string.sure),
                            new DialogUtil.DialogListener() {
                                @Override
                                public void onPositive(Dialog dialog) {
                                    dialog.dismiss();
                                    startActivity(new Intent(mActivity, HomePageActivity.class));
                                    DevSoftUpdateActivity.this.finish();
                                }

                                @Override
                                public void onNegative(Dialog dialog) {
                                }
                            }, false, false);
                }
                break;
        }
    }

    /**
     * Only the listed codes get a tip dialog. Any other code, such as 0 or 3, shows nothing but
     * still closes a visible progress dialog, as the last step does for every code.
     */
    public void showSetSoftUpdateFailed(final int code) {
        //setting failed dialog
        if (code == 10001
                || code == 10002
                || code == 333
                || code == 666
                || code == 999
                || code == -302
                || code == 1
                || code == 5
                || code == 2
                || code == -444
                || code == -1
        ) {

            // Codes without their own text fall back to the update_fail text plus the code, so
            // -444 shows that text followed by ",-444".
            String tips = getString(R.string.update_fail) + "," + code;
            switch (code) {
                case 666:
                    tips = getString(R.string.dev_low_battery_un_support_update);
                    break;
                case 999:
                    tips = getString(R.string.low_power_setting_no_handle);
                    break;
                case 10002:
                    tips = getString(R.string.updating_no_handle);
                    break;
                case 10001:
                    tips = getString(R.string.low_un_support_update);
                    break;
                case 333:
                    tips = getString(R.string.dev_offline_un_support_update);
                    break;
                case -302:
                    tips = getString(R.string.upgrade_time_out);
                    break;
                case 2:
                    tips = getString(R.string.upgrade_success);
                    break;
                case 1:
                    tips = getString(R.string.upgrade_failed_);
                    break;
                case 5:
                    tips = getString(R.string.upgrade_check_error);
                    break;
            }
            DialogUtil.showTipDialog(
                    DevSoftUpdateActivity.this,
                    tips,
                    null,
                    getString(R.string.sure),
                    new DialogUtil.DialogListener() {
                        @Override
                        public void onPositive(Dialog dialog) {
                            dialog.dismiss();
                            // Only code 2 leaves for the home page after the tip; every other code
                            // keeps the user on this screen.
                            if (code == 2) {
                                startActivity(new Intent(mActivity, HomePageActivity.class));
                                DevSoftUpdateActivity.this.finish();
                            }
                        }

                        @Override
                        public void onNegative(Dialog dialog) {
                        }
                    }, false, false);
        }

        if (mFileLoadDialog != null && mFileLoadDialog.isShowing()) {
            mFileLoadDialog.dismiss();
        }
    }

    /**
     * Runs the whole upgrade on a new thread and emits a single Integer. 0 means the flow ended
     * normally or the UI has already shown the outcome; any other value is a code for
     * showSetSoftUpdateFailed.
     */
    private void updateSoftNewVersion() {
        if (isUpdating) {
            return;
        }
        isUpdating = true;
        updateDispose = Observable
                .create(new ObservableOnSubscribe<Integer>() {
                    @Override
                    public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                        try {
                            // A sleeping device gets up to 20 rounds of wake-up command,
                            // two-second wait and online query, so about 40 seconds at most. The
                            // loop breaks as soon as IsOnline is 1.
                            if (device.getDeviceStatus() == DeviceStatus.SLEEP) {
                                QueryDeviceOnlineStatusResponsePacket statusResponse = null;
                                int i = 0;
                                while (!isFinishing() && i++ < 20) {
                                    WakeUpDeviceRequestPacket wakeUp = new WakeUpDeviceRequestPacket();
                                    wakeUp.DeviceId = mDeviceId;
                                    BasicApi.INSTANCE.sendPlatformCmd(wakeUp);
                                    SystemClock.sleep(2000);
                                    QueryDeviceOnlineStatusRequestPacket onlineStatusRequestPacket = new QueryDeviceOnlineStatusRequestPacket();
                                    onlineStatusRequestPacket.DeviceId = mDeviceId;
                                    statusResponse = (QueryDeviceOnlineStatusResponsePacket) BasicApi.INSTANCE.sendPlatformCmd(onlineStatusRequestPacket);
                                    if (statusResponse.IsOnline == 1) {
                                        break;
                                    }
                                }

                                // Gives up with -1, which shows the generic failure tip, if the
                                // activity is closing or the device never came online.
                                if (isFinishing() || statusResponse.IsOnline != 1) {
                                    emitter.onNext(-1);
                                    emitter.onComplete();
                                    return;
                                }
                            }

                            // Sets the device's upgrade status and progress to 0 before sending
                            // the package, so the first polls do not read a state left from an
                            // earlier run.
                            AppSetDeviceParamRequestPacket requestPacket = new AppSetDeviceParamRequestPacket();
                            requestPacket.DeviceId = mDeviceId;
                            final UpgradeStatusParam settingParam = new UpgradeStatusParam();
                            settingParam.upgrade_item_type = -1;
                            settingParam.upgrade_status = 0;
                            settingParam.upgrade_progress = 0;
                            requestPacket.devParams.add(settingParam);
                            BasicApi.INSTANCE.sendPlatformCmd(requestPacket);

                            // The bypass packet carries the URL, version, MD5 and length taken
                            // from the version check.
                            BypassParamRequestPacket bypassRequestPacket = new BypassParamRequestPacket();
                            bypassRequestPacket.DeviceId = mDeviceId;
                            UpgradeInfoReqParam upgradeInfoReqParam = new UpgradeInfoReqParam();
                            upgradeInfoReqParam.upgrade_type = 0;
                            upgradeInfoReqParam.upgrade_channel = 0;
                            upgradeInfoReqParam.upgrade_url = verResponsePacket.Url;
                            upgradeInfoReqParam.upgrade_version = verResponsePacket.Version;
                            upgradeInfoReqParam.upgrade_md5 = verResponsePacket.MD5;
                            upgradeInfoReqParam.upgrade_len = verResponsePacket.FileSize;
                            bypassRequestPacket.DeviceParam = upgradeInfoReqParam;

                            ResponsePacket responsePacket = BasicApi.INSTANCE.sendPlatformCmd(bypassRequestPacket);
                            // Result code 10002 is let through like 0 and polling goes on; any
                            // other nonzero code ends the run and is shown as a failure.
                            if (responsePacket.ResultCode != 0 && responsePacket.ResultCode != 10002) {
                                emitter.onNext(responsePacket.ResultCode);
                                emitter.onComplete();
                                return;
                            }

                            // Arms the 60-second watchdog before the first poll.
                            mHandler.postDelayed(timeOutRunnable, 60000L);
                            int lastProgress = 0;
                            int lastStatus = -1;
                            // Polls the "cap43" parameter every two seconds until the subscription
                            // is disposed or a final status arrives. A nonzero result code ends
                            // the run with that code.
                            while (!emitter.isDisposed() && DevSoftUpdateActivity.this.mActivity != null) {
                                AppGetDeviceParamRequestPacket requestPacket1 = new AppGetDeviceParamRequestPacket();
                                requestPacket1.DeviceId = mDeviceId;
                                requestPacket1.CMDTypeList.add("cap43");
                                AppGetDeviceParamResponsePacket responsePacket1 = (AppGetDeviceParamResponsePacket) BasicApi.INSTANCE.sendPlatformCmd(requestPacket1);
                                if (responsePacket1.ResultCode != 0) {
                                    emitter.onNext(responsePacket1.ResultCode);
                                    emitter.onComplete();
                                    return;
                                }

                                // The first returned parameter is cast to UpgradeStatusParam, so
                                // the reply must carry it first.
                                final UpgradeStatusParam settingParam1 = (UpgradeStatusParam) responsePacket1.devParams.get(0);
                                // For statuses 0, 3 and 4 the watchdog restarts only when progress
                                // or status changes. For example, if progress stays at 30 for 60
                                // seconds, the timeout fires.
                                if (settingParam1.upgrade_status == 0
                                        || settingParam1.upgrade_status == 3
                                        || settingParam1.upgrade_status == 4) {

                                    if (settingParam1.upgrade_progress != lastProgress
                                            || settingParam1.upgrade_status != lastStatus) {
                                        lastProgress = settingParam1.upgrade_progress;
                                        lastStatus = settingParam1.upgrade_status;
                                        mHandler.removeCallbacks(timeOutRunnable);
                                        mHandler.postDelayed(timeOutRunnable, 60000L);
                                    }
                                } else if (settingParam1.upgrade_status == 6
                                        && settingParam1.upgrade_status != lastStatus) {
                                    lastStatus = settingParam1.upgrade_status;
                                    mHandler.removeCallbacks(timeOutRunnable);
                                    mHandler.postDelayed(timeOutRunnable, 300000L);
                                }


                                // UI work is posted to the main thread. The closing check is
                                // repeated inside, because the activity may finish between posting
                                // and running.
                                if (!isFinishing() && !emitter.isDisposed()) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (!isFinishing()) {
                                                showSetSoftUpdateSucc(settingParam1.upgrade_progress, settingParam1.upgrade_status);
                                            }
                                        }
                                    });
                                }

                                // After statuses 1, 2 and 5 the posted UI call has already shown
                                // the outcome, so 0 is emitted to keep the subscriber from showing
                                // a second dialog.
                                if (settingParam1.upgrade_status == 1
                                        || settingParam1.upgrade_status == 2
                                        || settingParam1.upgrade_status == 5) {
                                    // final state reached, stop polling
                                    emitter.onNext(0);
                                    emitter.onComplete();
                                    return;
                                }

                                SystemClock.sleep(2000L);
                            }


                            // Reached when the loop ends by disposal or a null mActivity; emits 0,
                            // so no failure dialog follows.
                            emitter.onNext(0);
                            emitter.onComplete();
                        } catch (Exception e) {
                            e.printStackTrace();
                            emitter.onNext(-444);
                            emitter.onComplete();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        // isUpdating is cleared even when the activity is finishing. Otherwise the
                        // subscriber dismisses loading, cancels the watchdog, and reports any
                        // nonzero code.
                        isUpdating = false;
                        if (isFinishing()) return;

                        dismissLoading();
                        mHandler.removeCallbacks(timeOutRunnable);
                        if (integer != 0) {
                            showSetSoftUpdateFailed(integer);
                        }
                    }
                });
    }


    @Override
    protected void onDestroy() {
        try {
            // Disposing makes the worker's loop stop at its next isDisposed check.
            if (updateDispose != null && !updateDispose.isDisposed()) {
                updateDispose.dispose();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Cancels a pending watchdog so it cannot run on a destroyed activity.
        mHandler.removeCallbacks(timeOutRunnable);
        super.onDestroy();
    }
}

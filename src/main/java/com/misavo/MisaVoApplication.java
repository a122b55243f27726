/*
 * Sets up the process and manages the login session. onCreate configures the platform SDK with
 * endpoints and a user type chosen by the useSc switch, registers this object for token callbacks,
 * applies the saved language, listens for connectivity changes to reconnect devices, and refreshes
 * the token after long background stays. onSuccess saves the user info, configures the cloud API
 * and sends a login packet. A failure with code -20002, or a call to logout, closes all
 * activities, clears the token, releases devices and opens the login screen. The static app field
 * gives other code this instance.
 */
package com.misavo;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;

import com.icare.echo.EchoUtil;
import com.player.iMediaPlayer;
import com.player.util.LogUtil;
import com.sc.api.BasicApi;
import com.sc.api.BasicConfigureProvider;
import com.sc.api.TokenCredential;
import com.sc.api.cloud.CloudApi;
import com.sc.api.cloud.CloudConfigureProvider;
import com.sc.api.platfrom.LoginMsgRequestPacket;
import com.sc.api.utils.Log;
import com.misavo.common.Contact;
import com.misavo.common.entity.Device;
import com.misavo.common.entity.UserInfo;
import com.misavo.ui.user.LoginActivity;
import com.misavo.ui.user.SplashActivity;
import com.misavo.utils.DialogUtil;
import com.misavo.utils.ForegroundCallbacks;
import com.misavo.utils.LanguageUtil;
import com.misavo.utils.OssUtil;
import com.misavo.utils.SharedPreferencesUtil;
import com.misavo.utils.Utils;
import com.misavo.utils.manager.AppManager;
import com.misavo.utils.manager.DeviceManager;
import com.misavo.utils.manager.dbg;
import com.tencent.bugly.crashreport.CrashReport;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

import java.util.List;
import java.util.Locale;

public class MisaVoApplication extends Application implements BasicApi.TokenCredentialCallback {

    /**
     * Selects one of two endpoint sets and user types (1001 when true, 32 when false), both here
     * and in init, where the same type goes to OssUtil.
     */
    static boolean useSc = true;
    public static BasicApi basicApi = BasicApi.INSTANCE;
    /**
     * Stays false until init has run once, so later calls skip the third-party setup.
     */
    static boolean isInit;
    /**
     * Assigned first in onCreate so that code running during startup can already reach the
     * instance.
     */
    public static MisaVoApplication app;
    public boolean useShield = false;
    /**
     * Replaced on every successful token callback, and read by the re-login dialog and logout to
     * pass on the user name.
     */
    public UserInfo userInfo;
    /**
     * Holds at most one re-login dialog at a time. It is cleared on dismiss, so the next failure
     * builds a fresh dialog on the activity current at that moment.
     */
    Dialog mRefreshDialog;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        // One result controls both the SDK's log output and the player log switch, so debuggable
        // builds log everywhere and release builds log nowhere.
        boolean openDbg = Utils.isDebuggable(this, getPackageName());
        dbg.D("app_cache","debuggable="+openDbg);
        LogUtil.isPrint = openDbg;
        BasicApi.init(this, openDbg);
        BasicConfigureProvider provider = new BasicConfigureProvider();
        if (useSc) {
            // Each endpoint can be overridden by a JVM system property, and the literal is used
            // only when that property is unset.
            provider.setPlatformEndPoint(System.getProperty("misavo.platform", "http://203.0.113.10:8000"));
            provider.setLongConnectionEndPoint(System.getProperty("misavo.longconnect", "ws://203.0.113.10:8000"));
            provider.setDeviceEndPoint(System.getProperty("misavo.device", "203.0.113.10:6008"));
            provider.setUserType(1001);
        } else {
            provider.setPlatformEndPoint(System.getProperty("misavo.platform", "https://app-open.vendor-a.example"));
            provider.setLongConnectionEndPoint(System.getProperty("misavo.longconnect", "wss://app-open.vendor-a.example/websocketMessage"));
            provider.setDeviceEndPoint(System.getProperty("misavo.device", "p2p.vendor-b.example:6001;203.0.113.20:6001;p2p.vendor-a.example:6001"));
            provider.setUserType(32);
        }
        // The provider must be fully filled in before this call, because later setters act on an
        // object the SDK has already received.
        BasicApi.setConfigureProvider(provider);
        // Registers this class so the SDK reports token results to onSuccess and onFailure,
        // including results of the refresh started below.
        BasicApi.INSTANCE.addTokenCredentialCallback(this);
        iMediaPlayer.init();
        initLanguage();
        NetStatusReceiver mNetStatusReceiver = new NetStatusReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(mNetStatusReceiver, filter);
        ForegroundCallbacks.init(this).addListener(new ForegroundCallbacks.Listener() {
            long backBackgroundTime;
            // 1000 * 60 * 40 = 2,400,000 ms, or 40 minutes. A return after 41 minutes in the
            // background triggers a refresh, and a return after 10 minutes does not.
            final long INTERVAL_TIME = 1000 * 60 * 40;

            @Override
            public void onBecameForeground() {
                TokenCredential tokenCredential = BasicApi.INSTANCE.getTokenCredential();
                if (tokenCredential != null) {
                    // backBackgroundTime is still 0 the first time the app comes to the
                    // foreground, so no refresh happens without a background period first. Nothing
                    // is refreshed when no credential exists.
                    if (backBackgroundTime > 0 && System.currentTimeMillis() - backBackgroundTime > INTERVAL_TIME) {
                        BasicApi.INSTANCE.getTokenCredentialByRefreshToken(tokenCredential.userName, tokenCredential.refreshToken);
                    }
                }
                // Reset on every return to the foreground, so only the most recent background
                // period is measured.
                backBackgroundTime = 0;
            }

            @Override
            public void onBecameBackground() {
                backBackgroundTime = System.currentTimeMillis();
            }
        });
    }

    /**
     * Starts crash reporting, QR-code display, the doorbell echo helper and object storage once
     * per process. The flag is set after the block, so a second call does nothing.
     */
    public static void init(Application context) {
        if (!isInit) {
            // 崩溃日志
            CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", true);
            // 二维码库
            ZXingLibrary.initDisplayOpinion(context);
            // 门铃
            EchoUtil.init(context);
            // aliOss
            OssUtil.setOssData(context, useSc ? 1001 : 32);
        }
        isInit = true;
    }

    /**
     * Returns true only when the entry whose pid matches this process is also named after the
     * package, that is, when code runs in the main process and not in a secondary process of the
     * same app.
     */
    public static boolean shouldInit(Context context) {
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = context.getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            dbg.D("HuawerHmsMessageService", "APPLICATION:"+"myPid=:" + info.pid + "," + mainProcessName + "::" + info.processName);
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Saves the system's first locale language code on every launch. It then applies Chinese only
     * when the saved choice equals Locale.CHINA's string "zh_CN", ignoring case. Any other
     * non-empty choice applies US English, and an empty choice leaves the system locale in place.
     */
    private void initLanguage() {
        Locale defultLanguage = null;
        // From API 24 on, the first entry of the system locale list is used, and older versions
        // fall back to the default locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            defultLanguage = LocaleList.getDefault().get(0);
        } else {
            defultLanguage = Locale.getDefault();
        }
        SharedPreferencesUtil.putString(this, Contact.DEFAULT_LANGUAGE, defultLanguage.getLanguage());
        String language = SharedPreferencesUtil.getString(this, Contact.LANGUAGE_SET, "");
        if (!TextUtils.isEmpty(language)) {
            if (language.equalsIgnoreCase(Locale.CHINA.toString())) {
                LanguageUtil.changeLanguage(this, Locale.CHINA);
            } else {
                LanguageUtil.changeLanguage(this, Locale.US);
            }
        }
    }

    @Override
    public void onSuccess(TokenCredential tokenCredential) {
        userInfo = new UserInfo();
        userInfo.userName = tokenCredential.userName;
        userInfo.refreshToken = tokenCredential.refreshToken;
        userInfo.uuid = tokenCredential.appUUID;
        SharedPreferencesUtil.putObject(this, Contact.SP_USER_INFO, userInfo);//存用户信息
        // The cloud API needs the user name and access token from this credential, so it can only
        // be configured after login succeeds.
        CloudConfigureProvider provider = new CloudConfigureProvider();
        if (useSc) {
            provider.setPlatformEndPoint(System.getProperty("misavo.cloud", "https://app.vendor-c.example/api"));
            provider.setUserType(1001);
        } else {
            provider.setPlatformEndPoint(System.getProperty("misavo.cloud", "http://css.vendor-a.example/api"));
            provider.setUserType(32);
        }
        provider.setUserName(tokenCredential.userName);
        provider.setUserToken(tokenCredential.accessToken);
        CloudApi.setConfigureProvider(app, provider);
        // The packet sends the app UUID as both UUID and Token, together with the package name as
        // AppId. No completion callback is passed.
        LoginMsgRequestPacket requestPacket = new LoginMsgRequestPacket();
        requestPacket.UUID = tokenCredential.appUUID;
        requestPacket.Token = tokenCredential.appUUID;
        requestPacket.AppId = this.getPackageName();
        BasicApi.INSTANCE.sendPlatformCmd(requestPacket, null);
    }

    @Override
    public void onFailure(int err) {
        // Only -20002 is handled. Every other error code is ignored here.
        if (err == -20002) {
            Activity activity = AppManager.INSTANCE.currentActivity();
            // No dialog is shown while the splash or login screen is in front, because the user is
            // already at or before login.
            if (activity instanceof SplashActivity || activity instanceof LoginActivity) {
                return;
            }
            if (mRefreshDialog == null) {
                mRefreshDialog = DialogUtil.showTipDialog(activity,
                        getString(R.string.notice), getString(R.string.login_please_again),
                        getString(R.string.go_login),
                        new DialogUtil.DialogListener() {
                            @Override
                            public void onPositive(Dialog dialog) {
                                dialog.dismiss();
                                // The teardown order matches logout: close the activities, drop
                                // the token, release devices, then start LoginActivity from the
                                // captured activity with the user name prefilled when it is known.
                                AppManager.INSTANCE.finishAllActivity();
                                //清除token
                                BasicApi.INSTANCE.clearTokenCredential();
                                DeviceManager.INSTANCE.release();
                                Intent intent = new Intent(activity, LoginActivity.class);
                                if (userInfo != null) {
                                    intent.putExtra(Contact.EXTRA_USERNAME, userInfo.userName);
                                }
                                activity.startActivity(intent);
                                mRefreshDialog = null;
                            }

                            @Override
                            public void onNegative(Dialog dialog) {
                            }
                        }, false, false);
                mRefreshDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        mRefreshDialog = null;
                    }
                });
            }
            // Shown on each -20002 failure. While the dialog exists, the same instance is shown
            // again instead of stacking a new one.
            mRefreshDialog.show();
        }
    }

    /**
     * Requires userInfo to be set, because it is read without a null check. The saved copy keeps
     * the user name but loses the refresh token, and the name is passed on to prefill the login
     * screen.
     */
    public void logout(Activity activity) {
        userInfo.refreshToken = null;
        SharedPreferencesUtil.putObject(activity, Contact.SP_USER_INFO, userInfo);//清除refreshToken
        AppManager.INSTANCE.finishAllActivity();
        BasicApi.INSTANCE.clearTokenCredential();//清除token
        DeviceManager.INSTANCE.release();
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra(Contact.EXTRA_USERNAME, userInfo.userName);
        activity.startActivity(intent);
    }

    /**
     * Inner class, so getSystemService resolves against the application. The action string
     * registered in onCreate is the same value as CONNECTIVITY_ACTION.
     */
    public class NetStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                Log.D("NetStatusReceiver", "NetStatusReceiver onReceive, NET CHANGE,"
                        + ((networkInfo != null) ? networkInfo.isAvailable() : "info is null"));
                // Only a network that appears and is available triggers work. A lost or null
                // network does nothing. Each known device's connection is closed and then
                // reopened, so links opened on the old network are rebuilt.
                if (networkInfo != null && networkInfo.isAvailable()) {
                    List<Device> list = DeviceManager.INSTANCE.getDeviceList();
                    for (Device device : list) {
                        device.getConnection().closeConnect();
                        device.getConnection().connect();
                    }
                }
            }
        }
    }
}

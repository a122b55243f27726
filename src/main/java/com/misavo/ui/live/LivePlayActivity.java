/*
 * Hosts playback for one device and switches among a live fragment and two playback fragments in
 * one container. The device id arrives as an intent extra; getIntentExtras resolves the device,
 * builds the three fragments in a list indexed by TYPE_LIVE, TYPE_CLOUD and TYPE_TF, and shows the
 * requested one. Tab clicks call switchFragment, which hides the current fragment and adds or
 * shows the chosen one. The activity also warns on mobile data through a connectivity receiver,
 * hides the toolbar and tabs in landscape, and resets audio routing when destroyed.
 */
package com.misavo.ui.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.sc.api.utils.NetUtil;
import com.misavo.R;
import com.misavo.common.entity.Device;
import com.misavo.common.entity.DeviceCapability;
import com.misavo.ui.base.BaseActivity;
import com.misavo.ui.setting.DevSettingActivity;
import com.misavo.utils.manager.DeviceManager;

import java.util.ArrayList;
import java.util.List;

public class LivePlayActivity extends BaseActivity {
    /**
     * These values double as indices into mFragmentList, so their order must match the add order
     * in getIntentExtras.
     */
    public static final int TYPE_LIVE = 0;
    public static final int TYPE_CLOUD = 1;
    public static final int TYPE_TF = 2;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ibtn_back)
    ImageButton mIbtnBack;
    @BindView(R.id.ibtn_right)
    ImageButton mIbtnRight;
    @BindView(R.id.ll_type)
    View mLlType;
    @BindView(R.id.tv_live)
    TextView mTvLive;
    @BindView(R.id.tv_playback)
    TextView mTvPlayback;
    /**
     * The starting page type from the intent; it falls back to TYPE_LIVE when the TYPE extra is
     * absent.
     */
    int mType;
    LiveFragment mLiveFragment;
    CloudPlaybackFragment mCloudPlaybackFragment;
    TFPlaybackFragment mTfPlaybackFragment;
    List<Fragment> mFragmentList;
    /**
     * The fragment currently shown in the container. It is null until the first switchFragment
     * call, and that decides whether anything gets hidden.
     */
    Fragment currentFragment;
    int indexFragment;
    Device mDevice;
    NetworkChangedReceiver mReceiver;

    /**
     * Opens on the live page, since without a TYPE extra getIntentExtras falls back to TYPE_LIVE.
     */
    public static void startActivity(Context context, String deviceId) {
        Intent intent = new Intent(context, LivePlayActivity.class);
        intent.putExtra("extra_device_id", deviceId);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, String deviceId, int type) {
        Intent intent = new Intent(context, LivePlayActivity.class);
        intent.putExtra("extra_device_id", deviceId);
        intent.putExtra("TYPE", type);
        context.startActivity(intent);
    }

    /**
     * Besides returning the layout, keeps the screen on during playback and makes the soft
     * keyboard pan the window rather than resize it.
     */
    @Override
    protected int getLayoutId() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.layout_live_play;
    }

    /**
     * Needs the bound views to be non-null. The fragments must be in the list before
     * switchFragment runs, because it looks them up by type.
     */
    @Override
    protected void getIntentExtras(Intent intent) {
        String deviceId = intent.getStringExtra("extra_device_id");
        mDevice = DeviceManager.INSTANCE.findDeviceById(deviceId);
        mType = intent.getIntExtra("TYPE", TYPE_LIVE);
        mIbtnRight.setVisibility(View.VISIBLE);
        mIbtnRight.setImageResource(R.mipmap.icon_setting_1);
        mLiveFragment = new LiveFragment();
        mCloudPlaybackFragment = new CloudPlaybackFragment();
        mTfPlaybackFragment = new TFPlaybackFragment();
        mFragmentList = new ArrayList<>();
        mFragmentList.add(mLiveFragment);
        mFragmentList.add(mCloudPlaybackFragment);
        mFragmentList.add(mTfPlaybackFragment);
        // Any type other than TYPE_LIVE, including both TYPE_CLOUD and TYPE_TF, selects the
        // playback tab.
        if (mType == TYPE_LIVE) {
            mTvLive.setSelected(true);
            mTvPlayback.setSelected(false);
            mTvLive.setTextColor(getResources().getColor(R.color.colorAccent));
            mTvPlayback.setTextColor(getResources().getColor(R.color.textColor));
        } else {
            mTvLive.setSelected(false);
            mTvPlayback.setSelected(true);
            mTvLive.setTextColor(getResources().getColor(R.color.textColor));
            mTvPlayback.setTextColor(getResources().getColor(R.color.colorAccent));
        }
        // Shows the fragment at index mType; a value outside 0 to 2 would make mFragmentList.get
        // throw.
        switchFragment(mType);
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mReceiver = new NetworkChangedReceiver();
        registerReceiver(mReceiver, intentFilter);
    }

    @OnClick({R.id.ibtn_back, R.id.ibtn_right, R.id.tv_live, R.id.tv_playback})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibtn_back:
                finish();
                break;
            case R.id.ibtn_right:
                // Opens device settings for the device resolved from the intent extra.
                DevSettingActivity.startActivity(this, mDevice.deviceID);
                break;
            case R.id.tv_live:
                mTvLive.setSelected(true);
                mTvPlayback.setSelected(false);
                mTvLive.setTextColor(getResources().getColor(R.color.colorAccent));
                mTvPlayback.setTextColor(getResources().getColor(R.color.textColor));
                switchFragment(TYPE_LIVE);
                break;
            case R.id.tv_playback:
                mTvLive.setSelected(false);
                mTvPlayback.setSelected(true);
                mTvLive.setTextColor(getResources().getColor(R.color.textColor));
                mTvPlayback.setTextColor(getResources().getColor(R.color.colorAccent));
                // Playback prefers cloud, then TF card. For example, supportCloudType 0 with
                // supportTfType 1 shows the TF fragment; with both at 0, the tab highlights but
                // the fragment stays as it was.
                DeviceCapability capability = mDevice.getDeviceCapability();
                if (capability.supportCloudType > 0) {
                    switchFragment(TYPE_CLOUD);
                } else if (capability.supportTfType > 0) {
                    switchFragment(TYPE_TF);
                }
                break;
        }
    }

    /**
     * Sets the device id as the fragment's arguments on every switch. On first use the fragment is
     * added to container R.id.fl, tagged with its simple class name; if already added it is only
     * shown. In both cases the previous fragment is hidden. currentFragment is updated after the
     * commit so the next call hides the right one.
     */
    public void switchFragment(int position) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        indexFragment = position;
        Fragment fragment = mFragmentList.get(position);
        Bundle bundle = new Bundle();
        bundle.putString("extra_device_id", mDevice.deviceID);
        fragment.setArguments(bundle);
        // A fragment not yet added must be added before it can be shown, so the first visit adds
        // it and shows it in the same transaction.
        if (!fragment.isAdded()) {
            if (currentFragment != null)
                transaction.hide(currentFragment);
            transaction.add(R.id.fl, fragment, fragment.getClass().getSimpleName()).show(fragment);
        } else {
            if (currentFragment == null)
                transaction.show(fragment);
            else
                transaction.hide(currentFragment).show(fragment);
        }
        transaction.commit();
        currentFragment = fragment;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Returns the audio manager to normal mode with the speakerphone off, so audio mode and
     * speaker routing are at their defaults once this screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        mAudioManager.setMode(AudioManager.MODE_NORMAL);
        mAudioManager.setSpeakerphoneOn(false);
        if (mReceiver != null)
            unregisterReceiver(mReceiver);
    }

    /**
     * Landscape hides the toolbar and tab row for a fuller player, and portrait restores them. Any
     * other orientation value leaves visibility unchanged.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mToolbar.setVisibility(View.GONE);
            mLlType.setVisibility(View.GONE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mToolbar.setVisibility(View.VISIBLE);
            mLlType.setVisibility(View.VISIBLE);
        }
    }

    /**
     * In landscape, back first rotates to portrait instead of leaving; only a back press in
     * portrait reaches the default handling.
     */
    @Override
    public void onBackPressed() {
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * An inner class, so it can call the activity's showToast and getString.
     */
    class NetworkChangedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                // Checks the network state on each connectivity broadcast; any state other than 0
                // shows no message.
                int netWorkState = NetUtil.getNetWorkState(context);
                // state 0: connected over mobile data
                if (netWorkState == 0) {
                    showToast(getString(R.string.user_mobile_net));
                }
            }
        }
    }
}

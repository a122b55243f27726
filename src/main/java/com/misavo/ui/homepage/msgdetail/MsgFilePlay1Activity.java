/*
 * Hosts two playback tabs for one message, cloud (index 0) and TF (index 1), each a fragment from
 * mFragmentList shown in container R.id.fl. initEventAndData reads the device's capabilities and
 * opens cloud when it is supported and cloudStatus is 1, otherwise TF when supported; with no
 * device it shows a toast and closes. switchFragment hands the chosen fragment its type, device id
 * and message, adds it on first use and afterwards only hides and shows, so both fragment
 * instances are kept. Tab taps go through onClick, which refuses tabs the device can't use.
 */
package com.misavo.ui.homepage.msgdetail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.misavo.R;
import com.misavo.common.entity.DeviceCapability;
import com.misavo.common.entity.MsgInfo;
import com.misavo.ui.base.BaseActivity;
import com.misavo.utils.Utils;
import com.misavo.utils.manager.DeviceManager;

import java.util.ArrayList;
import java.util.List;

public class MsgFilePlay1Activity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_cloud)
    TextView mTvCloud;
    @BindView(R.id.tv_tf)
    TextView mTvTf;

    /**
     * Both default to false and are only set when the device is found.
     */
    boolean isSupportCloud;
    boolean isSupportTF;

    MsgInfo msgInfo;

    List<Fragment> mFragmentList;
    Fragment currentFragment;
    /**
     * Index of the tab last chosen, which is 0 before any switch.
     */
    int indexFragment;

    public static void startActivity(Context context, MsgInfo msgInfo) {
        Intent intent = new Intent(context, MsgFilePlay1Activity.class);
        intent.putExtra("extra_push_msg", msgInfo);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_msg_file_play1;
    }

    @Override
    protected void getIntentExtras(Intent intent) {
        msgInfo = (MsgInfo) intent.getSerializableExtra("extra_push_msg");
        // mDevice is inherited and is null when DeviceManager has no device with this id.
        mDevice = DeviceManager.INSTANCE.findDeviceById(msgInfo.DeviceId);
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        mFragmentList = new ArrayList<>();
        mFragmentList.add(new MsgFilePlayCloudFragment());
        mFragmentList.add(new MsgFilePlayTfFragment());

        if (mDevice != null) {
            DeviceCapability deviceCapability = mDevice.getDeviceCapability();
            isSupportCloud = deviceCapability.isSupportCloud;
            isSupportTF = deviceCapability.supportTfType > 0;

            // If neither branch matches, no fragment is added and the container stays empty.
            if (isSupportCloud && mDevice.cloudStatus == 1) {
                switchFragment(0);
            } else if (isSupportTF) {
                switchFragment(1);
            }
        } else {
            // The device is no longer known, so the screen explains why and closes.
            showToast(getString(R.string.dev_delete));
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // In landscape, Back first returns to portrait.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Only the system bars and the toolbar change here, and the fragment container is left as
        // it is.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {// 屏幕现在是横屏
            // 设置全屏
            Utils.full(mActivity, true);
            // 隐藏导航栏
            Utils.showNavigationBar(mActivity, false);
            // 隐藏标题栏
            mToolbar.setVisibility(View.GONE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {// 屏幕现在是竖屏
            // 移除全屏标志
            Utils.full(mActivity, false);
            // 显示导航栏
            Utils.showNavigationBar(mActivity, true);
            // 显示标题栏
            mToolbar.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.tv_cloud, R.id.tv_tf})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_cloud:
                // Tapping the tab already shown does nothing. An unsupported tab shows a toast and
                // keeps the current fragment.
                if (indexFragment != 0) {
                    if (!isSupportCloud) {
                        showToast(getString(R.string.device_not_support_cloud));
                        return;
                    }
                    switchFragment(0);
                }
                break;

            case R.id.tv_tf:
                if (indexFragment != 1) {
                    if (!isSupportTF) {
                        showToast(getString(R.string.device_not_support_tf));
                        return;
                    }
                    switchFragment(1);
                }
                break;
        }
    }

    public void switchFragment(int position) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Set before the transaction, so onClick sees the new tab right away.
        indexFragment = position;

        Fragment currentFragment1 = mFragmentList.get(position);
        Bundle args = new Bundle();
        // The tab index maps to the type the fragments receive: cloud (0) gets 2 and TF (1) gets
        // 1. These are the same values MsgDetailActivity passes to MsgFilePlayActivity.
        args.putInt("extra_type", position == 0 ? 2 : 1);
        // Needs mDevice to be non-null, and initEventAndData calls this only inside its non-null
        // branch.
        args.putString("extra_device_id", mDevice.deviceID);
        args.putSerializable("extra_push_msg", msgInfo);
        currentFragment1.setArguments(args);

        // On first use the fragment is added, tagged with its class name, and the previous one is
        // hidden. Later uses just hide the previous fragment and show this one, so neither is
        // recreated.
        if (!currentFragment1.isAdded()) {
            if (currentFragment != null) ft.hide(currentFragment);
            ft.add(R.id.fl, currentFragment1, currentFragment1.getClass().getSimpleName()).show(currentFragment1);
        } else {
            if (currentFragment == null) ft.show(currentFragment1);
            else ft.hide(currentFragment).show(currentFragment1);
        }

        ft.commit();
        // Stored after the commit so the next switch knows which fragment to hide.
        currentFragment = currentFragment1;

        // The selected state and accent color mark the active tab, and the other tab returns to
        // the normal text color.
        mTvCloud.setSelected(position == 0);
        mTvTf.setSelected(position == 1);
        mTvCloud.setTextColor(getResources().getColor(position == 0 ? R.color.colorAccent : R.color.textColor));
        mTvTf.setTextColor(getResources().getColor(position == 1 ? R.color.colorAccent : R.color.textColor));
    }
}

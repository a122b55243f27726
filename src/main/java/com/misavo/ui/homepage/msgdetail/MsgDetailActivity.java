/*
 * Shows the details of one pushed message (type, device name, time and a snapshot) and lets the
 * user play its recording or open the live view. initEventAndData fills the views from the MsgInfo
 * read in getIntentExtras and from the Device looked up by the message's device id, then sizes the
 * picture area to 16:9. The purchase panel mRlNoSell is driven by showCloudStatus, which runs at
 * start and again when a cloud payment event arrives over EventBus. Rotating between portrait and
 * landscape switches the picture area between its saved height and the full screen.
 */
package com.misavo.ui.homepage.msgdetail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.misavo.R;
import com.misavo.common.entity.Device;
import com.misavo.common.entity.DeviceCapability;
import com.misavo.common.entity.MsgInfo;
import com.misavo.ui.base.BaseActivity;
import com.misavo.ui.live.LivePlayActivity;
import com.misavo.ui.pay.cloud.CloudServicePayActivity;
import com.misavo.utils.Utils;
import com.misavo.utils.eventbus.EventPayResult;
import com.misavo.utils.manager.DeviceManager;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class MsgDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.rl_play)
    RelativeLayout mRlPlay;
    @BindView(R.id.iv_photo)
    ImageView mIvPhoto;
    @BindView(R.id.ibtn_play_screen)
    ImageButton mIbtnPlayScreen;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.tv_type_1)
    TextView mTvType1;
    @BindView(R.id.tv_dev_name_1)
    TextView mDevName1;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_time_1)
    TextView mTvTime1;
    @BindView(R.id.rl_info)
    RelativeLayout mRlInfo;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @BindView(R.id.iv_qux)
    ImageView mIvQux;
    @BindView(R.id.iv_play)
    ImageView mIvPlay;
    @BindView(R.id.rl_no_sell)
    RelativeLayout mRlNoSell;
    @BindView(R.id.tv_sell)
    TextView mTvSell;

    /**
     * Both stay false when the device isn't found, which keeps the purchase panel hidden and sends
     * playback to the live view.
     */
    boolean isSupportCloud;
    boolean isSupportTF;
    /**
     * The f suffix forces float division, because 9 / 16 in int arithmetic would be 0.
     */
    final float SCREEN_RATIO = 9 / 16f;

    /**
     * Portrait height of the picture area, kept so onConfigurationChanged can restore it after
     * landscape sets MATCH_PARENT.
     */
    int picHeight;

    MsgInfo msgInfo;
    Device device;

    /**
     * The message goes under "extra_push_msg", the same key getIntentExtras reads back.
     */
    public static void startActivity(Context context, MsgInfo msgInfo) {
        Intent intent = new Intent(context, MsgDetailActivity.class);
        intent.putExtra("extra_push_msg", msgInfo);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_msg_detail;
    }

    @Override
    protected void getIntentExtras(Intent intent) {
        msgInfo = (MsgInfo) intent.getSerializableExtra("extra_push_msg");
        // device is null when DeviceManager has no match for the id, and the capability reads
        // below check for that.
        device = DeviceManager.INSTANCE.findDeviceById(msgInfo.DeviceId);
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        setTitles(R.string.message_detail);
        // Registered here and unregistered in onDestroy, so eventPay only runs while the screen
        // exists.
        EventBus.getDefault().register(this);

        // A zero or negative type leaves the layout's default text in place.
        if (msgInfo.Type > 0) {
            mTvType1.setText(Utils.getMsyTypeDescription(this, msgInfo.Type));
        }

        // Falls back to the raw device id when the device isn't known.
        mDevName1.setText(device != null ? device.deviceName : msgInfo.DeviceId);

        if (device != null) {
            DeviceCapability deviceCapability = device.getDeviceCapability();
            isSupportCloud = deviceCapability.isSupportCloud;
            isSupportTF = deviceCapability.supportTfType > 0;
        }

        // Time is in seconds, and multiplying by 1000L keeps the result in long arithmetic. For
        // example, 3,000,000 s becomes 3,000,000,000 ms, which is past the int maximum of
        // 2,147,483,647.
        if (msgInfo.Time > 0) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            mTvTime1.setText(sdf.format(new Date(msgInfo.Time * 1000L)));
        }

        Point point = Utils.getRealSize(this);
        ViewGroup.LayoutParams params = mRlPlay.getLayoutParams();
        // Height is the width times 9/16, truncated, so a screen 1080 pixels wide gives 607.5,
        // stored as 607.
        params.height = (int) (point.x * SCREEN_RATIO);
        picHeight = params.height;

        mTvSell.setOnClickListener(this);
        mIbtnPlayScreen.setOnClickListener(this);
        mIvQux.setOnClickListener(this);
        mIvPlay.setOnClickListener(this);
        mRlPlay.setOnClickListener(this);

        // The same placeholder shows while loading and on failure, and skipping the memory cache
        // means an in-memory copy of the image is not reused.
        Glide.with(this).load(msgInfo.Url).placeholder(R.mipmap.pic_wutp).error(R.mipmap.pic_wutp).skipMemoryCache(true).into(mIvPhoto);

        showCloudStatus();
    }

    /**
     * Shows the purchase panel only when the device supports cloud and its cloudStatus isn't 1.
     * Every other case hides it, including a missing device.
     */
    private void showCloudStatus() {
        if (isSupportCloud && device != null) {
            mRlNoSell.setVisibility(device.cloudStatus == 1 ? View.INVISIBLE : View.VISIBLE);
        } else {
            mRlNoSell.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Landscape hands the whole screen to the picture area. The button's selected state is set
        // here as well, so it matches even when the rotation did not come from the button.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {// 屏幕现在是横屏
            // 设置全屏
            Utils.full(this, true);
            // 隐藏导航栏
            Utils.showNavigationBar(this, false);

            // 隐藏标题栏
            mToolbar.setVisibility(View.GONE);
            // 隐藏其他消息
            mRlInfo.setVisibility(View.GONE);
            mLlBottom.setVisibility(View.GONE);

            mRlPlay.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;

            mIbtnPlayScreen.setSelected(true);

        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {// 屏幕现在是竖屏
            // 移除全屏标志
            Utils.full(this, false);
            // 显示导航栏
            Utils.showNavigationBar(this, true);

            // 显示标题栏
            mToolbar.setVisibility(View.VISIBLE);
            // 显示其他消息
            mRlInfo.setVisibility(View.VISIBLE);
            mLlBottom.setVisibility(View.VISIBLE);

            // picHeight is needed because the landscape branch replaced the computed height with
            // MATCH_PARENT.
            mRlPlay.getLayoutParams().height = picHeight;

            mIbtnPlayScreen.setSelected(false);
        }
    }

    @Override
    public void onBackPressed() {
        // In landscape, Back only returns to portrait, and a second press leaves the screen.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Runs on the main thread, so views can be touched directly. Only cloud payments for this
     * device id count, and setting cloudStatus to 1 locally lets showCloudStatus hide the panel
     * without looking the device up again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventPay(EventPayResult eventPayResult) {
        if (eventPayResult.serviceType == EventPayResult.CLOUD &&
                TextUtils.equals(mDeviceId, eventPayResult.deviceId)) {
            if (device != null) {
                device.cloudStatus = 1;
            }
            showCloudStatus();
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.rl_play:
                // Tapping the picture toggles the full-screen button. For cloud-capable devices
                // not yet at cloudStatus 1, the purchase panel follows the same visibility.
                mIbtnPlayScreen.setVisibility(mIbtnPlayScreen.getVisibility() == View.INVISIBLE
                        ? View.VISIBLE : View.INVISIBLE);
                if (isSupportCloud && device != null && device.cloudStatus != 1) {
                    mRlNoSell.setVisibility(mIbtnPlayScreen.getVisibility());
                }
                break;

            case R.id.ibtn_play_screen:
                // The selected state is set before requesting the opposite orientation, and the
                // layout changes are left to onConfigurationChanged.
                int orientation = getResources().getConfiguration().orientation;

                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {// 原来是横屏，要设置成竖屏
                    mIbtnPlayScreen.setSelected(false);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {// 原来是竖屏，要设置成横屏
                    mIbtnPlayScreen.setSelected(true);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                break;

            case R.id.iv_qux:
                finish();
                break;

            case R.id.iv_play:
                // Playback is chosen in order. A cloud device with cloudStatus 1 opens
                // MsgFilePlayActivity with type 2; otherwise a TF device opens it with type 1;
                // otherwise the live view of the message's device opens.
                if (isSupportCloud && device.cloudStatus == 1) {
                    MsgFilePlayActivity.startActivity(mActivity, msgInfo, 2);
                } else if (isSupportTF) {
                    MsgFilePlayActivity.startActivity(mActivity, msgInfo, 1);
                } else {
                    LivePlayActivity.startActivity(mActivity, msgInfo.DeviceId);
                }
                break;

            case R.id.tv_sell:
                // Opens CloudServicePayActivity for the message's device through the inherited
                // helper. eventPay reacts to a later EventPayResult for that device.
                startActivity(this, msgInfo.DeviceId, CloudServicePayActivity.class);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so no event reaches a screen being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}

/*
 * Lets the user mark a detection area on the device's latest snapshot and save it as a
 * SmdAlarmSettingParam. Callers start it through the static startActivity, which passes the device
 * id and the current setting in the Intent. The setting is read in getIntentExtras and then handed
 * to the PointInPathView overlay, which draws the existing area over the snapshot. The toolbar
 * buttons edit the selection in the overlay. Save reads the selected points back into the same
 * setting object, sends it to the device, and on success posts that object on EventBus.
 */
package com.misavo.ui.setting.intelligent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.sc.api.BasicApi;
import com.sc.api.ResponsePacket;
import com.sc.api.platfrom.param.AppSetDeviceParamRequestPacket;
import com.sc.api.platfrom.param.SmdAlarmSettingParam;
import com.misavo.R;
import com.misavo.ui.base.BaseActivity;
import com.misavo.utils.ErrorCodeUtil;
import com.misavo.utils.FileUtils;
import com.misavo.views.PointInPathView;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DetectionAreaActivity extends BaseActivity {
    /**
     * The "extra_sms_alarm" key must match the one read in getIntentExtras, and the value travels
     * as a Serializable.
     */
    public static void startActivity(Context context, String deviceId, SmdAlarmSettingParam param) {
        Intent i = new Intent(context, DetectionAreaActivity.class);
        i.putExtra("extra_device_id", deviceId);
        i.putExtra("extra_sms_alarm", param);
        context.startActivity(i);
    }

    @BindView(R.id.iv_select_all)
    ImageView mIvSelectAll;
    @BindView(R.id.iv_eraser)
    ImageView mIvEraser;
    @BindView(R.id.iv_clear)
    ImageView mIvClear;
    @BindView(R.id.pipv)
    PointInPathView mPipv;
    @BindView(R.id.iv_img)
    ImageView mIvImg;
    @BindView(R.id.right_text)
    TextView mRightText;
    SmdAlarmSettingParam settingParam;

    @Override
    protected void getIntentExtras(Intent intent) {
        // getSerializableExtra returns null if the extra is absent.
        settingParam = (SmdAlarmSettingParam)intent.getSerializableExtra("extra_sms_alarm");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_detection_area;
    }

    boolean isChange = false;

    /**
     * Tracks only which eraser icon to show; the overlay's own mode is switched by eraser().
     */
    boolean isEraser = false;
    /**
     * Nothing in this class changes type, so both branches guarded by type == 2 always run.
     */
    int type = 2;

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        setTitles(R.string.jian_ce_qu_yue);
        mRightText.setText(R.string.save);
        findViewById(R.id.ibtn_right).setVisibility(View.GONE);
        String filepath = FileUtils.getDeviceSnapshot(mDeviceId);
        File file = new File(filepath);
        String signature = "";
        // The cache signature is the file's modification time, so Glide reloads the image when a
        // newer snapshot replaces the file instead of showing a cached copy.
        if (file.exists()) {
            signature = signature + file.lastModified();
        }
        Glide.with(this).load(filepath)
            .placeholder(R.mipmap.ic_fg_device_item)
            .signature(new StringSignature(signature))
            .error(R.mipmap.ic_fg_device_item).into(mIvImg);
        // FIT_XY stretches the snapshot to the view's bounds regardless of its aspect ratio.
        mIvImg.setScaleType(ImageView.ScaleType.FIT_XY);
        if (type == 2) {
            mPipv.setType(type);
            mPipv.initPath(mDeviceId, settingParam);
        }
        int disable = getResources().getColor(R.color.mainButtonDisableColor);
        int enable = getResources().getColor(R.color.colorAccent);
        int checked = getResources().getColor(R.color.colorAccent);
        // The three colors are passed in the order disabled, enabled, checked, and the last two
        // use the same accent color.
        mPipv.setPaintColor(disable, enable, checked);
    }

    @OnClick({R.id.iv_select_all, R.id.iv_eraser, R.id.iv_clear, R.id.right_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_select_all:
                mPipv.selectAllPath();
                break;
            case R.id.iv_eraser:
                mPipv.eraser();
                isEraser = !isEraser;
                // The icon follows the isEraser flag, which flips on every tap, so the first tap
                // shows icon_eraser_s2.
                mIvEraser.setImageResource(isEraser? R.mipmap.icon_eraser_s2: R.mipmap.icon_eraser_s1);
                break;
            case R.id.iv_clear:
                mPipv.clear();
                break;
            case R.id.right_text:
                if (type == 2) {
                    List<SmdAlarmSettingParam.Perms> humanPoint = mPipv.getHumanPoint();
                    // With no selected points (null or empty list) un_switch is set to 0, and
                    // otherwise to 1; perms then holds that same list.
                    settingParam.un_switch = (humanPoint == null || humanPoint.isEmpty()) ?0:1;
                    settingParam.perms = humanPoint;

                    AppSetDeviceParamRequestPacket packet = new AppSetDeviceParamRequestPacket();
                    packet.DeviceId = mDeviceId;
                    packet.devParams.add(settingParam);
                    BasicApi.INSTANCE.sendPlatformCmd(packet, new BasicApi.PlatformCmdCallback() {
                        @Override
                        public void onSuccess(ResponsePacket responsePacket) {
                            if (responsePacket.ResultCode == 0) {
                                showToast(getString(R.string.set_success));
                                // The same settingParam object is posted, so EventBus subscribers
                                // to SmdAlarmSettingParam receive the saved area.
                                EventBus.getDefault().post(settingParam);
                            } else {
                                showToast(ErrorCodeUtil.handlePlatResultCode(responsePacket.ResultCode));
                            }
                        }

                        @Override
                        public void onFailure(String s, Exception e) {
                            // A failed request leaves the on-screen selection as it is, so the
                            // user can try to save again.
                            showToast(getString(R.string.setting_failed));
                        }
                    });
                }

                break;
        }
    }


}

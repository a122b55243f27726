/*
 * Sets the device's time zone through cap12. The list holds whole-hour offsets from UTC-12 to
 * UTC+14, stored in seconds, and the device's current zone is read once to mark its row. The
 * shared timeZone field decides which row ZoneAdapter marks, and it changes only after a read
 * succeeds or a set is accepted. A tap sends the chosen zone together with the phone's current
 * time in epoch seconds.
 */
package com.misavo.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misavo.R;
import com.misavo.ui.base.BaseActivity;
import com.misavo.utils.ErrorCodeUtil;
import com.sc.api.BasicApi;
import com.sc.api.ResponsePacket;
import com.sc.api.platfrom.param.AppGetDeviceParamRequestPacket;
import com.sc.api.platfrom.param.AppGetDeviceParamResponsePacket;
import com.sc.api.platfrom.param.AppSetDeviceParamRequestPacket;
import com.sc.api.platfrom.param.TimeZoneInfoParam;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The device's time zone (cap12): the zones from UTC-12 to UTC+14, the device's one marked; a tap
 * sets it, with the phone's current time.
 */
public class TimeSettingActivity extends BaseActivity {
    RecyclerView mRecyclerView;
    ZoneAdapter zoneAdapter;
    /** The device's offset from UTC, in seconds. */
    int timeZone = Integer.MIN_VALUE;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_time_setting;
    }

    @Override
    protected void getIntentExtras(Intent intent) {
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        setTitles(R.string.time_setting);
        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        zoneAdapter = new ZoneAdapter();
        List<Integer> zones = new ArrayList<>();
        // This gives 27 entries; for example, hour -5 becomes -18000 and hour 14 becomes 50400.
        for (int hour = -12; hour <= 14; hour++) {
            zones.add(hour * 3600);
        }
        zoneAdapter.replaceData(zones);
        zoneAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                setTimeZone((Integer) adapter.getItem(position));
            }
        });
        mRecyclerView.setAdapter(zoneAdapter);

        AppGetDeviceParamRequestPacket packet = new AppGetDeviceParamRequestPacket();
        packet.DeviceId = mDeviceId;
        packet.CMDTypeList.add("cap12");
        BasicApi.INSTANCE.sendPlatformCmd(packet, new BasicApi.PlatformCmdCallback() {
            @Override
            public void onSuccess(ResponsePacket responsePacket) {
                if (responsePacket.ResultCode == 0) {
                    AppGetDeviceParamResponsePacket response = (AppGetDeviceParamResponsePacket) responsePacket;
                    // Only the first param is read, and it is cast on the assumption that the
                    // cap12 reply holds a TimeZoneInfoParam.
                    timeZone = ((TimeZoneInfoParam) response.devParams.get(0)).un_TimeZone;
                    // Only the marks change, so the whole list is redrawn to move the check.
                    zoneAdapter.notifyDataSetChanged();
                } else {
                    showToast(ErrorCodeUtil.handlePlatResultCode(responsePacket.ResultCode));
                }
            }

            @Override
            public void onFailure(String command, Exception e) {
                showToast(getString(R.string.request_failed));
            }
        });
    }

    void setTimeZone(final int zone) {
        AppSetDeviceParamRequestPacket packet = new AppSetDeviceParamRequestPacket();
        packet.DeviceId = mDeviceId;
        TimeZoneInfoParam param = new TimeZoneInfoParam();
        param.un_TimeZone = zone;
        // The phone's time in seconds since the epoch, narrowed to int, goes with the zone.
        param.AppTimeSec = (int) (System.currentTimeMillis() / 1000);
        packet.devParams.add(param);
        BasicApi.INSTANCE.sendPlatformCmd(packet, new BasicApi.PlatformCmdCallback() {
            @Override
            public void onSuccess(ResponsePacket responsePacket) {
                if (responsePacket.ResultCode == 0) {
                    // The mark moves only once the device accepts the zone; a failed set leaves
                    // the old row marked.
                    timeZone = zone;
                    zoneAdapter.notifyDataSetChanged();
                    showToast(getString(R.string.set_success));
                } else {
                    showToast(ErrorCodeUtil.handlePlatResultCode(responsePacket.ResultCode));
                }
            }

            @Override
            public void onFailure(String command, Exception e) {
                showToast(getString(R.string.setting_failed));
            }
        });
    }

    /** An offset in seconds as UTC+hh:mm. */
    static String zoneName(int seconds) {
        // The sign is handled separately, so minutes stays non-negative; for example, -18000 gives
        // 300 minutes, which prints as "UTC-05:00", and 19800 gives 330, which prints as
        // "UTC+05:30".
        int minutes = Math.abs(seconds) / 60;
        return String.format(Locale.US, "UTC%s%02d:%02d", seconds < 0 ? "-" : "+", minutes / 60, minutes % 60);
    }

    class ZoneAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
        ZoneAdapter() {
            super(R.layout.item_check_row);
        }

        @Override
        protected void convert(BaseViewHolder helper, Integer zone) {
            helper.setText(R.id.tv_name, zoneName(zone));
            // The boxed zone is unboxed for the comparison against timeZone.
            helper.setVisible(R.id.iv_selected, zone == timeZone);
        }
    }
}

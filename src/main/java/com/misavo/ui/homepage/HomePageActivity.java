/*
 * Home screen with a devices tab and a messages tab. On start it fetches the device list from the
 * platform page by page into mFetched, hands the full result to DeviceManager and redraws the rows
 * from DeviceManager's copy; onResume and status pushes redraw them too. As a long-connection
 * callback it applies device status notices to the stored devices, rebroadcasts pushed messages to
 * the push receiver and posts every packet on EventBus. An EventUpdateDeviceList event restarts
 * the fetch from the first page.
 */
package com.misavo.ui.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.misavo.MisaVoApplication;
import com.misavo.R;
import com.misavo.common.DeviceStatus;
import com.misavo.common.entity.Device;
import com.misavo.common.entity.MsgInfo;
import com.misavo.receiver.PushMessageReceiver;
import com.misavo.ui.add.SelectDevTypeActivity;
import com.misavo.ui.base.BaseActivity;
import com.misavo.ui.live.LivePlayActivity;
import com.misavo.utils.ErrorCodeUtil;
import com.misavo.utils.eventbus.EventUpdateDeviceList;
import com.misavo.utils.manager.DeviceManager;
import com.sc.api.BasicApi;
import com.sc.api.ResponsePacket;
import com.sc.api.platfrom.GetDeviceListRequestPacket;
import com.sc.api.platfrom.GetDeviceListResponsePacket;
import com.sc.api.platfrom.NotifyDeviceStatusPacket;
import com.sc.api.platfrom.PushMessagePacket;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The home page: the user's devices with their state. It hands the long connection's packets on
 * through EventBus to the screens that wait for them.
 */
public class HomePageActivity extends BaseActivity implements BasicApi.LongConnectCallback {
    /**
     * These views are looked up by hand in initEventAndData with findViewById.
     */
    RecyclerView mRvDevice;
    TextView mTvNoData;
    DeviceAdapter mDeviceAdapter;
    View mLlDevices;
    View mFlMessage;
    TextView mTvTabDevice;
    View mLlTabMessage;
    TextView mTvUnreadCount;
    /** The devices of the pages fetched so far, while the list is being fetched. */
    final List<GetDeviceListResponsePacket.DeviceBody> mFetched = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.layout_home_page;
    }

    @Override
    protected void getIntentExtras(Intent intent) {
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        setTitles(R.string.my_devices);
        // The home screen hides the shared title bar's back button.
        findViewById(R.id.ibtn_back).setVisibility(View.GONE);
        TextView add = findViewById(R.id.right_text);
        add.setText(R.string.add);
        // Adding a device opens SelectDevTypeActivity with no device extra.
        add.setOnClickListener(v -> startActivity(new Intent(this, SelectDevTypeActivity.class)));
        findViewById(R.id.tv_logout).setOnClickListener(v -> MisaVoApplication.app.logout(this));
        mRvDevice = findViewById(R.id.rv_device);
        mTvNoData = findViewById(R.id.tv_no_data);
        mRvDevice.setLayoutManager(new LinearLayoutManager(this));
        mDeviceAdapter = new DeviceAdapter();
        mRvDevice.setAdapter(mDeviceAdapter);
        mLlDevices = findViewById(R.id.ll_devices);
        mFlMessage = findViewById(R.id.fl_message);
        mTvTabDevice = findViewById(R.id.tv_tab_device);
        mLlTabMessage = findViewById(R.id.ll_tab_message);
        mTvUnreadCount = findViewById(R.id.tv_unread_count);
        mTvTabDevice.setOnClickListener(v -> showTab(false));
        mLlTabMessage.setOnClickListener(v -> showTab(true));
        // The messages tab is made at once, so its unread count shows before it is opened.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_message) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_message, new MessageFragment()).commit();
        }
        // Starts on the devices tab; the message fragment added above stays in the hidden
        // container.
        showTab(false);
        // Both registrations are undone in onDestroy.
        BasicApi.INSTANCE.addLongConnectCallback(this);
        EventBus.getDefault().register(this);
        getDeviceList(null);
    }

    /**
     * Fetches the list page by page, each page going on from the last device of the one before.
     */
    void getDeviceList(String curId) {
        // A null cursor means a fresh fetch from the first page, so devices gathered by an earlier
        // fetch are dropped.
        if (curId == null) {
            mFetched.clear();
        }
        GetDeviceListRequestPacket requestPacket = new GetDeviceListRequestPacket();
        requestPacket.CurId = curId;
        BasicApi.INSTANCE.sendPlatformCmd(requestPacket, new BasicApi.PlatformCmdCallback() {
            @Override
            public void onSuccess(ResponsePacket result) {
                // The reply can arrive after the screen is gone; in that case nothing is touched.
                if (isDestroyed()) {
                    return;
                }
                // A non-zero code on any page stops the fetch and leaves DeviceManager unchanged;
                // the pages gathered so far stay in mFetched until the next fresh fetch.
                if (result.ResultCode != 0) {
                    showToast(ErrorCodeUtil.handlePlatResultCode(result.ResultCode));
                    return;
                }
                GetDeviceListResponsePacket response = (GetDeviceListResponsePacket) result;
                if (response.DeviceList != null) {
                    mFetched.addAll(response.DeviceList);
                }
                // Another page is asked for only while EndFlag is 0 and this page had devices, and
                // this page's last DeviceId becomes the next cursor. With pages ending at ids A
                // and B, the second call passes A and the third passes B. An empty page ends the
                // fetch even when EndFlag is 0, so the same cursor is never sent twice in a row.
                if (response.EndFlag == 0 && response.DeviceList != null && !response.DeviceList.isEmpty()) {
                    getDeviceList(response.DeviceList.get(response.DeviceList.size() - 1).DeviceId);
                    return;
                }
                // A copy is handed over, so later clears of mFetched cannot change what
                // DeviceManager received.
                DeviceManager.INSTANCE.saveOrUpdateDevice(new ArrayList<>(mFetched));
                DeviceManager.INSTANCE.doPrepareConnectIfOnline();
                refreshList();
            }

            @Override
            public void onFailure(String command, Exception e) {
                if (!isDestroyed()) {
                    // A network failure on any page likewise leaves DeviceManager as it was.
                    showToast(ErrorCodeUtil.handlePlatResultCode(ErrorCodeUtil.ERR_NETWORK));
                }
            }
        });
    }

    /** Back from another screen, the rows show what it changed (a new name, say). */
    @Override
    protected void onResume() {
        super.onResume();
        refreshList();
    }

    void refreshList() {
        // The adapter gets its own copy, so changes to DeviceManager's list show only on the next
        // refresh.
        List<Device> devices = new ArrayList<>(DeviceManager.INSTANCE.getDeviceList());
        mDeviceAdapter.devices = devices;
        mDeviceAdapter.notifyDataSetChanged();
        // The empty hint shows only when DeviceManager holds no devices.
        mTvNoData.setVisibility(devices.isEmpty() ? View.VISIBLE : View.GONE);
    }

    void showTab(boolean messages) {
        mLlDevices.setVisibility(messages ? View.GONE : View.VISIBLE);
        mFlMessage.setVisibility(messages ? View.VISIBLE : View.GONE);
        mTvTabDevice.setSelected(!messages);
        mLlTabMessage.setSelected(messages);
    }

    /** Shows the messages tab's count of unread messages, or nothing when there are none. */
    public void updateUnreadMsgCount(int count) {
        mTvUnreadCount.setText(String.valueOf(count));
        // The number is set even for zero, but the view is hidden in that case.
        mTvUnreadCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateDeviceList(EventUpdateDeviceList event) {
        getDeviceList(null);
    }

    @Override
    public void onMessage(ResponsePacket result) {
        if (result instanceof NotifyDeviceStatusPacket) {
            NotifyDeviceStatusPacket packet = (NotifyDeviceStatusPacket) result;
            // A null status list skips the loop, and ids that DeviceManager does not hold are
            // ignored.
            for (int i = 0; packet.DeviceStatus != null && i < packet.DeviceStatus.size(); i++) {
                NotifyDeviceStatusPacket.DevStatus status = packet.DeviceStatus.get(i);
                Device device = DeviceManager.INSTANCE.findDeviceById(status.DeviceId);
                if (device != null) {
                    device.setDeviceStatus(status.Status);
                }
            }
            // The list is redrawn once, after all statuses are applied, for any status notice.
            refreshList();
        }
        if (result instanceof PushMessagePacket) {
            // A message pushed on the long connection goes to the push receiver.
            Intent intent = new Intent(PushMessageReceiver.PUSHMSG_ACTION).setPackage(getPackageName());
            // The packet is wrapped in a MsgInfo so it can travel as an intent extra.
            intent.putExtra(PushMessageReceiver.EXTRA_PUSH_MSG, new MsgInfo((PushMessagePacket) result));
            sendBroadcast(intent);
        }
        // Subscribers of ResponsePacket and of DeviceParamReportNotifyPacket both get a report.
        EventBus.getDefault().post(result);
    }

    @Override
    protected void onDestroy() {
        // Undoes the registrations from initEventAndData before the base class tears down.
        BasicApi.INSTANCE.removeLongConnectCallback(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * refreshList replaces the rows wholesale; each row shows a device's name and state and opens
     * its live view when tapped.
     */
    class DeviceAdapter extends RecyclerView.Adapter<DeviceHolder> {
        List<Device> devices = new ArrayList<>();

        @NonNull
        @Override
        public DeviceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new DeviceHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dev, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull DeviceHolder holder, int position) {
            Device device = devices.get(position);
            holder.mTvName.setText(device.deviceName);
            int status = device.getDeviceStatus();
            // ONLINE and SLEEP have their own labels and any other value reads offline. Only
            // ONLINE gets the online colour, so a sleeping device is coloured like an offline one.
            holder.mTvStatus.setText(status == DeviceStatus.ONLINE ? R.string.online
                    : status == DeviceStatus.SLEEP ? R.string.sleep : R.string.offline);
            holder.mTvStatus.setTextColor(getResources().getColor(status == DeviceStatus.ONLINE ? R.color.status_online : R.color.status_offline));
            // The lambda captures this row's device, so a recycled holder gets a new listener on
            // every bind.
            holder.itemView.setOnClickListener(v -> LivePlayActivity.startActivity(HomePageActivity.this, device.deviceID));
        }

        @Override
        public int getItemCount() {
            return devices.size();
        }
    }

    /**
     * Looks up its two text views once per inflated row.
     */
    static class DeviceHolder extends RecyclerView.ViewHolder {
        TextView mTvName;
        TextView mTvStatus;

        DeviceHolder(View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.tv_dev_name);
            mTvStatus = itemView.findViewById(R.id.tv_dev_status);
        }
    }
}

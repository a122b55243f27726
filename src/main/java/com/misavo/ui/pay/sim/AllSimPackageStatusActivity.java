/*
 * Lists the devices whose capability reports ethernetType 5 in a two-column grid with their SIM
 * package state, lets the user pick one, and opens that device's SIM package screen from the pay
 * button. update collects the qualifying devices from DeviceManager and sends their ids and ICCIDs
 * in one batch query. It then adds entries for devices the server left out, sorts the list,
 * preselects the first entry and hands the list to the adapter. selectedDgsimStatus is shared by
 * the tap listener, the adapter's highlighting and the pay button. Any SIM payment result runs
 * update again.
 */
package com.misavo.ui.pay.sim;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sc.api.cloud.CloudApi;
import com.sc.api.cloud.CloudCallback;
import com.sc.api.cloud.CloudResult;
import com.sc.api.cloud.PayDgsimBatchQueryResult;
import com.sc.api.cloud.entiy.DgsimStatus;
import com.misavo.R;
import com.misavo.common.entity.Device;
import com.misavo.ui.base.BaseActivity;
import com.misavo.utils.ScreenUtil;
import com.misavo.utils.StatusBarUtil;
import com.misavo.utils.eventbus.EventPayResult;
import com.misavo.utils.manager.DeviceManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllSimPackageStatusActivity extends BaseActivity {
    @BindView(R.id.recycler_view)       RecyclerView mRecyclerView;
    @BindView(R.id.btn_pay) Button mBtnPay;

    /**
     * Replaced on each successful query; its entries are the same objects the adapter shows.
     */
    List<DgsimStatus> dgsimStatusList;
    /**
     * The adapter compares this by reference, so it must point at an element of the current list
     * for a cell to be highlighted.
     */
    DgsimStatus selectedDgsimStatus;
    PackageStatusAdapter packageStatusAdapter;

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        ScreenUtil.fullScreen(this);
        StatusBarUtil.setPaddingSmart(this, findViewById(R.id.ll));
        StatusBarUtil.darkMode(this, false);
        EventBus.getDefault().register(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));

        // The VERTICAL decoration separates rows and the HORIZONTAL one separates the two columns,
        // each with its own drawable.
        DividerItemDecoration itemDecorationVertical = new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL);
        itemDecorationVertical.setDrawable(ContextCompat.getDrawable(mActivity, R.drawable.shape_common_list_divider));
        mRecyclerView.addItemDecoration(itemDecorationVertical);

        DividerItemDecoration itemDecorationHorizontal = new DividerItemDecoration(mActivity, DividerItemDecoration.HORIZONTAL);
        itemDecorationHorizontal.setDrawable(ContextCompat.getDrawable(mActivity, R.drawable.shape_common_list_divider_5));
        mRecyclerView.addItemDecoration(itemDecorationHorizontal);

        packageStatusAdapter = new PackageStatusAdapter();
        packageStatusAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tap stores the entry and redraws every cell, so the old highlight clears and
                // the new one shows. The button label changes only after a tap, not when update
                // preselects an entry.
                selectedDgsimStatus = ((DgsimStatus)adapter.getData().get(position));
                adapter.notifyDataSetChanged();
                mBtnPay.setText(getString(R.string.pay_4g_sell));
            }
        });
        mRecyclerView.setAdapter(packageStatusAdapter);
        update();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_all_sim_package_status;
    }

    @Override
    protected void getIntentExtras(Intent intent) {

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventPay(EventPayResult result) {
        // Any SIM payment reloads the whole list, whichever device it was for.
        if (result.serviceType == EventPayResult.SIM) {
            update();
        }
    }

    public void update(){
        List<Device> devices = DeviceManager.INSTANCE.getDeviceList();
        List<String> deviceIds = new ArrayList<>();
        List<String> iccids = new ArrayList<>();
        for(Device item : devices){
            // deviceIds and iccids are filled together, so index i of each list refers to the same
            // device.
            if(item.getDeviceCapability().ethernetType == 5){
                deviceIds.add(item.deviceID);
                iccids.add(item.iccid);
            }
        }
        // With no matching device, no request is sent, the grid stays empty, and the pay button
        // does nothing because nothing is selected.
        if(deviceIds.isEmpty()) return;

        CloudApi.INSTANCE.payDgsimBatchQuery(deviceIds, iccids, new CloudCallback() {
            @Override
            public void callback(CloudResult result) {
                if(result.code == 0){
                    dgsimStatusList = ((PayDgsimBatchQueryResult)result).dgsimStatusList;
                    if(dgsimStatusList == null) dgsimStatusList = new ArrayList<>();
                    for(int i = 0; dgsimStatusList != null && i < dgsimStatusList.size(); i++){
                        DgsimStatus item = dgsimStatusList.get(i);
                        // Removes by value, one occurrence per reported entry, so deviceIds ends
                        // up holding only the ids the server left out. For example, sending A, B,
                        // C and getting back A and C leaves B.
                        deviceIds.remove(item.deviceId);
                    }
                    // devices the server did not report get an entry with the default status
                    for(String deviceId:deviceIds){
                        DgsimStatus dgsimStatus = new DgsimStatus();
                        dgsimStatus.deviceId = deviceId;
                        // If the response list is null, an empty list was created above for
                        // these entries.
                        dgsimStatusList.add(dgsimStatus);
                    }
                    // Sorts by status, highest first: statuses 0, 1, 0 become 1, 0, 0, so status-1
                    // entries lead the list.
                    Collections.sort(dgsimStatusList, new Comparator<DgsimStatus>() {
                        @Override
                        public int compare(DgsimStatus o1, DgsimStatus o2) {
                            return o2.status - o1.status;
                        }
                    });
                    // Preselects the top entry, replacing any earlier selection with an object
                    // from the new list, so the highlight comparison can match it.
                    if(!dgsimStatusList.isEmpty()) selectedDgsimStatus = dgsimStatusList.get(0);

                    packageStatusAdapter.replaceData(dgsimStatusList);
                }else{
                    // On failure the toast shows the code and the grid keeps its previous entries.
                    showToast(getString(R.string.request_failed) + "," + result.code);
                }
            }
        });
    }

    @OnClick(R.id.btn_pay)
    public void onClick(View view) {
        // With no selection the tap is ignored; otherwise the chosen device's id opens its
        // single-device SIM screen.
        if (view.getId() == R.id.btn_pay && selectedDgsimStatus != null) {
            startActivity(this, selectedDgsimStatus.deviceId, DeviceSimPackageStatusActivity.class);
        }
    }

    class PackageStatusAdapter extends BaseQuickAdapter<DgsimStatus, BaseViewHolder> {
        public PackageStatusAdapter() {
            super(R.layout.item_all_package_status_sim);
        }

        @Override
        protected void convert(BaseViewHolder helper, DgsimStatus status) {
            // If DeviceManager no longer knows the device, the name view is not set and may keep
            // text from the cell's earlier use.
            Device device = DeviceManager.INSTANCE.findDeviceById(status.deviceId);
            if (device != null) {
                helper.setText(R.id.tv_device_name, device.deviceName);
            }

            // Status 0 maps to not opened, 1 to opened, and any other value to a fixed literal
            // label.
            helper.setText(R.id.tv_discount,
                    status.status == 0 ? getString(R.string.service_no_open) :
                            1 == status.status ? getString(R.string.service_already_open) : "未知");
            // Reference equality, not equals, decides which cell is highlighted and shows the
            // check icon.
            helper.getView(R.id.rl).setSelected(status == selectedDgsimStatus);
            helper.setVisible(R.id.iv_selected, status == selectedDgsimStatus);
        }
    }
}

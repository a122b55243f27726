/*
 * Requests the names of the users the device is shared with and shows one per row in the shared
 * check-row layout, with the check mark hidden. The list is fetched once, when the screen is
 * built. A null UserList leaves the adapter's data as it was, and the no-data view follows
 * whatever the adapter holds after the answer.
 */
package com.misavo.ui.setting.share;

import android.content.Context;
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
import com.sc.api.platfrom.GetShareUserListRequestPacket;
import com.sc.api.platfrom.GetShareUserListResponsePacket;

/**
 * The users the device is shared with.
 */
public class ShareDevActivity extends BaseActivity {
    RecyclerView mRecyclerView;
    View mTvNoData;
    /**
     * Holds the user names as plain strings, one per row.
     */
    UserAdapter userAdapter;

    public static void startActivity(Context context, String deviceId) {
        startActivity(context, deviceId, ShareDevActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_share_dev;
    }

    @Override
    protected void getIntentExtras(Intent intent) {
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        setTitles(R.string.share_device);
        mRecyclerView = findViewById(R.id.recycler_view);
        mTvNoData = findViewById(R.id.tv_no_data);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; rows appear only once the request answers.
        userAdapter = new UserAdapter();
        mRecyclerView.setAdapter(userAdapter);
        GetShareUserListRequestPacket packet = new GetShareUserListRequestPacket();
        packet.DeviceId = mDeviceId;
        BasicApi.INSTANCE.sendPlatformCmd(packet, new BasicApi.PlatformCmdCallback() {
            @Override
            public void onSuccess(ResponsePacket responsePacket) {
                if (responsePacket.ResultCode == 0) {
                    GetShareUserListResponsePacket response = (GetShareUserListResponsePacket) responsePacket;
                    // A null list leaves the rows unchanged instead of clearing them.
                    if (response.UserList != null) {
                        userAdapter.replaceData(response.UserList);
                    }
                    // Shown when the adapter holds no names after the answer, e.g. when the answer
                    // carries an empty list.
                    mTvNoData.setVisibility(userAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    showToast(ErrorCodeUtil.handlePlatResultCode(responsePacket.ResultCode));
                }
            }

            @Override
            public void onFailure(String command, Exception e) {
                // A failed request leaves the list and the no-data view as they were.
                showToast(getString(R.string.request_failed));
            }
        });
    }

    /**
     * An inner class, so it can reach the activity's members.
     */
    class UserAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        UserAdapter() {
            super(R.layout.item_check_row);
        }

        @Override
        protected void convert(BaseViewHolder helper, String user) {
            helper.setText(R.id.tv_name, user);
            // The check-row layout is reused here only to show a name, so its selection mark stays
            // hidden.
            helper.setVisible(R.id.iv_selected, false);
        }
    }
}

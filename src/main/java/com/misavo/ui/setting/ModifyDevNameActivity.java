/*
 * Lets the user rename a device. The edit box starts with the current device name, and a list of
 * six preset names fills the box when tapped. The clear icon empties the box. Save sends a
 * non-empty name to the platform; on success it updates the in-memory device name and closes the
 * screen, and on an error result it shows the error text.
 */
package com.misavo.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sc.api.BasicApi;
import com.sc.api.ResponsePacket;
import com.sc.api.platfrom.ModifyDeviceAttrRequestPacket;
import com.misavo.R;
import com.misavo.ui.base.BaseActivity;
import com.misavo.utils.ErrorCodeUtil;

import java.util.ArrayList;
import java.util.List;

public class ModifyDevNameActivity extends BaseActivity {


    @BindView(R.id.ibtn_right)
    ImageButton mIbtnRight;
    @BindView(R.id.right_text)
    TextView mRightText;
    @BindView(R.id.modify_et_devname)
    EditText modifyEtDevname;
    @BindView(R.id.modify_rv_defaultname)
    RecyclerView modifyRvDefaultname;
    DefaultAdapter defaultAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_modiy_dev_name;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // 设置标题
        setTitles(R.string.update_device_name);
        // Hides the title bar's image button and shows a text "save" action in its place; taps on
        // that text reach onClick.
        mIbtnRight.setVisibility(View.GONE);
        mRightText.setText(R.string.save);
        modifyEtDevname.setText(mDevice.deviceName);
        // Final so the item-click callback can read it; its order sets both the list rows and the
        // position-to-name mapping.
        final List<String> names=new ArrayList<>();
        names.add(getString(R.string.ke_ting));
        names.add(getString(R.string.wo_shi));
        names.add(getString(R.string.ying_er_fang));
        names.add(getString(R.string.da_men));
        names.add(getString(R.string.che_ku));
        names.add(getString(R.string.ban_gong_shi));
        modifyRvDefaultname.setLayoutManager(new LinearLayoutManager(mActivity));
        defaultAdapter = new DefaultAdapter();
        defaultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                modifyEtDevname.setText(names.get(position));
                // Puts the cursor after the last character of the chosen name, for example
                // position 4 for a four-character name.
                modifyEtDevname.setSelection(names.get(position).length());
            }
        });
        modifyRvDefaultname.setAdapter(defaultAdapter);
        // Hands the preset names to the adapter so the list shows one row per name.
        defaultAdapter.replaceData(names);
    }

    @OnClick({R.id.img_clear_edit,R.id.right_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_clear_edit:
                modifyEtDevname.setText("");
                break;
            case R.id.right_text:
                final String name=modifyEtDevname.getText().toString();
                // An empty box does nothing: no request is sent and no message is shown.
                if(!TextUtils.isEmpty(name)){
                    ModifyDeviceAttrRequestPacket packet=new ModifyDeviceAttrRequestPacket();
                    packet.DeviceId=mDeviceId;
                    packet.DeviceName=name;
                    BasicApi.INSTANCE.sendPlatformCmd(packet, new BasicApi.PlatformCmdCallback() {
                        @Override
                        public void onFailure(String code, Exception e) {
                            showToast(getString(R.string.request_failed));
                        }

                        @Override
                        public void onSuccess(ResponsePacket response) {
                            if(response.ResultCode==0){
                                showToast(getString(R.string.save_success));
                                // The name is changed locally only after the platform accepts it,
                                // so a failed or rejected save leaves the old name in place.
                                mDevice.deviceName=name;
                                finish();
                            }else {
                                showToast(ErrorCodeUtil.handlePlatResultCode(response.ResultCode));
                            }
                        }
                    });
                }
                break;
        }
    }

    @Override
    protected void getIntentExtras(Intent intent) {

    }


    /**
     * Binds each preset name string to the row's text view; the layout is item_modify_dev_name.
     */
    class DefaultAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public DefaultAdapter() {
            super(R.layout.item_modify_dev_name);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_device_name, item);
        }
    }
}

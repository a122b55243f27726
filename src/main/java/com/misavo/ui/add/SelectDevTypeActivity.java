/*
 * Starts adding a device from the id typed in and the type picked in a spinner. The next button
 * turns away a blank id. Otherwise, after AddDeviceInfo.release(), it writes the trimmed id and
 * the chosen type value into the shared AddDeviceInfo.INSTANCE and replaces this screen with
 * WaitDevBindResultActivity.
 */
package com.misavo.ui.add;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Spinner;

import com.misavo.R;
import com.misavo.common.entity.AddDeviceInfo;
import com.misavo.ui.base.BaseActivity;

/**
 * The first step of adding a device: its id and its type go into AddDeviceInfo, then
 * WaitDevBindResultActivity binds it.
 */
public class SelectDevTypeActivity extends BaseActivity {
    EditText mEtDeviceId;
    Spinner mSpDeviceType;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_select_dev_type;
    }

    @Override
    protected void getIntentExtras(Intent intent) {
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        setTitles(R.string.add_device);
        mEtDeviceId = findViewById(R.id.et_device_id);
        mSpDeviceType = findViewById(R.id.sp_device_type);
        findViewById(R.id.btn_next).setOnClickListener(v -> next());
    }

    void next() {
        // The id is trimmed before the check, so an id of only spaces counts as empty and is
        // refused with a toast.
        String deviceId = mEtDeviceId.getText().toString().trim();
        if (TextUtils.isEmpty(deviceId)) {
            showToast(getString(R.string.device_id_empty));
            return;
        }
        AddDeviceInfo.release();
        AddDeviceInfo.INSTANCE.deviceID = deviceId;
        // The spinner's position indexes the dev_type_values array, so the spinner's entries must
        // list the types in the same order; picking the third entry stores the array's third
        // value.
        AddDeviceInfo.INSTANCE.deviceType = getResources().getIntArray(R.array.dev_type_values)[mSpDeviceType.getSelectedItemPosition()];
        readyGoFinish(WaitDevBindResultActivity.class);
    }
}

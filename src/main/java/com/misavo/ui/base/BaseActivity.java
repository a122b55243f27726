/*
 * Shared setup for the app's screens. onCreate sets the subclass's layout, wires the title bar's
 * back button, binds views with ButterKnife and looks up the device named by the
 * Contact.EXTRA_DEVICE_ID extra. Only then does it call getIntentExtras and initEventAndData, so
 * subclasses can use mDeviceId, mDevice and bound views there. Each screen is also registered with
 * AppManager for its lifetime, and the class offers toasts, one reusable loading dialog and
 * helpers for opening screens.
 */
package com.misavo.ui.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.misavo.R;
import com.misavo.common.Contact;
import com.misavo.common.entity.Device;
import com.misavo.utils.manager.AppManager;
import com.misavo.utils.manager.DeviceManager;

/**
 * Base of every screen: sets the layout, binds its X_ViewBinding, reads the device it is about
 * from the extra "extra_device_id", then hands on to getIntentExtras and initEventAndData.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Activity mActivity;
    protected String mDeviceId;
    /**
     * Set in onCreate from DeviceManager's lookup of mDeviceId, before either subclass hook runs.
     */
    protected Device mDevice;
    private Unbinder unbinder;
    /**
     * Made on the first showLoading and reused after that, so each screen has at most one loading
     * dialog.
     */
    private ProgressDialog loadingDialog;

    protected abstract int getLayoutId();

    protected abstract void getIntentExtras(Intent intent);

    protected abstract void initEventAndData(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        AppManager.INSTANCE.addActivity(this);
        setContentView(getLayoutId());
        // The title bar's back button closes the screen unless the binding gives it another job.
        View back = findViewById(R.id.ibtn_back);
        if (back != null) {
            back.setOnClickListener(v -> finish());
        }
        // Binding after setContentView lets ButterKnife find the layout's views; the unbinder is
        // kept for onDestroy.
        unbinder = ButterKnife.bind(this);
        Intent intent = getIntent();
        mDeviceId = intent.getStringExtra(Contact.EXTRA_DEVICE_ID);
        mDevice = DeviceManager.INSTANCE.findDeviceById(mDeviceId);
        getIntentExtras(intent);
        initEventAndData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing as the screen goes would outlive its window, so it is dismissed
        // first.
        dismissLoading();
        unbinder.unbind();
        AppManager.INSTANCE.removeActivity(this);
        super.onDestroy();
    }

    public void setTitles(int title) {
        setTitles(getString(title));
    }

    public void setTitles(String title) {
        TextView titleView = findViewById(R.id.tv_title);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void showLongToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }

    public void showLoading(String text, boolean cancelable) {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
        }
        // A null text falls back to the default loading string; calling again while the dialog is
        // shown just changes its message and cancelability.
        loadingDialog.setMessage(text == null ? getString(R.string.loading) : text);
        loadingDialog.setCancelable(cancelable);
        loadingDialog.show();
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Opens the screen and closes this one.
     */
    public void readyGoFinish(Class<?> cls) {
        startActivity(new Intent(this, cls));
        finish();
    }

    /**
     * Opens the screen for the device.
     */
    public static void startActivity(Context context, String deviceId, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(Contact.EXTRA_DEVICE_ID, deviceId);
        // Starting a screen from a context that is not an Activity, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}

/*
 * Lets the user pick how often messages are pushed: 1, 3, 5, 10 or 30 minutes. A caller opens it
 * with startActivity, and getIntentExtras stores the current interval in seconds in the interval
 * field. initEventAndData then marks the matching row, and a tap on any row returns the chosen
 * interval in seconds through setResult and closes the screen.
 */
package com.misavo.ui.setting.msgsetting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.misavo.R;
import com.misavo.ui.base.BaseActivity;
import com.misavo.views.ItemViewForSetting;

public class MsgIntervalActivity extends BaseActivity {

    @BindView(R.id.item_interval0)
    ItemViewForSetting mItemInterval0;
    @BindView(R.id.item_interval1)
    ItemViewForSetting mItemInterval1;
    @BindView(R.id.item_interval2)
    ItemViewForSetting mItemInterval2;
    @BindView(R.id.item_interval3)
    ItemViewForSetting mItemInterval3;
    @BindView(R.id.item_interval4)
    ItemViewForSetting mItemInterval4;

    /**
     * Current interval in seconds as passed by the caller; it is only used to choose which row
     * gets the right-hand marker.
     */
    int interval;

    public static void startActivity(Activity activity, String id, int interval) {
        Intent intent = new Intent(activity, MsgIntervalActivity.class);
        intent.putExtra("extra_device_id", id);
        intent.putExtra("extra_push_interval", interval);
        // Request code 0; the caller gets the choice in onActivityResult under
        // "extra_push_interval".
        activity.startActivityForResult(intent, 0);
    }

    @Override
    protected void getIntentExtras(Intent intent) {
        // With no extra the value is 10, and 10 / 60 is 0, so no row is marked.
        interval = intent.getIntExtra("extra_push_interval", 10);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_msg_interval;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        setTitles(R.string.message_interval_settings);

        String minute = getString(R.string.minute);
        mItemInterval0.setLeftText("1" + minute);
        mItemInterval1.setLeftText("3" + minute);
        mItemInterval2.setLeftText("5" + minute);
        mItemInterval3.setLeftText("10" + minute);
        mItemInterval4.setLeftText("30" + minute);

        // Integer division turns seconds into whole minutes, so 180 becomes 3 and marks the second
        // row, and 90 becomes 1 and marks the first row; any other result leaves all rows
        // unmarked.
        switch (interval / 60) {
            case 1:
                mItemInterval0.setRightIvShow(true);
                break;
            case 3:
                mItemInterval1.setRightIvShow(true);
                break;
            case 5:
                mItemInterval2.setRightIvShow(true);
                break;
            case 10:
                mItemInterval3.setRightIvShow(true);
                break;
            case 30:
                mItemInterval4.setRightIvShow(true);
                break;
        }
    }

    @OnClick({R.id.item_interval0, R.id.item_interval1, R.id.item_interval2, R.id.item_interval3, R.id.item_interval4})
    public void onClick(View v) {

        int interval = 10;

        switch (v.getId()) {
            case R.id.item_interval0:
                interval = 60;
                break;
            case R.id.item_interval1:
                interval = 3 * 60;
                break;
            case R.id.item_interval2:
                interval = 5 * 60;
                break;
            case R.id.item_interval3:
                interval = 10 * 60;
                break;
            case R.id.item_interval4:
                interval = 30 * 60;
                break;
        }

        // The result is in seconds, so the fourth row sends 600, the same unit getIntentExtras
        // reads.
        Intent intent = new Intent();
        intent.putExtra("extra_push_interval", interval);
        setResult(RESULT_OK, intent);
        finish();
    }

}

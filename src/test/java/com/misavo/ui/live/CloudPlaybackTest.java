/*
 * Checks playback of cloud recordings from a device's live view. openCloud walks from the home
 * list into the live activity and its playback tab, keeping live for later follows. playing waits
 * for two event rows, taps the second and waits until the ruler's centre time moves past the
 * event's start. Each test then works on the CloudPlaybackFragment's fields and views, and the
 * files held in standIns.cloud are the store that the delete test checks. A device without a cloud
 * service gets a purchase dialog instead of events.
 */
package com.misavo.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.dev.DevSession;
import com.misavo.R;
import com.misavo.StandInTest;
import com.misavo.stub.AppHost;
import com.misavo.ui.pay.cloud.DeviceCloudPackageStatusActivity;
import com.misavo.utils.FileUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** A phone's height, so that the event list under the player and the ruler has room. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class CloudPlaybackTest extends StandInTest {
    /**
     * DEVICE and USER together name the picture and record folders that FileUtils resolves.
     */
    static final String DEVICE = "MSV000000001";
    static final String USER = "demo@misavo.test";
    Activity home;
    Activity live;

    @Before
    public void logIn() {
        home = logInAsDemo(DEVICE);
    }

    /** From the home page: the device at position, then its playback tab, which opens the cloud view. */
    CloudPlaybackFragment openCloud(int position) {
        RecyclerView list = home.findViewById(R.id.rv_device);
        // The home list holds three devices; the wait and the idle that follows let it bind
        // holders before a position is looked up.
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getItemCount() == 3, 20));
        AppHost.idle();
        AppHost.click(list.findViewHolderForAdapterPosition(position).itemView);
        live = AppHost.follow(home);
        AppHost.click(live.findViewById(R.id.tv_playback));
        AppHost.idle();
        // The playback tab adds the fragment under this tag, so it is fetched by name rather than
        // by id.
        return (CloudPlaybackFragment) ((FragmentActivity) live).getSupportFragmentManager().findFragmentByTag("CloudPlaybackFragment");
    }

    /** Today's two recordings on the time line, the first of the list playing. */
    CloudPlaybackFragment playing() {
        CloudPlaybackFragment cloud = openCloud(0);
        // mAlarmEventsListDatas backs the rows of lr_data_list; there are two recordings for the
        // day.
        assertTrue(AppHost.waitFor(() -> cloud.mAlarmEventsListDatas.size() == 2, 20));
        RecyclerView events = cloud.getView().findViewById(R.id.lr_data_list);
        AppHost.idle();
        AppHost.click(events.findViewHolderForAdapterPosition(1).itemView);
        long start = cloud.mPlayCameraEvent.getStartTime();
        // Moving more than one unit past start shows that frames are advancing the ruler, not only
        // that the seek landed.
        assertTrue(AppHost.waitFor(() -> cloud.mTimeScaleRecyclerView.getCenterLineIndicateTime() > start + 1, 30));
        return cloud;
    }

    @Test
    public void aCloudRecordingIsDownloadedAndPlayed() {
        CloudPlaybackFragment cloud = playing();
        assertEquals(2, cloud.mAlarmEvents.size());
        // The playing event starts before the second entry of mAlarmEvents.
        assertTrue(cloud.mPlayCameraEvent.getStartTime() < cloud.mAlarmEvents.get(1).getStartTime());
        assertTrue(AppHost.waitFor(() -> cloud.getView().findViewById(R.id.gl_surface).getBackground() instanceof android.graphics.drawable.BitmapDrawable, 20));

        AppHost.click(cloud.getView().findViewById(R.id.tv_play_take_photo));
        File[] pictures = new File(FileUtils.getPicDir(USER, DEVICE)).listFiles((dir, name) -> name.endsWith(".jpg"));
        // The snapshot is saved at the stream's full height of 720 rather than at the view's size.
        assertEquals(720, android.graphics.BitmapFactory.decodeFile(pictures[0].getPath()).getHeight());
    }

    @Test
    public void aDeletedRecordingIsGoneFromTheStoreAndTheTimeLine() {
        CloudPlaybackFragment cloud = playing();
        AppHost.click(cloud.getView().findViewById(R.id.tv_play_delete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Once the delete is confirmed, both the fragment's data and the adapter drop to a single
        // row.
        assertTrue(AppHost.waitFor(() -> cloud.mAlarmEventsListDatas.size() == 1, 20));
        assertEquals(1, ((RecyclerView) cloud.getView().findViewById(R.id.lr_data_list)).getAdapter().getItemCount());
        // The deletion also reaches the store: the recording's object key is gone from
        // standIns.cloud.
        assertFalse(standIns.cloud.files.objects.containsKey("MSV000000001/0800.media"));
        // A fresh query over the same search window; once isRequestCouldList is false the reply is
        // in, and one event still shows the deletion was not only local.
        cloud.selectDayGetAlarmViewList(cloud.mSearchStartTime, cloud.mSearchEndTime);
        assertTrue(AppHost.waitFor(() -> !cloud.isRequestCouldList, 20));
        assertEquals(1, cloud.mAlarmEventsListDatas.size());
    }

    @Test
    public void aClipOfTheCloudIsSavedToTheRecordFolder() {
        CloudPlaybackFragment cloud = playing();
        AppHost.click(cloud.getView().findViewById(R.id.tv_play_cut));
        Activity save = AppHost.follow(live);
        assertTrue(save instanceof SaveVideoActivity);
        ((EditText) save.findViewById(R.id.et_save_name)).setText("porch");
        // The user turns the seconds' wheel to 10, a row a second.
        AppHost.click(save.findViewById(R.id.rl_save_total_time));
        WheelPicker wheel = AppHost.reach(((SaveVideoActivity) save).mWheelViewSecond);
        long now = SystemClock.uptimeMillis();
        // rowHeight is not public, so it is called by reflection.
        float row = org.robolectric.util.ReflectionHelpers.<Float>callInstanceMethod(wheel, "rowHeight");
        // Target y is the centre minus the rows from the current position to 10, times the row
        // height. For example, from position 0 with 40-pixel rows the finger ends 400 pixels above
        // the centre.
        float to = wheel.getHeight() / 2f - (10 - wheel.getCurrentItemPosition()) * row;
        // DOWN at the centre, then MOVE and UP at the target 10 and 20 ms later, form one drag
        // that scrolls the wheel.
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, wheel.getWidth() / 2f, wheel.getHeight() / 2f, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, wheel.getWidth() / 2f, to, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, wheel.getWidth() / 2f, to, 0));
        assertEquals("10S", ((TextView) save.findViewById(R.id.tv_save_total_time)).getText().toString());
        AppHost.click(save.findViewById(R.id.rl_save_total_time));
        AppHost.click(save.findViewById(R.id.btn_save));

        File clip = new File(FileUtils.getRecordDir(USER, DEVICE), "porch.mp4");
        long seconds = 10;
        // Each frame in the saved file is a header plus a picture of width times height times 3/2
        // bytes, so the expected size is seconds times CARD_FPS times frame.
        long frame = DevSession.HEADER + DevSession.PICTURE_WIDTH * DevSession.PICTURE_HEIGHT * 3 / 2;
        assertTrue(AppHost.waitFor(() -> clip.length() == seconds * DevSession.CARD_FPS * frame, 30));
    }

    @Test
    public void aDeviceWithoutServiceOffersToBuyIt() {
        // Position 1 is the device without a cloud service; its dialog's positive button leads to
        // the service status screen.
        openCloud(1);
        assertTrue(AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, 20));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppHost.follow(live) instanceof DeviceCloudPackageStatusActivity);
    }
}

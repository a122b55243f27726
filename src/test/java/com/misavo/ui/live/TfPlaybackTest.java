/*
 * Checks playback of the camera's card (TF) recordings from the live view. openTf goes from the
 * home list into the live activity, waits for the device's connection, then picks the playback tab
 * and the card view. dayLoaded waits until the last day's request has finished, and playing taps
 * the first event and waits for moveTime to pass its start. Tests then read TFPlaybackFragment's
 * fields, the DevSession behind the connection, and the folders under FileUtils. Two tests change
 * the device on standIns.platform before opening the view, to get the no-card and no-recordings
 * states.
 */
package com.misavo.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dev.DevSession;
import com.google.gson.JsonObject;
import com.misavo.R;
import com.aigestudio.wheelpicker.WheelPicker;
import com.misavo.StandInTest;
import com.misavo.stub.AppHost;
import com.misavo.utils.FileUtils;
import com.misavo.utils.manager.DeviceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

/** A phone's height, so that the event list under the player and the ruler has room. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class TfPlaybackTest extends StandInTest {
    /**
     * DEVICE and USER together name the folders that FileUtils resolves for pictures, records and
     * card previews.
     */
    static final String DEVICE = "MSV000000001";
    static final String USER = "demo@misavo.test";
    Activity home;
    Activity live;

    @Before
    public void logIn() {
        home = logInAsDemo(DEVICE);
    }

    /**
     * Parses local text in the default zone and divides by 1000, giving epoch seconds, the unit
     * the event start times are compared in.
     */
    static long time(String text) throws Exception {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(text).getTime() / 1000;
    }

    /** From the home page: the device, its playback tab, then the TF-card view. */
    TFPlaybackFragment openTf() {
        RecyclerView list = home.findViewById(R.id.rv_device);
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getItemCount() == 3, 20));
        AppHost.idle();
        AppHost.click(list.findViewHolderForAdapterPosition(0).itemView);
        live = AppHost.follow(home);
        // The card view is opened only after the device's connection reports connected.
        assertTrue(AppHost.waitFor(() -> DeviceManager.INSTANCE.findDeviceById(DEVICE).getConnection().isConnected(), 20));
        AppHost.click(live.findViewById(R.id.tv_playback));
        AppHost.idle();
        // The playback tab opens the cloud view first; iv_select_tf switches it to the card view.
        AppHost.click(live.findViewById(R.id.iv_select_tf));
        AppHost.idle();
        return (TFPlaybackFragment) ((FragmentActivity) live).getSupportFragmentManager().findFragmentByTag("TFPlaybackFragment");
    }

    /** The card's last day loaded: its two recordings and two alarms. */
    TFPlaybackFragment dayLoaded() throws Exception {
        TFPlaybackFragment tf = openTf();
        // HandleGetRecDay back at GET_IDLE means no day request is in flight, and two alarms mark
        // the last day as fully loaded.
        assertTrue(AppHost.waitFor(() -> tf.HandleGetRecDay == TFPlaybackFragment.GET_IDLE && tf.mAlarmEventList.size() == 2, 20));
        return tf;
    }

    TFPlaybackFragment playing() throws Exception {
        TFPlaybackFragment tf = dayLoaded();
        RecyclerView events = tf.getView().findViewById(R.id.lr_data_list);
        AppHost.idle();
        AppHost.click(events.findViewHolderForAdapterPosition(0).itemView);
        long start = tf.mPlayCameraEvent.getStartTime();
        // moveTime passing the event's start shows that card playback has begun.
        assertTrue(AppHost.waitFor(() -> tf.moveTime > start, 20));
        return tf;
    }

    @Test
    public void theCardsDaysAndEventsShowAndPlayBack() throws Exception {
        TFPlaybackFragment tf = dayLoaded();
        // Two days in the month hold files, and the selected one is the last of them, read at its
        // midnight.
        assertEquals(2, tf.mFileInMonthList.size());
        assertEquals(time("2026-12-12 00:00:00"), tf.mSelectedFileInMonth.startTime);
        assertEquals(2, tf.mNormalEventList.size());
        // The day's first normal recording starts at 08:00.
        assertEquals(time("2026-12-12 08:00:00"), tf.mNormalEventList.get(0).getStartTime());

        RecyclerView events = tf.getView().findViewById(R.id.lr_data_list);
        AppHost.click(events.findViewHolderForAdapterPosition(0).itemView);
        long start = tf.mPlayCameraEvent.getStartTime();
        assertTrue(AppHost.waitFor(() -> tf.moveTime > start + 1, 20));
        // The load spinner must be hidden once playback has advanced.
        assertTrue(tf.getView().findViewById(R.id.pb_load).getVisibility() != View.VISIBLE);
        assertTrue(AppHost.waitFor(() -> tf.getView().findViewById(R.id.gl_surface).getBackground() instanceof android.graphics.drawable.BitmapDrawable, 20));
    }

    @Test
    public void thumbnailsOfTheAlarmsAreSaved() throws Exception {
        dayLoaded();
        File dir = new File(FileUtils.getTfPreviewPicPath(USER, DEVICE));
        // Each alarm's thumbnail is named by its start in epoch seconds plus .jpg.
        File first = new File(dir, time("2026-12-12 08:02:00") + ".jpg");
        assertTrue(AppHost.waitFor(first::exists, 20));
        assertTrue(android.graphics.BitmapFactory.decodeFile(first.getPath()) != null);
    }

    @Test
    public void aSnapshotOfThePlaybackIsSaved() throws Exception {
        TFPlaybackFragment tf = playing();
        AppHost.click(tf.getView().findViewById(R.id.tv_play_take_photo));
        File[] pictures = new File(FileUtils.getPicDir(USER, DEVICE)).listFiles((dir, name) -> name.endsWith(".jpg"));
        // Exactly one picture, so the tap saved a single snapshot.
        assertEquals(1, pictures.length);
        assertEquals(720, android.graphics.BitmapFactory.decodeFile(pictures[0].getPath()).getHeight());
    }

    @Test
    public void aFullCachePausesTheCardUntilThePlayerCatchesUp() throws Exception {
        TFPlaybackFragment tf = playing();
        // devSession is a private field of the connection, read by reflection; its pauses counter
        // goes up each time the card stream is paused.
        DevSession camera = ReflectionHelpers.getField(tf.mDevice.getConnection(), "devSession");
        assertTrue(AppHost.waitFor(() -> camera.pauses > 0, 30));
        long paused = tf.moveTime;
        // moveTime must still advance more than 2 after the pause, showing that the stream resumes
        // once the player has drained its cache.
        assertTrue(AppHost.waitFor(() -> tf.moveTime > paused + 2, 30));
    }

    @Test
    public void aClipOfTheCardIsSavedToTheRecordFolder() throws Exception {
        TFPlaybackFragment tf = playing();
        AppHost.click(tf.getView().findViewById(R.id.tv_play_cut));
        Activity save = AppHost.follow(live);
        assertTrue(save instanceof SaveVideoActivity);
        ((EditText) save.findViewById(R.id.et_save_name)).setText("gate");
        AppHost.click(save.findViewById(R.id.btn_save));

        File clip = new File(FileUtils.getRecordDir(USER, DEVICE), "gate.mp4");
        // With no wheel turned, the length is whatever mMinute and mSecond hold on the save
        // screen.
        long seconds = ((SaveVideoActivity) save).mMinute * 60 + ((SaveVideoActivity) save).mSecond;
        // The frame size is a header plus width times height times 3/2 bytes, so the clip must
        // reach seconds times CARD_FPS times frame.
        long frame = DevSession.HEADER + DevSession.PICTURE_WIDTH * DevSession.PICTURE_HEIGHT * 3 / 2;
        assertTrue(AppHost.waitFor(() -> clip.length() == seconds * DevSession.CARD_FPS * frame, 30));
    }

    @Test
    public void theLengthToSaveGoesUpToTheWholeSpan() throws Exception {
        TFPlaybackFragment tf = playing();
        AppHost.click(tf.getView().findViewById(R.id.tv_play_cut));
        SaveVideoActivity save = (SaveVideoActivity) AppHost.follow(live);
        // The user turns the minutes' wheel to 5, a row a minute; the span is five minutes.
        AppHost.click(save.findViewById(R.id.rl_save_total_time));
        WheelPicker wheel = AppHost.reach(save.mWheelViewMinute);
        long now = SystemClock.uptimeMillis();
        float row = ReflectionHelpers.<Float>callInstanceMethod(wheel, "rowHeight");
        // This is the same drag as for the seconds wheel, aimed five rows from the current
        // position.
        float to = wheel.getHeight() / 2f - (5 - wheel.getCurrentItemPosition()) * row;
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, wheel.getWidth() / 2f, wheel.getHeight() / 2f, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, wheel.getWidth() / 2f, to, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, wheel.getWidth() / 2f, to, 0));
        // Five minutes are shown as 300S; the wheel reaches the whole span and no further.
        assertEquals("300S", ((TextView) save.findViewById(R.id.tv_save_total_time)).getText().toString());
    }

    @Test
    public void aCameraWithoutACardShowsNoData() throws Exception {
        // An a_sd_status of 1 is pushed as a cap10 change before the view opens, and the test
        // expects the no-card state from it.
        JsonObject noCard = new JsonObject();
        noCard.addProperty("a_sd_status", 1);
        standIns.platform.deviceChanged(DEVICE, "cap10", noCard);
        TFPlaybackFragment tf = openTf();
        assertTrue(AppHost.waitFor(() -> tf.getView().findViewById(R.id.fl_empty_file).getVisibility() == View.VISIBLE, 20));
        // All shown dialogs are searched, not just the latest, for one titled no_video_data.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog instanceof AlertDialog
                && tf.getString(R.string.no_video_data).equals(String.valueOf(shadowOf((AlertDialog) dialog).getTitle()))));
    }

    @Test
    public void aCardWithoutRecordingsShowsNoData() throws Exception {
        // An empty Card array leaves the device with a card but no recordings, so the month list
        // is never filled and stays null.
        standIns.platform.setDeviceField(DEVICE, "Card", new com.google.gson.JsonArray());
        TFPlaybackFragment tf = openTf();
        assertTrue(AppHost.waitFor(() -> tf.getView().findViewById(R.id.fl_empty_file).getVisibility() == View.VISIBLE, 20));
        assertTrue(tf.mFileInMonthList == null);
    }
}

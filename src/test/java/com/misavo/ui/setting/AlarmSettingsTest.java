/*
 * Drives each alarm setting screen through its views and checks every change by reading the
 * platform's stored parameters back with value() or standIns.platform.param. Each test starts from
 * the home activity that logIn sets up and opens its screen with AppHost.open. It then waits until
 * the platform's current values show in the row texts. After that it flicks switches, taps rows
 * with tap to reach sub-screens, or drags on the area view. Checks that depend on the platform's
 * answer are polled with AppHost.waitFor rather than asserted at once, and the helpers share no
 * state beyond DEVICE.
 */
package com.misavo.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.misavo.R;
import com.misavo.StandInTest;
import com.misavo.stub.AppHost;
import com.misavo.ui.setting.intelligent.IntelligentDetectionActivity;
import com.misavo.ui.setting.msgsetting.MsgSettingActivity;
import com.misavo.ui.setting.oneclick.OneClickDriveActivity;
import com.misavo.ui.setting.soundlignt.SoundLightActivity;
import com.misavo.views.ItemViewForSetting;
import com.misavo.views.PointInPathView;
import com.suke.widget.SwitchButton;
import com.warkiz.widget.IndicatorSeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The alarm setting screens from the app's start: each shows the platform's value, sends a change,
 * and the platform's next answer holds it.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmSettingsTest extends StandInTest {
    /**
     * Device id used by every test except the offline one, which passes its own id directly.
     */
    static final String DEVICE = "MSV000000001";
    /**
     * Home activity from logIn; each test opens its setting screen from it.
     */
    Activity home;

    /**
     * Runs before each test, so every test begins logged in afresh for DEVICE.
     */
    @Before
    public void logIn() {
        home = logInAsDemo(DEVICE);
    }

    /**
     * Reads one scalar field of one capability's parameters for DEVICE as an int; the nested
     * perms, schedule, audio and light values are read through param directly, because getAsInt
     * cannot read them.
     */
    private int value(String type, String field) {
        return standIns.platform.param(DEVICE, type, field).getAsInt();
    }

    /**
     * Finds the row by its own id first and then its tv_right_text child, since rows share that
     * child id and searching the whole activity could pick another row's text.
     */
    private static String right(Activity activity, int id) {
        return ((TextView) activity.findViewById(id).findViewById(R.id.tv_right_text)).getText().toString();
    }

    /**
     * Toggles the switch inside a row and then calls AppHost.idle, so queued work can run before
     * the caller starts waiting on the platform.
     */
    private static void flick(Activity activity, int id) {
        AppHost.reach((SwitchButton) activity.findViewById(id).findViewById(R.id.lsb)).toggle(false);
        AppHost.idle();
    }

    /** Taps a row and follows to the screen it opens. */
    private static Activity tap(Activity activity, int id) {
        AppHost.click(activity.findViewById(id));
        return AppHost.follow(activity);
    }

    /**
     * Takes coordinates as fractions of the view's size, so on a view 1000 pixels wide 0.1f lands
     * at x 100; if the view has no size yet, every point collapses to 0. All three events share
     * one down time, as a single gesture needs, and are 10 ms apart.
     */
    private static void drag(View view, float fromX, float fromY, float toX, float toY) {
        long now = SystemClock.uptimeMillis();
        int w = view.getWidth();
        int h = view.getHeight();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX * w, fromY * h, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, toX * w, toY * h, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, toX * w, toY * h, 0));
    }

    /**
     * Sensitivity saved as 5 is expected to show as "High", where the stored default shows
     * "Medium".
     */
    @Test
    public void intelligentDetectionFrameAndSensitivity() {
        Activity screen = AppHost.open(home, DEVICE, IntelligentDetectionActivity.class);
        assertTrue(AppHost.waitFor(() -> "Medium".equals(right(screen, R.id.item_detection_sensitivity)), 20));
        assertEquals("Whole picture", right(screen, R.id.item_detection_area));

        flick(screen, R.id.item_draw_frame);
        assertTrue(AppHost.waitFor(() -> value("cap50", "draw_frame") == 1, 20));

        Activity sensitivity = tap(screen, R.id.item_detection_sensitivity);
        // The slider starts at the stored un_sensitivity, so the sub-screen and the platform must
        // agree before anything changes.
        assertEquals(value("cap50", "un_sensitivity"), ((IndicatorSeekBar) sensitivity.findViewById(R.id.isb_level)).getProgress());
        ((IndicatorSeekBar) sensitivity.findViewById(R.id.isb_level)).setProgress(5f);
        // The new level is sent only on tapping right_text; both the stored 5 and the parent row's
        // label are awaited afterwards.
        AppHost.click(sensitivity.findViewById(R.id.right_text));
        assertTrue(AppHost.waitFor(() -> value("cap50", "un_sensitivity") == 5, 20));
        assertTrue(AppHost.waitFor(() -> "High".equals(right(screen, R.id.item_detection_sensitivity)), 20));
    }

    @Test
    public void detectionAreaIsDrawnAndCleared() {
        Activity screen = AppHost.open(home, DEVICE, IntelligentDetectionActivity.class);
        assertTrue(AppHost.waitFor(() -> "Whole picture".equals(right(screen, R.id.item_detection_area)), 20));
        Activity area = tap(screen, R.id.item_detection_area);
        PointInPathView view = area.findViewById(R.id.pipv);

        // Clearing first leaves an empty area, so the drag below draws the only rectangle and
        // perms index 0 is that rectangle.
        AppHost.click(area.findViewById(R.id.iv_clear));
        // Dragging from (0.1, 0.2) to (0.5, 0.6) of the view is expected to store corners (1000,
        // 2000) and (5000, 6000), so fractions are scaled by 10000.
        drag(view, 0.1f, 0.2f, 0.5f, 0.6f);
        AppHost.click(area.findViewById(R.id.right_text));
        // Polls until the saved rectangle appears, then reads it once for the other corner values;
        // points 0 and 2 hold the drag's start and end.
        assertTrue(AppHost.waitFor(() -> standIns.platform.param(DEVICE, "cap50", "perms").getAsJsonArray().get(0)
                .getAsJsonObject().getAsJsonArray("rect").get(2).getAsJsonObject().get("x").getAsInt() == 5000, 20));
        JsonArray rect = standIns.platform.param(DEVICE, "cap50", "perms").getAsJsonArray().get(0).getAsJsonObject().getAsJsonArray("rect");
        assertEquals(1000, rect.get(0).getAsJsonObject().get("x").getAsInt());
        assertEquals(2000, rect.get(0).getAsJsonObject().get("y").getAsInt());
        assertEquals(6000, rect.get(2).getAsJsonObject().get("y").getAsInt());
        assertTrue(AppHost.waitFor(() -> "Part of the picture".equals(right(screen, R.id.item_detection_area)), 20));

        // With no area left the detection is off.
        AppHost.click(area.findViewById(R.id.iv_clear));
        // Saving an empty area switches un_switch off and leaves perms as an empty array.
        AppHost.click(area.findViewById(R.id.right_text));
        assertTrue(AppHost.waitFor(() -> value("cap50", "un_switch") == 0, 20));
        assertEquals(0, standIns.platform.param(DEVICE, "cap50", "perms").getAsJsonArray().size());
    }

    @Test
    public void messageSwitchesIntervalAndPlan() {
        Activity screen = AppHost.open(home, DEVICE, MsgSettingActivity.class);
        assertTrue(AppHost.waitFor(() -> "3 minutes".equals(right(screen, R.id.item_interval)), 20));
        assertEquals("All day", right(screen, R.id.item_plan));

        // One flick is expected to store 0, so the person switch starts on.
        flick(screen, R.id.item_person_switch);
        assertTrue(AppHost.waitFor(() -> value("cap54", "person_detection_switch") == 0, 20));

        Activity interval = tap(screen, R.id.item_interval);
        // item_interval3 is the choice shown as "10 minutes" and stored as 600.
        AppHost.click(interval.findViewById(R.id.item_interval3));
        // The pick is handed back to the parent screen before its row text is checked.
        AppHost.returnResult(screen, interval);
        assertTrue(AppHost.waitFor(() -> "10 minutes".equals(right(screen, R.id.item_interval)), 20));
        assertTrue(AppHost.waitFor(() -> value("cap54", "interval") == 600, 20));

        Activity plan = tap(screen, R.id.item_plan);
        // The plan screen shows iv_not_open before the day-time row is chosen; choosing it sets
        // the schedule's enable to 1.
        assertTrue(AppHost.waitFor(() -> plan.findViewById(R.id.iv_not_open).getVisibility() == View.VISIBLE, 20));
        AppHost.click(plan.findViewById(R.id.ll_day_time));
        assertTrue(AppHost.waitFor(() -> standIns.platform.param(DEVICE, "cap54", "schedule").getAsJsonObject().get("enable").getAsInt() == 1, 20));
        AppHost.click(plan.findViewById(R.id.ibtn_back));
        // Leaving with ibtn_back and returning the result lets the parent row show the new plan,
        // checked by its 08:00-20:00 prefix.
        AppHost.returnResult(screen, plan);
        assertTrue(AppHost.waitFor(() -> right(screen, R.id.item_plan).startsWith("08:00-20:00"), 20));
    }

    @Test
    public void oneClickDriveAwaySwitchesAndDuration() {
        Activity screen = AppHost.open(home, DEVICE, OneClickDriveActivity.class);
        assertTrue(AppHost.waitFor(() -> "15 s".equals(right(screen, R.id.item_duration)), 20));

        // Both audio and light switches start on, so each flick is expected to store 0 under
        // cap40-1.
        flick(screen, R.id.item_audio_switch);
        assertTrue(AppHost.waitFor(() -> value("cap40-1", "un_audio_switch") == 0, 20));
        flick(screen, R.id.item_light_switch);
        assertTrue(AppHost.waitFor(() -> value("cap40-1", "un_light_switch") == 0, 20));

        Activity duration = tap(screen, R.id.item_duration);
        // The option's label is checked before the tap, so the tap is known to pick 30, stored as
        // un_duration 30 and shown as "30 s".
        assertEquals("30 s", ((TextView) duration.findViewById(R.id.item_time_30).findViewById(R.id.tv_left_text)).getText().toString());
        AppHost.click(duration.findViewById(R.id.item_time_30));
        assertTrue(AppHost.waitFor(() -> value("cap40-1", "un_duration") == 30, 20));
        assertTrue(AppHost.waitFor(() -> "30 s".equals(right(screen, R.id.item_duration)), 20));
    }

    @Test
    public void soundAndLightWarning() {
        Activity screen = AppHost.open(home, DEVICE, SoundLightActivity.class);
        assertTrue(AppHost.waitFor(() -> "3 times".equals(right(screen, R.id.item_volume_frequency)), 20));
        // The warning time row stays hidden until the warning switch is on; the flick below makes
        // it VISIBLE.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.item_warn_time).getVisibility());

        flick(screen, R.id.item_warn);
        assertTrue(AppHost.waitFor(() -> value("cap40", "un_switch") == 1, 20));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.item_warn_time).getVisibility());

        AppHost.click(tap(screen, R.id.item_warn_time).findViewById(R.id.ll_day_time));
        // The day-time choice is checked both in the schedule's start_time and in the row text.
        assertTrue(AppHost.waitFor(() -> standIns.platform.param(DEVICE, "cap40", "schedule").getAsJsonObject().get("start_time").getAsInt() == 28800, 20));
        assertTrue(AppHost.waitFor(() -> right(screen, R.id.item_warn_time).startsWith("08:00-20:00"), 20));

        Activity times = tap(screen, R.id.item_volume_frequency);
        // The fifth level is labelled "5 times"; its save is confirmed at the end through audio
        // un_times.
        assertEquals("5 times", ((TextView) times.findViewById(R.id.item_level_5).findViewById(R.id.tv_left_text)).getText().toString());
        AppHost.click(times.findViewById(R.id.item_level_5));
        assertTrue(AppHost.waitFor(() -> "5 times".equals(right(screen, R.id.item_volume_frequency)), 20));

        Activity level = tap(screen, R.id.item_volume_level);
        ((SeekBar) level.findViewById(R.id.sb_volume)).setProgress(80);
        AppHost.click(level.findViewById(R.id.right_text));
        assertTrue(AppHost.waitFor(() -> "80".equals(right(screen, R.id.item_volume_level)), 20));

        Activity type = tap(screen, R.id.item_volume_type);
        RecyclerView voices = type.findViewById(R.id.rv_audio_type);
        // The voice list fills only after loading, so its count is awaited and AppHost.idle runs
        // before position 1 has a view holder to click.
        assertTrue(AppHost.waitFor(() -> voices.getAdapter().getItemCount() == 3, 20));
        AppHost.idle();
        AppHost.click(voices.findViewHolderForAdapterPosition(1).itemView);
        assertTrue(AppHost.waitFor(() -> "Dog barking".equals(right(screen, R.id.item_volume_type)), 20));
        // Adapter position 1, "Dog barking", is stored with an audio url ending in /voice/2.mp3.
        assertTrue(standIns.platform.param(DEVICE, "cap40", "audio").getAsJsonObject().get("url").getAsString().endsWith("/voice/2.mp3"));

        AppHost.click(tap(screen, R.id.item_warn_light_time).findViewById(R.id.item_time_60));
        assertTrue(AppHost.waitFor(() -> "60 s".equals(right(screen, R.id.item_warn_light_time)), 20));
        // The last checks read light and audio together, showing that the earlier saves of 5 times
        // and volume 80 survived the later changes to the same cap40 parameters.
        assertEquals(60, standIns.platform.param(DEVICE, "cap40", "light").getAsJsonObject().get("un_duration").getAsInt());
        assertEquals(5, standIns.platform.param(DEVICE, "cap40", "audio").getAsJsonObject().get("un_times").getAsInt());
        assertEquals(80, standIns.platform.param(DEVICE, "cap40", "audio").getAsJsonObject().get("un_volume").getAsInt());
    }

    @Test
    public void anOfflineDeviceKeepsItsSettings() {
        // The platform cannot reach an offline camera and refuses the change with a non-zero code.
        Activity screen = AppHost.open(home, "MSV000000002", MsgSettingActivity.class);
        ItemViewForSetting motion = screen.findViewById(R.id.item_motion_switch);
        assertTrue(AppHost.waitFor(motion::isSwitchChecked, 20));

        // The motion switch starts checked, so this flick asks to turn it off.
        flick(screen, R.id.item_motion_switch);
        assertTrue(AppHost.waitFor(() -> "The request failed (code -10007).".equals(ShadowToast.getTextOfLatestToast()), 20));
        // After the refusal the switch must end checked again, and the stored value must remain 1.
        assertTrue(AppHost.waitFor(motion::isSwitchChecked, 20));
        assertEquals(1, standIns.platform.param("MSV000000002", "cap54", "motion_detection_switch").getAsInt());
    }
}

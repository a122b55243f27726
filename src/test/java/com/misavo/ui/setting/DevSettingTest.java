/*
 * Drives the device-settings hub through Robolectric after a demo login. It checks that the hub
 * shows the platform's stored values and that each row starts its own screen carrying the device
 * id. It also checks that switch flips, result screens, deletion, restart and reports pushed from
 * the platform reach either the platform or the hub's rows. Every test opens the hub through
 * hub(), which starts DevSettingActivity from the home activity saved in logIn. Helpers then read
 * row texts, toggle row switches and accept the latest dialog. Checks that depend on a platform
 * round trip poll with AppHost.waitFor, using a limit of 20, instead of asserting at once.
 */
package com.misavo.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.misavo.R;
import com.misavo.StandInTest;
import com.misavo.stub.AppHost;
import com.misavo.ui.pay.cloud.DeviceCloudPackageStatusActivity;
import com.misavo.ui.setting.album.AlbumActivity;
import com.misavo.ui.setting.camerasetting.CameraSettingActivity;
import com.misavo.ui.setting.intelligent.IntelligentDetectionActivity;
import com.misavo.ui.setting.msgsetting.MsgSettingActivity;
import com.misavo.ui.setting.oneclick.OneClickDriveActivity;
import com.misavo.ui.setting.share.ShareDevActivity;
import com.misavo.ui.setting.soundlignt.SoundLightActivity;
import com.misavo.utils.manager.DeviceManager;
import com.misavo.views.ItemViewForSetting;
import com.suke.widget.SwitchButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The device-settings hub from the app's start.
 */
@RunWith(RobolectricTestRunner.class)
public class DevSettingTest extends StandInTest {
    /**
     * DEVICE is the device whose hub most tests open; SIM_DEVICE is the one named at login and
     * used by the push and delete tests.
     */
    static final String DEVICE = "MSV000000001";
    static final String SIM_DEVICE = "MSV000000004";
    /**
     * Set before every test; hub() starts the settings screen from it, and the delete test reads
     * the device list from it.
     */
    Activity home;

    @Before
    public void logIn() {
        // The activity returned here must stay the launching screen, since hub() follows from it
        // to the started activity.
        home = logInAsDemo(SIM_DEVICE);
    }

    private Activity hub(String deviceId) {
        // The hub is started from home, so AppHost.follow resolves the activity home just launched
        // rather than any earlier one.
        DevSettingActivity.startActivity(home, deviceId);
        return AppHost.follow(home);
    }

    private static ItemViewForSetting item(Activity activity, int id) {
        // Returns null if the id is not in the activity's layout.
        return activity.findViewById(id);
    }

    private static String right(Activity activity, int id) {
        // Each setting row keeps its right-hand value in a child with id tv_right_text; a row
        // without one fails here with a cast or null error.
        return ((TextView) activity.findViewById(id).findViewById(R.id.tv_right_text)).getText().toString();
    }

    private static void flick(Activity activity, int id) {
        // The row's SwitchButton is found inside the row by id lsb, and the idle call follows so
        // the toggle is handled before callers start polling.
        AppHost.reach((SwitchButton) activity.findViewById(id).findViewById(R.id.lsb)).toggle(false);
        AppHost.idle();
    }

    private static void confirm() {
        // The caller must have just opened an AlertDialog; any other latest dialog fails the cast.
        AppHost.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
    }

    @Test
    public void hubShowsTheSettingsAndChangesThem() {
        Activity screen = hub(DEVICE);
        assertEquals("Front door", ((TextView) screen.findViewById(R.id.tv_dev_name)).getText().toString());
        // The volume text appears only once the platform answers, so it is polled; 50 is the value
        // stored for DEVICE.
        assertTrue(AppHost.waitFor(() -> "50".equals(right(screen, R.id.item_volume)), 20));
        assertTrue(item(screen, R.id.item_cam_mic).isSwitchChecked());
        // 1.3.0 is on file for the camera's 1.2.0.
        assertTrue(AppHost.waitFor(() -> screen.findViewById(R.id.view_version_tag).isShown(), 20));
        AppHost.reach(screen.findViewById(R.id.view_version_tag));

        // Flipping the checked mic switch must write 0 to device_mic_switch under type cap25 on
        // the platform.
        flick(screen, R.id.item_cam_mic);
        assertTrue(AppHost.waitFor(() -> standIns.platform.param(DEVICE, "cap25", "device_mic_switch").getAsInt() == 0, 20));

        AppHost.click(screen.findViewById(R.id.item_volume));
        // The volume row opens VolumeLevelActivity, whose bar first shows the stored 50 before
        // being moved to 70.
        Activity volume = AppHost.follow(screen);
        SeekBar bar = volume.findViewById(R.id.sb_volume);
        assertTrue(AppHost.waitFor(() -> bar.getProgress() == 50, 20));
        bar.setProgress(70);
        // Saving through right_text finishes the volume screen with its result.
        AppHost.click(volume.findViewById(R.id.right_text));
        assertTrue(AppHost.waitFor(volume::isFinishing, 20));
        // returnResult delivers the finished screen's result to the hub, and the row is checked at
        // once with no polling, so the value 70 comes from the result and not from a new fetch.
        AppHost.returnResult(screen, volume);
        assertEquals("70", right(screen, R.id.item_volume));
    }

    @Test
    public void everyRowOpensItsScreen() {
        Activity screen = hub(DEVICE);
        // A LinkedHashMap keeps insertion order, so rows are clicked top to bottom and each
        // failure message names the expected screen.
        Map<Integer, Class<?>> rows = new LinkedHashMap<>();
        rows.put(R.id.item_cloud, DeviceCloudPackageStatusActivity.class);
        rows.put(R.id.item_share, ShareDevActivity.class);
        rows.put(R.id.item_album, AlbumActivity.class);
        rows.put(R.id.item_msg2, MsgSettingActivity.class);
        rows.put(R.id.item_dev_reset, DevResetSettingActivity.class);
        rows.put(R.id.item_rotate, MirrorRotateActivity.class);
        rows.put(R.id.item_volume, VolumeLevelActivity.class);
        rows.put(R.id.item_night, NightSettingActivity.class);
        rows.put(R.id.item_camera_setting, CameraSettingActivity.class);
        rows.put(R.id.item_motion, MoveMotionSettingActivity.class);
        rows.put(R.id.item_voice_detection, VoiceDetectionActivity.class);
        rows.put(R.id.item_intelligent_detection, IntelligentDetectionActivity.class);
        rows.put(R.id.item_warn_sound_light, SoundLightActivity.class);
        rows.put(R.id.item_one_click_drive, OneClickDriveActivity.class);
        rows.put(R.id.item_clock, TimeSettingActivity.class);
        rows.put(R.id.rl_device, DevInfoActivity.class);
        for (Map.Entry<Integer, Class<?>> row : rows.entrySet()) {
            View view = screen.findViewById(row.getKey());
            assertEquals(row.getValue().getSimpleName(), View.VISIBLE, view.getVisibility());
            // Every row except rl_device must be exactly 52 dp tall in pixels; at density 1.5, for
            // example, 52 × 1.5 = 78.0 rounds to 78 px.
            assertTrue(row.getValue().getSimpleName(), row.getKey() == R.id.rl_device || view.getHeight() == Math.round(52 * screen.getResources().getDisplayMetrics().density));
            AppHost.click(view);
            // getNextStartedActivity removes the intent from the queue, so each pass sees only the
            // activity its own click started, while the hub stays the current screen.
            Intent intent = shadowOf(screen).getNextStartedActivity();
            assertEquals(row.getValue().getName(), intent.getComponent().getClassName());
            // Every target screen must receive the device id under the extra key extra_device_id.
            assertEquals(DEVICE, intent.getStringExtra("extra_device_id"));
        }
    }

    @Test
    public void mirrorChosenOnItsScreenComesBack() {
        Activity screen = hub(DEVICE);
        // The rotate row first reads Normal from the platform's stored mirror mode.
        assertTrue(AppHost.waitFor(() -> "Normal".equals(right(screen, R.id.item_rotate)), 20));
        AppHost.click(screen.findViewById(R.id.item_rotate));
        MirrorRotateActivity mirror = (MirrorRotateActivity) AppHost.follow(screen);
        // The mirror screen marks item 0 as picked before the tap on item 1 chooses the other mode
        // and finishes it.
        assertTrue(AppHost.waitFor(() -> mirror.mItemMirror0.isRightPicSelected(), 20));
        AppHost.click(mirror.mItemMirror1);
        assertTrue(AppHost.waitFor(mirror::isFinishing, 20));
        AppHost.returnResult(screen, mirror);
        // The text Mirrored comes from the returned result, checked immediately after
        // returnResult.
        assertEquals("Mirrored", right(screen, R.id.item_rotate));
    }

    @Test
    public void pushMessagesTurnOff() {
        Activity screen = hub(SIM_DEVICE);
        // SIM_DEVICE starts with pushes on; turning its switch off must set the platform's push
        // flag to 0.
        assertTrue(AppHost.waitFor(() -> item(screen, R.id.item_msg).isSwitchChecked(), 20));

        flick(screen, R.id.item_msg);
        assertTrue(AppHost.waitFor(() -> standIns.platform.pushFlag(SIM_DEVICE) == 0, 20));
    }

    @Test
    public void deleteDeviceDropsItFromTheHomePage() {
        Activity screen = hub(SIM_DEVICE);
        // Deleting asks for confirmation first; only after the positive button does the hub
        // finish.
        AppHost.click(screen.findViewById(R.id.btn_delete_dev));
        confirm();

        assertTrue(AppHost.waitFor(screen::isFinishing, 20));
        RecyclerView list = home.findViewById(R.id.rv_device);
        // The home list settles at two entries and the device manager no longer finds the deleted
        // id.
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getItemCount() == 2, 20));
        assertNull(DeviceManager.INSTANCE.findDeviceById(SIM_DEVICE));
    }

    @Test
    public void restartIsSentToTheDevice() {
        Activity screen = hub(DEVICE);
        AppHost.click(screen.findViewById(R.id.btn_reset_dev));
        confirm();
        // The restart is confirmed only through this toast text, polled after the dialog is
        // accepted.
        assertTrue(AppHost.waitFor(() -> "The device is restarting.".equals(ShadowToast.getTextOfLatestToast()), 20));
    }

    @Test
    public void aReportFromTheDeviceUpdatesTheRow() {
        Activity screen = hub(DEVICE);
        assertTrue(AppHost.waitFor(() -> item(screen, R.id.item_cam_mic).isSwitchChecked(), 20));
        // Waits for at least one open socket before the platform reports a change, so there is a
        // connection for the report to arrive on.
        assertTrue(AppHost.waitFor(() -> standIns.platform.connectedSockets() > 0, 20));

        JsonObject values = new JsonObject();
        values.addProperty("device_mic_switch", 0);
        // The report sets device_mic_switch to 0 under cap25, and the hub's mic switch must then
        // show unchecked without any user action.
        standIns.platform.deviceChanged(DEVICE, "cap25", values);
        assertTrue(AppHost.waitFor(() -> !item(screen, R.id.item_cam_mic).isSwitchChecked(), 20));
    }
}

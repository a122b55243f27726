/*
 * Opens each device setting screen from a demo login and checks three things: the screen first
 * shows the platform's stored value, a user change is sent to the platform, and reopening the
 * screen shows the new value. Screens are reached by open(), which goes through AppHost.open with
 * home and DEVICE, or by a screen's own startActivity followed by AppHost.follow. Helpers read row
 * texts and picked states, read integer fields from the platform by type and field name, flip
 * switches, confirm dialogs and follow taps. Waits poll with AppHost.waitFor, with a limit of 20
 * in most tests and 30 for the firmware update. A few tests also cover refused input, result
 * intents and the home device list after a rename.
 */
package com.misavo.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.misavo.R;
import com.misavo.StandInTest;
import com.misavo.stub.AppHost;
import com.misavo.ui.setting.camerasetting.CameraPlanActivity;
import com.misavo.ui.setting.camerasetting.CameraSettingActivity;
import com.misavo.ui.setting.share.ShareDevActivity;
import com.misavo.ui.setting.upate.DevSoftUpdateActivity;
import com.misavo.utils.manager.DeviceManager;
import com.misavo.views.ItemViewForSetting;
import com.suke.widget.SwitchButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The device setting screens from the app's start: each shows the platform's value, sends a
 * change, and shows the new value when opened again.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingsTest extends StandInTest {
    /**
     * The single device every test here logs in with and changes.
     */
    static final String DEVICE = "MSV000000001";
    Activity home;

    @Before
    public void logIn() {
        // home is the launching screen for open() and for every startActivity call below.
        home = logInAsDemo(DEVICE);
    }

    private Activity open(Class<? extends Activity> screen) {
        return AppHost.open(home, DEVICE, screen);
    }

    private static boolean picked(ItemViewForSetting item) {
        return item.isRightPicSelected();
    }

    private static String right(Activity activity, int id) {
        return ((TextView) activity.findViewById(id).findViewById(R.id.tv_right_text)).getText().toString();
    }

    /**
     * Reads a setting stored on the platform for DEVICE; getAsInt fails if the field is absent or
     * not a number.
     */
    private int param(String type, String field) {
        return standIns.platform.param(DEVICE, type, field).getAsInt();
    }

    /** The user flicks the row's switch. */
    private static void flick(ItemViewForSetting item) {
        // The switch is found inside the row by id lsb; idle runs afterwards so the change is
        // handled before callers poll.
        AppHost.reach((SwitchButton) item.findViewById(R.id.lsb)).toggle(false);
        AppHost.idle();
    }

    private static void confirm() {
        // Requires the latest dialog to be an AlertDialog, which is true only right after a screen
        // asked for confirmation.
        AppHost.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
    }

    /** Taps the view and follows to the screen it opens. */
    private static Activity tap(Activity activity, int id) {
        AppHost.click(activity.findViewById(id));
        // follow resolves the activity started by this click, so the click must open a new screen.
        return AppHost.follow(activity);
    }

    @Test
    public void renameGoesToTheDeviceList() {
        Activity hub = settingsOfTheFirstDevice(home);
        Activity info = tap(hub, R.id.rl_device);
        // The path is hub, then device info, then the rename screen, so that the back steps below
        // retrace it.
        Activity screen = tap(info, R.id.devinfo_device_name);
        EditText name = screen.findViewById(R.id.modify_et_devname);
        assertEquals("Front door", name.getText().toString());
        name.setText("Porch");
        AppHost.click(screen.findViewById(R.id.right_text));

        assertTrue(AppHost.waitFor(screen::isFinishing, 20));
        // The new name must be stored on the platform before the home list is checked.
        assertEquals("Porch", standIns.platform.deviceField(DEVICE, "DeviceName"));
        AppHost.back(info);
        // Backing out of the hub lands on the live view, which must finish loading before the next
        // back step.
        Activity live = AppHost.back(hub);
        // Back on live view, the user sees the picture again before going back once more.
        assertTrue(AppHost.waitFor(() -> live.findViewById(R.id.fl_load).getVisibility() != View.VISIBLE, 20));
        // Going back from live view must return the very same home instance, not a new one.
        assertSame(home, AppHost.back(live));
        RecyclerView devices = home.findViewById(R.id.rv_device);
        // Position 0 of the home list is taken to be DEVICE, and it must show the new name after
        // the user returns.
        assertEquals("Porch", ((TextView) devices.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_dev_name)).getText().toString());
    }

    @Test
    public void anEmptyNameIsNotSent() {
        Activity screen = open(ModifyDevNameActivity.class);
        // Clearing the field leaves an empty name, which the screen must refuse before sending
        // anything.
        AppHost.click(screen.findViewById(R.id.img_clear_edit));
        AppHost.click(screen.findViewById(R.id.right_text));
        // A condition that is never true simply lets one wait period of limit 1 pass, giving any
        // request time to reach the platform before the checks.
        AppHost.waitFor(() -> false, 1);

        assertFalse(screen.isFinishing());
        assertEquals("Front door", standIns.platform.deviceField(DEVICE, "DeviceName"));
    }

    @Test
    public void nightModeIsSetAndReturned() {
        // The screen is started directly with a third argument of 1, then followed to its
        // activity.
        NightSettingActivity.startActivity(home, DEVICE, 1);
        NightSettingActivity screen = (NightSettingActivity) AppHost.follow(home);
        // With the platform's stored state the auto item is the one picked at first.
        assertTrue(AppHost.waitFor(() -> picked(screen.mItemNightAuto), 20));

        AppHost.click(screen.mItemNightSwitch);
        assertTrue(AppHost.waitFor(screen::isFinishing, 20));
        // Choosing the switch item finishes the screen with NightSwitch true in its result, and on
        // the platform un_day_night becomes 1 and un_auto 0.
        Intent result = shadowOf(screen).getResultIntent();
        assertTrue(result.getBooleanExtra("NightSwitch", false));
        assertEquals(1, param("cap13", "un_day_night"));
        assertEquals(0, param("cap13", "un_auto"));

        NightSettingActivity.startActivity(home, DEVICE, 1);
        NightSettingActivity again = (NightSettingActivity) AppHost.follow(home);
        // Reopening proves the change was saved: the switch item is now picked and auto is not.
        assertTrue(AppHost.waitFor(() -> picked(again.mItemNightSwitch), 20));
        assertFalse(picked(again.mItemNightAuto));

        AppHost.click(again.mItemNightOff);
        // Choosing off sets un_day_night back to 0 while un_auto stays 0.
        assertTrue(AppHost.waitFor(() -> param("cap13", "un_day_night") == 0, 20));
        assertEquals(0, param("cap13", "un_auto"));
    }

    @Test
    public void mirrorModeIsSet() {
        MirrorRotateActivity.startActivity(home, DEVICE);
        MirrorRotateActivity screen = (MirrorRotateActivity) AppHost.follow(home);
        // Mirror item 0 is picked first; tapping item 3 must store mirror_mode 3 under cap32.
        assertTrue(AppHost.waitFor(() -> picked(screen.mItemMirror0), 20));

        AppHost.click(screen.mItemMirror3);
        assertTrue(AppHost.waitFor(() -> param("cap32", "mirror_mode") == 3, 20));

        MirrorRotateActivity.startActivity(home, DEVICE);
        MirrorRotateActivity again = (MirrorRotateActivity) AppHost.follow(home);
        // The reopened screen reads mode 3 back from the platform and picks item 3.
        assertTrue(AppHost.waitFor(() -> picked(again.mItemMirror3), 20));
    }

    @Test
    public void motionDetectionSwitchAndSensitivityAreSaved() {
        MoveMotionSettingActivity screen = (MoveMotionSettingActivity) open(MoveMotionSettingActivity.class);
        assertTrue(AppHost.waitFor(() -> screen.mSivMoveSwitch.isSwitchChecked(), 20));
        // Detection starts on with the level at 50.
        assertEquals(50, screen.mMlvMove.getLevel());

        screen.mMlvMove.setLevel(100);
        AppHost.click(screen.findViewById(R.id.right_text));
        // The test expects level 100 to be stored as c_sensitivity 30, with c_switch staying 1;
        // the reopened screen must show the level as 100 again.
        assertTrue(AppHost.waitFor(() -> param("cap16", "c_sensitivity") == 30, 20));
        assertEquals(1, param("cap16", "c_switch"));

        MoveMotionSettingActivity again = (MoveMotionSettingActivity) open(MoveMotionSettingActivity.class);
        assertTrue(AppHost.waitFor(() -> again.mMlvMove.getLevel() == 100, 20));
    }

    @Test
    public void resetPlanIsTurnedOn() {
        DevResetSettingActivity screen = (DevResetSettingActivity) open(DevResetSettingActivity.class);
        // The reset plan starts at 03:00 and off, shown by ivOff being visible.
        assertTrue(AppHost.waitFor(() -> "03:00".equals(screen.tvTimeDay.getText().toString()), 20));
        assertEquals(View.VISIBLE, screen.ivOff.getVisibility());

        AppHost.click(screen.viewTimeArea);
        // Tapping the time area enables the plan on the platform and shows the selected mark.
        assertTrue(AppHost.waitFor(() -> param("cap41", "enable") == 1, 20));
        assertEquals(View.VISIBLE, screen.ivTimeSelected.getVisibility());
    }

    @Test
    public void cameraSwitchIsSent() {
        CameraSettingActivity screen = (CameraSettingActivity) open(CameraSettingActivity.class);
        ItemViewForSetting camSwitch = screen.findViewById(R.id.item_cam_switch);
        // The camera starts on with no schedule; flipping its switch must store device_switch 0
        // under cap24.
        assertTrue(AppHost.waitFor(camSwitch::isSwitchChecked, 20));
        assertEquals("No schedule", right(screen, R.id.item_cam_setting));

        flick(camSwitch);
        assertTrue(AppHost.waitFor(() -> param("cap24", "device_switch") == 0, 20));
    }

    @Test
    public void cameraPlanDaytimeIsSaved() {
        Activity cameraOn = open(CameraSettingActivity.class);
        AppHost.click(cameraOn.findViewById(R.id.item_cam_setting));
        Activity screen = AppHost.follow(cameraOn);
        // The schedule row opens CameraPlanActivity, which first shows the not-open mark.
        assertTrue(screen instanceof CameraPlanActivity);
        assertTrue(AppHost.waitFor(() -> screen.findViewById(R.id.iv_not_open).getVisibility() == View.VISIBLE, 20));

        AppHost.click(screen.findViewById(R.id.ll_day_time));
        // Choosing daytime enables cap37 and stores start_time 28800 and end_time 72000.
        assertTrue(AppHost.waitFor(() -> param("cap37", "enable") == 1, 20));
        assertEquals(28800, param("cap37", "start_time"));
        assertEquals(72000, param("cap37", "end_time"));

        Activity setting = open(CameraSettingActivity.class);
        // Reopening the camera screen must read the saved plan back as Daytime.
        assertTrue(AppHost.waitFor(() -> "Daytime".equals(right(setting, R.id.item_cam_setting)), 20));
    }

    @Test
    public void deviceInfoShowsTheCardAndFormatsIt() {
        Activity screen = open(DevInfoActivity.class);
        // Wi-Fi name, used and free card space all come from the platform and are formatted as
        // text with a GB suffix.
        assertTrue(AppHost.waitFor(() -> "HomeNet".equals(right(screen, R.id.devinfo_wifi_name)), 20));
        assertEquals("19.7GB", right(screen, R.id.siv_used_space));
        assertEquals("10GB", right(screen, R.id.siv_un_useed_space));

        AppHost.click(screen.findViewById(R.id.btn_format_sd));
        confirm();
        // Formatting is confirmed in a dialog, after which used space must read 0GB and
        // a_used_size under cap10 must be 0.
        assertTrue(AppHost.waitFor(() -> "0GB".equals(right(screen, R.id.siv_used_space)), 20));
        assertEquals(0, param("cap10", "a_used_size"));

        AppHost.click(screen.findViewById(R.id.devinfo_device_name));
        // The name row starts the rename screen; the started intent's class is checked without
        // following it.
        assertEquals(ModifyDevNameActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void timeZoneIsSet() {
        Activity screen = open(TimeSettingActivity.class);
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // UTC+08:00 is the device's zone, the 21st of UTC-12..UTC+14.
        assertTrue(AppHost.waitFor(() -> ((TimeSettingActivity) screen).timeZone == 28800, 20));

        // Scrolling and idling lay out position 21, which findViewHolderForAdapterPosition needs
        // before it returns a holder.
        list.scrollToPosition(21);
        AppHost.idle();
        // Zero-based position 21 is the entry right after UTC+08:00, so it reads UTC+09:00, and
        // choosing it must store 32400, which is 9 × 3600.
        assertEquals("UTC+09:00", ((TextView) list.findViewHolderForAdapterPosition(21).itemView.findViewById(R.id.tv_name)).getText().toString());
        AppHost.click(list.findViewHolderForAdapterPosition(21).itemView);
        assertTrue(AppHost.waitFor(() -> param("cap12", "un_TimeZone") == 32400, 20));
    }

    @Test
    public void soundDetectionIsTurnedOnWithItsSensitivity() {
        VoiceDetectionActivity screen = (VoiceDetectionActivity) open(VoiceDetectionActivity.class);
        // Sound detection starts off with its level panel hidden and a stored sensitivity of 1.
        assertTrue(AppHost.waitFor(() -> screen.mLlLevel.getVisibility() == View.GONE && screen.param.un_sensitivity == 1, 20));

        flick(screen.mItemSwitch);
        // Turning detection on shows the level panel and stores un_switch 1 under cap19.
        assertTrue(AppHost.waitFor(() -> screen.mLlLevel.getVisibility() == View.VISIBLE, 20));
        assertEquals(1, param("cap19", "un_switch"));
        // The index into mItemLevels becomes the stored sensitivity: item 2 stores 2 and item 0
        // stores 0.
        AppHost.click(screen.mItemLevels[2]);
        assertTrue(AppHost.waitFor(() -> param("cap19", "un_sensitivity") == 2, 20));
        assertTrue(AppHost.waitFor(() -> picked(screen.mItemLevels[2]), 20));
        AppHost.click(screen.mItemLevels[0]);
        assertTrue(AppHost.waitFor(() -> param("cap19", "un_sensitivity") == 0, 20));
    }

    @Test
    public void volumeLevelIsReturned() {
        VolumeLevelActivity.startActivity(home, DEVICE);
        // peekNextStartedActivityForResult leaves the intent queued, so follow can still resolve
        // the screen; the intent is kept to check its class at the end.
        Intent started = shadowOf(home).peekNextStartedActivityForResult().intent;
        assertEquals(104, shadowOf(home).peekNextStartedActivityForResult().requestCode);
        VolumeLevelActivity screen = (VolumeLevelActivity) AppHost.follow(home);
        SeekBar bar = screen.findViewById(R.id.sb_volume);
        assertTrue(AppHost.waitFor(() -> bar.getProgress() == 50, 20));

        bar.setProgress(80);
        AppHost.click(screen.findViewById(R.id.right_text));
        assertTrue(AppHost.waitFor(screen::isFinishing, 20));
        // Saving at 80 must both return 80 under the volume extra and store 80 under cap53.
        assertEquals(80, shadowOf(screen).getResultIntent().getIntExtra("volume", -1));
        assertEquals(80, param("cap53", "volume"));
        assertEquals(VolumeLevelActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void shareListShowsTheUsers() {
        ShareDevActivity.startActivity(home, DEVICE);
        Activity screen = AppHost.follow(home);
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // The platform lists one share user, and a further idle lays out the row before its holder
        // is read.
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getItemCount() == 1, 20));
        AppHost.idle();
        assertEquals("guest@misavo.test", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void firmwareUpdatesToSuccess() {
        DevSoftUpdateActivity.startActivity(home, DEVICE);
        Activity screen = AppHost.follow(home);
        // The update button appears only once the platform reports a newer version, shown here as
        // 1.3.0.
        assertTrue(AppHost.waitFor(() -> screen.findViewById(R.id.btn_update).getVisibility() == View.VISIBLE, 20));
        assertEquals("1.3.0", right(screen, R.id.siv_dev_new_version));

        AppHost.click(screen.findViewById(R.id.btn_update));
        confirm();
        // After confirmation the platform must record the new firmware version, with a longer
        // limit of 30.
        assertTrue(AppHost.waitFor(() -> "1.3.0".equals(standIns.platform.deviceField(DEVICE, "DeviceSfwVer")), 30));
        // The instanceof check keeps the cast from failing while an earlier dialog is still the
        // latest; the title must match the update_success string.
        assertTrue(AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()
                && screen.getString(R.string.update_success).equals(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString()), 30));
    }

    @Test
    public void aRefusedNameShowsThePlatformsReason() {
        // Spaces pass the screen's own check; the platform refuses them with a non-zero ResultCode.
        Activity screen = open(ModifyDevNameActivity.class);
        ((EditText) screen.findViewById(R.id.modify_et_devname)).setText("   ");
        // The name is sent, and the refusal comes back from the platform rather than from the
        // screen's own check.
        AppHost.click(screen.findViewById(R.id.right_text));

        assertTrue(AppHost.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 20));
        // The toast shows the platform's refusal code, and the screen stays open.
        assertEquals("The request failed (code -10004).", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        // The local device record also keeps the old name, so a refused rename leaves it
        // unchanged.
        assertEquals("Front door", DeviceManager.INSTANCE.findDeviceById(DEVICE).deviceName);
    }
}

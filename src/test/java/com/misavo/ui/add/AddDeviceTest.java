/*
 * Drives adding a device through the app's own screens after logging the demo account in. Each
 * test taps the home page's add button, types an id, follows the activities that start, then waits
 * on the dialog that reports the bind result. The tests check the outcome on both sides:
 * DeviceManager's list in the app, and the device's Owner field as standIns.platform holds it. The
 * add and dialogWith helpers both use the home field, so logIn has to run before them; the base
 * class resets the data before each test and logs out after it.
 */
package com.misavo.ui.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.misavo.R;
import com.misavo.StandInTest;
import com.misavo.common.entity.AddDeviceInfo;
import com.misavo.stub.AppHost;
import com.misavo.ui.homepage.HomePageActivity;
import com.misavo.utils.manager.DeviceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Adding a device from the home page's add button, bound on the platform stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceTest extends StandInTest {
    Activity home;

    /**
     * Runs after the base class's reset, so each test starts logged in with a home page that
     * already lists the first device.
     */
    @Before
    public void logIn() {
        home = logInAsDemo("MSV000000001");
    }

    /** The wait screen after giving the id on the add screen. */
    Activity add(String deviceId) {
        // The right_text button on the home page opens the screen where the id is typed, and
        // follow returns whatever activity that tap started.
        AppHost.click(home.findViewById(R.id.right_text));
        Activity select = AppHost.follow(home);
        ((EditText) select.findViewById(R.id.et_device_id)).setText(deviceId);
        AppHost.click(select.findViewById(R.id.btn_next));
        return AppHost.follow(select);
    }

    /** The dialog of that title, once shown. */
    AlertDialog dialogWith(int title) {
        // The dialog is matched by its title text because getLatestAlertDialog can still be an
        // earlier dialog until the bind result arrives; the wait retries until the titles match or
        // the limit of 20 runs out.
        String text = home.getString(title);
        assertTrue(AppHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && text.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())), 20));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void aFreeDeviceBindsAndTheHomePageListsIt() {
        Activity waiting = add("MSV000000005");
        assertTrue(waiting instanceof WaitDevBindResultActivity);
        assertEquals(1, AddDeviceInfo.INSTANCE.deviceType);
        // The negative button of the success dialog is the one that returns to the home page,
        // which the next follow checks.
        AppHost.click(dialogWith(R.string.add_sensor_success).getButton(DialogInterface.BUTTON_NEGATIVE));
        Activity back = AppHost.follow(waiting);
        assertTrue(back instanceof HomePageActivity);
        assertTrue(AppHost.waitFor(() -> DeviceManager.INSTANCE.findDeviceById("MSV000000005") != null, 20));
        // Owner is read from the platform, so the test proves the bind reached it and did not only
        // change the app's list.
        assertEquals("demo@misavo.test", standIns.platform.deviceField("MSV000000005", "Owner"));
    }

    @Test
    public void aDeletedDeviceIsAddedAgain() {
        // The device is deleted from its settings and the deletion confirmed; waiting until the
        // app's list drops it means the later add meets an id this account no longer holds.
        Activity hub = settingsOfTheFirstDevice(home);
        AppHost.click(hub.findViewById(R.id.btn_delete_dev));
        AppHost.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(AppHost.waitFor(() -> DeviceManager.INSTANCE.findDeviceById("MSV000000001") == null, 20));

        Activity waiting = add("MSV000000001");
        AppHost.click(dialogWith(R.string.add_sensor_success).getButton(DialogInterface.BUTTON_NEGATIVE));
        AppHost.follow(waiting);
        assertTrue(AppHost.waitFor(() -> DeviceManager.INSTANCE.findDeviceById("MSV000000001") != null, 20));
    }

    @Test
    public void aDeviceOfAnotherAccountOrOfThisOneIsNotBound() {
        // This is the first of two refusals in one test: an id held by another account. Its
        // positive button only closes the wait screen, and the Owner check shows nothing was
        // rebound.
        Activity waiting = add("MSV000000003");
        AppHost.click(dialogWith(R.string.dev_bind_other).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(waiting.isFinishing());
        assertEquals("guest@misavo.test", standIns.platform.deviceField("MSV000000003", "Owner"));

        // The same flow with an id this account already holds gives the dev_bind_own dialog
        // instead.
        waiting = add("MSV000000001");
        AppHost.click(dialogWith(R.string.dev_bind_own).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(waiting.isFinishing());
    }

    @Test
    public void anEmptyIdIsRefused() {
        AppHost.click(home.findViewById(R.id.right_text));
        Activity select = AppHost.follow(home);
        // Next is tapped with the id field left empty, so the only results are a toast and no
        // started activity.
        AppHost.click(select.findViewById(R.id.btn_next));
        assertEquals(home.getString(R.string.device_id_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(select).getNextStartedActivity());
    }
}

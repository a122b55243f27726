package com.misavo;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.misavo.stub.AppHost;
import com.misavo.utils.manager.DeviceManager;
import com.sc.api.BasicApi;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;

/**
 * Base of the tests that run the app against the stand-ins: one set of stand-ins for each class,
 * back to the data file's state before each test, the app closed and logged out after it (as the
 * app's own logout does).
 */
public abstract class StandInTest {
    /**
     * Shared by all tests of a class: started once, reset before each test and shut down after the
     * last.
     */
    protected static AppHost.StandIns standIns;

    @BeforeClass
    public static void startStandIns() throws Exception {
        standIns = AppHost.startStandIns();
    }

    @AfterClass
    public static void stopStandIns() throws Exception {
        standIns.shutdown();
    }

    @Before
    public void freshStandIns() {
        // Without this, orders, bindings and deleted messages from one test would reach the next.
        standIns.reset();
    }

    @After
    public void logOut() {
        AppHost.closeAll();
        BasicApi.INSTANCE.clearTokenCredential();
        // BasicApi and DeviceManager are singletons, so without this the token and the device list
        // would carry into the next test.
        DeviceManager.INSTANCE.release();
    }

    /** Until the app's long connection is open, so the platform can push to it. */
    protected static void waitForLongConnection() {
        assertTrue(AppHost.waitFor(() -> {
            // The connection is read from a private field by reflection; renaming that field makes
            // this throw.
            com.sc.api.LongConnect connection = org.robolectric.util.ReflectionHelpers.getField(BasicApi.INSTANCE, "longConnect");
            return connection != null && connection.getStatus() == com.sc.api.LongConnect.Status.CONNECT_SUCCESS;
        }, 20));
    }

    /** From the home page by taps: the first device's live view, then its settings. */
    protected static Activity settingsOfTheFirstDevice(Activity home) {
        androidx.recyclerview.widget.RecyclerView devices = home.findViewById(R.id.rv_device);
        // Idles first, because position 0 has no holder until the list is laid out.
        AppHost.idle();
        AppHost.click(devices.findViewHolderForAdapterPosition(0).itemView);
        Activity live = AppHost.follow(home);
        AppHost.click(live.findViewById(R.id.ibtn_right));
        return AppHost.follow(live);
    }

    /** Logs the seeded demo user in from the app's start; the home page, once it lists the device. */
    protected static Activity logInAsDemo(String deviceId) {
        Activity home = AppHost.logIn(AppHost.launch(), "demo@misavo.test", "demo1234");
        // The device list loads after login, so the wait is on the given device rather than on the
        // home page alone.
        assertTrue(AppHost.waitFor(() -> DeviceManager.INSTANCE.findDeviceById(deviceId) != null, 20));
        return home;
    }
}

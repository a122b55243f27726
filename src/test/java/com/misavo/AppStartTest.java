/*
 * Robolectric tests that drive the app through launch, login, the device list, a restart with
 * saved credentials, session expiry and logout. They use AppHost to launch, click, wait and follow
 * started activities, and the inherited standIns platform to change device state on the server
 * side. Every test begins with its own launch. Most then log in with the same demo account before
 * checking which screen shows and what was stored or cleared.
 */
package com.misavo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.misavo.common.Contact;
import com.misavo.common.entity.UserInfo;
import com.misavo.stub.AppHost;
import com.misavo.ui.homepage.HomePageActivity;
import com.misavo.ui.user.LoginActivity;
import com.misavo.ui.user.SplashActivity;
import com.misavo.utils.SharedPreferencesUtil;
import com.sc.api.BasicApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends StandInTest {
    /**
     * Reads the text of one TextView in the row at position. The view holder is null for a row
     * that is not laid out, so callers wait for the items first.
     */
    private static String row(RecyclerView list, int position, int view) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(view)).getText().toString();
    }

    @Test
    public void startWithoutSavedUserShowsLogin() {
        assertTrue(AppHost.launch() instanceof LoginActivity);
    }

    @Test
    public void loginListsTheUsersDevicesWithTheirState() {
        Activity home = AppHost.logIn(AppHost.launch(), "demo@misavo.test", "demo1234");

        assertTrue(home instanceof HomePageActivity);
        RecyclerView list = home.findViewById(R.id.rv_device);
        // Waits until the adapter holds all three devices before any row is read, giving up after
        // the limit of 20.
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getItemCount() == 3, 20));
        AppHost.idle();
        assertEquals("Front door", row(list, 0, R.id.tv_dev_name));
        assertEquals("Online", row(list, 0, R.id.tv_dev_status));
        assertEquals("Garden", row(list, 1, R.id.tv_dev_name));
        assertEquals("Offline", row(list, 1, R.id.tv_dev_status));
        // Login must also have saved the user under SP_USER_INFO for the next start.
        UserInfo saved = SharedPreferencesUtil.getObject(home, Contact.SP_USER_INFO, UserInfo.class);
        assertEquals("demo@misavo.test", saved.userName);

        // A device that comes on line is pushed on the long connection and the row follows.
        assertTrue(AppHost.waitFor(() -> standIns.platform.connectedSockets() > 0, 20));
        // Device MSV000000002 goes online on the platform, and the second row must change to
        // Online without a reload. This can reach the app only once a socket is connected.
        standIns.platform.setDeviceStatus("MSV000000002", 1);
        assertTrue(AppHost.waitFor(() -> "Online".equals(row(list, 1, R.id.tv_dev_status)), 20));
        // Puts the device back to the offline state the row showed before.
        standIns.platform.setDeviceStatus("MSV000000002", 0);
    }

    @Test
    public void wrongPasswordStaysOnLoginWithTheReason() {
        Activity login = AppHost.logIn(AppHost.launch(), "demo@misavo.test", "nope");

        assertTrue(login instanceof LoginActivity);
        // The toast must carry the wrong-password text while the login screen stays.
        assertEquals(login.getString(R.string.error_wrong_password), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyPasswordIsRefusedWithoutAsking() {
        Activity login = AppHost.launch();
        ((EditText) login.findViewById(R.id.et_username)).setText("demo@misavo.test");
        AppHost.click(login.findViewById(R.id.btn_login));

        assertEquals(login.getString(R.string.login_input_empty), ShadowToast.getTextOfLatestToast());
        // Nothing was started from the login screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void savedUserLogsInAgainWithItsRefreshToken() {
        Activity home = AppHost.logIn(AppHost.launch(), "demo@misavo.test", "demo1234");
        assertTrue(home instanceof HomePageActivity);
        home.finish();
        // Drops the API's token so that the new start must log in with the saved refresh token.
        BasicApi.INSTANCE.clearTokenCredential();

        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash screen starts its next screen later, so the test waits for it before checking
        // that it is the home page.
        assertTrue(AppHost.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null, 20));
        assertEquals(HomePageActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void expiredSessionAsksToLogInAgain() {
        Activity home = AppHost.logIn(AppHost.launch(), "demo@misavo.test", "demo1234");

        // The failure is reported straight to the application, which must show a dialog; its
        // positive button leads to login.
        MisaVoApplication.app.onFailure(-20002);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        AppHost.click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));

        Intent intent = shadowOf(home).peekNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // The login screen opens with the user name filled in, and the home page closes.
        assertEquals("demo@misavo.test", intent.getStringExtra(Contact.EXTRA_USERNAME));
        assertTrue(home.isFinishing());
        assertTrue(AppHost.follow(home) instanceof LoginActivity);
    }

    @Test
    public void logoutGoesToLoginWithTheUserName() {
        Activity home = AppHost.logIn(AppHost.launch(), "demo@misavo.test", "demo1234");

        AppHost.click(home.findViewById(R.id.tv_logout));

        Activity login = AppHost.follow(home);
        assertTrue(login instanceof LoginActivity);
        assertEquals("demo@misavo.test", ((EditText) login.findViewById(R.id.et_username)).getText().toString());
        // Logout clears both the stored refresh token and the API's token, so nothing is left for
        // the next launch to log in with.
        assertNull(MisaVoApplication.app.userInfo.refreshToken);
        assertNull(BasicApi.INSTANCE.getTokenCredential());
        // The next start stays on the login screen.
        assertTrue(AppHost.launch() instanceof LoginActivity);
    }
}

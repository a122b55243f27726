/*
 * The start command of the stand-in host (README): brings up the stand-ins on 127.0.0.1, creates
 * the app under Robolectric from its manifest, starts the launcher activity, follows the app to
 * the screen it shows and writes it to target/screen.png. With -Dmisavo.user and
 * -Dmisavo.password it then logs in through the login screen and writes the home page too.
 */
package com.misavo.stub;

import android.app.Activity;

import com.misavo.ui.homepage.HomePageActivity;
import com.misavo.ui.user.LoginActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {
    static AppHost.StandIns standIns;

    @BeforeClass
    public static void startStandIns() throws Exception {
        standIns = AppHost.startStandIns();
    }

    @AfterClass
    public static void stopStandIns() throws Exception {
        standIns.shutdown();
    }

    @Test
    public void start() throws Exception {
        Activity activity = AppHost.launch();
        report(activity, "screen.png");
        String user = System.getProperty("misavo.user");
        if (user != null && activity instanceof LoginActivity) {
            activity = AppHost.logIn(activity, user, System.getProperty("misavo.password", ""));
            if (activity instanceof HomePageActivity) {
                AppHost.waitFor(() -> false, 2);
            }
            report(activity, "screen-after-login.png");
        }
    }

    private static void report(Activity activity, String name) throws Exception {
        File file = AppHost.screenshot(activity, new File("target", name));
        System.out.println("The app shows " + activity.getClass().getSimpleName() + ": " + file.getAbsolutePath());
    }
}

package com.misavo.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.misavo.R;
import com.misavo.stub.AppHost;
import com.misavo.utils.manager.DeviceManager;
import com.sc.api.BasicApi;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveTest {
    static final String DEVICE = "MSV000000001";
    static AppHost.StandIns standIns;
    Activity home;

    @BeforeClass
    public static void startStandIns() throws Exception {
        standIns = AppHost.startStandIns();
    }

    @Before
    public void freshStandIns() {
        standIns.reset();
    }

    @AfterClass
    public static void stopStandIns() throws Exception {
        standIns.shutdown();
    }

    @Before
    public void logIn() {
        home = AppHost.logIn(AppHost.launch(), "demo@misavo.test", "demo1234");
        assertTrue(AppHost.waitFor(() -> DeviceManager.INSTANCE.findDeviceById(DEVICE) != null, 20));
    }

    @After
    public void logOut() {
        AppHost.closeAll();
        BasicApi.INSTANCE.clearTokenCredential();
    }

    /** Taps the device on the home page and follows to live view. */
    LiveFragment openLive() {
        RecyclerView list = home.findViewById(R.id.rv_device);
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getItemCount() == 3, 20));
        AppHost.idle();
        AppHost.click(list.findViewHolderForAdapterPosition(0).itemView);
        Activity live = AppHost.follow(home);
        assertTrue(live instanceof LivePlayActivity);
        return (LiveFragment) ((FragmentActivity) live).getSupportFragmentManager().findFragmentByTag("LiveFragment");
    }

    @Test
    public void liveViewShowsTheCamerasFrames() {
        LiveFragment live = openLive();
        assertTrue(AppHost.waitFor(() -> live.isStreamPlay, 20));
        assertTrue(live.getView().findViewById(R.id.fl_load).getVisibility() != View.VISIBLE);
    }
}

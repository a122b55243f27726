package com.misavo.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.misavo.R;
import com.misavo.StandInTest;
import com.misavo.stub.AppHost;
import com.dev.DevSession;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.misavo.ui.setting.album.AlbumTest;
import com.misavo.utils.FileUtils;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;
import com.misavo.utils.eventbus.EventUpdateDeviceList;
import com.misavo.utils.manager.DeviceManager;
import com.misavo.views.WheelView;
import com.sc.api.cloud.CloudApi;
import com.sc.api.cloud.CloudConfigureProvider;
import com.suke.widget.SwitchButton;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class LiveTest extends StandInTest {
    static final String DEVICE = "MSV000000001";
    Activity home;

    @Before
    public void logIn() {
        // Runs before each test: the demo login with DEVICE.
        home = logInAsDemo(DEVICE);
    }

    /** Taps the device on the home page and follows to live view. */
    LiveFragment openLive() {
        RecyclerView list = home.findViewById(R.id.rv_device);
        // Waits for all three devices, then idles so row 0, DEVICE, is laid out before it is
        // tapped.
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getItemCount() == 3, 20));
        AppHost.idle();
        AppHost.click(list.findViewHolderForAdapterPosition(0).itemView);
        Activity live = AppHost.follow(home);
        assertTrue(live instanceof LivePlayActivity);
        // The live fragment is found by its tag.
        return (LiveFragment) ((FragmentActivity) live).getSupportFragmentManager().findFragmentByTag("LiveFragment");
    }

    @Test
    public void liveViewShowsTheCamerasFrames() {
        LiveFragment live = openLive();
        // Once playback starts the loading overlay must be hidden and a frame must be drawn as the
        // surface's BitmapDrawable background.
        assertTrue(AppHost.waitFor(() -> live.isStreamPlay, 20));
        assertTrue(live.getView().findViewById(R.id.fl_load).getVisibility() != View.VISIBLE);
        assertTrue(AppHost.waitFor(() -> live.getView().findViewById(R.id.gl_surface).getBackground() instanceof BitmapDrawable, 20));
    }

    private LiveFragment playing() {
        // openLive plus the wait for playback, for tests that need a running stream.
        LiveFragment live = openLive();
        assertTrue(AppHost.waitFor(() -> live.isStreamPlay, 20));
        return live;
    }

    private static DevSession camera(LiveFragment live) {
        // Reads the private devSession of the fragment's connection to inspect what reached the
        // camera.
        return ReflectionHelpers.getField(live.connection, "devSession");
    }

    private static List<File> files(File dir, String ending) {
        // listFiles returns null for a missing folder; that becomes an empty list, so the count
        // assertion reports it.
        File[] files = dir.listFiles((d, name) -> name.endsWith(ending));
        return files == null ? new ArrayList<>() : Arrays.asList(files);
    }

    @Test
    public void snapshotIsAJpegOfThePicture() throws Exception {
        LiveFragment live = playing();
        AppHost.click(live.getView().findViewById(R.id.fl_take_photo));

        // No wait follows the click, so exactly one .jpg must already be in the user's picture
        // folder for DEVICE.
        List<File> pictures = files(new File(FileUtils.getPicDir("demo@misavo.test", DEVICE)), ".jpg");
        assertEquals(1, pictures.size());
        BufferedImage image = ImageIO.read(pictures.get(0));
        // The jpeg must keep the frame's full size, 1280 by 720.
        assertEquals(1280, image.getWidth());
        assertEquals(720, image.getHeight());

        // The album's grid and its viewer show the picture, not the placeholder.
        Activity album = album(live);
        StickyGridHeadersGridView grid = album.findViewById(R.id.grid_view);
        View cell = AlbumTest.cells(grid).get(0);
        // Glide loads asynchronously, so the cell is polled until the picture replaces the
        // placeholder.
        assertTrue(AppHost.waitFor(() -> loaded(cell.findViewById(R.id.iv_photo)), 20));
        AlbumTest.tap(grid, cell);
        Activity viewer = AppHost.follow(album);
        assertTrue(AppHost.waitFor(() -> loaded(viewer.findViewById(R.id.iv_photo)), 20));
    }

    /** From live view, by its settings, the device's album. */
    static Activity album(LiveFragment live) {
        // The right title button opens the device's settings hub; its album item opens the album.
        AppHost.click(live.getActivity().findViewById(R.id.ibtn_right));
        Activity hub = AppHost.follow(live.getActivity());
        AppHost.click(hub.findViewById(R.id.item_album));
        return AppHost.follow(hub);
    }

    /** The picture Glide loaded into the view, once it has: not its placeholder. */
    static boolean loaded(ImageView view) {
        Drawable shown = view.getDrawable();
        // With a crossfade Glide shows a TransitionDrawable whose layer 1 is the new image, so
        // that layer is the one checked.
        if (shown instanceof TransitionDrawable) {
            shown = ((TransitionDrawable) shown).getDrawable(1);
        }
        return shown instanceof GlideBitmapDrawable;
    }

    @Test
    public void recordingWritesTheFramesAndItsTime() {
        LiveFragment live = playing();
        AppHost.click(live.getView().findViewById(R.id.fl_video_record));
        // Recording runs until recordTime reaches at least 2, then the second click stops it.
        assertTrue(AppHost.waitFor(() -> live.recordTime >= 2, 20));
        AppHost.click(live.getView().findViewById(R.id.fl_video_record));

        List<File> records = files(FileUtils.getRecordDir("demo@misavo.test", DEVICE), ".mp4");
        assertEquals(1, records.size());
        // The file must exceed ten DevSession.HEADER lengths, so it holds more than a few headers'
        // worth of data.
        assertTrue(records.get(0).length() > 10 * DevSession.HEADER);

        // The album's viewer opens it with its length, and it stays on disk.
        Activity album = album(live);
        // tv_video switches the album to videos before the first cell is tapped.
        AppHost.click(album.findViewById(R.id.tv_video));
        StickyGridHeadersGridView grid = album.findViewById(R.id.grid_view);
        AlbumTest.tap(grid, AlbumTest.cells(grid).get(0));
        Activity viewer = AppHost.follow(album);
        // The viewer's length must read 00:01 to 00:09, which fits a recording stopped soon after
        // two seconds.
        assertTrue(((TextView) viewer.findViewById(R.id.tv_total_time)).getText().toString().matches("00:0[1-9]"));
        // Opening it in the viewer must not delete or move the file.
        assertTrue(records.get(0).exists());
    }

    @Test
    public void talkSendsTheMicrophoneToTheCamera() {
        // RECORD_AUDIO is granted beforehand so no permission request stops the talk button.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        LiveFragment live = playing();
        AppHost.click(live.getView().findViewById(R.id.fl_speak));

        // talkBytes on the camera session counts audio that arrived; above zero shows the
        // microphone reached the camera.
        assertTrue(AppHost.waitFor(() -> camera(live).talkBytes > 0, 20));
        assertTrue(live.isPlaySpeak);
    }

    @Test
    public void qualityTurnsToSd() {
        LiveFragment live = playing();
        // The stream starts at quality 0; choosing SD in the dialog must switch it to 1.
        assertTrue(AppHost.waitFor(() -> live.videoQuality == 0, 20));
        AppHost.click(live.getView().findViewById(R.id.fl_quality));
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sd));

        assertTrue(AppHost.waitFor(() -> live.videoQuality == 1, 20));
    }

    @Test
    public void ptzPadTurnsTheCamera() {
        LiveFragment live = playing();
        // The pad's private callback is invoked directly, skipping touch; a move of 9 must reach
        // the platform as a PtzPosition with x 10.
        WheelView.HandleCallback pad = ReflectionHelpers.getField(live.getView().findViewById(R.id.wlv_ptz), "mHandleCb");
        pad.onHandleMoved(9);

        assertTrue(AppHost.waitFor(() -> standIns.platform.deviceState(DEVICE, "PtzPosition") != null, 20));
        assertEquals(10, standIns.platform.deviceState(DEVICE, "PtzPosition").getAsJsonObject().get("x").getAsInt());
    }

    @Test
    public void aPresetIsSavedOnTheCamera() {
        LiveFragment live = playing();
        // The preset button opens a dialog whose add item opens a second one for the name.
        AppHost.click(live.getView().findViewById(R.id.fl_preset));
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_add));
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.et_preset_name)).setText("Gate");
        AppHost.click(add.findViewById(R.id.tv_sure));

        assertTrue(AppHost.waitFor(() -> !add.isShowing(), 20));
        JsonArray presets = standIns.platform.param(DEVICE, "cap7-1", "Preset").getAsJsonArray();
        assertEquals("Gate", presets.get(0).getAsJsonObject().get("text").getAsString());
    }

    @Test
    public void aPresetWhoseThumbnailCannotBeStoredIsNotSaved() {
        LiveFragment live = playing();
        CloudConfigureProvider cloud = ReflectionHelpers.getStaticField(CloudApi.class, "configureProvider");
        // Pointing the cloud's platform end point at port 1 on localhost makes its requests fail
        // to connect, so the thumbnail cannot be stored.
        cloud.setPlatformEndPoint("http://127.0.0.1:1");
        AppHost.click(live.getView().findViewById(R.id.fl_preset));
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_add));
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.et_preset_name)).setText("Gate");
        AppHost.click(add.findViewById(R.id.tv_sure));

        assertTrue(AppHost.waitFor(() -> ShadowToast.getLatestToast() != null, 20));
        // On that failure a toast shows, the add dialog stays open and no preset is saved.
        assertTrue(add.isShowing());
        assertEquals(0, standIns.platform.param(DEVICE, "cap7-1", "Preset").getAsJsonArray().size());
    }

    @Test
    public void aScanDraggedBackToTheMiddleStops() {
        LiveFragment live = playing();
        WheelView pad = AppHost.reach(live.getView().findViewById(R.id.wlv_ptz));
        // The pad is drawn once to an off-screen bitmap before the touches are sent.
        pad.draw(new Canvas(Bitmap.createBitmap(pad.getWidth(), pad.getHeight(), Bitmap.Config.ARGB_8888)));
        // middle is half the smaller side; on a 400 by 400 pad it is 200, and the move to 1.8 *
        // middle lands at x 360, right of centre.
        float middle = Math.min(pad.getWidth(), pad.getHeight()) / 2f;
        long now = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, middle, middle, 0));
        // The knob held to the right scans the camera that way.
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, middle * 1.8f, middle, 0));
        assertTrue(AppHost.waitFor(() -> standIns.platform.deviceState(DEVICE, "PtzScan") != null, 20));
        // A hold to the right must be recorded as PtzScan 41.
        assertEquals(41, standIns.platform.deviceState(DEVICE, "PtzScan").getAsInt());

        // Moving back to the centre and lifting must bring PtzScan back to 0.
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, middle, middle, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, middle, middle, 0));
        assertTrue(AppHost.waitFor(() -> standIns.platform.deviceState(DEVICE, "PtzScan").getAsInt() == 0, 20));
    }

    /** Text laid out as on the phone, so the button lies where a user sees it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void oneClickDriveAwayTurnsOnAndOff() {
        LiveFragment live = playing();
        View drive = live.getView().findViewById(R.id.ibtn_click_drive);
        AppHost.click(drive);
        assertTrue(AppHost.waitFor(() -> drive.isSelected(), 20));
        assertEquals(1, standIns.platform.deviceState(DEVICE, "DriveAway").getAsInt());

        AppHost.click(drive);
        assertTrue(AppHost.waitFor(() -> !drive.isSelected(), 20));
        assertEquals(0, standIns.platform.deviceState(DEVICE, "DriveAway").getAsInt());
    }

    @Test
    public void aCameraThatIsOffIsTurnedOn() {
        JsonObject off = new JsonObject();
        off.addProperty("device_switch", 0);
        standIns.platform.deviceChanged(DEVICE, "cap24", off);
        LiveFragment live = openLive();
        View panel = live.getView().findViewById(R.id.ll_dev_switch);
        assertTrue(AppHost.waitFor(() -> panel.getVisibility() == View.VISIBLE, 20));

        // Turning the switch on must write device_switch 1 back to the camera's cap24 parameters.
        AppHost.reach((SwitchButton) live.getView().findViewById(R.id.lsb)).toggle(false);
        assertTrue(AppHost.waitFor(() -> standIns.platform.param(DEVICE, "cap24", "device_switch").getAsInt() == 1, 20));
    }

    @Test
    public void aWrongStreamPasswordIsShown() {
        RecyclerView list = home.findViewById(R.id.rv_device);
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getItemCount() == 3, 20));
        // The platform's device record gets a wrong StreamPassword and the EventUpdateDeviceList
        // post reloads the list; the wait confirms the device manager holds it before live view
        // opens.
        standIns.platform.setDeviceField(DEVICE, "StreamPassword", new JsonPrimitive("wrong"));
        EventBus.getDefault().post(new EventUpdateDeviceList());
        assertTrue(AppHost.waitFor(() -> "wrong".equals(DeviceManager.INSTANCE.findDeviceById(DEVICE).streamPassword), 20));
        LiveFragment live = openLive();

        // The failure shows an AlertDialog titled with open_stream_error, and playback never
        // starts.
        assertTrue(AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && live.getString(R.string.open_stream_error).equals(String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle())), 20));
        assertFalse(live.isStreamPlay);
    }

    @Test
    public void anOfflineDeviceDoesNotConnect() {
        RecyclerView list = home.findViewById(R.id.rv_device);
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getItemCount() == 3, 20));
        AppHost.idle();
        // Row 1 is the offline device, reached the same way openLive reaches row 0.
        AppHost.click(list.findViewHolderForAdapterPosition(1).itemView);
        Activity activity = AppHost.follow(home);
        LiveFragment live = (LiveFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("LiveFragment");
        // A condition that never holds turns waitFor into a pause with limit 2 that gives the
        // connection time to try; its result is ignored.
        AppHost.waitFor(() -> false, 2);

        assertFalse(live.connection.isConnected());
        assertFalse(live.isStreamPlay);
    }
}

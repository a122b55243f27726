/*
 * Part of the stand-in host: runs the app under Robolectric as a phone would. It brings up the
 * stand-ins on 127.0.0.1 and points the app's end points at them, starts the launcher activity and
 * follows the intents the app itself starts, waits for the network, and draws a screen to a PNG.
 */
package com.misavo.stub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.misavo.R;
import com.misavo.ui.base.BaseActivity;
import com.sc.api.BasicApi;

import com.misavo.ui.user.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;

public class AppHost {

    /** The stand-in servers, all on 127.0.0.1. */
    public static class StandIns {
        public final PlatformServer platform;
        public final CloudServer cloud;

        StandIns(PlatformServer platform, CloudServer cloud) {
            this.platform = platform;
            this.cloud = cloud;
        }

        /** Back to the data file's state, as for a new run. */
        public void reset() {
            platform.reset();
            cloud.reset();
        }

        public void shutdown() throws IOException {
            cloud.shutdown();
            platform.shutdown();
        }
    }

    /** Starts the stand-ins and points the app's end points at them; call before the app is created. */
    public static StandIns startStandIns() throws IOException {
        PlatformServer platform = new PlatformServer().start();
        CloudServer cloud = new CloudServer(platform, new FileStore().start()).start();
        System.setProperty("misavo.platform", platform.httpUrl());
        System.setProperty("misavo.longconnect", platform.wsUrl());
        System.setProperty("misavo.device", "127.0.0.1:6008");
        System.setProperty("misavo.cloud", cloud.url());
        return new StandIns(platform, cloud);
    }

    /** The activities this host created, to be closed as a phone closes them. */
    private static final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /**
     * Destroys every activity the host opened, newest first, so none of their work goes on; the
     * platform's answers still under way reach them first.
     */
    public static void closeAll() {
        close(controllers.toArray(new ActivityController<?>[0]));
        controllers.clear();
        idle();
        // The old animations' frames went with the looper's queue; left listed, they would stop
        // the next screen's animations from being run (nineoldandroids runs frames only for a new list).
        com.nineoldandroids.animation.ValueAnimator.clearAllAnimations();
    }

    /**
     * Closes the screens, newest first, as a phone does: they go to the back, what they had under
     * way (a stream's last frames, the platform's answers) reaches them while the main looper runs,
     * then they are destroyed.
     */
    static void close(ActivityController<?>... screens) {
        for (int i = screens.length - 1; i >= 0; i--) {
            try {
                screens[i].pause().stop();
            } catch (RuntimeException e) {
                // already finished and destroyed by the app itself
            }
        }
        long settled = System.currentTimeMillis() + 200;
        OkHttpClient client = ReflectionHelpers.getField(BasicApi.INSTANCE, "client");
        waitFor(() -> System.currentTimeMillis() >= settled && client.dispatcher().runningCallsCount() == 0, 5);
        idle();
        for (int i = screens.length - 1; i >= 0; i--) {
            try {
                screens[i].destroy();
            } catch (RuntimeException e) {
                // already destroyed by the app itself
            }
        }
    }

    /** Starts the launcher activity and follows the app to the screen it settles on. */
    public static Activity launch() {
        knowClips();
        return follow(start(SplashActivity.class, null));
    }

    /**
     * The phone's media player knows a clip file of the camera stand-in's frames: ten a second,
     * of the stand-in's picture size.
     */
    static void knowClips() {
        players.clear();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            ReflectionHelpers.setField(shadow, "videoWidth", 1280);
            ReflectionHelpers.setField(shadow, "videoHeight", 720);
            players.add(0, shadow);
        });
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            String path = ReflectionHelpers.getField(source, "dataSource");
            try {
                return new ShadowMediaPlayer.MediaInfo(pictures(clip(path)).size() * 1000 / com.dev.DevSession.CARD_FPS, 0);
            } catch (IOException e) {
                return null;
            }
        });
    }

    /** The phone's media players, newest first. */
    static final List<ShadowMediaPlayer> players = new java.util.concurrent.CopyOnWriteArrayList<>();

    static java.nio.ByteBuffer clip(String path) throws IOException {
        return java.nio.ByteBuffer.wrap(java.nio.file.Files.readAllBytes(new File(path).toPath())).order(java.nio.ByteOrder.LITTLE_ENDIAN);
    }

    /** Where each picture frame of a clip file of the camera stand-in's starts (its sound frames have no size). */
    static List<Integer> pictures(java.nio.ByteBuffer clip) {
        List<Integer> pictures = new ArrayList<>();
        for (int at = 0; at + com.dev.DevSession.HEADER <= clip.limit(); at += com.dev.DevSession.HEADER + clip.getInt(at + 28)) {
            if (clip.getShort(at + 20) > 0) {
                pictures.add(at);
            }
        }
        return pictures;
    }

    /**
     * The phone's media retriever knows a clip file that the player wrote: its length (ten frames a
     * second) and its picture's size.
     */
    static void knowClip(String path) {
        try {
            java.nio.ByteBuffer clip = clip(path);
            List<Integer> pictures = pictures(clip);
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(pictures.size() * 1000 / com.dev.DevSession.CARD_FPS));
            if (!pictures.isEmpty()) {
                ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, String.valueOf(clip.getShort(pictures.get(0) + 20)));
                ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, String.valueOf(clip.getShort(pictures.get(0) + 22)));
            }
        } catch (IOException e) {
            // no clip written
        }
    }

    /** The TextureViews that the display has given their surface. */
    private static final java.util.Set<View> textures = java.util.Collections.newSetFromMap(new java.util.WeakHashMap<>());

    /** The display gives each TextureView that is shown its surface, as a phone's does once drawn. */
    static void showTextures(View view) {
        if (view instanceof TextureView && view.isShown() && ((TextureView) view).getSurfaceTextureListener() != null && textures.add(view)) {
            SurfaceTexture texture = new SurfaceTexture(0);
            ((TextureView) view).setSurfaceTexture(texture);
            ((TextureView) view).getSurfaceTextureListener().onSurfaceTextureAvailable(texture, view.getWidth(), view.getHeight());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            showTextures(((ViewGroup) view).getChildAt(i));
        }
    }

    /** Opens, one after the other, the activities that the given one started, and returns the last. */
    public static Activity follow(Activity activity) {
        idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        while (next != null) {
            if (next.getComponent() == null) {
                // A system screen, such as the permission dialog: nothing of the app's to open.
                System.out.println("AppHost: system intent " + next);
                next = shadowOf(activity).getNextStartedActivity();
                continue;
            }
            try {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                activity = start(type, next);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        return activity;
    }

    /**
     * The back key on the screen in front: it closes, and the nearest screen under it that is still
     * open comes to the front again, as a phone brings it back (restarted and resumed).
     */
    public static Activity back(Activity screen) {
        screen.onBackPressed();
        idle();
        for (ActivityController<? extends Activity> controller : controllers) {
            if (controller.get() == screen && screen.isFinishing()) {
                close(controller);
            }
        }
        controllers.removeIf(controller -> controller.get() == screen && screen.isFinishing());
        for (int i = controllers.size() - 1; i >= 0; i--) {
            if (!controllers.get(i).get().isFinishing()) {
                controllers.get(i).pause().stop().restart().resume();
                idle();
                return controllers.get(i).get();
            }
        }
        throw new AssertionError("No screen under " + screen);
    }

    /** Types the user and password into the login screen, taps log in and follows the app on. */
    public static Activity logIn(Activity login, String user, String password) {
        ((EditText) login.findViewById(R.id.et_username)).setText(user);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        click(login.findViewById(R.id.btn_login));
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null || ShadowToast.getTextOfLatestToast() != null, 20);
        return follow(login);
    }

    /** Opens the screen for the device, as the app's own BaseActivity.startActivity does. */
    public static Activity open(Activity from, String deviceId, Class<? extends Activity> screen) {
        BaseActivity.startActivity(from, deviceId, screen);
        return follow(from);
    }

    /** The screen the parent started for a result hands its result back, as the system does. */
    public static void returnResult(Activity parent, Activity child) {
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(parent).getNextStartedActivityForResult();
        shadowOf(parent).receiveResult(request.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    /**
     * Where a finger can reach the view: a scroll view around it is scrolled to it first, as a user
     * scrolls, and it must then be shown whole within its window (after what moves it settles, as a
     * user waits); fails otherwise.
     */
    public static <T extends View> T reach(T view) {
        Rect shown = new Rect();
        boolean reached = waitFor(() -> {
            if (view.isShown()) {
                view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            }
            return view.isShown() && view.getGlobalVisibleRect(shown) && shown.width() == view.getWidth() && shown.height() == view.getHeight();
        }, 2);
        if (!reached) {
            throw new AssertionError("Out of reach in the window: " + view + ", shown " + shown.toShortString());
        }
        return view;
    }

    /** A tap on a view within reach, then the main looper runs what it posted (ButterKnife's clicks re-arm there). */
    public static void click(View view) {
        reach(view).performClick();
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<? extends Activity> controller : new ArrayList<>(controllers)) {
            if (controller.get().getWindow() != null) {
                showTextures(controller.get().getWindow().getDecorView());
            }
        }
    }

    /**
     * Runs the main looper until the condition holds; false after the seconds given. Robolectric's
     * clock moves on with the real one meanwhile, so the app's timers (on every thread) fire.
     */
    public static boolean waitFor(BooleanSupplier condition, int seconds) {
        long end = System.currentTimeMillis() + seconds * 1000L;
        long last = System.currentTimeMillis();
        while (last < end) {
            idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            last = now;
        }
        return condition.getAsBoolean();
    }

    /** Draws the activity's window into a PNG. */
    public static File screenshot(Activity activity, File file) throws IOException {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}

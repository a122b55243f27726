/*
 * Opens message clips from the home page's messages tab and checks that each source plays and can
 * be saved. openTab logs in, switches to the tab and waits for the three seeded messages.
 * openMessage then taps a row and returns the player activity, whose fragments are looked up by
 * tag so their mediaPlayer and file paths can be polled. One test pushes a new message over the
 * long connection, which moves the seeded rows down one position. Another test reaches the detail
 * screen directly, using a MsgInfo read out of the fragment's list.
 */
package com.misavo.ui.homepage.msgdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dev.DevSession;
import com.misavo.R;
import com.misavo.StandInTest;
import com.misavo.stub.AppHost;
import com.misavo.common.entity.MsgInfo;
import com.misavo.ui.homepage.MessageFragment;
import com.misavo.ui.pay.cloud.CloudServicePayActivity;
import com.misavo.ui.setting.DevSettingActivity;
import com.misavo.utils.manager.DeviceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

/** A message's clip, opened from the messages tab: from the cloud and from the camera's card. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class MsgClipTest extends StandInTest {
    Activity home;

    @Before
    public void openTab() {
        home = logInAsDemo("MSV000000001");
        AppHost.click(home.findViewById(R.id.ll_tab_message));
        // MessageFragment sits in fl_message; its list view is only reachable after the tab is
        // shown.
        MessageFragment messages = (MessageFragment) ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.fl_message);
        RecyclerView list = messages.getView().findViewById(R.id.swipe_recycler_view);
        // A count of three is the seeded messages; the positions used by the tests depend on it.
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getItemCount() == 3, 20));
    }

    /** The player of the message at position of today's list (newest first). */
    FragmentActivity openMessage(int position) {
        RecyclerView list = home.findViewById(R.id.swipe_recycler_view);
        // The wait also requires no pending adapter updates, so the holder at that position
        // matches the current data and not a row about to shift.
        assertTrue(AppHost.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null && !list.hasPendingAdapterUpdates(), 5));
        // The tap goes to the parent of the row's iv image rather than to the row's itemView.
        AppHost.click((View) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv).getParent());
        return (FragmentActivity) AppHost.follow(home);
    }

    @Test
    public void theCloudClipOfAMessageIsDownloadedPlayedAndSaved() {
        // The list is newest first, so position 2 is the oldest of the three messages.
        FragmentActivity player = openMessage(2);
        // tv_cloud switches the player to its cloud fragment, which is then found under its tag.
        AppHost.click(player.findViewById(R.id.tv_cloud));
        MsgFilePlayCloudFragment cloud = (MsgFilePlayCloudFragment) player.getSupportFragmentManager().findFragmentByTag("MsgFilePlayCloudFragment");
        assertTrue(AppHost.waitFor(() -> cloud.mediaPlayer.isPlaying(), 30));
        // the cloud recording 08:00:00-08:00:20, remuxed
        assertEquals(standIns.cloud.files.objects.get("MSV000000001/0800.media").length, new File(cloud.cachePath).length());

        // The cut action writes the clip to filePath; the wait expects it to grow to the size of
        // the downloaded cache.
        AppHost.click(cloud.getView().findViewById(R.id.iv_play_cut));
        assertTrue(AppHost.waitFor(() -> new File(cloud.filePath).length() == new File(cloud.cachePath).length(), 10));
    }

    @Test
    public void theCardClipOfAPushedMessageIsRecordedPlayedAndSnapped() {
        // A local time is converted to epoch seconds in the default zone, the form in which
        // addMessage receives it.
        long alarm = java.time.LocalDateTime.parse("2026-12-12T08:02:00").atZone(java.time.ZoneId.systemDefault()).toEpochSecond();
        // The platform pushes the new message only over the long connection, so the connection
        // must be open before addMessage.
        waitForLongConnection();
        standIns.platform.addMessage("MSV000000001", 1, alarm);
        RecyclerView list = home.findViewById(R.id.swipe_recycler_view);
        // The count going from three to four shows the push reached the list; as the newest
        // message it is now at position 0.
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getItemCount() == 4, 20));
        FragmentActivity player = openMessage(0);
        // No tab is tapped here: the pushed message's player is expected to open on the card
        // fragment.
        MsgFilePlayTfFragment tf = (MsgFilePlayTfFragment) player.getSupportFragmentManager().findFragmentByTag("MsgFilePlayTfFragment");
        assertTrue(AppHost.waitFor(() -> tf.mediaPlayer.isPlaying(), 30));
        // the card's alarm recording 08:02:00-08:02:30
        assertEquals(30, tf.mediaPlayer.getDuration() / 1000);

        // The snapshot counts as done once the picture folder holds exactly one file and the
        // latest toast ends with that file's name.
        AppHost.click(tf.getView().findViewById(R.id.iv_play_take_photo));
        File pictures = new File(com.misavo.utils.FileUtils.getPicDir("demo@misavo.test", "MSV000000001"));
        assertTrue(AppHost.waitFor(() -> pictures.list().length == 1
                && String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()).endsWith(pictures.list()[0]), 10));
    }

    @Test
    public void aMessagesDetailOffersTheServiceAndPlaysTheCloudClipOnceItIsKnown() {
        MessageFragment messages = (MessageFragment) ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.fl_message);
        // The fragment's private list is read by reflection; index 2 is the same message that
        // openMessage(2) taps.
        MsgInfo message = org.robolectric.util.ReflectionHelpers.<java.util.List<MsgInfo>>getField(messages, "mMessageDataList").get(2);
        MsgDetailActivity.startActivity(home, message);
        Activity detail = AppHost.follow(home);
        assertEquals("Front door", ((TextView) detail.findViewById(R.id.tv_dev_name_1)).getText().toString());
        // not known yet to hold a cloud service: the card's clip, and the offer to buy one
        AppHost.click(detail.findViewById(R.id.iv_play));
        // While the device's service is still unknown, play starts an activity whose extra_type is
        // 1. getNextStartedActivity reads that intent without the test following it.
        assertEquals(1, shadowOf(detail).getNextStartedActivity().getIntExtra("extra_type", 0));
        AppHost.click(detail.findViewById(R.id.tv_sell));
        assertTrue(AppHost.follow(detail) instanceof CloudServicePayActivity);

        // the device's settings learn of its service
        Activity settings = AppHost.open(home, "MSV000000001", DevSettingActivity.class);
        assertTrue(AppHost.waitFor(() -> DeviceManager.INSTANCE.findDeviceById("MSV000000001").cloudStatus == 1, 20));
        MsgDetailActivity.startActivity(settings, message);
        AppHost.click(AppHost.follow(settings).findViewById(R.id.iv_play));
        MsgFilePlayActivity player = (MsgFilePlayActivity) AppHost.follow(settings);
        assertTrue(AppHost.waitFor(() -> player.mediaPlayer.isPlaying(), 30));
        // A duration of 20 seconds matches the cloud recording whose size the first test checks.
        assertEquals(20, player.mediaPlayer.getDuration() / 1000);
    }
}

package com.misavo.ui.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.misavo.R;
import com.misavo.StandInTest;
import com.misavo.stub.AppHost;
import com.misavo.ui.homepage.msgdetail.MsgFilePlay1Activity;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The messages tab from the app's start: the demo user's messages of a day on the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class MessageTest extends StandInTest {
    Activity home;
    /**
     * The fragment hosted in fl_message; tests read its lists, refresh layout and no-data view
     * directly.
     */
    MessageFragment messages;

    @Before
    public void openTab() {
        // Each test starts from the demo login, with the messages tab selected.
        home = logInAsDemo("MSV000000001");
        AppHost.click(home.findViewById(R.id.ll_tab_message));
        messages = (MessageFragment) ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.fl_message);
        // today's messages of the user's own devices; the guest's device has one too
        assertTrue(AppHost.waitFor(() -> messages.mMessageDataList.size() == 3, 20));
    }

    /** The list's item at position, once the list is laid out again. */
    static View item(RecyclerView list, int position) {
        // Scrolling first makes the row at position get laid out; the wait also needs no pending
        // adapter updates, so the holder matches the current data.
        list.scrollToPosition(position);
        assertTrue(AppHost.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null && !list.hasPendingAdapterUpdates(), 5));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A tap on the message's row lands on its content, inside the swipe menu's layout. */
    View row(int position) {
        // The parent of the row's iv image is the content view the tap is sent to.
        return (View) item(home.findViewById(R.id.swipe_recycler_view), position).findViewById(R.id.iv).getParent();
    }

    /** A day is taken only once the refresh layout is done with the one before. */
    void tapDay(int position) {
        // RefreshState.None means the layout is neither refreshing nor loading more.
        assertTrue(AppHost.waitFor(() -> messages.mRefreshLayout.getState() == RefreshState.None, 10));
        // Days are listed in recycler_view, messages in swipe_recycler_view.
        AppHost.click(item(home.findViewById(R.id.recycler_view), position));
    }

    @Test
    public void theTabListsTodaysMessagesAndMarksAndDeletesThem() {
        // Seven days in the strip, ending with today, which the index arithmetic in the paging
        // test relies on.
        assertEquals(7, messages.mDayTimeList.size());
        assertEquals("3", ((TextView) home.findViewById(R.id.tv_unread_count)).getText().toString());
        // newest first
        assertEquals("10:15:00", com.misavo.utils.DateUtils.stampToDate(messages.mMessageDataList.get(0).Time * 1000L, "HH:mm:ss"));

        // Edit mode lets rows be selected; one tap selects the first message, then btn_read marks
        // it read.
        AppHost.click(home.findViewById(R.id.tv_edit));
        AppHost.click(row(0));
        AppHost.click(home.findViewById(R.id.btn_read));
        int read = messages.mMessageDataList.get(0).MsgId;
        assertTrue(AppHost.waitFor(() -> standIns.platform.message(read).get("IsReaded").getAsInt() == 1, 20));
        // the count changes once the platform's reply is back
        assertTrue(AppHost.waitFor(() -> "2".equals(((TextView) home.findViewById(R.id.tv_unread_count)).getText().toString()), 20));

        // With the first row still selected, delete removes only that message, leaving two.
        AppHost.click(home.findViewById(R.id.btn_delete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppHost.waitFor(() -> messages.mMessageDataList.size() == 2, 20));
        assertNull(standIns.platform.message(read));
    }

    @Test
    public void deletingAllEmptiesTheDay() {
        AppHost.click(home.findViewById(R.id.tv_edit));
        // With no row selected, delete in edit mode removes every message of the day.
        AppHost.click(home.findViewById(R.id.btn_delete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppHost.waitFor(() -> messages.mMessageDataList.isEmpty(), 20));
    }

    @Test
    public void aDayPagesUntilAnEmptyPageAndAnEmptyDayShowsNoData() {
        int twoDaysAgo = messages.mDayTimeList.size() - 3;
        tapDay(twoDaysAgo);
        // A page holds 20, so the first load stops at 20 and the next load adds the last 5.
        assertTrue(AppHost.waitFor(() -> messages.mMessageDataList.size() == 20, 20));
        assertTrue(AppHost.waitFor(() -> messages.mRefreshLayout.getState() == RefreshState.None, 10));
        messages.mRefreshLayout.autoLoadMore();
        assertTrue(AppHost.waitFor(() -> messages.mMessageDataList.size() == 25, 20));
        assertTrue(AppHost.waitFor(() -> messages.mRefreshLayout.getState() == RefreshState.None, 10));
        // A third load gets an empty page; the footer's private no-more-data flag is read by
        // reflection and the list stays at 25.
        messages.mRefreshLayout.autoLoadMore();
        assertTrue(AppHost.waitFor(() -> ReflectionHelpers.<Boolean>getField(messages.mRefreshLayout, "mFooterNoMoreData"), 20));
        assertEquals(25, messages.mMessageDataList.size());

        int threeDaysAgo = twoDaysAgo - 1;
        // The day before has no messages, so the list empties and the no-data view shows.
        tapDay(threeDaysAgo);
        assertTrue(AppHost.waitFor(() -> messages.mMessageDataList.isEmpty(), 20));
        assertEquals(View.VISIBLE, messages.mTvNoData.getVisibility());
    }

    @Test
    public void aMessagePushedOnTheSocketIsListedAndItsNotificationOpensItsClip() {
        // Pushed messages arrive only over the long connection, so it must be up before one is
        // added.
        waitForLongConnection();
        // The guest's camera's message goes to the guest, not here; the demo user's own follows it.
        standIns.platform.addMessage("MSV000000003", 1, System.currentTimeMillis() / 1000);
        // addMessage returns the new id; the list's head must become this message, while the
        // guest's one is never listed.
        int id = standIns.platform.addMessage("MSV000000001", 1, System.currentTimeMillis() / 1000);
        assertTrue(AppHost.waitFor(() -> messages.mMessageDataList.get(0).MsgId == id, 20));
        // Three unread plus the pushed one make four.
        assertEquals("4", ((TextView) home.findViewById(R.id.tv_unread_count)).getText().toString());

        NotificationManager manager = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        // Only the user's own message raises a notification; sending its content intent acts as
        // the user's tap and opens the clip player.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        try {
            shadowOf(manager).getAllNotifications().get(0).contentIntent.send();
        } catch (android.app.PendingIntent.CanceledException e) {
            throw new AssertionError(e);
        }
        assertTrue(AppHost.follow(home) instanceof MsgFilePlay1Activity);
    }

    @Test
    public void theFilterKeepsTheChosenTypeAndASwipeDeletesOneMessage() {
        // The filter button opens a dialog listing message types.
        AppHost.click(home.findViewById(R.id.ibtn_select));
        android.app.Dialog filter = ShadowDialog.getLatestDialog();
        RecyclerView types = filter.findViewById(R.id.rv_type_list);
        // the types offered: 1, 4 and 66
        AppHost.click(item(types, 2).findViewById(R.id.btn));
        // The third type, 66, is applied, which leaves one message of that type today.
        AppHost.click(filter.findViewById(R.id.btn_look));
        assertTrue(AppHost.waitFor(() -> messages.mMessageDataList.size() == 1, 20));
        assertEquals(66, messages.mMessageDataList.get(0).Type);

        int id = messages.mMessageDataList.get(0).MsgId;
        RecyclerView list = home.findViewById(R.id.swipe_recycler_view);
        // item lays out the row so its top and height are valid for the swipe.
        View swiped = item(list, 0);
        swipeLeft(list, swiped);
        // The swipe opened the row's menu; its Delete item is found by text and tapped, then
        // confirmed.
        AppHost.click(swipeMenuItem(swiped));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppHost.waitFor(() -> messages.mMessageDataList.isEmpty(), 20));
        assertNull(standIns.platform.message(id));
        // The message with the next lower id still exists, so only the swiped one was removed.
        assertFalse(standIns.platform.message(id - 1) == null);
    }

    /** The user's finger drags the row from the right edge to the left one. */
    static void swipeLeft(RecyclerView list, View row) {
        // All events share one down time; ten moves step x from width * 9/10 to 0 at 10 ms each,
        // and the up comes at 110 ms.
        long now = SystemClock.uptimeMillis();
        float y = row.getTop() + row.getHeight() / 2f;
        // Down at width - 1, just inside the right edge, at the row's vertical middle.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, list.getWidth() - 1, y, 0));
        for (int step = 1; step <= 10; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 10, MotionEvent.ACTION_MOVE, list.getWidth() * (10 - step) / 10f, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 110, MotionEvent.ACTION_UP, 0, y, 0));
    }

    /** The delete button of the row's right swipe menu. */
    static View swipeMenuItem(View view) {
        // A match is a TextView reading Delete with a clickable parent; the parent is returned
        // since it takes the click.
        if (view instanceof TextView && "Delete".contentEquals(((TextView) view).getText()) && view.getParent() != null
                && ((View) view.getParent()).isClickable()) {
            return (View) view.getParent();
        }
        // Depth-first over the children; the loop runs only for a ViewGroup, so a leaf that is not
        // the match yields null.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = swipeMenuItem(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}

/*
 * Checks the album screens and their adapter against picture and recording files written straight
 * into the user's per-device folders. Each screen test logs in, writes files with chosen
 * modification times and opens AlbumActivity. It then reads the grid through cells(), which keeps
 * only the cells that show a file, and taps cells through tap(), which turns a child view into its
 * adapter position. The flows covered are opening a picture and its details, deleting in edit mode
 * and from the viewer, and opening a recording that cannot be read. The last test builds
 * AlbumAdapter directly to check day grouping, the trailing footer and the removal of files that
 * were deleted from disk.
 */
package com.misavo.ui.setting.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.misavo.MisaVoApplication;
import com.misavo.R;
import com.misavo.common.AlbumFile;
import com.misavo.StandInTest;
import com.misavo.stub.AppHost;
import com.misavo.ui.base.BaseActivity;
import com.misavo.utils.FileUtils;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlbumTest extends StandInTest {
    static final String DEVICE = "MSV000000001";
    /**
     * One day in milliseconds: 24 × 3600 × 1000 = 86,400,000, used to move a file into an earlier
     * day.
     */
    static final long DAY = 24 * 3600 * 1000L;

    /**
     * Writes a fixed four-byte body and sets the modification time, which the album uses to order
     * and group the files.
     */
    static File picture(File dir, String name, long time) throws Exception {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xd9});
        }
        file.setLastModified(time);
        return file;
    }

    /** The grid's cells that show a file, in order. */
    public static List<View> cells(StickyGridHeadersGridView grid) {
        List<View> cells = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            View main = grid.getChildAt(i).findViewById(R.id.rl_main);
            // Footer and other cells hide rl_main, so only cells with a visible rl_main count as
            // files.
            if (main != null && main.getVisibility() == View.VISIBLE) {
                cells.add(grid.getChildAt(i));
            }
        }
        return cells;
    }

    public static void tap(StickyGridHeadersGridView grid, View cell) {
        // Child indexes count from the first visible cell, so the first visible position is added
        // to get the adapter position for performItemClick.
        grid.performItemClick(cell, grid.getFirstVisiblePosition() + grid.indexOfChild(cell), 0);
        AppHost.idle();
    }

    @Test
    public void albumListsTheDevicesFilesOpensAndDeletesThem() throws Exception {
        Activity home = logInAsDemo(DEVICE);
        File dir = new File(FileUtils.getPicDir(MisaVoApplication.app.userInfo.userName, DEVICE));
        long today = System.currentTimeMillis();
        // The modification times put a.jpg first, b.jpg one second earlier on the same day, and
        // c.jpg three days earlier.
        File newest = picture(dir, "a.jpg", today);
        picture(dir, "b.jpg", today - 1000);
        File old = picture(dir, "c.jpg", today - 3 * DAY);

        BaseActivity.startActivity(home, DEVICE, AlbumActivity.class);
        Activity album = AppHost.follow(home);
        StickyGridHeadersGridView grid = album.findViewById(R.id.grid_view);
        AppHost.idle();
        // The grid is laid out only after idling, when all three files show as cells.
        assertEquals(3, cells(grid).size());

        // A tap opens the newest picture, and its details name the device and the path.
        tap(grid, cells(grid).get(0));
        Activity file = AppHost.follow(album);
        assertTrue(file instanceof AlbumFileActivity);
        AppHost.click(file.findViewById(R.id.right_text));
        Activity detail = AppHost.follow(file);
        assertTrue(detail instanceof FileDetailActivity);
        // The detail screen's path must be the newest file's absolute path, and its time row must
        // not be empty.
        assertEquals(newest.getAbsolutePath(), ((TextView) AppHost.reach(detail.findViewById(R.id.tv_file_path))).getText().toString());
        assertFalse(((TextView) AppHost.reach(detail.findViewById(R.id.siv_time)).findViewById(R.id.tv_right_text)).getText().toString().isEmpty());
        assertEquals("Front door", ((TextView) detail.findViewById(R.id.siv_source).findViewById(R.id.tv_right_text)).getText().toString());

        // In edit mode the oldest is selected and deleted from disk.
        AppHost.click(album.findViewById(R.id.right_text));
        // Edit mode is switched on by right_text; cell 2 is then the oldest file, c.jpg, which the
        // delete button removes after the dialog.
        tap(grid, cells(grid).get(2));
        AppHost.click(album.findViewById(R.id.btn_delete));
        AppHost.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));

        assertFalse(old.exists());
        assertTrue(newest.exists());
        AppHost.idle();
        // After idling, the grid shows the two files that remain on disk.
        assertEquals(2, cells(grid).size());
    }

    @Test
    public void deletingInTheViewerRefreshesTheAlbum() throws Exception {
        Activity home = logInAsDemo(DEVICE);
        File dir = new File(FileUtils.getPicDir(MisaVoApplication.app.userInfo.userName, DEVICE));
        File only = picture(dir, "only.jpg", System.currentTimeMillis());
        BaseActivity.startActivity(home, DEVICE, AlbumActivity.class);
        Activity album = AppHost.follow(home);
        StickyGridHeadersGridView grid = album.findViewById(R.id.grid_view);
        AppHost.idle();

        tap(grid, cells(grid).get(0));
        Activity file = AppHost.follow(album);
        // Deleting in the viewer removes the file from disk at once, before the album is told.
        AppHost.click(file.findViewById(R.id.iv_delete));
        AppHost.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertFalse(only.exists());
        // The viewer's OK result is handed to the album by hand, since the album refreshes only
        // when that result arrives.
        shadowOf(album).receiveResult(shadowOf(album).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        AppHost.idle();

        assertEquals(0, cells(grid).size());
        // With no files left, the grid has no file cells and the empty-state text is shown.
        assertEquals(View.VISIBLE, album.findViewById(R.id.tv_no_data).getVisibility());
    }

    @Test
    public void aVideoThatCannotBeReadIsKept() throws Exception {
        Activity home = logInAsDemo(DEVICE);
        // a recording cut short, with no video in it
        File broken = picture(FileUtils.getRecordDir(MisaVoApplication.app.userInfo.userName, DEVICE), "cut.mp4", System.currentTimeMillis());
        BaseActivity.startActivity(home, DEVICE, AlbumActivity.class);
        Activity album = AppHost.follow(home);
        // tv_video switches the album to recordings before the grid is read.
        AppHost.click(album.findViewById(R.id.tv_video));
        StickyGridHeadersGridView grid = album.findViewById(R.id.grid_view);
        AppHost.idle();

        tap(grid, cells(grid).get(0));
        assertTrue(AppHost.follow(album) instanceof AlbumFileActivity);
        // Opening the unreadable recording still leads to AlbumFileActivity, and the file must
        // still exist afterwards.
        assertTrue(broken.exists());
    }

    @Test
    public void adapterGroupsFilesByDayAndEndsWithTheFooter() throws Exception {
        // The adapter is built directly, without any activity, over files in the app's cache
        // folder.
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        long today = System.currentTimeMillis();
        List<AlbumFile> files = new ArrayList<>();
        files.add(new AlbumFile(picture(dir, "1.jpg", today), "cam"));
        files.add(new AlbumFile(picture(dir, "2.jpg", today - 1000), "cam"));
        files.add(new AlbumFile(picture(dir, "3.jpg", today - 2 * DAY), "cam"));

        AlbumAdapter adapter = new AlbumAdapter(RuntimeEnvironment.getApplication(), files);

        // The three files and one footer give a count of 4.
        assertEquals(4, adapter.getCount());
        // Files 1 and 2 share a day's header, file 3 is two days earlier and gets its own, and the
        // footer at position 3 has yet another.
        assertEquals(adapter.getHeaderId(0), adapter.getHeaderId(1));
        assertNotEquals(adapter.getHeaderId(1), adapter.getHeaderId(2));
        assertNotEquals(adapter.getHeaderId(2), adapter.getHeaderId(3));
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // The footer's header view shows the closing text and hides the day header, and its cell
        // hides rl_main.
        View footer = adapter.getHeaderView(3, null, parent);
        assertEquals("That is all.", ((TextView) footer.findViewById(R.id.tv_footer)).getText().toString());
        assertEquals(View.GONE, footer.findViewById(R.id.tv_header).getVisibility());
        assertEquals(View.GONE, adapter.getView(3, null, parent).findViewById(R.id.rl_main).getVisibility());

        // A file that went from disk drops out, the footer stays.
        files.get(2).getFile().delete();
        // checkDelete drops the file that is gone from disk, leaving two files and the footer, so
        // position 2 is now the footer, whose file is null.
        adapter.checkDelete();
        assertEquals(3, adapter.getCount());
        assertEquals(null, adapter.getItem(2).getFile());
    }
}

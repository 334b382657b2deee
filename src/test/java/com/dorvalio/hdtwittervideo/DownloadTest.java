/*
 * Robolectric tests of the download path. Each test looks up a tweet through the inherited helpers
 * and taps an option. It then sets the download request's size, bytes and status and checks the
 * progress dialog, the move into the videos folder, the link saved in Hawk, and the events on the
 * default EventBus. A shadow DownloadManager replaces the query so polling sees byte counts, and
 * sees no row after removal.
 */
package com.dorvalio.hdtwittervideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvalio.hdtwittervideo.view.activity.PlayVideoActivity;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowVideoView;

import unnamed.DownloadCompleteEvent;
import unnamed.DownloadStopEvent;
import unnamed.StorageConfig;

/**
 * The Config installs SqlLikeDownloadManager for every test in this class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DownloadTest.SqlLikeDownloadManager.class)
public class DownloadTest extends TweetServerTest {

    /**
     * Robolectric's download cursor answers getInt only for the status; a real one, as here, for
     * the byte counts too, and has no row once the download is removed.
     */
    @Implements(DownloadManager.class)
    public static class SqlLikeDownloadManager extends ShadowDownloadManager {
        @Implementation
        @Override
        protected Cursor query(DownloadManager.Query query) {
            // The four columns are the ones the row below fills, in the same order.
            MatrixCursor cursor = new MatrixCursor(new String[] {DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR,
                    DownloadManager.COLUMN_TOTAL_SIZE_BYTES, DownloadManager.COLUMN_STATUS, DownloadManager.COLUMN_LOCAL_URI});
            // Only request 0 is reported, as each test starts a single download; after remove(0)
            // it is gone and the cursor is empty.
            if (getRequest(0) != null) {
                ShadowRequest request = shadowOf(getRequest(0));
                // The values come from the shadow request, so the tests' setTotalSize,
                // setBytesSoFar and setStatus calls show up on the next query.
                cursor.addRow(new Object[] {request.getBytesSoFar(), request.getTotalSize(), request.getStatus(), request.getDestination()});
            }
            return cursor;
        }
    }

    /**
     * Filled in arrival order, so index 0 is the first event posted during a test.
     */
    private final List<Object> events = new ArrayList<>();

    @Before
    public void listen() {
        // Unregistering after each test keeps earlier test instances from recording later tests'
        // events.
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onComplete(DownloadCompleteEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onStop(DownloadStopEvent event) {
        events.add(event);
    }

    /**
     * Taps the smallest option of the video tweet and returns its download request.
     */
    private ShadowDownloadManager.ShadowRequest download() throws InterruptedException {
        // Option 0 is the smallest; the next test checks that it is the 320x568 file.
        return downloadOption(lookUpOptions(VIDEO_TWEET), 0);
    }

    @Test
    public void playButtonOpensThePlayerOnTheTweetsVideo() throws Exception {
        lookUpOptions(VIDEO_TWEET);
        // parse_play is the play button of the lookup dialog, which is the latest dialog shown.
        ShadowDialog.getLatestDialog().findViewById(R.id.parse_play).performClick();
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), play.getComponent().getClassName());

        // Building the player from the captured intent replays exactly the extras that the main
        // screen sent.
        PlayVideoActivity player = Robolectric.buildActivity(PlayVideoActivity.class, play).setup().get();

        ShadowVideoView video = shadowOf((android.widget.VideoView) player.findViewById(R.id.video_view));
        // The player gets the 720x1280 link, not the link of the smallest option.
        assertEquals(VIDEO + "720x1280/a.mp4?tag=10", video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertEquals("77.mp4", ((TextView) player.findViewById(R.id.txt_video_name)).getText().toString());
        assertEquals(Activity.RESULT_OK, shadowOf(player).getResultCode());
    }

    @Test
    public void finishedDownloadIsMovedIntoTheFolderAndReported() throws Exception {
        ShadowDownloadManager.ShadowRequest request = download();
        assertEquals(VIDEO + "320x568/b.mp4", request.getUri().toString());
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView percent = dialog.findViewById(R.id.download_percent);

        // 50 of 200 bytes is 25 percent, which the dialog must show as "25%".
        request.setTotalSize(200);
        request.setBytesSoFar(50);
        Ui.waitFor(() -> "25%".equals(percent.getText().toString()));

        // Writes three bytes at the request's destination, so the move can be checked by file
        // length.
        File downloaded = new File(new URI(request.getDestination().toString()));
        Files.write(downloaded.toPath(), new byte[] {1, 2, 3});
        // Looking up another tweet meanwhile leaves this download's record alone.
        ((EditText) main.findViewById(R.id.d0)).setText("https://twitter.com/ann/status/99");
        Ui.tap(main.findViewById(R.id.b1));
        // Success comes only after the second lookup, so that lookup runs while the download is
        // still pending.
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        Ui.waitFor(() -> !events.isEmpty());

        // The moved file keeps the option name "77.mp4" and its three bytes, and the download
        // location no longer holds it.
        File moved = new File(StorageConfig.FOLDER_NAME, "77.mp4");
        assertEquals(3, moved.length());
        assertFalse(downloaded.exists());
        assertTrue(events.get(0) instanceof DownloadCompleteEvent);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.download_close).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.download_stop).getVisibility());
        // Hawk keeps the tweet's link under a key that ends with the file name.
        assertEquals("https://twitter.com/ann/status/77", Hawk.get("key_url_hawk77.mp4"));
    }

    @Test
    public void failedDownloadEndsItsDialogWithoutCompletion() throws Exception {
        ShadowDownloadManager.ShadowRequest request = download();
        Dialog dialog = ShadowDialog.getLatestDialog();

        // No bytes were set, so the percentage stays at "0%" and no completion event may be
        // posted.
        request.setStatus(DownloadManager.STATUS_FAILED);

        Ui.waitFor(() -> dialog.findViewById(R.id.download_close).getVisibility() == View.VISIBLE);
        assertEquals("0%", ((TextView) dialog.findViewById(R.id.download_percent)).getText().toString());
        assertTrue(events.isEmpty());
    }

    @Test
    public void removedDownloadClosesItsDialog() throws Exception {
        download();
        Dialog dialog = ShadowDialog.getLatestDialog();

        ((DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE)).remove(0);

        Ui.waitFor(() -> !dialog.isShowing());
    }

    @Test
    public void stopPostsTheStopEvent() throws Exception {
        ShadowDownloadManager.ShadowRequest request = download();

        ShadowDialog.getLatestDialog().findViewById(R.id.download_stop).performClick();

        // The stop event is posted within the click itself, so no wait is needed before this
        // check.
        assertTrue(events.get(0) instanceof DownloadStopEvent);
        // The download itself goes on; let it end so its polling stops.
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // The Hawk link is saved only once the finished download has been handled, so this waits
        // for that handling to end.
        Ui.waitFor(() -> Hawk.contains("key_url_hawk77.mp4"));
    }
}

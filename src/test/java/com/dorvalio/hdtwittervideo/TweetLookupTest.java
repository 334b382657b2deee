/*
 * Looks tweets up against the local server of TweetServerTest and checks the outcome. That outcome
 * is the download options built from the tweet's media, the download a tap enqueues, or the error
 * dialog for each kind of bad link or answer. Answers reach the main looper later, so the tests
 * wait with Ui.waitFor instead of reading at once.
 */
package com.dorvalio.hdtwittervideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andexert.library.RippleView;
import com.dorvalio.hdtwittervideo.view.activity.TipMainActivity;
import com.orhanobut.hawk.Hawk;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

@RunWith(RobolectricTestRunner.class)
public class TweetLookupTest extends TweetServerTest {

    private static String label(LinearLayout options, int i) {
        // Text of the label view inside option i of the list.
        return ((TextView) options.getChildAt(i).findViewById(R.id.l9)).getText().toString();
    }

    private static CharSequence errorShown() throws InterruptedException {
        // Waits, up to about five seconds, for any alert dialog; the error dialog is the only one
        // expected here.
        Ui.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage();
    }

    @Test
    public void videoTweetListsItsMp4FilesSmallestFirst() throws Exception {
        LinearLayout options = lookUpOptions(VIDEO_TWEET);

        // Four variants go in, but the m3u8 playlist yields no option. That leaves three mp4
        // options, smallest first, each labelled with the size folder of its link and the query
        // left off.
        assertEquals(3, options.getChildCount());
        assertEquals("320x568", label(options, 0));
        assertEquals("480x852", label(options, 1));
        assertEquals("720x1280", label(options, 2));
        assertEquals("Ann", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.parse_user_name)).getText().toString());
        // The app asks only for the id taken from the link, status/77; the other query parameters
        // are left out of the path.
        assertEquals("/1.1/statuses/show.json?id=77", server.takeRequest().getPath());
    }

    @Test
    public void videoLinksWithoutSizeAreOrderedByBitrateAndLabelledWithTheTweetsSizes() throws Exception {
        // These links carry no size folder, so labels come from the sizes object spliced in before
        // video_info.
        LinearLayout options = lookUpOptions(tweet("video", "{\"bitrate\":2176000,\"url\":\"https://video.example/v/77/a.mp4\"},"
                + "{\"bitrate\":632000,\"url\":\"https://video.example/v/77/b.mp4\"}").replace("\"video_info\"",
                "\"sizes\":{\"small\":{\"w\":340,\"h\":604},\"medium\":{\"w\":600,\"h\":1066}},\"video_info\""));

        // By bitrate, b.mp4 at 632000 comes before a.mp4 at 2176000, and they take the small and
        // medium sizes in that order.
        assertEquals("340x604", label(options, 0));
        assertEquals("600x1066", label(options, 1));
        ShadowDownloadManager.ShadowRequest request = downloadOption(options, 0);
        assertEquals("https://video.example/v/77/b.mp4", request.getUri().toString());
        // Once the request is marked done, the test expects Hawk to hold a key made of
        // key_url_hawk, the tweet id 77 and .mp4.
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        Ui.waitFor(() -> Hawk.contains("key_url_hawk77.mp4"));
    }

    @Test
    public void gifTweetOffersOneGifDownload() throws Exception {
        LinearLayout options = lookUpOptions(tweet("animated_gif", "{\"url\":\"https://video.example/tweet_video/G1.mp4\"}"));

        // An animated_gif has one variant and gets a single option with the fixed label
        // R.string.b4 instead of a size.
        assertEquals(1, options.getChildCount());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.b4), label(options, 0));
        ShadowDownloadManager.ShadowRequest request = downloadOption(options, 0);
        assertEquals("https://video.example/tweet_video/G1.mp4", request.getUri().toString());
        // A GIF's link already ends in its file name; once done, the link is stored under it.
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        Ui.waitFor(() -> Hawk.contains("key_url_hawkG1.mp4"));
    }

    @Test
    public void tweetWithoutMediaGivesTheNoMediaError() throws Exception {
        reply = new MockResponse().setBody("{\"text\":\"words\",\"user\":{\"name\":\"Ann\"},\"entities\":{}}");
        lookUp("https://mobile.twitter.com/ann/status/78");

        assertEquals("This tweet has no video or GIF.", errorShown());
    }

    @Test
    public void tweetWithOnlyPlainMediaGivesTheNoMediaError() throws Exception {
        reply = new MockResponse().setBody("{\"text\":\"words\",\"user\":{\"name\":\"Ann\"},\"entities\":{\"media\":[{\"type\":\"photo\"}]}}");
        lookUp("https://twitter.com/ann/status/81");

        assertEquals("This tweet has no video or GIF.", errorShown());
    }

    @Test
    public void failedCallGivesTheNetworkError() throws Exception {
        // A 500 reaches the app as a failure through the Callback stub, not as an empty tweet.
        reply = new MockResponse().setResponseCode(500);
        lookUp("https://twitter.com/ann/status/79");

        assertTrue(errorShown().toString().startsWith("The tweet could not be loaded"));
    }

    @Test
    public void otherLinkGivesTheWrongLinkErrorWithoutARequestAndHelpOpensTips() throws Exception {
        // A host other than Twitter is refused before any request, so the server counts none.
        lookUp("https://example.com/ann/status/80");

        assertTrue(errorShown().toString().startsWith("This is not a tweet's link"));
        assertEquals(0, server.getRequestCount());
        // The dialog's positive button opens the tips with extra 1, so they close at their end and
        // return here.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Ui.idle();
        Intent tips = shadowOf(main).getNextStartedActivity();
        assertEquals(TipMainActivity.class.getName(), tips.getComponent().getClassName());
        assertEquals(1, tips.getIntExtra("intent_activity", 0));
    }

    @Test
    public void tweetLinkWithoutAnIdGivesTheWrongLinkError() throws Exception {
        // The right host without a status id is refused just the same, again with no request.
        lookUp("https://twitter.com/ann");

        assertTrue(errorShown().toString().startsWith("This is not a tweet's link"));
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void offlineHdOptionOpensTheOfferInsteadOfDownloading() throws Exception {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        LinearLayout options = lookUpOptions(VIDEO_TWEET);

        // Option 2 is the 720x1280 file, the largest; offline, it must open the Go Pro offer and
        // enqueue nothing.
        Ui.tap((RippleView) options.getChildAt(2));

        assertEquals("Go Pro", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        DownloadManager downloads = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(0, shadowOf(downloads).getRequestCount());
    }
}

/*
 * Base for tests that need a tweet lookup. Before each test it starts a MockWebServer and points
 * the Twitter stub at it through the twitter.api.url property, which the stub reads each time it
 * builds a client. A test sets reply, then lookUp or lookUpOptions drives a fresh main screen, and
 * downloadOption taps one option and hands back the enqueued request.
 */
package com.dorvalio.hdtwittervideo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.andexert.library.RippleView;
import com.dorvalio.hdtwittervideo.view.activity.MainActivity;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

/**
 * Plays the Twitter API on this machine: statuses/show answers with the test's reply, anything
 * else (the thumbnail) with 404.
 */
public abstract class TweetServerTest {

    static final String VIDEO = "https://video.example/ext_tw_video/77/pu/vid/";
    /**
     * Four variants, out of size order, one of them a playlist without bitrate; the tests expect
     * three mp4 options from it.
     */
    static final String VIDEO_TWEET = tweet("video",
            "{\"bitrate\":2176000,\"url\":\"" + VIDEO + "720x1280/a.mp4?tag=10\"},"
                    + "{\"url\":\"https://video.example/ext_tw_video/77/pu/pl/a.m3u8\"},"
                    + "{\"bitrate\":632000,\"url\":\"" + VIDEO + "320x568/b.mp4\"},"
                    + "{\"bitrate\":832000,\"url\":\"" + VIDEO + "480x852/c.mp4\"}");

    final MockWebServer server = new MockWebServer();
    /**
     * Read by the dispatcher on the server's thread when the request arrives, so it must be set
     * before lookUp.
     */
    MockResponse reply;
    /**
     * The screen built by the latest lookUp, kept so tests can check what it started.
     */
    MainActivity main;

    static String tweet(String type, String variants) {
        // The photo sits in entities and the given type only in extended_entities, so the app has
        // to read extended_entities to find the video.
        return "{\"text\":\"Look at this\",\"user\":{\"name\":\"Ann\"},\"entities\":{\"media\":[{\"type\":\"photo\"}]},"
                + "\"extended_entities\":{\"media\":[{\"type\":\"" + type + "\",\"media_url\":\"/thumb.jpg\","
                + "\"video_info\":{\"variants\":[" + variants + "]}}]}}";
    }

    @Before
    public void startServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return request.getPath().startsWith("/1.1/statuses/show.json") ? reply : new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        // The server URL ends in /1.1/, so the relative statuses/show.json resolves to
        // /1.1/statuses/show.json, the path the dispatcher matches.
        System.setProperty("twitter.api.url", server.url("/1.1/").toString());
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /**
     * Pastes the link on the main screen and taps Download.
     */
    MainActivity lookUp(String link) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) main.findViewById(R.id.d0)).setText(link);
        Ui.tap(main.findViewById(R.id.b1));
        return main;
    }

    /**
     * Looks the tweet up and waits for the parse dialog's options.
     */
    LinearLayout lookUpOptions(String json) throws InterruptedException {
        reply = new MockResponse().setBody(json);
        lookUp("https://twitter.com/ann/status/77");
        // Taken right after the tap: the parse dialog is already up, while its options arrive only
        // with the answer.
        Dialog dialog = ShadowDialog.getLatestDialog();
        LinearLayout options = dialog.findViewById(R.id.parse_options);
        Ui.waitFor(() -> options.getChildCount() > 0);
        return options;
    }

    /**
     * Taps the option and returns the download request it enqueued.
     */
    static ShadowDownloadManager.ShadowRequest downloadOption(LinearLayout options, int i) {
        Ui.tap((RippleView) options.getChildAt(i));
        DownloadManager downloads = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        // Always index 0, the first request enqueued since the test began.
        return shadowOf(shadowOf(downloads).getRequest(0));
    }
}

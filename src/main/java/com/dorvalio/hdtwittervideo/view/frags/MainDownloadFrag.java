/*
 * Lets the user paste or share a tweet link, fetches that tweet through the Twitter API client,
 * and lists its video or GIF variants in a parse dialog from which one can be played or
 * downloaded. A download is handed to the system DownloadManager, and a background thread polls it
 * every 500 ms and pushes progress to a progress dialog on the UI thread. On success that thread
 * copies the file into StorageConfig.FOLDER_NAME, stores the tweet URL with Hawk and posts a
 * completion event on EventBus. The fields tweetUrl and isVideo are set by parseUrl and the fetch
 * callback and read later by getFileName and downloadVideo, so a parse must come before a
 * download. Ads are shown when a link is parsed, when a download starts and when the player
 * returns OK, and a purchase event refreshes the ad container's visibility.
 */
package com.dorvalio.hdtwittervideo.view.frags;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.andexert.library.RippleView;
import com.bumptech.glide.Glide;
import com.github.florent37.viewanimator.ViewAnimator;
import com.dorvalio.hdtwittervideo.R;
import com.dorvalio.hdtwittervideo.entity.OptionVideoView;
import com.dorvalio.hdtwittervideo.view.activity.PlayVideoActivity;
import com.dorvalio.hdtwittervideo.view.activity.TipMainActivity;
import com.orhanobut.hawk.Hawk;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.models.Tweet;
import com.twitter.sdk.android.core.services.StatusesService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

import unnamed.AdListener;
import unnamed.AdManager;
import unnamed.DownloadCompleteEvent;
import unnamed.DownloadProgressDialog;
import unnamed.DownloadStopEvent;
import unnamed.ErrorDialog;
import unnamed.InputUtils;
import unnamed.NetworkChecker;
import unnamed.OfferDialog;
import unnamed.PurchaseEvent;
import unnamed.StorageConfig;
import unnamed.VideoParseDialog;

public class MainDownloadFrag extends Fragment implements View.OnClickListener, RippleView.OnRippleCompleteListener {

    /**
     * These view fields are filled by the generated MainDownloadFrag_ViewBinding when onCreateView
     * binds the layout, and are set back to null by onDestroyView's unbind.
     */
    @BindView(R.id.d0)
    EditText edtLDUrl;
    @BindView(R.id.kz)
    TextView txtLDInfo;
    @BindView(R.id.b0)
    RippleView btnLDPasteUrl;
    @BindView(R.id.b1)
    RippleView btnLDVideo;
    @BindView(R.id.az)
    LinearLayout btnLDHowToDownload;
    @BindView(R.id.fo)
    RelativeLayout nativeAdContainer;

    @BindView(R.id.gx)
    RelativeLayout rlLDContent;
    @BindView(R.id.hl)
    ScrollView scvLDDownload;

    /**
     * The parse and error dialogs are created on first use and then reused; downloadDialog is
     * instead replaced by every downloadVideo call.
     */
    private VideoParseDialog videoParseDialog;
    private ErrorDialog errorDialog;
    private DownloadProgressDialog downloadDialog;
    Unbinder unbinder;

    // current url
    private String tweetUrl;

    // is download video type or gif type
    private boolean isVideo = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must come before hideScrollBar and setListeners, since both use the bound
        // fields.
        View view = inflater.inflate(R.layout.b8, container, false);
        unbinder = ButterKnife.bind(this, view);
        hideScrollBar();
        setListeners();
        loadAd();
        return view;
    }

    private void hideScrollBar() {
        scvLDDownload.setVerticalScrollBarEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The clipboard is pasted first and the shared text second, so when the activity holds a
        // share intent, the shared tweet link overwrites the pasted text. The intent belongs to
        // the activity, so it is applied again on every resume.
        pasteClipboard(getContext().getResources().getString(R.string.c4));
        handleShareIntent();
        updateAdVisibility();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts from onStart to onStop, so onEventPurchased only runs while the
        // fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    private void handleShareIntent() {
        Intent sharedIntent = getActivity().getIntent();
        String sharedAction = sharedIntent.getAction();
        String sharedContent = sharedIntent.getStringExtra(Intent.EXTRA_TEXT);
        // Only acts on ACTION_SEND with a non-null text extra; text without "Tweet:" leaves the
        // field unchanged.
        if (sharedAction != null && sharedAction.equals(Intent.ACTION_SEND) && sharedContent != null) {
            if (sharedContent.contains("Tweet:")) {
                edtLDUrl.setText(sharedContent.substring(sharedContent.indexOf("Tweet:") + 7));
            }
        }
    }

    private void pasteClipboard(String message) {
        if (getActivity() == null) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // An empty clipboard shows the R.string.cs message and leaves the field as it was;
        // otherwise the given message is shown and the clipboard text replaces the field.
        if (TextUtils.isEmpty(clipboard.getText())) {
            showInfo(getString(R.string.cs));
            return;
        }
        try {
            showInfo(message);
            String clipboardText = clipboard.getText().toString();
            edtLDUrl.setText(clipboardText);
            InputUtils.hideKeyboard(getContext(), edtLDUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showInfo(String message) {
        txtLDInfo.setText(message);

        // animation info message
        ViewAnimator.animate(txtLDInfo).alpha(1f, 0f).duration(5000).startDelay(50).start();
    }

    private void setListeners() {
        // The two ripple buttons report to onComplete once their ripple ends; the other three
        // views report to onClick.
        btnLDPasteUrl.setOnRippleCompleteListener(this);
        btnLDVideo.setOnRippleCompleteListener(this);
        btnLDHowToDownload.setOnClickListener(this);
        rlLDContent.setOnClickListener(this);
        nativeAdContainer.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The ad container's ID matches no case, so its clicks do nothing here; the tips screen is
        // opened with intent_activity 1, the same as in openTipActivity.
        switch (v.getId()) {
            case R.id.az:
                Intent intent = new Intent(getContext(), TipMainActivity.class);
                intent.putExtra("intent_activity", 1);
                startActivity(intent);
                break;
            case R.id.gx:
                InputUtils.hideKeyboard(getContext(), rlLDContent);
                break;
        }
    }

    @Override
    public void onComplete(RippleView rippleView) {
        switch (rippleView.getId()) {
            case R.id.b0:
                pasteClipboard(getContext().getResources().getString(R.string.c1));
                break;
            case R.id.b1:
                String url = edtLDUrl.getText().toString();
                // Only links with one of these two prefixes reach parseUrl; anything else gets
                // code 102, the wrong-URL error. A link that passes can still fail ID parsing
                // inside parseUrl.
                if (url.startsWith("https://twitter.com/") || url.startsWith("https://mobile.twitter.com/")) {
                    parseUrl();
                } else {
                    showError(102);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result interstitial when play video
        if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
            // Request code 4 is the one the two play helpers pass to startActivityForResult, so
            // this runs after the player returns OK. The interstitial is shown and then loaded
            // again.
            AdManager.showInterstitial(getContext(), "_it_player");
            AdManager.loadInterstitial(getContext(), "_it_player");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets every bound view field to null through the generated binding; a second call throws.
        unbinder.unbind();
    }

    /**
     * parse twitter video url.
     */
    private void parseUrl() {
        // The dialog is shown in its loading state with its content hidden; the fetch callback
        // later fills it and switches it to content.
        if (videoParseDialog == null) {
            videoParseDialog = new VideoParseDialog(getContext());
        }
        videoParseDialog.showDialog();
        videoParseDialog.showLoading();
        videoParseDialog.hideContent();

        tweetUrl = edtLDUrl.getText().toString();
        // The fetch starts only when the ID parses; otherwise the wrong URL error replaces the
        // parse dialog shown above in its loading state.
        Long tweetId = getTweetId(tweetUrl);
        if (tweetId != null)
            // fetch tweet with tweetId
            fetchTweet(tweetId);
        else
            showError(102);

        // interstitial parse video url
        AdManager.showInterstitial(getContext(), "_it_preview");
        // Like the show just before it, this runs whether or not the tweet ID parsed.
        AdManager.loadInterstitial(getContext(), "_it_preview");
    }

    private Long getTweetId(String tweetUrl) {
        try {
            return Long.parseLong(tweetUrl.split("\\/")[5].split("\\?")[0]);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * get file name from url.
     */
    private String getFileName(String videoUrl) {
        try {
            if (isVideo) {
                return videoUrl.split("\\/")[4].split("\\?")[0] + ".mp4";
            }
            return videoUrl.split("\\/")[4].split("\\?")[0];
        } catch (Exception e) {
            return null;
        }
    }

    private String getVideoSizeFromUrl(String url) {
        try {
            // Returns the text between "vid/" and the last "/", so ".../vid/720x1280/f.mp4" gives
            // "720x1280". It returns null when "vid/" is absent or when the substring bounds
            // throw.
            return url.contains("vid/") ? url.substring(url.indexOf("vid/") + 4, url.lastIndexOf("/")) : null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * fetch tweet from twitter service
     */
    public void fetchTweet(Long id) {
        // The request is queued asynchronously. The parse dialog stays in its loading state until
        // success or failure runs.
        StatusesService statusesService = TwitterCore.getInstance().getApiClient().getStatusesService();
        Call<Tweet> call = statusesService.show(id, null, null, null);
        call.enqueue(new Callback<Tweet>() {
            @Override
            public void success(Result<Tweet> result) {
                // When the fragment has been detached while the request was in flight, all UI work
                // is skipped.
                if (getActivity() == null) {
                    return;
                }
                // check the content is media
                if (result.data.extendedEntities == null || result.data.entities.media == null)
                    showError(101);
                else {
                    // Only the first media item is checked. A null extendedEntities or
                    // entities.media, an empty list, or a type other than "video" or
                    // "animated_gif" all lead to code 101, the no-media error.
                    if ((result.data.extendedEntities.media.size() != 0)
                            && (result.data.extendedEntities.media.get(0).type.equals("video")
                            || result.data.extendedEntities.media.get(0).type.equals("animated_gif"))) {
                        videoParseDialog.setUserName(result.data.user.name);
                        videoParseDialog.setThumbnail(result.data.extendedEntities.media.get(0).mediaUrl);
                        videoParseDialog.setTweetText(result.data.text);

                        // Kept in the field so that getFileName, here and again at download time,
                        // adds ".mp4" only for videos.
                        isVideo = result.data.extendedEntities.media.get(0).type.equals("video");

                        // download gif
                        if (!isVideo) {
                            // A GIF offers a single option built from the first variant, labelled
                            // with R.string.b4. Play and download both use that same URL and file
                            // name.
                            String videoUrl = result.data.extendedEntities.media.get(0).videoInfo.variants.get(0).url;
                            String fileName = getFileName(videoUrl);

                            videoParseDialog.showPlayButton();
                            videoParseDialog.setOnPlayListener(() -> playVideo(fileName, videoUrl));

                            View view = LayoutInflater.from(getContext()).inflate(R.layout.b0, null);
                            TextView txtTVIQuality = view.findViewById(R.id.l9);
                            RippleView btnTVIDownload = view.findViewById(R.id.al);

                            videoParseDialog.hideLoading();
                            videoParseDialog.clearOptions();
                            videoParseDialog.addOptionView(view);
                            videoParseDialog.showContent();
                            btnTVIDownload.setOnRippleCompleteListener(rv -> downloadAndDismiss(videoUrl, fileName, rv));
                            txtTVIQuality.setText(getContext().getResources().getString(R.string.b4));
                        } else // download video
                        {
                            List<OptionVideoView> optionArr = new ArrayList<>();
                            // Only variants whose URL contains ".mp4" become options; the rest are
                            // skipped.
                            int varArrSize = result.data.extendedEntities.media.get(0).videoInfo.variants.size();
                            for (int i = 0; i < varArrSize; i++) {
                                String linkUrl = result.data.extendedEntities.media.get(0).videoInfo.variants.get(i).url;
                                if (linkUrl.contains(".mp4")) {
                                    View view = LayoutInflater.from(getContext()).inflate(R.layout.b0, null);
                                    long bitrate;
                                    String videoSize = getVideoSizeFromUrl(linkUrl);
                                    if (videoSize != null) {
                                        // The sort value is the number after the last "x" of the
                                        // size text, so "720x1280" gives 1280. Without a size in
                                        // the URL, the variant's own bitrate is used.
                                        bitrate = Integer.parseInt(videoSize.substring(videoSize.lastIndexOf("x") + 1));
                                    } else {
                                        bitrate = result.data.extendedEntities.media.get(0).videoInfo.variants.get(i).bitrate;
                                    }
                                    optionArr.add(new OptionVideoView(view, linkUrl, bitrate));
                                }
                            }

                            // The ordering comes from OptionVideoView's comparison of the values
                            // set above.
                            Collections.sort(optionArr);
                            videoParseDialog.clearOptions();

                            for (int i = 0; i < optionArr.size(); i++) {
                                RippleView btnTVIDownload = optionArr.get(i).getView().findViewById(R.id.al);
                                TextView txtTVIQuality = optionArr.get(i).getView().findViewById(R.id.l9);
                                ImageView imgTVIThumb = optionArr.get(i).getView().findViewById(R.id.ed);

                                String videoUrl = optionArr.get(i).getVideoUrl();
                                String videoSize = getVideoSizeFromUrl(videoUrl);
                                if (videoSize != null) {
                                    txtTVIQuality.setText(videoSize);
                                } else {
                                    // When the URL carries no size, the label is chosen by
                                    // position after sorting: index 0 takes the small size, 1 the
                                    // medium, and 2 or more the large.
                                    if (i == 0) {
                                        txtTVIQuality.setText(result.data.extendedEntities.media.get(0).sizes.small.w + "x" + result.data.extendedEntities.media.get(0).sizes.small.h);
                                    } else if (i == 1) {
                                        txtTVIQuality.setText(result.data.extendedEntities.media.get(0).sizes.medium.w + "x" + result.data.extendedEntities.media.get(0).sizes.medium.h);
                                    } else {
                                        txtTVIQuality.setText(result.data.extendedEntities.media.get(0).sizes.large.w + "x" + result.data.extendedEntities.media.get(0).sizes.large.h);
                                    }
                                }


                                // When NetworkChecker.isConnected is false and
                                // InputUtils.isHdQuality accepts the label, the row gets drawable
                                // b0 instead of au. The click handler repeats the same test at
                                // click time.
                                if (!NetworkChecker.isConnected(getContext()) && InputUtils.isHdQuality(txtTVIQuality.getText().toString())) {
                                    Glide.with(getContext()).load(R.drawable.b0).into(imgTVIThumb);
                                } else {
                                    Glide.with(getContext()).load(R.drawable.au).into(imgTVIThumb);
                                }

                                // download action
                                btnTVIDownload.setOnRippleCompleteListener(v -> {
                                    // When the same test holds at click time, an offer dialog
                                    // opens instead of a download, and the offer's callback resets
                                    // the thumbnail to au.
                                    if (!NetworkChecker.isConnected(getContext()) && InputUtils.isHdQuality(txtTVIQuality.getText().toString())) {
                                        OfferDialog offerDialog = new OfferDialog(getActivity(), () -> loadDefaultThumb(imgTVIThumb));
                                        offerDialog.showOffer("offer_from_hd_download");
                                        return;
                                    }

                                    // The file name is worked out at click time, so it uses
                                    // isVideo as last set by a fetch.
                                    downloadVideo(videoUrl, getFileName(videoUrl));
                                    videoParseDialog.dismissDialog();
                                });
                                videoParseDialog.addOption(optionArr.get(i));
                            }
                            videoParseDialog.showPlayButton();
                            videoParseDialog.hideLoading();
                            // Playback uses the first variant in API order, not the first sorted
                            // option, and the ".mp4" filter above does not apply to it.
                            String videoUrl = result.data.extendedEntities.media.get(0).videoInfo.variants.get(0).url;
                            String fileName = getFileName(videoUrl);
                            videoParseDialog.setOnPlayListener(() -> playVideoByUrl(fileName, videoUrl));
                            videoParseDialog.showContent();
                        }
                    } else {
                        showError(101);
                    }
                }
            }

            private void loadDefaultThumb(ImageView imgTVIThumb) {
                Glide.with(getContext()).load(R.drawable.au).into(imgTVIThumb);
            }

            @Override
            public void failure(TwitterException exception) {
                // A failed request maps to code 100, the network error, and only while attached.
                if (getActivity() != null) {
                    showError(100);
                }
            }

            // Both play helpers open PlayVideoActivity with request code 4, which onActivityResult
            // checks.
            private void playVideo(String fileName, String videoUrl) {
                Intent intent = new Intent(getContext(), PlayVideoActivity.class);
                intent.putExtra("intent_video_name", fileName);
                intent.putExtra("intent_video_url", videoUrl);
                startActivityForResult(intent, 4);
            }

            private void downloadAndDismiss(String videoUrl, String fileName, RippleView rv) {
                // download
                downloadVideo(videoUrl, fileName);
                videoParseDialog.dismissDialog();
            }

            private void playVideoByUrl(String fileName, String videoUrl) {
                Intent intent = new Intent(getContext(), PlayVideoActivity.class);
                intent.putExtra("intent_video_name", fileName);
                intent.putExtra("intent_video_url", videoUrl);
                startActivityForResult(intent, 4);
            }
        });
    }

    /**
     * show error message with error code.
     */
    private void showError(int errorCode) {
        // Code 100 shows the network error and 101 the no-media error; any other code, such as 102
        // here, shows the wrong-URL error.
        if (errorDialog == null) {
            errorDialog = new ErrorDialog(getContext());
        }
        switch (errorCode) {
            case 100:
                errorDialog.showNetworkError();
                break;
            case 101:
                errorDialog.showNoMediaError();
                break;
            default:
                errorDialog.showWrongUrlError();
                break;
        }
        errorDialog.setOnHelpListener(this::openTipActivity);
        errorDialog.showDialog();

        // Closes the parse dialog so that only the error dialog stays on screen.
        if (videoParseDialog != null)
            videoParseDialog.dismissDialog();
    }

    /**
     * open TipMainActivity from the error dialog.
     */
    private void openTipActivity() {
        Intent intent = new Intent(getContext(), TipMainActivity.class);
        intent.putExtra("intent_activity", 1);
        startActivity(intent);
    }

    /**
     * download video into the storage folder
     */
    private void downloadVideo(String videoUrl, String fileName) {
        // Every download replaces this field. trackDownload's failure and no-row paths use
        // whichever dialog the field holds at that moment.
        downloadDialog = new DownloadProgressDialog(getContext(), fileName);
        downloadDialog.setProgress(0);
        downloadDialog.setFinished(false);
        // Pressing stop posts a DownloadStopEvent to EventBus; this class does nothing else on
        // stop.
        downloadDialog.setOnStopListener(MainDownloadFrag::notifyDownloadStopped);
        downloadDialog.showDialog();

        AdManager.showInterstitial(getContext(), "_it_download");
        AdManager.loadInterstitial(getContext(), "_it_download");
        try {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(videoUrl));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // The file goes to the app's external files directory, in the
            // StorageConfig.FOLDER_NAME subfolder. The system notification stays visible after
            // completion.
            request.setDestinationInExternalFilesDir(getContext(), StorageConfig.FOLDER_NAME, fileName);

            DownloadManager downloadManager = (DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE);
            long downloadId = downloadManager.enqueue(request);
            downloadDialog.setDownloadId(downloadId);
            // Copied so the tracking thread keeps this tweet's URL even if another parse changes
            // tweetUrl before the download ends.
            String downloadTweetUrl = tweetUrl;
            Thread thread = new Thread(() -> trackDownload(downloadId, downloadManager, fileName, downloadTweetUrl));
            thread.start();

        } catch (Exception e) {
            // When building or queuing the request throws, the dialog is closed, a toast is shown
            // and no tracking thread starts.
            e.printStackTrace();
            if (downloadDialog != null) {
                downloadDialog.dismissDialog();
            }
            Toast.makeText(getContext(), "Download Failed", Toast.LENGTH_SHORT).show();
        }
    }

    private static void notifyDownloadStopped() {
        // Any EventBus subscriber to DownloadStopEvent receives this event with stopped set to
        // true.
        DownloadStopEvent stopEvent = new DownloadStopEvent();
        stopEvent.setStopped(true);
        EventBus.getDefault().post(stopEvent);
    }

    private void trackDownload(long downloadId, DownloadManager downloadManager, String fileName, String tweetUrl) {
        boolean isDownloading = true;
        Cursor cursor = null;
        // The loop ends when the status is successful or failed, or the query returns no row.
        while (isDownloading) {
            try {
                // Polls every 500 ms; an interrupt is printed and polling goes on.
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            try {
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downloadId);
                cursor = downloadManager.query(query);

                // When the query finds no row, the dialog is dismissed, a toast is shown and the
                // thread returns; the finally block still closes the cursor.
                if (cursor != null && cursor.moveToFirst()) {
                    int sizeIndex = cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
                    int totalIndex = cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);

                    int size = cursor.getInt(sizeIndex);
                    int total = cursor.getInt(totalIndex);
                    if (total > 0) {
                        // count progress
                        int progress = (int) (size * 100L / total);
                        if (getActivity() != null) {
                            // update progress bar
                            getActivity().runOnUiThread(() -> updateProgress(downloadId, progress));
                        }
                    }

                    // check downloaded status
                    int statusIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                    // On success the file is copied on this background thread, and the UI is
                    // updated only after the copy.
                    if (cursor.getInt(statusIndex) == DownloadManager.STATUS_SUCCESSFUL) {
                        int columnIndexUri = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);
                        String fileUri = cursor.getString(columnIndexUri);

                        Log.e("MainDownloadFrag", "downloadVideo fileUri: " + fileUri);
                        Log.e("MainDownloadFrag", "downloadVideo target: " + StorageConfig.FOLDER_NAME);

                        // new File(URI) needs a file: URI and throws otherwise. That exception is
                        // caught below, and the loop polls again.
                        File source = new File(new URI(fileUri));
                        moveFile(source, StorageConfig.FOLDER_NAME);

                        // update view
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(() -> notifyDownloadComplete(downloadId));
                        }

                        // Records the tweet URL under a key made from the file name, as it stood
                        // when this download started.
                        Hawk.put("key_url_hawk" + fileName, tweetUrl);
                        isDownloading = false;
                    } else if (cursor.getInt(statusIndex) == DownloadManager.STATUS_FAILED) {
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(() -> downloadDialog.finishDownload(downloadId, false));
                        }
                        isDownloading = false;
                    }

                } else {
                    if (downloadDialog != null)
                        downloadDialog.dismissDialog();

                    try {
                        // getActivity() may return null once the fragment is detached; the
                        // resulting exception is caught here.
                        getActivity().runOnUiThread(MainDownloadFrag.this::showDownloadingToast);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
            } catch (Exception e) {
                // Any other exception is printed, and since isDownloading is still true, the loop
                // polls again after the next sleep.
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    private void showDownloadingToast() {
        Toast.makeText(getContext(), "Downloading...", Toast.LENGTH_SHORT).show();
    }

    /**
     * update downloading progress
     */
    private void updateProgress(long downloadId, int progress) {
        if (downloadDialog != null) {
            downloadDialog.updateProgress(downloadId, progress);
        }
    }

    /**
     * Runs on the UI thread. It marks the dialog finished and posts a DownloadCompleteEvent with
     * completed set to true.
     */
    private void notifyDownloadComplete(long downloadId) {
        // update dialog
        if (downloadDialog != null) {
            downloadDialog.finishDownload(downloadId, true);
        }
        // notify EventBus download completed
        DownloadCompleteEvent completeEvent = new DownloadCompleteEvent();
        completeEvent.setCompleted(true);
        EventBus.getDefault().post(completeEvent);
    }

    private void updateAdVisibility() {
        // Runs on every resume and on each PurchaseEvent, so the container follows
        // AdManager.isAdEnabled.
        nativeAdContainer.setVisibility(AdManager.isAdEnabled(getContext()) ? View.VISIBLE : View.GONE);
    }

    private void loadAd() {
        // load native ad main screen
        AdManager.loadNativeAd(getContext(), "_ad_main", new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                showNativeAd();
            }
        });

        // native ad for downloading video
        AdManager.preloadNativeAd(getContext(), "_ad_downloading");
    }

    private void showNativeAd() {
        try {
            // The context is cast to Activity, and nothing is shown while it is finishing. Any
            // exception, including a failed cast or a missing ripple view, is printed. Pressing
            // the ad's ripple view calls loadAd again.
            if (!((Activity) getContext()).isFinishing()) {
                AdManager.showNativeAd(getContext(), "_ad_main", nativeAdContainer, R.layout.b2);
                RippleView rvANRLayout = nativeAdContainer.findViewById(R.id.bw);
                rvANRLayout.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
                    @Override
                    public void onComplete(RippleView rippleView) {
                        loadAd();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPurchased(PurchaseEvent event) {
        updateAdVisibility();
    }

    /**
     * Copies source into target and then deletes source. It returns true once the copy completes,
     * and false if source is missing or any step throws. The extracted name keeps its leading
     * slash, so ".../clip.mp4" gives "/clip.mp4", which File(parent, child) places under target.
     */
    public static boolean moveFile(File source, String target) {
        Log.e("MainDownloadFrag", "moveFile source: " + source);
        if (source.exists()) {
            String sourcePath = source.getAbsolutePath();
            String fileName = sourcePath.substring(sourcePath.lastIndexOf("/"));
            File dest = new File(target, fileName);
            Log.e("MainDownloadFrag", "moveFile dest: " + dest.getAbsolutePath());
            createDirectory(dest.getParent());

            try {
                InputStream is = new FileInputStream(source);
                try {
                    OutputStream os = new FileOutputStream(dest);
                    try {
                        if (!dest.exists()) {
                            dest.createNewFile();
                        }
                        copyStream(is, os);
                        source.delete();
                        return true;
                    } finally {
                        os.close();
                    }
                } finally {
                    is.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    private static void createDirectory(String target) {
        File file = new File(target);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    private static void copyStream(InputStream is, OutputStream os) throws IOException {
        // Copies in 1024-byte chunks until read returns -1 or 0. A null input writes nothing, but
        // the output is still flushed.
        byte[] buffer = new byte[1024];
        if (is != null) {
            int length;
            while ((length = is.read(buffer)) > 0) {
                os.write(buffer, 0, length);
            }
        }
        os.flush();
    }

}

/*
 * Dialog with separate loading and content areas; callers toggle each one themselves. They then
 * fill in the name, text and thumbnail and add option rows. The options container only grows
 * through addOptionView, so clearOptions must run before another tweet's rows are added. Glide
 * fills the thumbnail asynchronously.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorvalio.hdtwittervideo.R;
import com.dorvalio.hdtwittervideo.entity.OptionVideoView;

/**
 * Shows the tweet being looked up: a spinner while loading, then the user's name, the text, the
 * thumbnail, a play button and one row per download option.
 */
public class VideoParseDialog extends Dialog {

    private final View loading;
    private final View content;
    private final TextView userName;
    private final TextView tweetText;
    private final ImageView thumbnail;
    private final View playButton;
    private final LinearLayout options;

    public VideoParseDialog(Context context) {
        super(context);
        setContentView(R.layout.video_parse_dialog);
        loading = findViewById(R.id.parse_loading);
        content = findViewById(R.id.parse_content);
        userName = findViewById(R.id.parse_user_name);
        tweetText = findViewById(R.id.parse_tweet_text);
        thumbnail = findViewById(R.id.parse_thumbnail);
        playButton = findViewById(R.id.parse_play);
        // Every view is looked up once, after setContentView has inflated video_parse_dialog.
        options = findViewById(R.id.parse_options);
    }

    public void showDialog() {
        show();
    }

    public void dismissDialog() {
        dismiss();
    }

    public void showLoading() {
        // Only the loading view changes; hiding the content is a separate call.
        loading.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        loading.setVisibility(View.GONE);
    }

    public void showContent() {
        content.setVisibility(View.VISIBLE);
    }

    public void hideContent() {
        content.setVisibility(View.GONE);
    }

    public void setUserName(String name) {
        userName.setText(name);
    }

    public void setTweetText(String text) {
        tweetText.setText(text);
    }

    public void setThumbnail(String url) {
        // Glide binds the request to the dialog's context and sets the image when the load
        // finishes.
        Glide.with(getContext()).load(url).into(thumbnail);
    }

    public void showPlayButton() {
        // No method here hides the play button again once it is shown.
        playButton.setVisibility(View.VISIBLE);
    }

    public void setOnPlayListener(Runnable listener) {
        // Each call replaces the earlier click listener.
        playButton.setOnClickListener(v -> listener.run());
    }

    public void clearOptions() {
        options.removeAllViews();
    }

    public void addOptionView(View view) {
        options.addView(view);
    }

    public void addOption(OptionVideoView option) {
        // Only the option's row view is added. Its bitrate is not used here, so callers sort
        // options first if the row order should follow bitrate.
        addOptionView(option.getView());
    }
}

/*
 * Shows the name from the "intent_video_name" extra and plays the "intent_video_url" extra in a
 * VideoView, starting playback as soon as the screen is created.
 */
package com.dorvalio.hdtwittervideo.view.activity;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.dorvalio.hdtwittervideo.R;

import unnamed.LocaleWrapper;

/**
 * Plays "intent_video_url" under the name "intent_video_name". Leaving returns RESULT_OK, which
 * lets the caller show its player interstitial.
 */
public class PlayVideoActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);
        // Set first, so the result is RESULT_OK however the user leaves, back included.
        setResult(RESULT_OK);

        ((TextView) findViewById(R.id.txt_video_name)).setText(getIntent().getStringExtra("intent_video_name"));
        VideoView videoView = findViewById(R.id.video_view);
        // The caller must supply both extras; the test passes the tweet's 720x1280 link and the
        // name "77.mp4".
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("intent_video_url")));
        videoView.start();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleWrapper.wrap(newBase));
    }
}

/*
 * Shows the splash screen and decides when to leave it: the start button is revealed only until
 * the user has pressed it once, after which later launches move on by themselves. onCreate loads
 * the background, asks AdManager to load the "_it_start" interstitial with onStartSignal as its
 * callback, and wires the start ripple. onStartSignal checks the Hawk flag is_started, revealing
 * the start controls when it is unset and calling navigateNext otherwise. navigateNext opens
 * TipMainActivity while is_tip is false or absent and MainActivity otherwise, then shows the
 * interstitial and finishes.
 */
package com.dorvalio.hdtwittervideo.view.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andexert.library.RippleView;
import com.bumptech.glide.Glide;
import com.dorvalio.hdtwittervideo.R;
import com.orhanobut.hawk.Hawk;

import unnamed.AdManager;
import unnamed.LocaleWrapper;
import unnamed.ShareHelper;

public class SplashActivity extends AppCompatActivity {

    @BindView(R.id.bq)
    RippleView btnSplashStart;
    @BindView(R.id.bp)
    TextView btnSplashPrivacy;
    @BindView(R.id.dy)
    ImageView imvSplashBg;
    @BindView(R.id.fb)
    LinearLayout llSplashBottom;
    @BindView(R.id.h3)
    RelativeLayout rlSplashContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a5);
        ButterKnife.bind(this);

        loadSplashImage();
        listenForStartSignal();
        setupStartButton();
    }

    private void loadSplashImage() {
        Glide.with(this).load(R.drawable.ac).into(imvSplashBg);
    }

    private void setupStartButton() {
        btnSplashStart.setOnRippleCompleteListener(this::onStartClicked);
    }

    /**
     * Wired by the generated binding class rather than here; a failure to launch the policy page
     * is caught and printed so the splash stays up.
     */
    @OnClick(R.id.bp)
    public void onPolicyClicked() {
        try {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(ShareHelper.getPolicyUrl(this)));
            startActivity(browserIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onStartClicked(RippleView rippleView) {
        // Saved before navigating so that on later launches onStartSignal skips the start button
        // and navigates directly.
        Hawk.put("is_started", true);
        navigateNext();
    }

    private void navigateNext() {
        boolean isTip = Hawk.get("is_tip", false);
        if (!isTip) {
            startActivity(new Intent(this, TipMainActivity.class));
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        // Runs after the next activity has been started. finish() then removes the splash, so Back
        // from the next screen does not return here.
        AdManager.releaseAd(this,"_it_start");
        AdManager.showInterstitial(this,"_it_start");
        finish();
    }

    private void listenForStartSignal() {
        AdManager.loadInterstitialAd(this, "_it_start", this::onStartSignal);
    }

    private void onStartSignal() {
        if (!Hawk.get("is_started", false)) {
            btnSplashStart.setVisibility(View.VISIBLE);
            llSplashBottom.setVisibility(View.VISIBLE);
        } else {
            navigateNext();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleWrapper.wrap(newBase));
    }
}

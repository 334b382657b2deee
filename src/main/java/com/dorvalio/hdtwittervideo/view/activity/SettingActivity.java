/*
 * Builds a settings screen whose ripple buttons all report to one onComplete handler, which
 * switches on the view id to go back, rate the app, open the policy page, replay the tips, share a
 * store link, show an about dialog or show an upgrade offer. onCreate binds the views before
 * wiring listeners and starting the native ad load. Rating goes through handleRateResult, which
 * stores an is_rate flag in Hawk and then either collects written feedback or opens the store
 * listing, depending on the score. updateAdVisibility runs on each resume and is also handed to
 * the offer dialog as its callback, so both paths refresh the upgrade button and the ad container.
 */
package com.dorvalio.hdtwittervideo.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andexert.library.RippleView;
import com.dorvalio.hdtwittervideo.R;
import com.orhanobut.hawk.Hawk;

import unnamed.AboutDialog;
import unnamed.AdListener;
import unnamed.AdManager;
import unnamed.FeedbackDialog;
import unnamed.FeedbackPromptDialog;
import unnamed.LocaleWrapper;
import unnamed.NetworkChecker;
import unnamed.OfferDialog;
import unnamed.RateDialog;
import unnamed.ShareHelper;

public class SettingActivity extends AppCompatActivity implements RippleView.OnRippleCompleteListener {

    @BindView(R.id.bh)
    RippleView btnSettingBack;
    @BindView(R.id.bl)
    RippleView btnSettingInstagram;
    @BindView(R.id.bk)
    RippleView btnSettingHowToUse;
    @BindView(R.id.bm)
    RippleView btnSettingPrivacy;
    @BindView(R.id.bn)
    RippleView btnSettingShareToFriends;
    @BindView(R.id.bi)
    RippleView btnSettingFeedback;
    @BindView(R.id.bj)
    RippleView btnSettingGive5Stars;
    @BindView(R.id.bg)
    RippleView btnSettingAbout;
    /**
     * Holds the native ad: showNativeAd renders into it once loading succeeds, and
     * updateAdVisibility decides whether it is shown.
     */
    @BindView(R.id.fo)
    RelativeLayout nativeAdContainer;
    @BindView(R.id.bo)
    RippleView btnSettingUpgradePro;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a4);
        // Must run before setupClickListeners, which dereferences every bound ripple field;
        // without it those fields would still be null.
        ButterKnife.bind(this);
        setupClickListeners();
        // showNativeAd is reached only through this load's onAdLoaded callback.
        loadNativeAd();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-evaluated on every resume so that pro or ad-ready changes made while another screen
        // was in front are reflected here.
        updateAdVisibility();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context before the activity uses it, so resources resolve through
        // whatever context LocaleWrapper returns.
        super.attachBaseContext(LocaleWrapper.wrap(newBase));
    }

    private void setupClickListeners() {
        btnSettingBack.setOnRippleCompleteListener(this);
        btnSettingInstagram.setOnRippleCompleteListener(this);
        btnSettingUpgradePro.setOnRippleCompleteListener(this);
        btnSettingHowToUse.setOnRippleCompleteListener(this);
        btnSettingPrivacy.setOnRippleCompleteListener(this);
        btnSettingShareToFriends.setOnRippleCompleteListener(this);
        btnSettingFeedback.setOnRippleCompleteListener(this);
        btnSettingGive5Stars.setOnRippleCompleteListener(this);
        btnSettingAbout.setOnRippleCompleteListener(this);
    }

    @Override
    public void onComplete(RippleView rippleView) {
        // Dispatches on the id of the ripple whose animation finished; ids with no case are
        // ignored.
        switch (rippleView.getId()) {
            case R.id.bh: {
                onBackPressed();
                break;
            }
            case R.id.bj: {
                // The dialog starts at 5 stars; onRated passes the dialog itself on so
                // handleRateResult can still read the rating the user picked.
                RateDialog rateDialog = new RateDialog(this);
                rateDialog.setStars(5);
                rateDialog.setListener(new RateDialog.RateListener() {
                    @Override
                    public void onRated() {
                        rateDialog.dismiss();
                        handleRateResult(rateDialog);
                    }

                    @Override
                    public void onRateSkipped() { }
                });
                rateDialog.show();
                break;
            }
            case R.id.bm: {
                try {
                    // Any exception from starting the view intent, such as when no app can handle
                    // it, is caught and printed so the settings screen stays open.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy.example/policy"));
                    startActivity(browserIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case R.id.bk: {
                Intent intent = new Intent(SettingActivity.this, TipMainActivity.class);
                // Extra value 1 tells TipMainActivity it was opened from here, so passing its last
                // page just finishes and returns to this screen instead of launching MainActivity.
                intent.putExtra("intent_activity", 1);
                startActivity(intent);
                break;
            }
            case R.id.bn: {
                // Appended after the package id, so the shared link carries both the id and the
                // referrer parameter.
                String referrer = "&referrer=share_best_friends";
                String sharevia = "You want to download Twitter Video!\nTry this app!\n" +
                        "https://play.google.com/store/apps/details?id=" + getPackageName() + referrer;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                // The app's label becomes the subject, for receiving apps that show one.
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, getApplicationInfo().loadLabel(getPackageManager()));
                sendIntent.putExtra(Intent.EXTRA_TEXT, sharevia);
                // The chooser makes the user pick a target app each time instead of going straight
                // to a default share target.
                startActivity(Intent.createChooser(sendIntent, "Share link!"));
                break;
            }
            case R.id.bg: {
                AboutDialog aboutDialog = new AboutDialog(this);
                try {
                    // If the package lookup fails, the version is left unset, but the dialog is
                    // still shown.
                    aboutDialog.setVersion(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                aboutDialog.show();
                break;
            }
            case R.id.bo: {
                // updateAdVisibility is passed as a method reference so the upgrade button and ad
                // container are refreshed when the offer dialog calls back.
                new OfferDialog(this, this::updateAdVisibility).showOffer("offer_from_setting");
                break;
            }
        }
    }

    /**
     * Records that rating happened, then branches on the score: 3 or lower opens a feedback
     * dialog, anything higher sends the rating with empty feedback and opens the store listing.
     * For example, a rating of 3 leads to the feedback dialog, and a rating of 4 goes straight to
     * the store.
     */
    private void handleRateResult(RateDialog rateDialog) {
        Hawk.put("is_rate", true);
        int rating = rateDialog.getRating();
        if (rating <= 3) {
            rateDialog.dismiss();
            FeedbackDialog feedbackDialog = new FeedbackDialog(this);
            feedbackDialog.setListener(new FeedbackDialog.FeedbackListener() {
                @Override
                public void onFeedbackSubmitted() {
                    // Submitted text is sent along with the rating and is followed by a prompt
                    // dialog; skipping still sends the rating, with an empty string.
                    sendFeedback(rating, feedbackDialog.getFeedbackText());
                    showFeedbackDialog();
                }

                @Override
                public void onFeedbackSkipped() {
                    sendFeedback(rating, "");
                }
            });
            feedbackDialog.show();
        } else {
            sendFeedback(rating, "");
            openStoreListing();
        }
    }

    private void showFeedbackDialog() {
        FeedbackPromptDialog promptDialog = new FeedbackPromptDialog(this);
        promptDialog.show();
    }

    private void sendFeedback(int rating, String feedback) {
        ShareHelper.sendRating(this, rating, feedback);
    }

    private void openStoreListing() {
        final String appPackageName = getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Public so it can serve as the offer dialog's callback. The upgrade button is hidden for pro
     * users, and the ad container is visible only while AdManager reports an ad ready.
     */
    public void updateAdVisibility() {
        btnSettingUpgradePro.setVisibility(NetworkChecker.isPro(this) ? View.GONE : View.VISIBLE);
        nativeAdContainer.setVisibility(AdManager.isAdReady(this) ? View.VISIBLE : View.GONE);
    }

    // ------------- ADS ---------------------

    private void loadNativeAd() {
        // The same "_ad_setting" key is passed to showNativeAd, so loading and showing refer to
        // one placement.
        AdManager.loadNativeAd(this, "_ad_setting", new AdListener() {
            @Override
            public void onAdLoaded() {
                // Runs the base listener's handling first, then renders the loaded ad into the
                // container.
                super.onAdLoaded();
                showNativeAd();
            }
        });
    }

    private void showNativeAd() {
        AdManager.showNativeAd(this, "_ad_setting", nativeAdContainer, R.layout.b4);
    }
}

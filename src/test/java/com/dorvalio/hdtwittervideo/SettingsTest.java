/*
 * Drives the settings screen under Robolectric and checks what each tap shows or starts. Dialogs
 * are read back through ShadowAlertDialog, started activities through the activity's shadow, and
 * stored flags through Hawk. The rating flow runs through rate, and the star count decides which
 * dialog follows and which mail or store link goes out. Billing keeps a static flag, so the
 * upgrade test switches it to paid and the cleanup switches it back.
 */
package com.dorvalio.hdtwittervideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;

import com.dorvalio.hdtwittervideo.view.activity.MainActivity;
import com.dorvalio.hdtwittervideo.view.activity.SettingActivity;
import com.dorvalio.hdtwittervideo.view.activity.TipMainActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.AboutDialog;
import unnamed.Billing;
import unnamed.FeedbackDialog;
import unnamed.FeedbackPromptDialog;
import unnamed.RateDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * JUnit makes a new instance for every test, so each test gets its own freshly created and
     * resumed settings activity.
     */
    private final SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();

    @After
    public void backToFree() {
        // Billing's flag is static and outlives the test instance, so a paid state left by the
        // upgrade test would otherwise reach later tests.
        Billing.setPurchasedForTest(false);
    }

    /**
     * Depth-first search for the first view of the given type, the root included; children are
     * tried in index order, and null means no match anywhere below.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private AlertDialog latestDialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private void press(int button) {
        latestDialog().getButton(button).performClick();
        // Idling after the click lets work the click posted to the main looper, such as the next
        // dialog, run before the test reads it.
        Ui.idle();
    }

    private Intent next() {
        // Removes and returns the most recently started intent, or null when none is left.
        return shadowOf(settings).getNextStartedActivity();
    }

    /**
     * Rates with the given number of stars from the settings row.
     */
    private void rate(int stars) {
        Ui.tap(settings.findViewById(R.id.bj));
        assertTrue(latestDialog() instanceof RateDialog);
        // The stars are set on the dialog's RatingBar directly, then submitted with the positive
        // button.
        find(latestDialog().getWindow().getDecorView(), RatingBar.class).setRating(stars);
        press(AlertDialog.BUTTON_POSITIVE);
        // Submitting any rating must store is_rate; get falls back to false when the key is
        // missing.
        assertTrue(Hawk.get("is_rate", false));
    }

    @Test
    public void backClosesTheScreen() {
        Ui.tap(settings.findViewById(R.id.bh));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void rowsOpenTheTipsThePolicyAndTheShareChooser() {
        Ui.tap(settings.findViewById(R.id.bk));
        Intent tips = next();
        assertEquals(TipMainActivity.class.getName(), tips.getComponent().getClassName());
        // Extra 1 marks the tips as opened from another screen, so they close at their end instead
        // of opening the main screen.
        assertEquals(1, tips.getIntExtra("intent_activity", 0));

        Ui.tap(settings.findViewById(R.id.bm));
        assertEquals("https://privacy.example/policy", next().getDataString());

        Ui.tap(settings.findViewById(R.id.bn));
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=com.dorvalio.hdtwittervideo&referrer=share_best_friends"));
    }

    @Test
    public void aboutShowsTheVersion() {
        Ui.tap(settings.findViewById(R.id.bg));
        assertTrue(latestDialog() instanceof AboutDialog);
        assertEquals("Version 1.0", shadowOf(latestDialog()).getMessage());
    }

    @Test
    public void lowRatingAsksForFeedbackAndSubmitSendsItThenThanks() {
        rate(2);
        // Two stars counts as low, so the rating dialog leads to the feedback dialog rather than
        // the store.
        assertTrue(latestDialog() instanceof FeedbackDialog);
        find(latestDialog().getWindow().getDecorView(), EditText.class).setText("too slow");
        press(AlertDialog.BUTTON_POSITIVE);

        // The mail is the latest started intent; its subject carries the star count and its text
        // the typed feedback.
        Intent mail = next();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("Rating: 2 stars", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("too slow", mail.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(latestDialog() instanceof FeedbackPromptDialog);
    }

    @Test
    public void lowRatingSkippedSendsTheRatingWithoutText() {
        rate(3);
        // Three stars is still low; the negative button skips the feedback, yet a mail still goes
        // out with an empty text.
        press(AlertDialog.BUTTON_NEGATIVE);

        Intent mail = next();
        assertEquals("Rating: 3 stars", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void highRatingSendsItAndOpensTheStoreListing() {
        rate(5);

        // The last started comes first: the store listing, after the rating mail.
        assertEquals("https://play.google.com/store/apps/details?id=com.dorvalio.hdtwittervideo", next().getDataString());
        assertEquals("Rating: 5 stars", next().getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void upgradeStaysFreeUntilTheStoreAnswersPaid() {
        // Built before the purchase so the test can check that an already open main screen also
        // hides its view.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.tap(settings.findViewById(R.id.bo));
        // The store still answers unpaid here, so both views must stay visible.
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.bo).getVisibility());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.fo).getVisibility());

        Billing.setPurchasedForTest(true);
        Ui.tap(settings.findViewById(R.id.bo));
        press(AlertDialog.BUTTON_POSITIVE);

        assertEquals(View.GONE, settings.findViewById(R.id.bo).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.fo).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.fo).getVisibility());
    }
}

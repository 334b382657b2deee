/*
 * Robolectric tests of MainActivity: the tips flag in Hawk, the settings and how-to buttons, and
 * filling the link field from the clipboard on resume, from a tap on b0 and from shared text. They
 * also cover hiding the keyboard and the ad area shown to free users. setClipboard writes the
 * system clipboard before the activity is built or a button is tapped.
 */
package com.dorvalio.hdtwittervideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvalio.hdtwittervideo.view.activity.MainActivity;
import com.dorvalio.hdtwittervideo.view.activity.SettingActivity;
import com.dorvalio.hdtwittervideo.view.activity.TipMainActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * The tests append a digit to this link to get a second, different link.
     */
    private static final String LINK = "https://twitter.com/someone/status/123";

    private static void setClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("link", text));
    }

    @Test
    public void mainScreenMarksTipsSeenAndOpensSettings() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Hawk returns the default false only when the key is missing, so true proves onCreate
        // wrote it.
        assertTrue(Hawk.get("is_tip", false));

        main.findViewById(R.id.btn_main_settings).performClick();

        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void clipboardIsPastedOnResumeAndByPaste() {
        // Set before setup, so the resume step already finds the link.
        setClipboard(LINK);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        EditText url = main.findViewById(R.id.d0);
        TextView info = main.findViewById(R.id.kz);
        assertEquals(LINK, url.getText().toString());
        // A paste on resume shows c4, while the paste by tap below shows c1.
        assertEquals(main.getString(R.string.c4), info.getText().toString());

        // A changed clipboard proves that the tap pasted again rather than keeping the value
        // pasted on resume.
        setClipboard(LINK + "9");
        Ui.tap(main.findViewById(R.id.b0));

        assertEquals(LINK + "9", url.getText().toString());
        assertEquals(main.getString(R.string.c1), info.getText().toString());
    }

    @Test
    public void emptyClipboardSaysSoAndKeepsTheField() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        EditText url = main.findViewById(R.id.d0);
        // Typed text must survive a tap on b0 while the clipboard is empty, and cs must be shown.
        url.setText("typed");

        Ui.tap(main.findViewById(R.id.b0));

        assertEquals("typed", url.getText().toString());
        assertEquals(main.getString(R.string.cs), ((TextView) main.findViewById(R.id.kz)).getText().toString());
    }

    @Test
    public void sharedTweetTextFillsTheField() {
        // The shared text has words before the link, and only the link should land in the field.
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "See this Tweet: " + LINK);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, share).setup().get();

        assertEquals(LINK, ((EditText) main.findViewById(R.id.d0)).getText().toString());
    }

    @Test
    public void howToOpensTheTipsAndATapOnTheContentHidesTheKeyboard() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.az).performClick();
        Intent tips = shadowOf(main).getNextStartedActivity();
        assertEquals(TipMainActivity.class.getName(), tips.getComponent().getClassName());
        // The tips screen is opened with an intent_activity extra of 1; the default of 0 would
        // fail this check.
        assertEquals(1, tips.getIntExtra("intent_activity", 0));

        InputMethodManager keyboard = (InputMethodManager) main.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is shown first so that hiding it can be observed.
        keyboard.showSoftInput(main.findViewById(R.id.d0), 0);
        // A click on gx must close the keyboard.
        main.findViewById(R.id.gx).performClick();
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
    }

    @Test
    public void freeUserSeesTheAdPlaceholder() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Nothing is bought in a fresh test, so the user is free and fo is visible with bw inside
        // it.
        View ads = main.findViewById(R.id.fo);

        assertEquals(View.VISIBLE, ads.getVisibility());
        assertNotNull(ads.findViewById(R.id.bw));
    }
}

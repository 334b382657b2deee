/*
 * Checks the first screens. The splash either waits for a start tap on a first run or moves on by
 * itself once is_started and is_tip are stored in Hawk. The tips pager either opens the main
 * screen after its last page or, when started with intent_activity 1, just closes.
 */
package com.dorvalio.hdtwittervideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.andexert.library.RippleView;
import com.dorvalio.hdtwittervideo.view.activity.MainActivity;
import com.dorvalio.hdtwittervideo.view.activity.SplashActivity;
import com.dorvalio.hdtwittervideo.view.activity.TipMainActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashTipsTest {

    @Test
    public void firstRunRevealsStartWhoseTapOpensTheTips() {
        // Assumes neither flag is stored yet, so setup leaves the splash waiting with nothing
        // started.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.bq).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.fb).getVisibility());
        assertNull(shadowOf(splash).getNextStartedActivity());

        Ui.tap(splash.findViewById(R.id.bq));

        // The tap stores is_started before leaving, the flag a later run checks.
        assertTrue(Hawk.get("is_started", false));
        assertEquals(TipMainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterRunMovesOnByItselfToMainOnceTipsWereSeen() {
        Hawk.put("is_started", true);
        Hawk.put("is_tip", true);
        // With both flags stored, setup alone starts the main screen; no tap is needed.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void policyTextOpensThePolicyLink() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.bp).performClick();

        Intent browser = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://privacy.example/policy", browser.getDataString());
    }

    @Test
    public void nextPagesThroughTheTipsThenOpensMain() {
        TipMainActivity tips = Robolectric.buildActivity(TipMainActivity.class).setup().get();
        // performClick calls the click listener at once, without the ripple that Ui.tap waits out.
        RippleView next = tips.findViewById(R.id.b5);
        TextView label = tips.findViewById(R.id.l2);

        // Each click moves one page; the label is checked after the first and second, and only the
        // third click, on the last page, starts the main screen.
        next.performClick();
        assertEquals(tips.getString(R.string.e9), label.getText().toString());
        next.performClick();
        assertEquals(tips.getString(R.string.e8), label.getText().toString());
        assertNull(shadowOf(tips).getNextStartedActivity());
        next.performClick();

        assertEquals(MainActivity.class.getName(), shadowOf(tips).getNextStartedActivity().getComponent().getClassName());
        assertTrue(tips.isFinishing());
    }

    @Test
    public void tipsOpenedFromAnotherScreenOnlyCloseAtTheEnd() {
        Intent intent = new Intent().putExtra("intent_activity", 1);
        TipMainActivity tips = Robolectric.buildActivity(TipMainActivity.class, intent).setup().get();
        // Three clicks reach and pass the last page, as in the test above.
        for (int i = 0; i < 3; i++) {
            tips.findViewById(R.id.b5).performClick();
        }

        // With extra 1 the last click only finishes the tips; nothing new is started.
        assertNull(shadowOf(tips).getNextStartedActivity());
        assertTrue(tips.isFinishing());
    }
}

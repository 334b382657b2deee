/*
 * Starts the app the way the launcher would. The manifest decides both the Application and the
 * first activity, so a wrong entry in either fails the test.
 */
package com.dorvalio.hdtwittervideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app as the launcher starts it: the manifest's launcher activity, with the real Application.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherActivityStartsWithHawkBuiltAndShowsTheSplash() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof VideoApplication);
        assertTrue(Hawk.isBuilt());

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The first activity that answers MAIN with LAUNCHER in this package; asSubclass below
        // fails the test if it is not an Activity.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        Class<? extends Activity> launcher = Class.forName(info.activityInfo.name).asSubclass(Activity.class);

        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        // The resolved launcher must be the splash activity, fully set up with its layout in
        // place.
        assertEquals("SplashActivity", splash.getClass().getSimpleName());
        assertNotNull(splash.findViewById(R.id.bq));
    }
}

/*
 * Drives MainActivity through MainScreen on the sample device and market catalog. It covers the
 * update check started from the menu, with its progress banner and the toast that ends it. It also
 * covers the check at start-up, which depends on how long ago the last check stored in preferences
 * ran. The last test covers the counter of running tasks behind setLoading and its time-out.
 */
package com.jalvoria.changelogviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ProgressBar;


import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The update check of the main screen: its banner, its result, and when it runs at start-up.
 */
@RunWith(RobolectricTestRunner.class)
public class MainCheckTest {

    @Test
    public void updateCheckShowsItsBannerThenTheUpdates() {
        MainActivity activity = MainScreen.start(Intent.ACTION_MAIN);
        View banner = activity.findViewById(ViewResourceIds.Layout_updateProgress_ref);
        // clickMenuItem hands the options item straight to the activity, with no menu shown.
        shadowOf(activity).clickMenuItem(ViewResourceIds.options_updateCheck);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // one step for each listed app: four of the device's and this one
        assertEquals(5, ((ProgressBar) banner.findViewById(ViewResourceIds.progressBar1)).getMax());

        // The toast only appears once the check has finished, so it is the signal to stop waiting.
        MainScreen.settleUntil(() -> ShadowToast.shownToastCount() > 0);
        assertEquals(View.GONE, banner.getVisibility());
        // notes 40 -> 42 and calculator 5 -> 7; the system app is hidden, weather is current
        assertEquals("Updates (2)", activity.pagerAdapter.getPageTitle(0));
        assertEquals(0, activity.viewPager.getCurrentItem());
        assertEquals("Updates are available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void startUpCheckWaitsForTheThreshold() {
        // Checks on start-up are enabled, with the last check set 10 minutes ago.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("pref_checkUpdatesOnStartUp", true)
                .putLong("pref_lastCheck", System.currentTimeMillis() - 10 * 60 * 1000).commit();
        MainScreen.start(Intent.ACTION_MAIN);
        // No toast means no check ran at this start.
        assertNull(ShadowToast.getLatestToast());

        // With the last check 2 hours ago, the next start does run a check.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putLong("pref_lastCheck", System.currentTimeMillis() - 2 * 60 * 60 * 1000).commit();
        MainActivity activity = MainScreen.start(Intent.ACTION_MAIN);
        MainScreen.settleUntil(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("Updates are available", ShadowToast.getTextOfLatestToast());
        // the check ran over the installed apps shown
        assertEquals(5, ((ProgressBar) activity.findViewById(ViewResourceIds.progressBar1)).getMax());
    }

    @Test
    public void progressCountsTasksUntilItsTimeOut() {
        MainActivity activity = MainScreen.start(Intent.ACTION_MAIN);
        // Resetting the counter leaves out any tasks started while the screen opened.
        activity.runningTasks.set(0);
        activity.setLoading(true);
        activity.setLoading(true);
        activity.setLoading(false);
        // Two starts and one stop leave one task counted.
        assertEquals(1, activity.runningTasks.get());

        // 31 seconds of looper time clear the remaining task without any matching stop call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(0, activity.runningTasks.get());
    }
}

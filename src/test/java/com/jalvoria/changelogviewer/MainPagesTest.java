/*
 * Covers the main screen's two page sets, installed apps in pagerAdapter and observed apps in
 * observedAdapter, which swap as the viewPager's adapter. The action-bar navigation, the
 * quick-switch button and the launch intents each pick a set, and the intents also pick the page.
 * Sending a search intent adds a search page. One test reads the process-wide listener registry
 * and request queues by reflection to check that destroying the screen removes everything it
 * registered.
 */
package com.jalvoria.changelogviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.ImageView;

import com.jalvoria.changelogviewer.core.ChangeListenerRegistry;
import com.jalvoria.changelogviewer.core.RequestQueue;
import com.jalvoria.changelogviewer.market.DownloadQueue;
import com.jalvoria.changelogviewer.pinfo2.PInfoLoader;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The two page sets of the main screen, how the user and the launch intent pick them, and search.
 */
@RunWith(RobolectricTestRunner.class)
public class MainPagesTest {

    @Test
    public void showsTheInstalledPagesThenSwitchesToTheObserved() {
        MainActivity activity = MainScreen.start(Intent.ACTION_MAIN);
        // The screen opens on the installed set.
        assertSame(activity.pagerAdapter, activity.viewPager.getAdapter());
        // MainScreen.titles strips the update count, so titles compare the same whatever earlier
        // checks left.
        assertEquals("Updates, Latest changes, Alphabetical, Skipped", MainScreen.titles(activity));
        // the favourite page is the latest changes
        assertEquals(1, activity.viewPager.getCurrentItem());
        // A row label is the app name and its installed version, as the sample device lists them.
        assertTrue(MainScreen.shows(activity.viewPager, "Pocket Notes 3.0.2"));

        // Navigation item 1 selects the observed set.
        activity.getSupportActionBar().setSelectedNavigationItem(1);
        MainScreen.settle();
        assertSame(activity.observedAdapter, activity.viewPager.getAdapter());
        assertEquals("Updates, Latest changes, Alphabetical, Skipped", MainScreen.titles(activity));
        // The observed set also opens on the favourite page, index 1.
        assertEquals(1, activity.viewPager.getCurrentItem());
    }

    @Test
    public void quickSwitchButtonTogglesTheSetsUnderTheChosenIcon() {
        // The quick switch puts a button into the action bar's custom view, and icon choice "1" is
        // expected to show the donate icon at home.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("pref_quick_actionbar_switch", true).putString("pref_icon", "1").commit();
        MainActivity activity = MainScreen.start(Intent.ACTION_MAIN);
        ImageView icon = (ImageView) activity.getWindow().getDecorView().findViewById(android.R.id.home);
        // The shadow records which resource the home icon's drawable was created from.
        assertEquals(DrawableResourceIds.icon_donate, shadowOf(icon.getDrawable()).getCreatedFromResId());
        Button button = (Button) activity.getSupportActionBar().getCustomView();
        // The button names the current set and switches to the other one when clicked.
        assertEquals("Installed", button.getText().toString());
        button.performClick();
        MainScreen.settle();
        assertSame(activity.observedAdapter, activity.viewPager.getAdapter());
        assertEquals("Observed", button.getText().toString());
    }

    @Test
    public void notificationActionsPickTheSetAndPage() {
        // The controller is kept so a later intent can be delivered to the same running activity.
        ActivityController<MainActivity> controller = MainScreen.start(MainScreen.intent("show_updates_observed"));
        MainActivity activity = controller.get();
        assertSame(activity.observedAdapter, activity.viewPager.getAdapter());
        // This notification action opens the observed set on page 0, the updates.
        assertEquals(0, activity.viewPager.getCurrentItem());

        // a running screen gets the next notification's intent
        controller.newIntent(MainScreen.intent("show_changes"));
        // "show_changes" switches back to the installed set on page 1, the latest changes.
        MainScreen.settle();
        assertSame(activity.pagerAdapter, activity.viewPager.getAdapter());
        assertEquals(1, activity.viewPager.getCurrentItem());
    }

    @Test
    public void aClosedScreenLeavesNoListListening() throws Exception {
        // The registries are static and may still hold entries from earlier tests, so only the
        // difference made by this screen counts.
        Set<Object> before = listening();
        ActivityController<MainActivity> controller = MainScreen.start(MainScreen.intent(Intent.ACTION_MAIN));
        assertTrue(listening().size() > before.size());

        // Pausing, stopping and destroying must remove every entry the start added, so the set is
        // equal to the snapshot again.
        controller.pause().stop().destroy();
        assertEquals(before, listening());
    }

    /** The lists, adapters and listeners that the process-wide registry and queues hold. */
    private static Set<Object> listening() throws Exception {
        // Entries from all the registries go into one set; the comparison uses equals, so only
        // which entries are present matters, not their order.
        Set<Object> all = new HashSet<Object>();
        for (String name : new String[] { "destroyListeners", "pauseListeners" })
            all.addAll((Collection<?>) field(ChangeListenerRegistry.class, name).get(ChangeListenerRegistry.getInstance()));
        // getDeclaredField only finds fields declared on the class itself, so RequestQueue is
        // named here and its field is read from both queue instances.
        Field listeners = field(RequestQueue.class, "listeners");
        all.addAll((Collection<?>) listeners.get(DownloadQueue.getInstance(RuntimeEnvironment.getApplication())));
        all.addAll((Collection<?>) listeners.get(PInfoLoader.getInstance()));
        return all;
    }

    private static Field field(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        // The fields are not public, so access is switched on before reading them.
        field.setAccessible(true);
        return field;
    }

    @Test
    public void searchAddsTheSearchPage() {
        ActivityController<MainActivity> controller = MainScreen.start(MainScreen.intent(Intent.ACTION_MAIN));
        MainActivity activity = controller.get();
        // The search intent is delivered to the running screen with the query "notes".
        controller.newIntent(MainScreen.intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "notes"));
        MainScreen.settle();

        // The search page is added after the four set pages, named after the query.
        assertEquals("Updates, Latest changes, Alphabetical, Skipped, Search: notes", MainScreen.titles(activity));
        // The screen moves to the new search page, index 4.
        assertEquals(4, activity.viewPager.getCurrentItem());
        assertEquals(1, activity.pagerAdapter.getInstalledFragment().getItems().size());
    }
}

/*
 * Covers what the main screen's options menu, item actions and some launch intents open. Each test
 * starts MainActivity through MainScreen on the sample device and catalog, then triggers a menu
 * item, an item action or an intent. It settles the looper, then checks the resulting screen,
 * dialog, started activity or observed app's state. On a large screen the history opens in a side
 * pane, which a fling to the right collapses.
 */
package com.jalvoria.changelogviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.jalvoria.changelogviewer.cache.CacheRegistry;
import com.jalvoria.changelogviewer.history.HistoryActivity;
import com.jalvoria.changelogviewer.pinfo2.AbstractPInfo;
import com.jalvoria.changelogviewer.pinfo2.InstalledPackages;
import com.jalvoria.changelogviewer.pinfo2.ObservedPInfo;
import com.jalvoria.changelogviewer.pinfo2.PInfoRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The screens and actions the main screen's options menu opens.
 */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    @Test
    public void addsAnObservedAppFoundInTheMarket() {
        MainActivity activity = MainScreen.start(Intent.ACTION_MAIN);
        // The add item shows a search screen in the fragment tagged "screen", whose list is read
        // below.
        shadowOf(activity).clickMenuItem(ViewResourceIds.options_add);
        MainScreen.settle();

        ((EditText) activity.findViewById(ViewResourceIds.editText_pinfo_name)).setText("photo editor");
        activity.findViewById(ViewResourceIds.button_search_pinfo).performClick();
        MainScreen.settle();
        ListView results = (ListView) activity.getSupportFragmentManager().findFragmentByTag("screen").getView()
                .findViewById(android.R.id.list);
        assertTrue(MainScreen.shows(results, "Photo Editor Pro"));
        // Clicks the first result, which asks for confirmation in a dialog.
        results.performItemClick(results.getChildAt(0), 0, 0);
        MainScreen.settle();
        // Confirming adds the app to the observed apps.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        MainScreen.settle();

        // Back leaves the add screen; navigation item 1 then shows the observed set, where the new
        // app must be listed.
        activity.onBackPressed();
        MainScreen.settle();
        activity.getSupportActionBar().setSelectedNavigationItem(1);
        MainScreen.settle();
        assertTrue(MainScreen.shows(activity.viewPager, "Photo Editor Pro"));
    }

    @Test
    public void sharedStoreLinkOpensTheAddScreenOnItsApp() {
        // The shared text holds a store link whose id parameter names the package, and this opens
        // the add screen on it.
        MainActivity activity = MainScreen.start(MainScreen.intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT,
                "Look: https://play.google.com/store/apps/details?id=org.example.chess")).get();
        assertTrue(MainScreen.shows(activity.findViewById(android.R.id.list), "Chess Club"));
    }

    @Test
    public void markSeenClearsTheObservedUpdates() {
        // The observed apps are a process-wide cache, so it is emptied before this test observes
        // its one app.
        CacheRegistry.getObservedPInfos(RuntimeEnvironment.getApplication()).clear();
        ObservedPInfo chess = new ObservedPInfo("org.example.chess", "Chess Club",
                new BitmapDrawable(RuntimeEnvironment.getApplication().getResources()));
        InstalledPackages.observe(chess);
        // This action opens the screen on the observed set, which starts a check of the observed
        // apps.
        MainActivity activity = MainScreen.start("show_updates_observed");
        // Waits until the check has marked the app as having an update.
        MainScreen.settleUntil(() -> chess.getUpdateState() == AbstractPInfo.UpdateState.UpdateAvailable);
        assertEquals(AbstractPInfo.UpdateState.UpdateAvailable, chess.getUpdateState());

        shadowOf(activity).clickMenuItem(ViewResourceIds.options_mark_seen);
        MainScreen.settle();
        assertEquals(AbstractPInfo.UpdateState.UpToDate, chess.getUpdateState());
        // Once updates are marked as seen, the updates page title carries no count.
        assertEquals("Updates", activity.observedAdapter.getPageTitle(0));
    }

    @Test
    public void historySettingsAndAboutOpen() {
        MainActivity activity = MainScreen.start(Intent.ACTION_MAIN);
        // Action code 2 is the one this test expects to open the app's history.
        activity.onItemAction(null, PInfoRepository.getLocalPInfo(activity, "com.example.notes"), 2);
        Intent history = shadowOf(activity).getNextStartedActivity();
        assertEquals(HistoryActivity.class.getName(), history.getComponent().getClassName());
        // The history activity gets the package in the "packageName" extra.
        assertEquals("com.example.notes", history.getStringExtra("packageName"));

        shadowOf(activity).clickMenuItem(ViewResourceIds.options_pref);
        assertEquals(PreferenceActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        shadowOf(activity).clickMenuItem(ViewResourceIds.options_about);
        // The about dialog's page is read from the HTML last handed to its WebView's loadData.
        View about = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        String page = shadowOf((WebView) about.findViewById(ViewResourceIds.aboutWebView)).getLastLoadData().data;
        assertTrue(page.contains("<h2>Changelog Viewer</h2>"));
    }

    @Test
    public void systemAppsActionShowsTheChoiceUntilBack() {
        // This action puts a SystemAppsFragment under the tag "screen" and hides the main layout
        // until back is pressed.
        MainActivity activity = MainScreen.start("choose_system_apps");
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("screen") instanceof SystemAppsFragment);
        assertEquals(View.GONE, activity.findViewById(ViewResourceIds.mainActivityRootLayout).getVisibility());
        activity.onBackPressed();
        MainScreen.settle();
        assertEquals(View.VISIBLE, activity.findViewById(ViewResourceIds.mainActivityRootLayout).getVisibility());
    }

    @Test
    @Config(qualifiers = "large")
    public void largeScreenShowsHistoryBesideTheListsUntilASwipe() {
        MainActivity activity = MainScreen.start(Intent.ACTION_MAIN);
        activity.onItemAction(null, PInfoRepository.getLocalPInfo(activity, "com.example.notes"), 2);
        MainScreen.settle();
        // No activity was started; the history went into the side pane.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        LinearLayout.LayoutParams pane = (LinearLayout.LayoutParams) activity.detailContainer.getLayoutParams();
        // A weight of 1 gives the pane its share of the row's width.
        assertEquals(1f, pane.weight, 0f);
        assertTrue(MainScreen.shows(activity.detailContainer, "Pocket Notes"));

        // a fling to the right over the history list
        View list = activity.detailFragment.getListView();
        // The three events use one down time and move right from x 10 to 300 at y 50 over 40 ms, a
        // fling to the right.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 50, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 150, 50, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 300, 50, 0));
        MainScreen.settle();
        // After the fling the pane's weight is 0, which collapses it.
        assertEquals(0f, ((LinearLayout.LayoutParams) activity.detailContainer.getLayoutParams()).weight, 0f);
    }
}

/*
 * Checks the button bar of the app-list rows. openFirstRow shows a fragment in Host, feeds it one
 * item through InfoLoadTask.applyResult and clicks the row body to open the bar, and buttonIds
 * reads the button ids in order. A click then either reaches Host.onItemAction, which records the
 * action id and the item, or starts an activity that the shadow captures. An observed app offers
 * Seen (id 9) only while the history holds a newer version than the one it saved.
 */
package com.jalvoria.changelogviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.jalvoria.changelogviewer.history.HistoryManager;
import com.jalvoria.changelogviewer.interfaces.LoadingListener;
import com.jalvoria.changelogviewer.pinfo2.AbstractPInfo;
import com.jalvoria.changelogviewer.pinfo2.Changelog;
import com.jalvoria.changelogviewer.pinfo2.LocalPInfo;
import com.jalvoria.changelogviewer.pinfo2.ObservedPInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * A click on a row body opens its button bar, and each button's action id reaches handleAction.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutButtonBarTest {

    /** Stands for the main screen: the item actions the lists hand on end here. */
    public static class Host extends SherlockFragmentActivity implements ItemActionListener, LoadingListener {
        /**
         * Action ids in click order; item holds the last item clicked.
         */
        final List<Integer> actions = new ArrayList<Integer>();
        Object item;

        @Override
        public void onItemAction(View view, Object item, int action) {
            actions.add(action);
            this.item = item;
        }

        /**
         * Empty because the tests ignore the loading state.
         */
        @Override
        public void setLoading(boolean loading) {
        }
    }

    /**
     * Runs twenty rounds of idling the main looper with 20 ms sleeps between them, about 400 ms in
     * all, so work posted from other threads has time to reach the main thread.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Shows the fragment with the given items and opens the first row's bar; returns the row. */
    private static View openFirstRow(Host host, ChangelogListFragment fragment, AbstractPInfo info) throws Exception {
        // executePendingTransactions applies the commit at once, so the fragment's list view
        // exists before the items are applied.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        host.getSupportFragmentManager().executePendingTransactions();
        settle();
        // applyResult puts the single item in the list without loading anything, and settle then
        // lets the list lay out its row.
        new InfoLoadTask(fragment, false, -1).applyResult(new ArrayList<AbstractPInfo>(Arrays.asList(info)));
        settle();
        View row = fragment.getListView().getChildAt(0);
        // The bar starts hidden, and one click on the row body shows it.
        assertEquals(View.GONE, row.findViewById(ViewResourceIds.pinfoSlideLayout).getVisibility());
        row.findViewById(ViewResourceIds.linearLayout_pinfo_body).performClick();
        assertEquals(View.VISIBLE, row.findViewById(ViewResourceIds.pinfoSlideLayout).getVisibility());
        return row;
    }

    private static List<Integer> buttonIds(View row) {
        ViewGroup bar = (ViewGroup) row.findViewById(ViewResourceIds.pinfoButtonBar);
        // The buttons are the children of the bar's first child, read in layout order.
        ViewGroup buttons = (ViewGroup) bar.getChildAt(0);
        List<Integer> ids = new ArrayList<Integer>();
        for (int i = 0; i < buttons.getChildCount(); i++) {
            ids.add(buttons.getChildAt(i).getId());
        }
        return ids;
    }

    @Test
    public void installedAppButtonsRunTheirActions() throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        LocalPInfo info = new LocalPInfo("com.example.notes", "Notes", "2.0", 20, null, new Date(0), false);
        View row = openFirstRow(host, new InstalledFragment(), info);
        // An installed app gets buttons with ids 1 to 7, in that order.
        assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6, 7), buttonIds(row));

        row.findViewById(2).performClick(); // history goes to the host
        assertEquals(Arrays.asList(2), host.actions);
        // The host receives the very object that was shown.
        assertSame(info, host.item);

        row.findViewById(4).performClick(); // app info
        // App info starts the system app-details screen for the package instead of going to the
        // host.
        Intent details = shadowOf(host).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", details.getAction());
        assertEquals("package:com.example.notes", details.getDataString());

        row.findViewById(5).performClick(); // uninstall, answered with request code 2
        ShadowActivity.IntentForResult uninstall = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_DELETE, uninstall.intent.getAction());
        assertEquals(2, uninstall.requestCode);

        // a second click on the body closes the bar
        row.findViewById(ViewResourceIds.linearLayout_pinfo_body).performClick();
        assertEquals(View.GONE, row.findViewById(ViewResourceIds.pinfoSlideLayout).getVisibility());
    }

    @Test
    public void observedAppOffersSeenOnlyWhileAnUpdateIsAvailable() throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // The history holds version 30 while the observed app has saved 29, so an update is
        // available and the bar starts with Seen (id 9).
        HistoryManager.getInstance(host).store(new Changelog("com.example.chat", "Calls", "3.0", 30, new Date()));
        ObservedPInfo info = new ObservedPInfo("com.example.chat", "Chat", null);
        info.saveInstalledVersion(29);
        View row = openFirstRow(host, new SortedAppsFragment(), info);
        assertEquals(Arrays.asList(9, 2, 3, 8, 6, 7), buttonIds(row));

        row.findViewById(9).performClick(); // seen saves the online version
        // Seen makes the state UpToDate.
        assertEquals(AbstractPInfo.UpdateState.UpToDate, info.getUpdateState());

        // reopened, the bar no longer offers it
        View body = row.findViewById(ViewResourceIds.linearLayout_pinfo_body);
        // Two clicks close the bar and open it again, rebuilt from the new state.
        body.performClick();
        body.performClick();
        // Only 9 is gone, and the other buttons keep their order.
        assertEquals(Arrays.asList(2, 3, 8, 6, 7), buttonIds(row));
    }
}

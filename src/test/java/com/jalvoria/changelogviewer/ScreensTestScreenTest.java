/*
 * Runs the test screen's changelog fetch end to end. The device file installs apps and a Google
 * account, and a system property points the market client at a catalog file. Clicking the get
 * button must fill the list with a row per app the catalog knows. The PhoneAccountManager shadow
 * keeps handing out the account's token whenever the app asks again.
 */
package com.jalvoria.changelogviewer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.ListAdapter;

import com.jalvoria.changelogviewer.market.MarketClient;
import com.jalvoria.changelogviewer.pinfo2.PInfoRepository;
import com.jalvoria.changelogviewer.pinfo2.PInfoTestActivity;
import com.jalvoria.changelogviewer.start.DeviceSetup;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The test screen fetches the installed apps' changelogs from the market stand-in's sample catalog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceSetup.PhoneAccountManager.class)
public class ScreensTestScreenTest {

    @After
    public void tearDown() {
        // The catalog path is a JVM-wide system property; clearing it keeps it out of later tests.
        System.clearProperty("market.catalog");
    }

    @Test
    public void getButtonListsTheChangelogsFound() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        System.setProperty("market.catalog", new File("stubs/sample/catalog.json").getAbsolutePath());
        DeviceSetup.apply(context, new File("stubs/sample/device.json"));
        // process-wide: a new client and app list read this test's device
        Field client = MarketClient.class.getDeclaredField("instance");
        client.setAccessible(true);
        // Nulling the static field drops any client built earlier from another device's data.
        client.set(null, null);
        PInfoRepository.clearCache();

        PInfoTestActivity activity = Robolectric.buildActivity(PInfoTestActivity.class).setup().get();
        activity.findViewById(ViewResourceIds.buttonGet).performClick();
        // The fetch finishes off the main thread, so the test tries up to 500 rounds of 20 ms,
        // about 10 seconds, idling the main looper until the adapter appears.
        for (int i = 0; i < 500 && activity.getListAdapter() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        ListAdapter rows = activity.getListAdapter();
        List<String> shown = new ArrayList<String>();
        for (int i = 0; i < rows.getCount(); i++) {
            shown.add(rows.getItem(i).toString());
        }
        // A row's text is the package name, a blank line, then the changelog lines; the whole list
        // goes into the failure message.
        assertTrue(shown.toString(), shown.contains("com.example.notes\n\nNotes can be pinned to the top.\nFaster search in long notes."));
        // the catalog lacks this one
        assertFalse(shown.toString().contains("com.example.sideloaded"));
    }
}

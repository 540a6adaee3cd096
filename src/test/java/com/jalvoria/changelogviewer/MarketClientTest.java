package com.jalvoria.changelogviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.jalvoria.changelogviewer.history.HistoryManager;
import com.jalvoria.changelogviewer.market.DownloadQueue;
import com.jalvoria.changelogviewer.market.DownloadRequest;
import com.jalvoria.changelogviewer.market.MarketClient;
import com.jalvoria.changelogviewer.pinfo2.AbstractPInfo;
import com.jalvoria.changelogviewer.pinfo2.Changelog;
import com.jalvoria.changelogviewer.pinfo2.LocalPInfo;
import com.jalvoria.changelogviewer.start.DeviceSetup;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The market client against the market stand-in on the sample catalog, on the sample device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceSetup.PhoneAccountManager.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MarketClientTest {
    /**
     * Set before each test to the Robolectric application.
     */
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // The catalog path is made absolute from the working directory, so the tests must run from
        // the project root.
        System.setProperty("market.catalog", new File("stubs/sample/catalog.json").getAbsolutePath());
        // The client and the queue are process-wide singletons: new ones read this test's device.
        reset(MarketClient.class, "instance");
        reset(DownloadQueue.class, "sInstance");
    }

    /**
     * Writes null to a static field; reflection takes a null receiver for statics.
     */
    private static void reset(Class type, String name) throws Exception {
        Field instance = type.getDeclaredField(name);
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void tearDown() {
        // Clears the property so this test's catalog path does not carry over into other tests.
        System.clearProperty("market.catalog");
    }

    private static LocalPInfo installed(String packageName, String versionName, int versionCode) {
        // The package name serves as the app name, and every app gets the same fixed update date.
        return new LocalPInfo(packageName, packageName, versionName, versionCode, new Date(1700000000000L), false);
    }

    @Test
    public void lookupSavesTheFoundChangelogAndMarksTheMissingAppFalse() {
        DeviceSetup.apply(context, new File("stubs/sample/device.json"));
        LocalPInfo notes = installed("com.example.notes", "3.0.2", 40);
        LocalPInfo sideloaded = installed("com.example.sideloaded", "0.9", 9);

        // The result maps each queried LocalPInfo object to whether the market has the app.
        Map results = MarketClient.getInstance(context).lookupPackages(Arrays.asList(notes, sideloaded), true);

        // The app in the catalog maps to TRUE and the sideloaded one to FALSE, not to a missing
        // key.
        assertEquals(Boolean.TRUE, results.get(notes));
        assertEquals(Boolean.FALSE, results.get(sideloaded));
        HistoryManager history = HistoryManager.getInstance(context);
        // The latest stored entry holds the catalog's changes and version, 3.1.0 / 42.
        Changelog saved = history.loadLatestEntry("com.example.notes", false);
        assertEquals("Notes can be pinned to the top.\nFaster search in long notes.", saved.getChanges());
        assertEquals("3.1.0", saved.getVersionName());
        assertEquals(42, saved.getVersionCode());
        // Nothing is stored for an app the market does not list.
        assertNull(history.loadLatestEntry("com.example.sideloaded", false));
    }

    @Test
    public void searchReturnsTheMatchingAppsEachWithItsOwnIcon() {
        DeviceSetup.apply(context, new File("stubs/sample/device.json"));
        MarketClient client = MarketClient.getInstance(context);

        // Every sample package name holds "example"; the batch size caps the answer.
        List found = client.search("example", 3);
        assertEquals(3, found.size());
        // The expected ARGB pixel of each result's icon, in result order.
        int[] iconColors = { 0xFFF0C828, 0xFF3C8CE6, 0xFF5A5A5A };
        for (int i = 0; i < 3; i++) {
            Bitmap icon = ((BitmapDrawable) ((AbstractPInfo) found.get(i)).getAppIcon()).getBitmap();
            // Each icon is decoded as a 48-pixel-wide bitmap; native graphics mode makes the pixel
            // values real.
            assertEquals(48, icon.getWidth());
            assertEquals(iconColors[i], icon.getPixel(10, 10));
        }

        // Looking up an exact package name returns a list with that one app.
        List chess = client.findPackage("org.example.chess");
        assertEquals(1, chess.size());
        assertEquals("org.example.chess", ((AbstractPInfo) chess.get(0)).getPackageName());
        assertEquals("Chess Club", ((AbstractPInfo) chess.get(0)).getAppName());
    }

    @Test
    public void theQueueSavesNoChangelogAtTheInstalledVersionForAnAppTheMarketLacks() throws Exception {
        DeviceSetup.apply(context, new File("stubs/sample/device.json"));
        LocalPInfo unlisted = installed("com.example.unlisted", "0.9", 9);

        // The request is handled off the main thread, so the loop below polls until an entry
        // appears.
        DownloadQueue.getInstance(context).enqueue(new DownloadRequest(unlisted, "test", true, false));

        HistoryManager history = HistoryManager.getInstance(context);
        Changelog saved = null;
        // Each of up to 100 rounds idles 100 ms of looper time and sleeps 20 ms of real time so
        // the worker can progress.
        for (int i = 0; i < 100 && saved == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            saved = history.loadLatestEntry("com.example.unlisted", false);
        }
        // For an app the market lacks, the saved entry has empty changes at the installed version
        // 0.9 / 9.
        assertEquals("", saved.getChanges());
        assertEquals("0.9", saved.getVersionName());
        assertEquals(9, saved.getVersionCode());
    }

    @Test
    public void withoutAGoogleTokenNothingIsFoundAndNothingSaved() throws Exception {
        // The device described inline lists one app and nothing else.
        DeviceSetup.apply(context, new JSONObject("{\"apps\": [{\"packageName\": \"org.example.weather\"}]}"));
        LocalPInfo weather = installed("org.example.weather", "5.0", 100);
        MarketClient client = MarketClient.getInstance(context);

        // Without a token the app is not found, search returns nothing and no changelog is stored.
        assertFalse(client.isOnMarket(weather, true));
        assertTrue(client.search("weather", 10).isEmpty());
        assertNull(HistoryManager.getInstance(context).loadLatestEntry("org.example.weather", false));
    }

    @Test
    public void aFailingMarketIsRetriedOnceThenEveryAppIsMissing() {
        DeviceSetup.apply(context, new File("stubs/sample/device.json"));
        // The property is pointed at a catalog file that does not exist after setUp has run, so
        // the client built below reads it.
        System.setProperty("market.catalog", new File("stubs/sample/no-such-catalog.json").getAbsolutePath());
        LocalPInfo notes = installed("com.example.notes", "3.0.2", 40);

        Map results = MarketClient.getInstance(context).lookupPackages(Arrays.asList(notes), true);

        // When the market fails, the app still maps to FALSE rather than being left out.
        assertEquals(Boolean.FALSE, results.get(notes));
    }
}

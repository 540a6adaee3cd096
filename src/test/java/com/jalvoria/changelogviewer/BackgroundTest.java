/*
 * Drives the app's background components under Robolectric. Broadcasts go through the manifest's
 * receivers, and the update service then runs synchronously on each intent they started. The tests
 * read the notifications, preferences, caches, history and alarms that result. setUpDevice clears
 * the process-wide singletons and caches and writes a three-app market catalog to a temporary file
 * named by the market.catalog system property. Each test then calls device, broadcasts, calls
 * runServices and checks the results, in that order, because receivers only start the service and
 * the notices exist only after it has run.
 */
package com.jalvoria.changelogviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.android.apps.dashclock.api.DashClockExtension;
import com.google.android.apps.dashclock.api.ExtensionData;
import com.google.android.apps.dashclock.api.internal.IExtension;
import com.jalvoria.changelogviewer.cache.CacheRegistry;
import com.jalvoria.changelogviewer.core.Settings;
import com.jalvoria.changelogviewer.history.HistoryManager;
import com.jalvoria.changelogviewer.market.MarketClient;
import com.jalvoria.changelogviewer.pinfo2.AbstractPInfo.UpdateState;
import com.jalvoria.changelogviewer.pinfo2.InstalledPackages;
import com.jalvoria.changelogviewer.pinfo2.ObservedPInfo;
import com.jalvoria.changelogviewer.pinfo2.PInfoRepository;
import com.jalvoria.changelogviewer.pinfo2.SkipUpdateInformation.SkipState;
import com.jalvoria.changelogviewer.receiver.AlarmReceiver;
import com.jalvoria.changelogviewer.receiver.InstallReceiver;
import com.jalvoria.changelogviewer.receiver.NetworkStateChangedReceiver;
import com.jalvoria.changelogviewer.service.UpdateCheckService;
import com.jalvoria.changelogviewer.start.DashClockExample;
import com.jalvoria.changelogviewer.start.DeviceSetup;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

/**
 * The receivers, the update check service and the DashClock extension, through the manifest's
 * components, on a device and a market catalog of three apps.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { DeviceSetup.PhoneAccountManager.class, BackgroundTest.PostedNotifications.class })
public class BackgroundTest {
    // The action of the regular-check alarm: afterBootTheRegularCheckIsSetAndSwitchedOffCancelled
    // checks that the scheduled alarm carries it, and the other tests broadcast it to start a
    // check at once.
    static final String START_SERVICE = "com.jalvoria.changelogviewer.AlarmReceiver.START_SERVICE";
    // Written with single quotes, which org.json accepts and setUpDevice rewrites as standard
    // JSON. The versions passed to device are compared with these: notes at 4 is behind
    // versionCode 5, and radio at 3 equals its 3, so radio has no update. The doubled backslash
    // leaves a JSON \n escape, so the parsed changelog holds a real line break, as the BIG_TEXT
    // asserts expect.
    static final String CATALOG = "{'apps': ["
        + "{'packageName': 'org.test.notes', 'title': 'Notes', 'versionCode': 5, 'versionName': '5.0', 'recentChanges': 'Pinned notes.\\nFaster search.'},"
        + "{'packageName': 'org.test.radio', 'title': 'Radio', 'versionCode': 3, 'versionName': '3.0', 'recentChanges': 'New stations.'},"
        + "{'packageName': 'org.test.chess', 'title': 'Chess', 'versionCode': 12, 'versionName': '1.2', 'recentChanges': 'Online games.'}]}";

    Context context;
    NotificationManager notifications;

    @Before
    public void setUpDevice() throws Exception {
        context = RuntimeEnvironment.getApplication();
        notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // ids is static and outlives each test, so it is emptied before anything is posted.
        PostedNotifications.ids.clear();
        // the app keeps these process-wide; each test's application needs new ones
        for (Field field : CacheRegistry.class.getDeclaredFields()) {
            set(field, null);
        }
        set(MarketClient.class.getDeclaredField("instance"), null);
        set(Settings.class.getDeclaredField("instance"), null);
        set(ObservedPInfo.class.getDeclaredField("versionStore"), CacheRegistry.getObservedVersion(context));
        // History and the repository cache are reset as well, so entries saved or apps loaded in
        // one test cannot reach another test's loadLatestEntry or getLocalPInfo checks.
        HistoryManager.resetDatabase(context);
        HistoryManager.getInstance(context).clearCache();
        PInfoRepository.clearCache();
        // A new temporary file for each test, removed when the JVM exits.
        File catalog = File.createTempFile("catalog", ".json");
        catalog.deleteOnExit();
        // Parsing and re-serialising turns the single-quoted CATALOG into standard JSON, written
        // as UTF-8 bytes.
        Files.write(catalog.toPath(), new JSONObject(CATALOG).toString().getBytes("UTF-8"));
        // The file is found through this property, which clearCatalog removes after each test so
        // that it never points at an older test's file.
        System.setProperty("market.catalog", catalog.getPath());
    }

    @After
    public void clearCatalog() {
        System.clearProperty("market.catalog");
    }

    // setAccessible lets set reach private fields such as MarketClient's instance, and the null
    // target means only static fields can be written.
    private static void set(Field field, Object value) throws Exception {
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Installs the apps ("package:version") on a phone with a Google account. */
    void device(String... apps) throws Exception {
        // Each "package:version" string is split on ':', and its number serves as both versionCode
        // and versionName. For example, "org.test.notes:5" installs code 5 with the name "5",
        // which is why anUpdateIsNoticedWithTheNewChangelog expects "Notes 5" and not the
        // catalog's "5.0". A string without ':' throws ArrayIndexOutOfBoundsException, and a
        // non-numeric version throws NumberFormatException.
        JSONArray installed = new JSONArray();
        for (String app : apps) {
            String[] parts = app.split(":");
            installed.put(new JSONObject().put("packageName", parts[0]).put("label", label(parts[0]))
                .put("versionCode", Integer.parseInt(parts[1])).put("versionName", parts[1]).put("lastUpdateTime", 1700000000000L));
        }
        // Adds a Google account with a token and a SIM country of "de". With no arguments, the
        // phone has the account but no apps, which is how the observed-app tests use it.
        DeviceSetup.apply(context, new JSONObject("{'account': {'name': 't@gmail.com', 'authToken': 'token'}, 'sim': {'countryIso': 'de'}}")
            .put("apps", installed));
    }

    // Takes the part after the last '.' and upper-cases its first character, so "org.test.notes"
    // gives "Notes". A name without a dot is used whole because lastIndexOf returns -1, and a name
    // ending in '.' throws StringIndexOutOfBoundsException.
    static String label(String packageName) {
        String name = packageName.substring(packageName.lastIndexOf('.') + 1);
        return Character.toUpperCase(name.charAt(0)) + name.substring(1);
    }

    // Observes an app that need not be installed, named as label gives and with an empty bitmap as
    // its icon.
    void observe(String packageName) {
        InstalledPackages.observe(new ObservedPInfo(packageName, label(packageName), new BitmapDrawable(context.getResources())));
    }

    // commit writes synchronously, so the receivers and the service started later in the test read
    // the value.
    void pref(String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).commit();
    }

    // Returns the notice still showing under that id, or null if it was cancelled or never posted;
    // the assertNull checks rely on this.
    Notification notice(int id) {
        return shadowOf(notifications).getNotification(id);
    }

    // Throws NullPointerException if the notice has no such extra.
    static String text(Notification notification, String key) {
        return notification.extras.getCharSequence(key).toString();
    }

    void broadcast(Intent intent) {
        // sendBroadcast only queues delivery on the main looper. Idling the looper runs the
        // receivers before this returns, so any service they start is already waiting for
        // runServices.
        context.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Robolectric registers manifest receivers without their data schemes: sent to the component. */
    void packageBroadcast(String action, String packageName) {
        // The package name travels as a package: URI, the form the platform uses for these
        // actions.
        broadcast(new Intent(action, Uri.parse("package:" + packageName)).setClass(context, InstallReceiver.class));
    }

    /** Runs the update service on each intent started so far. */
    void runServices() {
        Intent intent;
        // getNextStartedService removes each intent it returns, and the loop asks again after
        // every run, so intents started while an earlier one is handled run in the same call. Each
        // intent runs on the test thread through create, handleIntent and destroy.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            Robolectric.buildIntentService(UpdateCheckService.class, intent).create().handleIntent().destroy();
        }
    }

    void tap(Notification notification, String title) throws Exception {
        // Sends each action whose title matches exactly, then idles the main looper so that the
        // receiver behind the action runs. A title that matches no action does nothing and raises
        // no error.
        for (Notification.Action action : notification.actions) {
            if (action.title.toString().equals(title)) {
                action.actionIntent.send();
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }

    /** Records the id of each notification posted, also of those cancelled since. */
    @Implements(NotificationManager.class)
    public static class PostedNotifications extends ShadowNotificationManager {
        static final Set<Integer> ids = new HashSet<Integer>();

        @Implementation
        @Override
        protected void notify(String tag, int id, Notification notification) {
            ids.add(id);
            super.notify(tag, id, notification);
        }
    }

    @Test
    public void oneUpdateShowsItsChangelogAndSkipSkipsThatVersion() throws Exception {
        // Notes at 4 is behind the catalog's 5, and radio at 3 matches its 3, so the check finds
        // exactly one local update.
        device("org.test.notes:4", "org.test.radio:3");

        broadcast(new Intent(START_SERVICE));
        runServices();

        // Id 1 is posted during the check and is cancelled by its end. Id 0 is the update notice,
        // titled with the catalog's version name and showing its changelog.
        assertTrue("progress notice", PostedNotifications.ids.contains(1));
        assertNull(notice(1));
        Notification notice = notice(0);
        assertEquals("Notes 5.0", text(notice, Notification.EXTRA_TITLE_BIG));
        assertEquals("Pinned notes.\nFaster search.", text(notice, Notification.EXTRA_BIG_TEXT));
        assertEquals("show_updates_local", shadowOf(notice.contentIntent).getSavedIntent().getAction());

        // Skip records skipThis for the app's current version and cancels notice 0.
        tap(notice, "Skip");

        assertEquals(SkipState.skipThis, PInfoRepository.getLocalPInfo(context, "org.test.notes").getSkipState());
        assertNull(notice(0));
    }

    @Test
    public void oneObservedUpdateIsMarkedSeen() throws Exception {
        // No apps are installed, so the observed chess app is compared only with the catalog's
        // versionCode 12.
        device();
        observe("org.test.chess");

        broadcast(new Intent(START_SERVICE));
        runServices();
        tap(notice(0), "Seen");

        assertEquals(UpdateState.UpToDate, InstalledPackages.findObserved("org.test.chess").getUpdateState());
        assertNull(notice(0));
    }

    @Test
    public void severalObservedUpdatesAreListedAndAllMarkedSeen() throws Exception {
        device();
        observe("org.test.chess");
        observe("org.test.radio");

        broadcast(new Intent(START_SERVICE));
        runServices();

        Notification notice = notice(0);
        // Both observed updates are listed as bullet lines ending in '*'; comparing them as sets
        // ignores their order.
        assertEquals(new HashSet<CharSequence>(Arrays.asList("\u2022 Chess*", "\u2022 Radio*")),
            new HashSet<CharSequence>(Arrays.asList(notice.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES))));
        assertEquals("show_updates_observed", shadowOf(notice.contentIntent).getSavedIntent().getAction());

        // One Seen tap marks every listed app up to date.
        tap(notice, "Seen");

        assertEquals(UpdateState.UpToDate, InstalledPackages.findObserved("org.test.chess").getUpdateState());
        assertEquals(UpdateState.UpToDate, InstalledPackages.findObserved("org.test.radio").getUpdateState());
        assertNull(notice(0));
    }

    @Test
    public void offlineTheCheckAndTheUpdatedAppWaitForTheNetwork() throws Exception {
        // Notes at 5 is current and radio at 2 is behind the catalog's 3, so only radio yields an
        // update notice, while notes is the app replaced offline.
        device("org.test.notes:5", "org.test.radio:2");
        pref("pref_notificationsOnlyUpdates", true);
        ConnectivityManager network = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The online network is kept so it can be restored later, and it is then removed so the
        // device has no active network.
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        ComponentName receiver = new ComponentName(context, NetworkStateChangedReceiver.class);

        broadcast(new Intent(START_SERVICE));
        packageBroadcast(Intent.ACTION_PACKAGE_REPLACED, "org.test.notes");
        runServices();

        // Offline, nothing is posted, not even the progress notice, and the network receiver is
        // switched on to wait for connectivity.
        assertTrue(PostedNotifications.ids.isEmpty());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, context.getPackageManager().getComponentEnabledSetting(receiver));

        shadowOf(network).setActiveNetworkInfo(online);
        // The connectivity broadcast lets the enabled receiver run the deferred work, after which
        // the receiver is disabled again.
        broadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        runServices();

        assertEquals("Radio 3.0", text(notice(0), Notification.EXTRA_TITLE_BIG));
        // The updated-app notice uses the package name's hashCode as its id.
        Notification updated = notice("org.test.notes".hashCode());
        assertEquals("Notes was updated", text(updated, Notification.EXTRA_TITLE));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, context.getPackageManager().getComponentEnabledSetting(receiver));
    }

    @Test
    public void anInstallIsNoticedAndNoLongerRecentlyUninstalled() throws Exception {
        device("org.test.radio:3");
        pref("pref_notificationsNew", true);
        // A recent uninstall is recorded first, so the install must remove it.
        CacheRegistry.getUninstalled(context).put("org.test.radio", new Date());

        // runServices is not needed: the install notice (id 2) and the cache change come from the
        // receiver alone.
        packageBroadcast(Intent.ACTION_PACKAGE_ADDED, "org.test.radio");

        assertEquals("An app was installed", text(notice(2), Notification.EXTRA_TITLE));
        assertNull(CacheRegistry.getUninstalled(context).get("org.test.radio"));
    }

    @Test
    public void anUpdateIsNoticedWithTheNewChangelog() throws Exception {
        // Notes at 5 matches the catalog. The notice's big title shows the installed version name
        // "5", while its changelog text comes from the catalog.
        device("org.test.notes:5");
        pref("pref_notificationsOnlyUpdates", true);

        packageBroadcast(Intent.ACTION_PACKAGE_REPLACED, "org.test.notes");
        runServices();

        Notification updated = notice("org.test.notes".hashCode());
        assertEquals("Notes was updated", text(updated, Notification.EXTRA_TITLE));
        assertEquals("Notes 5", text(updated, Notification.EXTRA_TITLE_BIG));
        assertEquals("Pinned notes.\nFaster search.", text(updated, Notification.EXTRA_BIG_TEXT));
    }

    @Test
    public void aRemovalDeletesTheHistoryAndIsRecordedAsUninstalled() throws Exception {
        device("org.test.chess:11");
        // A history entry for 1.2 exists before the removal, so its deletion can be seen.
        HistoryManager.getInstance(context).saveEntry(PInfoRepository.getLocalPInfo(context, "org.test.chess"), "Online games.", "1.2", 12);

        packageBroadcast(Intent.ACTION_PACKAGE_REMOVED, "org.test.chess");

        assertNull(HistoryManager.getInstance(context).loadLatestEntry("org.test.chess", false));
        assertTrue(CacheRegistry.getUninstalled(context).get("org.test.chess") instanceof Date);
    }

    @Test
    public void withNotificationsOffARemovalAndAnInstallAreStillRecorded() throws Exception {
        device("org.test.chess:11");
        // With notifications off, the receivers still delete the history, record the uninstall and
        // clear that record again on install.
        pref("pref_notifications", false);
        HistoryManager.getInstance(context).saveEntry(PInfoRepository.getLocalPInfo(context, "org.test.chess"), "Online games.", "1.2", 12);

        packageBroadcast(Intent.ACTION_PACKAGE_REMOVED, "org.test.chess");
        assertNull(HistoryManager.getInstance(context).loadLatestEntry("org.test.chess", false));
        assertTrue(CacheRegistry.getUninstalled(context).get("org.test.chess") instanceof Date);

        packageBroadcast(Intent.ACTION_PACKAGE_ADDED, "org.test.chess");
        assertNull(CacheRegistry.getUninstalled(context).get("org.test.chess"));
    }

    @Test
    public void stopServiceAbortsTheRunningCheckOnce() throws Exception {
        device("org.test.notes:4");
        // a service that has begun its work (here on an intent without action) counts as running
        Robolectric.buildIntentService(UpdateCheckService.class, new Intent()).create().handleIntent();

        // STOP_SERVICE is sent explicitly to AlarmReceiver while the first service still counts as
        // running, since that service is never destroyed.
        broadcast(new Intent(context, AlarmReceiver.class).setAction("com.jalvoria.changelogviewer.AlarmReceiver.STOP_SERVICE"));
        broadcast(new Intent(START_SERVICE));
        runServices();

        // The next check was aborted: no history was saved for notes and no update notice
        // appeared.
        assertNull(HistoryManager.getInstance(context).loadLatestEntry("org.test.notes", false));
        assertNull(notice(0));

        // The stop applies only once, so a second start finds the update to 5.0.
        broadcast(new Intent(START_SERVICE));
        runServices();
        assertEquals("Notes 5.0", text(notice(0), Notification.EXTRA_TITLE_BIG));
    }

    @Test
    public void wifiOnlyChecksNothingOnAMobileNetwork() throws Exception {
        device("org.test.notes:4");
        // The test's network is not Wi-Fi, so with this preference the check ends without posting
        // anything or recording pref_lastCheck.
        pref("pref_checkUpdatesRegularlyWIFIonly", true);

        broadcast(new Intent(START_SERVICE));
        runServices();

        assertTrue(PostedNotifications.ids.isEmpty());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(context).contains("pref_lastCheck"));
    }

    @Test
    public void afterBootTheRegularCheckIsSetAndSwitchedOffCancelled() throws Exception {
        pref("pref_checkUpdatesRegularly", true);
        // The frequency is stored as a string of hours, so "6" gives an interval of 6 × 3,600,000
        // = 21,600,000 ms.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("pref_checkFrequency", "6").commit();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));

        // Boot completion alone schedules the repeating alarm, with START_SERVICE as the action of
        // its pending intent.
        broadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));

        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(6 * AlarmManager.INTERVAL_HOUR, alarm.interval);
        assertEquals(START_SERVICE, shadowOf(alarm.operation).getSavedIntent().getAction());

        pref("pref_checkUpdatesRegularly", false);
        // Called directly after the preference is switched off, so schedule removes the alarm
        // instead of setting it.
        AlarmReceiver.schedule(context);
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void dashClockPublishesTheCountOfUnskippedUpdates() throws Exception {
        // There are three updates: notes 4 < 5, radio 2 < 3 and the observed chess. Skipping
        // radio's current version leaves a published count of 2.
        device("org.test.notes:4", "org.test.radio:2");
        observe("org.test.chess");
        broadcast(new Intent(START_SERVICE));
        runServices();
        PInfoRepository.getLocalPInfo(context, "org.test.radio").skipCurrentVersion();

        DashClockExample.PrintingHost host = new DashClockExample.PrintingHost();
        IExtension extension = DashClockExample.bind(context);
        extension.onInitialize(host, false);
        extension.onUpdate(DashClockExtension.UPDATE_REASON_MANUAL);

        // poll waits up to 10 seconds for the extension to publish; if nothing arrives it returns
        // null, and the next line then throws.
        ExtensionData data = host.published.poll(10, TimeUnit.SECONDS);
        assertEquals("2", data.status());
        assertEquals("show_updates", data.clickIntent().getAction());
    }
}

/*
 * Checks the settings screen under Robolectric by setting preference values directly and by
 * clicking preference rows as a user would. The effects are then read through Settings,
 * ThemeHelper, the caches, HistoryManager, the alarm manager, toasts and files on the emulated
 * external storage. Each test gets a fresh screen from setUp. click and confirm idle the main
 * looper afterwards, because the screen's reactions arrive as posted work; imports and history
 * deletion need confirm after click, while clearing the cache acts on the click alone.
 */
package com.jalvoria.changelogviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.jalvoria.changelogviewer.cache.CacheRegistry;
import com.jalvoria.changelogviewer.cache.GsonCache;
import com.jalvoria.changelogviewer.core.Settings;
import com.jalvoria.changelogviewer.core.ThemeHelper;
import com.jalvoria.changelogviewer.history.HistoryManager;
import com.jalvoria.changelogviewer.pinfo2.Changelog;
import com.jalvoria.changelogviewer.pinfo2.LocalPInfo;
import com.jalvoria.changelogviewer.pinfo2.PInfoRepository;
import com.jalvoria.changelogviewer.pinfo2.SkipUpdateInformation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The settings screen: its values reach Settings, its action items do their jobs.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensPreferenceTest {
    private PreferenceActivity activity;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // Exports and imports go to external storage, which must be reported mounted before the
        // screen is built.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        activity = Robolectric.buildActivity(PreferenceActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // Makes Settings read the preferences as they stand now, so each test starts from them.
        Settings.reload(activity);
    }

    /** Clicks the preference's row of the settings list, as the user does. */
    private void click(String key) {
        // The root adapter lists the screen's rows in display order, and the row whose item is the
        // very preference object for the key is clicked at its position. A key with no row clicks
        // nothing, and the test then fails only at its own assertions.
        ListAdapter rows = activity.getPreferenceScreen().getRootAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            if (rows.getItem(i) == activity.findPreference(key)) {
                activity.getListView().performItemClick(null, i, i);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void changedValuesReachSettingsAndTheTheme() {
        // Resets ThemeHelper so the lookup starts from the preferences; with no theme chosen it
        // gives ModernTheme.
        ThemeHelper.reset();
        assertEquals(StyleIds.ModernTheme, ThemeHelper.getThemeStyle(activity));
        ((ListPreference) activity.findPreference("pref_favoriteScreen")).setValue("2");
        ((ListPreference) activity.findPreference("pref_theme")).setValue("1");

        // Nothing reloads after the two setValue calls, so Settings and ThemeHelper must pick up
        // the writes themselves: favorite screen "2" reads as 2 and theme "1" as HoloTheme.
        assertEquals(2, Settings.getInstance(activity).getFavoriteScreen());
        assertEquals(StyleIds.HoloTheme, ThemeHelper.getThemeStyle(activity));
    }

    @Test
    public void regularCheckSwitchSetsItsAlarm() {
        ((CheckBoxPreference) activity.findPreference("pref_checkUpdatesRegularly")).setChecked(true);
        // Checking the box alone is expected to leave exactly one alarm scheduled.
        assertEquals(1, shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size());
    }

    @Test
    public void skippedAppsExportAndImport() throws Exception {
        GsonCache skips = CacheRegistry.getSkipInfos(activity);
        skips.clear();
        // A single entry whose skipVersionNumber is 7 must come back after the round trip through
        // cd_skipped.json; clearing before the import proves it comes from the file.
        skips.put("com.example.app", new SkipUpdateInformation(7, "1.7", false));
        click("pref_export_skipped");
        assertTrue(new File(Environment.getExternalStorageDirectory(), "cd_skipped.json").exists());

        skips.clear();
        click("pref_import_skipped");
        // the file is read on a background thread; its answer comes back to the main thread
        for (int i = 0; i < 100 && ShadowToast.shownToastCount() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(activity.getString(StringIds.import_skipped_success), ShadowToast.getTextOfLatestToast());
        assertEquals(7, ((SkipUpdateInformation) skips.get("com.example.app")).skipVersionNumber);
    }

    @Test
    public void completeBackupImportAsksFirstThenRestoresTheSettings() {
        prefs.edit().putString("pref_favoriteScreen", "3").commit();
        click("pref_export_complete_backup");
        assertTrue(new File(Environment.getExternalStorageDirectory(), "ChangelogDroidBackup/prefs").exists());

        prefs.edit().putString("pref_favoriteScreen", "0").commit();
        click("pref_import_complete_backup");
        // The import only asks at first, so the value stays 0 until the dialog is confirmed.
        assertEquals("0", prefs.getString("pref_favoriteScreen", null));
        confirm();

        assertEquals("3", prefs.getString("pref_favoriteScreen", null));
        // Settings sees 3 as well, so the import updates it along with the stored preference.
        assertEquals(3, Settings.getInstance(activity).getFavoriteScreen());
    }

    @Test
    public void completeBackupImportLoadsNoOtherTypeIntoTheCaches() throws Exception {
        click("pref_export_complete_backup");
        // Plants a serialized map under the backup's observed-apps folder whose value is a
        // java.io.File, not the cache's own type, then imports the whole backup.
        File observed = new File(Environment.getExternalStorageDirectory(), "ChangelogDroidBackup/data/app_observedPInfos");
        observed.mkdirs();
        HashMap<String, Object> entries = new HashMap<String, Object>();
        entries.put("com.example.app", new File("notes"));
        ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(observed, "observedPInfos")));
        out.writeObject(entries);
        out.close();

        click("pref_import_complete_backup");
        confirm();

        // The entry must be missing, because the import loads no value of a foreign type into the
        // observed cache.
        assertNull(CacheRegistry.getObservedPInfos(activity).get("com.example.app"));
    }

    @Test
    public void deleteHistoryAfterThePrompt() {
        HistoryManager.getInstance(activity).store(new Changelog("com.example.app", "Fixes", "1.0", 1, new Date()));
        click("pref_delete_history");
        confirm();

        assertNull(HistoryManager.getInstance(activity).getLatestEntry("com.example.app"));
        assertEquals(activity.getString(StringIds.history_deleted), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clearCacheEmptiesTheAppNames() {
        CacheRegistry.getAppNameCache(activity).put("com.example.app", "Example");
        // The click alone, with no confirmation, must empty the app names and show the toast.
        click("pref_clearCache");

        assertTrue(CacheRegistry.getAppNameCache(activity).getEntries().isEmpty());
        assertEquals(activity.getString(StringIds.cache_cleared), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void chosenSystemAppsAreTheOnesListed() {
        // Installs two system apps with apk paths under /system/app, filled the way DeviceSetup
        // fills system apps, so both can appear in the chooser.
        for (String name : new String[] { "com.example.maps", "com.example.clock" }) {
            PackageInfo app = new PackageInfo();
            app.packageName = name;
            app.applicationInfo = new ApplicationInfo();
            app.applicationInfo.packageName = name;
            app.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
            app.applicationInfo.sourceDir = "/system/app/" + name + ".apk";
            shadowOf(activity.getPackageManager()).installPackage(app);
        }
        click("pref_choose_system_apps");
        // The row must start an intent with action choose_system_apps; building MainActivity from
        // it shows the chooser fragment tagged screen.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("choose_system_apps", next.getAction());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ListView apps = ((SystemAppsFragment) main.getSupportFragmentManager().findFragmentByTag("screen")).getListView();
        // Unselecting all and then clicking only the maps row leaves maps as the single choice.
        main.findViewById(ViewResourceIds.buttonUnselectAll).performClick();
        for (int i = 0; i < apps.getCount(); i++) {
            if (((LocalPInfo) apps.getItemAtPosition(i)).getPackageName().equals("com.example.maps"))
                apps.performItemClick(null, i, i);
        }
        // The test relies on leaving with back to save the choice; the idle runs what it posted
        // before the repository is asked.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        List<String> listed = new ArrayList<String>();
        for (LocalPInfo info : PInfoRepository.getLocalPInfos(main))
            listed.add(info.getPackageName());
        assertTrue(listed.contains("com.example.maps"));
        assertFalse(listed.contains("com.example.clock"));
    }
}

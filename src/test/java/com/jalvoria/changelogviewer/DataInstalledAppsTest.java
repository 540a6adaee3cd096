/*
 * Checks the installed-apps list that InstalledFragment loads. setUp installs five packages
 * through the shadow package manager (two plain, two marked FLAG_SYSTEM and one disabled) and
 * lists only test.clock among the shown system apps. Each test sets the hide preferences, reloads
 * Settings so that the filter reads them, and compares the loaded names in order.
 */
package com.jalvoria.changelogviewer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.preference.PreferenceManager;

import com.jalvoria.changelogviewer.cache.CacheRegistry;
import com.jalvoria.changelogviewer.core.Settings;
import com.jalvoria.changelogviewer.pinfo2.AbstractPInfo;
import com.jalvoria.changelogviewer.pinfo2.PInfoRepository;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The installed apps as the search page lists them: filtered by the system and frozen settings,
 * in the by-name order.
 */
@RunWith(RobolectricTestRunner.class)
public class DataInstalledAppsTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // The labels differ in case, so the expected order shows that case is ignored: "alpha"
        // comes before "Clock".
        install("test.zeta", "Zeta", 0, true);
        install("test.alpha", "alpha", 0, true);
        install("test.clock", "Clock", ApplicationInfo.FLAG_SYSTEM, true);
        install("test.hidden", "Hidden", ApplicationInfo.FLAG_SYSTEM, true);
        // Disabled, so this is the frozen app.
        install("test.frozen", "Frozen", 0, false);
        // the system apps chosen in SystemAppsFragment
        CacheRegistry.getShownSystemApps(context).clear();
        CacheRegistry.getShownSystemApps(context).put("test.clock", true);
        // Cleared after installing, so the repository loads this test's packages instead of a
        // cached list.
        PInfoRepository.clearCache();
    }

    private void install(String packageName, String label, int flags, boolean enabled) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = "1.0";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        info.applicationInfo.enabled = enabled;
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    private List<String> searchInstalled() {
        List<String> names = new ArrayList<String>();
        for (Object info : InstalledFragment.newInstance("test.").loadInfos(context)) {
            names.add(((AbstractPInfo) info).getAppName());
        }
        return names;
    }

    @Test
    public void hidesUnchosenSystemAndFrozenAppsAndSortsByName() {
        Settings.reload(context);
        // With the default preferences, the unchosen system app Hidden and the disabled Frozen are
        // left out, while the chosen system app Clock stays.
        assertEquals(Arrays.asList("alpha", "Clock", "Zeta"), searchInstalled());
    }

    @Test
    public void showsAllAppsWhenNothingIsHidden() {
        // With both hide preferences off, all five apps appear, still in name order.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("pref_hidesystemapps", false).putBoolean("pref_hide_frozen", false).commit();
        Settings.reload(context);
        assertEquals(Arrays.asList("alpha", "Clock", "Frozen", "Hidden", "Zeta"), searchInstalled());
    }
}

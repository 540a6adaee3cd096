package com.jalvoria.changelogviewer.pinfo2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.jalvoria.changelogviewer.cache.CacheRegistry;
import com.jalvoria.changelogviewer.core.Settings;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The installed apps, read once from the PackageManager and kept until clearCache. The same
 * LocalPInfo objects are handed out until then, so icons loaded into them stay.
 */
public class PInfoRepository {

  private static List<LocalPInfo> localPInfos;

  /**
   * Callers must not change the list; copy it to sort it.
   */
  public static synchronized List<LocalPInfo> getLocalPInfos(Context context) {
    if (localPInfos == null) {
      localPInfos = loadInstalled(context);
    }

    return localPInfos;
  }

  /**
   * Null when the package is not installed or is filtered out.
   */
  public static synchronized LocalPInfo getLocalPInfo(Context context, String packageName) {
    for (LocalPInfo info : getLocalPInfos(context)) {
      if (info.getPackageName().equals(packageName)) {
        return info;
      }
    }

    return null;
  }

  /**
   * The next call reads the PackageManager and the settings again.
   */
  public static synchronized void clearCache() {
    localPInfos = null;
  }

  /**
   * System apps are left out when they are hidden, except those chosen in SystemAppsFragment;
   * disabled (frozen) apps are left out when they are hidden.
   */
  private static List<LocalPInfo> loadInstalled(Context context) {
    final Settings settings = Settings.getInstance(context);
    final Map shownSystemApps = CacheRegistry.getShownSystemApps(context).getEntries();
    final PackageManager pm = context.getPackageManager();
    final List<LocalPInfo> result = new ArrayList<LocalPInfo>();

    for (PackageInfo packageInfo : pm.getInstalledPackages(0)) {
      final ApplicationInfo appInfo = packageInfo.applicationInfo;
      final boolean isSystemApp = (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;

      if (isSystemApp && settings.isHideSystemApps() && !shownSystemApps.containsKey(packageInfo.packageName)) {
        continue;
      }
      if (!appInfo.enabled && settings.isHideFrozen()) {
        continue;
      }

      result.add(new LocalPInfo(packageInfo.packageName, appInfo.loadLabel(pm).toString(),
          packageInfo.versionName, packageInfo.versionCode, new Date(packageInfo.lastUpdateTime),
          isSystemApp));
    }

    return result;
  }
}

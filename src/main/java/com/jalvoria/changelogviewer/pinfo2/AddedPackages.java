package com.jalvoria.changelogviewer.pinfo2;

import com.jalvoria.changelogviewer.MyApplication;
import com.jalvoria.changelogviewer.cache.CacheRegistry;

/**
 * Freshly installed packages.
 */
public class AddedPackages {

  /**
   * An installed package is no longer one of the recently uninstalled apps.
   */
  public static void add(String packageName) {
    CacheRegistry.getUninstalled(MyApplication.getAppContext()).remove(packageName);
  }
}

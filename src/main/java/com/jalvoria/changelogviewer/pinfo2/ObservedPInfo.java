/*
 * Entry whose last seen version code is kept in a file-backed store keyed by package name. The
 * update state compares a changelog's version code with that stored value, and -1 means nothing
 * has been stored.
 */
package com.jalvoria.changelogviewer.pinfo2;

import android.graphics.drawable.BitmapDrawable;

import com.jalvoria.changelogviewer.MyApplication;
import com.jalvoria.changelogviewer.cache.CacheRegistry;
import com.jalvoria.changelogviewer.cache.FileBackedCache;
import com.jalvoria.changelogviewer.history.HistoryManager;

public final class ObservedPInfo extends AbstractPInfo {

  private static final long serialVersionUID = 4370401386869751885L;
  /**
   * Shared by all instances; loading the class needs the application context.
   */
  private static FileBackedCache versionStore = CacheRegistry.getObservedVersion(MyApplication.getAppContext());
  
  public ObservedPInfo(String packageName, String appName, BitmapDrawable appIcon) {
    super(packageName, appName, appIcon);
  }

  @Override
  public UpdateState computeUpdateState(Changelog latestChangelog) {
    if (latestChangelog == null)
      return UpdateState.NoChangelog;
    
    final int versionCode = getSavedVersion();
    
    // With no saved version, any changelog counts as an available update.
    if (versionCode == -1)
      return UpdateState.UpdateAvailable;
    
    final int latestVersionCode = latestChangelog.getVersionCode();
    
    if (latestVersionCode == versionCode)
      return UpdateState.UpToDate;
    else if (latestVersionCode > versionCode)
      return UpdateState.UpdateAvailable;
    else if (latestVersionCode < versionCode)
      return UpdateState.ChangelogOutdated;
    
    return null;
  }
  
  public void saveInstalledVersion(int versionCode) {
    versionStore.put(getPackageName(), Integer.valueOf(versionCode));
    // Saves to the backing file right away, after every put.
    versionStore.save();
  }
  
  public void saveCurrentVersion() {
    // Without a history entry the placeholder version -1 is stored, which getSavedVersion then
    // reads the same as no saved version.
    saveInstalledVersion(getChangelog().getVersionCode());
  }
  
  public String getSeenVersionName() {
    final int versionCode = getSavedVersion();
    
    // Returns an empty string when no version has been saved.
    return versionCode == -1 ? "" :
      HistoryManager.getInstance(MyApplication.getAppContext()).getVersionName(getPackageName(), versionCode);
  }

  public int getSavedVersion() {
    final Object o = versionStore.get(getPackageName());
    // The stored value must be an Integer; a missing key gives -1.
    return o != null? ((Integer) o).intValue() : -1;
  }
}

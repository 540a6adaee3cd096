package com.jalvoria.changelogviewer.pinfo2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.jalvoria.changelogviewer.MyApplication;

import java.io.NotSerializableException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.DateFormat;
import java.util.Date;

import org.apache.commons.lang3.Validate;
import org.apache.commons.lang3.time.FastDateFormat;

/**
 * Entry for an installed package, holding its installed version and last update time. Its own icon
 * field shadows the base class icon and can be filled later by IconPreloader or loadAppIcon. The
 * update state compares a changelog's version code with the installed one. Serialization hooks
 * always throw, so instances cannot be written or read even though the base type is Serializable.
 */
public final class LocalPInfo extends AbstractPInfo {
  private static final long serialVersionUID = -7848331964705158905L;
  private static final FastDateFormat dateFormat = FastDateFormat.getDateInstance(DateFormat.MEDIUM);
  
  /**
   * Shared drawable with no bitmap, used when an icon cannot be loaded; creating it needs the
   * application context when the class loads.
   */
  public static final BitmapDrawable placeholderIcon = new BitmapDrawable(MyApplication.getAppContext().getResources());
  
  /**
   * Takes precedence over the base class icon in getAppIcon.
   */
  private Drawable appIcon = null;
  /**
   * True once a non-null icon is present, either at construction or after updateExtraLoaded.
   */
  private boolean extraLoaded;

  private final int installedVersionCode;
  private final Date lastUpdate;
  private final boolean isSystemApp;
  private final String installedVersionName;
  private final String lastUpdateString;
  
  public LocalPInfo(String packageName, String appName, String installedVersionName, int installedVersionCode, Date lastUpdate, boolean isSystemApp) {
    // This constructor does not check lastUpdate or default the version name, unlike the other
    // one.
    super(packageName, appName, null);
    this.installedVersionName = installedVersionName;
    this.installedVersionCode = installedVersionCode;
    this.lastUpdate = lastUpdate;
    this.isSystemApp = isSystemApp;
    this.lastUpdateString = dateFormat.format(lastUpdate);
    extraLoaded = false;
  }
  
  public LocalPInfo(String packageName, String appName, String installedVersionName, int installedVersionCode, Drawable appIcon, Date lastUpdate, boolean isSystemApp) {
    super(packageName, appName, appIcon);
    this.isSystemApp = isSystemApp;
    Validate.notNull(lastUpdate, "lastUpdate mustn't be null");
    // A null version name is stored as an empty string.
    this.installedVersionName = installedVersionName == null? "" : installedVersionName;
    this.installedVersionCode = installedVersionCode;
    this.lastUpdate = lastUpdate;
    this.lastUpdateString = dateFormat.format(lastUpdate);
    // Passing an icon marks the entry as already loaded.
    extraLoaded = appIcon != null;
  }
  
  protected void updateExtraLoaded() {
    // Checks both icon fields, since the icon may come from either.
    extraLoaded = appIcon != null || super.getAppIcon() != null;
  }
  
  public int getInstalledVersionCode() {
    return installedVersionCode;
  }

  public String getInstalledVersionName() {
    return installedVersionName;
  }
  
  public Date getLastUpdate() {
    return lastUpdate;
  }
  
  public String getLastUpdateString() {
    return lastUpdateString;
  }
  
  @Override
  public Drawable getAppIcon() {
    return appIcon != null? appIcon : super.getAppIcon();
  }
  
  /**
   * Returns any existing icon; otherwise, with a non-null context, asks PackageManager and caches
   * the result in appIcon. It returns null when the package is not found or the context is null.
   */
  public Drawable loadAppIcon(Context context) {
    Drawable ret = getAppIcon();
    
    if (ret == null && context != null) {
      PackageManager pm = context.getPackageManager();
      
      try {
        appIcon = pm.getApplicationIcon(getPackageName());
      } catch (PackageManager.NameNotFoundException e) {
        e.printStackTrace();
      }
      
      ret = appIcon;
    }
    
    return ret;
  }
  
  public void setAppIcon(Drawable appIcon) {
    this.appIcon = appIcon;
  }
  
  public boolean isExtraLoaded() {
    return extraLoaded;
  }
  
  @Override
  public UpdateState computeUpdateState(Changelog latestChangelog) {
    if (latestChangelog == null)
      return UpdateState.NoChangelog;
    
    return getUpdateStateForVersion(latestChangelog.getVersionCode());
  }
  
  public UpdateState getUpdateStateForVersion(int changelogVersionCode) {  
    // Example with installed 10: changelog 10 gives UpToDate, 12 UpdateAvailable, 8
    // ChangelogOutdated.
    if (changelogVersionCode == installedVersionCode) {
      return UpdateState.UpToDate;
    }
    
    return changelogVersionCode > installedVersionCode?
        UpdateState.UpdateAvailable : UpdateState.ChangelogOutdated;   
  }
  
  public boolean isSystemApp() {
    return isSystemApp;
  }

  @Override
  public String toString() {
    return getAppName();
  }
  
  private void writeObject(ObjectOutputStream out) throws java.io.NotSerializableException {
    // Always throws, so serializing a graph containing this entry fails.
    throw new java.io.NotSerializableException(getClass().getName());
  }
  
  private void readObject(ObjectInputStream in) throws java.io.NotSerializableException {
    throw new java.io.NotSerializableException(getClass().getName());
  }
}

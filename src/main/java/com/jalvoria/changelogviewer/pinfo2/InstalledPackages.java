package com.jalvoria.changelogviewer.pinfo2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;

import com.jalvoria.changelogviewer.MyApplication;
import com.jalvoria.changelogviewer.cache.CacheRegistry;
import com.jalvoria.changelogviewer.cache.FileBackedCache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The observed apps: apps the user follows without having them installed, stored by package name
 * (the store saves on every change).
 */
public class InstalledPackages {

  private static FileBackedCache store() {
    return CacheRegistry.getObservedPInfos(MyApplication.getAppContext());
  }

  /**
   * A live, read-only view of the stored apps.
   */
  public static Collection<ObservedPInfo> getPInfos() {
    return store().getEntries().values();
  }

  /**
   * A new list each call, so callers may sort it.
   */
  public static List<ObservedPInfo> getAll() {
    return new ArrayList<ObservedPInfo>(getPInfos());
  }

  /**
   * Null when the package is not observed.
   */
  public static ObservedPInfo findObserved(String packageName) {
    return (ObservedPInfo) store().get(packageName);
  }

  public static void remove(String packageName) {
    store().remove(packageName);
  }

  public static boolean isInstalled(Context context, ObservedPInfo info) {
    try {
      context.getPackageManager().getPackageInfo(info.getPackageName(), 0);
      return true;
    } catch (PackageManager.NameNotFoundException e) {
      return false;
    }
  }

  /**
   * Adds the app to the observed apps, replacing an entry for the same package.
   */
  public static void observe(ObservedPInfo info) {
    store().put(info.getPackageName(), info);
  }

  /**
   * {"packageNames": [...]}, the package names of the observed apps.
   */
  public static JSONObject toJson() {
    JSONObject json = new JSONObject();
    try {
      json.put("packageNames", new JSONArray(store().getEntries().keySet()));
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return json;
  }

  /**
   * Observes every package named in the "packageNames" array that is not observed yet. Only the
   * names are exported, so an imported app is named by its package and has an empty icon.
   */
  public static void fromJson(JSONObject json) {
    try {
      JSONArray packageNames = json.getJSONArray("packageNames");
      for (int i = 0; i < packageNames.length(); i++) {
        String packageName = packageNames.getString(i);
        if (findObserved(packageName) == null) {
          observe(new ObservedPInfo(packageName, packageName,
              new BitmapDrawable(MyApplication.getAppContext().getResources())));
        }
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
}

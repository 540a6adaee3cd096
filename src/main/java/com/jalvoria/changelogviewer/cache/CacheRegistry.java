package com.jalvoria.changelogviewer.cache;

import android.content.Context;

import com.jalvoria.changelogviewer.pinfo2.SkipUpdateInformation;

public class CacheRegistry {
	private static FileBackedCache appNameCache;
	private static FileBackedCache observedPInfos;
	private static FileBackedCache observedVersion;
	private static GsonCache skipInfos;
	private static FileBackedCache uninstalled;
	private static FileBackedCache shownSystemApps;

	public static synchronized void reloadAll(Context context) {
		getAppNameCache(context).load();
		getObservedPInfos(context).load();
		getObservedVersion(context).load();
		getSkipInfos(context).load();
		getUninstalled(context).load();
		getShownSystemApps(context).load();
	}
	
	public static synchronized FileBackedCache getAppNameCache(Context context) {
		if (appNameCache == null) {
			appNameCache = new FileBackedCache("appNameCache", context.getCacheDir());
		}
		
		return appNameCache;
	}

	public static synchronized FileBackedCache getObservedPInfos(Context context) {
		if (observedPInfos == null) {
			observedPInfos = new FileBackedCache("observedPInfos", context.getDir("observedPInfos", Context.MODE_PRIVATE));
			observedPInfos.setAutoSave(true);
		}
		
		return observedPInfos;
	}

	public static synchronized FileBackedCache getObservedVersion(Context context) {
		if (observedVersion == null) {
			observedVersion = new FileBackedCache("observedVersion", context.getDir("observedVersion", Context.MODE_PRIVATE));
		}
		
		return observedVersion;
	}
	
	public static synchronized GsonCache getSkipInfos(Context context) {
		if (skipInfos == null) {
			skipInfos = new GsonCache("skipInfos", context, context.getDir("skipinfos", Context.MODE_PRIVATE), SkipUpdateInformation.class);
			skipInfos.setAutoSave(true);
		}
		
		return skipInfos;
	}
	
	public static synchronized FileBackedCache getUninstalled(Context context) {
		if (uninstalled == null) {
			uninstalled = new ExpiringCache("uninstalled", context.getDir("uninstalled", Context.MODE_PRIVATE));
			uninstalled.setAutoSave(true);
		}
		
		return uninstalled;
	}
	
	public static synchronized FileBackedCache getShownSystemApps(Context context) {
		if (shownSystemApps == null) {
			shownSystemApps = new FileBackedCache("shownSystemApps", context.getDir("shownSystemApps", Context.MODE_PRIVATE));
			shownSystemApps.setAutoSave(true);
		}
		
		return shownSystemApps;
	}
}

/*
 * Holds a process-wide snapshot of the default SharedPreferences, read once into fields and served
 * by getters. getInstance creates the single instance on its first call, which loads the
 * preferences. reload reads them again into that same instance, so values change only when reload
 * is called after the preferences are edited.
 */
package com.jalvoria.changelogviewer.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.jalvoria.changelogviewer.DrawableResourceIds;

import java.util.Locale;

public class Settings {
	
	private  boolean checkUpdatesOnStartup;
	private  boolean intenseCheck;
	private  boolean intenseOnlyWlan;
	private  int cacheVersion;
	private  boolean reload;
	private  long lastCheck;
	private  boolean updateThreshold;
	private  int favoriteScreen;
	private  int favoriteCategory;
	private  boolean hideSystemApps;
	private  boolean hideFrozen;
	private  int theme;
	private  int themeHighlightColour;
	private  boolean themeRandom;
	private  boolean showChanges;
	private  boolean recordHistory;
	private  boolean deleteUninstalledHistory;
	private  boolean checkUpdatesRegularlyWifiOnly;
	private  int icon;
	private  String changelogLanguage;
	private boolean quickActionbarSwitch;
	private boolean allowInstalledObserved;
	private boolean systemAppsShown;
	
	private static Settings instance;
	
	private final int maxEntries = 10;
	
	/**
	 * Synchronized so that concurrent first calls create only one instance; the context is used
	 * only to load preferences and is not kept.
	 */
	public static synchronized Settings getInstance(Context context) {
		if (instance == null) {
			instance = new Settings(context);
		}
		return instance;
	}
	
	/**
	 * Call this after preference changes, because the getters return stale values until then. If
	 * no instance exists yet, getInstance loads once and this call loads a second time.
	 */
	public static void reload(Context context) {
		getInstance(context).loadPreferences(context);
	}
	
	private Settings(Context context) {
		loadPreferences(context);
	}
	
	/**
	 * Missing keys fall back to the defaults given here, e.g. hideSystemApps true and cacheVersion
	 * -1.
	 */
	private void loadPreferences(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		checkUpdatesOnStartup = prefs.getBoolean("pref_checkUpdatesOnStartUp", false);
		intenseCheck = prefs.getBoolean("pref_intenseCheck", false);
		intenseOnlyWlan = prefs.getBoolean("pref_intenseOnlyWLAN", true);
		cacheVersion = prefs.getInt("pref_cacheVersion", -1);
		reload = prefs.getBoolean("pref_reload", true);
		// Stored as a long; 0 when no check has been saved.
		lastCheck = prefs.getLong("pref_lastCheck", 0L);
		updateThreshold = prefs.getBoolean("pref_updateThreshold", true);
		// These list preferences are stored as strings and parsed here, so a stored value that is
		// not an integer makes Integer.parseInt throw NumberFormatException out of
		// loadPreferences.
		favoriteScreen = Integer.parseInt(prefs.getString("pref_favoriteScreen", "1"));
		favoriteCategory = Integer.parseInt(prefs.getString("pref_favoriteCategory", "0"));
		hideSystemApps = prefs.getBoolean("pref_hidesystemapps", true);
		hideFrozen = prefs.getBoolean("pref_hide_frozen", true);
		// theme and themeHighlightColour are the indexes ThemeHelper switches on when themeRandom
		// is false.
		theme = Integer.parseInt(prefs.getString("pref_theme", "0"));
		themeHighlightColour = Integer.parseInt(prefs.getString("pref_theme_highlight_colour", "0"));
		// When true, ThemeHelper ignores theme and themeHighlightColour and picks both at random.
		themeRandom = prefs.getBoolean("pref_theme_random", false);
		showChanges = prefs.getBoolean("pref_change", false);
		recordHistory = prefs.getBoolean("pref_record_history", true);
		deleteUninstalledHistory = prefs.getBoolean("pref_delete_uninstalled_history", true);
		checkUpdatesRegularlyWifiOnly = prefs.getBoolean("pref_checkUpdatesRegularlyWIFIonly", false);
		// Defaults to the device locale string, e.g. "en_US", which MarketClient parses into the
		// session locale.
		changelogLanguage = prefs.getString("pref_changelog_language", Locale.getDefault().toString());
		quickActionbarSwitch = prefs.getBoolean("pref_quick_actionbar_switch", false);
		allowInstalledObserved = prefs.getBoolean("pref_allow_installed_observed", false);
		systemAppsShown = prefs.getBoolean("neverSetShownSystemApps", true);
		
		// Only the stored string "0" selects DrawableResourceIds.icon; any other value selects
		// icon_donate.
		icon = (prefs.getString("pref_icon", "0").equals("0")) ? DrawableResourceIds.icon : DrawableResourceIds.icon_donate;
	}

	public int getIcon() {
		return icon;
	}

	public boolean isCheckUpdatesOnStartup() {
		return checkUpdatesOnStartup;
	}

	public boolean isIntenseCheck() {
		return intenseCheck;
	}

	public boolean isIntenseOnlyWlan() {
		return intenseOnlyWlan;
	}

	public int getCacheVersion() {
		return cacheVersion;
	}

	public long getLastCheck() {
		return lastCheck;
	}

	public boolean isUpdateThreshold() {
		return updateThreshold;
	}

	public int getFavoriteScreen() {
		return favoriteScreen;
	}

	public boolean isHideSystemApps() {
		return hideSystemApps;
	}

	public int getTheme() {
		return theme;
	}

	public boolean isThemeRandom() {
		return themeRandom;
	}

	public boolean isShowChanges() {
		return showChanges;
	}

	public boolean isRecordHistory() {
		return recordHistory;
	}

	public boolean isDeleteUninstalledHistory() {
		return deleteUninstalledHistory;
	}

	public boolean isCheckUpdatesRegularlyWifiOnly() {
		return checkUpdatesRegularlyWifiOnly;
	}

	public int getFavoriteCategory() {
		return favoriteCategory;
	}

	public int getThemeHighlightColour() {
		return themeHighlightColour;
	}

	public String getChangelogLanguage() {
		return changelogLanguage;
	}

	public boolean isQuickActionbarSwitch() {
		return quickActionbarSwitch;
	}

	public boolean isHideFrozen() {
		return hideFrozen;
	}

	public boolean isAllowInstalledObserved() {
		return allowInstalledObserved;
	}

	public boolean isSystemAppsShown() {
		return systemAppsShown;
	}
	
}

/*
 * Builds the settings list from XML and hears preference changes only while resumed. Each change
 * reloads Settings first, then resets the theme or reschedules the alarm for the keys that need
 * it. Clicks on action preferences are dispatched by key to backup export and import, the prompted
 * history deletion, cache clearing or other screens. Unknown keys fall through to the superclass.
 */
package com.jalvoria.changelogviewer;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockPreferenceActivity;
import com.actionbarsherlock.view.MenuItem;
import com.jalvoria.changelogviewer.cache.CacheRegistry;
import com.jalvoria.changelogviewer.cache.FileBackedCache;
import com.jalvoria.changelogviewer.core.BackupManager;
import com.jalvoria.changelogviewer.core.Settings;
import com.jalvoria.changelogviewer.core.ThemeHelper;
import com.jalvoria.changelogviewer.history.HistoryManager;
import com.jalvoria.changelogviewer.pinfo2.PInfoRepository;
import com.jalvoria.changelogviewer.receiver.AlarmReceiver;

/**
 * The settings screen. A changed value reloads Settings; the plain preferences are action items
 * that run on click.
 */
public class PreferenceActivity extends SherlockPreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Before super.onCreate, which already builds the preference list's views.
		setTheme(ThemeHelper.getThemeStyle(this));
		super.onCreate(savedInstanceState);
		setTitle(StringIds.preferences);
		// The up arrow this enables is handled in onOptionsItemSelected, which just finishes.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		addPreferencesFromResource(XmlIds.preferences);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with the unregistration in onPause, so changes are heard only while this screen
		// is in front.
		getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
	}

	@Override
	protected void onPause() {
		getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
		super.onPause();
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
		// Reloaded for every key before the key-specific steps, so those steps run once Settings
		// holds the new values.
		Settings.reload(this);
		if ("pref_theme".equals(key) || "pref_theme_highlight_colour".equals(key) || "pref_theme_random".equals(key)) {
			// Only these three theme keys reset ThemeHelper. This screen applies a theme only in
			// onCreate, so it keeps its current one until it is created again.
			ThemeHelper.reset();
		}
		if ("pref_checkUpdatesRegularly".equals(key) || "pref_checkFrequency".equals(key)) {
			// Either the on/off switch or the frequency change reschedules the alarm.
			AlarmReceiver.schedule(this);
		}
	}

	@Override
	public boolean onPreferenceTreeClick(PreferenceScreen screen, Preference preference) {
		// Created on every click, even for keys that don't use it; final so the import dialog's
		// listener can capture it.
		final BackupManager backup = new BackupManager(this);
		String key = preference.getKey();
		if ("pref_export_observed".equals(key)) {
			backup.exportObserved();
		} else if ("pref_import_observed".equals(key)) {
			backup.importObserved();
		} else if ("pref_export_skipped".equals(key)) {
			backup.exportSkipped();
		} else if ("pref_import_skipped".equals(key)) {
			backup.importSkipped();
		} else if ("pref_export_complete_backup".equals(key)) {
			backup.exportBackup();
		} else if ("pref_import_complete_backup".equals(key)) {
			// The complete import asks first; No only closes the dialog, since its listener is
			// null.
			new AlertDialog.Builder(this).setTitle(StringIds.import_prompt_title).setMessage(StringIds.import_prompt_message)
					.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							backup.importBackup();
						}
					}).setNegativeButton(android.R.string.no, null).show();
		} else if ("pref_delete_history".equals(key)) {
			// Deleting needs confirming; on Yes, ClearHistoryClickListener is handed this
			// activity.
			new AlertDialog.Builder(this).setMessage(StringIds.clear_history_prompt)
					.setPositiveButton(android.R.string.yes, new ClearHistoryClickListener(this))
					.setNegativeButton(android.R.string.no, null).show();
		} else if ("pref_clearCache".equals(key)) {
			// The app names are the cache kept in the cache directory; the changelogs and the
			// installed apps are kept in memory.
			FileBackedCache appNames = CacheRegistry.getAppNameCache(this);
			appNames.clear();
			// save follows clear, so the emptied cache is what gets written.
			appNames.save();
			HistoryManager.getInstance(this).clearCache();
			PInfoRepository.clearCache();
			Toast.makeText(this, StringIds.cache_cleared, Toast.LENGTH_SHORT).show();
		} else if ("pref_choose_system_apps".equals(key)) {
			// MainActivity shows SystemAppsFragment for this action.
			startActivity(new Intent(this, MainActivity.class).setAction("choose_system_apps"));
		} else if ("pref_redeem_coupon".equals(key)) {
			startActivity(new Intent(this, CouponActivity.class));
		} else {
			// Keys not handled here return the superclass's result; each handled key returns true
			// to mark the click consumed.
			return super.onPreferenceTreeClick(screen, preference);
		}
		return true;
	}

	/**
	 * Only shows a short toast confirming the history was deleted; it changes no state.
	 */
	final void onHistoryCleared() {
		Toast.makeText(this, StringIds.history_deleted, Toast.LENGTH_SHORT).show();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// The up arrow closes this screen and returns to whatever started it, without starting
			// MainActivity anew.
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}

/*
 * Imports a backup when a dialog button is clicked, then records that the import happened and
 * tells the activity.
 */
package com.jalvoria.changelogviewer;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.jalvoria.changelogviewer.core.BackupManager;

class BackupImportClickListener implements DialogInterface.OnClickListener {
	final MainActivity activity;
	private final BackupManager backupManager;
	private final SharedPreferences preferences;

	BackupImportClickListener(MainActivity activity, BackupManager backupManager, SharedPreferences preferences) {
		this.activity = activity;
		this.backupManager = backupManager;
		this.preferences = preferences;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The button index is never checked, so whichever dialog button this listener is attached
		// to starts the import.
		backupManager.importBackup();
		// commit writes the flag synchronously, so it is stored before onBackupImported runs.
		preferences.edit().putBoolean("backupImported", true).commit();
		activity.onBackupImported();
	}
}

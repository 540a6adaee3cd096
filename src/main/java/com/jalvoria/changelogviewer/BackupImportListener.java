/*
 * Dialog click handler that sets the boolean preference backupImported to true whichever button
 * was pressed, using commit so the value is written synchronously.
 */
package com.jalvoria.changelogviewer;

import android.content.DialogInterface;
import android.content.SharedPreferences;

class BackupImportListener implements android.content.DialogInterface.OnClickListener {

    final MainActivity activity;
    private final SharedPreferences preferences;

    BackupImportListener(MainActivity activity, SharedPreferences preferences) {
	this.activity = activity;
	this.preferences = preferences;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
	this.preferences.edit().putBoolean("backupImported", true).commit();
    }
}

/*
 * Clears the stored history when the positive button of a confirmation dialog is clicked.
 */
package com.jalvoria.changelogviewer;

import android.content.DialogInterface;

import com.jalvoria.changelogviewer.history.HistoryManager;

class ClearHistoryClickListener implements DialogInterface.OnClickListener {
	final PreferenceActivity activity;

	ClearHistoryClickListener(PreferenceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final DialogInterface dialog, int which) {
		// Only the positive button clears history. Every other button does nothing.
		switch (which) {
		case DialogInterface.BUTTON_POSITIVE:
			// The database is reset and the manager's cache is cleared before the activity is
			// told.
			HistoryManager.resetDatabase(activity);
			HistoryManager.getInstance(activity).clearCache();
			activity.onHistoryCleared();
			break;
		default:
			break;
		}
	}
}

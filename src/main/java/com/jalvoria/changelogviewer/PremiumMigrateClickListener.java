/*
 * Each click on the bound view exports a backup through the BackupManager given at construction,
 * whichever view was clicked.
 */
package com.jalvoria.changelogviewer;

import android.view.View;

import com.jalvoria.changelogviewer.core.BackupManager;

class PremiumMigrateClickListener implements View.OnClickListener {
	final PremiumMigrateActivity activity;
	private final BackupManager helper;

	PremiumMigrateClickListener(PremiumMigrateActivity activity,
			BackupManager helper) {
		this.activity = activity;
		this.helper = helper;
	}

	@Override
	public void onClick(View v) {
		helper.exportBackup();
	}
}

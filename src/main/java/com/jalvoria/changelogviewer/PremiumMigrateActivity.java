package com.jalvoria.changelogviewer;

import android.os.Bundle;

import com.actionbarsherlock.app.SherlockActivity;
import com.jalvoria.changelogviewer.core.BackupManager;

/**
 * Tells how to move the data to the other version: its export button writes the complete backup,
 * its download button opens the market.
 */
public class PremiumMigrateActivity extends SherlockActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(StringIds.premium_migrate_title);
		setContentView(LayoutResourceIds.premium_migrate_layout);
		findViewById(ViewResourceIds.buttonExportData).setOnClickListener(new PremiumMigrateClickListener(this, new BackupManager(this)));
		findViewById(ViewResourceIds.buttonDownloadCD).setOnClickListener(new MarketLinkClickListener(this));
	}
}

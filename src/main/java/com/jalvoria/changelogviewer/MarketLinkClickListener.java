/*
 * On each click, starts the market intent that AppSorter builds for this app's fixed package name.
 */
package com.jalvoria.changelogviewer;

import android.view.View;

import com.jalvoria.changelogviewer.core.AppSorter;

class MarketLinkClickListener implements View.OnClickListener {
	final PremiumMigrateActivity activity;

	MarketLinkClickListener(PremiumMigrateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(AppSorter.getMarketIntent("com.jalvoria.changelogviewer"));
	}
}

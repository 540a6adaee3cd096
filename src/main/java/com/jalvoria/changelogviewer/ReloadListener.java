/*
 * Reloads the activity's lists each time a result arrives. The Void result carries no data.
 */
package com.jalvoria.changelogviewer;

import com.jalvoria.changelogviewer.interfaces.Callback;

class ReloadListener implements Callback<Void> {
	final MainActivity activity;

	ReloadListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(final Void result) {
		activity.reloadLists();
	}
}

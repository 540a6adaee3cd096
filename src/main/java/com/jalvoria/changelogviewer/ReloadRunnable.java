/*
 * Performs a full reload: it destroys every registered change listener, then signals pause to all
 * of them, in that order.
 */
package com.jalvoria.changelogviewer;

import com.jalvoria.changelogviewer.core.ChangeListenerRegistry;

class ReloadRunnable implements Runnable {
	final MainActivity activity;

	ReloadRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ChangeListenerRegistry.getInstance().destroyAll();
		ChangeListenerRegistry.getInstance().pauseAll();
	}
}

/*
 * Runs the activity's init on whichever thread executes this runnable.
 */
package com.jalvoria.changelogviewer;

class InitRunnable implements Runnable {
	final MainActivity activity;

	InitRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.init();
	}
}

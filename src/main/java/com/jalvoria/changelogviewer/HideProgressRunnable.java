/*
 * Runs on a timeout: it forces the activity's running-task count to zero and hides the
 * indeterminate progress indicator.
 */
package com.jalvoria.changelogviewer;

class HideProgressRunnable implements Runnable {
	final MainActivity activity;

	HideProgressRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.runningTasks.set(0);
		activity.setSupportProgressBarIndeterminateVisibility(false);
		Logger.verbose("Timeout: Hide Progress Indicator");
	}
}

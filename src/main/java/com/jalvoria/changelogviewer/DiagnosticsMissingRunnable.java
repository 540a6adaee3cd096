/*
 * Each run shows the diagnostics_missing string as a long toast over the HowtoIDActivity it was
 * built with.
 */
package com.jalvoria.changelogviewer;

import android.widget.Toast;

class DiagnosticsMissingRunnable implements Runnable {
	final HowtoIDActivity activity;

	DiagnosticsMissingRunnable(HowtoIDActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Toast.makeText(activity, R.string.diagnostics_missing, Toast.LENGTH_LONG).show();
	}
}

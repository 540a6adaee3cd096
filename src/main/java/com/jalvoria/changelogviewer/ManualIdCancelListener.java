/*
 * Handles a dialog button by cancelling the dialog, which runs any cancel listener the dialog has.
 */
package com.jalvoria.changelogviewer;

import android.content.DialogInterface;

class ManualIdCancelListener implements DialogInterface.OnClickListener {
	final HowtoIDActivity activity;

	ManualIdCancelListener(HowtoIDActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}

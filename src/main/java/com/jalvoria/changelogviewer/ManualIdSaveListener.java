/*
 * On a dialog button, passes the field's text to HowtoIDActivity.saveId, then calls
 * refreshIdStatus, so the refresh sees the new value.
 */
package com.jalvoria.changelogviewer;

import android.content.DialogInterface;
import android.widget.EditText;

class ManualIdSaveListener implements DialogInterface.OnClickListener {
	final HowtoIDActivity activity;
	private final EditText input;

	ManualIdSaveListener(HowtoIDActivity activity, EditText input) {
		this.activity = activity;
		this.input = input;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.saveId(input.getText().toString());
		activity.refreshIdStatus();
	}
}

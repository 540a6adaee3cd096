/*
 * Forwards every click on its view to unselectAll of the SystemAppsFragment it was built with.
 */
package com.jalvoria.changelogviewer;

import android.view.View;

class UnselectAllClickListener implements View.OnClickListener {
	final SystemAppsFragment owner;
	
	UnselectAllClickListener(SystemAppsFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.unselectAll();
	}
}

package com.jalvoria.changelogviewer;

import android.view.View;

class ClickDelegate implements View.OnClickListener {
	final SystemAppsFragment owner;
	
	ClickDelegate(SystemAppsFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.unselectAll();
	}
}

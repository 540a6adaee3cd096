/*
 * Maps the two action bar tabs onto the navigation listener, so choosing a tab switches page sets
 * the same way the navigation list does.
 */
package com.jalvoria.changelogviewer;

import android.support.v4.app.FragmentTransaction;

import com.actionbarsherlock.app.ActionBar;

class TabSwitchListener implements ActionBar.TabListener {
	final MainActivity activity;
	private final ActionBar.Tab firstTab;
	private final ActionBar.Tab secondTab;

	TabSwitchListener(MainActivity activity, ActionBar.Tab firstTab, ActionBar.Tab secondTab) {
		this.activity = activity;
		this.firstTab = firstTab;
		this.secondTab = secondTab;
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		// Tabs are matched by identity: the first selects item 0 and the second selects item 1.
		// Any other tab is ignored.
		if (tab == firstTab) {
			activity.navigationListener.onNavigationItemSelected(0, 0);
		} else if (tab == secondTab) {
			activity.navigationListener.onNavigationItemSelected(1, 1);
		}
	}

	/**
	 * Unselecting or reselecting a tab does nothing. Only a newly selected tab switches the pages.
	 */
	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}
}

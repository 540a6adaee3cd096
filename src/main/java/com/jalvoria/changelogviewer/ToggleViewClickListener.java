/*
 * Flips the pager between the first two page sets on each click and relabels the button after the
 * set now shown.
 */
package com.jalvoria.changelogviewer;

import android.view.View;
import android.widget.Button;

class ToggleViewClickListener implements View.OnClickListener {
	final MainActivity activity;
	private final TitlePagerAdapter[] pages;
	private final Button button;

	ToggleViewClickListener(MainActivity activity, TitlePagerAdapter[] pages, Button button) {
		this.activity = activity;
		this.pages = pages;
		this.button = button;
	}

	@Override
	public void onClick(View v) {
		// Any adapter other than pages[0] leads back to set 0, so only sets 0 and 1 take part in
		// the toggle.
		if (activity.currentAdapter == pages[0]) {
			activity.setupViewPager(1);
		} else {
			activity.setupViewPager(0);
		}
		// The label is read from currentAdapter after setupViewPager has run.
		button.setText(activity.currentAdapter.toString());
	}
}

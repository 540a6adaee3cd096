/*
 * Swaps the pager between page sets when a navigation item is chosen, keeping the visible position
 * and the page indicator in step with the new adapter.
 */
package com.jalvoria.changelogviewer;

import android.annotation.SuppressLint;

import com.actionbarsherlock.app.ActionBar;

class PageNavigationListener implements ActionBar.OnNavigationListener {
	final MainActivity activity;
	private final TitlePagerAdapter[] pages;
	boolean firstSelection;

	PageNavigationListener(MainActivity activity, TitlePagerAdapter[] pages) {
		this.activity = activity;
      this.pages = pages;
      this.firstSelection = true;
	}

	@SuppressLint("NewApi")
	@Override
	public boolean onNavigationItemSelected(final int page, long itemId) {
		// The position is read before setAdapter replaces the adapter, so it refers to the old
		// page set.
		int current = activity.viewPager.getCurrentItem();

		activity.currentAdapter = pages[page];
		activity.viewPager.setAdapter(activity.currentAdapter);

		// The first selection starts at the page the launching intent asks for and binds the
		// indicator to the pager only once. Later selections keep the previous position.
		if (firstSelection) {
			activity.viewPager.setCurrentItem(activity.initialItem(activity.getIntent()), false);
			activity.pageIndicator.setViewPager(activity.viewPager);
			firstSelection = false;
		} else {
			// The position is clamped to the new set's last page. For example, position 4 becomes
			// 3 if the new set has four pages.
			current = Math.min(current, activity.currentAdapter.getCount() - 1);
			activity.viewPager.setCurrentItem(current, false);
			activity.pageIndicator.onPageScrolled(current, 0, 0);
		}

		activity.onAdapterChanged();
		activity.invalidateOptionsMenu();
		activity.pageIndicator.invalidate();

		// Returning true reports the navigation event as handled.
		return true;
	}
}

/*
 * Supplies the main pager's pages. Positions 0 to 3 each build a new list fragment with an empty
 * argument bundle, and position 4 is the search page. The count starts at the inherited pageCount
 * and grows by one on the first applySearch, which also creates the InstalledFragment and notifies
 * the pager. Later applySearch calls change nothing here.
 */
package com.jalvoria.changelogviewer;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.jalvoria.changelogviewer.interfaces.Searchable;

public class TabPagerAdapter extends TitlePagerAdapter {

    /**
     * Equals pageCount until the first search, then pageCount plus one; applySearch compares the
     * two to detect that first search.
     */
    private int count;
    private InstalledFragment installedFragment;
    private final Context context;

    public TabPagerAdapter(Context context, FragmentManager fm) {
	super(fm, context);
	this.context = context;
	this.count = pageCount;
    }

    public ChangelogListFragment createFragment(int position) {
	switch (position) {
	case 0: {
	    UpdatableFragment fragment = new UpdatableFragment();
	    fragment.setArguments(new Bundle());
	    return fragment;
	}
	case 1: {
	    SortedAppsFragment2 fragment = new SortedAppsFragment2();
	    fragment.setArguments(new Bundle());
	    return fragment;
	}
	case 2: {
	    AllAppsFragment2 fragment = new AllAppsFragment2();
	    fragment.setArguments(new Bundle());
	    return fragment;
	}
	case 3: {
	    UpdatableAppsFragment fragment = new UpdatableAppsFragment();
	    fragment.setArguments(new Bundle());
	    return fragment;
	}
	case 4: {
	    // Returns the single stored search fragment rather than a new one; it is null until
	    // applySearch has created it.
	    return installedFragment;
	}
	default:
	    return null;
	}
    }

    @Override
    public Fragment getItem(int position) {
	return createFragment(position);
    }

    @Override
    public int getCount() {
	return count;
    }

    @Override
    protected void applySearch(String query) {

	// the search tab is added only once
	if (count == pageCount) {
	    // The query given here is the page's initial filter; a null query leaves it matching every
	    // package.
	    installedFragment = InstalledFragment.newInstance(query);
	    ++count;
	    this.notifyDataSetChanged();
	}
    }

    @Override
    public Searchable getSearchFragment() {
	return getInstalledFragment();
    }

    public InstalledFragment getInstalledFragment() {
	return installedFragment;
    }
    
    @Override
    public String toString() {
	return this.context.getString(StringIds.installed);
    }
}

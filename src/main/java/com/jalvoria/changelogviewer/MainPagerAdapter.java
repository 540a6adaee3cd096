package com.jalvoria.changelogviewer;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.jalvoria.changelogviewer.interfaces.Searchable;

/**
 * This pager adapter manages the pages of observed apps. A search page is added
 * on the first search.
 */
public class MainPagerAdapter extends TitlePagerAdapter {

    @Override
    public Searchable getSearchFragment() {
        // Null until the first search creates the page.
        return searchFragment();
    }

    /**
     * Four fixed pages; becomes 5 once a search page exists and never shrinks.
     */
    private int count = pageCount;

    public MainPagerAdapter(Context context, FragmentManager fm) {
		super(fm, context);
		// Kept for the page-set title returned by toString().
		this.context = context;
	}

	/**
     * Creates different pages depending on the index of the fragment. Note that the search page
     * is created later (see {@link MainPagerAdapter#applySearch(String)}).
     *
     * @param i Position of the fragment, from left to right, starting with 0.
     * @return the initialized fragment
     */
    @Override
	public Fragment getItem(int i) {
		PInfoListFragment page;

		switch (i) {
		case 0:
			// Each fixed page gets a new fragment with an empty argument bundle.
			page = new NewUpdatesFragment();
			page.setArguments(new Bundle());
			break;
		case 1:
			page = new SortedAppsFragment();
			page.setArguments(new Bundle());
			break;
		case 2:
			page = new AllAppsFragment();
			page.setArguments(new Bundle());
			break;
		case 3:
			page = new UpdatesFragment();
			page.setArguments(new Bundle());
			break;
		// Index 4 is reachable only after applySearch has raised count to 5.
		case 4:
			page = searchFragment;
			break;
		default:
			// Indices outside 0 to 4 yield null.
			page = null;
			break;
		}
		return page;
	}

	@Override
	public int getCount() {
		return count;
	}

	/**
	 * Adds the search page with the given query.
	 * <p/>
	 * This is "one time", as only one search fragment is held and thus all calls after the page
	 * is created are no-ops.
	 */
  @Override
  protected void applySearch(String query) {
      // count also serves as the flag for whether the search page exists.
      if (count == pageCount) {
          searchFragment = SearchFragment.newInstance(query);
          count++;

          // Tells the pager that the page count is now 5.
          notifyDataSetChanged();
      }
  }

    public SearchFragment searchFragment() {
        return searchFragment;
    }

	private SearchFragment searchFragment;
	private final Context context;

  @Override
  public String toString() {
      return context.getString(StringIds.observed);
  }
}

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
    private int count = 4;

    public MainPagerAdapter(Context context, FragmentManager fm) {
		super(fm, context);
		// Kept for the page-set title returned by toString().
		this.observedFragmentHolder = context;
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
		PInfoListFragment pagedd;

		switch (i) {
		case 0:
			// Each fixed page gets a new fragment with an empty argument bundle.
			pagedd = new NewUpdatesFragment();
			pagedd.setArguments(new Bundle());
			break;
		case 1:
			pagedd = new SortedAppsFragment();
			pagedd.setArguments(new Bundle());
			break;
		case 2:
			pagedd = new AllAppsFragment();
			pagedd.setArguments(new Bundle());
			break;
		case 3:
			pagedd = new UpdatesFragment();
			pagedd.setArguments(new Bundle());
			break;
		// Index 4 is reachable only after applySearch has raised count to 5.
		case 4:
			pagedd = observedFragment;
			break;
		default:
			// Indices outside 0 to 4 yield null.
			pagedd = null;
			break;
		}
		return pagedd;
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
      if (count == 4) {
          observedFragment = SearchFragment.newInstance(query);
          count++;

          // Tells the pager that the page count is now 5.
          notifyDataSetChanged();
      }
  }

    public SearchFragment searchFragment() {
        return observedFragment;
    }

	private SearchFragment observedFragment;
	private final Context observedFragmentHolder;

  @Override
  public String toString() {
      return observedFragmentHolder.getString(StringIds.observed);
  }
}

/*
 * Supplies page titles for the main pager and its title indicator: four fixed pages, plus a search
 * page at position 4 that a subclass adds. The updates page title carries a count that
 * setUpdateCount can change from any thread. A change redraws the indicator and posts a title
 * refresh to the activity's UI thread. isSearching treats any page count other than four as a
 * search being shown.
 */
package com.jalvoria.changelogviewer;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.jalvoria.changelogviewer.interfaces.Searchable;
import com.viewpagerindicator.TitlePageIndicator;

public abstract class TitlePagerAdapter extends FragmentStatePagerAdapter {

    private final Context context;
    protected final int pageCount = 4;
    private TitlePageIndicator indicator;

    private int updateCount = 0;
    MainActivity activity;

    public TitlePagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public abstract int getCount();

    @Override
    public CharSequence getPageTitle(int position) {
        String result;
        switch(position) {
            case 0:
                result = context.getString(StringIds.updates_only);
                // Example: with 3 updates the first title is the updates_only text followed by
                // (3); with 0, no count is added.
                if (getUpdateCount() > 0)
                    result += " (" + getUpdateCount() + ")";
                break;
            case 1:
                result = context.getString(StringIds.latest_changes);
                break;
            case 2:
                result = context.getString(StringIds.alphabetical);
                break;
            case 3:
                result = context.getString(StringIds.blacklist);
                break;
            case 4:
                result = context.getString(StringIds.search) + ": " + getSearchFragment().getQuery();
                break;
            default:
                result = "";
        }
        return result;
    }

    public void setIndicator(TitlePageIndicator indicator) {
        this.indicator = indicator;
    }

    public void setActivity(MainActivity activity) {
        this.activity = activity;
    }

    public void setUpdateCount(int updateCount) {
        synchronized (this) {
            // Nothing happens when the count is unchanged. postInvalidate may be called off the UI
            // thread, and the title refresh is posted to that thread through the activity.
            if (this.updateCount != updateCount) {
                this.updateCount = updateCount;
                if (indicator != null)
                    indicator.postInvalidate();
                if (activity != null) {
                    activity.runOnUiThread(new TitleRefresher(this));
                }
            }
        }
    }

    public synchronized int getUpdateCount() {
        return updateCount;
    }

    /**
     * The first search lets the subclass add the search page. Later searches only change the
     * existing page's query and notify the pager of the change.
     */
    public void search(String query) {
        if (!isSearching())
            applySearch(query);
        else {
            getSearchFragment().setQuery(query);
            notifyDataSetChanged();
        }
    }

    protected abstract void applySearch(String query);

    public abstract Searchable getSearchFragment();

    public boolean isSearching() {
        return getCount() != pageCount;
    }
}

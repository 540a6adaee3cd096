package com.jalvoria.changelogviewer;

import android.content.Context;
import android.os.Bundle;

import com.jalvoria.changelogviewer.core.AppSorter;
import com.jalvoria.changelogviewer.interfaces.SortedArrayList;
import com.jalvoria.changelogviewer.interfaces.Searchable;
import com.jalvoria.changelogviewer.pinfo2.InstalledPackages;
import com.jalvoria.changelogviewer.pinfo2.ObservedPInfo;

import java.util.List;
import java.util.Locale;

/**
 * Lists the apps matching a search query. Matching is simple: the query has to be contained
 * in the app's name or package name.
 */
public class SearchFragment extends PInfoListFragment implements Searchable {

    /**
     * Never null: both newInstance and setQuery map null to the empty string.
     */
    private String query = "";

    /**
     * Creates a new search fragment starting with the given query.
     * <p/>
     * Passing <code>null</code> for the query is okay and the same as the empty query.
     *
     * @param query Search term
     */
    public static SearchFragment newInstance(String query) {
        SearchFragment fragment = new SearchFragment();
        // The arguments bundle stays empty; the query is held in the field.
        fragment.setArguments(new Bundle());

        if (query != null) {
            fragment.query = query;
        }

        return fragment;
    }

    /**
     * Sets a new query and reloads the list.
     */
    @Override
    public void setQuery(String query) {
        this.query = query == null ? "" : query;

        reload();
    }

    /**
     * Get the current search query
     */
    @Override
    public String getQuery() {
        return query;
    }

    @Override
    protected List loadInfos(Context ctx) {
        SortedArrayList<ObservedPInfo> results = new SortedArrayList<ObservedPInfo>(AppSorter.DEFAULT_ORDER);

        for (ObservedPInfo info : InstalledPackages.getAll()) {

            // Query and names are lowercased with the same default locale, so matching ignores
            // case; an empty query matches every app.
            String localQuery = query.toLowerCase(Locale.getDefault());

            // An app that matches by name is not added a second time for its package name.
            if (info.getAppName().toLowerCase(Locale.getDefault()).contains(localQuery)) {
                results.addSorted(info);
            } else if (info.getPackageName().toLowerCase(Locale.getDefault()).contains(localQuery)) {
                results.addSorted(info);
            }
        }
        return results;
    }
}

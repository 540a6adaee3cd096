/*
 * Search results page over the installed packages. newInstance stores the initial query, setQuery
 * replaces it and reloads, and loadInfos filters the repository's packages into a list kept in
 * AppSorter.DEFAULT_ORDER. The match is a case-insensitive substring test on the app name first
 * and then the package name, so a package that matches both is still added only once.
 */
package com.jalvoria.changelogviewer;

import android.content.Context;
import android.os.Bundle;

import com.jalvoria.changelogviewer.core.AppSorter;
import com.jalvoria.changelogviewer.interfaces.SortedArrayList;
import com.jalvoria.changelogviewer.interfaces.Searchable;
import com.jalvoria.changelogviewer.pinfo2.LocalPInfo;
import com.jalvoria.changelogviewer.pinfo2.PInfoRepository;

import java.util.List;
import java.util.Locale;

/**
 * Shows the installed packages whose user facing name or package name contains
 * the search query.
 */
public class InstalledFragment extends ActionFragment implements Searchable {

    /**
     * Never null, because newInstance and setQuery both keep the empty string in place of null. An
     * empty query matches every package, since every string contains the empty string.
     */
    private String query = "";

    public static InstalledFragment newInstance(String query) {
        InstalledFragment result = new InstalledFragment();
        result.setArguments(new Bundle());
        if (query != null) {
            result.query = query;
        }
        return result;
    }

    @Override
    public void setQuery(String query) {
        this.query = query == null ? "" : query;
        reload();
    }

    @Override
    public String getQuery() {
        return query;
    }

    @Override
    protected List loadInfos(Context context) {
        SortedArrayList list = new SortedArrayList(AppSorter.DEFAULT_ORDER);

        for (LocalPInfo info : PInfoRepository.getLocalPInfos(context)) {

            // apply query
            String lowerQuery = query.toLowerCase(Locale.getDefault());

            // Both sides are lowercased with the default locale; for example, the query Mail
            // matches the app name Gmail by comparing mail with gmail.
            if (info.getAppName().toLowerCase(Locale.getDefault())
                    .contains(lowerQuery)) {
                list.addSorted(info);
            } else if (info.getPackageName().toLowerCase(Locale.getDefault())
                    .contains(lowerQuery)) {
                list.addSorted(info);
            }
        }

        return list;
    }
}

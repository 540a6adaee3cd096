/*
 * Lists every observed app by changelog date, newest first. Apps without a changelog come before
 * all others.
 */
package com.jalvoria.changelogviewer;

import android.content.Context;

import com.jalvoria.changelogviewer.pinfo2.InstalledPackages;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SortedAppsFragment extends PInfoListFragment {

    public SortedAppsFragment() {
        super();
    }
    /**
     * Sorts by changelog date, newest first.
     */
    private static Comparator comparator = new ChangelogDateComparator();

    @Override
    protected List loadInfos(Context ctx) {
        List list = InstalledPackages.getAll();
        // Collections.sort is stable, so apps with equal dates, or with no changelog, keep the
        // order that getAll returned.
        Collections.sort(list, comparator);
        return list;
    }
}

package com.jalvoria.changelogviewer;

import android.content.Context;
import android.os.Bundle;

import com.jalvoria.changelogviewer.core.AppSorter;
import com.jalvoria.changelogviewer.pinfo2.InstalledPackages;

import java.util.Collections;
import java.util.List;

/**
 * Shows every observed app in the default order, with fast scrolling for long lists.
 */
public class AllAppsFragment extends PInfoListFragment {

    public AllAppsFragment() {
        super();
    }

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Fast scroll is switched on before the superclass setup runs.
		getListView().setFastScrollEnabled(true);
		super.onActivityCreated(savedInstanceState);
	}

    /**
     * AllAppsFragment loads the list anew on every call and sorts it.
     */
    @Override
    protected List loadInfos(Context ctx) {
        List list = InstalledPackages.getAll();
        // Sorts the returned list in place with the default app order.
        Collections.sort(list, AppSorter.DEFAULT_ORDER);
        return list;
    }
}

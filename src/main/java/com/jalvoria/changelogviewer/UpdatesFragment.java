/*
 * Lists observed apps whose updates are skipped and, while doing so, removes skip entries that no
 * longer apply. It walks the skip cache's entries and keeps each app that has an update with an
 * active skip, or that is set to skip always. Every other observed app's entry is queued for
 * removal. The removals run after the walk, under the same lock, and the result is sorted in the
 * default app order.
 */
package com.jalvoria.changelogviewer;

import android.content.Context;

import com.jalvoria.changelogviewer.cache.CacheRegistry;
import com.jalvoria.changelogviewer.cache.FileBackedCache;
import com.jalvoria.changelogviewer.core.AppSorter;
import com.jalvoria.changelogviewer.interfaces.SortedArrayList;
import com.jalvoria.changelogviewer.pinfo2.AbstractPInfo.UpdateState;
import com.jalvoria.changelogviewer.pinfo2.InstalledPackages;
import com.jalvoria.changelogviewer.pinfo2.ObservedPInfo;
import com.jalvoria.changelogviewer.pinfo2.SkipUpdateInformation;
import com.jalvoria.changelogviewer.pinfo2.SkipUpdateInformation.SkipState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class UpdatesFragment extends PInfoListFragment {

    @Override
    protected List loadInfos(Context ctx) {
        FileBackedCache skips = CacheRegistry.getSkipInfos(ctx);

    	Map<String, SkipUpdateInformation> skippedApps = skips.getEntries();

    	Collection<ObservedPInfo> updates = new ArrayList<ObservedPInfo>();
        Collection<String> outdated = new ArrayList<String>();
        // Packages to drop are collected first and removed after the loop, so the entry set does
        // not change while it is being iterated.
        synchronized (skips) {
	    	Iterator<Entry<String, SkipUpdateInformation>> update = skippedApps.entrySet().iterator();
	    	while (update.hasNext()) {
		    	Entry<String, SkipUpdateInformation> current = update.next();
		    	String pkg = current.getKey();
		    	ObservedPInfo info = InstalledPackages.findObserved(pkg);
		    	// Packages not observed are passed over and keep their skip entries.
		    	if (info == null) {
		    		continue;
		    	}

		    	// The effective skip state combines the stored entry with the app's current
		    	// changelog.
		    	SkipState currentState = SkipUpdateInformation.stateFor(
		    			current.getValue(), info.getChangelog());

		    	// There are four cases. Update available and not skipped: the entry is dropped.
		    	// Update available and skipped: the app is listed. No update and skipAlways: the
		    	// app is listed. Anything else: the entry is dropped.
		    	if (info.getUpdateState() == UpdateState.UpdateAvailable) {
		    		if (currentState == SkipState.noSkipping) {
		    			outdated.add(pkg);
		    		} else {
		    			updates.add(info);
		    		}
		    	} else if (currentState == SkipState.skipAlways) {
		    		updates.add(info);
		    	} else {
		    		outdated.add(pkg);
		    	}
	    	}

	    	for (String removal : outdated) {
	    		skips.remove(removal);
	    	}
        }

        // The pending updates are sorted by AppSorter.DEFAULT_ORDER.
        return new SortedArrayList<ObservedPInfo>(updates, AppSorter.DEFAULT_ORDER);
    }
}

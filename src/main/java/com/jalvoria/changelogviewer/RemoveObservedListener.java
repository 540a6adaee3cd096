package com.jalvoria.changelogviewer;

import android.content.DialogInterface;

import com.jalvoria.changelogviewer.cache.CacheRegistry;
import com.jalvoria.changelogviewer.core.ChangeListenerRegistry;
import com.jalvoria.changelogviewer.pinfo2.InstalledPackages;
import com.jalvoria.changelogviewer.pinfo2.ObservedPInfo;

/**
 * On confirmation: adds the app to the observed apps, pauses change listeners, drops the package
 * from the uninstalled cache, then removes the row.
 */
class RemoveObservedListener implements DialogInterface.OnClickListener {
    final AddObservedFragment owner;
    private final ObservedPInfo info;
    private final int position;

    RemoveObservedListener(AddObservedFragment addObservedFragment, ObservedPInfo item, int position) {
        this.owner = addObservedFragment;
        this.info = item;
        this.position = position;
    }

    public void onClick(DialogInterface dialog, int which) {
        InstalledPackages.observe(info);

        ChangeListenerRegistry.getInstance().pauseAll();
        CacheRegistry.getUninstalled(owner.getActivity()).remove(info.getPackageName());

        // The position must still index the same item.
        owner.results.remove(position);
        owner.resultAdapter.notifyDataSetChanged();
    }
}

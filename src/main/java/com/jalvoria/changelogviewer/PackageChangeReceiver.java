/*
 * Handles package broadcasts for the activity. It dispatches install and removal events to
 * InstallReceiver, then rebuilds all listeners when another app's package changed.
 */
package com.jalvoria.changelogviewer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalvoria.changelogviewer.core.ChangeListenerRegistry;
import com.jalvoria.changelogviewer.receiver.InstallReceiver;

class PackageChangeReceiver extends BroadcastReceiver {
    final MainActivity activity;

    PackageChangeReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context ctx, Intent intent) {
        // Added is checked first. An intent that is neither added nor removed still goes on to the
        // package-name check below.
        if (InstallReceiver.isPackageAdded(intent)) {
            InstallReceiver.onPackageAdded(activity, intent);
        } else if (InstallReceiver.isPackageRemoved(intent)) {
            InstallReceiver.onPackageRemoved(activity, intent);
        }

        // If the package is _not_ this app, we'll reload
        if (!InstallReceiver.getPackageName(intent).equals(activity.getPackageName())) {
            // Listeners are destroyed and then paused, the same order ReloadRunnable uses.
            ChangeListenerRegistry.getInstance().destroyAll();
            ChangeListenerRegistry.getInstance().pauseAll();
        }
    }
}

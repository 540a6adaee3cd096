/*
 * Records the user's choice from the updates notification, then clears that notification. The app
 * is looked up by its "packageName" extra, either among the installed apps from PInfoRepository or
 * in the observed-app store. Its version is then marked as skipped or seen.
 */
package com.jalvoria.changelogviewer.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalvoria.changelogviewer.pinfo2.AbstractPInfo.UpdateState;
import com.jalvoria.changelogviewer.pinfo2.InstalledPackages;
import com.jalvoria.changelogviewer.pinfo2.LocalPInfo;
import com.jalvoria.changelogviewer.pinfo2.ObservedPInfo;
import com.jalvoria.changelogviewer.pinfo2.PInfoRepository;

/**
 * The actions of the updates notification (id 0): skip an app's current version, mark an observed
 * app or all observed apps with an update as seen. Each closes the notification.
 */
public class NotificationReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// The mark-all action sends no package name, so this is null in that case and is never
		// read.
		String packageName = intent.getStringExtra("packageName");

		if ("skip_app".equals(intent.getAction())) {
			LocalPInfo pInfo = PInfoRepository.getLocalPInfo(context, packageName);
			// getLocalPInfo returns null for a package that is not installed or is filtered out by
			// the settings, and then nothing is skipped.
			if (pInfo != null)
				pInfo.skipCurrentVersion();
		} else if ("mark_observed_app_seen".equals(intent.getAction())) {
			ObservedPInfo pInfo = InstalledPackages.findObserved(packageName);
			if (pInfo != null)
				pInfo.saveCurrentVersion();
		} else if ("mark_all_observed_apps_seen".equals(intent.getAction())) {
			for (Object o : InstalledPackages.getPInfos()) {
				ObservedPInfo pInfo = (ObservedPInfo) o;
				// Only observed apps that currently have an update available are marked as seen;
				// the others keep their stored version.
				if (pInfo.getUpdateState() == UpdateState.UpdateAvailable)
					pInfo.saveCurrentVersion();
			}
		}

		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(0);
	}
}

/*
 * Publishes a DashClock extension item that counts apps, local and observed, that have an
 * available update the user has not chosen to skip. When there is at least one, the item shows the
 * count and a plural text, and tapping it opens MainActivity with an action picked by which kinds
 * of app have updates. Otherwise it publishes null.
 */
package com.jalvoria.changelogviewer.service;

import android.content.Intent;

import com.jalvoria.changelogviewer.DrawableResourceIds;
import com.jalvoria.changelogviewer.MainActivity;
import com.jalvoria.changelogviewer.StringIds;
import com.jalvoria.changelogviewer.StringResourceIds;
import com.jalvoria.changelogviewer.pinfo2.AbstractPInfo;
import com.jalvoria.changelogviewer.pinfo2.AbstractPInfo.UpdateState;
import com.jalvoria.changelogviewer.pinfo2.LocalPInfo;
import com.jalvoria.changelogviewer.pinfo2.ObservedPInfo;
import com.jalvoria.changelogviewer.pinfo2.SkipUpdateInformation.SkipState;
import com.jalvoria.changelogviewer.pinfo2.PInfoRepository;
import com.jalvoria.changelogviewer.pinfo2.InstalledPackages;
import com.google.android.apps.dashclock.api.DashClockExtension;
import com.google.android.apps.dashclock.api.ExtensionData;

import org.apache.commons.collections15.iterators.IteratorChain;

public class DashClockService extends DashClockExtension {
	
	@Override
	protected void onInitialize(boolean isReconnect) {
		super.onInitialize(isReconnect);
		
		// Asks DashClock to also call onUpdateData when the screen turns on.
		setUpdateWhenScreenOn(true);
	}
	
	/** {@inheritDoc} */
	@Override
	protected void onUpdateData(int reason) {
		// iterates over the local and the observed apps in one pass
		IteratorChain iter = new IteratorChain(
				PInfoRepository.getLocalPInfos(this).iterator(), 
				InstalledPackages.getPInfos().iterator());

		int updateCount = 0;
		boolean localUpdatesAvailable = false;
		boolean observedUpdatesAvailable = false;
		while (iter.hasNext()) {
			AbstractPInfo pInfo = (AbstractPInfo) iter.next();
			if (pInfo.getUpdateState() == UpdateState.UpdateAvailable &&
					pInfo.getSkipState() == SkipState.noSkipping) {
				updateCount ++;
				if (pInfo instanceof LocalPInfo)
					localUpdatesAvailable = true;
				if (pInfo instanceof ObservedPInfo)
					observedUpdatesAvailable = true;
			}
		}
		
		if (updateCount > 0) {
			String action;
			
			// Example: two local updates and no observed ones give show_updates_local, while one
			// of each falls to show_updates.
			if (localUpdatesAvailable && !observedUpdatesAvailable)
				action = "show_updates_local";
			else if (!localUpdatesAvailable && observedUpdatesAvailable)
				action = "show_updates_observed";
			else
				action = "show_updates";

			Intent intent = new Intent(this, MainActivity.class);
			intent.setAction(action);
			
			String status = String.valueOf(updateCount);
			// updateCount is passed twice, once to pick the plural form and once as the format
			// argument, so 3 gives the plural text filled with 3.
			String body = getResources().getQuantityString(StringResourceIds.notificationTextUpdates, updateCount, updateCount);
			
			ExtensionData data = new ExtensionData()
				.visible(true)
				.icon(DrawableResourceIds.ic_dashclock)
				.status(status)
				.expandedTitle(body)
				.expandedBody(getString(StringIds.app_name))
				.clickIntent(intent);
			
			publishUpdate(data);
		} else {
			publishUpdate(null);
		}
	}
}

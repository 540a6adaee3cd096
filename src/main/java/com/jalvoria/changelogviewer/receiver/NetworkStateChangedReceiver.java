package com.jalvoria.changelogviewer.receiver;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.jalvoria.changelogviewer.Logger;
import com.jalvoria.changelogviewer.core.AppSorter;
import com.jalvoria.changelogviewer.service.UpdateCheckService;

/**
 * Enabled only while the update service has tasks queued for lack of a connection. When the
 * connection is back it lets the service process its queue and disables itself.
 */
public class NetworkStateChangedReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (AppSorter.isOnline(context)) {
			Logger.info("NetworkStateChangedReceiver: Online, processing queue.");
			UpdateCheckService.processQueue(context);
			setEnabled(context, false);
		}
	}

	public static void setEnabled(Context context, boolean enabled) {
		context.getPackageManager().setComponentEnabledSetting(
				new ComponentName(context, NetworkStateChangedReceiver.class),
				enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
				PackageManager.DONT_KILL_APP);
	}
}

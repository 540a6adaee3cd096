/*
 * Runs update checks for installed and observed apps on a wakeful worker and posts the results as
 * notifications. Each incoming intent either starts a full check, shows the changelog notice for
 * one updated package, replays tasks queued while offline, or raises the abort flag. When offline,
 * the work is stored as a task in UpdateCheckPrefs and NetworkStateChangedReceiver is enabled so
 * the queue can be replayed later. A full check looks apps up in batches while advancing a
 * CheckProgressNotifier, then posts one summary of updates that are not skipped. A running check
 * is told to stop through the abort flag in UpdateCheckPrefs, and onDestroy resets both flags.
 */
package com.jalvoria.changelogviewer.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationCompat.BigTextStyle;
import android.support.v4.app.NotificationCompat.InboxStyle;
import android.telephony.TelephonyManager;
import android.text.Html;

import com.commonsware.cwac.wakeful.WakefulIntentService;
import com.jalvoria.changelogviewer.DrawableResourceIds;
import com.jalvoria.changelogviewer.Logger;
import com.jalvoria.changelogviewer.MainActivity;
import com.jalvoria.changelogviewer.StringIds;
import com.jalvoria.changelogviewer.StringResourceIds;
import com.jalvoria.changelogviewer.core.AppSorter;
import com.jalvoria.changelogviewer.core.Settings;
import com.jalvoria.changelogviewer.market.MarketClient;
import com.jalvoria.changelogviewer.pinfo2.AbstractPInfo;
import com.jalvoria.changelogviewer.pinfo2.AbstractPInfo.UpdateState;
import com.jalvoria.changelogviewer.pinfo2.Changelog;
import com.jalvoria.changelogviewer.pinfo2.LocalPInfo;
import com.jalvoria.changelogviewer.pinfo2.ObservedPInfo;
import com.jalvoria.changelogviewer.pinfo2.SkipUpdateInformation.SkipState;
import com.jalvoria.changelogviewer.pinfo2.PInfoRepository;
import com.jalvoria.changelogviewer.pinfo2.InstalledPackages;
import com.jalvoria.changelogviewer.receiver.NetworkStateChangedReceiver;
import com.jalvoria.changelogviewer.receiver.NotificationReceiver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Checks all apps for updates
 */
public class UpdateCheckService extends WakefulIntentService {
	
	private static final String EXTRA_PACKAGE_NAME = "com.jalvoria.changelogviewer.EXTRA_PACKAGE_NAME";
	private static final String ACTION_STOP_CHECK = "com.jalvoria.changelogviewer.STOP_CHECK";
	private static final String ACTION_CHECK_FOR_UPDATES = "com.jalvoria.changelogviewer.CHECK_FOR_UPDATES";
	private static final String ACTION_PROCESS_QUEUE = "com.jalvoria.changelogviewer.PROCESS_QUEUE";
	
	/**
	 * Queue marker for a full check, stored among package names so the queue replay can tell the
	 * two apart.
	 */
	private static final String TASK_CHECK_FOR_UPDATES = "TASK_CHECK_FOR_UPDATES";
	
	/**
	 * Small icon shared with CheckProgressNotifier.
	 */
	static int notificationIcon = DrawableResourceIds.ic_stat_notify;

	private UpdateCheckPrefs prefs;

	public UpdateCheckService() {
		super("UpdateCheckService");
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Made here because it needs the service's Context, which is attached only after
		// construction.
		prefs = new UpdateCheckPrefs(this);
	}

	@Override
	protected void doWakefulWork(Intent intent) {
		// Set before any branch runs and cleared in onDestroy, so stopUpdateCheck raises the abort
		// flag only while this service is alive.
		prefs.setCheckRunning(true);
		
		if (intent == null || intent.getAction() == null) {
			// nothing to do without an action
			
		} else if (intent.getAction().equals(ACTION_CHECK_FOR_UPDATES)) {
			// we don't have a network connection?
			// then leave this service
			if (! AppSorter.isOnline(this)) {
				Logger.info("UpdateCheckService: Enabling receiver.");
				prefs.addTask(TASK_CHECK_FOR_UPDATES);
				NetworkStateChangedReceiver.setEnabled(this, true);
			} else {
				Logger.info("UpdateCheckService: Perform check.");
				performCheck();
			}
		} else if (intent.getAction().equals(ACTION_PROCESS_QUEUE) && intent.hasExtra(EXTRA_PACKAGE_NAME)) {
			Bundle bundle = intent.getExtras();
			// An intent whose package name is null is ignored.
			if (bundle == null)
				return;

			String packageName = bundle.getString(EXTRA_PACKAGE_NAME);
			if (packageName == null)
				return;
			
			// we don't have a network connection?
			// then leave this service
			if (!AppSorter.isOnline(this)) {
				Logger.info("UpdateCheckService: Enabling receiver.");
				// Queues the package name itself, so a later replay shows that app's notice once
				// the device is online.
				prefs.addTask(packageName);
				NetworkStateChangedReceiver.setEnabled(this, true);
			} else {
				Logger.info("UpdateCheckService: Displaying changelog for " + packageName);
				notifyChangelog(packageName);
			}
		} else if (intent.getAction().equals(ACTION_PROCESS_QUEUE)) {
			if (AppSorter.isOnline(this)) {
				String[] tasks = prefs.getTasks();
				// Tasks run in the order they were queued, and each package name in the queue
				// leads to its own notice.
				for (String task : tasks) {
					if (task.equals(TASK_CHECK_FOR_UPDATES)) {
						performCheck();
					} else {
						notifyChangelog(task);
					}
				}
				
				// Cleared only after every task has run; when offline, the queue stays and the
				// receiver is enabled again.
				prefs.clearTasks();
			} else {
				NetworkStateChangedReceiver.setEnabled(this, true);
			}
		} else if (intent.getAction().equals(ACTION_STOP_CHECK)) {
			// Only raises the flag; the loop in checkAndNotifyAll reads it between batches.
			prefs.setAbort(true);
		}
	}
	
	/**
	 * Checks a single updated app and shows a notification that it was updated.
	 */
	private void notifyChangelog(String packageName) {
		// Without a local record for the package, no notice is shown.
		LocalPInfo pInfo = PInfoRepository.getLocalPInfo(this, packageName);
		if (pInfo == null)
			return;
		
		// Runs a one-item check, with intense lookup and no progress notice, only when the app is
		// not already up to date.
		if (pInfo.getUpdateState() != UpdateState.UpToDate) {
			checkAndNotifyAll(Arrays.<AbstractPInfo>asList(pInfo), null, true);
		}
		
		// Shown whether or not the check found anything; the text below depends on the state after
		// the check.
		showUpdatedNotification(pInfo);
	}
	
	private void showUpdatedNotification(LocalPInfo pInfo) {
		String text = getResources().getString(StringIds.notification_text_updated);
		String title = getString(StringIds.notification_app_was_updated, pInfo.getAppName());
		
		Intent intent = new Intent(this, MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
				Intent.FLAG_ACTIVITY_SINGLE_TOP |
				Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction("show_updates_local");
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, 0);

		// Build the notification, setting the standard content details and
		// ticker text. Use all of the values we've already created or processed.
		NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
		builder.setContentIntent(contentIntent)
			.setSmallIcon(notificationIcon)
			.setTicker(title)
			.setWhen(System.currentTimeMillis())
			.setContentTitle(title)
			.setContentText(text);

		
		BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
		bigTextStyle.setBigContentTitle(pInfo.getAppName() + " " + pInfo.getInstalledVersionName());
		// The changelog is shown only once the app is UpToDate, and any other state gets a fixed
		// no-changelog text. Newlines become <br/> because Html.fromHtml treats raw newlines as
		// plain whitespace.
		bigTextStyle.bigText(pInfo.getUpdateState() == UpdateState.UpToDate ? 
				Html.fromHtml(pInfo.getChangelog().getChanges().replace("\n", "<br/>")) :
				getString(StringIds.notification_no_changelog));
		
		builder.setStyle(bigTextStyle);
		
		final  SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

		// Set only when the user picked a sound, whose stored value is parsed as a URI.
		String notificationSound = sharedPref.getString("pref_notificationSound", null);
		if (notificationSound != null) {
			builder.setSound(Uri.parse(notificationSound));
		}

		boolean vibrate = sharedPref.getBoolean("pref_vibrate", false);
		if (vibrate) {
			// No delay, then 500 ms of vibration.
			long[] vibratePattern = {0, 500,};
			builder.setVibrate( vibratePattern );
		}
		
		//build notification and set flags
		Notification notification = builder.build();
		// Removed when tapped.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		//show notification
		NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// The id is the package name's hash, so a later notice for the same app replaces this one.
		manager.notify(pInfo.getPackageName().hashCode(), notification);
	}

	/**
	 * Checks all apps for updates
	 */
	@SuppressWarnings("unchecked")
	private void performCheck() {
		// return without connection
		if (! AppSorter.isOnline(getBaseContext())) {
			Logger.info("No connection, service canceled.");
			return;
		} else if (isNetworkAllowed() == false) {
			Logger.info("No WiFi connection, service canceled.");
			return;
		}

		// track the elapsed time of the operation
		long startTime = System.currentTimeMillis();

		// get list of PInfos
		PInfoRepository.clearCache();
		// The repository cache is cleared just before, so the list reflects current apps. Local
		// apps come before observed ones, and batches and progress follow that order.
		List<AbstractPInfo> pInfos = new ArrayList<AbstractPInfo>();
		pInfos.addAll(PInfoRepository.getLocalPInfos(this));
		pInfos.addAll(InstalledPackages.getPInfos());

		// set total notification status
		final int total = pInfos.size();

		final SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

		boolean allowNotification = sharedPref.getBoolean("pref_notifications", true);
		boolean showUpdatesNotification = sharedPref.getBoolean("pref_notificationsAvailableUpdates", true);
		boolean showProgressNotification = sharedPref.getBoolean("pref_notificationsDuringCheck", true);

		// pref_notifications is a master switch: when it is off, both the summary and the progress
		// notice are off, whatever their own settings say.
		if (allowNotification == false ||
				showUpdatesNotification == false) {
			showUpdatesNotification = false;
		}
		if (allowNotification == false ||
				showProgressNotification == false) {
			showProgressNotification = false;
		}
		
		CheckProgressNotifier notifier = null;
		if (showProgressNotification) {
			// total is the progress maximum, and posting 0 at once makes the notice appear before
			// the first lookup.
			notifier = new CheckProgressNotifier(this, total);
			notifier.setProgress(0);
		}

		// check the apps
		boolean intenseCheck = isIntenseCheckAllowed();
		// Whether to use intense lookup is decided once per check, from settings and the current
		// network.
		checkAndNotifyAll(pInfos, notifier, intenseCheck);

		if (showUpdatesNotification) {
			List<AbstractPInfo> updatedPInfos = new ArrayList<AbstractPInfo>();
			
			boolean localUpdate = false;
			boolean observedUpdate = false;
			int count = 0;
			// Counted after the lookup so the states are current; skipped apps are left out.
			for (AbstractPInfo info : pInfos) {								
				if (info.getUpdateState() == UpdateState.UpdateAvailable &&
						info.getSkipState() == SkipState.noSkipping) {
					count ++;
					updatedPInfos.add(info);
					
					if (info instanceof LocalPInfo)
						localUpdate = true;
					if (info instanceof ObservedPInfo)
						observedUpdate = true;
				}
			}

			if (count > 0) {
				String action;
				
				// Example: if only observed apps have updates, the action is
				// show_updates_observed, and a mix gives show_updates.
				if (localUpdate && !observedUpdate)
					action = "show_updates_local";
				else if (!localUpdate && observedUpdate)
					action = "show_updates_observed";
				else
					action = "show_updates";
				
				buildUpdatesNotification(updatedPInfos, action);
			}
		}

		SharedPreferences.Editor prefsEditor = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit();
		// Stored even when the check was aborted part way.
		prefsEditor.putLong("pref_lastCheck", System.currentTimeMillis());
		prefsEditor.commit();

		Settings.reload(this);

		// Whole seconds by integer division, so 2500 ms logs as 2.
		long elapsed = (System.currentTimeMillis() - startTime) / 1000;
		Logger.debug("Check finished in " + elapsed + " seconds");
	}

	private void checkAndNotifyAll(List<AbstractPInfo> pInfos,
			CheckProgressNotifier notifier,
			boolean intenseCheck) {
		// check if it is US carrier
		TelephonyManager tm = (TelephonyManager) getSystemService(android.content.Context.TELEPHONY_SERVICE);
		// Compares the SIM country code, lowercased, with us.
		boolean isUSCarrier = tm.getSimCountryIso().toLowerCase(Locale.getDefault()).equals("us");

		MarketClient marketClient = MarketClient.getInstance(this);
		int current = 0;
		// Apps are looked up ten at a time, so 25 apps give batches of 10, 10 and 5.
		int maxItems = 10;
		for (int i = 0; i < pInfos.size(); i += maxItems) {
			// stop if the check was aborted
			if (prefs.isAborted()) {
				prefs.setAbort(false);
				break;
			}

			List<AbstractPInfo> tmpPkgs = new ArrayList<AbstractPInfo>(maxItems);
			for (int j = 0; j < maxItems; j++) {
				if (i + j >= pInfos.size())
					break;

				tmpPkgs.add(pInfos.get(i + j));
			}
			
			Map<AbstractPInfo, Boolean> found = marketClient.lookupPackages(tmpPkgs, true);

			// preload remaining changelog information for every app
			for (Map.Entry<AbstractPInfo, Boolean> entry : found.entrySet()) {
				// for apps that were not found, check (not on a US carrier) if we can get the
				// data for the app
				if (!entry.getValue() && intenseCheck) {
					// Extra lookup is skipped on a US SIM and for local system apps; observed apps
					// are held back only by the SIM test.
					boolean fetchData = ! isUSCarrier;
					// why should we fetch data for offline system apps?
					if (entry.getKey() instanceof LocalPInfo) {
						LocalPInfo pInfoItem = (LocalPInfo) entry.getKey();
						if (pInfoItem.isSystemApp())
							fetchData = false;
					}
					if (fetchData == true) {
						marketClient.isOnMarket(entry.getKey(), false);
					}
				}

				// update progress
				current++;
				// Progress counts the entries of the returned map rather than the batch list, so
				// it reaches total only when every lookup returns one entry per app.
				if (notifier != null) {
					notifier.setProgress(current);
				}
			}
		}

		if (notifier != null) {
			// Also reached after an abort break, so the progress notice is removed either way.
			notifier.cancel();
		}
	}

	private boolean isNetworkAllowed() {
		// Reloads first so the WiFi-only option read below is current.
		Settings.reload(this);
		
		if (Settings.getInstance(this).isCheckUpdatesRegularlyWifiOnly()) {
			ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			// With no active network this returns true; only a known non-WiFi network blocks the
			// check.
			if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().getType() != ConnectivityManager.TYPE_WIFI)
				return false;
		}
		return true;
	}

	private boolean isIntenseCheckAllowed() {
		Settings settings = Settings.getInstance(this);
		
		// Three cases: intense check off gives false, intense check without the WLAN-only option
		// gives true, and otherwise only an active WiFi network gives true, with no active network
		// giving false.
		if (settings.isIntenseCheck() == false)
			return false;
		
		if (settings.isIntenseOnlyWlan() == false) {
			return true;
		}

		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		return (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().getType() == ConnectivityManager.TYPE_WIFI);
	}

	@SuppressWarnings("deprecation")
	private Notification buildUpdatesNotification(List<AbstractPInfo> pInfos,
			String startAction) {
		int count = pInfos.size();
		// count both picks the plural form and fills it in.
		String text = getResources().getQuantityString(StringResourceIds.notificationTextUpdates, count, count);
		String title = getString(StringIds.app_name);

		Intent intent = new Intent(this, MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
				Intent.FLAG_ACTIVITY_SINGLE_TOP |
				Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(startAction);
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, 0);

		// Build the notification, setting the standard content details and
		// ticker text. Use all of the values we've already created or processed.
		NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
		builder.setContentIntent(contentIntent)
			.setSmallIcon(notificationIcon)
			.setTicker(title)
			.setWhen(System.currentTimeMillis())
			.setContentTitle(title)
			.setContentText(text)
			.setNumber(count);
		
		// only one app is in update list
		// => we can load more content in it
		if (count == 1) {
			// A single update gets its changelog as big text plus per-app actions: open in the
			// market, then skip for a local app or seen for an observed one.
			AbstractPInfo pInfo = pInfos.get(0);
			Changelog changelog = pInfo.getChangelog();

			BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
			bigTextStyle.setBigContentTitle(pInfo.getAppName() + " " + changelog.getVersionName());
			bigTextStyle.bigText(Html.fromHtml(changelog.getChanges().replace("\n", "<br/>")));
			
			builder.setStyle(bigTextStyle);
			
			Intent actionMarketIntent = new Intent(this, MainActivity.class);
			actionMarketIntent.setAction("open_market_app");
			actionMarketIntent.putExtra("packageName", pInfo.getPackageName());
			actionMarketIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
					Intent.FLAG_ACTIVITY_SINGLE_TOP |
					Intent.FLAG_ACTIVITY_NEW_TASK);
			// With request code 0, FLAG_UPDATE_CURRENT lets this intent replace the extras of a
			// matching pending intent, so the package name is the current one.
			PendingIntent actionMarketPendingIntent = PendingIntent.getActivity(this, 0, actionMarketIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			builder.addAction(DrawableResourceIds.ic_menu_shop_holo_dark, getString(StringIds.quick_market), actionMarketPendingIntent);
			
			if (pInfo instanceof LocalPInfo) {
				Intent skipIntent = new Intent(this, NotificationReceiver.class);
				skipIntent.setAction("skip_app");
				skipIntent.putExtra("packageName", pInfo.getPackageName());
				PendingIntent skipPendingIntent = PendingIntent.getBroadcast(this, 0, skipIntent, PendingIntent.FLAG_UPDATE_CURRENT);
				builder.addAction(DrawableResourceIds.ic_menu_mark, getString(StringIds.quick_skip), skipPendingIntent);
			}
			
			if (pInfo instanceof ObservedPInfo) {
				Intent seenIntent = new Intent(this, NotificationReceiver.class);
				seenIntent.setAction("mark_observed_app_seen");
				seenIntent.putExtra("packageName", pInfo.getPackageName());
				PendingIntent seenPendingIntent = PendingIntent.getBroadcast(this, 0, seenIntent, PendingIntent.FLAG_UPDATE_CURRENT);
				builder.addAction(DrawableResourceIds.ic_menu_check, getString(StringIds.seen), seenPendingIntent);
			}
		} else {
			// Several updates become a bulleted list in which a trailing * marks observed apps.
			// The seen-all action is added only when every listed app is observed.
			InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
			inboxStyle.setBigContentTitle(text);
			
			boolean allObserved = true;
			for (AbstractPInfo info : pInfos) {
				String line = "\u2022 " + info.getAppName();
				
				if (info instanceof ObservedPInfo) {
					line += "*";
				} else {
					allObserved = false;
				}
				
				inboxStyle.addLine(line);
			}
			
			builder.setStyle(inboxStyle);

			Intent actionMarketIntent = new Intent(this, MainActivity.class);
			actionMarketIntent.setAction("open_market");
			PendingIntent actionMarketPendingIntent = PendingIntent.getActivity(this, 0, actionMarketIntent, 0);
			builder.addAction(DrawableResourceIds.ic_menu_shop_holo_dark, getString(StringIds.quick_market), actionMarketPendingIntent);
			
			// all listed apps are observed apps
			if (allObserved) {
				Intent seenIntent = new Intent(this, NotificationReceiver.class);
				seenIntent.setAction("mark_all_observed_apps_seen");
				PendingIntent seenPendingIntent = PendingIntent.getBroadcast(this, 0, seenIntent, PendingIntent.FLAG_UPDATE_CURRENT);
				builder.addAction(DrawableResourceIds.ic_menu_check, getString(StringIds.seen), seenPendingIntent);
			}
		}
		

		final  SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
		String notificationSound = sharedPref.getString("pref_notificationSound", null);
		if (notificationSound != null) {
			builder.setSound(Uri.parse(notificationSound));
		}

		boolean vibrate = sharedPref.getBoolean("pref_vibrate", false);
		if (vibrate) {
			long[] vibratePattern = {0, 500,};
			builder.setVibrate( vibratePattern );
		}


		//build notification and set flags
		Notification notification = builder.build();
		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		//show notification
		NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// Id 0 makes each summary replace the previous one.
		manager.notify(0, notification);
		return notification;
	}
	
	@Override
	public void onDestroy() {
		// Both flags are reset as the service ends, so a leftover abort does not stop the next
		// check.
		prefs.setAbort(false);
		prefs.setCheckRunning(false);
		
		super.onDestroy();
	}

	public static void stopUpdateCheck(Context context) {
		Logger.warn("Stopping Service");

		UpdateCheckPrefs prefs = new UpdateCheckPrefs(context);
		// Writes the flag only when a check is marked running; the running loop sees it at its
		// next batch.
		if (prefs.isCheckRunning()) {
			prefs = new UpdateCheckPrefs(context);
			prefs.setAbort(true);
		}
	}

	/** Starts a check of all apps. */
	public static void checkForUpdates(Context context) {
		context.startService(new Intent(context, UpdateCheckService.class).setAction(ACTION_CHECK_FOR_UPDATES));
	}

	/** Runs the tasks queued while offline. */
	public static void processQueue(Context context) {
		context.startService(new Intent(context, UpdateCheckService.class).setAction(ACTION_PROCESS_QUEUE));
	}

	/** Shows the updated app's notice with its new changelog. */
	public static void showChangelog(Context context, String packageName) {
		context.startService(new Intent(context, UpdateCheckService.class).setAction(ACTION_PROCESS_QUEUE)
				.putExtra(EXTRA_PACKAGE_NAME, packageName));
	}
}

/*
 * Shows an ongoing status-bar notification with a progress bar for an update check and advances it
 * as apps are processed. The constructor prepares the notification but posts nothing; the first
 * setProgress call posts it. On Ice Cream Sandwich and later it is made through
 * NotificationCompat.Builder, and on older releases it is a hand-built Notification whose
 * RemoteViews holds the progress bar. setProgress and cancel share notification id 1, so each call
 * replaces or removes the same entry. Tapping the notice broadcasts a stop action to
 * AlarmReceiver.
 */
package com.jalvoria.changelogviewer.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationCompat.Builder;
import android.widget.RemoteViews;

import com.jalvoria.changelogviewer.LayoutResourceIds;
import com.jalvoria.changelogviewer.StringIds;
import com.jalvoria.changelogviewer.ViewResourceIds;
import com.jalvoria.changelogviewer.receiver.AlarmReceiver;

class CheckProgressNotifier {
	private final Context context;
	private final NotificationManager manager;
	private final int max;
	/**
	 * Chosen once in the constructor, and it decides whether setProgress updates builder or
	 * notification.
	 */
	private final boolean useBuilder;
	
	/**
	 * On the builder path this holds the last build result; on the legacy path it is the one
	 * object whose contentView is changed in place.
	 */
	private Notification notification;
	private Builder builder;
	
	@SuppressWarnings("deprecation")
	public CheckProgressNotifier(Context context, int max)  {
		this.context = context;
		this.max = max;
		manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		useBuilder = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH;
		
		notification = null;
		builder = null;
		
		if (useBuilder) {
			builder = createBuilder(max, manager);
			notification = builder.build();
		} else {
			notification = createLegacyNotification(max, manager);
		}
	}
	
	public void setProgress(int current) {
		if (useBuilder) {
			builder.setProgress(max, current, false);
			// A built Notification does not follow later builder changes, so it is rebuilt after
			// each progress change.
			notification = builder.build();
		} else {
			notification.contentView.setProgressBar(ViewResourceIds.notification_progressBar, max, current, false);
		}
		
		// Re-notifying with the id that cancel removes updates the shown entry instead of adding a
		// new one.
		manager.notify(1, notification);
	}
	
	public void cancel() {
		manager.cancel(1);
	}
	
	private Builder createBuilder(int max, NotificationManager manager) {
		String tickerText = loadString(StringIds.checkingUpdates1);
		String contentText = loadString(StringIds.checkingUpdates2);
		
		// show progress
		Intent actionIntent = new Intent(context, AlarmReceiver.class);
		actionIntent.setAction("com.jalvoria.changelogviewer.AlarmReceiver.STOP_SERVICE");
		PendingIntent contentIntent = PendingIntent.getBroadcast(context, 0, 
				actionIntent, 0);
		
		Builder newBuilder = new NotificationCompat.Builder(context);
		newBuilder.setContentIntent(contentIntent)
		.setSmallIcon(UpdateCheckService.notificationIcon)
		.setTicker(tickerText)
		.setContentText(contentText)
		.setWhen(System.currentTimeMillis())
		.setContentTitle(tickerText)
		.setProgress(max, 0, false)
		.setOngoing(true);
		
		return newBuilder;
	}
	
	@SuppressWarnings("deprecation")
	private Notification createLegacyNotification(int max, NotificationManager manager) {
		// show progress in status bar
		String tickerText = loadString(StringIds.checkingUpdates);
		Notification newNotification = new Notification(UpdateCheckService.notificationIcon, tickerText,
				System.currentTimeMillis());
		newNotification.flags |= Notification.FLAG_ONGOING_EVENT;
		newNotification.contentView = new RemoteViews(context.getPackageName(),
				LayoutResourceIds.status_bar_latest_event_content);
		newNotification.contentView.setProgressBar(ViewResourceIds.notification_progressBar, max, 0,
				false);
		Intent actionIntent = new Intent(context, AlarmReceiver.class);
		actionIntent.setAction("com.jalvoria.changelogviewer.AlarmReceiver.STOP_SERVICE");
		newNotification.contentIntent = PendingIntent.getBroadcast(context, 0, 
				actionIntent, 0);
		
		return newNotification;
	}
	
	private String loadString(int id) {
		return context.getString(id);
	}
}

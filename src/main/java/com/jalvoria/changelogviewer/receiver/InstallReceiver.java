/*
 * Responds to package broadcasts by marking the change cache dirty, reloading settings and
 * dropping cached package info, then recording fresh installs and real uninstalls. Uninstalls are
 * stamped with the current date in the uninstalled cache and, if the setting asks for it, their
 * history entries are deleted. After that, notification preferences decide the outcome: updates
 * are handed to UpdateCheckService, fresh installs get a notice posted here, and everything else
 * stops without notifying.
 */
package com.jalvoria.changelogviewer.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;

import com.jalvoria.changelogviewer.DrawableResourceIds;
import com.jalvoria.changelogviewer.MainActivity;
import com.jalvoria.changelogviewer.StringIds;
import com.jalvoria.changelogviewer.cache.CacheRegistry;
import com.jalvoria.changelogviewer.core.Settings;
import com.jalvoria.changelogviewer.history.HistoryManager;
import com.jalvoria.changelogviewer.pinfo2.AddedPackages;
import com.jalvoria.changelogviewer.pinfo2.PInfoRepository;
import com.jalvoria.changelogviewer.service.UpdateCheckService;

import java.util.Date;

/**
 * Listens to installations so the change cache can be marked as dirty.
 * 
 */
public class InstallReceiver extends BroadcastReceiver {
    /**
     * Vibration pattern: start at once, then vibrate for 500 ms.
     */
    private static final long[] vibratePattern = { 0, 500 };

    /*
     * (non-Javadoc)
     * 
     * @see
     * android.content.BroadcastReceiver#onReceive(android.content.Context,
     * android.content.Intent)
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);

        // set the caches to dirty
        SharedPreferences.Editor editor = preferences.edit();
        // Setting this flag to true marks the cached change data as stale. commit() writes
        // synchronously, so the value is stored before the reload and the later steps run.
        editor.putBoolean("pref_change", true);
        editor.commit();

        Settings.reload(context);

        // reset the p info instance
        PInfoRepository.clearCache();

        // An install or an uninstall is recorded whatever the notification settings.
        if (isPackageAdded(intent)) {
            // Only a fresh install reaches here. The ADDED half of an update carries
            // EXTRA_REPLACING and is filtered out by isPackageAdded.
            AddedPackages.add(getPackageName(intent));
        } else if (isPackageRemoved(intent)) {
            onPackageRemoved(context, intent);
        }

        // Notifications are on by default, but both per-kind flags default to false. With nothing
        // saved, every branch below therefore returns without posting.
        if (preferences.getBoolean("pref_notifications", true)) {
            boolean notificationsNew = preferences.getBoolean("pref_notificationsNew", false);
            boolean notificationsOnlyUpdates = preferences.getBoolean("pref_notificationsOnlyUpdates", false);
            int title;

            if (isPackageAdded(intent)) {
                // stop here if we're not configured to notify when an app is installed
                if (!notificationsNew) {
                    return;
                }

                // inform about the installed app
                title = StringIds.notification_text_added;
            }
            // we're just replacing a package (update)
            else if (Intent.ACTION_PACKAGE_REPLACED.equals(intent.getAction())) {
                // stop here if we're not configured to notify about updates
                if (!notificationsOnlyUpdates) {
                    // An update only reaches the changelog notice when the updates preference is
                    // enabled.
                    return;
                }

                // the service posts the fuller notice, with the new changelog
                UpdateCheckService.showChangelog(context, getPackageName(intent));
                // Return so that the generic install notice below is not posted as well.
                return;
            }

            else {
                // Removals and any other action post nothing; their bookkeeping was already done
                // above.
                return;
            }

            Intent notifyIntent = new Intent(context, MainActivity.class);
            notifyIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
            notifyIntent.setAction("show_changes");

            // Request code 0 with no flags, so repeated notices resolve to the same PendingIntent
            // for this intent.
            PendingIntent launchScreen = PendingIntent.getActivity(context, 0,
                    notifyIntent, 0);

            int icon = DrawableResourceIds.ic_stat_notify;
            CharSequence tickerText = context.getString(title);
            CharSequence contentText = context.getString(StringIds.notification_text);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder
                    .setContentIntent(launchScreen)
                    .setSmallIcon(icon)
                    .setTicker(tickerText)
                    .setWhen(System.currentTimeMillis())
                    .setContentTitle(tickerText)
                    .setContentText(contentText)
                    .setNumber(0);

            // A sound is only set when a URI string has been stored; otherwise the builder is left
            // without one.
            String notificationSound = preferences.getString("pref_notificationSound", null);
            if (notificationSound != null) {
                builder.setSound(Uri.parse(notificationSound));
            }
            if (preferences.getBoolean("pref_vibrate", false)) {
                builder.setVibrate(vibratePattern);
            }
            // The notice is posted under the fixed id 2, so a newer install notice replaces an
            // older one instead of stacking.
            Notification notification = builder.build();

            ((NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE)).notify(2,
                    notification);
        }
    }

    public static boolean isPackageAdded(Intent intent) {
        // An update broadcasts REMOVED and ADDED with EXTRA_REPLACING set to true, so this is true
        // only for a first-time install.
        return Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())
                && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
    }

    public static boolean isPackageRemoved(Intent intent) {
        // Same test as isPackageAdded: a REMOVED broadcast sent as part of an update does not
        // count.
        return Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())
                && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
    }

    /**
     * The uninstall time is recorded first, then history is purged only if the user enabled that
     * setting.
     */
    public static void onPackageRemoved(Context context, Intent intent) {
        CacheRegistry.getUninstalled(context).put(getPackageName(intent), new Date());
        boolean deleteHistory = Settings.getInstance(context).isDeleteUninstalledHistory();
        if (deleteHistory) {
            // remove entry from history
            String pkg = getPackageName(intent);
            HistoryManager.getInstance(context).deleteEntries(pkg);
        }
    }

    /**
     * Does the same as the inline add in onReceive, for callers that hold a package-added intent.
     */
    public static void onPackageAdded(Context context, Intent intent) {
        AddedPackages.add(getPackageName(intent));
    }

    public static String getPackageName(Intent intent) {
        Uri uri = intent.getData();
        // Package broadcasts carry a package: URI. For example, "package:com.example.app" yields
        // "com.example.app", and an intent without data yields null.
        return (uri != null) ? uri.getSchemeSpecificPart() : null;
    }
}
